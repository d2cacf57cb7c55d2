/*
 * Runs a countdown that writes the remaining whole seconds to an optional TextView, which stays
 * disabled while counting and is re-enabled with a string resource at the end.
 */
package com.torvarel.appbase.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torvarel.appbase.R;

/** 
 * 计时器
 */
public class CountDown extends CountDownTimer {
	
	public long countTimeMillis=0;//计时时间
	
	public long curretTimeMillis=0;//当前时间
	
	private TextView mResultText;
	private Context ctx;
	public CountDown(long millisInFuture, long countDownInterval,
			TextView resultText,Context ctx) {
		super(millisInFuture, countDownInterval);
		mResultText = resultText;
		this.ctx=ctx;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		curretTimeMillis = millisUntilFinished;
		if (mResultText!=null) {
			
			mResultText.setEnabled(false);
			// Integer division truncates, so 59999 ms left shows as 59s and the final tick can
			// show 0s.
			mResultText.setText(millisUntilFinished / 1000 + "s");
		}
	}

	@Override
	public void onFinish() {
		// When the view is null, onFinish does nothing, so ctx is only read when a view was given.
		if (mResultText!=null) {
			mResultText.setEnabled(true);
			mResultText.setText(ctx.getResources().getString(R.string.text_get_verifycode));
		}
	
	}
}
