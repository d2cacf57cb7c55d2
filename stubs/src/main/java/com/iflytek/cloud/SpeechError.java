// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int mCode;
    private final String mDescription;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
        mDescription = description;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + "(错误码:" + mCode + ")" : mDescription;
    }
}
