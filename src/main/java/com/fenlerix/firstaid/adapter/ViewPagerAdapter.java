/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.fenlerix.firstaid.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 列表
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behavior only the page on screen reaches RESUMED, and the others are held at
        // STARTED, so onResume in a page marks it becoming visible.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
