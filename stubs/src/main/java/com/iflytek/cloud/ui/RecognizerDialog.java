// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here. The listening dialog; while shown it takes the words handed to SpeechRecognizer.speak().
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {

    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        SpeechRecognizer.setShownDialog(this);
    }

    /** Called with what was said; the dialog closes after the last result. */
    public void deliver(RecognizerResult result) {
        if (mListener != null) {
            mListener.onResult(result, true);
        }
    }
}
