package com.torvarel.task.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Overlay that shows a picture full size over the page; a tap or hide() closes it.
 */
public class ImageDetailLayout extends FrameLayout {

    private SimpleDraweeView mImageView;

    public ImageDetailLayout(Context context) {
        this(context, null);
    }

    public ImageDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Shows the first of the paths over the page.
     */
    public void show(View fromView, List<String> paths, Activity activity) {
        if (paths == null || paths.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        if (mImageView == null) {
            mImageView = new SimpleDraweeView(activity);
            addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        String path = paths.get(0);
        mImageView.setImageURI(path == null ? null : Uri.parse(path));
        setVisibility(VISIBLE);
    }

    /**
     * @return true when the overlay was showing and is now closed
     */
    public boolean hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
