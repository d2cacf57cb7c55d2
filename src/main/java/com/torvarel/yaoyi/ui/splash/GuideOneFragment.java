/*
 * Supplies the layout for the first guide page and needs no data setup; newInstance just calls the
 * no-argument constructor.
 */
package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseFragment;

public class GuideOneFragment extends BaseFragment {

	public static GuideOneFragment newInstance() {
		GuideOneFragment fragment = new GuideOneFragment();
		return fragment;
	}

	@Override
	public int setUpView() {
		return R.layout.fragment_guide_one;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
	}

}
