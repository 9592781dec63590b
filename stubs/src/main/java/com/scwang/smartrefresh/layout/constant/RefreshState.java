package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshState: idle, being pulled, refreshing, loading more.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
