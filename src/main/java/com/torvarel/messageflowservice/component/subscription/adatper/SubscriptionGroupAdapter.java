/*
 * Binds folded conversation groups (StructureLevel items) into rows that show an avatar, a send
 * time and an unread badge, and opens the detail screen on click. The startTime and endTime window
 * decides whether the time is shown as a clock time or as a month and day. A click starts
 * MessageConversionDetailActivity, refreshes the list and broadcasts a clear-notification intent
 * carrying the group's level id.
 */
package com.torvarel.messageflowservice.component.subscription.adatper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.ui.MessageConversionDetailActivity;
import com.torvarel.messageflowservice.component.ui.MessageFoldBaseAdapter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionGroupListBinding;
import com.torvarel.tools.TimeUtil;

import java.util.List;

/**
 * description：App订阅消息组列表
 */
public class SubscriptionGroupAdapter extends MessageFoldBaseAdapter<LayoutSubscriptionItemSubscriptionGroupListBinding> {

    /**
     * Both bounds are fixed when the adapter is constructed and are not recomputed on each bind.
     */
    private long startTime = TimeUtil.getStartTime(), endTime = TimeUtil.getEndTime();

    public SubscriptionGroupAdapter(Context context, List mdatas) {
        super(context, mdatas);
    }

    @Override
    public int setViewId() {
        return R.layout.layout_subscription_item_subscription_group_list;
    }

    @Override
    public void bindViewHolderData(LayoutSubscriptionItemSubscriptionGroupListBinding binding, int position) {
        final StructureLevel structureLevel = (StructureLevel) getItem(position);
        binding.setStructureLevel(structureLevel);
        Uri uri;
        // A null or empty avatar URL falls back to a res-scheme URI whose path is the placeholder
        // drawable's resource id.
        if (TextUtils.isEmpty(structureLevel.getAvatarUrl())) {
            uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.message_service_ic_loading_place))
                    .build();
        } else {
            uri = Uri.parse(structureLevel.getAvatarUrl());
        }
        binding.ivHead.setImageURI(uri);
        //时间格式化
        if (structureLevel.getSentDate() > startTime && structureLevel.getSentDate() < endTime) {
            // The comparisons are strict, so a sentDate exactly equal to startTime or endTime gets
            // the month-and-day format.
            binding.tvTime.setText(TimeUtil.formatDate(structureLevel.getSentDate(), "HH:mm"));
        } else {
            binding.tvTime.setText(TimeUtil.formatDate(structureLevel.getSentDate(), "MM月dd日"));
        }
        // A null unread count is treated as 0, which hides the badge; a count of 5 shows "5".
        int num = structureLevel.getUnReadCount() == null ? 0 : structureLevel.getUnReadCount();
        if (num == 0) {
            binding.tvTips.hideTips();
        } else {
            binding.tvTips.showNum(String.valueOf(num));
        }
        // This uses the same Activity-intent lookup as SubscriptionAdapter, and a non-Activity
        // context throws on the cast.
        MessageFlowEntry messageFlowEntry = ((Activity) getContext()).getIntent()
                .getParcelableExtra("messageFlowEntry");
        // Each bind replaces the root's listener, so a recycled row always opens the group it
        // currently shows.
        jump2ItemActivity(binding.getRoot(), messageFlowEntry, structureLevel);
    }

    /**
     * 跳转到消息详情页面
     */
    private void jump2ItemActivity(View convertView, MessageFlowEntry messageFlowEntry, StructureLevel structureLevel) {
        convertView.setOnClickListener(v -> {
            MessageConversionDetailActivity.start(getContext(), structureLevel, messageFlowEntry);
            sendClearNotifyBroadCast(structureLevel.getLevelId());
        });
    }

    private void sendClearNotifyBroadCast(String groupUniqueId) {
        // The broadcast's action string and its conversationId extra must match whatever receiver
        // clears the notification.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("conversationId", groupUniqueId);
        intent.setAction("yaoyi_broadcast_action_clear_notification");
        getContext().sendBroadcast(intent);
    }

}
