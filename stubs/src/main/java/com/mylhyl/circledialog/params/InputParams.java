package com.mylhyl.circledialog.params;

import android.text.InputType;

/**
 * Stand-in for CircleDialog's InputParams: the input box's input type and height (px, 0 = wrap).
 */
public class InputParams {
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public int inputHeight;
}
