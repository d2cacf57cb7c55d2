/*
 * Feeds the image ViewPager from a fixed fragment list, optionally repeated without end.
 */
package com.torvarel.imageview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 图片页的适配器。循环时页数不设上限，第 i 页显示第 i % size 个 Fragment；
 * 同一个 Fragment 用同一个 item id，离开的页面只被 detach，再次出现时重新 attach。
 */
public class ImageZoomAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final boolean mLoop;

    public ImageZoomAdapter(FragmentManager fm, List<Fragment> fragments, boolean loop) {
        super(fm);
        mFragments = fragments;
        mLoop = loop;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with 3 fragments, position 7 shows fragment 1, and getItemId also gives 1. So
        // FragmentPagerAdapter finds the fragment it already added instead of adding it again.
        return mFragments.get(position % mFragments.size());
    }

    @Override
    public long getItemId(int position) {
        return position % mFragments.size();
    }

    @Override
    public int getCount() {
        // An empty list never loops, so no position ever needs a modulo by zero.
        return mLoop && mFragments.size() > 0 ? Integer.MAX_VALUE : mFragments.size();
    }
}
