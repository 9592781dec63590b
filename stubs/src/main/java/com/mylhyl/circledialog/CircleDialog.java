/*
 * Builds the dialog from plain TextViews and an EditText in a vertical LinearLayout with fixed
 * sizes and colours, where the library draws its own rounded, styled dialog views. The Builder
 * only stores settings until show() creates the fragment.
 */
package com.mylhyl.circledialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * Stand-in for mylhyl's CircleDialog: Builder shows a support DialogFragment, built in code, with
 * title, text, an input box (with setPositiveInput) and negative/positive buttons. A button calls
 * its listener, then dismisses, except the input button under setInputManualClose(true).
 */
public class CircleDialog {

    public static class Builder {
        boolean canceledOnTouchOutside = true, cancelable = true, inputManualClose, showKeyboard;
        String title, text, negativeText, positiveText;
        View.OnClickListener negative, positive;
        OnInputClickListener positiveInput;
        final InputParams inputParams = new InputParams();

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setInputManualClose(boolean manualClose) {
            inputManualClose = manualClose;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder autoInputShowKeyboard() {
            showKeyboard = true;
            return this;
        }

        public Builder configInput(ConfigInput configInput) {
            configInput.onConfig(inputParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            positiveText = text;
            positiveInput = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            DialogImpl dialog = new DialogImpl();
            dialog.b = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }

    /** The dialog; one restored without its Builder (after recreation) removes itself. */
    public static class DialogImpl extends DialogFragment {
        Builder b;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
            if (b == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            if (b == null) {
                return null;
            }
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, 0);
            root.setMinimumWidth(pad * 18);
            add(root, b.title, 18, Color.BLACK, null);
            add(root, b.text, 15, Color.DKGRAY, null);
            final EditText input = b.positiveInput == null ? null : new EditText(getContext());
            if (input != null) {
                input.setInputType(b.inputParams.inputType);
                root.addView(input, -1, b.inputParams.inputHeight > 0 ? b.inputParams.inputHeight : -2);
                input.requestFocus();
            }
            LinearLayout buttons = new LinearLayout(getContext());
            root.addView(buttons);
            add(buttons, b.negativeText, 16, Color.BLUE, v -> {
                if (b.negative != null) {
                    b.negative.onClick(v);
                }
                dismissAllowingStateLoss();
            });
            add(buttons, b.positiveText, 16, Color.BLUE, v -> {
                if (input != null) {
                    b.positiveInput.onClick(input.getText().toString(), v);
                } else if (b.positive != null) {
                    b.positive.onClick(v);
                }
                if (input == null || !b.inputManualClose) {
                    dismissAllowingStateLoss();
                }
            });
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (b != null && getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(b.canceledOnTouchOutside);
                if (b.showKeyboard) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }

        /** Adds a TextView (a button when click is set) unless s is null. */
        private void add(LinearLayout parent, String s, int sp, int color, View.OnClickListener click) {
            if (s == null) {
                return;
            }
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setPadding(0, sp, sp * 2, sp);
            tv.setOnClickListener(click);
            parent.addView(tv);
        }
    }
}
