/*
 * Fills each row of a list of member special-supply messages and opens the matching topic page
 * when a row is tapped. injectItemResId names the row layout, and injectViewHolder wraps a row
 * view in a ViewHolder whose fields ButterKnife binds. getItemView takes such a holder, writes the
 * item's title, image, content and formatted time into it, and sets a click listener that starts
 * MemberSpecialSupplyActivity with the item's id.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.MemberSpecialSupplyActivity;
import com.torvarel.yaoyi.model.MemberSpecialSupply;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class MemberSpecialSupplyAdapter extends YaoyiBaseAdapter {

    /**
     * Both bounds are read once, when the adapter is created, and stay fixed for its lifetime;
     * getItemView compares each item's msgTime against them.
     */
    private long startTime = BaseUtil.getStartTime();
    private long endTime = BaseUtil.getEndTime();

    public MemberSpecialSupplyAdapter(Context ctx) {
        super(ctx);
    }

    public MemberSpecialSupplyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    /**
     * Returns the convertView it was given unchanged; all the work goes into the views of the
     * passed holder, which must be this adapter's ViewHolder or the cast fails.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MemberSpecialSupply memberSpecialSupply = (MemberSpecialSupply) getItem(position);
        if (memberSpecialSupply != null) {
            viewHolder.tvTitle.setText(memberSpecialSupply.title);
            viewHolder.ivHead.setImageURI(Uri.parse(memberSpecialSupply.imageUrl));
            viewHolder.tv_receive_special_supply_goods.setText(memberSpecialSupply.content);
            // Both comparisons are strict: a msgTime lying strictly between startTime and endTime
            // shows as hour and minute, while one equal to either bound or outside them shows as
            // month and day.
            if ((memberSpecialSupply.msgTime) > startTime && (memberSpecialSupply.msgTime) < endTime) {
                viewHolder.tvTime.setText(BaseUtil.formatDate(memberSpecialSupply.msgTime, "HH:mm"));
            } else {
                viewHolder.tvTime.setText(BaseUtil.formatDate(memberSpecialSupply.msgTime, "MM月dd日"));
            }
        }

        // 跳转页面
        viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2MemberSpecialSupplyPage(memberSpecialSupply.id);
            }
        });
        return convertView;
    }

    /*
     * 跳转到活动页面
     */
    private void jump2MemberSpecialSupplyPage(String topicId) {
        Intent intent = new Intent();
        // The target activity receives only the item id, under the key topicId; the context is
        // cast to BaseActivity, so the adapter must be built with such an activity.
        intent.putExtra("topicId", topicId);
        ((BaseActivity) mContext).ToActivity(intent, MemberSpecialSupplyActivity.class, false);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_member_special_supply_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_receive_special_supply_goods)
        TextView tv_receive_special_supply_goods;
        @Bind(R.id.layout_item)
        LinearLayout layout_item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
