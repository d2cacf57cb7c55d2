/*
 * Keeps the caller's fragment list as given, and getItem indexes straight into it, so each
 * position must be within that list.
 */
package com.torvarel.yaoyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager适配器：每页一个Fragment，按列表顺序
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MainViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, which leaves the pager no position to ask getItem for.
        return fragments == null ? 0 : fragments.size();
    }
}
