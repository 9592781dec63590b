/*
 * Shows a tabbed set of picture channels. loadData puts the state view into loading and asks
 * HomePresenter for the "beauty_tabs" list, and the answer comes back through the GetTabContract
 * callbacks. On success each Channel gets its own PicListFragment, and the two lists feed a
 * ChannelPagerAdapter that drives the pager and its linked tab strip; on failure a retry view
 * sends the same request again. Red-packet EventBus events change the tab strip's count while this
 * fragment is visible, and a floating ad loads on each resume when ads are enabled.
 */
package com.belbeza.kznews.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeautyFragment extends BaseFragment<HomePresenter> implements GetTabContract {

    /**
     * Tab list key sent to the presenter; the retry listener reuses it, so both requests ask for
     * the same list.
     */
    private static final String TAB_TYPE = "beauty_tabs";


    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;

    @BindView(R.id.tab_channel)
    TdColorTrackTabLayout mTabChannel;

    @BindView(R.id.vp_content)
    BounceBackViewPager mVpContent;

    /**
     * Kept index-aligned with mChannels: entry i of both lists describes the same page, and both
     * go to ChannelPagerAdapter together.
     */
    private List<PicListFragment> mChannelFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    private ChannelPagerAdapter mChannelPagerAdapter;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_beauty;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad loads only when enable_ad is positive; zero or a negative value skips loading.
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
        for (Channel channel : tabList) {
            PicListFragment picListFragment = new PicListFragment();
            picListFragment.setChannelCode(channel.channelCode);
            mChannelFragments.add(picListFragment);
            mChannels.add(channel);
        }
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // The limit equals the channel count, so every page stays retained once it is created;
        // with 6 channels, pages up to 6 positions away are kept.
        mVpContent.setOffscreenPageLimit(mChannels.size());

        if (MyApp.appConf.enable_bounty > 0) {
            mTabChannel.setRedbagVisible();
        }
        mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2px(10), UIUtils.dip2px(10));
        // The tab strip is linked only after the adapter is set, so it can read the pages from it.
        mTabChannel.setupWithViewPager(mVpContent);

        mTabChannel.setSelectedTabIndicatorHeight(0);
    }

    @Override
    public void onGetTabListError(String msg) {
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getHomeTabList(TAB_TYPE);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRedbagNum(UpdateRedbagNumEvent updateRedbagNumEvent) {
        // Counts change only while this fragment is the visible one. Any changeNum above zero adds
        // exactly one, and zero or below removes one: changeNum 3 gives one increment, and 0 gives
        // one decrement.
        if (getUserVisibleHint()) {
            KLog.d(updateRedbagNumEvent.changeNum);
            if (updateRedbagNumEvent.changeNum > 0) {
                mTabChannel.incRedbagNum();
            } else {
                mTabChannel.decRedbagNum();
            }
        }
    }
}
