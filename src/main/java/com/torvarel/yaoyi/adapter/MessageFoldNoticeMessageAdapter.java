package com.torvarel.yaoyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutItemMainListBinding;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class MessageFoldNoticeMessageAdapter
        extends DataBindingBaseAdapter<LayoutItemMainListBinding> {

    /**
     * Both constructors set these through the two-argument one. The window is fixed from then on.
     */
    private long startTime;
    private long endTime;

    public MessageFoldNoticeMessageAdapter(Context ctx) {
        // A null list is passed straight to the base adapter.
        this(ctx, null);
    }

    public MessageFoldNoticeMessageAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        startTime = BaseUtil.getStartTime();
        endTime = BaseUtil.getEndTime();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.layout_item_main_list;
    }

    @Override
    public void initView(LayoutItemMainListBinding binding, int position) {
        StructureLevel structureLevel = (StructureLevel) getItem(position);
        Uri uri;
        if (StringUtil.isEmpty(structureLevel.getAvatarUrl())) {
            uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.mipmap.ic_order_notify))
                    .build();
        } else {
            // Outside dev builds, getRequestAvatar may rewrite the URL's scheme.
            uri = Uri.parse(getRequestAvatar(structureLevel.getAvatarUrl()));
        }
        binding.ivHead.setImageURI(uri);
        // Here the numeric badge is always hidden; unread state shows only as the dot.
        binding.tvTips.hideTips();
        // 是否显示红点
        Integer unReadCount = structureLevel.getUnReadCount();
        // A null or non-positive count means no dot.
        if (unReadCount != null && unReadCount > 0) {
            binding.setShowDot(true);
        } else {
            binding.setShowDot(false);
        }

        // 标题
        binding.setTitle(structureLevel.getName());
        // 内容
        if (structureLevel.getExt1() != null) {
            // The subtitle comes from the "summary" key of the JSON in ext1. Without that key,
            // setContent is not called for this row.
            JSONObject jsonObject = JSON.parseObject(structureLevel.getExt1());
            if (jsonObject != null && jsonObject.containsKey("summary")) {
                binding.setContent(jsonObject.getString("summary"));
            }
        }
        // 时间
        if ((structureLevel.getSentDate()) > startTime && (structureLevel.getSentDate()) < endTime) {
            binding.setTime(BaseUtil.formatDate(structureLevel.getSentDate(), "HH:mm"));
        } else {
            binding.setTime(BaseUtil.formatDate(structureLevel.getSentDate(), "MM月dd日"));
        }

        // The hosting Activity's intent must hold "messageFlowEntry". Every row shares that entry,
        // and its level id is what gets cleared on click.
        final MessageFlowEntry messageFlowEntry = ((MessageFlowEntry) ((Activity) mContext)
                .getIntent()
                .getParcelableExtra("messageFlowEntry"));// 1次消息--一级事件
        jump2ItemActivity(binding.getRoot(), messageFlowEntry, structureLevel);// 跳转对应页面
    }

    private void jump2ItemActivity(View convertView,
            final MessageFlowEntry messageFlowEntry,
            final StructureLevel structureLevel) {
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("messageFlowEntry", messageFlowEntry);
                intent.putExtra("structureLevel", structureLevel);
                ((BaseActivity) mContext).ToActivity(intent, ConversionDetailActivity.class, false);
                sendClearNotifyBroadCast(messageFlowEntry.getLevelId());
            }
        });
    }

    /**
     * 将http转为https
     */
    private String getRequestAvatar(String avatarUrl) {
        if (!isDev()) {// 正式环境，将服务器上的图片转换为https的
            if (!avatarUrl.contains("https") && avatarUrl.contains("http")) {
                avatarUrl = avatarUrl.replace("http", "https");
            }
        }
        return avatarUrl;
    }

    private boolean isDev() {
        // The manifest meta-data is read on every call, so once per row bind. Only the exact value
        // "dev" counts as dev; a missing value means the https rewrite applies.
        String buildType = BaseUtil.getMetaData(mContext, "BUILD_TYPE");
        if (!StringUtil.isEmpty(buildType) && "dev".equals(buildType)) {
            return true;
        }
        return false;
    }

    /**
     * 刷新列表并发送广播，以清理消息数
     */
    private void sendClearNotifyBroadCast(String conversationId) {
        // The refresh comes before the broadcast. Receivers depend on the action string and the
        // "conversationId" key.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("conversationId", conversationId);
        intent.setAction("yaoyi_broadcast_action_clear_notification");
        mContext.sendBroadcast(intent);
    }
}
