package com.belbeza.kznews.presenter;

import com.belbeza.kznews.model.entity.Task;
import com.belbeza.kznews.model.event.UpdateRedbagNumEvent;
import com.belbeza.kznews.model.event.UpdateUserEvent;
import com.belbeza.kznews.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Calls not tied to one screen; answers through EventBus.
 */
public class CommonPresenter {
    /**
     * One shared instance with no state, so any screen may call it.
     */
    private static final CommonPresenter INSTANCE = new CommonPresenter();

    public static CommonPresenter instance() {
        return INSTANCE;
    }

    /** Confirms a done task; the server adds its bounty once. */
    public void postTaskConfirm(long userId, int taskId) {
        // On failure nothing is posted. On success subscribers reload the user, and the count
        // rises by one.
        HttpUtils.post("task/confirm", null, Task.class, HttpUtils.<Task>callback(task -> {
            EventBus.getDefault().post(new UpdateUserEvent());
            EventBus.getDefault().post(new UpdateRedbagNumEvent(1));
        }, msg -> { }), "user_id", userId, "task_id", taskId);
    }
}
