/*
 * Supplies the layout for the third guide page and needs no data setup; newInstance just calls the
 * no-argument constructor.
 */
package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseFragment;

public class GuideThreeFragment extends BaseFragment {

	public static GuideThreeFragment newInstance() {
		GuideThreeFragment fragment = new GuideThreeFragment();
		return fragment;
	}

	@Override
	public int setUpView() {
		return R.layout.fragment_guide_three;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
	}

}
