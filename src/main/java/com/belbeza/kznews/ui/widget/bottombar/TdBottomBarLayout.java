/*
 * Links the TdBottomBarItem children declared in XML with a ViewPager. After inflation, each item
 * gets an index in declaration order and a click handler that selects it and moves the pager there
 * without animation; swipes reach select through onPageSelected. select marks exactly one item as
 * selected and reports the previous and new index to the listener. setViewPager must be called
 * before any item is clicked, because the click handler uses mViewPager.
 */
package com.belbeza.kznews.ui.widget.bottombar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: 布局中声明的TdBottomBarItem与ViewPager联动.
 * 每次点击都回调监听者, 重复点击时 previousPosition == currentPosition.
 */
public class TdBottomBarLayout extends LinearLayout {

    /**
     * Holds only TdBottomBarItem children, in order; other children are skipped and get no index.
     */
    private List<TdBottomBarItem>  mItems = new ArrayList<>();
    /**
     * Starts at 0, matching the select(0) at the end of inflation.
     */
    private int                    mCurrentPosition;
    private ViewPager              mViewPager;
    private OnItemSelectedListener mListener;

    public TdBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TdBottomBarItem) {
                // The index counts items only, not all children; for example, children [item,
                // divider, item] get indices 0 and 1.
                final int position = mItems.size();
                mItems.add((TdBottomBarItem) getChildAt(i));
                getChildAt(i).setOnClickListener(v -> {
                    select(position);
                    // The onPageSelected that follows sees position equal to mCurrentPosition and
                    // does not select a second time.
                    mViewPager.setCurrentItem(position, false);
                });
            }
        }
        // Runs before any listener can be set, so this first selection is reported to no one.
        select(0);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips page changes that a click has already handled, so each click is reported
                // once.
                if (position != mCurrentPosition) {
                    select(position);
                }
            }
        });
    }

    private void select(int position) {
        // Read before it is overwritten, so the listener receives the old index.
        int previous = mCurrentPosition;
        mCurrentPosition = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == position);
        }
        if (mListener != null) {
            // position must be a valid item index; the listener also receives the item itself.
            mListener.onItemSelected(mItems.get(position), previous, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TdBottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
