/*
 * Tests the refund application list reached from the person page, which holds applications in
 * three tabs that refundTab picks by index: 0 pending, 1 approved, 2 refused. setUp opens the list
 * and waits for the pending application R100. Approving confirms through btnLeft, while refusing
 * needs a typed reason and btnRight. Each audit is checked through the parameters the stub server
 * recorded: applyNo, auditState 1 for approval or 2 for refusal, and the reason. The list also
 * opens an application's order, its original order and its images.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The person page's refund applications (PersonRefundActivity hosting FpayRefundFragment): list, approve, refuse, the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PersonRefundActivityJobTest {
    private PersonRefundActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        screen = Robolectric.buildActivity(PersonRefundActivity.class).setup().get();
        await(() -> shows(screen, "R100"));
    }

    @Test
    public void approvingAnApplicationSendsTheAudit() {
        // The list shows the store brand and opens without its search view, and a pending row
        // hides its process advice.
        assertTrue(shows(screen, "Test Brand"));
        assertFalse(screen.findViewById(R.id.search_view).isShown());
        View row = shownView(screen.getWindow().getDecorView(), R.id.approved);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertFalse(row.findViewById(R.id.process_advice).isShown());

        click(shownView(screen.getWindow().getDecorView(), R.id.approved));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog asks 确定通过申请？, and btnLeft accepts it.
        assertTrue(shows(confirm.getWindow().getDecorView(), "确定通过申请？"));
        click(confirm.findViewById(R.id.btnLeft));
        await(() -> StubServer.store().lastRequest("v1/quick-pay/refund-audit") != null);

        assertEquals("R100", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("applyNo"));
        // The approval goes out for R100 with auditState 1.
        assertEquals("1", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("auditState"));
    }

    @Test
    public void theApplicationListsItsGoods() {
        await(() -> shows(screen, "Green Tea"));
        // The first line of the application's goods list shows the goods name in order_num,
        // 6901234567890 in brand_num, the price, and a refund count of 1; the view ids are read as
        // they stand.
        View line = ((ViewGroup) shownView(screen.getWindow().getDecorView(), R.id.goods_list)).getChildAt(0);
        assertEquals("Green Tea", ((TextView) line.findViewById(R.id.order_num)).getText().toString());
        assertEquals("6901234567890", ((TextView) line.findViewById(R.id.brand_num)).getText().toString());
        assertEquals("¥5.00", ((TextView) line.findViewById(R.id.price)).getText().toString());
        assertEquals("1", ((TextView) line.findViewById(R.id.refund_count)).getText().toString());
    }

    @Test
    public void theApplicationsOrderOpensWithItsApprovalButtonsAndApprovesIt() {
        // re_refund opens the application's order detail; that detail is built from the captured
        // intent, and the await waits for its approve button because the buttons appear only after
        // loading.
        click(shownView(screen.getWindow().getDecorView(), R.id.re_refund));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class, opened).setup().get();
        await(() -> shownView(detail.getWindow().getDecorView(), R.id.approve) != null);
        assertTrue(detail.findViewById(R.id.approve).isShown());
        assertTrue(detail.findViewById(R.id.refuse).isShown());

        // Approving from the detail sends the same audit as the list: R100 with auditState 1.
        click(detail.findViewById(R.id.approve));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> StubServer.store().lastRequest("v1/quick-pay/refund-audit") != null);

        assertEquals("R100", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("applyNo"));
        assertEquals("1", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("auditState"));
        // The reloaded detail offers neither again.
        await(() -> !detail.findViewById(R.id.approve).isShown());
        assertFalse(detail.findViewById(R.id.approve).isShown());
        assertFalse(detail.findViewById(R.id.refuse).isShown());
    }

    @Test
    public void refusingWithoutReasonIsNotSent() {
        click(shownView(screen.getWindow().getDecorView(), R.id.refused));
        await(() -> ShadowDialog.getLatestDialog() != null);
        View submit = ShadowDialog.getLatestDialog().findViewById(R.id.btnRight);

        // With the reason field untouched, btnRight gives 请输入拒绝原因！ and lastRequest stays null.
        click(submit);

        assertEquals("请输入拒绝原因！", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1/quick-pay/refund-audit"));
    }

    @Test
    public void refusingWithTheTypedReasonMovesTheApplicationToTheRefusedTab() {
        click(shownView(screen.getWindow().getDecorView(), R.id.refused));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) shownView(dialog.getWindow().getDecorView(), R.id.dialog_refuse_reason_et)).setText("Used item");

        click(dialog.findViewById(R.id.btnRight));
        await(() -> StubServer.store().lastRequest("v1/quick-pay/refund-audit") != null);

        assertEquals("2", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("auditState"));
        assertEquals("Used item", StubServer.store().lastRequest("v1/quick-pay/refund-audit").get("reason"));
        // It leaves 处理中 (where R101 stays) for 已拒绝, with its auditor and remark; 已核准 (R102) lists it not.
        View pending = refundTab(screen, 0);
        // Each tab is awaited until it shows its expected content before the absence of R100 is
        // asserted.
        await(() -> shows(pending, "R101") && !shows(pending, "R100"));
        assertFalse(shows(pending, "R100"));
        View refused = refundTab(screen, 2);
        await(() -> shows(refused, "R100"));
        assertTrue(shows(refused, "处理人员：Test User") && shows(refused, "处理意见：审批不通过") && shows(refused, "备注信息：Used item"));
        // A refused row has no refuse button left.
        assertNull(shownView(refused, R.id.refused));
        View approved = refundTab(screen, 1);
        await(() -> shows(approved, "R102") && !shows(approved, "R100"));
        assertFalse(shows(approved, "R100"));
    }

    @Test
    public void tappedRefundImageOpensTheViewerAtThatImage() {
        ViewGroup images = (ViewGroup) shownView(screen.getWindow().getDecorView(), R.id.img_recyclerview);
        // Index 1 is the application's second image; the viewer it opens counts from one, so it
        // reads 2/2 for the second of two images.
        click(images.getChildAt(1).findViewById(R.id.item_serviceorder_image));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), opened.getComponent().getClassName());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, opened).setup().get();
        assertTrue(shows(viewer, "2/2"));
    }

    @Test
    public void refusedApprovalIsToldAndKeepsTheApplication() {
        // With the audit refused by 退款金额超出可退金额, the approve-and-confirm steps give that toast, and
        // R100 stays listed.
        StubServer.store().refuse("v1/quick-pay/refund-audit", "退款金额超出可退金额");

        click(shownView(screen.getWindow().getDecorView(), R.id.approved));
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> "退款金额超出可退金额".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("退款金额超出可退金额", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(screen, "R100"));
    }

    @Test
    public void originalOrderButtonOpensTheOriginalOrder() {
        View approved = refundTab(screen, 1);
        await(() -> shows(approved, "R102"));
        // In the approved tab, R102's look_original_order button opens the detail of its original
        // order, whose number is checked on the intent.
        click(shownView(approved, R.id.look_original_order));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000106", opened.getStringExtra("order_sn"));
    }
}
