/*
 * Supplies the layout for the second guide page and needs no data setup; newInstance just calls
 * the no-argument constructor.
 */
package com.torvarel.yaoyi.ui.splash;

import android.os.Bundle;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ui.BaseFragment;

public class GuideTwoFragment extends BaseFragment {

	public static GuideTwoFragment newInstance() {
		GuideTwoFragment fragment = new GuideTwoFragment();
		return fragment;
	}

	@Override
	public int setUpView() {
		return R.layout.fragment_guide_two;
	}

	@Override
	public void setUpData(Bundle savedInstanceState) {
	}

}
