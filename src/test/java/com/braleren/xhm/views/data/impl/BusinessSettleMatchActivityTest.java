/*
 * Drives BusinessSettleMatchActivity under Robolectric against the stub server. Each test logs in
 * staff "5" and may first replace or refuse a stub endpoint. It then opens the activity with one
 * brand and one bank flow. The tests check the requests sent for months and bill items, what the
 * item rows and the total view show, and which activity a tap on the bottom bar starts. Every stub
 * change is made before open(), because the tests expect even the first requests to meet it.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SettleBrandListRes;
import com.braleren.xhm.bean.SettleCollectionBoxListRes;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Matching a bank flow to fee items (BusinessSettleMatchFragment), as the collection box's brand dialog opens it:
 * a bundle "data" holding the chosen brands ("brand") and flows ("data").
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessSettleMatchActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a reset stub server and then logs in, in that order.
        DataTests.resetServer();
        DataTests.logInStaff("5");
    }

    /**
     * Builds the extras the activity reads: the brand list under "brand" and the flow list under
     * "data", both inside one Bundle passed as the intent extra "data". flowMoney stays a String
     * as the flow entity holds it, so "0" can drive the no-amount case. setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private BusinessSettleMatchActivity open(String flowMoney) {
        SettleBrandListRes.DataEntity.ListEntity.BrandEntity brand = new SettleBrandListRes.DataEntity.ListEntity.BrandEntity();
        brand.setBrand_no("B1");
        brand.setBrand_name("Tea House");
        SettleCollectionBoxListRes.DataEntity.ListEntity flow = new SettleCollectionBoxListRes.DataEntity.ListEntity();
        flow.setId(61);
        flow.setMoney(flowMoney);
        flow.setPayment_account("Leaf Co");
        Bundle bundle = new Bundle();
        // Both lists are copied into ArrayList, so each extra is an ArrayList whatever class
        // singletonList returns.
        bundle.putSerializable("brand", new ArrayList<>(java.util.Collections.singletonList(brand)));
        bundle.putSerializable("data", new ArrayList<>(java.util.Collections.singletonList(flow)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessSettleMatchActivity.class).putExtra("data", bundle);
        // The returned activity has already been resumed.
        return Robolectric.buildActivity(BusinessSettleMatchActivity.class, intent).setup().get();
    }

    /** Bill items of another amount than the shipped rent's. */
    private static void itemsOf(double amount) {
        // Overwrites the stored billItemList answer with one bill (b_id 31) holding one "Rent"
        // item (id 71). The amount goes into both the item and the bill's needPay, so
        // itemsOf(500.0) writes 500.0 in each place. It has to run before open(), because the
        // first item request happens while the activity is set up.
        StubServer.store().put("v4.FinanceBillOrder/billItemList", "{\"pageCount\":1,\"list\":[{\"b_id\":31,\"bill_type\":1,"
                + "\"brand_name\":\"Tea House\",\"bill_create_date\":\"2026-12-01\",\"needPay\":" + amount + ","
                + "\"items\":[{\"id\":71,\"bill_id\":31,\"item_name\":\"Rent\",\"item_amount\":" + amount + "}]}]}");
    }

    /** The item row (inside its bill's row) showing this text. */
    private static View itemRow(View root, String text) {
        // The outer search finds the row that contains the text. The inner search, run inside that
        // row, finds the row that shows it, so the click reaches the item and not its whole bill.
        return DataTests.rowShowing(DataTests.rowShowing(root, text), text);
    }

    @Test
    public void itemsMatchingTheFlowLeadToTheConfirmation() throws Exception {
        BusinessSettleMatchActivity activity = open("300");
        View root = activity.getWindow().getDecorView();

        // No stub is changed in this test, so the Rent item, the 2026-12 month and the unpaid-only
        // flag all come from the stub server's stored answers and the bundle's brand B1.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        assertEquals("B1", StubServer.store().lastRequest("v4.FinanceBillOrder/dateList").get("brandNo"));
        assertEquals("2026-12", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("yearMonth"));
        assertEquals("1", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("onlyUnpaid"));

        DataTests.click(itemRow(root, "Rent"));
        // The item covers the 300 flow exactly, so the total view shows "下一步" in place of an
        // amount.
        assertEquals("下一步", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());

        DataTests.click(activity.findViewById(R.id.bottom_layout));
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettleMatchConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation receives the flow amount 300 and the picked item id 71, sent as the
        // string "71".
        assertEquals(300.0, confirm.getDoubleExtra("amount", 0), 0.001);
        assertEquals(java.util.Collections.singletonList("71"), confirm.getSerializableExtra("item_ids"));
    }

    @Test
    public void itemsAboveTheFlowAreRefused() throws Exception {
        // The single item is worth 500, which is above the 300 flow.
        itemsOf(500.0);
        BusinessSettleMatchActivity activity = open("300");
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));

        DataTests.click(itemRow(root, "Rent"));
        // The pick is refused with a toast, and the total still shows the flow amount formatted
        // with two decimals, ¥300.00.
        assertEquals("所选项目合计金额大于银行流水金额", ShadowToast.getTextOfLatestToast());
        assertEquals("¥300.00", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void aFlowWithoutAmountLoadsNothing() throws Exception {
        BusinessSettleMatchActivity activity = open("0");
        // The expected result is an absence, so the test runs the main looper until it is idle
        // instead of waiting for a condition.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("匹配金额不能为0", ShadowToast.getTextOfLatestToast());
        // A null last request means the month list was never asked for once the amount was found
        // to be zero.
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/dateList"));
    }

    @Test
    public void refusedMonthsLoadNoItems() throws Exception {
        // With the month list refused, the test expects its message as a toast and no item
        // request, so items are only asked for after the months arrive.
        StubServer.store().refuse("v4.FinanceBillOrder/dateList", "品牌无账期");
        open("300");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品牌无账期")));
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList"));
    }

    @Test
    public void refusedItemsAreToastedAndNotListed() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/billItemList", "费用项查询失败");
        BusinessSettleMatchActivity activity = open("300");
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用项查询失败")));
        assertNull(DataTests.rowShowing(root, "Rent"));
        // With nothing listed, a tap on the bottom bar must start no activity.
        DataTests.click(activity.findViewById(R.id.bottom_layout));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMonthWithoutItemsKeepsTheMonthStrip() throws Exception {
        // An empty item list for the month shows the empty view reading "暂无数据", while the month
        // strip stays visible so another month can still be picked.
        StubServer.store().put("v4.FinanceBillOrder/billItemList", "{\"pageCount\":1,\"list\":[]}");
        BusinessSettleMatchActivity activity = open("300");
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.empty).isShown()));
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.empty)).getText().toString());
        assertTrue(activity.findViewById(R.id.date_listview).isShown());
    }
}
