/*
 * Loads the video channel list through the presenter and builds one NewsListFragment per channel
 * inside a tabbed ViewPager. loadData shows the loading state and requests the "video_tabs" list.
 * On success the content is shown and the tabs are wired up; on failure a retry button repeats the
 * request. A floating ad loads on each resume while enable_ad is on, and EventBus red-bag events
 * change the tab badge count only while this fragment is visible to the user.
 */
package com.belbeza.kznews.ui.fragment;

import android.view.View;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.model.entity.Channel;
import com.belbeza.kznews.model.event.UpdateRedbagNumEvent;
import com.belbeza.kznews.presenter.HomePresenter;
import com.belbeza.kznews.ui.adapter.ChannelPagerAdapter;
import com.belbeza.kznews.ui.contract.GetTabContract;
import com.belbeza.kznews.ui.widget.BounceBackViewPager;
import com.belbeza.kznews.ui.widget.colortab.TdColorTrackTabLayout;
import com.belbeza.kznews.utils.UIUtils;
import com.belbeza.kznews.utils.ad.TuiaAd;
import com.db.ta.sdk.TMAwView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Video channels as tabs, one NewsListFragment per channel, as BeautyFragment does for pictures.
 */
public class VideoFragment extends BaseFragment<HomePresenter> implements GetTabContract {
    /**
     * Key passed to the presenter to choose which tab list to load.
     */
    private static final String TAB_TYPE = "video_tabs";

    private TMAwView mAdTuiaView;
    private TdColorTrackTabLayout mTabChannel;
    private BounceBackViewPager mVpContent;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        // The layout must contain ad_tuia_view, tab_channel and vp_content, which initView looks
        // up.
        return R.layout.fragment_beauty;
    }

    @Override
    public void initView(View rootView) {
        mAdTuiaView = rootView.findViewById(R.id.ad_tuia_view);
        mTabChannel = rootView.findViewById(R.id.tab_channel);
        mVpContent = rootView.findViewById(R.id.vp_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // enable_ad is read again on every resume, so a changed value takes effect at the next
        // resume.
        if (MyApp.appConf.enable_ad > 0) {
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        mPresenter.getHomeTabList(TAB_TYPE);
    }

    @Override
    public void onGetTabListSuccess(List<Channel> tabList) {
        mStateView.showContent();
        List<NewsListFragment> fragments = new ArrayList<>();
        for (Channel channel : tabList) {
            // Each channel code tells its list fragment which feed to load; fragments and tabList
            // share indices, so each title matches its page.
            NewsListFragment fragment = new NewsListFragment();
            fragment.setChannelCode(channel.channelCode);
            fragments.add(fragment);
        }
        mVpContent.setAdapter(new ChannelPagerAdapter(fragments, tabList, getChildFragmentManager()));
        // Keeps every channel page alive; for example, 6 channels keep all 6 fragments instead of
        // the default of one page on each side.
        mVpContent.setOffscreenPageLimit(tabList.size());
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
        // The retry click repeats only the request; the loading state is not shown again first.
        mStateView.setOnRetryClickListener(() -> mPresenter.getHomeTabList(TAB_TYPE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRedbagNum(UpdateRedbagNumEvent event) {
        // Hidden instances ignore the event, so only the visible page's badge changes.
        if (getUserVisibleHint()) {
            // Any positive changeNum adds one, and zero or a negative value removes one; the size
            // of the change is not used.
            if (event.changeNum > 0) {
                mTabChannel.incRedbagNum();
            } else {
                mTabChannel.decRedbagNum();
            }
        }
    }
}
