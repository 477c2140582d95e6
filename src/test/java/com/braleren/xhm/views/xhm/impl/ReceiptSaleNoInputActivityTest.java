/*
 * Robolectric tests of the screen for typing a receipt number by hand. Digits go in through the
 * on-screen keypad or straight into CellNumInput. The confirm button stays disabled until the last
 * cell is filled, and pressing it sends get-ticket with the typed number. A known order starts
 * FpayReceiptOperateActivity showing that number. An unknown one shows a dialog whose retype
 * button empties the input, so confirm is disabled again.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.CellNumInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Typing a receipt number by hand, from the scanners: confirm waits for every cell, then opens that order's receipt. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSaleNoInputActivityTest {

    @Test
    public void anOrderNumberTypedOnTheKeyPadOpensItsReceipt() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(ReceiptSaleNoInputActivity.class).setup().get();
        // A sixteen-digit order number that the stub back end knows; each loop pass finds the
        // keypad key whose text is the next digit and taps it.
        String number = "2026121600000103";
        for (int i = 0; i < number.length(); i++) {
            ArrayList<View> key = new ArrayList<>();
            // findViewsWithText collects every view under the keypad whose text matches the digit,
            // and the first match is taken as the key.
            activity.findViewById(R.id.view_keyboard).findViewsWithText(key, number.substring(i, i + 1), View.FIND_VIEWS_WITH_TEXT);
            click(key.get(0));
            // Confirm must be disabled after each of the first fifteen digits and enabled only
            // when i is 15, the last index.
            assertEquals(i == number.length() - 1, activity.findViewById(R.id.confirm).isEnabled());
        }
        click(activity.findViewById(R.id.confirm));

        assertEquals(number, awaitRequest("v1/order/get-ticket").get("order_sn"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FpayReceiptOperateActivity.class.getName(), opened.getComponent().getClassName());
        // The receipt screen, built from the started intent, must show the typed number as its
        // serial number.
        assertTrue(showsText(Robolectric.buildActivity(FpayReceiptOperateActivity.class, opened).setup().get(), "流水号：2026121600000103"));
    }

    @Test
    public void unknownNumberShowsTheMessageAndRetypingClearsIt() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(ReceiptSaleNoInputActivity.class).setup().get();
        CellNumInput cells = activity.findViewById(R.id.cell_num_input);
        cells.setText('1');
        // Types '2' until confirm is enabled, so the test does not depend on how many cells there
        // are; the limit of 100 keeps the loop from running forever if confirm never enables.
        for (int i = 0; i < 100 && !activity.findViewById(R.id.confirm).isEnabled(); i++) cells.setText('2');
        click(activity.findViewById(R.id.confirm));

        awaitRequest("v1/order/get-ticket");
        ArrayList<View> found = new ArrayList<>();
        // The dialog appears only after the reply, so each idle round looks for the latest dialog
        // that is showing and searches its window for the not-found text.
        assertTrue(idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            dialog.getWindow().getDecorView().findViewsWithText(found, "订单不存在", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        // An unknown order starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ArrayList<View> retype = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(retype, "重新输入", View.FIND_VIEWS_WITH_TEXT);
        click(retype.get(0));
        // After retyping is chosen the cells are no longer full, so confirm is disabled again.
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());
    }
}
