/*
 * Tells a listener when the back key is released while the soft keyboard is open, by watching key
 * events before the input method consumes them. The event always goes on to the default handling
 * afterwards.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 返回键收起软键盘时通知监听者的EditText
 */
public class TextEditTextView extends EditText {

    private OnKeyBoardHideListener mListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is reported, so one back press calls the listener once rather than once
        // each for down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mListener != null) {
            mListener.onKeyHide(keyCode, event);
        }
        // Passing the event to super keeps the default handling, so the keyboard still closes.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        mListener = listener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
