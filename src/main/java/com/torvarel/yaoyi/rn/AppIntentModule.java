/*
 * Exposes four JavaScript-callable methods on the current Android activity: starting an activity
 * by class name, routing to a URL, passing the activity's "data" intent extra back through
 * callbacks, and finishing the activity. Each call looks up the current activity again at that
 * moment, so results depend on which screen is in front.
 */
package com.torvarel.yaoyi.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

@SuppressWarnings("unused")
@Deprecated
public class AppIntentModule extends ReactContextBaseJavaModule {

    public AppIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return  "AppIntentModule";
    }

    /**
     * Resolves the class by reflection. Any failure, such as an unknown class name, is rethrown as
     * a JS argument error carrying the original message. When no activity is current, nothing
     * happens and no error is raised. The raw params string travels under the extra key "params".
     */
    @ReactMethod
    public void startActivityFromJS(String targetClass, String params) {
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Class<?> clazz = Class.forName(targetClass);
                Intent intent = new Intent(currentActivity, clazz);
                intent.putExtra("params", params);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void startRouterFromJS(String url, String params) {
        // A null or empty url only shows a short toast and returns before any routing happens.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getReactApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        // Params are attached only when non-empty, under the key "parameter", which differs from
        // the "params" key used by startActivityFromJS.
        if (!TextUtils.isEmpty(params)) {
            bundle.putString("parameter", params);
            Router.build(url).with(bundle).go(getCurrentActivity());
        } else {
            Router.build(url).go(getCurrentActivity());
        }
    }

    @ReactMethod
    public void dataToJS(Callback successBack, Callback errorBack) {
        try {
            Activity currentActivity = getCurrentActivity();
            // A null current activity throws here, and the catch turns that into an errorBack call
            // with the exception message. A missing or empty extra sends a fixed placeholder
            // string to successBack instead.
            String data = currentActivity.getIntent().getStringExtra("data");
            if (TextUtils.isEmpty(data)) {
                data = "没有数据";
            }
            successBack.invoke(data);
        } catch (Exception e) {
            errorBack.invoke(e.getMessage());
        }
    }

    @ReactMethod
    public void finishSelf() {
        Activity currentActivity = getCurrentActivity();
        // Skipping activities that are already finishing avoids a second finish call.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
    }
}
