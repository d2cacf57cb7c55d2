/*
 * Fills the rows of a list of recently contacted makers through YaoyiBaseAdapter. The base adapter
 * is given the row layout id and a holder factory, and getItemView fills a row for each position
 * using that holder. Each row shows the avatar, name and phone of a Maker item.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Maker;
import com.torvarel.yaoyi.tools.AppUtil;

import java.util.List;

/**
 * 最近联系的医代列表Adapter
 */
public class RecentContactMakerAdapter extends YaoyiBaseAdapter {

    public RecentContactMakerAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_recent_contact_maker_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder baseViewHolder) {
        // Items are stored as Parcelable; the cast needs every element to be a Maker, or it throws
        // ClassCastException.
        Maker maker = (Maker) getItem(position);
        ViewHolder holder = (ViewHolder) baseViewHolder;
        //医代头像
        if (!TextUtils.isEmpty(maker.avatarUrl)) {
            // The avatar address goes through AppUtil.constructImageUri before loading; an empty
            // or null address clears the image, so a recycled row does not keep the previous
            // maker's picture.
            holder.ivAvatarUrl.setImageURI(AppUtil.constructImageUri(maker.avatarUrl));
        } else {
            holder.ivAvatarUrl.setImageURI((Uri) null);
        }

        holder.tvName.setText(maker.name);
        holder.tvPhone.setText(maker.phone);
        // Returns the same convertView it was given, with its views updated in place through the
        // holder.
        return convertView;
    }

    /**
     * ButterKnife.bind fills these package-private fields in the constructor from the ids of the
     * row layout.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_avatarUrl)
        SimpleDraweeView ivAvatarUrl;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
