/*
 * Keeps the header and footer hidden while the finger drags and only slides the content by half
 * the drag. It shows them outright, with no animation, once refreshing or loading starts, whereas
 * the library moves the header with the finger and animates it in and out.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x around one content view (its first child): a pull down of
 * over 60dp while the content is at its top refreshes (header shown, state Refreshing, listener
 * called); a pull up at its end loads more (footer, Loading). finish* goes back to None.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
    private View mContent, mHeader, mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mStartY;
    private final Runnable mHide = () -> show(null);

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        ((LayoutParams) mContent.getLayoutParams()).height = 0;
        ((LayoutParams) mContent.getLayoutParams()).weight = 1;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        removeView(mHeader);
        mHeader = header.getView();
        mHeader.setVisibility(GONE);
        addView(mHeader, 0, new LayoutParams(-1, -2));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        removeView(mFooter);
        mFooter = footer.getView();
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(-1, -2));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Switches to Refreshing and calls the listener straight away, while the library first
        // animates the header open.
        return start(true);
    }

    /** Back to None; the header hides 300ms later. */
    @Override
    public RefreshLayout finishRefresh() {
        return finish(RefreshState.Refreshing);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private RefreshLayout finish(RefreshState state) {
        if (mState == state) {
            mState = RefreshState.None;
            postDelayed(mHide, 300);
        }
        return this;
    }

    private boolean start(boolean refresh) {
        if (mState != RefreshState.None) {
            return false;
        }
        removeCallbacks(mHide);
        mState = refresh ? RefreshState.Refreshing : RefreshState.Loading;
        show(refresh ? mHeader : mFooter);
        if (refresh && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (!refresh && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void show(View view) {
        for (View v : new View[]{mHeader, mFooter}) {
            if (v != null) {
                v.setVisibility(v == view ? VISIBLE : GONE);
            }
        }
    }

    /** Takes over a vertical drag the content cannot scroll further; the pull counts from its edge. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float dy = ev.getY() - mStartY;
        boolean pulling = mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE && mState == RefreshState.None
                && (dy == 0 || mContent.canScrollVertically(dy > 0 ? -1 : 1))) {
            mStartY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && mState == RefreshState.None && Math.abs(dy) > mTrigger / 4
                && (dy > 0 ? mRefreshListener : mLoadMoreListener) != null) {
            mState = dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel); // the content lets go of this gesture
            cancel.recycle();
            return true;
        } else if (pulling && action == MotionEvent.ACTION_MOVE) {
            mContent.setTranslationY(mState == RefreshState.PullDownToRefresh ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
            return true;
        } else if (pulling) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                boolean down = mState == RefreshState.PullDownToRefresh;
                mState = RefreshState.None;
                mContent.setTranslationY(0);
                if (action == MotionEvent.ACTION_UP && (down ? dy : -dy) > mTrigger) {
                    start(down);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
