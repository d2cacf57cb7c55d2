/*
 * Shows and hides an image panel, loading the picture into a SimpleDraweeView through the
 * inherited loadTaskHelpImage and animating the panel with inherited in and out helpers.
 * getInstance builds a new helper on every call and runs initAlphaAnimation on the given view
 * before returning it. The overloads that take a TextView disable it while the image is shown and
 * enable it again on hide.
 */
package com.torvarel.yaoyi.tools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.task.ui.TaskDefineHelper;

public class ImageViewerHelper extends TaskDefineHelper {

    public ImageViewerHelper(Context context) {
        super(context);
    }

    /**
     * instaceView must be a SimpleDraweeView, otherwise the cast throws ClassCastException.
     */
    public void showInstanceView(String url, View instaceView) {
        loadTaskHelpImage(url, (SimpleDraweeView) instaceView);
    }


    private static ImageViewerHelper imageViewerHelper;

    /**
     * Replaces the stored instance on every call instead of reusing it.
     */
    public static ImageViewerHelper getInstance(Context c, View v) {
        imageViewerHelper = new ImageViewerHelper(c);
        initAlphaAnimation(v);
        return imageViewerHelper;
    }

    /**
     * 显示淡入淡出的action,并修改本身切换按钮属性
     *
     * @param url
     * @param action
     * @param view
     */
    public void showImage(String url, TextView action, SimpleDraweeView instanceView, View view) {
        action.setEnabled(false);
        showInstanceView(url, instanceView);
        actionViewWithAnimIn(view);
    }

    public void showImage(String url, SimpleDraweeView instanceView, View view) {
        showInstanceView(url, instanceView);
        actionViewWithAnimIn(view);
    }

    /**
     * Restores both enabled and clickable on action, undoing the disable done by showImage.
     */
    public void hideImage(View view, TextView action) {
        actionViewWithAnimOut(view);
        action.setEnabled(true);
        action.setClickable(true);
    }

    public void hideImage(View view) {
        actionViewWithAnimOut(view);
    }
}
