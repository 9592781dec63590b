package com.mylhyl.circledialog.view.listener;

import android.view.View;

/**
 * Stand-in for CircleDialog's OnInputClickListener: the positive button's click with the text typed.
 */
public interface OnInputClickListener {
    void onClick(String text, View v);
}
