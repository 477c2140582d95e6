package com.braleren.xhm.widget;

import android.content.Context;
import android.view.View;

/**
 * StatusDialog (status image, message, one button) that stays open until its button or the
 * caller closes it. The button reports through StatusDialog's TipDialogButtonListener.
 */
public class NormalDialog extends StatusDialog {

    public NormalDialog(Context context, TipDialogButtonListener tipDialogButtonListener) {
        super(context, false, tipDialogButtonListener);
    }

    /**
     * Views are bound on the first show(), so call the setters after it.
     */
    public void setStatusImage(int resId) {
        setStatusIcon(resId);
    }

    public void setButtonText(String text) {
        btn.setText(text);
    }

    public void setButtonVisibility(boolean visible) {
        btn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
