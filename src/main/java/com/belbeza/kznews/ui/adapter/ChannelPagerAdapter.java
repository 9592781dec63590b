/*
 * Adds page titles to the fragment pager from a parallel channel list, so each tab label is the
 * name of the channel at the same index as its page.
 */
package com.belbeza.kznews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belbeza.kznews.model.entity.Channel;

import java.util.List;

/**
 * 频道页面, 标题为频道名
 */
public class ChannelPagerAdapter extends BottomTabAdapter {
    private List<Channel> mChannels;

    public ChannelPagerAdapter(List<? extends Fragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fragments, fm);
        mChannels = channels;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes the channel list is at least as long as the fragment list; if it is shorter, get
        // throws for the pages that have no title.
        return mChannels.get(position).channelName;
    }
}
