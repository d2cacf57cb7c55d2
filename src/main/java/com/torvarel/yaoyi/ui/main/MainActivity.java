/*
 * Hosts the three main pages in a MainViewPager with a row of three tabs; mTabs, mTabLayouts and
 * mTabTexts all use the TAB_ indexes. setUpData builds the fragments and the adapter, registers
 * MainReceiver and then picks the starting tab. selectTab keeps the pager page and the tab
 * selection in step. MainReceiver turns broadcasts into fragment refreshes, tab badges or a forced
 * logout that ends the screen, and it is unregistered in onDestroy.
 */
package com.torvarel.yaoyi.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;
import com.torvarel.messageflow.tools.Constants;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MainViewPagerAdapter;
import com.torvarel.yaoyi.tools.AppConstants;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.views.MainTabLayout;
import com.torvarel.yaoyi.views.MainViewPager;

import java.util.ArrayList;

/**
 * 主界面：消息、工作、我的三个标签页，并接收刷新这些页面的广播
 */
public class MainActivity extends BaseActivity {

    /**
     * Each index is both a pager position and an array index, so it must match the order in which
     * setUpData adds the fragments.
     */
    static final int TAB_YAOYI = 0;
    static final int TAB_WORK = 1;
    static final int TAB_MY = 2;

    MainViewPager mViewPager;
    MainTabLayout[] mTabs = new MainTabLayout[3];
    View[] mTabLayouts = new View[3];
    TextView[] mTabTexts = new TextView[3];

    YaoyiFragment yaoyiFragment;
    WorkFragment workFragment;
    MyFragment myFragment;
    MainReceiver mReceiver;

    @Override
    public int setUpView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mViewPager = (MainViewPager) findViewById(R.id.main_viewpager);
        mTabLayouts[TAB_YAOYI] = findViewById(R.id.tab_yaoyi);
        mTabLayouts[TAB_WORK] = findViewById(R.id.tab_work);
        mTabLayouts[TAB_MY] = findViewById(R.id.tab_my);
        mTabs[TAB_YAOYI] = (MainTabLayout) findViewById(R.id.mtl_yaoyi);
        mTabs[TAB_WORK] = (MainTabLayout) findViewById(R.id.mtl_work);
        mTabs[TAB_MY] = (MainTabLayout) findViewById(R.id.mtl_my);
        mTabTexts[TAB_YAOYI] = (TextView) findViewById(R.id.tv_tab_yaoyi);
        mTabTexts[TAB_WORK] = (TextView) findViewById(R.id.tv_tab_work);
        mTabTexts[TAB_MY] = (TextView) findViewById(R.id.tv_tab_my);
        mTabTexts[TAB_YAOYI].setText(AppConstants.FRAGMENT_PAGE_NAME_YAOYI);
        mTabTexts[TAB_WORK].setText(AppConstants.FRAGMENT_PAGE_NAME_WORK);
        mTabTexts[TAB_MY].setText(AppConstants.FRAGMENT_PAGE_NAME_MY);
        for (int i = 0; i < mTabLayouts.length; i++) {
            // The listener needs a final copy because i keeps changing; each tab captures its own
            // index.
            final int index = i;
            mTabLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        yaoyiFragment = YaoyiFragment.newInstance();
        workFragment = WorkFragment.newInstance();
        myFragment = MyFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(yaoyiFragment);
        fragments.add(workFragment);
        fragments.add(myFragment);
        mViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps all three pages alive, so the broadcasts below always reach a created fragment.
        mViewPager.setOffscreenPageLimit(2);
        registerMainReceiver();
        // The screen starts on the work tab when main_medical_discount is true and on the message
        // tab otherwise.
        selectTab(getIntent().getBooleanExtra("main_medical_discount", false) ? TAB_WORK : TAB_YAOYI);
    }

