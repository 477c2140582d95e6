/*
 * Covers the invoice title editor in its two modes. Built without extras it adds a title. Given a
 * Bundle holding an InvoiceItem under "invoice" plus isEdit, it updates one. Tests fill the
 * EditTexts with fill, press confirm, wait for the answer, then read what the stub server recorded
 * for the add or update endpoint. Other tests check the form's layout, the checks that stop a
 * submit before any request, and that a server refusal leaves the form open. setUp resets the
 * server and logs in, so recorded requests and refusals never carry over between tests.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static com.braleren.xhm.views.data.DataTests.find;
import static com.braleren.xhm.views.data.DataTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.InvoiceListRes;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceEditActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * Casts the found view to EditText, so the id must name an EditText in that activity or a
     * ClassCastException is thrown.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsATitleAndCloses() throws Exception {
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        fill(activity, R.id.invoice_title, "New Retail Co");
        fill(activity, R.id.invoice_tax, "91110000TEST0009");
        fill(activity, R.id.invoice_phone, "13800000009");

        // Confirm is found here by its visible label in the decor view, not by id, so this test
        // also relies on the button's text.
        tap(find(activity.getWindow().getDecorView(), "确定"));

        await("added", activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Finishing with RESULT_OK is how the opening screen learns that a title was added.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> sent = StubServer.store().lastRequest("v3.Invoice/addInvoice");
        assertEquals("New Retail Co", sent.get("invoice"));
        // The address field was never filled, and the recorded add request holds no value for it.
        assertEquals(null, sent.get("address"));
    }

    @Test
    public void editShowsTheTitleAndUpdatesIt() throws Exception {
        Bundle data = new Bundle();
        // The item sits in a Bundle under "data", the same shape the title list builds when it
        // opens the editor.
        data.putSerializable("invoice", new Gson().fromJson("{\"id\":2,\"invoice\":\"Other Goods Co\","
                + "\"identifier\":\"91110000TEST0002\",\"phone\":\"01012345679\"}", InvoiceListRes.InvoiceItem.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceEditActivity.class)
                .putExtra("data", data).putExtra("isEdit", true);
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class, intent).setup().get();
        // The title field is already filled from the passed item when setup() returns.
        assertEquals("Other Goods Co", ((EditText) activity.findViewById(R.id.invoice_title)).getText().toString());

        fill(activity, R.id.invoice_addr, "No. 1 Test Road");
        click(activity.findViewById(R.id.confirm));

        await("updated", activity::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The update carries the passed item's id 2 alongside the newly typed address.
        assertEquals("2", StubServer.store().lastRequest("v3.Invoice/updateInvoice").get("id"));
        assertEquals("No. 1 Test Road", StubServer.store().lastRequest("v3.Invoice/updateInvoice").get("address"));
    }

    @Test
    public void eachFieldStandsInItsRowWithItsLabel() throws Exception {
        // a title's edit button on the invoice titles screen opens the editor
        InvoiceManagerActivity titles = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        // The editor is reached through the real title list, so the intent under test is exactly
        // the one that screen starts.
        await("invoice titles", () -> row(titles.findViewById(R.id.recyclerview), "Other Goods Co") != null);
        click(row(titles.findViewById(R.id.recyclerview), "Other Goods Co").findViewById(R.id.edit_layout));
        // The list's next started intent becomes the editor's launch intent.
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class, shadowOf(titles).getNextStartedActivity()).setup().get();

        // The three arrays run in parallel. Index i gives a row container, the EditText expected
        // directly inside it, and the label that row must show.
        int[] rows = {R.id.invoice_title_layout, R.id.invoice_tax_layout, R.id.invoice_addr_layout,
                R.id.invoice_phone_layout, R.id.invoice_bank_name_layout, R.id.invoice_bank_num_layout};
        int[] fields = {R.id.invoice_title, R.id.invoice_tax, R.id.invoice_addr, R.id.invoice_phone,
                R.id.invoice_bank_name, R.id.invoice_bank_num};
        String[] labels = {"发票抬头", "公司税号", "地址", "联系电话", "开户银行", "银行账号"};
        for (int i = 0; i < rows.length; i++) {
            View row = activity.findViewById(rows[i]);
            assertNotNull(labels[i], withText(row, labels[i]));
            // assertSame on the parent proves each field is a direct child of its own row, not
            // merely present somewhere on screen.
            assertSame(row, activity.findViewById(fields[i]).getParent());
        }
        // The tax field's hint is the same text as the toast for a missing tax number in the
        // checks test.
        assertEquals("请输入公司税号", ((EditText) activity.findViewById(R.id.invoice_tax)).getHint().toString());
    }

    @Test
    public void refusesMissingTitleTaxNumberOrBadPhone() {
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();

        // Checks run in a fixed order: title, then tax number, then phone. Each press stops at the
        // first one that fails.
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        fill(activity, R.id.invoice_title, "New Retail Co");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入公司税号", ShadowToast.getTextOfLatestToast());

        fill(activity, R.id.invoice_tax, "91110000TEST0009");
        // This ten-digit number fails the phone check, while the eleven-digit numbers used
        // elsewhere in this file pass it.
        fill(activity, R.id.invoice_phone, "0101234567");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        // No refused press reaches the server, so no add request is recorded.
        assertNull(StubServer.store().lastRequest("v3.Invoice/addInvoice"));
    }

    @Test
    public void aRefusedAddOrUpdateShowsTheMessageAndTheFormStays() throws Exception {
        // Both refusals are registered before any editor is built, so the add and the update each
        // get an error answer carrying these messages.
        StubServer.store().refuse("v3.Invoice/addInvoice", "税号已存在");
        StubServer.store().refuse("v3.Invoice/updateInvoice", "发票抬头不存在");
        InvoiceEditActivity added = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        fill(added, R.id.invoice_title, "New Retail Co");
        fill(added, R.id.invoice_tax, "91110000TEST0009");
        fill(added, R.id.invoice_phone, "13800000009");
        click(added.findViewById(R.id.confirm));
        await("add refused", () -> "税号已存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal's message is shown, the editor must stay open so the user can correct
        // the form.
        assertFalse(added.isFinishing());

        Bundle data = new Bundle();
        data.putSerializable("invoice", new Gson().fromJson("{\"id\":2,\"invoice\":\"Other Goods Co\","
                + "\"identifier\":\"91110000TEST0002\",\"phone\":\"01012345679\"}", InvoiceListRes.InvoiceItem.class));
        InvoiceEditActivity edited = Robolectric.buildActivity(InvoiceEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceEditActivity.class)
                        .putExtra("data", data).putExtra("isEdit", true)).setup().get();
        // Confirm is pressed with the pre-filled values unchanged. They pass the form checks and
        // reach the refused update.
        click(edited.findViewById(R.id.confirm));
        await("update refused", () -> "发票抬头不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edited.isFinishing());
    }
}
