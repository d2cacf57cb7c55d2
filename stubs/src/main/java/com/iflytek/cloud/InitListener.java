// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
