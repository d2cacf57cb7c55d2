/*
 * Lists organs as checkboxes for a single choice. Clicking a row records that organ, makes it the
 * only checked one, and redraws the list. It then asks the hosting AddBindChooseActivity whether
 * the organ is already bound, showing a toast if so and confirming the choice otherwise. The
 * adapter must therefore be built with that activity as its context.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Organ;
import com.torvarel.yaoyi.ui.bind.AddBindChooseActivity;

import java.util.ArrayList;

/**
 * 选择机构适配器
 */
public class ChooseOrganAdapter extends YaoyiBaseAdapter {
    /**
     * The last organ clicked; null until a row is clicked.
     */
    private Organ mChoosedOrgan;

    public ChooseOrganAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_choose_organ_listview;
    }

    @Override
    public BaseViewHolder injectViewHolder(View root) {
        return new ViewHolder(root);
    }

    public ChooseOrganAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    public Organ getCheckedOrgan() {
        return mChoosedOrgan;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final Organ organ = (Organ) getItem(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.cbOrgan.setText(organ.name);
        // A click listener is used instead of a check-change listener, so setChecked while drawing
        // rows never counts as a user choice.
        holder.cbOrgan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoosedOrgan = organ;//选择的机构
                changeState(organ);
                // The cast throws if the adapter's context is not an AddBindChooseActivity.
                AddBindChooseActivity activity = (AddBindChooseActivity) mContext;
                // The clicked organ's id is checked against the activity's bindOrganList; a match
                // only shows the toast, but the organ stays recorded and checked.
                if (activity.isOrganBind(organ.id, activity.bindOrganList)) {
                    activity.makeToast(R.string.text_can_not_bind_same_organ);
                } else {
                    activity.doConfirmAction();
                }
            }
        });
        // Brings the checkbox in line with the data, undoing the automatic toggle on click once
        // changeState redraws.
        holder.cbOrgan.setChecked(organ.checked);
        return convertView;
    }

    /*
    更改机构信息列表的状态
     */
    private void changeState(Organ currentOrgan) {
        // Leaves only organs whose id equals currentOrgan's id checked; for example, with ids 1, 2
        // and 3 and 2 clicked, only 2 stays checked. Then it redraws.
        ArrayList<Organ> organs = (ArrayList<Organ>) getData();
        for (final Organ organ : organs) {
            organ.checked = false;
            if (currentOrgan.id.equals(organ.id)) {
                organ.checked = true;
            }
        }
        notifyDataSetChanged();
    }


    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.cb_organ)
        CheckBox cbOrgan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