    /**
     * PaySuccessActivity and H5EventDispatcher bring this screen back (CLEAR_TOP) with
     * main_medical_discount; the purchase entries are on the work tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls see the new extras.
        setIntent(intent);
        if (intent.getBooleanExtra("main_medical_discount", false)) {
            selectTab(TAB_WORK);
        }
    }

    public void selectTab(int index) {
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(index, false);
        for (int i = 0; i < mTabLayouts.length; i++) {
            // Only the chosen tab's layout is marked selected; all the others are cleared.
            mTabLayouts[i].setSelected(i == index);
        }
        // Reloads user info only once the fragment is attached, so calls made before the pager has
        // created it are skipped.
        if (index == TAB_MY && myFragment.isAdded()) {
            myFragment.reloadUserInfo();
        }
    }

    /**
     * Shows the unread count of the message flow on the message tab; entries counted as dots
     * (the order flow) only show a dot.
     */
    private void updateUnReadTips() {
        MessageFlowUnReadCount unRead = MessageFlowManager.getInstance().getUnReadCount4MessageFlowEntry();
        int dots = 0;
        // Adds up the dot counts, taking a null count as 0.
        for (Integer count : unRead.getDotMap().values()) {
            dots += count == null ? 0 : count;
        }
        int total = unRead.getTotalUnReadCount();
        // A number takes precedence over a dot. A total of 5 shows "5" and 120 shows "99+"; a
        // total of 0 with 2 dots shows a dot; 0 and 0 hide the badge.
        if (total > 0) {
            mTabs[TAB_YAOYI].showNum(total > 99 ? "99+" : String.valueOf(total));
        } else if (dots > 0) {
            mTabs[TAB_YAOYI].showDot();
        } else {
            mTabs[TAB_YAOYI].hideTips();
        }
    }

    /**
     * Only the actions added here reach onReceive.
     */
    private void registerMainReceiver() {
        mReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BROADCAST_ACTION_NETWORK_CHANGE);
        filter.addAction(AppConstants.BROADCAST_ACTION_LOAD_USER_INFO_COMPLETE);
        filter.addAction(AppConstants.BROADCAST_ACTION_SYN_CONVERSION_NO_COMPLETED);
        filter.addAction(AppConstants.BROADCAST_ACTION_SYN_DATA_COMPLETED);
        filter.addAction(AppConstants.BROADCAST_ACTION_APP_UPDATE_AVAILABLE);
        filter.addAction(AppConstants.BROADCAST_ACTION_IM_KICK_OUT);
        filter.addAction(Constants.BROADCAST_ACTION_KICK_OUT);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // mReceiver is still null when setUpData never ran, and unregistering an unregistered
        // receiver would throw.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.BROADCAST_ACTION_NETWORK_CHANGE.equals(action)) {
                // Each fragment call is guarded by isAdded, so a broadcast that arrives before the
                // fragment is attached is ignored.
                if (yaoyiFragment.isAdded()) {
                    yaoyiFragment.changeNetStateView();
                }
            } else if (AppConstants.BROADCAST_ACTION_SYN_DATA_COMPLETED.equals(action)
                    || AppConstants.BROADCAST_ACTION_SYN_CONVERSION_NO_COMPLETED.equals(action)) {
                if (yaoyiFragment.isAdded()) {
                    yaoyiFragment.updateListView();
                }
                updateUnReadTips();
            } else if (AppConstants.BROADCAST_ACTION_LOAD_USER_INFO_COMPLETE.equals(action)) {
                // The bound organisation changed: its work modules may differ.
                if (workFragment.isAdded()) {
                    workFragment.updateData();
                }
            } else if (AppConstants.BROADCAST_ACTION_APP_UPDATE_AVAILABLE.equals(action)) {
                // Marks the My tab with a dot; nothing in this class clears it.
                mTabs[TAB_MY].showDot();
            } else if (AppConstants.BROADCAST_ACTION_IM_KICK_OUT.equals(action) || Constants.BROADCAST_ACTION_KICK_OUT.equals(action)) {
                // Either kick-out action logs the user out through AppUtil and then ends this
                // screen.
                AppUtil.kickOut(MainActivity.this, api);
                finish();
            }
        }
    }
}
