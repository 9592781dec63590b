/*
 * Base class for the app's fragments. onCreateView inflates the layout, binds views, attaches a
 * StateView to the root, builds the presenter, then runs initView, initData and initListener.
 * loadData is deferred: onActivityCreated and setUserVisibleHint both call loadDataIfVisible,
 * which fires it only when the view exists, the fragment is visible and it has not run before. The
 * class also offers a progress dialog that is built on first use, and keeps one EventBus
 * subscriber that onDestroyView unregisters.
 */
package com.belbeza.kznews.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类: 加载布局, 绑定view, 创建presenter, 然后依次 initView, initData, initListener.
 * loadData() 在第一次对用户可见时调用一次.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P         mPresenter;
    protected StateView mStateView;

    /**
     * mViewCreated holds back a visibility hint that arrives before the view exists. mDataLoaded
     * is never cleared, so loadData runs at most once per fragment instance, even if the view is
     * rebuilt.
     */
    private boolean        mViewCreated;
    private boolean        mDataLoaded;
    private Object         mSubscriber;
    private ProgressDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, root);
        // The root is cast to ViewGroup, so the root of each layout must be one.
        mStateView = StateView.inject((ViewGroup) root);
        mPresenter = createPresenter();
        initView(root);
        initData();
        initListener();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
    }

    private void loadDataIfVisible() {
        if (mViewCreated && !mDataLoaded && getUserVisibleHint()) {
            mDataLoaded = true;
            loadData();
        }
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView(View root) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /** 第一次对用户可见时加载数据 */
    protected abstract void loadData();

    /** 注册EventBus, 在onDestroyView时注销 */
    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        mSubscriber = subscriber;
    }

    public void showLoading() {
        // The dialog is built once and reused; setCancelable(false) keeps the back key from
        // dismissing it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later visibility change waits for the rebuilt view.
        mViewCreated = false;
        dismissLoading();
        if (mSubscriber != null) {
            EventBus.getDefault().unregister(mSubscriber);
        }
    }
}
