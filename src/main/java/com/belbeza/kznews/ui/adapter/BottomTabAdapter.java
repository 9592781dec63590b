/*
 * Serves a fixed list of ready-made fragments to a ViewPager, one page per list entry, with the
 * page count taken straight from the list size.
 */
package com.belbeza.kznews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 底部导航栏对应的页面
 */
public class BottomTabAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so the pager sees later changes to the caller's list once it
     * is told to refresh.
     */
    private List<? extends Fragment> mFragments;

    public BottomTabAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be within 0 to size minus 1; the pager asks only for positions below
        // getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
