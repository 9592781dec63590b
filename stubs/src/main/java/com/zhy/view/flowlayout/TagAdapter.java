package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for hongyangAndroid's flowlayout TagAdapter: the tags' data (the list given, read
 * live) and their views; notifyDataChanged() makes the TagFlowLayout rebuild its tags.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.run();
        }
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChangedListener = listener;
    }
}
