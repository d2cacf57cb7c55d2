package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflowservice.component.MessageFlowServcie;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.conversion.ConversionDetailActivity;
import com.torvarel.yaoyi.ui.conversion.MessageFlowFoldDetailActivity;
import com.torvarel.yaoyi.views.TipsTextView;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * Items must be MessageFlowEntry. Rows differ by template id and level id.
 */
@SuppressWarnings("unused")
public class MainAdapter extends YaoyiBaseAdapter {

    private String uid;
    /**
     * Within template 8, only entries with this level id get the new-message badge.
     */
    private String explosiveProductRecommendation = "msg_article_6";
    Drawable ic_new_rectangle_icon;
    /**
     * The window is captured once when the adapter is created. It does not move if the adapter
     * outlives it.
     */
    private long startTime = BaseUtil.getStartTime();
    private long endTime = BaseUtil.getEndTime();

    public MainAdapter(Context ctx) {
        super(ctx);
    }

    public MainAdapter(Context ctx, List<? extends Parcelable> datas) {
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

    @SuppressWarnings("deprecation")
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final MessageFlowEntry messageFlowEntry = (MessageFlowEntry) getItem(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        uid = AppUtil.getUserId();
        // The drawable is reloaded on every bind. setCompoundDrawables draws nothing without
        // explicit bounds, so they are set here.
        ic_new_rectangle_icon = YaoyiApplication.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_new_rectangle_icon);
        ic_new_rectangle_icon.setBounds(0, 0, ic_new_rectangle_icon.getMinimumWidth(), ic_new_rectangle_icon.getMinimumHeight());


        // Clear any badge left on a recycled row before deciding whether this entry needs one.
        holder.tvTitle.setCompoundDrawables(null, null, null, null);

        int resId = -1;
        // A local icon is chosen only when the avatar is empty or lacks "http". getResId4Head can
        // still return -1, for example for template 8 or 11.
        if (StringUtil.isEmpty(messageFlowEntry.getAvatarUrl()) || !messageFlowEntry.getAvatarUrl().contains("http")) {
            resId = getResId4Head(messageFlowEntry);
        }

        Uri uri;
        // A non-empty, non-http avatar with resId -1 is parsed directly as a URI.
        if (resId != -1 || StringUtil.isEmpty(messageFlowEntry.getAvatarUrl()))
            uri = buildLocalUri(resId);
        else
            uri = Uri.parse(messageFlowEntry.getAvatarUrl());

        @SuppressWarnings("rawtypes")
        ControllerListener controllerListener = new BaseControllerListener() {
            // When loading fails, the row falls back to the template's local icon.
            public void onFailure(String id, Throwable t) {
                L.i("MainAdapter", "onFailure:" + id);
                int resId = getResId4Head(messageFlowEntry);
                holder.ivHead.setImageURI(buildLocalUri(resId));
            }
        };

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        holder.ivHead.setController(controller);

        holder.tvTitle.setText(messageFlowEntry.getTitle());
        holder.tvContent.setText(messageFlowEntry.getSubTitle());
        // Both bounds are exclusive. A time exactly equal to startTime or endTime shows the date
        // format.
        if (messageFlowEntry.getTime() > startTime && messageFlowEntry.getTime() < endTime) {
            holder.tvTime.setText(BaseUtil.formatDate(messageFlowEntry.getTime(), "HH:mm"));
        } else {
            holder.tvTime.setText(BaseUtil.formatDate(messageFlowEntry.getTime(), "MM月dd日"));
        }

        Integer unReadCount = messageFlowEntry.getUnReadCount();
        // For this level id the unread count is shown only as a dot, and the number tips are
        // always hidden.
        if (messageFlowEntry.getLevelId() != null && messageFlowEntry.getLevelId().equals(
                "YWKJ_DD_201610200000")) {
            if (unReadCount == null || unReadCount <= 0) {
                holder.ivDot.setVisibility(View.GONE);
            } else {
                holder.ivDot.setVisibility(View.VISIBLE);
            }
            holder.tvTips.hideTips();
        } else {
            // INVISIBLE, not GONE, keeps the dot's space so the row layout does not shift.
            holder.ivDot.setVisibility(View.INVISIBLE);
            String number = String.valueOf(messageFlowEntry.getUnReadCount());
            // Tips are hidden only for a count of exactly 0. Any other value is shown as its
            // String.valueOf text.
            if ((unReadCount != null && unReadCount == 0) || StringUtil.isEmpty(number)) {
                holder.tvTips.hideTips();
            } else {
                holder.tvTips.showNum(number);
            }
        }

        // Badge rules: template 16 always checks the flag, and template 8 checks it only for the
        // level id above. For template 8, getLevelId must be non-null here.
        switch (messageFlowEntry.getTemplateId()) {
            case 8:
                if (messageFlowEntry.getLevelId().equals(explosiveProductRecommendation)) {
                    setNewMessageIcon(holder.tvTitle, messageFlowEntry.getTemplateId(), explosiveProductRecommendation);
                }
                break;
            case 16:
                setNewMessageIcon(holder.tvTitle, messageFlowEntry.getTemplateId(), "");
                break;
            default:
                break;
        }
        jump2ItemActivity(convertView, messageFlowEntry);
        showLongClickDialog(convertView, messageFlowEntry);
        return convertView;
    }

