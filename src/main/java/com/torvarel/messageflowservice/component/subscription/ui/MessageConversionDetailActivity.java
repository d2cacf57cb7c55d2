/*
 * Shows one message flow entry on a detail screen, optionally with a structure level that decides
 * which level id the title bar's more button reports. Either start method puts the data into the
 * intent. onCreate reads the entry from saved state or the intent, and only for an entry with a
 * template id does it build the title bar and register a broadcast receiver. initView styles the
 * title from the theme config; for template id 8 it shows the more icon and hosts a
 * SubscriptionFragment, otherwise it hides the icon and drops any fragment. The receiver asks that
 * fragment to refresh when a conversation-change broadcast lists the entry's level id, and
 * onDestroy unregisters it.
 */
package com.torvarel.messageflowservice.component.subscription.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.subscription.biz.SubscriptionFragment;
import com.torvarel.messageflowservice.component.ui.MessageConversionBaseFragment;
import com.torvarel.messageflowservice.component.ui.base.BaseActivity;
import com.torvarel.messageflowservice.databinding.ActivitySubscriptionNormalMessageFlowBinding;
import com.torvarel.tools.L;

/**
 * 会话详情
 *
 */
public class MessageConversionDetailActivity extends BaseActivity {
    /**
     * Binding for the layout set in onCreate; layoutTitleWhite holds the title bar views that
     * initView configures.
     */
    private ActivitySubscriptionNormalMessageFlowBinding mBinding;
    /**
     * Entry on screen: restored from saved state before the intent, replaced by onNewIntent, and
     * written back in onSaveInstanceState.
     */
    private MessageFlowEntry mMessageFlowEntry;
    /**
     * Non-null only while the current entry has template id 8; the receiver and initView both rely
     * on that null check.
     */
    private MessageConversionBaseFragment mMessageConversionBaseFragment;

