/*
 * Tests the mobile checkout inside CollectMoneyActivity, opened with 1. The bill's items load from
 * v4.FinanceBillOrder/toCheckout, and ticking or unticking an item sends addItem or delItem, after
 * which the totals and fee remarks update. The Alipay row sends changePayType. Pay sends addOrder
 * and starts TransparentPayActivity with the order serial. One test then opens the activity with 3
 * against the same server state and checks the bank transfer side. Refusal tests check that each
 * message is toasted and that the previous state stays.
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
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Mobile checkout of a bill, as a bill detail opens it (CollectMoneyActivity, "pay_type" 1, "order_id"). */
@RunWith(RobolectricTestRunner.class)
public class MobilePayFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * Every test opens the checkout through the shared helper with 1.
     */
    private CollectMoneyActivity open() {
        return DataTests.openCollectMoney(1);
    }

    @Test
    public void theBillsItemsArePaidByWeChatThroughAnOrder() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Rent")));
        assertEquals("支付收银台", ((TextView) activity.findViewById(R.id.tvNavTitle)).getText().toString());
        // The checkout request carries bill id 31 and payType 1.
        assertEquals("31", StubServer.store().lastRequest("v4.FinanceBillOrder/toCheckout").get("bill_id"));
        assertEquals("1", StubServer.store().lastRequest("v4.FinanceBillOrder/toCheckout").get("payType"));
        // The WeChat remark adds its fee to the ticked amount: 1.80 on 300.00 is 0.6%, giving
        // 301.80.
        assertEquals("收取手续费 ¥ 1.80，合计 ¥ 301.80", ((TextView) activity.findViewById(R.id.wx_remark)).getText().toString());
        assertTrue(activity.findViewById(R.id.pay).isEnabled());

        DataTests.click(activity.findViewById(R.id.pay));
        // peek leaves the intent recorded, so getNextStartedActivity below can still take it.
        assertTrue(DataTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("2", StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder").get("payType"));
        // The order serial SN-78 and pay_type 2 travel as extras; the int extra defaults to 0 when
        // absent, so the check fails if it is missing.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN-78", pay.getStringExtra("order_sn"));
        assertEquals(2, pay.getIntExtra("pay_type", 0));
    }

    @Test
    public void aMobileRecordLeavesTheBankTransferNothingToFile() throws Exception {
        CollectMoneyActivity activity = open();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.pay) != null && activity.findViewById(R.id.pay).isEnabled()));
        DataTests.click(activity.findViewById(R.id.pay));
        assertTrue(DataTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));

        // Opened against the server state the mobile order left behind, so Rent is no longer
        // listed and the total starts at 0.00.
        CollectMoneyActivity bank = DataTests.openCollectMoney(3);
        View root = bank.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        assertFalse(DataTests.shows(root, "Rent"));
        assertEquals("¥ 0.00", ((TextView) bank.findViewById(R.id.total_money)).getText().toString());
        // Ticking Leaf Co still leaves nothing to pay, so the code request is stopped by a toast
        // and the last addOrder is still the mobile one, which has no shopBandId.
        DataTests.click(DataTests.rowShowing(root, "Leaf Co"));
        DataTests.click(bank.findViewById(R.id.create_recognize_code));
        assertEquals("实付金额为零，请勾选正值项目", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder").get("shopBandId"));
    }

    @Test
    public void anUntickedItemLeavesNothingToPayUntilTickedAgain() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Waits until the Rent row can be found by its text before clicking its layout view.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent") != null));

        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent").findViewById(R.id.layout));
        // Unticking the only ticked item drops the amount to zero, so the notice shows the
        // zero-amount message, pay is disabled, and delItem carries item id 71.
        assertTrue(DataTests.waitFor(() -> "实付金额为零，请勾选正值项目".equals(((TextView) activity.findViewById(R.id.notice)).getText().toString())));
        assertFalse(activity.findViewById(R.id.pay).isEnabled());
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillOrder/delItem").get("itemId"));

        // Ticking it again sends addItem for 71 and brings back the 300.00 total with its 1.80
        // fee.
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent").findViewById(R.id.layout));
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.pay).isEnabled()));
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillOrder/addItem").get("itemId"));
        assertEquals("收取手续费 ¥ 1.80，合计 ¥ 301.80", ((TextView) activity.findViewById(R.id.wx_remark)).getText().toString());
    }

    @Test
    public void aSecondItemTickedAndUntickedLeavesTheFirstOnesAmount() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee") != null));

        // Ticking Cleaning fee adds item 73: 300.00 plus 50.00 gives 350.00, and the 0.6% fee is
        // 2.10, for 352.10.
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee").findViewById(R.id.layout));
        assertTrue(DataTests.waitFor(() -> "¥350.00".equals(((TextView) activity.findViewById(R.id.total_money)).getText().toString())));
        assertEquals("73", StubServer.store().lastRequest("v4.FinanceBillOrder/addItem").get("itemId"));
        assertEquals("收取手续费 ¥ 2.10，合计 ¥ 352.10", ((TextView) activity.findViewById(R.id.wx_remark)).getText().toString());

        // Unticking it returns to the first item's 300.00 with its 1.80 fee, and pay stays
        // enabled.
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee").findViewById(R.id.layout));
        assertTrue(DataTests.waitFor(() -> "¥300.00".equals(((TextView) activity.findViewById(R.id.total_money)).getText().toString())));
        assertEquals("73", StubServer.store().lastRequest("v4.FinanceBillOrder/delItem").get("itemId"));
        assertEquals("收取手续费 ¥ 1.80，合计 ¥ 301.80", ((TextView) activity.findViewById(R.id.wx_remark)).getText().toString());
        assertTrue(activity.findViewById(R.id.pay).isEnabled());
    }

    @Test
    public void switchingToAlipayAsksForItsFee() throws Exception {
        CollectMoneyActivity activity = open();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.pay) != null && activity.findViewById(R.id.pay).isEnabled()));

        // Alipay shows its own remark once changePayType answers; 1.50 on 300.00 is 0.5%, giving
        // 301.50.
        DataTests.click(activity.findViewById(R.id.ali_pay_ll));
        TextView remark = activity.findViewById(R.id.ali_remark);
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v4.FinanceBillOrder/changePayType") != null
                && remark.getVisibility() == View.VISIBLE && "收取手续费 ¥ 1.50，合计 ¥ 301.50".equals(remark.getText().toString())));
        assertEquals("1", StubServer.store().lastRequest("v4.FinanceBillOrder/changePayType").get("payType"));
    }

    @Test
    public void aRefusedCheckoutIsToastedAndListsNothing() throws Exception {
        // With checkout refused no items are listed, and the WeChat row stays hidden.
        StubServer.store().refuse("v4.FinanceBillOrder/toCheckout", "费用单已支付");
        CollectMoneyActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单已支付")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "Rent"));
        assertFalse(activity.findViewById(R.id.wx_pay_ll).isShown());
    }

    @Test
    public void aRefusedItemToggleKeepsTheTotal() throws Exception {
        // A refused delItem must leave the amount, the fee remark and the pay button as they were.
        StubServer.store().refuse("v4.FinanceBillOrder/delItem", "费用项已锁定");
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent") != null));

        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent").findViewById(R.id.layout));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用项已锁定")));
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillOrder/delItem").get("itemId"));
        assertEquals("收取手续费 ¥ 1.80，合计 ¥ 301.80", ((TextView) activity.findViewById(R.id.wx_remark)).getText().toString());
        assertTrue(activity.findViewById(R.id.pay).isEnabled());
    }

    @Test
    public void aRefusedSwitchToAlipayKeepsWeChat() throws Exception {
        // A refused switch keeps the Alipay remark hidden.
        StubServer.store().refuse("v4.FinanceBillOrder/changePayType", "支付宝暂不可用");
        CollectMoneyActivity activity = open();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.pay) != null && activity.findViewById(R.id.pay).isEnabled()));

        DataTests.click(activity.findViewById(R.id.ali_pay_ll));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("支付宝暂不可用")));
        assertFalse(activity.findViewById(R.id.ali_remark).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedOrderOpensNoPayment() throws Exception {
        // A refused addOrder must start no payment activity.
        StubServer.store().refuse("v4.FinanceBillOrder/addOrder", "订单创建失败");
        CollectMoneyActivity activity = open();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.pay) != null && activity.findViewById(R.id.pay).isEnabled()));

        DataTests.click(activity.findViewById(R.id.pay));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订单创建失败")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
