/*
 * Stub built as a FrameLayout that inflates both the loading and retry views when it is created,
 * unlike the library's StateView, a plain View that inflates a state layout into its parent on
 * demand.
 */
package com.github.nukc.stateview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belbeza.kznews.R;

/**
 * Stand-in for nukc's StateView: an overlay filling its (FrameLayout-like) container that shows
 * a loading view or a retry view (a click on it shows loading and calls the OnRetryClickListener),
 * and is hidden for the content.
 */
public class StateView extends FrameLayout {
    private final View mLoadingView;
    private final View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(GONE);
        mLoadingView = LayoutInflater.from(context).inflate(R.layout.stateview_loading, this, false);
        mRetryView = LayoutInflater.from(context).inflate(R.layout.stateview_retry, this, false);
        addView(mLoadingView);
        addView(mRetryView);
        mRetryView.setOnClickListener(v -> {
            if (mRetryClickListener != null) {
                showLoading();
                mRetryClickListener.onRetryClick();
            }
        });
    }

    /** Over android.R.id.content; call after setContentView. */
    public static StateView inject(Activity activity) {
        return inject((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(-1, -1));
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        show(true);
    }

    public void showRetry() {
        show(false);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(boolean loading) {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        mRetryView.setVisibility(loading ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