    /**
     * Returns -1 when the entry's avatar URL should be used, otherwise a drawable id.
     */
    private int getResId4Head(MessageFlowEntry messageFlowEntry) {
        int resId = -1;
        switch (messageFlowEntry.getTemplateId()) {
            case 1:
                resId = R.mipmap.ic_service_notify;
                break;
            case 2:
                resId = R.mipmap.ic_order_notify;
                break;
            case 3:
                resId = R.mipmap.ic_pay;
                break;
            case 4:
                resId = R.mipmap.ic_order_manage;
                break;
            case 5:
                resId = R.mipmap.ic_report;
                break;
            case 6:
                resId = R.mipmap.ic_pay;
                break;
            case 7:
                resId = R.mipmap.ic_audit;
                break;
            case 8:
                resId = -1;
                break;
            case 10:
                resId = R.mipmap.ic_task_message_flow;
                break;
            case 11:
                resId = -1;
                break;
            case 12:
                resId = R.mipmap.ic_message_wallet;
                break;
            case 13:
            case 1301:
            case 1302:
            case 1303:
                if (StringUtil.isEmpty(messageFlowEntry.getAvatarUrl())) {
                    resId = R.mipmap.ic_default_head;
                } else {
                    if (messageFlowEntry.getAvatarUrl().contains("http")) {
                        resId = -1;
                    } else {
                        resId = R.mipmap.ic_default_head;
                        // For this template family, a non-http avatar may hold a numeric resource
                        // id, for example "2130837504". Non-numeric text keeps the default head.
                        try {
                            resId = Integer.parseInt(messageFlowEntry.getAvatarUrl());
                        } catch (NumberFormatException e) {
                            // do nothing
                        }
                    }
                }
                break;
            case 14:
                if (StringUtil.isEmpty(messageFlowEntry.getAvatarUrl())) {
                    resId = R.mipmap.ic_coupon;
                }
                // With a non-empty avatar, -1 is returned so the remote URL is kept.
                break;
            default:
                resId = R.mipmap.ic_default_head;
                break;
        }
        return resId;
    }

    private Uri buildLocalUri(int resId) {
        // Fresco's res scheme loads the drawable by its numeric id.
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
    }

    private void setNewMessageIcon(TextView tvTitle, int templateId, String levelId) {
        // The badge shows while the first-new-message flag is set for this uid, template and
        // level.
        Boolean firstNewMessage = AppUtil.isFirstNewMessageStatus(uid, templateId, levelId);
        if (firstNewMessage) {
            tvTitle.setCompoundDrawables(null, null, ic_new_rectangle_icon, null);
        }
    }

    //设置不为新消息
    private void setNotNewMessage(int templateId, String levelId) {
        // Only writes when the flag is still set, so repeated clicks cause no repeated writes.
        Boolean firstNewMessage = AppUtil.isFirstNewMessageStatus(uid, templateId, levelId);
        if (firstNewMessage) {
            AppUtil.setFirstNewMessageStatus(uid, templateId, levelId, false);
        }
    }

    private void jump2ItemActivity(View convertView, final MessageFlowEntry messageFlowEntry) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Templates 13 and 1302 only toast and open nothing. 1301 and 1303 fall through to
                // navigation.
                if (messageFlowEntry.getTemplateId() == 13 || messageFlowEntry
                        .getTemplateId() == 1302) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.im_unable), Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("messageFlowEntry", messageFlowEntry);
                    if (messageFlowEntry.getTemplateId() == 8) {
                        // Template 8 opens through the subscription manager and skips the clear
                        // broadcast below. Opening it clears its "new" badge.
                        if (messageFlowEntry.getLevelId().equals(explosiveProductRecommendation)) {
                            setNotNewMessage(messageFlowEntry.getTemplateId(), explosiveProductRecommendation);
                        }
                        MessageFlowServcie.getSubscriptionManager().openSubscription(mContext, messageFlowEntry);
                    } else {
                        if (messageFlowEntry.getHasChild()) {
                            //二级列表
                            ((BaseActivity) mContext).ToActivity(intent, MessageFlowFoldDetailActivity.class, false);
                        } else {
                            //二级详情页面
                            switch (messageFlowEntry.getTemplateId()) {
                                case 16:
                                    setNotNewMessage(messageFlowEntry.getTemplateId(), "");
                                    break;
                                default:
                                    break;
                            }
                            ((BaseActivity) mContext).ToActivity(intent, ConversionDetailActivity.class, false);
                        }
                        // Sent after opening either the fold list or the detail page.
                        sendClearNotifyBroadCast(messageFlowEntry.getLevelId());
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showLongClickDialog(View convertView, final MessageFlowEntry messageFlowEntry) {
        // Returning true consumes the long press, so the row's click listener does not also fire.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                final String[] items = {"删除"};

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @SuppressWarnings("rawtypes")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes into items, and only index 0 ("删除") exists.
                        switch (which) {
                            case 0:
                                LogUtil.i("showLongClickDialog", "messageFlowEntry:" + String
                                        .valueOf(messageFlowEntry));
                                MessageFlowManager.getInstance().deleteMessageFlowEntry(messageFlowEntry);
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
     * 刷新列表并广播清除通知
     */
    private void sendClearNotifyBroadCast(String levelId) {
        // Rebinds visible rows before other components are told to clear the notification.
        notifyDataSetChanged();
        Intent intent = new Intent();
        // setPackage restricts delivery to receivers in this app. The level id travels under the
        // key "conversationId".
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("conversationId", levelId);
        intent.setAction("yaoyi_broadcast_action_clear_notification");
        mContext.sendBroadcast(intent);
    }

    @SuppressWarnings("unused")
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
            // Fills the @Bind fields. All six ids must exist in layout_item_main_list.
            ButterKnife.bind(this, view);
        }
    }
}
