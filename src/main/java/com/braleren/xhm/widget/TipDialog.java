package com.braleren.xhm.widget;

import android.content.Context;

/**
 * The tip dialog of the screens. It is TipDialog1 (same layout and views, bound through
 * TipDialog_ViewBinder) with button callbacks that take no text, and a few setters of its own.
 */
public class TipDialog extends TipDialog1 {

    /**
     * @param isSingleBtnMode true shows only the center button
     */
    public TipDialog(Context context, boolean isSingleBtnMode, final TipDialogButtonListener listener) {
        super(context, isSingleBtnMode, new TipDialog1.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked(String txt) {
                listener.onLeftBtnClicked();
            }

            @Override
            public void onRightBtnClicked(String txt) {
                listener.onRightBtnClicked();
            }

            @Override
            public void onCenterBtnClicked(String txt) {
                listener.onCenterBtnClicked();
            }
        });
    }

    public void setMsgGravity(int gravity) {
        setTipGravity(gravity);
    }

    /**
     * Shows the remark input with a hint; 0 sets no length limit.
     */
    public void showRemark(int maxLength, String hint) {
        showRemark(maxLength);
        remark.setHint(hint);
    }

    /**
     * Once the dialog is created, the title goes to its own title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle == null) {
            super.setTitle(title);
            return;
        }
        setMyTitle(title == null ? "" : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public interface TipDialogButtonListener {

        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();
    }
}
