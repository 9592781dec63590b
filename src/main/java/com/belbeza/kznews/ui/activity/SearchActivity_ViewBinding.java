/*
 * Binds SearchActivity's fields to views found by id and connects five clickable views to its
 * handlers. unbind reverses this by nulling the fields and detaching each listener. Four of the
 * clickable views are both fields and click targets, so each is found once and then cast. The back
 * image has no field and only gets a listener. Every clickable view is also kept in a binder
 * field, because unbind removes the listeners through those references. A second call to unbind
 * throws IllegalStateException.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewCloseSearch;

  private View viewSearchBtn;

  private View viewChangeHot;

  private View viewClearHistory;

  private View viewSearchBack;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the lookup root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted field name if the id is missing or the view is not a
    // TagFlowLayout.
    target.tflHotWord = Utils.findRequiredViewAsType(source, R.id.search_page_flowlayout, "field 'tflHotWord'", TagFlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'edtSearch'", EditText.class);
    // The view is found once, cast to ImageView for the field, and kept uncast in viewCloseSearch
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.search_close_img, "field 'imgSearchClose' and method 'onCloseSearchWord'");
    target.imgSearchClose = Utils.castView(view, R.id.search_close_img, "field 'imgSearchClose'", ImageView.class);
    viewCloseSearch = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to
    // onCloseSearchWord.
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
    view = Utils.findRequiredView(source, R.id.search_change_tv, "field 'tvChangeHotWord' and method 'onChangeHotClicked'");
    target.tvChangeHotWord = Utils.castView(view, R.id.search_change_tv, "field 'tvChangeHotWord'", TextView.class);
    viewChangeHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeHotClicked();
      }
    });
    target.tfSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'tfSearchHistory'", TagFlowLayout.class);
    target.llSearchRecord = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'llSearchRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_clear_tv, "field 'tvClearSearch' and method 'onClearHistoryClicked'");
    target.tvClearSearch = Utils.castView(view, R.id.search_clear_tv, "field 'tvClearSearch'", TextView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryClicked();
      }
    });
    // search_back_img has no field on the activity, so it is kept only in the binder for
    // unbinding.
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
    SearchActivity target = this.target;
    // target is read and cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflHotWord = null;
    target.edtSearch = null;
    target.imgSearchClose = null;
    target.tvSearchBtn = null;
    target.tvChangeHotWord = null;
    target.tfSearchHistory = null;
    target.llSearchRecord = null;
    target.tvClearSearch = null;

    // Detaching the listeners drops their references to the activity, which would otherwise stay
    // reachable from the views.
    viewCloseSearch.setOnClickListener(null);
    viewCloseSearch = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewChangeHot.setOnClickListener(null);
    viewChangeHot = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
