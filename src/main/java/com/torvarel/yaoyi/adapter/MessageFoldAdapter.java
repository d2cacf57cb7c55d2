package com.torvarel.yaoyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyi.views.TipsTextView;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class MessageFoldAdapter extends YaoyiBaseAdapter {

    private long startTime = BaseUtil.getStartTime();
    private long endTime = BaseUtil.getEndTime();

    public MessageFoldAdapter(Context ctx) {
        super(ctx);
    }

    public MessageFoldAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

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
        // Every item must be a StructureLevel; there is no null check before it is dereferenced.
        StructureLevel structureLevel = (StructureLevel) getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        Uri uri;
        // With no avatar URL, a res-scheme URI carries the drawable id as its path, so the
        // SimpleDraweeView shows the bundled icon instead.
        if (StringUtil.isEmpty(structureLevel.getAvatarUrl())) {
            uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.mipmap.ic_order_notify))
                    .build();
        } else {
            uri = Uri.parse(structureLevel.getAvatarUrl());
        }
        holder.ivHead.setImageURI(uri);
        holder.tvTitle.setText(structureLevel.getName());
        holder.tvContent.setText(structureLevel.getSubTitle());
        // Exclusive bounds from construction time. Inside the window the time shows as HH:mm;
        // otherwise it shows as month and day.
        if ((structureLevel.getSentDate()) > startTime && (structureLevel.getSentDate()) < endTime) {
            holder.tvTime.setText(BaseUtil.formatDate(structureLevel.getSentDate(), "HH:mm"));
        } else {
            holder.tvTime.setText(BaseUtil.formatDate(structureLevel.getSentDate(), "MM月dd日"));
        }

        Integer unReadCount = structureLevel.getUnReadCount();
        // In this adapter the dot is always hidden; unread state shows only through tvTips.
        holder.ivDot.setVisibility(View.INVISIBLE);
        String number = String.valueOf(structureLevel.getUnReadCount());
        // A count of 0 hides the badge. A positive count is shown as its decimal text, e.g. 3
        // shows "3".
        if ((unReadCount != null && unReadCount == 0) || StringUtil.isEmpty(number)) {
            holder.tvTips.hideTips();
        } else {
            holder.tvTips.showNum(number);
        }

        // mContext must be an Activity whose intent carries a "messageFlowEntry" parcelable. Every
        // row gets that same entry.
        final MessageFlowEntry messageFlowEntry = ((MessageFlowEntry) ((Activity) mContext)
                .getIntent()
                .getParcelableExtra("messageFlowEntry"));// 1次消息--一级事件
        // The listener is reset on every bind because convertView is recycled. Otherwise a reused
        // row would open the level it showed before.
        jump2ItemActivity(convertView, messageFlowEntry, structureLevel);// 跳转对应页面
        return convertView;
    }

    /**
     * 跳转到会话详情页
     */
    private void jump2ItemActivity(View convertView,
            final MessageFlowEntry messageFlowEntry,
            final StructureLevel structureLevel) {
        // setOnClickListener replaces any earlier listener, so only the current row's level is
        // captured.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("messageFlowEntry", messageFlowEntry);
                intent.putExtra("structureLevel", structureLevel);
                ((BaseActivity) mContext).ToActivity(intent, ConversionDetailActivity.class, false);
                // The clear broadcast carries the parent entry's level id, not this row's. It is
                // sent after the detail screen is requested.
                sendClearNotifyBroadCast(messageFlowEntry.getLevelId());
            }
        });
    }

    /**
     * 长按删除按钮
     */
    private void showLongClickDialog(View convertView, final MessageFlowEntry messageFlowEntry) {
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                String[] strings = new String[] {
                        "删除"
                };
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:// 删除
                                LogUtil.i("showLongClickDialog",
                                        "messageFlowEntry:" + String.valueOf(messageFlowEntry));
                                // 删除所选项
                                MessageFlowManager.getInstance().deleteMessageFlowEntry(
                                        messageFlowEntry);
                                sendClearNotifyBroadCast(messageFlowEntry.getLevelId());
                                break;

                            default:
                                break;
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    /**
     * 刷新列表并发送广播，以清理消息数
     */
    private void sendClearNotifyBroadCast(String conversationId) {
        // The list is redrawn first, then the broadcast goes out. Receivers match on the action
        // string and read the "conversationId" extra, so both must stay unchanged.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("conversationId", conversationId);
        intent.setAction("yaoyi_broadcast_action_clear_notification");
        mContext.sendBroadcast(intent);
    }

    /**
     * Field names must match the assignments in MessageFoldAdapter$ViewHolder$$ViewBinder.
     */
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
            // Binding fails if any @Bind id is missing from layout_item_main_list.
            ButterKnife.bind(this, view);
        }
    }
}
