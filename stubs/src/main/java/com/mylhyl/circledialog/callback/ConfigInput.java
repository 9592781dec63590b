package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

/**
 * Stand-in for CircleDialog's ConfigInput: lets the caller set the input box's InputParams.
 */
public interface ConfigInput {
    void onConfig(InputParams params);
}