    /**
     * @param messageStructureEntry 结构信息
     */
    public static void start(Context context, StructureLevel messageStructureEntry, MessageFlowEntry messageFlowEntry) {
        // The structure level travels under "messageStructureEntry" and is read back from the
        // current intent by initView, where its level id wins over the entry's for the more
        // action.
        Intent intent = new Intent();
        intent.putExtra("messageFlowEntry", messageFlowEntry);
        intent.putExtra("messageStructureEntry", messageStructureEntry);
        intent.setClass(context, MessageConversionDetailActivity.class);
        // Starting an activity from a non-Activity context such as a Service or Application needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context opens the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void start(Context context, MessageFlowEntry messageFlowEntry) {
        // Without a structure level, initView reads null for it and the more action falls back to
        // the entry's own level id.
        Intent intent = new Intent();
        intent.putExtra("messageFlowEntry", messageFlowEntry);
        intent.setClass(context, MessageConversionDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_normal_message_flow);
        // Saved state is checked first, so after recreation the entry saved in onSaveInstanceState
        // wins over the launching intent, which may be older if onNewIntent replaced the entry.
        if(null != savedInstanceState){
            mMessageFlowEntry = savedInstanceState.getParcelable("messageFlowEntry");
        }else{
            mMessageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
        }
        // Without an entry or template id the layout stays empty and no receiver is registered,
        // which is why unRegisterReceiver checks for null.
        if(mMessageFlowEntry != null && null != mMessageFlowEntry.getTemplateId()){
            initView();
            initData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(mMessageFlowEntry !=null){
            outState.putParcelable("messageFlowEntry",mMessageFlowEntry);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initView's getIntent() read the structure level from this new intent
        // instead of the launching one.
        setIntent(intent);
        MessageFlowEntry messageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
        if(messageFlowEntry != null && null != messageFlowEntry.getTemplateId()){
            mMessageFlowEntry = messageFlowEntry;
            // initData is not called here, so no second receiver is registered for the new entry.
            initView();
        }
    }

    private void initData() {
        registerReceiver();
    }

    private void initView() {
        // ContextCompat.getColor turns the theme's color resource id into a color int.
        int titleBcgResId = ContextCompat.getColor(this,SubscriptionManager.getInstance().getThemeConfig().getTitleColor());
        mBinding.layoutTitleWhite.layoutTitle.setBackgroundColor(titleBcgResId);
        mBinding.layoutTitleWhite.tvTitleName.setText(mMessageFlowEntry.getTitle());
        // Null when the activity was opened through the two-argument start.
        StructureLevel messageStructureEntr  = getIntent().getParcelableExtra("messageStructureEntry");
        //模板类型为 8 时展示更多选项
        if(mMessageFlowEntry.getTemplateId().intValue() == 8){
            Drawable drawable = ContextCompat.getDrawable(this,SubscriptionManager.getInstance().getThemeConfig().getTitleMoreIcon());
            // setCompoundDrawables draws only within the bounds already set on the drawable, so
            // they are sized to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.layoutTitleWhite.tvTitleMore.setCompoundDrawables(null, null, drawable, null);
            // Only template 8 gets a fragment. For other templates any earlier fragment is removed
            // and the field is null.
            mMessageConversionBaseFragment = SubscriptionFragment.newInstance();
        }else {//默认不显示更多
            mBinding.layoutTitleWhite.tvTitleMore.setVisibility(View.INVISIBLE);
            if (mMessageConversionBaseFragment != null) {
                // On the first initView the field is still null, so this removal only happens when
                // onNewIntent switches from a template 8 entry to another template.
                getSupportFragmentManager().beginTransaction().remove(mMessageConversionBaseFragment).commit();
                mMessageConversionBaseFragment = null;
            }
        }
        if (mMessageConversionBaseFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("messageFlowEntry", mMessageFlowEntry);
            bundle.putParcelable("messageStructureEntry", messageStructureEntr);
            mMessageConversionBaseFragment.setArguments(bundle);
            // replace swaps whatever is in R.id.content, so repeated template 8 rebuilds keep a
            // single fragment there.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, mMessageConversionBaseFragment).commit();
        }

        mBinding.layoutTitleWhite.tvTitleBack.setOnClickListener((v) -> onBackPressed());

        // Captured once per initView: with a structure level present its level id is passed to the
        // event handler, otherwise the entry's level id.
        final String conversationIdForClickAction = messageStructureEntr == null?mMessageFlowEntry.getLevelId(): messageStructureEntr.getLevelId();
        mBinding.layoutTitleWhite.tvTitleMore.setOnClickListener(v -> {
            // With no event handler set, taps on the more button do nothing.
            if(null != SubscriptionManager.getInstance().getEventHandler()){
                SubscriptionManager.getInstance().getEventHandler().handleCardAction(this,conversationIdForClickAction);
            }
        });
        // Checked after the template branch, so a disabled theme switch hides the more button even
        // for template 8.
        if(!SubscriptionManager.getInstance().getThemeConfig().getTitleMoreEnable()) {
            mBinding.layoutTitleWhite.tvTitleMore.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the inherited back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }
    private DataChangeReceiver mDataChangeReceiver;

    /**
     * Reached only through initData, that is once from onCreate with a valid entry.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("yaoyi_broadcast_action_syn_conversation_change");
        mDataChangeReceiver = new DataChangeReceiver();
        registerReceiver(mDataChangeReceiver,intentFilter);
    }
    private void unRegisterReceiver() {
        // 接收器只在数据有效时注册
        if (mDataChangeReceiver != null) {
            unregisterReceiver(mDataChangeReceiver);
        }
    }
    private class DataChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "yaoyi_broadcast_action_syn_conversation_change":
                    String[] changedConversationIds = intent.getStringArrayExtra("key_conversation_changed_ids");
                    for (String changedConversationId : changedConversationIds){
                        L.i(TAG,"changedConversationId:"+changedConversationId);
                        // Matches against the entry's level id, not the structure level id used by
                        // the more button; e.g. ids {"a","b"} with level id "b" triggers one
                        // onUpdate, and a repeated id would trigger it again.
                        if(mMessageConversionBaseFragment != null && mMessageFlowEntry.getLevelId().equals(changedConversationId)){
                            mMessageConversionBaseFragment.onUpdate();
                        }
                    }
                    break;
            }
        }
    }
}
