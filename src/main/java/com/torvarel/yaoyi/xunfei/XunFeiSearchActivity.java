/*
 * Voice search screen built around one press-and-hold button: a long press starts recognition,
 * releasing stops it, and dragging the finger off the button marks the session as cancelled. The
 * touch code only sets two flags and posts messages. mHandler then runs the start, stop and
 * wave-decay steps on the main thread, and a pending message of the same kind is always replaced
 * rather than stacked. The RecognizerListener acts on each final result. While the button is still
 * held, it appends the text and restarts recognition; otherwise it either searches with all the
 * gathered text or throws it away. If no final result has opened the search first, the decay chain
 * ends in a timed jump that searches with whatever text has built up.
 */
package com.torvarel.yaoyi.xunfei;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.torvarel.appbase.DefaultBaseActivity;
import com.torvarel.appbase.views.SineWave;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.SearchWebViewActivity;

public class XunFeiSearchActivity extends DefaultBaseActivity {
    private final String TAG = "XunFeiSearchActivity";

    /**
     * Upper bound given to the wave in setUpData. onVolumeChanged feeds raw volume levels into the
     * same wave.
     */
    private final int MAX_VOLUME = 30;
    /**
     * Threshold for the decay in MSG_RESET_ANI_VALUE. A reading above it is cut to a third and
     * checked again; a reading at or below it ends the decay at 0.
     */
    private final float RESET_ANI_VALUE_FACTOR = 2f;

    /**
     * Distinct what codes for mHandler. Each step of a session is posted as one of these, so it
     * can be cancelled or replaced before it runs.
     */
    private final int MSG_START_RECOGNISE = 111;
    private final int MSG_STOP_RECOGNISE = 222;
    private final int MSG_RESET_ANI_VALUE = 333;
    private final int MSG_STOP_RECOGNISE_ANI = 444;
    private final int MSG_RECOGNISE_JUMP = 555;

    /**
     * Delays in milliseconds: the stop after a normal release, the pause between the wave reaching
     * 0 and the animation stopping, and the gap between decay steps.
     */
    private final int STOP_DELAY_RECOGNISE_TIME = 250;
    private final int STOP_DELAY_ANI_TIME = 150;
    private final int RESET_DELAY_ANI_TIME = 80;

    @Bind(R.id.press_voice)
    ImageView imageXunFeiVoice;
    @Bind(R.id.recognise_result)
    TextView voiceRecogniseResult;
    @Bind(R.id.voice_wave)
    SineWave mSineWave;
    @Bind(R.id.recognise_tip)
    TextView voiceRecogniseTip;

    /**
     * Text gathered across the successive recognition sessions of one hold. Whether it is empty
     * decides if the begin and error tips appear and if the timed jump searches.
     */
    private StringBuffer mRecogniseResult;
    private RecognizerListener mRecognizerListener;
    private GestureDetectorCompat mDetector;
    /**
     * Set when the finger moves outside the button and cleared on press or on moving back in. A
     * final result that arrives while it is set is discarded.
     */
    private boolean mNeedCancelRecognise;

    /**
     * True once the hold has ended, either through MSG_STOP_RECOGNISE or by the finger leaving the
     * button. While it is false, each final result restarts recognition instead of finishing.
     */
    private boolean isFinishedRecord;
    /**
     * Created on first use and then reused for every move event.
     */
    private Rect mChangeImageBackgroundRect = null;

    @Override
    public int setUpView() {
        return R.layout.activity_xun_fei_search;
    }

