/*
 * Binds the news detail screen's views to fields of a NewsDetailActivity and connects five
 * clickable views to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id under a root view, and the two-argument form is the one that does the work.
 * Every clickable view is also kept in a field of the binder, because unbind needs those
 * references to detach the listeners. unbind can succeed only once: it clears the target first, so
 * a second call throws IllegalStateException. Both the header share view and the bottom share view
 * lead to the same onHeadShareClicked handler.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.belbeza.kznews.ui.widget.TextEditTextView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View viewHeadBack;

  private View viewHeadShare;

  private View viewShareBottom;

  private View viewCommentIcon;

  private View viewWriteComment;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // head_back is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept raw in viewHeadBack for unbinding.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'mIvBack' and method 'onClickHeadBack'");
    target.mIvBack = Utils.castView(view, R.id.head_back, "field 'mIvBack'", ImageView.class);
    viewHeadBack = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the event to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadBack();
      }
    });
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.head_source, "field 'mTvSource'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.head_url, "field 'mTvUrl'", TextView.class);
    target.llEditComment = Utils.findRequiredViewAsType(source, R.id.ll_edit_coment, "field 'llEditComment'", LinearLayout.class);
    target.llWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_write_comment, "field 'llWriteComment'", LinearLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.detail_comment_edt, "field 'edtComment'", TextEditTextView.class);
    // head_share has no field on the activity, only a click handler, so the view is kept here just
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onHeadShareClicked'");
    viewHeadShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadShareClicked();
      }
    });
    // The bottom share icon calls the same handler as the header share view, so both views share
    // one share action.
    view = Utils.findRequiredView(source, R.id.iv_share_bottom, "method 'onHeadShareClicked'");
    viewShareBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onCommentCountClicked'");
    viewCommentIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onWriteCommentClicked'");
    viewWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // The target is read and then nulled before anything else, so a repeated unbind fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mIvBack = null;
    target.mTvSource = null;
    target.mTvUrl = null;
    target.llEditComment = null;
    target.llWriteComment = null;
    target.edtComment = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and a
    // view that outlives the activity would otherwise keep it reachable.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadShare.setOnClickListener(null);
    viewHeadShare = null;
    viewShareBottom.setOnClickListener(null);
    viewShareBottom = null;
    viewCommentIcon.setOnClickListener(null);
    viewCommentIcon = null;
    viewWriteComment.setOnClickListener(null);
    viewWriteComment = null;
  }
}
