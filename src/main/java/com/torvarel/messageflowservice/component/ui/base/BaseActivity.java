package com.torvarel.messageflowservice.component.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torvarel.messageflowservice.component.MessageFlowActivityManager;

/**
 * 消息流页面基类
 */
public class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageFlowActivityManager.getInstance().put(this);
    }

    @Override
    protected void onDestroy() {
        MessageFlowActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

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
