package com.torvarel.yaoyibaseLib.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * Shakes an input sideways to point at it (a missing or wrong value).
 */
public class EditTextShakeHelper {

    private final Animation mShake;

    public EditTextShakeHelper(Context context) {
        mShake = new TranslateAnimation(0, BaseUtil.dip2px(context, 6), 0, 0);
        mShake.setDuration(500);
        mShake.setInterpolator(new CycleInterpolator(4));
    }

    public void shake(EditText editText) {
        editText.startAnimation(mShake);
    }
}
