/*
 * Shows four guide pages in a pager tied to a page indicator. setUpData builds the four fragments
 * in a fixed order and hands them to a pager adapter. It then attaches the indicator to the pager
 * and hides the indicator while the last page is selected.
 */
package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torvarel.viewpagerlib.PageIndicator;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MainViewPagerAdapter;
import com.torvarel.yaoyi.ui.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
	@Bind(R.id.tv_title_name)	
	TextView tvTitleName;
	
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	
	@Bind(R.id.indicator)
	PageIndicator indicator;
	
	/**
	 * Holds the guide fragments in display order; the adapter gets this list, so a fragment's
	 * index here is its pager position.
	 */
	private ArrayList<Fragment> fragments;

	@Override
	public int setUpView() {
		return R.layout.activity_guide;
	}

	@Override
	public void setTitleText() {
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
		fragments = new ArrayList<Fragment>();
		GuideOneFragment guideOneFragment = GuideOneFragment.newInstance();
		GuideTwoFragment guideTwoFragment = GuideTwoFragment.newInstance();
		GuideThreeFragment guideThreeFragment = GuideThreeFragment.newInstance();
		GuideFourFragment guideFourFragment = GuideFourFragment.newInstance();
		
		fragments.add(guideOneFragment);
		fragments.add(guideTwoFragment);
		fragments.add(guideThreeFragment);
		fragments.add(guideFourFragment);
		MainViewPagerAdapter pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewpager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewpager);
		// The literal 3 in onPageSelected is the index of the fourth and last fragment added
		// above, so adding or reordering pages means changing it too.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// hide the indicator on the last guide page
				if(position == 3) {
					indicator.setVisibility(View.GONE);
				} else {
					indicator.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

}
