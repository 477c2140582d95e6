/*
 * Exercises the refund request form for a fast-pay order against the stub server. setUp opens the
 * form for one order and waits for its goods. chooseAllWithReason performs the fixed order of
 * steps every submission takes: select all goods, type the reason, press refund, then confirm in
 * the dialog. refundedFromTheDetail chains the detail, the form, the success dialog and the refund
 * list, building each from the intent the previous one started, and it replaces the screen field
 * with the form it builds. Refusals set on the stub server check that failures are told by toast
 * and leave the form open.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.refundTab;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.google.gson.JsonArray;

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

/** Asking a refund for a fast-pay order (opened with its order_sn, as the order list and detail open it). */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderRefundActivityJobTest {
    /**
     * Holds the form under test; setUp fills it and refundedFromTheDetail overwrites it, so after
     * that call it refers to the form reached from the detail.
     */
    private FpayOrderRefundActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderRefundActivity.class).putExtra("order_sn", "2026121600000100");
        screen = Robolectric.buildActivity(FpayOrderRefundActivity.class, intent).setup().get();
        await(() -> shows(screen, "Green Tea"));
    }

    /**
     * Each step depends on the one before: the reason is typed before refund_cash is pressed, and
     * the dialog that press opens is awaited before its btnLeft is clicked to confirm.
     */
    private void chooseAllWithReason(String reason) {
        click(screen.findViewById(R.id.refund_all));
        ((EditText) screen.findViewById(R.id.feedback_content_et)).setText(reason);
        click(screen.findViewById(R.id.refund_cash));
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
    }

    @Test
    public void refundOfAllGoodsIsApplied() {
        // The form has already asked torefund for this order during setUp, so this holds before
        // anything is clicked.
        assertEquals("2026121600000100", StubServer.store().lastRequest("v1/order/torefund").get("orderNo"));

        chooseAllWithReason("Broken box");
        await(() -> StubServer.store().lastRequest("v2/quick-pay/refund-apply") != null);

        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("orderSn"));
        // With all goods chosen the request carries goods 7:2, refundType 1 and the typed reason
        // unchanged.
        assertEquals("7:2", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("goods"));
        assertEquals("1", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("refundType"));
        assertEquals("Broken box", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("refundReason"));
    }

    /** The row of the list that shows this text, or null. */
    private static View rowShowing(ViewGroup rows, String text) {
        // Children are checked in order and the first that shows the text is returned, so when
        // several rows show it, only the topmost counts.
        for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        return null;
    }

    /** The refund list that the form opens once all the goods of this order are asked back from its detail. */
    private PersonRefundActivity refundedFromTheDetail(String orderSn) {
        // The detail is opened without a from extra, unlike the detail tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderDetailActivity.class).putExtra("order_sn", orderSn);
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class, intent).setup().get();
        await(() -> shows(detail, "Green Tea"));
        click(detail.findViewById(R.id.return_order));
        // The form is built from the intent the detail's refund button started, so it gets exactly
        // the order_sn the detail passes on.
        screen = Robolectric.buildActivity(FpayOrderRefundActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> shows(screen, "Green Tea"));
        chooseAllWithReason("Broken box");
        // A successful application shows a dialog reading 申请成功; its btnCenter then starts the
        // refund list, which is built from that next started intent.
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCenter));

        PersonRefundActivity list = Robolectric.buildActivity(PersonRefundActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> shows(list, "T100"));
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void refundAppliedFromTheDetailAwaitsItsAuditInTheRefundList() {
        PersonRefundActivity list = refundedFromTheDetail("2026121600000100");
        ViewGroup rows = (ViewGroup) shownView(list.getWindow().getDecorView(), R.id.recyclerview);
        View row = rowShowing(rows, "T100"); // after R100 and R101
        // The row sums the refund: two Green Tea at ¥5.00 make a count of 2 and ¥10.00, shown
        // beside the typed reason and an approve button.
        assertTrue(shows(row, "T100") && shows(row, "退款商品总数：2") && shows(row, "Broken box") && shows(row, "¥10.00")
                && row.findViewById(R.id.approved).isShown());
        View line = ((ViewGroup) row.findViewById(R.id.goods_list)).getChildAt(0); // its goods, all of 2026121600000100's
        assertTrue(shows(line, "Green Tea") && shows(line, "6901234567890") && shows(line, "¥5.00")
                && "2".equals(((TextView) line.findViewById(R.id.refund_count)).getText().toString()));
        // Approving and confirming sends the audit for T100; the pending list then shows R100 but
        // no longer T100.
        click(row.findViewById(R.id.approved));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> shows(rows, "R100") && !shows(rows, "T100"));

        assertEquals("T100", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("applyNo"));
        assertFalse(shows(rows, "T100"));
        // approved, it is listed under 已核准 with its auditor
        View approved = refundTab(list, 1);
        await(() -> shows(approved, "T100"));
        assertTrue(shows(approved, "处理人员：Test User") && shows(approved, "处理意见：审批通过"));
        // Once approved, the row is listed without an approve button.
        assertNull(shownView(approved, R.id.approved));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void refundOfANewCashOrderIsTitledWithTheStoresBrand() {
        // The confirm screen is built with no extras; paying cash means pressing cash_layout,
        // typing a phone number in the dialog and pressing btnRight, after which the screen
        // finishes.
        FastOrderConfirmActivity confirm = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> confirm.findViewById(R.id.cash_layout).isShown() && shows(confirm, "Green Tea"));
        click(confirm.findViewById(R.id.cash_layout));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number)).setText("13800000000");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        await(confirm::isFinishing);

        // The intent the confirm screen started last carries the new order's number, which
        // refundedFromTheDetail then takes through the detail, the form and the list.
        PersonRefundActivity list = refundedFromTheDetail(shadowOf(confirm).getNextStartedActivity().getStringExtra("order_sn"));
        View row = rowShowing((ViewGroup) shownView(list.getWindow().getDecorView(), R.id.recyclerview), "T100"); // after R100 and R101
        assertTrue(shows(row, "T100"));
        // The row's title is the store's brand, Test Brand.
        assertEquals("Test Brand", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void orderWithNothingToRefundOffersNoRefund() {
        ((JsonArray) StubServer.store().get("v2/order/order-goods")).get(0).getAsJsonObject().add("goods", new JsonArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderRefundActivity.class).putExtra("order_sn", "2026121600000100");
        FpayOrderRefundActivity nothing = Robolectric.buildActivity(FpayOrderRefundActivity.class, intent).setup().get();
        await(() -> nothing.findViewById(R.id.empty).isShown());

        // With no goods, the empty view shows and the refund button stays hidden.
        assertFalse(nothing.findViewById(R.id.refund_cash).isShown());
    }

    @Test
    public void blankReasonIsRefused() {
        // A reason of three spaces counts as blank: the form gives 请输入退款原因 and sends no
        // refund-apply request.
        chooseAllWithReason("   ");

        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2/quick-pay/refund-apply"));
    }

    @Test
    public void refusedRefundIsToldAndStaysOnTheForm() {
        // The refund-apply endpoint is refused with 已超过退款期限 before the submission.
        StubServer.store().refuse("v2/quick-pay/refund-apply", "已超过退款期限");

        chooseAllWithReason("Broken box");
        await(() -> "已超过退款期限".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已超过退款期限", ShadowToast.getTextOfLatestToast());
        // After the refusal the form is not finishing and its goods are still shown.
        assertFalse(screen.isFinishing());
        assertTrue(shows(screen, "Green Tea"));
    }
}
