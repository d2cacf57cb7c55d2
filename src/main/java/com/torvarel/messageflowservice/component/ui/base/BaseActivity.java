package com.torvarel.messageflowservice.component.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 消息流页面基类
 */
public class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();

    /**
     * A caller's intent keeps its extras; only its target is set. finish closes this screen after
     * starting the next one.
     */
    public void jumpToActivity(Intent intent, Class<? extends Activity> clazz, boolean finish) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, clazz);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }
}
