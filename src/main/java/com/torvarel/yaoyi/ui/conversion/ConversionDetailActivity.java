/*
 * Shows one message conversation. It takes a message flow entry from the saved state or the
 * launching intent, picks a title and a list fragment from the entry's template id, and places
 * that fragment in the content area. The fragments read the same entry from this activity's
 * intent, so the intent and the messageFlowEntry field are kept in step, including when a new
 * intent arrives. A broadcast receiver is registered in setUpData and unregistered in onDestroy.
 * It tells the attached fragment to reload whenever a synced-conversation change names this
 * entry's level id.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.List;

public class ConversionDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;

    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;

    @Bind(R.id.content)
    FrameLayout content;

    /**
     * The conversation being shown; it is restored from saved state first, otherwise initView
     * reads it from the intent.
     */
    MessageFlowEntry messageFlowEntry;
    String title;
    String titleMore;

    /**
     * The list fragment chosen for the current template; null for a template with no case, or
     * after onNewIntent removes it.
     */
    MessageFlowBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved entry is set before super.onCreate, so any initView run from there keeps it.
        // initView reads the intent only while the field is still null.
        if(savedInstanceState!=null) {
            messageFlowEntry = savedInstanceState.getParcelable("messageFlowEntry");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setUpView() {
        return R.layout.activity_conversion_detail;
    }

    @Override
    public void initView() {
        if(messageFlowEntry==null){
            messageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
        }
        // The structure level is optional; when present it supplies the article title and the
        // conversation id used for the order check.
        StructureLevel structureLevel = getIntent().getParcelableExtra("structureLevel");
        // A missing entry or template id skips all setup and is reported to analytics instead,
        // leaving the title and the content area empty.
        if(messageFlowEntry!=null && messageFlowEntry.getTemplateId()!=null){
            // Several ids share a fragment class: 1 and 5 both use the service notification list,
            // 8 and 15 both use the article list, and 3 and 6 share a title but use the buyer and
            // the seller money lists.
            switch (messageFlowEntry.getTemplateId()) {
                case 1://服务通知
                    title = getResources().getString(R.string.text_service_notify);
                    fragment = ServiceNotifyFragment.newInstance();
                    break;

                case 2://买方订单
                    title = getResources().getString(R.string.text_order_progress);
                    titleMore = getResources().getString(R.string.text_contact_seller);
                    fragment = BuyerOrderNotifyFragment.newInstance();
                    break;

                case 3:
                    title = getResources().getString(R.string.text_money_manage);
                    fragment = BuyerMoneyNotifyFragment.newInstance();
                    break;

                case 4://卖方订单
                    title = getResources().getString(R.string.text_order_manage);
                    fragment = SellerOrderNotifyFragment.newInstance();
                    break;

                case 5://营销推广小报
                    title = getResources().getString(R.string.text_report);
                    fragment = ServiceNotifyFragment.newInstance();
                    break;

                case 6:
                    title = getResources().getString(R.string.text_money_manage);
                    fragment = SellerMoneyNotifyFragment.newInstance();
                    break;

                case 7://审核消息
                    title = getResources().getString(R.string.text_audit_notice);
                    fragment = AuditNotifyFragment.newInstance();
                    break;

                case 8://文章类消息
                    title = structureLevel!=null?structureLevel.getName():messageFlowEntry.getTitle();
                    fragment = ArticleFragment.newInstance();
                    break;
                case 10://任务
                    title = mContext.getResources().getString(R.string.text_task_message);
                    fragment = TaskFragment.newInstance();
                    break;

                case 11://营销类
                    title = messageFlowEntry.getTitle();
                    fragment =PromotionFragment.newInstance();
                    break;

                case 12://余额提现
                    title = messageFlowEntry.getTitle();
                    fragment = WalletNotifyFragment.newInstance();
                    break;

                case 14://优惠券
                    title = messageFlowEntry.getTitle();
                    fragment = CouponFragment.newInstance();
                    break;

                case 15:
                    title = messageFlowEntry.getTitle();
                    fragment = ArticleFragment.newInstance();
                    break;

                case 16://发票
                    title = messageFlowEntry.getTitle();
                    fragment = InvoiceFragment.newInstance();
                    break;

                case 17://资质
                    title = messageFlowEntry.getTitle();
                    fragment = CredentialsFragment.newInstance();
                    break;

                case 23:
                    title = messageFlowEntry.getTitle();
                    fragment = MemberSpecialSupplyFragment.newInstance();
                    break;

                // Ids without a case, such as 9 or 13, only get the generic title; fragment stays
                // null, so nothing is attached below.
                default:
                    title = getResources().getString(R.string.text_conversion_detail);
            }
            tvTitleName.setText(title);
            tvTitleMore.setVisibility(View.INVISIBLE);
            // For template 2, the fragment is attached only when this conversation has at least
            // one stored message. An empty or null list leaves the content area blank. Without a
            // structure level the conversation is the entry's own level, as in the fragments.
            if (messageFlowEntry.getTemplateId() == 2) {
                String convId = structureLevel == null ? messageFlowEntry.getLevelId() : structureLevel.getLevelId();
                MessageListResult orderListResult =
                    MessageFlowManager.getInstance().loadMessageList(messageFlowEntry.getLevelId(), convId,
                        BuyerOrderTemplateYaoyi.class);
                List<YaoyiBaseTemplate> list = orderListResult.messageList;
                if (list == null || list.isEmpty()) {
                    return;
                }
            }

            // replace rather than add, so the container holds at most this one fragment.
            if(fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
        }else{
            // The message includes the entry's string form, which string concatenation turns into
            // "null" when no entry was found.
            MobclickAgent.reportError(this, "View messageFlowEntry detail messageFlowEntry info:"+messageFlowEntry);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-null entry is saved; otherwise onCreate restores nothing and initView falls
        // back to the intent.
        if(messageFlowEntry != null) {
            outState.putParcelable("messageFlowEntry",messageFlowEntry);
        }
        super.onSaveInstanceState(outState);
    }

    /**完全重新初始化数据*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
            // The new intent replaces the old one, since initView and the fragments read
            // getIntent(). The current entry is replaced unconditionally, then initView rebuilds
            // the title and fragment from it.
            setIntent(intent);
            messageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
            // Removing the old fragment first matters when the new entry gets none, as for an
            // unknown template or an empty order conversation; otherwise the previous
            // conversation's list would stay on screen. Clearing the field also keeps the receiver
            // from reloading it.
            if(fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                fragment = null;
            }
            initView();
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Registered here and released in onDestroy, so the activity listens for conversation
        // changes for its whole lifetime, across onNewIntent as well, which does not call
        // setUpData.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    /**
     * Held so onDestroy can unregister the same instance that was registered.
     */
    private DataChangeReceiver receiver;

    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        // Only the synced-conversation change action is listened for; its extra carries the ids of
        // the conversations that changed.
        intentFilter.addAction("yaoyi_broadcast_action_syn_conversation_change");
        receiver = new DataChangeReceiver();
        registerReceiver(receiver, intentFilter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(receiver);
    }

    /**
     * A receiver registered without a handler runs on the main thread, so fragment.onUpdate can
     * touch the list views directly.
     */
    private class DataChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "yaoyi_broadcast_action_syn_conversation_change": {
                    final String[] changeConversationIds = intent.getStringArrayExtra("key_conversation_changed_ids");
                    // Each id equal to the entry's level id calls onUpdate, which reloads from
                    // page 1. A repeated id reloads again. Only an attached fragment is reloaded:
                    // unknown templates have none, and an empty order conversation is not attached.
                    for (String id : changeConversationIds) {
                        LogUtil.i(getTag(), "changedConversationId:" + id);
                      // The match uses the entry's level id, not the structure level's, even when
                      // a structure level was given.
                      if(fragment != null && fragment.isAdded() && messageFlowEntry.getLevelId().equals(id)){
                          fragment.onUpdate();
                      }
                    }
                    break;
                }
            }
        }
    }

}
