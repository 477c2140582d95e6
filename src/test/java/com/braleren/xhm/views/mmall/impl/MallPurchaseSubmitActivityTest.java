/*
 * Robolectric tests drive MallPurchaseSubmitActivity against the stub server and check what the
 * submit request carries and how the screen handles a missing address, an oversized amount and
 * refusals. Before each test the server is reset, user 6 is logged in, and the screen is opened
 * for order M100. The test then waits until supplier SUP1 is shown, so every test starts from a
 * loaded form. Address picking is simulated by catching the intent the address row starts and
 * returning a MallPurchaseEditAddrBean under "addr". Refusals are registered on the stub store
 * before the action that sends the request.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallPurchaseEditAddrBean;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Turning a supplies mall order into a purchase order, opened from an order row with order_sn. */
@RunWith(RobolectricTestRunner.class)
public class MallPurchaseSubmitActivityTest {

    /**
     * The screen for order M100 built before each test; the last test builds a second screen for
     * M101 alongside it.
     */
    private MallPurchaseSubmitActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallPurchaseSubmitActivity.class).putExtra("order_sn", "M100");
        activity = Robolectric.buildActivity(MallPurchaseSubmitActivity.class, intent).setup().get();
        TextView supplier = activity.findViewById(R.id.tv_supplier_no);
        // Waiting for SUP1 means the order has been fetched and the form filled before any click.
        // Without the wait, a submit or a row lookup could run against an empty form.
        waitFor(() -> "SUP1".contentEquals(supplier.getText()));
    }

    @Test
    public void theAddressPickedIsSentWithTheGoods() throws Exception {
        click(activity.findViewById(R.id.tv_send_addr));
        // The intent the address tap started is used twice: to check which screen was opened, and
        // as the request that receiveResult answers.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallPurchaseAddrActivity.class.getName(), pick.getComponent().getClassName());
        MallPurchaseEditAddrBean addr = new MallPurchaseEditAddrBean();
        addr.setName("Li Lei");
        addr.setPhone("13800000000");
        addr.setSelectAddr("Guangdong Shenzhen ");
        addr.setAddr("1 East Road");
        // The address screen is made to finish with RESULT_OK and the picked address, the same way
        // a real pick would return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addr", addr));

        click(activity.findViewById(R.id.btn_submit));

        // Finishing is the sign of a successful submit, so the request is read only after it;
        // before that, lastRequest could still be null.
        waitFor(activity::isFinishing);
        Map<String, String> sent = StubServer.store().lastRequest("retail/buy-order/submit");
        assertEquals("M100", sent.get("apply_no"));
        // The trailing 2 in the expected value matches the amount the Mop set row shows in the
        // amount test.
        assertEquals("501-1:2", sent.get("goods_numbers"));
        assertEquals("SUP1", sent.get("supplier_no"));
        // The address sent is selectAddr followed directly by addr. The trailing space in
        // "Guangdong Shenzhen " is what separates them, and neither name nor phone is part of it.
        assertEquals("Guangdong Shenzhen 1 East Road", sent.get("address"));
    }

    @Test
    public void aNumberTooLongForTheAmountDialogKeepsTheRowsNumber() throws Exception {
        // The goods list fills asynchronously, so the test waits for the row's text before
        // searching for the row.
        waitForText(activity.findViewById(android.R.id.content), "Mop set");
        View row = rowWithText(activity.findViewById(android.R.id.content), "Mop set");
        click(row.findViewById(R.id.tv_amount));
        // The amount dialog is found by the et_amount field it contains.
        Dialog amount = DataTests.dialogWith(R.id.et_amount);

        ((EditText) amount.findViewById(R.id.et_amount)).setText("99999999999");

        // Only the eleven-digit text is typed and nothing is confirmed; the dialog must still be
        // up and the row must still read 2.
        assertTrue(amount.isShowing());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void withoutAnAddressNothingIsSent() throws Exception {
        click(activity.findViewById(R.id.btn_submit));

        // The address check runs before any request, so the toast is there at once without
        // waiting, and the submit endpoint records nothing.
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("retail/buy-order/submit"));
    }

    @Test
    public void aRefusedPurchaseShowsTheMessageAndTheFormStays() throws Exception {
        // The refusal has to be registered before submit is tapped, because the stub answers with
        // it on the next submit request.
        StubServer.store().refuse("retail/buy-order/submit", "供应商已停止供货");
        click(activity.findViewById(R.id.tv_send_addr));
        MallPurchaseEditAddrBean addr = new MallPurchaseEditAddrBean();
        addr.setName("Li Lei");
        addr.setPhone("13800000000");
        addr.setSelectAddr("Guangdong Shenzhen ");
        addr.setAddr("1 East Road");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addr", addr));

        click(activity.findViewById(R.id.btn_submit));

        // Waiting for the server's message ensures the reply has been handled before the screen is
        // checked to be still open.
        waitFor(() -> "供应商已停止供货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedGoodsShowTheReasonInsteadOfTheForm() throws Exception {
        // The M100 screen from setUp has already loaded, so the refusal only reaches the new M101
        // screen built after it.
        StubServer.store().refuse("retail/buy-order/to-buy", "采购单已失效");
        MallPurchaseSubmitActivity refused = Robolectric.buildActivity(MallPurchaseSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallPurchaseSubmitActivity.class).putExtra("order_sn", "M101")).setup().get();

        waitForText(refused.findViewById(android.R.id.content), "采购单已失效");
        // On refusal the supplier number stays empty, showing that the form was never filled.
        assertEquals("", ((TextView) refused.findViewById(R.id.tv_supplier_no)).getText().toString());
    }
}
