/*
 * Wraps a speech recognizer for dictation bound to one Activity. init registers the app id;
 * initXunFeiRecognizerDialog or initXunFeiRecognizerNormal then builds the listeners and the
 * recognizer, plus a RecognizerDialog in dialog mode. showVoiceRecogniseDialog or
 * startVoiceRecognise resets the accumulated text, applies parameters read from preferences, and
 * starts a session. With the default listeners, each partial result goes through printResult,
 * which merges results by their sn and mirrors the joined text into an optional TextView.
 * releaseXunFie drops the recognizer, the dialog and the Activity, so an init call must come
 * before the next session.
 */
package com.torvarel.yaoyi.xunfei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：讯飞语音样例
 *
 */
public class XunFeiVoiceAdapter {
    // 语音识别对象
    private SpeechRecognizer mIat;
    // 语音识别对话框
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Built again on every recognizer init; used only when a caller passes no listener of its own.
     */
    private RecognizerListener mRecognizerListener;
    private RecognizerDialogListener mRecognizerDialogListener;
    private InitListener mInitListener;

    /**
     * Set by initXunFeiRecognizer and cleared by releaseXunFie; while it is null, showTip does
     * nothing.
     */
    private Activity mActivity;
    /**
     * Holds the last startListening code; any nonzero value is reported as a tip.
     */
    private int ret = 0; // 函数调用返回值

    /**
     * Created lazily by getInstance; the public constructor still lets other instances exist
     * alongside it.
     */
    private static XunFeiVoiceAdapter INSTANCE;
    private final String TAG = "xunfei";
    ApkInstaller mInstaller;
    /**
     * Replaced, possibly with null, on every show or start call; printResult writes the merged
     * text here.
     */
    private TextView mRecogniseTextTipView;

    public XunFeiVoiceAdapter() {

    }

