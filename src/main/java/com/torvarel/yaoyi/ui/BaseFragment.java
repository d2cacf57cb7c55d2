/*
 * Gives every fragment subclass the shared API handle by copying the application's static api
 * field when the fragment is created.
 */
package com.torvarel.yaoyi.ui;

import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseFragment;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyibaseLib.common.API;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends DefaultBaseFragment {


	public API api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		api = YaoyiApplication.api;
		super.onCreate(savedInstanceState);
	}




}
