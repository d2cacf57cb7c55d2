/*
 * A button that, on click, starts an activity described by XML attributes and then finishes the
 * activity hosting it. The three-argument constructor reads the action, package and activity class
 * attributes once and registers the button as its own click listener. onClick later reads those
 * fields to build the launch intent.
 */
package com.torvarel.yaoyibaseLib.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torvarel.yaoyibaseLib.R;

/**
 * 点击时启动指定的目标，然后关闭当前 Activity
 * 它有两种用法：
 * <p>
 * eg.
 * 1、启动 intent action
 * 2、启动另一app包下的activity
 * <p>
 */
public class AutoLaunchButton extends Button implements View.OnClickListener {

    private String mPkgName;
    private String mAction;
    private String mActName;//决定使用哪个包名下哪个Activity入口

    /**
     * Attributes left unset come back as null, which onClick treats the same as empty.
     */
    public AutoLaunchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLaunchButton);
        mPkgName = typedArray.getString(R.styleable.AutoLaunchButton_pkgName);
        mAction = typedArray.getString(R.styleable.AutoLaunchButton_action);
        mActName = typedArray.getString(R.styleable.AutoLaunchButton_actName);
        typedArray.recycle();

        setOnClickListener(this);
    }

    public AutoLaunchButton(Context context, AttributeSet attrs) {
        // The theme's default button style attribute supplies the default style.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public AutoLaunchButton(Context context) {
        this(context, null);
    }

    /**
     * An action wins when both are set. With neither an action nor a package and class pair,
     * nothing starts but the host is still finished. Any exception, such as no matching activity
     * or a context that is not an Activity, is shown in a toast, and the host stays open.
     */
    @Override
    public void onClick(View v) {
        // action 优先，否则启动 mPkgName 包下的 mActName
        Intent intent = new Intent();
        try {
            if (!TextUtils.isEmpty(mAction)) {
                intent.setAction(mAction);
                getContext().startActivity(intent);
            } else if (!TextUtils.isEmpty(mPkgName) && !TextUtils.isEmpty(mActName)) {
                intent.setClassName(mPkgName, mActName);
                getContext().startActivity(intent);
            }
            ((Activity) v.getContext()).finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
