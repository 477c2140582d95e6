/*
 * Drives the match confirmation screen under Robolectric against a stub server that setUp clears
 * and then logs a staff user into before every test. The open helper builds one collection-box
 * flow and one bill with a single item, packs them into the launch intent and runs the activity
 * through setup, so each test starts on a laid-out screen. Each test then presses confirm and
 * checks one of three outcomes: a sent match followed by a dialog that leads back to the payment
 * screen, nothing sent when no item ids are chosen, or a refused match that keeps the screen open.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SettleCollectionBoxListRes;
import com.braleren.xhm.bean.SettlePayItemBean;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import stubserver.StubServer;

/** Confirmation of a match, as the match screen opens it ("box", "amount", "item_ids", "map"). */
@RunWith(RobolectricTestRunner.class)
public class SettleMatchConfirmActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset before logging in, so requests and refusals recorded by an earlier
        // test cannot satisfy the lastRequest checks below.
        DataTests.resetServer();
        DataTests.logInStaff("5");
    }

    private SettleMatchConfirmActivity open(ArrayList<String> itemIds) {
        // The flow's id 61 and the item's id 71 are the values the match request must carry as ids
        // and item_ids.
        SettleCollectionBoxListRes.DataEntity.ListEntity flow = new SettleCollectionBoxListRes.DataEntity.ListEntity();
        flow.setId(61);
        flow.setMoney("300");
        flow.setPayment_account("Leaf Co");
        flow.setPayment_number("6222 01");
        SettlePayItemBean.ItemsEntity item = new SettlePayItemBean.ItemsEntity();
        item.setId(71);
        item.setItem_name("Rent");
        item.setItem_amount(300.0);
        SettlePayItemBean bill = new SettlePayItemBean();
        bill.setB_id(31);
        bill.setBrand_name("Tea House");
        bill.setBill_month("2026-12");
        bill.setItems(new ArrayList<>(Collections.singletonList(item)));
        // The map is keyed by the bill's b_id as text, so "31" matches setB_id(31).
        HashMap<String, SettlePayItemBean> map = new HashMap<>();
        map.put("31", bill);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettleMatchConfirmActivity.class)
                .putExtra("box", new ArrayList<>(Collections.singletonList(flow)))
                .putExtra("amount", 300.0)
                .putExtra("item_ids", itemIds)
                .putExtra("map", map);
        // setup() carries the activity through create, start and resume, so its views exist before
        // any assertion runs.
        return Robolectric.buildActivity(SettleMatchConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void theMatchIsSentAndLeadsBackToTheCollectionBox() throws Exception {
        SettleMatchConfirmActivity activity = open(new ArrayList<>(Collections.singletonList("71")));
        View root = activity.getWindow().getDecorView();

        // Only the first check waits, because the screen fills in after the activity starts; once
        // the brand name shows, the other fields are checked directly.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        assertTrue(DataTests.shows(root, "Rent"));
        assertTrue(DataTests.shows(root, "Leaf Co"));
        // The 300.0 amount extra must be shown with the currency sign and two decimals.
        assertEquals("¥300.00", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());

        DataTests.click(activity.findViewById(R.id.confirm));
        // The success dialog must be the latest dialog, be showing, and hold the success text in
        // its own decor view.
        assertTrue(DataTests.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && DataTests.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "匹配成功")));
        assertEquals("61", StubServer.store().lastRequest("v4.FinanceBillInbox/match").get("ids"));
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillInbox/match").get("item_ids"));

        // One press on the dialog's button must both start SettlePaymentActivity with "from" set
        // to "match_confirm" and finish this screen.
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlePaymentActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("match_confirm", back.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutChosenItemsNothingIsSent() {
        // With an empty item list, confirm shows the parameter-error toast at once, so no wait is
        // needed, and a null lastRequest proves no match request was sent.
        SettleMatchConfirmActivity activity = open(new ArrayList<>());

        DataTests.click(activity.findViewById(R.id.confirm));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillInbox/match"));
    }

    @Test
    public void aRefusedMatchIsToastedAndTheScreenStays() throws Exception {
        // The refusal is registered before the screen opens, so the match request that confirm
        // sends fails with this message.
        StubServer.store().refuse("v4.FinanceBillInbox/match", "流水已匹配");
        SettleMatchConfirmActivity activity = open(new ArrayList<>(Collections.singletonList("71")));

        DataTests.click(activity.findViewById(R.id.confirm));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("流水已匹配")));
        // Every dialog shown so far is scanned, not only the latest, so a success dialog hidden
        // behind another one would still fail the test.
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> DataTests.shows(d.getWindow().getDecorView(), "匹配成功")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
