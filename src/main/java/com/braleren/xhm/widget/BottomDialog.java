/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen, at full width and
 * 65% of the screen height, closed by back or by a touch outside it.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braleren.xhm.R;

public class BottomDialog extends Dialog {
    private Context context;
    private View view;

    public BottomDialog(@NonNull Context context, View view) {
        super(context, R.style.BottomDialogAnimation);
        this.context = context;
        this.view = view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The height is read from the default display; for example, 1920 px gives a dialog height
        // of 1248 px.
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // The view is used as given, so it must not already have a parent.
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (0.65 * screenHeight);
        window.setAttributes(lp);

    }
}
