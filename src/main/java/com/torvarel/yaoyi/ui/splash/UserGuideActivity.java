/*
 * Pages through four full-screen background images and offers a button that continues to the login
 * screen. setUpData builds one plain View per entry in mBgIds and hands them to UserGuideAdapter.
 * It shows the button only while the last page is selected. Destroying the screen passes false to
 * AppUtil.setShowGuide.
 */
package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.UserGuideAdapter;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 用户引导页
 */
public class UserGuideActivity extends BaseActivity {

    /**
     * The page count follows this array's length, and its last index decides when the go button
     * appears.
     */
    private static final int[] mBgIds = {
            R.mipmap.bg_user_guide_1,
            R.mipmap.bg_user_guide_2,
            R.mipmap.bg_user_guide_3,
            R.mipmap.bg_user_guide_4,
    };

    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.btn_go)
    Button mGo;

    @Override
    public int setUpView() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        List<View> pagerViews = new ArrayList<>();
        for (int i = 0; i < mBgIds.length; i++) {
            View view = new View(this);
            view.setBackgroundResource(mBgIds[i]);
            pagerViews.add(view);
        }
        UserGuideAdapter adapter = new UserGuideAdapter(pagerViews);
        mViewpager.setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every page attached, so swiping back
        // never rebuilds one.
        mViewpager.setOffscreenPageLimit(3);
        mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(LoginActivity.class, true);
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: four images make index 3 the last page; any other index hides the
                // button.
                if (position == mBgIds.length - 1) {
                    mGo.setVisibility(View.VISIBLE);
                } else {
                    mGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SplashActivity.jump chooses between this guide and login by AppUtil.isShowGuide.
        AppUtil.setShowGuide(false);
    }

}
