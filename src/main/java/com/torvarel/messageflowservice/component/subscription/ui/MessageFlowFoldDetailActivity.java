/*
 * Shows the folded messages of one entry in a MessageFoldListFragment hosted in R.id.content.
 * start puts the entry in the intent. onCreate reads it from saved state or the intent, and only
 * for an entry with a template id builds the title bar and fragment and registers a receiver. The
 * receiver refreshes the fragment on a conversation-change broadcast listing the entry's level id,
 * or on any fold-not-completed broadcast. onNewIntent swaps in a new entry, rebuilds the fragment
 * and adds the needJump2OrderDetail flag to its arguments; onDestroy unregisters the receiver.
 */
package com.torvarel.messageflowservice.component.subscription.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.subscription.biz.MessageFoldListFragment;
import com.torvarel.messageflowservice.component.ui.MessageFoldBaseFragment;
import com.torvarel.messageflowservice.component.ui.base.BaseActivity;
import com.torvarel.messageflowservice.databinding.ActivitySubscriptionNormalMessageFlowBinding;
import com.torvarel.tools.L;

/**
 * des:折叠详情
 *
 */
public class MessageFlowFoldDetailActivity extends BaseActivity {
    private ActivitySubscriptionNormalMessageFlowBinding mBinding;
    /**
     * Replaced by a fresh instance on every initView call.
     */
    private MessageFoldBaseFragment mMessageFoldBaseFragment;
    /**
     * Set from each new intent, false when the extra is absent; only passed on to the fragment's
     * arguments.
     */
    private boolean mNeedJump2OrderDetail;
    private MessageFlowEntry mMessageFlowEntry;

    /**
     * 打开折叠消息详情页
     */
    public static void start(Context context, MessageFlowEntry messageFlowEntry) {
        Intent intent = new Intent();
        intent.putExtra("messageFlowEntry", messageFlowEntry);
        intent.setClass(context, MessageFlowFoldDetailActivity.class);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_normal_message_flow);
        // Saved state takes precedence, so an entry set by onNewIntent survives recreation.
        if(null != savedInstanceState ){
            mMessageFlowEntry = savedInstanceState.getParcelable("messageFlowEntry");
        } else{
            mMessageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
        }
        // Without a valid entry no view is built and no receiver is registered.
        if(mMessageFlowEntry!= null && null != mMessageFlowEntry.getTemplateId()) {
            initView();
            initData();
        }
    }
    private void initView() {
        int titleBcgResId = ContextCompat.getColor(this,SubscriptionManager.getInstance().getThemeConfig().getTitleColor());
        mBinding.layoutTitleWhite.layoutTitle.setBackgroundColor(titleBcgResId);
        mBinding.layoutTitleWhite.tvTitleBack.setOnClickListener((v) -> onBackPressed());
        // A new fragment each call means onNewIntent shows a fresh list for the new entry instead
        // of updating the old fragment.
        mMessageFoldBaseFragment = MessageFoldListFragment.newInstance();
        // Callers have already checked the entry, so this branch always runs; the more button is
        // always hidden on this screen.
        if(null != mMessageFlowEntry){
            mBinding.layoutTitleWhite.tvTitleName.setText(mMessageFlowEntry.getTitle());
            mBinding.layoutTitleWhite.tvTitleMore.setVisibility(View.INVISIBLE);
        }
        if (mMessageFoldBaseFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("messageFlowEntry", mMessageFlowEntry);
            mMessageFoldBaseFragment.setArguments(bundle);
            // replace keeps exactly one fold fragment in the container across rebuilds.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, mMessageFoldBaseFragment).commit();
        }
    }

    /**
     * Unlike the conversation detail screen, this receiver listens to both the conversation-change
     * and fold-not-completed actions.
     */
    private void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("yaoyi_broadcast_action_syn_conversation_change");
        intentFilter.addAction("yaoyi_broadcast_action_syn_message_fold_no_completed");
        mDataChangeReceiver = new DataChangeReceiver();
        registerReceiver(mDataChangeReceiver,intentFilter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(null != mMessageFlowEntry){
            outState.putParcelable("messageFlowEntry",mMessageFlowEntry);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An entry without a template id leaves the current entry and view as they are.
        MessageFlowEntry messageFlowEntry = intent.getParcelableExtra("messageFlowEntry");
        mNeedJump2OrderDetail = intent.getBooleanExtra("needJump2OrderDetail",false);
        L.i(TAG,"onNewIntent--> messageFlowEntry:"+messageFlowEntry+",needJump2OrderDetail:"+mNeedJump2OrderDetail);
        // initView commits a new fragment asynchronously, so the flag added below to its arguments
        // reaches that fragment before it attaches.
        if(messageFlowEntry!= null && null != messageFlowEntry.getTemplateId()) {
            mMessageFlowEntry = messageFlowEntry;
            initView();
            // getArguments returns the bundle that initView just set, so it is non-null and the
            // flag joins the entry in the same arguments.
            Bundle bundle = mMessageFoldBaseFragment.getArguments();
            bundle.putBoolean("needJump2OrderDetail",mNeedJump2OrderDetail);
            mMessageFoldBaseFragment.setArguments(bundle);
        }
    }
    private DataChangeReceiver mDataChangeReceiver;
    private void unRegisterReceiver() {
        // 接收器只在数据有效时注册
        if (mDataChangeReceiver != null) {
            unregisterReceiver(mDataChangeReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, while the activity is still fully
        // alive.
        unRegisterReceiver();
        super.onDestroy();
    }

    private class DataChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "yaoyi_broadcast_action_syn_conversation_change":
                    String[] changedConversationIds = intent.getStringArrayExtra("key_conversation_changed_ids");
                    for (String changedConversationId : changedConversationIds){
                        L.i(TAG,"changedConversationId:"+changedConversationId);
                        // The extra null check on the entry guards getLevelId; a match with a
                        // listed id calls onUpdate once per occurrence.
                        if(mMessageFoldBaseFragment!= null &&null != mMessageFlowEntry && mMessageFlowEntry.getLevelId().equals(changedConversationId)){
                            mMessageFoldBaseFragment.onUpdate();
                        }
                    }
                    break;
                case "yaoyi_broadcast_action_syn_message_fold_no_completed":
                    // No id check here: every fold-not-completed broadcast refreshes the list.
                    if(mMessageFoldBaseFragment!= null){
                        mMessageFoldBaseFragment.onUpdate();
                    }
                    break;
            }
        }
    }
}
