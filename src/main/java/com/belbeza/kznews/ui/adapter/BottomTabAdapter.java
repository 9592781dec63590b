package com.belbeza.kznews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbeza.kznews.base.BaseFragment;

import java.util.List;

/**
 * 底部导航栏对应的页面
 */
public class BottomTabAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;

    public BottomTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
