/*
 * Base of the image viewer activities: TAG holds the runtime subclass's simple name, and showToast
 * shows a short toast.
 */
package com.torvarel.imageview;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 图片查看页的基类
 */
public class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
