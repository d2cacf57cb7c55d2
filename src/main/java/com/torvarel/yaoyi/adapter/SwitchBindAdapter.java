/*
 * Lists organisations as checkboxes for picking a single one. Tapping a row stores it as the
 * chosen organisation. It then rewrites every item's checked flag so only entries with that orgId
 * stay checked, and redraws the list, which reapplies each flag to its checkbox.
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
import com.torvarel.yaoyi.model.OrganBindInfo;

import java.util.ArrayList;

public class SwitchBindAdapter extends YaoyiBaseAdapter {
    /**
     * The organisation last tapped or set from outside; null until either happens. setChooseOrgan
     * changes only this field, not the items' checked flags.
     */
    private OrganBindInfo mOrgan;

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_switch_bind_listview;
    }

    @Override
    public BaseViewHolder injectViewHolder(View ItemView) {
        return new ViewHolder(ItemView);
    }

    public SwitchBindAdapter(Context ctx) {
        super(ctx);
    }

    public SwitchBindAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }


    public OrganBindInfo getChooseOrgan() {
        return mOrgan;
    }

    public void setChooseOrgan(OrganBindInfo organBindInfo) {
        mOrgan = organBindInfo;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, BaseViewHolder holder) {
        final OrganBindInfo organBindInfo = (OrganBindInfo) getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbOrgan.setText(organBindInfo.orgName);
        viewHolder.cbOrgan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrgan = organBindInfo;
                changeState(organBindInfo);
            }
        });
        // The item's flag sets the box state on every bind, so reused rows and the redraw after a
        // tap show the stored selection.
        viewHolder.cbOrgan.setChecked(organBindInfo.checked);
        return view;
    }

    /**
     * Clears every flag, then sets it on each item whose orgId equals the tapped one, so duplicate
     * ids are all checked. getData must hold OrganBindInfo items in an ArrayList for the cast to
     * succeed.
     */
    private void changeState(OrganBindInfo organBindInfo) {
        ArrayList<OrganBindInfo> OrganBindInfoList = (ArrayList) getData();
        for (OrganBindInfo mOrganBindInfo : OrganBindInfoList) {
            mOrganBindInfo.checked = false;
            if (organBindInfo.orgId.equals(mOrganBindInfo.orgId)) {
                mOrganBindInfo.checked = true;
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.cb_organ)
        CheckBox cbOrgan;

        ViewHolder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }
}
