/*
 * Loads the tasks for a user id as a Task list and hands it to TaskFragment's success handler, or
 * an error message to its error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.Task;
import com.belbeza.kznews.ui.fragment.TaskFragment;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the user's tasks.
 */
public class TaskPresenter extends BasePresenter<TaskFragment> {

    public TaskPresenter(TaskFragment view) {
        super(view);
    }

    public void getTaskList(long userId) {
        HttpUtils.get("tasks", HttpUtils.listOf(Task.class),
                HttpUtils.callback(mView::onGetTaskListSuccess, mView::onGetTaskListError), "user_id", userId);
    }
}