    @Override
    public void initView() {
        setTitleText(R.string.str_voice_search);
        hideTitleMore();
        mDetector = new GestureDetectorCompat(this, new GestureDetectorListenerAdapter());

        imageXunFeiVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageXunFeiVoice.setPressed(true);
                        mNeedCancelRecognise = false;
                        isFinishedRecord = false;
                        voiceRecogniseResult.setText(R.string.str_move_out_cancel);
                        break;
                    case MotionEvent.ACTION_UP:
                        imageXunFeiVoice.setPressed(false);
                        voiceRecogniseTip.setText(R.string.str_press_speak);
                        L.d(TAG, "image onTouch up...");
                        // If the result line still shows the hint set on press, nothing was
                        // recognised, so a not-recognised message replaces it.
                        if(getString(R.string.str_move_out_cancel).equals(voiceRecogniseResult.getText())){
                            voiceRecogniseResult.setText(R.string.str_hard_to_recognise);
                        }
                        // A normal release defers the stop by 250 ms and replaces any pending
                        // stop. A cancelled release clears the text, stops the recogniser at once
                        // and starts the wave decay immediately.
                        if(!mNeedCancelRecognise) {
                            if(mHandler.hasMessages(MSG_STOP_RECOGNISE)){
                                mHandler.removeMessages(MSG_STOP_RECOGNISE);
                            }
                            mHandler.sendEmptyMessageDelayed(MSG_STOP_RECOGNISE, STOP_DELAY_RECOGNISE_TIME);
                        }else{
                            voiceRecogniseResult.setText("");
                            XunFeiVoiceAdapter.getInstance().stopVoiceRecognise();
                            resetVoiceRecogniseAni(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getRawX and getRawY are screen coordinates, so they are tested against
                        // the button's on-screen rectangle rather than its local bounds.
                        if(isInChangeImageZone(view, (int)motionEvent.getRawX(), (int)motionEvent.getRawY())){
                            //按住时可音控检测范围
                            mNeedCancelRecognise = false;
                            isFinishedRecord = false;
                            imageXunFeiVoice.setPressed(true);
                        }else{
                            //外边控制不可检测，并取消检测
                            isFinishedRecord = true;
                            mNeedCancelRecognise = true;
                            imageXunFeiVoice.setPressed(false);
                        }
                        break;
                }
                // The detector's result is returned so that the down event counts as consumed, and
                // the detector is also what fires onLongPress.
                return mDetector.onTouchEvent(motionEvent);
            }

        });
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        XunFeiVoiceAdapter.getInstance().initXunFeiRecognizerNormal(this);
        mSineWave.setMaxValue(MAX_VOLUME);
        StatisticsManager.onResume(mContext,"voiceInput","","");
        voiceRecogniseTip.setText(R.string.str_press_speak);
        mRecogniseResult = new StringBuffer();
        mRecognizerListener = new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                mSineWave.setValue(i);
            }

            @Override
            public void onBeginOfSpeech() {
                if(TextUtils.isEmpty(mRecogniseResult.toString())){
                    voiceRecogniseTip.setText(R.string.text_begin);
                }
            }

            @Override
            public void onEndOfSpeech() {
                if(isFinishedRecord){
                    voiceRecogniseTip.setText(R.string.str_up_finish_speak);
                }
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                L.d(TAG, results.getResultString());
                String result = XunFeiVoiceAdapter.getInstance().printResult(results);

                L.d(TAG, "onResult isLast="+isLast+" mNeedCancelRecognise="+mNeedCancelRecognise+" isFinishedRecord="+isFinishedRecord + " result=" + result);
                // Only final results are acted on; partial results are just logged.
                if(isLast){
                    // Still held: keep this segment and start a new session straight away.
                    if(!isFinishedRecord){
                        mRecogniseResult.append(result.trim());
                        startVoiceRecognise();
                    }else {
                        // Finished normally. restoreMsgWithAni clears the queued decay,
                        // stop-animation and jump messages, so the timed jump cannot open the
                        // search a second time.
                        if(!mNeedCancelRecognise) {
                            voiceRecogniseResult.setText(result);
                            mRecogniseResult.append(result.trim());
                            restoreMsgWithAni();
                            gotoSearchWeb(mRecogniseResult.toString());
                        }else{
                            // Cancelled: drop everything gathered so far in this hold.
                            mRecogniseResult = new StringBuffer();
                            voiceRecogniseResult.setText("");
                            L.d(TAG, "onResult cancel result:"+result);
                        }
                    }
                }
            }

            @Override
            public void onError(SpeechError error) {
                // An error only replaces the tip while nothing has been gathered, so a failure in
                // a later session keeps earlier text on screen.
                if(TextUtils.isEmpty(mRecogniseResult.toString())) {
                    voiceRecogniseTip.setText(getString(R.string.str_voice_recognise_error, error.getPlainDescription(true)));
                    voiceRecogniseResult.setText("");
                }
            }

            @Override
            public void onEvent(int i, int i2, int i3, Bundle bundle) {

            }
        };
    }

    /**
     * Any pending start is replaced, so several requests in a row still lead to one start. The
     * actual start runs in handleMessage.
     */
    private void startVoiceRecognise(){
        if (mHandler.hasMessages(MSG_START_RECOGNISE)) {
            mHandler.removeMessages(MSG_START_RECOGNISE);
        }
        mHandler.sendEmptyMessage(MSG_START_RECOGNISE);
    }

    /**
     * Called with false for the first step after a stop and with true by the decay's own repeat
     * steps.
     */
    private void resetVoiceRecogniseAni(boolean needDelayReset){
        if (mHandler.hasMessages(MSG_RESET_ANI_VALUE)) {
            mHandler.removeMessages(MSG_RESET_ANI_VALUE);
        }
        if (needDelayReset){
            mHandler.sendEmptyMessageDelayed(MSG_RESET_ANI_VALUE, RESET_DELAY_ANI_TIME);
        }else {
            mHandler.sendEmptyMessage(MSG_RESET_ANI_VALUE);
        }
    }

    /**
     * Stops the wave and removes every queued decay, stop-animation and jump message. Pending
     * start and stop messages are left in place.
     */
    private void restoreMsgWithAni(){
        mSineWave.stopAni();
        mHandler.removeMessages(MSG_RESET_ANI_VALUE);
        if(mHandler.hasMessages(MSG_STOP_RECOGNISE_ANI)){
            mHandler.removeMessages(MSG_STOP_RECOGNISE_ANI);
        }
        if(mHandler.hasMessages(MSG_RECOGNISE_JUMP)){
            mHandler.removeMessages(MSG_RECOGNISE_JUMP);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_RECOGNISE:
                    voiceRecogniseResult.setText(R.string.str_move_out_cancel);
                    XunFeiVoiceAdapter.getInstance().startVoiceRecognise(null, mRecognizerListener);
                    mSineWave.reUseAni();
                    break;
                case MSG_STOP_RECOGNISE:
                    // The record is marked finished before the stop, so the final result that
                    // follows goes to search or is discarded instead of restarting recognition.
                    isFinishedRecord = true;
                    XunFeiVoiceAdapter.getInstance().stopVoiceRecognise();
                    resetVoiceRecogniseAni(false);
                    break;
                case MSG_RESET_ANI_VALUE:
                    // For example, a reading of 30 is set to 10 and checked again 80 ms later.
                    // Once a reading is 2 or less, the wave is set to 0 and the animation stops
                    // 150 ms after that.
                    if (mSineWave.getmCurValue() > RESET_ANI_VALUE_FACTOR) {
                        mSineWave.setValue(mSineWave.getmCurValue() / 3);
                        resetVoiceRecogniseAni(true);
                    } else {
                        mSineWave.setValue(0);
                        if(mHandler.hasMessages(MSG_STOP_RECOGNISE_ANI)){
                            mHandler.removeMessages(MSG_STOP_RECOGNISE_ANI);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_STOP_RECOGNISE_ANI, STOP_DELAY_ANI_TIME);
                    }
                    L.d(TAG, "reset ani value cur:"+mSineWave.getmCurValue());
                    break;
                case MSG_STOP_RECOGNISE_ANI:
                    L.d(TAG, "stop ani");
                    mSineWave.stopAni();
                    if(mHandler.hasMessages(MSG_RECOGNISE_JUMP)){
                        mHandler.removeMessages(MSG_RECOGNISE_JUMP);
                    }
                    // The jump runs 250 ms after the wave stops. restoreMsgWithAni removes it when
                    // a final result has already opened the search.
                    mHandler.sendEmptyMessageDelayed(MSG_RECOGNISE_JUMP, 250);
                    break;
                case MSG_RECOGNISE_JUMP:
                    L.d(TAG, "time out to jump");
                    // With no gathered text there is nothing to search, so the screen stays open.
                    if(!TextUtils.isEmpty(mRecogniseResult.toString())) {
                        gotoSearchWeb(mRecogniseResult.toString());
                    }
                    break;
            }
        }
    };


    private void gotoSearchWeb(String url) {
        // Besides Unicode punctuation, the class also removes the listed ASCII and full-width
        // symbols. Letters, digits and spaces stay, so "red dress!" becomes "red dress".
        url = url.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]" , ""); //去除掉标点符号
        L.d(TAG , "gotoSearchWeb url:"+url);
        Intent mIntent = new Intent();
        mIntent.putExtra("keyword", url);
        mIntent.putExtra("type", "voice");
        ToActivity(mIntent, SearchWebViewActivity.class, true);

        // The click is recorded with the cleaned keyword that was passed to the search screen.
        StatisticsManager.onClick(mContext , "voiceInput" , "" , "clickVoiceInput" , "keyword=" + url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recogniser that setUpData set up.
        XunFeiVoiceAdapter.getInstance().releaseXunFie();
    }

    /**
     * getDrawingRect supplies the view's size, offset by its scroll. Left and top are then
     * replaced by the screen position, and right and bottom are shifted by it. For example, an
     * unscrolled 200 by 200 button at screen (100, 500) gives (100, 500)-(300, 700), so a touch at
     * (250, 650) is inside and one at (350, 650) is outside.
     */
    private boolean isInChangeImageZone(View view, int x, int y){
        if(mChangeImageBackgroundRect == null){
            mChangeImageBackgroundRect = new Rect();
        }
        view.getDrawingRect(mChangeImageBackgroundRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mChangeImageBackgroundRect.left = location[0];
        mChangeImageBackgroundRect.top = location[1];
        mChangeImageBackgroundRect.right += location[0];
        mChangeImageBackgroundRect.bottom += location[1];
        return mChangeImageBackgroundRect.contains(x, y);
    }

    public class GestureDetectorListenerAdapter extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true here makes mDetector.onTouchEvent return true for the down event. The
         * touch listener passes that back, so the button keeps getting the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        /**
         * Holding the button for the platform's long-press timeout is the only thing that starts
         * recognition; a quick tap does not.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            startVoiceRecognise();
        }
    }
}
