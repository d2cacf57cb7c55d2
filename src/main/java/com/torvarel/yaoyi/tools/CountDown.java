/*
 * Counts down on a TextView. On each tick it disables the view and shows the remaining whole
 * seconds, and at the end it re-enables the view with the verify-code string; curretTimeMillis
 * keeps the last remaining time.
 */
package com.torvarel.yaoyi.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torvarel.yaoyi.R;

public class CountDown extends CountDownTimer {
    private TextView mResultText;
    private Context ctx;
    public  long curretTimeMillis;
    public  long countTimeMillis;

    public CountDown(long millisInFuture, long countDownInterval, TextView resultText, Context activity) {
        super(millisInFuture, countDownInterval);
        mResultText = resultText;
        this.ctx=activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        curretTimeMillis=millisUntilFinished;
        if (mResultText!=null) {
            mResultText.setEnabled(false);
            // Integer division truncates, so 59,500 ms left shows "59s".
            mResultText.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (mResultText!=null) {
            mResultText.setEnabled(true);
            mResultText.setText(ctx.getResources().getString(R.string.text_get_verifycode));
        }
    }
}
