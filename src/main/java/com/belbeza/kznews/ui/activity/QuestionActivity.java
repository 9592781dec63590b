/*
 * Shows a list of Question items requested through QuestionPresenter, with the base state view
 * switching between the content and a retry screen. initView attaches an adapter backed by
 * mQuestionList, and initData starts the request. The success callback then fills that same list,
 * and the error callback offers a retry that repeats the request.
 */
package com.belbeza.kznews.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.entity.Question;
import com.belbeza.kznews.presenter.QuestionPresenter;
import com.belbeza.kznews.ui.adapter.QuestionAdapter;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 问题列表
 */
public class QuestionActivity extends BaseActivity<QuestionPresenter> {

  @BindView(R.id.head_back)
  View ivHeadBack;
  @BindView(R.id.rv_question_list)
  PowerfulRecyclerView rvQuestionList;

  /**
   * The adapter wraps mQuestionList itself, so the list must be changed in place; assigning a new
   * list would leave the adapter showing the old one.
   */
  private BaseQuickAdapter mQuestionAdapter;
  private List<Question> mQuestionList = new ArrayList<>();

  @Override
  protected QuestionPresenter createPresenter() {
    return new QuestionPresenter(this);
  }

  @Override
  public void initView() {
    // 问题列表
    mQuestionAdapter = new QuestionAdapter(mQuestionList);
    rvQuestionList.setAdapter(mQuestionAdapter);
  }

  @Override
  public void initData() {
    mPresenter.getQustionList();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_question;
  }

  /**
   * 请求问题列表成功
   */
  public void onGetQuestionListSuccess(List<Question> list) {
    // Items are appended and never cleared first, so a second successful load adds to whatever is
    // already shown.
    mQuestionList.addAll(list);
    mQuestionAdapter.notifyDataSetChanged();
    mStateView.showContent();
  }

  /**
   * 请求问题列表失败，显示重试
   */
  public void onGetQuestionListError(String msg) {
    mStateView.showRetry();
    // The retry listener is set again on every error, and each retry issues the same list request
    // as initData.
    mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        mPresenter.getQustionList();
      }
    });
  }

  @OnClick(R.id.head_back)
  void onHeadBackClicked() {
    finish();
  }
}
