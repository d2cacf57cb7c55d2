// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognition runs on iFlytek's speech engine, reached under the app's iFlytek app id, and the SDK is not available here. No engine runs: the words handed to speak() are taken as what the user said and go to the listening recogniser's (or the shown dialog's) callbacks as a dictation result.
package com.iflytek.cloud;

import android.content.Context;

import com.iflytek.cloud.ui.RecognizerDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static SpeechRecognizer sRecognizer;
    private static RecognizerDialog sShownDialog;

    private RecognizerListener mListener;
    private int mSn;

    private SpeechRecognizer() {
    }

    /** Null until SpeechUtility.createUtility has run, as with the real SDK. */
    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (sRecognizer == null) {
            sRecognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            listener.onInit(0);
        }
        return sRecognizer;
    }

    /** There is no engine to tune: every parameter is accepted and has no effect. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        mListener = listener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        return mListener != null;
    }

    public void stopListening() {
        RecognizerListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onEndOfSpeech();
        }
    }

    public void cancel() {
        mListener = null;
    }

    public boolean destroy() {
        mListener = null;
        synchronized (SpeechRecognizer.class) {
            if (sRecognizer == this) {
                sRecognizer = null;
            }
        }
        return true;
    }

    /** Set by RecognizerDialog while it is shown. */
    public static void setShownDialog(RecognizerDialog dialog) {
        sShownDialog = dialog;
    }

    /**
     * The user says words: the listening recogniser, else the shown dialog, gets them as the last
     * result of its session. Returns false when nothing is listening.
     */
    public static boolean speak(String words) {
        SpeechRecognizer recognizer = sRecognizer;
        if (recognizer != null && recognizer.mListener != null) {
            RecognizerListener listener = recognizer.mListener;
            recognizer.mListener = null;
            listener.onVolumeChanged(words.length(), new byte[0]);
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(recognizer.toResult(words)), true);
            return true;
        }
        RecognizerDialog dialog = sShownDialog;
        if (dialog != null) {
            sShownDialog = null;
            dialog.deliver(new RecognizerResult(toResult(1, words)));
            return true;
        }
        return false;
    }

    private String toResult(String words) {
        return toResult(++mSn, words);
    }

    private static String toResult(int sn, String words) {
        try {
            JSONObject result = new JSONObject();
            result.put("sn", sn);
            result.put("ls", true);
            JSONArray ws = new JSONArray();
            for (String word : words.split(" ")) {
                if (word.isEmpty()) {
                    continue;
                }
                JSONArray cw = new JSONArray();
                cw.put(new JSONObject().put("w", word).put("sc", 0));
                ws.put(new JSONObject().put("cw", cw));
            }
            result.put("ws", ws);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
