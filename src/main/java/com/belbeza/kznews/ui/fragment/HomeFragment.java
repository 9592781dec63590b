/*
 * Hosts the news channel tabs. initView puts the state view into loading, and initData asks
 * HomePresenter for the "news_tabs" list. The GetTabContract callbacks then either build one
 * NewsListFragment per Channel into the pager and tab strip, or show a retry view that repeats the
 * request. Red-packet EventBus updates change the tab count while the fragment is visible, the
 * search icon opens SearchActivity, and a floating ad loads on resume when ads are enabled.
 */
package com.belbeza.kznews.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.model.entity.Channel;
import com.belbeza.kznews.model.event.UpdateRedbagNumEvent;
import com.belbeza.kznews.presenter.HomePresenter;
import com.belbeza.kznews.ui.activity.SearchActivity;
import com.belbeza.kznews.ui.adapter.ChannelPagerAdapter;
import com.belbeza.kznews.ui.contract.GetTabContract;
import com.belbeza.kznews.ui.widget.BounceBackViewPager;
import com.belbeza.kznews.ui.widget.colortab.TdColorTrackTabLayout;
import com.belbeza.kznews.utils.UIUtils;
import com.belbeza.kznews.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 资讯界面
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements GetTabContract {

    /**
     * Key for the news tab list; initData and the retry listener both send it.
     */
    private static final String TAB_TYPE = "news_tabs";


    @BindView(R.id.head_task)
    ImageView mHeadTaskImg;

    @BindView(R.id.redian_search_img)
    ImageView mSearchImg;

    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;
    @BindView(R.id.tab_channel)
    TdColorTrackTabLayout mTabChannel;

    @BindView(R.id.vp_content)
    BounceBackViewPager mVpContent;

    /**
     * Index i here and in mChannels describes the same page; both lists are handed to
     * ChannelPagerAdapter together.
     */
    private List<NewsListFragment> mChannelFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    private ChannelPagerAdapter mChannelPagerAdapter;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView(View rootView) {
        mStateView.showLoading();
    }


    @Override
    public void initData() {
        // The response arrives through onGetTabListSuccess or onGetTabListError below.
        mPresenter.getHomeTabList(TAB_TYPE);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (MyApp.appConf.enable_ad > 0) {
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    @Override
    public void onGetTabListSuccess(List<Channel> tabList) {
        mStateView.showContent();
        for (Channel channel : tabList) {
            NewsListFragment newsListFragment = new NewsListFragment();
            newsListFragment.setChannelCode(channel.channelCode);
            mChannelFragments.add(newsListFragment);
            mChannels.add(channel);
        }
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // One retained page per channel: with 8 channels the limit is 8, so every NewsListFragment
        // stays alive once it has been created.
        mVpContent.setOffscreenPageLimit(mChannels.size());

        if (MyApp.appConf.enable_bounty > 0) {
            mTabChannel.setRedbagVisible();
        }
        mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2px(10), UIUtils.dip2px(10));
        mTabChannel.setupWithViewPager(mVpContent);

        mTabChannel.setSelectedTabIndicatorHeight(0);
    }

    @Override
    public void onGetTabListError(String msg) {
        mStateView.showRetry();
        // Each error installs a fresh listener; a tap sends the same request again, and its result
        // comes back through these same two callbacks.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getHomeTabList(TAB_TYPE);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRedbagNum(UpdateRedbagNumEvent updateRedbagNumEvent) {
        // Only the visible fragment applies the change. A positive changeNum of any size adds one,
        // and zero or a negative value removes one.
        if (getUserVisibleHint()) {
            KLog.d(updateRedbagNumEvent.changeNum);
            if (updateRedbagNumEvent.changeNum > 0) {
                mTabChannel.incRedbagNum();
            } else {
                mTabChannel.decRedbagNum();
            }
        }
    }

    @OnClick(R.id.redian_search_img)
    public void onSearchImgClicked() {
        // Starts SearchActivity from the host activity with no extras.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
}