    /**
     * Synchronized so that two threads making the first call at once get the same instance.
     */
    public static synchronized XunFeiVoiceAdapter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new XunFeiVoiceAdapter();
        }
        return INSTANCE;
    }

    /**
     * 讯飞初始化
     */
    public void init(Context context) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.app_id));
    }

    /**
     * Must run before the recognizer and dialog are created, because both receive mInitListener.
     */
    private void initXunFeiListener() {
        mInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                L.d(TAG, "SpeechRecognizer init() code = " + code);
                // A code of 0 means success; any other code is shown as a toast.
                if (code != 0) {
                    showTip("初始化失败，错误码：" + code);
                }
            }
        };

        // 识别监听器。
        mRecognizerListener = new RecognizerListener() {

            @Override
            public void onBeginOfSpeech() {
                // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
                showTip("开始说话");
            }

            @Override
            public void onError(SpeechError error) {
                showTip(error.getPlainDescription(true));
            }

            @Override
            public void onEndOfSpeech() {
                // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
                showTip("结束说话");
            }

            // Every result, including the last one, goes to printResult; isLast is ignored.
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                Log.d(TAG, results.getResultString());
                printResult(results);
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                L.d(TAG, "当前正在说话，音量大小：" + volume);
                Log.d(TAG, "返回音频数据：" + data.length);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        mRecognizerDialogListener = new RecognizerDialogListener() {

            // Same merge path as the plain listener, so dialog results also update the tip view.
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                printResult(result);
            }

            /**
             * 识别回调错误
             */
            @Override
            public void onError(SpeechError error) {
                showTip(error.getPlainDescription(true));
            }

        };
    }

    /**
     * 结果打印
     */
    public String printResult(RecognizerResult results) {
        // The result string is parsed twice: once here for the text, and again below for the sn
        // field.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString does not throw when sn is missing; if the JSON itself fails to parse, sn
            // stays null.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Merges by sn in a LinkedHashMap. Example: sn 1 gives "今天" and sn 2 gives "天气", so the
        // output is "今天天气". A repeated sn replaces its text in place and keeps its original
        // position.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (mRecogniseTextTipView != null) {
            mRecogniseTextTipView.setText(resultBuffer.toString());
            // For an EditText, the cursor is moved to the end of the new text.
            if (mRecogniseTextTipView instanceof EditText) {
                // 光标在最后
                ((EditText) mRecogniseTextTipView).setSelection(mRecogniseTextTipView.length());
            }
        }
        return resultBuffer.toString();
    }

    /**
     * 初始化Dialog
     */
    public void initXunFeiRecognizerDialog(Activity activity) {
        initXunFeiRecognizer(activity, true);
    }

    /**
     * 初始化普通
     */
    public void initXunFeiRecognizerNormal(Activity activity) {
        initXunFeiRecognizer(activity, false);
    }

    /**
     * 初始化讯飞 语音识别
     */
    private void initXunFeiRecognizer(Activity activity, boolean isNeedShowDialog) {
        L.d(TAG, "int xun fei");
        // Stored before the null check, so passing null clears a previous Activity and silences
        // later tips.
        mActivity = activity;
        if (mActivity == null) {
            showTip("activity is null");
            return;
        }

        initXunFeiListener();

        // 创建语音识别对象
        mIat = SpeechRecognizer.createRecognizer(activity, mInitListener);
        // Only dialog mode builds a RecognizerDialog, and showVoiceRecogniseDialog depends on it.
        if (isNeedShowDialog) {
            mIatDialog = new RecognizerDialog(activity, mInitListener);
        }
        mInstaller = new ApkInstaller(activity);
    }

    private void showTip(final String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();

        }
    }

    public void showVoiceRecogniseDialog() {
        showVoiceRecogniseDialog(null, null);
    }

    /**
     * A caller-supplied listener replaces mRecognizerDialogListener, so printResult and the
     * tip-view update run only when none is passed.
     */
    public void showVoiceRecogniseDialog(TextView tipView, RecognizerDialogListener recognizerDialogListener) {
        L.d(TAG, "showVoiceRecogniseDialog ...");
        mRecogniseTextTipView = tipView;
        if (!voiceRcogniseCheck()) {
            return;
        }

        // 开始听写
        if (mRecogniseTextTipView != null) {
            mRecogniseTextTipView.setText(null);
        }

        // Cleared so that a new session does not append to the previous session's text.
        mIatResults.clear();
        // 设置参数
        setParam();
        if (recognizerDialogListener != null) {
            mIatDialog.setListener(recognizerDialogListener);
        } else {
            mIatDialog.setListener(mRecognizerDialogListener);
        }
        // 显示听写对话框
        mIatDialog.show();

        // The tip is shown after the dialog, so it appears over it.
        showTip(mActivity.getString(R.string.text_begin));
    }

    public void startVoiceRecognise() {
        startVoiceRecognise(null, null);
    }

    /**
     * As with the dialog path, a caller's listener bypasses printResult and the tip view.
     */
    public void startVoiceRecognise(TextView tipView, RecognizerListener recognizerListener) {
        L.d(TAG, "startVoiceRecognise ...");
        mRecogniseTextTipView = tipView;
        if (!voiceRcogniseCheck()) {
            return;
        }

        // 开始听写
        if (mRecogniseTextTipView != null) {
            mRecogniseTextTipView.setText(null);
        }

        mIatResults.clear();
        // 设置参数
        setParam();
        if (recognizerListener != null) {
            ret = mIat.startListening(recognizerListener);
        } else {
            ret = mIat.startListening(mRecognizerListener);
        }
        // A nonzero code means listening did not start; the result map and the view stay cleared.
        if (ret != 0) {
            showTip("听写失败,错误码：" + ret);
        }
    }

    /**
     * 停止语音识别
     */
    public void stopVoiceRecognise() {
        L.d(TAG, "stopVoiceRecognise ...");
        // Stops only an active session; with no recognizer, or when it is idle, the call does
        // nothing.
        if (mIat != null && mIat.isListening()) {
            mIat.stopListening();
        }
    }

    /**
     * Checks only that a recognizer exists; it is null before init and after releaseXunFie.
     */
    private boolean voiceRcogniseCheck() {
        boolean isReady = true;
        if (mIat == null) {
            // 创建识别对象失败
            showTip("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            isReady = false;
        }
        return isReady;
    }

    /**
     * Passing null for "params" resets earlier settings before each value is set again. Language
     * rule: the preference "en_us" sets language en_us with no accent; any other value, such as
     * the default "mandarin", sets zh_cn with that value as the accent.
     */
    private void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        String lag = PreferenceUtil.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        mIat.setParameter("domain", "iat");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", PreferenceUtil.getString("iat_vadbos_preference", "5000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", PreferenceUtil.getString("iat_vadeos_preference", "5000"));

        // 设置标点符号:设置是否返回标点符号
        mIat.setParameter("asr_ptt", PreferenceUtil.getString("iat_punc_preference", "0"));

        // 设置音频保存路径:保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");


    }

    /**
     * 释放语音识别
     */
    public void releaseXunFie() {
        // 退出时释放连接
        if (mIat != null) {
            // Cancels any session before destroying; setting mIat to null makes voiceRcogniseCheck
            // fail until the next init.
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        mIatDialog = null;
        mInstaller = null;
        mRecogniseTextTipView = null;
        mActivity = null;
    }
}
