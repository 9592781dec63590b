/*
 * Hosts the app's three main pages (home, video and my page) in a ViewPager that is driven by a
 * bottom bar. initData builds the fragment list and the adapter, and initListener then attaches
 * that adapter to the pager and the bar, so initListener depends on initData having run. Tapping
 * the tab that is already selected posts refresh events over EventBus, and every selection stops
 * video playback. A SelectFragmentEvent posted from elsewhere switches the pager to another page.
 */
package com.belbeza.kznews.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.event.MyPageRefreshEvent;
import com.belbeza.kznews.model.event.SelectFragmentEvent;
import com.belbeza.kznews.model.event.TabRefreshEvent;
import com.belbeza.kznews.model.event.TaskPageRefreshEvent;
import com.belbeza.kznews.ui.adapter.BottomTabAdapter;
import com.belbeza.kznews.ui.fragment.HomeFragment;
import com.belbeza.kznews.ui.fragment.MyFragment;
import com.belbeza.kznews.ui.fragment.VideoFragment;
import com.belbeza.kznews.ui.widget.bottombar.TdBottomBarItem;
import com.belbeza.kznews.ui.widget.bottombar.TdBottomBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_bar)
    TdBottomBarLayout  mBottomBarLayout; // 底部导航栏
    @BindView(R.id.vp_content)
    ViewPager          mVpContent;       // 内容
    /**
     * Pages in pager order: index 0 is HomeFragment, 1 is VideoFragment and 2 is MyFragment. These
     * are the positions that onItemSelected tests.
     */
    private List<BaseFragment> mFragments = new ArrayList<>(4);
    private BottomTabAdapter   mTabAdapter;
    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override public void initData() {
        mFragments.add(new HomeFragment());
        mFragments.add(new VideoFragment());
        mFragments.add(new MyFragment());
        mTabAdapter = new BottomTabAdapter(mFragments, getSupportFragmentManager());
    }

    @Override public void initListener() {
        // Registering here lets onSelectFragmentEvent receive events.
        registerEventBus(this);
        mVpContent.setAdapter(mTabAdapter);
        // The limit equals the page count, which is 3, so every page stays alive and keeps its
        // state while the user switches tabs.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new TdBottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TdBottomBarItem tdBottomBarItem, int previousPosition, int currentPosition) {
                // Home and video share a single TabRefreshEvent, and it fires only when the tab is
                // reselected.
                if (currentPosition == 0 || currentPosition == 1) {
                    // 说明在底部双击导航栏
                    if (previousPosition == currentPosition) {
                        EventBus.getDefault().post(new TabRefreshEvent());
                    }
                } else if (currentPosition == 2) {
                    // 说明是我的界面
                    if (previousPosition == currentPosition) {
                        // Reselecting the my page refreshes both the profile data and the task
                        // data.
                        EventBus.getDefault().post(new MyPageRefreshEvent());
                        EventBus.getDefault().post(new TaskPageRefreshEvent());
                    }
                }
                // 停止播放视频
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override public boolean enableSlideClose() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFragmentEvent(SelectFragmentEvent event){
        // pageNum is used directly as the pager index. ThreadMode.MAIN delivers the event on the
        // UI thread, as setCurrentItem requires.
        mVpContent.setCurrentItem(event.pageNum);
    }
}
