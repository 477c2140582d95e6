/*
 * Exercises BankManagerActivity, which lists accounts and lets the user delete, edit or add one.
 * setUp logs in, builds the activity and waits for the Test Bank East row, so every test starts
 * with the accounts loaded. Deletion goes through a confirmation dialog before any request is
 * sent. The test then reads the delete request's id back from the stub store. Edit and add are
 * checked only by the intent they start, since Robolectric records started activities without
 * running them.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.PayBankListRes;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BankManagerActivityTest {

    private BankManagerActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
        activity = Robolectric.buildActivity(BankManagerActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // Waiting on one account's row ensures the adapter has bound the loaded list before any
        // test clicks a row.
        await("accounts", () -> row(list, "Test Bank East") != null);
    }

    @Test
    public void deletesAnAccountAfterConfirming() throws Exception {
        click(row(list, "Test Bank Main").findViewById(R.id.del_layout));
        // btnLeft of the most recent dialog is the button that goes ahead with the delete in these
        // tests.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        // The wait checks both rows, so it ends only when the list has refreshed with the other
        // account kept, not merely when Main is gone from an empty list.
        await("row removed", () -> row(list, "Test Bank Main") == null && row(list, "Test Bank East") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Test Bank Main is id 1, sent to v4.ProviderBankAccount/delete.
        assertEquals("1", StubServer.store().lastRequest("v4.ProviderBankAccount/delete").get("id"));
    }

    @Test
    public void editAndAddOpenTheAccountForm() {
        click(row(list, "Test Bank East").findViewById(R.id.edit_layout));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries a Bundle extra named data holding the serialized BankData under
        // the same key; id 2 is the Test Bank East account.
        assertEquals(2, ((PayBankListRes.BankData) edit.getBundleExtra("data").getSerializable("data")).getId());

        click(activity.findViewById(R.id.add_bank_layout));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankEditActivity.class.getName(), add.getComponent().getClassName());
        // Add opens the same form but without the data bundle.
        assertNull(add.getBundleExtra("data"));
    }

    @Test
    public void aRefusedDeleteShowsTheMessageAndKeepsTheAccount() throws Exception {
        // The refusal is registered before the click, so the delete gets this error back.
        StubServer.store().refuse("v4.ProviderBankAccount/delete", "该账户有待处理的付款");
        click(row(list, "Test Bank Main").findViewById(R.id.del_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        await("refused", () -> "该账户有待处理的付款".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(row(list, "Test Bank Main"));
        // The logged-in user bean is still set after the refused delete.
        assertNotNull(ConstantXhm.getUserBean());
    }
}
