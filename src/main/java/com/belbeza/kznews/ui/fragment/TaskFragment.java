/*
 * Lists the signed-in user's tasks with their title, bounty and state, and refills the list each
 * time the presenter reports success. Loading starts in initData with MyApp.user.id. The same load
 * runs again whenever a TaskPageRefreshEvent arrives on the main thread, because initListener
 * registers the fragment with EventBus. Tapping a task that is not done posts a
 * SelectFragmentEvent for index 0; taps on finished tasks do nothing.
 */
package com.belbeza.kznews.ui.fragment;

import android.view.View;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.model.entity.Task;
import com.belbeza.kznews.model.event.SelectFragmentEvent;
import com.belbeza.kznews.model.event.TaskPageRefreshEvent;
import com.belbeza.kznews.presenter.TaskPresenter;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's tasks on the My page; tapping an unfinished one goes to the news tab to do it.
 */
public class TaskFragment extends BaseFragment<TaskPresenter> {
    /**
     * Starts with an empty list, whose contents are replaced in place on each successful load.
     */
    private BaseQuickAdapter<Task, BaseViewHolder> mAdapter;

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initView(View rootView) {
        mAdapter = new BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_task, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Task item) {
                helper.setText(R.id.tv_task_title, item.title);
                // Example: a bounty of 50 shows "+50赏金".
                helper.setText(R.id.tv_task_bounty, "+" + item.bounty + "赏金");
                helper.setText(R.id.tv_task_state, item.done ? "已完成" : "去完成");
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the item from the adapter data at click time, so it sees the most recently
            // loaded list.
            if (!mAdapter.getData().get(position).done) {
                // Posts page index 0 to any subscriber that switches the main pages.
                EventBus.getDefault().post(new SelectFragmentEvent(0));
            }
        });
        ((PowerfulRecyclerView) rootView.findViewById(R.id.rv_task)).setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    @Override
    public void initData() {
        // MyApp.user must be set before this runs, or reading its id throws.
        mPresenter.getTaskList(MyApp.user.id);
    }

    @Override
    protected void loadData() {
    }

    public void onGetTaskListSuccess(List<Task> tasks) {
        // Clears and refills the same list object instead of replacing it, so the adapter keeps
        // its data reference; notifyDataSetChanged then redraws every row.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(tasks);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On error the current list stays as it is.
     */
    public void onGetTaskListError(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskPageRefresh(TaskPageRefreshEvent event) {
        // Reuses initData, so a refresh sends the same request as the first load.
        initData();
    }
}
