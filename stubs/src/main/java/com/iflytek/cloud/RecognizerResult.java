// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here. A dictation result as JSON ({"sn","ls","ws":[{"cw":[{"w"}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}
