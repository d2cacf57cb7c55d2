// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not on Maven Central): the listening dialog; while shown it takes the words handed to SpeechRecognizer.speak().
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {

    private RecognizerDialogListener mListener;
    private boolean mShowing;

    public RecognizerDialog(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        mShowing = true;
        SpeechRecognizer.setShownDialog(this);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        mShowing = false;
        SpeechRecognizer.setShownDialog(null);
    }

    /** Called with what was said; the dialog closes after the last result. */
    public void deliver(RecognizerResult result) {
        mShowing = false;
        if (mListener != null) {
            mListener.onResult(result, true);
        }
    }
}
