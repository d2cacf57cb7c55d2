/*
 * Lists organ types as checkboxes for a single choice, reusing the organ row layout. Clicking a
 * row records that type for getChoosedOrganType and makes it the only checked type. The checked
 * flags live on the OrganType items, and getItemView reads them back when it draws each row.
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
import com.torvarel.yaoyi.model.OrganType;

import java.util.ArrayList;

/**
 * 选择机构类型适配器
 */
public class ChooseOrganTypeAdapter extends YaoyiBaseAdapter {
    /**
     * The last type clicked; null until a row is clicked.
     */
    private OrganType mOrganType;

    public ChooseOrganTypeAdapter(Context ctx) {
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

    public ChooseOrganTypeAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    public OrganType getChoosedOrganType() {
        return mOrganType;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final OrganType organType = (OrganType) getItem(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.cbOrgan.setText(organType.name);
        // A click listener keeps setChecked during drawing from changing the recorded choice.
        holder.cbOrgan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrganType = organType;
                changeState(organType);
            }
        });
        // Restores the checked state from the data so a recycled checkbox does not show another
        // row's state.
        holder.cbOrgan.setChecked(organType.checked);
        return convertView;
    }

    /**
     * Clears every flag and then checks the types whose id matches with ==; with ids 1, 2 and 3
     * and current 3, only 3 stays checked. Then it redraws.
     */
    private void changeState(OrganType currentOrganType) {
        ArrayList<OrganType> organsType = (ArrayList<OrganType>) getData();
        for (final OrganType organType : organsType) {
            organType.checked = false;
            if (currentOrganType.id == organType.id) {
                organType.checked = true;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the row's single checkbox, bound when the holder is constructed.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.cb_organ)
        CheckBox cbOrgan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
