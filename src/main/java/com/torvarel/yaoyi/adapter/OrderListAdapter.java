/*
 * Lists orders, each item showing an icon, a title and a description built from the order's sent
 * date. getItemView fills the ViewHolder that injectViewHolder creates for the layout named by
 * injectItemResId.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Order;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class OrderListAdapter extends YaoyiBaseAdapter {

    public OrderListAdapter(Context ctx) {
        super(ctx);
    }

    public OrderListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_order_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Order order = (Order) getItem(position);
        // iconUrl goes straight to Uri.parse with no null check, so each Order must carry a
        // non-null icon URL.
        holder.ivOrder.setImageURI(Uri.parse(order.iconUrl));
        holder.tvTitle.setText(order.title);
        // The sent date is formatted with the pattern yyyy.MM.dd HH:mm and passed as the single
        // format argument of text_unreceive_order_des.
        holder.tvDes.setText(mContext.getResources().getString(R.string.text_unreceive_order_des,
                BaseUtil.formatDateString(order.sentDate, "yyyy.MM.dd HH:mm")));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_order)
        SimpleDraweeView ivOrder;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
