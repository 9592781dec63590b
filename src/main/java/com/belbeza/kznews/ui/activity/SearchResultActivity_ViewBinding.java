/*
 * Binds the search screen's views to fields of a SearchResultActivity and connects three clickable
 * views to its handler methods; unbind undoes both. The constructor looks up each view by id under
 * the given root, and Utils throws at once if an id is missing or has the wrong type. The clicked
 * views are kept here so their listeners can be removed later. unbind may be called only once,
 * since a second call throws.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null as its already-cleared flag.
   */
  private SearchResultActivity target;

  /**
   * These hold the views that carry click listeners, so that unbind can detach them.
   */
  private View viewCloseSearch;
  private View viewSearchBtn;
  /**
   * The back image is bound only for its click handler and has no field on the activity, so this
   * is its only reference.
   */
  private View viewSearchBack;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Looks up views across the whole window, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_close_img, "field 'imgSearchClose' and method 'onCloseSearchWord'");
    target.imgSearchClose = Utils.castView(view, R.id.search_close_img, "field 'imgSearchClose'", ImageView.class);
    viewCloseSearch = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSearchWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'tvSearchBtn' and method 'onSearchBtnClicked'");
    target.tvSearchBtn = Utils.castView(view, R.id.search_tv, "field 'tvSearchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back_img, "method 'onBackClicked'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind stops here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgSearchClose = null;
    target.tvSearchBtn = null;
    target.mLinearLayout = null;

    // Removing the listener drops the anonymous class, which captures target, before the view
    // reference is cleared.
    viewCloseSearch.setOnClickListener(null);
    viewCloseSearch = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
