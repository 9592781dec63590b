/*
 * Checks that the question screen lists its questions and answers, waiting for the first question
 * before it checks an answer.
 */
package com.belbeza.kznews.ui;

import android.view.View;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.activity.QuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class QuestionActivityTest extends AppCase {

    @Test
    public void listsQuestions() {
        View list = Robolectric.buildActivity(QuestionActivity.class).setup().get().findViewById(R.id.rv_question_list);
        waitFor(() -> shown(list, "如何邀请好友？"));
        assertTrue(shown(list, "每个任务每人只能完成一次，已完成的任务不会重复加赏金。"));
    }
}
