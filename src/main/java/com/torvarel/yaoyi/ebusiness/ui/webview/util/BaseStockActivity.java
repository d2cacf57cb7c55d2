/*
 * A base activity that registers each instance with the WebViewActivityManager singleton in
 * onCreate and removes it in onDestroy. It reads the area code and user id from preferences,
 * defaulting to 0 (area code "0"). The view setup hooks are empty.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview.util;

import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.basewebview.webview.WebViewActivityManager;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

public class BaseStockActivity extends DefaultBaseActivity {
    /**
     * Both values are read once, when the instance is created, so later preference changes are not
     * seen by this activity.
     */
    public final String areacode = String.valueOf(PreferenceUtil.getInt("torvarelResidenceCode", 0));
    public final int uid = PreferenceUtil.getInt("torvarelUID", 0);

    @Override
    public int setUpView() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewActivityManager.getInstance().put(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewActivityManager.getInstance().remove(this);
    }

}
