/*
 * Runs the invoice choice screen for a logged-in user. setUp opens it with order_type "1", picks
 * the company invoice and fills in the title and tax number, and each test finishes the form and
 * presses confirm. One test follows a good save through to the result handed back and the tax
 * number sent. One checks that the seven form fields are text editors. One walks the local checks
 * field by field, and one makes StubServer refuse the save.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Invoice choice of the old mall checkout, opened with order_type "1" and no invoice yet. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSelectActivityTest {

    /**
     * Rebuilt in setUp for each test, already on the company invoice with title and tax number
     * typed in.
     */
    private InvoiceSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceSelectActivity.class).putExtra("order_type", "1");
        activity = Robolectric.buildActivity(InvoiceSelectActivity.class, intent).setup().get();
        // Clicked before the texts are set, so the company invoice is the selected kind when the
        // title and tax number are entered.
        click(activity.findViewById(R.id.company_invoice));
        ((TextView) activity.findViewById(R.id.invoice_title)).setText("East Store Ltd");
        ((TextView) activity.findViewById(R.id.invoice_tax)).setText("91440300TAX");
    }

    @Test
    public void aNewCompanyTitleIsSavedAndReturned() throws Exception {
        ((TextView) activity.findViewById(R.id.invoice_phone)).setText("13800000000");

        click(activity.findViewById(R.id.confirm));

        // The save goes through StubServer, so the test waits for the screen to finish before it
        // reads the result code and intent.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("East Store Ltd", result.getStringExtra("title"));
        // Checked against the fixed values 13 and 3, so a change in the StubServer addInvoice
        // reply or in how the screen sets type breaks this test; the title comes back exactly as
        // typed.
        assertEquals(13, result.getIntExtra("invoice_id", 0));
        assertEquals(3, result.getIntExtra("type", 0));
        Map<String, String> sent = StubServer.store().lastRequest("v3.Invoice/addInvoice");
        assertEquals("91440300TAX", sent.get("identifier"));
    }

    @Test
    public void theTitleFieldsTakeTypedInput() {
        // The resource entry name is the assertion message, so a failure names the field that is
        // not a text editor.
        int[] fields = {R.id.invoice_title, R.id.invoice_tax, R.id.invoice_addr, R.id.invoice_phone,
                R.id.invoice_bank_name, R.id.invoice_bank_num, R.id.invoice_remark};
        for (int id : fields) {
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).onCheckIsTextEditor());
        }
    }

    @Test
    public void eachMissingFieldAndAPhoneOfTheWrongLengthAreRefused() throws Exception {
        TextView title = activity.findViewById(R.id.invoice_title);
        TextView tax = activity.findViewById(R.id.invoice_tax);
        TextView phone = activity.findViewById(R.id.invoice_phone);

        // The checks run in a fixed order: empty title, then empty tax number, then empty phone,
        // then a phone of the wrong length. Each step fills the field refused before it, so the
        // next check is reached.
        title.setText("");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        title.setText("East Store Ltd");
        tax.setText("");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入公司税号", ShadowToast.getTextOfLatestToast());

        tax.setText("91440300TAX");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入公司手机或座机号码", ShadowToast.getTextOfLatestToast());

        // Five digits is refused as the wrong length, while the eleven-digit number used in the
        // other tests passes.
        phone.setText("12345");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        // None of the four refusals sent addInvoice or closed the screen, so all of these checks
        // run on the device before any request.
        assertNull(StubServer.store().lastRequest("v3.Invoice/addInvoice"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedTitleShowsTheMessageAndTheFormStays() throws Exception {
        // Set before confirm is pressed; the refusal's message is what the screen must show as its
        // latest toast.
        StubServer.store().refuse("v3.Invoice/addInvoice", "税号格式有误");
        ((TextView) activity.findViewById(R.id.invoice_phone)).setText("13800000000");

        click(activity.findViewById(R.id.confirm));

        waitFor(() -> "税号格式有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No result intent was set, so the caller gets nothing back from a refused save and the
        // form keeps what was typed.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
