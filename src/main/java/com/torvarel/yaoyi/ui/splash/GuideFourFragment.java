package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseFragment;

public class GuideFourFragment extends BaseFragment {

	/**
	 * Takes no arguments; the page's content comes only from its layout.
	 */
	public static GuideFourFragment newInstance() {
		GuideFourFragment fragment = new GuideFourFragment();
		return fragment;
	}

	@Override
	public int setUpView() {
		return R.layout.fragment_guide_four;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
	}

}
