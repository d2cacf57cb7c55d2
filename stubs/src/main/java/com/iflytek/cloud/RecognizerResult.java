// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not on Maven Central): a dictation result as JSON ({"sn","ls","ws":[{"cw":[{"w"}]}]}).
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
