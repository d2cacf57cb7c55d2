/*
 * Lets JavaScript store and read string preferences through PreferenceUtil. Reads return their
 * result through callbacks, while writes return nothing.
 */
package com.torvarel.yaoyi.rn;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.torvarel.tools.PreferenceUtil;

public class PreferenceModule extends ReactContextBaseJavaModule {

    public PreferenceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript sees this module as "PreferenceUtil", not as its class name.
        return "PreferenceUtil";
    }

    @ReactMethod
    public void putString(String key, String value) {
        PreferenceUtil.putString(key, value);
    }

    @ReactMethod
    public void getString(String key, Callback successBack, Callback errorBack) {
        try {
            // Any exception from the lookup is passed to errorBack as its message, and successBack
            // is then never called.
            String value = PreferenceUtil.getString(key);
            successBack.invoke(value);
        } catch (Exception e) {
            errorBack.invoke(e.getMessage());
        }
    }

}
