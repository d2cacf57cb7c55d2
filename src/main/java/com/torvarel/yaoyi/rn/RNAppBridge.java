/*
 * Opens two native screens from JavaScript, the voice search page and the scan page. Each method
 * does nothing when no activity is current.
 */
package com.torvarel.yaoyi.rn;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.torvarel.yaoyi.ebusiness.ui.scan.ScanResultActivity;
import com.torvarel.yaoyi.xunfei.XunFeiSearchActivity;

/**
 * RN 调用的原生页面入口
 */
public class RNAppBridge extends ReactContextBaseJavaModule {

    public RNAppBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAppBridge";
    }

    /**
     * 语音搜索
     */
    @ReactMethod
    public void openVoiceRecordPage(String param) {
        // The param argument is ignored. The current activity is fetched again for each use
        // instead of being held in a local variable.
        if (getCurrentActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getCurrentActivity(), XunFeiSearchActivity.class);
            getCurrentActivity().startActivity(intent);
        }
    }
	
	/**
     * 扫一扫
     */
    @ReactMethod
    public void openScanPage(String param) {
        if (getCurrentActivity() != null) {
            Intent intent = new Intent();
            // The scan page receives action_type "type_scan", while the voice page gets a plain
            // intent with no extras.
            intent.putExtra("action_type", "type_scan");
            intent.setClass(getCurrentActivity(), ScanResultActivity.class);
            getCurrentActivity().startActivity(intent);
        }
    }

}
