/*
 * Loads the common questions with no parameters and hands the parsed Question list to
 * QuestionActivity's success handler, or an error message to its error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.Question;
import com.belbeza.kznews.ui.activity.QuestionActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the common questions.
 */
public class QuestionPresenter extends BasePresenter<QuestionActivity> {

    public QuestionPresenter(QuestionActivity view) {
        super(view);
    }

    public void getQustionList() {
        HttpUtils.get("questions", HttpUtils.listOf(Question.class),
                HttpUtils.callback(mView::onGetQuestionListSuccess, mView::onGetQuestionListError));
    }
}
