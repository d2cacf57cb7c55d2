/*
 * Fills each fold-list row from a StructureLevel: head image, name, subtitle, send time and unread
 * badge. A click on the row opens ConversionDetailActivity. getItemView takes the head from
 * getAvatarUrl and falls back to a res-scheme URI for getDefaultHead; subclasses may override
 * both. A click passes the host activity's messageFlowEntry extra and the level onward, then
 * refreshes the list and broadcasts a clear-notification request carrying the level's id.
 */
package com.torvarel.yaoyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyi.views.TipsTextView;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * Fold list of the public platforms (template 8): one row per platform, opening its articles.
 */
public class MessageFoldPublicPlatformMessageAdapter extends YaoyiBaseAdapter {

    /**
     * Both bounds are read once, when the adapter is built. getItemView compares every send date
     * against these fixed values.
     */
    private long startTime = BaseUtil.getStartTime();
    private long endTime = BaseUtil.getEndTime();

    public MessageFoldPublicPlatformMessageAdapter(Context ctx) {
        super(ctx);
    }

    public MessageFoldPublicPlatformMessageAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    /**
     * Every row inflates this layout, so the ViewHolder ids must exist in it.
     */
    @Override
    public int injectItemResId() {
        return R.layout.layout_item_main_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
            BaseViewHolder viewHolder) {
        // Items must be StructureLevel; any other type throws ClassCastException here.
        StructureLevel structureLevel = (StructureLevel) getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        String avatarUrl = getAvatarUrl(structureLevel);
        Uri uri;
        if (StringUtil.isEmpty(avatarUrl)) {
            // The URI has the res scheme, and its path is the resource id of getDefaultHead, so
            // the head loads a local drawable.
            uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(getDefaultHead()))
                    .build();
        } else {
            uri = Uri.parse(avatarUrl);
        }
        holder.ivHead.setImageURI(uri);
        holder.tvTitle.setText(structureLevel.getName());
        holder.tvContent.setText(structureLevel.getSubTitle());
        // The comparisons are strict, so a send time exactly on either bound gets the
        // month-and-day form.
        if ((structureLevel.getSentDate()) > startTime && (structureLevel.getSentDate()) < endTime) {
            holder.tvTime.setText(BaseUtil.formatDate(structureLevel.getSentDate(), "HH:mm"));
        } else {
            holder.tvTime.setText(BaseUtil.formatDate(structureLevel.getSentDate(), "MM月dd日"));
        }

        Integer unReadCount = structureLevel.getUnReadCount();
        // Hidden on every bind because convertView may be reused from another row. Only tvTips
        // shows the unread count.
        holder.ivDot.setVisibility(View.INVISIBLE);
        // Null and zero both hide the badge; any other count is shown as its decimal text.
        if (unReadCount == null || unReadCount == 0) {
            holder.tvTips.hideTips();
        } else {
            holder.tvTips.showNum(String.valueOf(unReadCount));
        }

        // mContext must be an Activity. The extra is read again on each bind and is null when the
        // intent lacks it.
        final MessageFlowEntry messageFlowEntry = ((MessageFlowEntry) ((Activity) mContext)
                .getIntent()
                .getParcelableExtra("messageFlowEntry"));// 1次消息--一级事件
        // The listener is replaced on each bind, so a reused row opens the level it now shows.
        jump2ItemActivity(convertView, messageFlowEntry, structureLevel);// 跳转对应页面
        return convertView;
    }

    /**
     * The row's head; the default head is shown when it is empty.
     */
    protected String getAvatarUrl(StructureLevel structureLevel) {
        return structureLevel.getAvatarUrl();
    }

    /**
     * Subclasses return another drawable id. It is used when getAvatarUrl's result counts as
     * empty.
     */
    protected int getDefaultHead() {
        return R.mipmap.ic_default_head;
    }

    /**
     * 跳转到公众号文章列表
     */
    private void jump2ItemActivity(View convertView,
            final MessageFlowEntry messageFlowEntry,
            final StructureLevel structureLevel) {
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mContext must also be a BaseActivity for the call below. The host's
                // messageFlowEntry is passed on beside the clicked level.
                Intent intent = new Intent();
                intent.putExtra("messageFlowEntry", messageFlowEntry);
                intent.putExtra("structureLevel", structureLevel);
                ((BaseActivity) mContext).ToActivity(intent, ConversionDetailActivity.class, false);
                // The level's id is sent as the conversation id.
                sendClearNotifyBroadCast(structureLevel.getLevelId());
            }
        });
    }

    /**
     * 刷新列表并发送广播，以清理该公众号的通知
     */
    private void sendClearNotifyBroadCast(String conversationId) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("conversationId", conversationId);
        intent.setAction("yaoyi_broadcast_action_clear_notification");
        mContext.sendBroadcast(intent);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_tips)
        TipsTextView tvTips;
        @Bind(R.id.iv_tips_dot)
        ImageView ivDot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
