/*
 * Drives the manual receipt-number screen under Robolectric against the stub back end. It checks
 * that the confirm button stays disabled until the cell input is full, and that confirming sends
 * the typed number to the ticket lookup. Each test resets the back end and logs in before building
 * the activity, so nothing carries over between tests. The second test also makes the stub refuse
 * the lookup, then follows the dialog that appears back to an emptied input.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.CellNumInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/** Typing a receipt number by hand, from the scanners: confirm waits for every cell, then looks the number up. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSaleNoInputActivityTest {

    @Test
    public void aCompleteNumberIsLookedUp() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(ReceiptSaleNoInputActivity.class).setup().get();
        CellNumInput cells = activity.findViewById(R.id.cell_num_input);
        cells.setText('1');
        // One character is not enough, so confirm must still be disabled; an input that enabled
        // confirm on any non-empty text would fail here.
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());

        // Fills the remaining cells one at a time without knowing how many there are. The loop
        // stops as soon as confirm enables, and the cap of 100 stops a broken input from looping
        // forever; in that case the next assertion fails.
        for (int i = 0; i < 100 && !activity.findViewById(R.id.confirm).isEnabled(); i++) cells.setText('2');
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        click(activity.findViewById(R.id.confirm));

        // The lookup request must carry exactly the text the cells hold, so the comparison covers
        // the leading 1 and every appended 2.
        assertEquals(cells.getText(), awaitRequest("v1/order/get-ticket").get("order_sn"));
    }

    @Test
    public void refusedNumberShowsTheMessageAndRetypingClearsIt() throws Exception {
        freshBackEnd();
        logIn(1);
        // The stub answers the lookup with a refusal carrying this message, which the dialog is
        // later expected to show.
        StubServer.store().refuse("v1/order/get-ticket", "Receipt not found");
        Activity activity = Robolectric.buildActivity(ReceiptSaleNoInputActivity.class).setup().get();
        CellNumInput cells = activity.findViewById(R.id.cell_num_input);
        cells.setText('1');
        for (int i = 0; i < 100 && !activity.findViewById(R.id.confirm).isEnabled(); i++) cells.setText('2');
        click(activity.findViewById(R.id.confirm));

        // Waiting for the request first makes sure the refusal has been served before polling for
        // the dialog.
        awaitRequest("v1/order/get-ticket");
        ArrayList<View> found = new ArrayList<>();
        // Polls until the latest dialog is showing and contains the refusal text. The found list
        // is reused across polls but only checked for being non-empty, so repeated hits do no
        // harm.
        assertTrue(idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            dialog.getWindow().getDecorView().findViewsWithText(found, "Receipt not found", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        // A refused number must not start any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ArrayList<View> retype = new ArrayList<>();
        // The dialog's retype button is found by its label. Clicking it must reset the input so
        // that confirm is disabled again.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(retype, "重新输入", View.FIND_VIEWS_WITH_TEXT);
        click(retype.get(0));
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());
    }
}
