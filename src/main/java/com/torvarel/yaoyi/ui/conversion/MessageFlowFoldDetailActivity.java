/*
 * Shows one folded message-flow entry. The entry comes from saved state or from the launching
 * intent; it sets the title, and a new list fragment is placed in the content container to list
 * the entry's levels. While the activity lives, a broadcast receiver listens for
 * conversation-change and fold-sync actions and asks the fragment to reload when they apply. A new
 * intent swaps in a new entry, rebuilds the view and fragment, and passes the order-detail jump
 * flag to the fresh fragment.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.util.LogUtil;

public class MessageFlowFoldDetailActivity extends BaseActivity {
    String title;

    @Bind(R.id.tv_title_name)
    TextView    tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView    tvTitleMore;

    /**
     * The entry being shown. It is restored from saved state before super.onCreate, otherwise read
     * from the intent in initView, and the receiver uses it to match changed conversation ids.
     */
    MessageFlowEntry             messageFlowEntry;
    MessageFoldBaseFragment             fragment;
    boolean             needJump2OrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored ahead of super.onCreate so the entry is already set whenever initView runs;
        // initView only reads the intent when the field is still null after this.
        if (savedInstanceState != null){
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
        if (messageFlowEntry == null)
            messageFlowEntry = getIntent().getParcelableExtra("messageFlowEntry");
        // A new list fragment is made on every call, so a call from onNewIntent replaces the
        // previous instance; it is only attached when the entry has a template id.
        fragment = MessageFoldListFragment.newInstance();
        // A null entry, or one without a template id, attaches no fragment and sets no title; the
        // entry's string form is reported to analytics instead.
        if (messageFlowEntry != null && messageFlowEntry.getTemplateId() != null){
            tvTitleName.setText(messageFlowEntry.getTitle());
            // INVISIBLE rather than GONE keeps the space of the more view, so the title row does
            // not shift.
            tvTitleMore.setVisibility(View.INVISIBLE);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, fragment).commit();
            }
        } else {
            MobclickAgent.reportError(this, "View messageFlowEntry detail messageFlowEntry info:" + messageFlowEntry);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-null entry is saved, so in the other case onCreate reads null and initView
        // falls back to the intent.
        if (messageFlowEntry != null)
            outState.putParcelable("messageFlowEntry", messageFlowEntry);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment reads the entry from getIntent(), so the new intent replaces the old one.
        setIntent(intent);
        // The entry from the new intent replaces the current one even when the extra is absent; a
        // null here makes initView read the same intent again and report the error.
        messageFlowEntry = intent.getParcelableExtra("messageFlowEntry");
        needJump2OrderDetail =  intent.getBooleanExtra("needJump2OrderDetail",false);
        LogUtil.i("MessageFlowFoldDetailActivity", "onNewIntent--> messageFlowEntry:" + messageFlowEntry+",needJump2OrderDetail:"+needJump2OrderDetail);
        initView();
        // initView has just built a new fragment; the flag goes into that instance's arguments,
        // which MessageFoldListFragment.setUpData prefers over the intent extra.
        Bundle args = new Bundle();
        args.putBoolean("needJump2OrderDetail", needJump2OrderDetail);
        fragment.setArguments(args);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so broadcasts reach the fragment for the
        // activity's whole life.
        registerReceiver();
    }

    private DataChangeReceiver receiver;
    @Override
    protected void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("yaoyi_broadcast_action_syn_conversation_change");
        filter.addAction("yaoyi_broadcast_action_syn_message_fold_no_completed");
        receiver = new DataChangeReceiver();
        registerReceiver(receiver, filter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(receiver);
    }

    private class DataChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the two registered ones matches no case and is ignored.
            switch (intent.getAction()) {
                case "yaoyi_broadcast_action_syn_conversation_change":
                    String[] changedConversationIds = intent.getStringArrayExtra("key_conversation_changed_ids");
                    // Each changed id is compared with the entry's level id, and the fragment
                    // reloads once per match while attached; for example, ids {"a","b"} with level
                    // id "b" trigger one onUpdate.
                    for (String changedConversationId : changedConversationIds) {
                        LogUtil.i(getTag(), "changedConversationId:"+changedConversationId);
                        if (fragment != null && fragment.isAdded() && messageFlowEntry != null && messageFlowEntry.getLevelId().equals(changedConversationId))
                            fragment.onUpdate();
                    }
                    break;
                case "yaoyi_broadcast_action_syn_message_fold_no_completed":
                    // Fold-sync broadcasts reload whichever entry is shown. The fragment registers
                    // for this same action in its own onCreate, so one broadcast reaches
                    // reloadData through both receivers.
                    if (fragment != null && fragment.isAdded())
                        fragment.onUpdate();
                    break;
            }
        }
    }
}
