/*
 * Binds each question's title and answer text into the fixed item_question layout, one row per
 * question in the given list.
 */
package com.belbeza.kznews.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.Question;

import java.util.List;

/**
 * 问题列表: 标题和解答
 */
public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    /**
     * The caller's list becomes the adapter's data; only the layout is fixed here.
     */
    public QuestionAdapter(List<Question> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question question) {
        helper.setText(R.id.tv_title, question.title);
        helper.setText(R.id.tv_content, question.content);
    }
}
