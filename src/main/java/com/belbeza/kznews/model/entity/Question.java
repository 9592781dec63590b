/*
 * A common question with title and content, listed by QuestionPresenter.
 */
package com.belbeza.kznews.model.entity;

public class Question {
    public String title;
    public String content;
}
