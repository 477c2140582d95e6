/*
 * Tests the invoice title list in its normal and select modes against the stub server's two
 * titles, with ids 1 and 2. open builds the screen from an optional intent and waits for the rows,
 * so every test starts from a loaded list. Tests then tap views inside a row and check one of
 * three things: the request the stub server recorded, the next started intent, or the result
 * handed back to the caller.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * A null intent opens the list with no extras, the normal management mode. Passing isSelect
     * switches it to select mode.
     */
    private static InvoiceManagerActivity open(Intent intent) throws Exception {
        InvoiceManagerActivity activity = Robolectric.buildActivity(InvoiceManagerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Rows exist only after the list answer is bound. Looking them up before this wait would
        // give null.
        await("invoice titles", () -> row(list, "Other Goods Co") != null);
        return activity;
    }

    @Test
    public void listsTitlesSetsDefaultAndDeletesAfterConfirm() throws Exception {
        InvoiceManagerActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // The default icon sends its own row's id to the set-default endpoint; here that is id 2.
        click(row(list, "Other Goods Co").findViewById(R.id.default_icon));
        await("default sent", () -> StubServer.store().lastRequest("v3.Invoice/setInvoiceDefault") != null);
        assertEquals("2", StubServer.store().lastRequest("v3.Invoice/setInvoiceDefault").get("id"));

        click(row(list, "Test Trading Co").findViewById(R.id.del_layout));
        // Delete asks for confirmation first. The test presses btnLeft on the newest dialog, and
        // only after that is the row removed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("row removed", () -> row(list, "Test Trading Co") == null);
        // The deleted row's id 1 is recorded, distinct from the id 2 used for the default.
        assertEquals("1", StubServer.store().lastRequest("v3.Invoice/deleteInvoice").get("id"));
    }

    @Test
    public void editOpensTheEditorWithTheTitle() throws Exception {
        InvoiceManagerActivity activity = open(null);

        click(row(activity.findViewById(R.id.recyclerview), "Other Goods Co").findViewById(R.id.edit_layout));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceEditActivity.class.getName(), opened.getComponent().getClassName());
        // The title reaches the editor as a Serializable inside the "data" Bundle, not as a direct
        // extra.
        InvoiceListRes.InvoiceItem item = (InvoiceListRes.InvoiceItem) opened.getBundleExtra("data").getSerializable("invoice");
        assertEquals(2, item.getId());
    }

    @Test
    public void selectModeHandsTheTappedTitleBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceManagerActivity.class)
                .putExtra("isSelect", true);
        InvoiceManagerActivity activity = open(intent);

        // In select mode, a tap on the row body sets the result handed back to the caller.
        click(row(activity.findViewById(R.id.recyclerview), "Other Goods Co").findViewById(R.id.invoice_layout));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries a TaxInvoiceRes.InvoiceBean, not the list's InvoiceItem, so the cast
        // must name that type.
        TaxInvoiceRes.InvoiceBean chosen = (TaxInvoiceRes.InvoiceBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("invoice");
        assertEquals("91110000TEST0002", chosen.getIdentifier());
    }

    @Test
    public void addOpensAnEmptyEditor() throws Exception {
        InvoiceManagerActivity activity = open(null);

        // The add control is looked for among the children of the top bar's parent, matched by id.
        // add stays null if no child has that id.
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.topbar).getParent();
        View add = null;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.add_invoice_layout) add = screen.getChildAt(i);
        }
        click(add);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceEditActivity.class.getName(), opened.getComponent().getClassName());
        // No "data" Bundle means the editor opens empty, in add mode.
        assertNull(opened.getBundleExtra("data"));
    }

    @Test
    public void aRefusedDefaultOrDeleteShowsTheMessageAndKeepsTheTitle() throws Exception {
        // Both endpoints are set to refuse before the list opens, so each action gets its error
        // answer.
        StubServer.store().refuse("v3.Invoice/setInvoiceDefault", "设置失败");
        StubServer.store().refuse("v3.Invoice/deleteInvoice", "发票抬头使用中");
        InvoiceManagerActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        click(row(list, "Other Goods Co").findViewById(R.id.default_icon));
        await("default refused", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, "Test Trading Co").findViewById(R.id.del_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("delete refused", () -> "发票抬头使用中".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves its row in the list.
        assertNotNull(row(list, "Test Trading Co"));
        // The refusals must not clear the logged-in user.
        assertNotNull(ConstantXhm.getUserBean());
    }
}
