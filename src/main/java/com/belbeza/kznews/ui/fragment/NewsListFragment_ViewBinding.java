/*
 * Looks up three views of NewsListFragment by id from its root view and clears them again on
 * unbind. Each lookup fails with an error naming the field if the view is missing or is of another
 * type. unbind may run only once; a second call throws because the target has already been
 * cleared.
 */
package com.belbeza.kznews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.belbeza.kznews.ui.widget.TipView;

/**
 * Binds the refresh layout, news list and tip view of NewsListFragment from its root view.
 */
public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvNews = null;
    target.mTipView = null;
  }
}
