/*
 * Hosts one ImageZoomFragment for a single image. It reads the URL, save path, save name and
 * display mode from the launching Intent. If the URL is empty it shows a toast and closes;
 * otherwise it places the fragment in R.id.action_container.
 */
package com.torvarel.imageview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torvarel.imageview.utils.ImageViewerMode;

/*图片预览*/
public class ImageZoomActivity extends BaseActivity {

    public String TAG = getClass().getSimpleName();

    private ImageViewerMode mViewerMode;

    private String mSavePath;

    private String mSaveName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        String imageUrl = getIntent().getStringExtra("tag_zoom_argument_url");
        mSavePath = getIntent().getStringExtra("tag_zoom_argument_save_path");
        mSaveName = getIntent().getStringExtra("tag_zoom_argument_save_name");
        mViewerMode = (ImageViewerMode) getIntent().getSerializableExtra("tag_zoom_argument_display_mode");

        if (!TextUtils.isEmpty(imageUrl)) {
            // After recreation the fragment manager restores the existing fragment, so adding it
            // again here would stack a second copy.
            if (savedInstanceState == null) {
                initView(imageUrl);
            }
        } else {
            showToast(R.string.url_empty);
            finish();
        }
    }

    /**
     * The Intent values are passed on as fragment arguments so the fragment keeps them across
     * recreation.
     */
    private void initView(String url) {
        ImageZoomFragment imageZoomFragment = ImageZoomFragment.newInstance(url, mViewerMode, mSavePath, mSaveName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.action_container, imageZoomFragment);
        fragmentTransaction.commit();
    }

}
