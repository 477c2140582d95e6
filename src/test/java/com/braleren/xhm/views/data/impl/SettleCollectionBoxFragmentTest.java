/*
 * Robolectric tests for the bank-flow collection box inside SettlePaymentActivity, opened with
 * "from" = "match_confirm" after a staff login with type "5". Flows move between two lists. The
 * pending list is fetched with isDel "0" and offers remove and process. The removed list is
 * fetched with isDel "1" and offers recover. Each action is confirmed through the latest dialog's
 * btnLeft and then toasted. The radio buttons switch lists, and shownWith tells which list a row
 * is in by the button it shows. The class-level qualifier gives every test a tall 360 by 1600 dp
 * screen.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Collection box of bank flows, the third tab of an accountant's settlement centre (staff, personnel type 5),
 * as the match confirmation returns to it (SettlePaymentActivity with "from" = "match_confirm").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettleCollectionBoxFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Logs in as staff with personnel type "5", passed as a string.
        DataTests.logInStaff("5");
    }

    /**
     * Each test opens the activity fresh with "from" = "match_confirm"; no other extras are
     * passed.
     */
    private SettlePaymentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)
                .putExtra("from", "match_confirm");
        return Robolectric.buildActivity(SettlePaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aFlowIsListedAndRemovedAfterConfirmation() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        // The first load asks for the pending list, isDel "0".
        assertEquals("0", StubServer.store().lastRequest("v4.FinanceBillInbox/lists").get("isDel"));
        View row = DataTests.rowShowing(root, "Leaf Co");
        assertTrue(DataTests.shows(row, "¥ 300.00"));

        // Removing asks for confirmation; btnLeft of the latest dialog confirms. The row's id, 61,
        // is then sent as "ids".
        DataTests.click(row.findViewById(R.id.remove));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("61", StubServer.store().lastRequest("v4.FinanceBillInbox/del").get("ids"));

        DataTests.click(root.findViewById(R.id.radio_remove)); // 61 now lies under 已移除, offering 恢复
        assertTrue(DataTests.waitFor(() -> shownWith(root, "Leaf Co", R.id.recover)));
    }

    @Test
    public void processingAFlowAsksForItsBrandFirst() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));

        // Processing a flow confirms, then starts BusinessBrandListActivity with "from" = "box"
        // and isFilter true, so a brand is chosen before anything else.
        DataTests.click(DataTests.rowShowing(root, "Leaf Co").findViewById(R.id.process));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessBrandListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("box", picker.getStringExtra("from"));
        assertTrue(picker.getBooleanExtra("isFilter", false));
    }

    @Test
    public void aRemovedFlowIsListedUnderRemovedAndRecovered() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));

        // Switching to the removed list re-queries with isDel "1", where "Old Flow" appears.
        DataTests.click(root.findViewById(R.id.radio_remove));
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Old Flow") != null));
        assertEquals("1", StubServer.store().lastRequest("v4.FinanceBillInbox/lists").get("isDel"));

        // Recovering sends the single flow id as "id", 62 here, to the recovery endpoint.
        DataTests.click(DataTests.rowShowing(root, "Old Flow").findViewById(R.id.recover));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("62", StubServer.store().lastRequest("v4.FinanceBillInbox/recovery").get("id"));

        DataTests.click(root.findViewById(R.id.radio_process)); // 62 is back under 待处理, offering 移除
        assertTrue(DataTests.waitFor(() -> shownWith(root, "Old Flow", R.id.remove)));
    }

    @Test
    public void aSearchThatMatchesNoFlowListsNone() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        // Climbs from the row up its parents to the first view that contains search_et, so the
        // search field and the empty view are taken from this list's own container.
        View box = DataTests.rowShowing(root, "Leaf Co");
        while (box.findViewById(R.id.search_et) == null) box = (View) box.getParent();

        EditText search = box.findViewById(R.id.search_et);
        search.setText("Nobody");
        // Dispatching an Enter key-up on the field runs the search with its text sent as
        // searchKey.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View empty = box.findViewById(R.id.empty);
        // Passes when the empty view is shown and no pending "Leaf Co" row with a remove button is
        // shown any more.
        assertTrue(DataTests.waitFor(() -> empty.isShown() && !shownWith(root, "Leaf Co", R.id.remove)));
        assertEquals("Nobody", StubServer.store().lastRequest("v4.FinanceBillInbox/lists").get("searchKey"));
    }

    /** Whether a listed row shows this text with this button of its state shown. */
    private static boolean shownWith(View root, String text, int button) {
        View row = DataTests.rowShowing(root, text);
        return row != null && row.isShown() && row.findViewById(button).isShown();
    }

    @Test
    public void aRefusedRemovalIsToastedAndTheFlowStays() throws Exception {
        // The del endpoint refuses, so confirming a removal must toast the server's message, not
        // "移除成功", and the row stays.
        StubServer.store().refuse("v4.FinanceBillInbox/del", "流水已匹配，不能移除");
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));

        DataTests.click(DataTests.rowShowing(root, "Leaf Co").findViewById(R.id.remove));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("流水已匹配，不能移除")));
        assertFalse(ShadowToast.showedToast("移除成功"));
        assertNotNull(DataTests.rowShowing(root, "Leaf Co"));
    }

    @Test
    public void tickingAFlowShowsTheBatchBar() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        // The batch bar stays hidden until a flow is ticked by clicking its row layout; then the
        // bar's process button shows.
        View bar = activity.findViewById(R.id.bottom_layout);
        assertFalse(bar.isShown());

        DataTests.click(DataTests.rowShowing(root, "Leaf Co").findViewById(R.id.layout));
        assertTrue(bar.findViewById(R.id.process).isShown());
    }
}
