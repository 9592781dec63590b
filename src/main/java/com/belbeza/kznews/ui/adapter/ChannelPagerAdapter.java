package com.belbeza.kznews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbeza.kznews.model.entity.Channel;

import java.util.List;

/**
 * 频道页面, 标题为频道名
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<Channel> mChannels;

    public ChannelPagerAdapter(List<? extends Fragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).channelName;
    }
}
