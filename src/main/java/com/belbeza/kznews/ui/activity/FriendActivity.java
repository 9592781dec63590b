/*
 * Lists the logged-in user's invitees. initData shows the StateView loading state and asks
 * FriendPresenter for the list of MyApp.user.id. On success the rows are bound to an inline
 * adapter; on failure a retry view is shown.
 */
package com.belbeza.kznews.ui.activity;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.presenter.FriendPresenter;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The user's invitees from the server, each with the bounties they brought.
 */
public class FriendActivity extends BaseActivity<FriendPresenter> {

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initListener() {
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Loading is shown before the request, so the success and error handlers must each replace
        // it.
        mStateView.showLoading();
        mPresenter.getFriendList(MyApp.user.id);
    }

    public void onGetFriendListSuccess(List<User> friends) {
        // A new adapter is set on each success, replacing any earlier list.
        mStateView.showContent();
        ((PowerfulRecyclerView) findViewById(R.id.rv_friend)).setAdapter(new BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_friend, friends) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                helper.setText(R.id.tv_nickname, item.nickname);
                // Each row shows the nickname and the contrib_bountys that this invitee brought
                // in.
                helper.setText(R.id.tv_contrib, "贡献 " + item.contrib_bountys + " 赏金");
            }
        });
    }

    public void onGetFriendListError(String msg) {
        mStateView.showRetry();
        // Retry reruns initData, which shows loading again and repeats the request.
        mStateView.setOnRetryClickListener(() -> initData());
    }
}
