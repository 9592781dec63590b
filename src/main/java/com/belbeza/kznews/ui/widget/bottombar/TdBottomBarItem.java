/*
 * A bottom bar entry built in code, with a 24dp icon above 12sp text; the icons and text come from
 * XML attributes. setSelected swaps the icon between the normal and selected resources, and
 * colours the text red when selected and grey otherwise. The constructor ends with
 * setSelected(false), so the item starts in the normal state.
 */
package com.belbeza.kznews.ui.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.utils.UIUtils;

/**
 * 底部导航栏条目: 上图标下文字, 选中时切换图标和文字颜色.
 * 属性: app:iconNormal, app:iconSelected, app:itemText
 */
public class TdBottomBarItem extends LinearLayout {

    private int       mIconNormal;
    private int       mIconSelected;
    private ImageView mImageView;
    private TextView  mTextView;

    public TdBottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TdBottomBarItem);
        mIconNormal = ta.getResourceId(R.styleable.TdBottomBarItem_iconNormal, 0);
        // If no selected icon is given, the normal one is used, and selection then changes only
        // the text colour.
        mIconSelected = ta.getResourceId(R.styleable.TdBottomBarItem_iconSelected, mIconNormal);
        String text = ta.getString(R.styleable.TdBottomBarItem_itemText);
        // A TypedArray must be recycled after reading, so its values are copied into fields and
        // locals first.
        ta.recycle();
        int iconSize = UIUtils.dip2px(24);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(iconSize, iconSize));
        mTextView = new TextView(context);
        mTextView.setText(text);
        mTextView.setTextSize(12);
        addView(mTextView);
        // Applies the normal icon and grey text once both child views exist.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skips styling for calls made before the constructor has created the child views, such as
        // any from the superclass constructor.
        if (mTextView != null) {
            int icon = selected ? mIconSelected : mIconNormal;
            // A resource id of 0 means no icon was given, so the image is left as it is.
            if (icon != 0) {
                mImageView.setImageResource(icon);
            }
            mTextView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.red : R.color.text_grey));
        }
    }
}
