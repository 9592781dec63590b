/*
 * Builds a vertical, centred footer in code: a "view all comments" button that starts hidden,
 * above a fixed "no more" label. Only the button is toggled, through showAllCommentBtn and
 * hideAllCommentBtn.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 新闻详情页底部: "查看全部评论"按钮和"没有更多了"
 */
public class BottomNoDataView extends LinearLayout {

    private Button mBtnAllComment;

    public BottomNoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Full width, and only as tall as its two children.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBtnAllComment = new Button(context);
        mBtnAllComment.setText("查看全部评论");
        // GONE rather than INVISIBLE, so the hidden button takes no space and the label stands
        // alone.
        mBtnAllComment.setVisibility(GONE);
        addView(mBtnAllComment);
        TextView tvNoMore = new TextView(context);
        tvNoMore.setText("没有更多了");
        // The padding is in raw pixels, not dp.
        tvNoMore.setPadding(0, 30, 0, 30);
        addView(tvNoMore);
    }

    public void showAllCommentBtn() {
        mBtnAllComment.setVisibility(VISIBLE);
    }

    public void hideAllCommentBtn() {
        mBtnAllComment.setVisibility(GONE);
    }
}
