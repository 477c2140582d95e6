/*
 * Builds a WarnDialog with a listener that records each callback, shows it, checks the side
 * buttons are hidden, and checks that a center click reaches only onCenterBtnClicked.
 */
package com.braleren.xhm.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WarnDialog in its default single-button mode, where the center button is the only one shown. */
@RunWith(RobolectricTestRunner.class)
public class WarnDialogTest {

    @Test
    public void theCenterButtonTellsTheListener() {
        // Each callback appends its own name, so the final "center" proves exactly one center call
        // and no left or right call; a double call would give "centercenter".
        StringBuilder clicked = new StringBuilder();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WarnDialog dialog = new WarnDialog(activity, true, new WarnDialog.WarnDialogButtonListener() {
            @Override public void onLeftBtnClicked() { clicked.append("left"); }
            @Override public void onRightBtnClicked() { clicked.append("right"); }
            @Override public void onCenterBtnClicked() { clicked.append("center"); }
            @Override public void onTimeChecked(boolean isChecked) { }
            @Override public void onTargetChecked(boolean isChecked) { }
        });
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnRight).getVisibility());

        dialog.findViewById(R.id.btnCenter).performClick();
        assertEquals("center", clicked.toString());
    }
}
