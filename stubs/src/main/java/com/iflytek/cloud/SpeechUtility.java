// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here. The SDK's start-up; recognisers can be created only after createUtility.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /** Starts the SDK with "appid=..." style parameters. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }
}
