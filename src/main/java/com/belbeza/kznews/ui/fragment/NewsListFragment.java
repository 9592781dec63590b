/*
 * Shows one channel's news in a pull-to-refresh list and asks ad helpers to place ads among newly
 * added items. The channel code set by setChannelCode is passed to every presenter call, and it
 * also decides the ad position key and whether item taps open anything. The presenter reports back
 * through onRefreshSuccess, onLoadMoreSuccess and their error counterparts, which change mNewsList
 * and then notify the adapter. Tapping the marker item posts a TabRefreshEvent, and the visible
 * instance answers any such event by scrolling to the top and refreshing.
 */
package com.belbeza.kznews.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.model.entity.AdItem;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.model.event.TabRefreshEvent;
import com.belbeza.kznews.presenter.NewsListPresenter;
import com.belbeza.kznews.ui.activity.NewsDetailActivity;
import com.belbeza.kznews.ui.activity.WebViewActivity;
import com.belbeza.kznews.ui.adapter.NewsListAdapter;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.belbeza.kznews.ui.widget.TdBallPulseFooter;
import com.belbeza.kznews.ui.widget.TdMaterialHeader;
import com.belbeza.kznews.ui.widget.TipView;
import com.belbeza.kznews.utils.UIUtils;
import com.belbeza.kznews.utils.ad.AdManager;
import com.belbeza.kznews.utils.ad.GdtAd;
import com.belbeza.kznews.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment<NewsListPresenter> {

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.tip_view)
    TipView mTipView;

    private String mChannelCode;
    private BaseQuickAdapter mNewsAdapter;
    /**
     * Items are added here and the adapter is then notified; positions from adapter clicks and
     * from detail results index this list, which also holds marker items with display_type 5.
     */
    private List<News> mNewsList = new ArrayList<>();
    private GdtAd mGdtAd;
    private TuiaAd mTuiaAd;


    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void loadData() {
        mPresenter.refresh(mChannelCode);
    }

    @Override
    public void initView(View rootView) {
        // The loading state stays until a refresh result calls showContent, or an error on an
        // empty list calls showRetry.
        mStateView.showLoading();
        mRefreshLayout.setRefreshHeader(new TdMaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new TdBallPulseFooter(getContext()));
    }

    @Override
    public void initData() {
        mNewsAdapter = new NewsListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);

        mGdtAd = new GdtAd();
        // The joke_text channel uses the joke list position key with picAd true; every other
        // channel uses the news list key with picAd false.
        String adPos = "GDT_NEWS_LIST_POS_ID";
        boolean picAd = false;
        if ("joke_text".equals(mChannelCode)) {
            adPos = "GDT_JOKE_LIST_POS_ID";
            picAd = true;
        }
        mGdtAd.initNativeExpressAD(getContext(), mNewsAdapter, adPos, picAd);

        mTuiaAd = new TuiaAd();
    }

    @Override
    public void initListener() {
        registerEventBus(this);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.refresh(mChannelCode);
            // The refresh indicator is closed right after the request is made; the data arrives
            // later through onRefreshSuccess.
            refreshLayout.finishRefresh();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.loadMore(mChannelCode);
            refreshLayout.finishLoadMore();
        });

        mStateView.setOnRetryClickListener(() -> {
            mPresenter.refresh(mChannelCode);
        });

        // Checks run in order: type 6 items ignore taps, the type 5 marker posts a tab refresh,
        // joke_text items open nothing, and only the remaining items are marked read and opened.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdItem adItem = mNewsList.get(position);
            if (adItem.display_type == 6) {
                return;
            }
            // "read up to here" item: tapping it refreshes the tab
            if (5 == adItem.display_type) {
                EventBus.getDefault().post(new TabRefreshEvent());
                return;
            }
            if ("joke_text".equals(mChannelCode)) {
                return;
            }

            // The cast relies on every item that reaches this point being a News.
            News news = (News) adItem;
            news.is_read = true;   //标记为已读
            // With detail_use_html at 0 the native detail screen opens under request code 1000, so
            // its result can update counts here; any other value opens the web view, which returns
            // no result.
            if (MyApp.appConf.detail_use_html == 0){
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("newsAuthor", news.source);
                intent.putExtra("newsCommentCount", news.comment_count);
                intent.putExtra("newsId", news.id);
                intent.putExtra("newsTitle", news.topic);
                intent.putExtra("channelCode", mChannelCode);
                intent.putExtra("position", position);
                startActivityForResult(intent, 1000);
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("article_url", news.url);
                intent.putExtra("record_source", news.record_source);
                startActivity(intent);
            }
            mNewsAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 for request 1000 is used. Example: an item with comment_count 3 that
        // comes back with comment_num 2 ends at 5, and its read_count rises by one on every such
        // return.
        if (requestCode == 1000 && resultCode == 1001) {
            int position = data.getIntExtra("position", 0);
            int commnetNum = data.getIntExtra("comment_num", 0);
            if (commnetNum > 0) {
                mNewsList.get(position).comment_count += commnetNum;
            }
            mNewsList.get(position).read_count += 1;
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    public void onRefreshSuccess(List<News> newsList) {
        mStateView.showContent();
        // Captured before any change, so it tells the first load from a later refresh.
        boolean isEmpty = mNewsList.isEmpty();
        if (newsList.size() > 0) {
            // Example: 20 items shown and 8 returned; the old marker is removed, a new marker goes
            // to index 0, then the 8 items are inserted before it, leaving new items at 0 to 7,
            // the marker at 8 and older items from 9. Ads are requested for 8 items starting at
            // index 0.
            removeReadHere();
            if (!isEmpty) {
                News news = new News();
                news.display_type = 5;
                mNewsList.add(0, news);
            }

            mNewsList.addAll(0, newsList);
            mNewsAdapter.notifyDataSetChanged();
            if (MyApp.appConf.enable_ad > 0) {
                if (AdManager.getFlowAdType() == 2) {
                    mTuiaAd.loadNewsListAd(newsList.size(), 0, MyApp.appConf.ad_num_news_list, getContext(), mNewsAdapter);
                } else {
                    mGdtAd.loadNewsListAd(newsList.size(), 0, MyApp.appConf.ad_num_news_list);
                }
            }
        } else {
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mTipView.show("\u6ca1\u6709\u5185\u5bb9\u4e86");
                }
            }, 100);
        }
        if (!isEmpty && newsList.size() > 0) {
            final String tipInfo = Integer.toString(newsList.size()) + "\u6761\u65b0\u5185\u5bb9";
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mTipView.show(tipInfo);
                }
            }, 100);
        }
    }

    public void onRefreshError(String msg) {
        mTipView.show();
        // The retry view replaces the list only when nothing is shown; otherwise the existing
        // items stay with just the tip.
        if (mNewsList.size() < 1) {
            mStateView.showRetry();
        }
    }

    public void onLoadMoreSuccess(List<News> newsList) {
        mStateView.showContent();
        mNewsList.addAll(newsList);
        mNewsAdapter.notifyDataSetChanged();
        if (MyApp.appConf.enable_ad > 0) {
            if (AdManager.getFlowAdType() == 2) {
                // The start index is the size before appending. Example: 30 items plus 10 new
                // gives count 10 from index 30.
                mTuiaAd.loadNewsListAd(newsList.size(), mNewsList.size() - newsList.size(), MyApp.appConf.ad_num_news_list, getContext(), mNewsAdapter);
            } else {
                mGdtAd.loadNewsListAd(newsList.size(), mNewsList.size() - newsList.size(), MyApp.appConf.ad_num_news_list);
            }
        }
    }

    public void onLoadMoreError(String msg) {
        mTipView.show();
        if (mNewsList.size() < 1) {
            mStateView.showRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Every instance registers for this event, so only the fragment the user sees reacts; one
        // that is already refreshing ignores it so autoRefresh does not start again.
        if (!getUserVisibleHint()) {
            return;
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }
        mRvNews.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    public void setChannelCode(String mChannelCode) {
        this.mChannelCode = mChannelCode;
    }

    /**
     * Removes only the first marker found, which is enough because each refresh removes the old
     * marker before it inserts a new one; removal goes through the adapter, which notifies the
     * list itself.
     */
    private void removeReadHere() {
        for (int i = 0; i < mNewsList.size(); i++) {
            if (5 == mNewsList.get(i).display_type) {
                mNewsAdapter.remove(i);
                break;
            }
        }
    }
}
