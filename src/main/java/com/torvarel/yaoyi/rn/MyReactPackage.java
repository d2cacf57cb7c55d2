/*
 * Registers this package's native modules with React Native and adds no JavaScript modules or view
 * managers. Each call to createNativeModules builds fresh instances that share the given context.
 */
package com.torvarel.yaoyi.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        //加入自定义的NativeModule
        List<NativeModule> modules = new ArrayList<>();
        // JavaScript reaches each module by the name its getName returns, not by its class name.
        modules.add(new AppIntentModule(reactContext));
        modules.add(new PreferenceModule(reactContext));
        modules.add(new RNGlobalBridge(reactContext));
        modules.add(new RNGlobalConstants(reactContext));
        modules.add(new RNAppBridge(reactContext));

        return modules;
    }

    //不添加JS模块
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // An empty list means this package declares no JS-side modules.
        return Collections.emptyList();
    }

    //不添加自定义组件
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
