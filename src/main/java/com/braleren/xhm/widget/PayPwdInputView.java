package com.braleren.xhm.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PswInputView fed by an on-screen PasswordKeyboardView instead of the system keyboard:
 * inputChar adds a digit, backspace removes the last one.
 */
public class PayPwdInputView extends PswInputView {

    public PayPwdInputView(Context context) {
        super(context);
        setShowSoftInputOnFocus(false);
    }

    public PayPwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }

    public void inputChar(int digit) {
        if (length() < PASSWORD_LENGTH) {
            append(String.valueOf(digit));
        }
    }

    public void backspace() {
        int length = length();
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    public void clear() {
        clearResult();
    }
}
