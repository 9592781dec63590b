/*
 * A scrollable tab bar that can give every tab view the same left and right padding, including
 * tabs added later, and can show a red-packet count in a box pinned to its right edge. The box is
 * a TextView that is never added as a child. The bar makes room for it by widening its own right
 * padding. onLayout sizes the box to that padding's width and the bar's height, and dispatchDraw
 * paints it after the tabs, shifted by the scroll offset so it stays put while the tabs scroll.
 * setRedbagVisible, incRedbagNum and decRedbagNum all end in updateRedbag, which only acts once
 * the box exists.
 */
package com.belbeza.kznews.ui.widget.colortab;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.utils.UIUtils;

/**
 * 频道标签栏: 可设置标签左右内边距; setRedbagVisible后在右侧显示红包数量
 */
public class TdColorTrackTabLayout extends TabLayout {

    /**
     * -1 means no padding was set, so applyTabPadding leaves tab views as TabLayout made them; any
     * value of 0 or more turns the padding on.
     */
    private int      mTabPaddingLeft = -1;
    private int      mTabPaddingRight;
    /**
     * The count can change before setRedbagVisible; it only shows once the box exists.
     */
    private int      mRedbagNum;
    private TextView mRedbagView;

    public TdColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /** 设置每个标签(包括之后添加的)的左右内边距 */
    public void setTabPaddingLeftAndRight(int left, int right) {
        mTabPaddingLeft = left;
        mTabPaddingRight = right;
        // Pads the tabs that already exist; tabs added afterwards are padded in addTab.
        for (int i = 0; i < getTabCount(); i++) {
            applyTabPadding(i);
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // A tab added after setTabPaddingLeftAndRight gets the same padding here.
        applyTabPadding(position);
    }

    private void applyTabPadding(int position) {
        // The bar's first child holds one view per tab in tab order, so a tab position also
        // indexes its view.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        if (mTabPaddingLeft >= 0) {
            View tab = strip.getChildAt(position);
            // Relative padding, so in a right-to-left layout the left value becomes the start
            // side; top and bottom padding are kept.
            ViewCompat.setPaddingRelative(tab, mTabPaddingLeft, tab.getPaddingTop(), mTabPaddingRight, tab.getPaddingBottom());
        }
    }

    /** 在右侧显示红包数量, 标签不滚到它下面 */
    public void setRedbagVisible() {
        // The box is built only once; later calls just refresh its text.
        if (mRedbagView == null) {
            mRedbagView = new TextView(getContext());
            mRedbagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mRedbagView.setGravity(Gravity.CENTER);
            mRedbagView.setTextColor(0xFFFFE08A);
            mRedbagView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
            // The 40dp right padding is the box's width, since onLayout and dispatchDraw read
            // getPaddingRight for its size and place.
            setPadding(getPaddingLeft(), getPaddingTop(), UIUtils.dip2px(40), getPaddingBottom());
        }
        updateRedbag();
    }

    public void incRedbagNum() {
        mRedbagNum++;
        updateRedbag();
    }

    /** 减一, 不小于0 */
    public void decRedbagNum() {
        // Clamped, so a decrement at 0 leaves 0 instead of -1.
        mRedbagNum = Math.max(0, mRedbagNum - 1);
        updateRedbag();
    }

    private void updateRedbag() {
        if (mRedbagView != null) {
            mRedbagView.setText(String.valueOf(mRedbagNum));
            // The box is not a child, so the bar itself must lay out again for onLayout to
            // re-measure the new text.
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mRedbagView != null) {
            // The box is exactly the right padding wide and the bar's height (b - t) tall.
            mRedbagView.measure(MeasureSpec.makeMeasureSpec(getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            mRedbagView.layout(0, 0, getPaddingRight(), b - t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRedbagView != null) {
            canvas.save();
            // Example: width 1080, padding 120, scrolled 300 gives x = 1260. That content position
            // shows on screen at 960, so the box always fills the last 120 px of the visible bar.
            canvas.translate(getScrollX() + getWidth() - getPaddingRight(), 0);
            mRedbagView.draw(canvas);
            canvas.restore();
        }
    }
}
