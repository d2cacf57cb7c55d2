/*
 * Builds one SimpleDraweeView page for each path or URL in the photos extra, hands the pages to a
 * UserGuideAdapter on the ViewPager and opens at current_item. Tapping any page finishes the
 * screen. Without a photos extra the pager gets an empty page list.
 */
package com.torvarel.yaoyi.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.UserGuideAdapter;
import com.torvarel.yaoyi.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：按页显示extra "photos"里的图片，从 "current_item" 页开始；点击图片关闭
 */
public class PhotoPagerActivity extends BaseActivity {

    ViewPager mViewPager;

    @Override
    public int setUpView() {
        return R.layout.activity_photo_pager;
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_photos);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        int currentItem = getIntent().getIntExtra("current_item", 0);
        List<View> pages = new ArrayList<>();
        if (photos != null) {
            for (String photo : photos) {
                SimpleDraweeView view = new SimpleDraweeView(this);
                view.setImageURI(Uri.parse(photo.startsWith("/") ? "file://" + photo : photo));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                pages.add(view);
            }
        }
        mViewPager.setAdapter(new UserGuideAdapter(pages));
        // ViewPager keeps the requested index within the number of pages.
        mViewPager.setCurrentItem(currentItem);
    }
}
