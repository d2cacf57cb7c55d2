/*
 * Gives the three setup hooks of DefaultBaseActivity empty bodies, with a layout id of 0. It also
 * holds a package-visible adapter field that starts as null.
 */
package com.torvarel.qrcodescan.ui;

import android.os.Bundle;

import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.DefaultBaseAdapter;

public class BaseActivity extends DefaultBaseActivity {

    DefaultBaseAdapter adapter = null;

    @Override
    public int setUpView() {
        return 0;
    }

    @Override
    public void setTitleText() {

    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

    }

}
