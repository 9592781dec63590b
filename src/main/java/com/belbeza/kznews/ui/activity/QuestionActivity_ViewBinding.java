/*
 * Binds QuestionActivity's back view and question list, sends back clicks to onHeadBackClicked,
 * and releases both in unbind. The clickable view is also kept in a binder field so unbind can
 * detach its listener. A second unbind throws IllegalStateException.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View viewHeadBack;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // The field is declared as a plain View, so no cast is needed; the same view is also kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    target.ivHeadBack = view;
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", PowerfulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.rvQuestionList = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
