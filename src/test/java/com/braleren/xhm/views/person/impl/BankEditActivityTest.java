/*
 * Covers the payment account form in its add and edit modes for a user with type_id 6. With no
 * extras the form adds: valid fields post to the add endpoint, a success toast appears and the
 * result intent carries the new account's id from the stub. Given a Bundle holding a BankData
 * under "data" plus isEdit true, it pre-fills from that account and posts changes with its id to
 * the update endpoint. A blank name or number is refused by toast, and a refused add or update
 * keeps the form open.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.PayBankListRes;
import com.braleren.xhm.utils.ConstantXhm;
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
public class BankEditActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsAnAccountAndHandsItBack() throws Exception {
        BankEditActivity activity = Robolectric.buildActivity(BankEditActivity.class).setup().get();
        fill(activity, R.id.user_name, "Test Supplier");
        fill(activity, R.id.bank_num, "6222000033333333");
        fill(activity, R.id.bank_name, "Test Bank West");

        click(activity.findViewById(R.id.confirm));

        await("added", activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = StubServer.store().lastRequest("v4.ProviderBankAccount/add");
        assertEquals("6222000033333333", sent.get("account_number"));
        // The stub gives the new account id 3, which comes back to the caller as a string extra.
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void editUpdatesTheAccountPassedIn() throws Exception {
        // Edit mode needs the bean nested in a Bundle under "data" together with the isEdit flag;
        // the bundle itself also goes under the "data" key of the intent.
        Bundle data = new Bundle();
        data.putSerializable("data", new Gson().fromJson("{\"id\":2,\"account_name\":\"Test Supplier Two\","
                + "\"account_number\":\"6222000022222222\",\"brand_branch\":\"Test Bank East\"}", PayBankListRes.BankData.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankEditActivity.class)
                .putExtra("data", data).putExtra("isEdit", true);
        BankEditActivity activity = Robolectric.buildActivity(BankEditActivity.class, intent).setup().get();
        // The branch field showing the passed brand_branch proves the form was filled from the
        // bundle before editing.
        assertEquals("Test Bank East", ((EditText) activity.findViewById(R.id.bank_name)).getText().toString());

        fill(activity, R.id.bank_name, "Test Bank North");
        click(activity.findViewById(R.id.confirm));

        await("updated", activity::isFinishing);
        // The update carries id 2 from the passed account along with the new branch, so edit mode
        // posts to update and not to add.
        assertEquals("2", StubServer.store().lastRequest("v4.ProviderBankAccount/update").get("id"));
        assertEquals("Test Bank North", StubServer.store().lastRequest("v4.ProviderBankAccount/update").get("brand_branch"));
    }

    @Test
    public void refusesAMissingNameOrNumber() {
        BankEditActivity activity = Robolectric.buildActivity(BankEditActivity.class).setup().get();

        click(activity.findViewById(R.id.confirm));
        // The account name is checked before the number, so an empty form reports the name first.
        // The second tap, with only the name filled, reports the number.
        assertEquals("请输入付款账户名", ShadowToast.getTextOfLatestToast());

        fill(activity, R.id.user_name, "Test Supplier");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入付款账号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.ProviderBankAccount/add"));
    }

    @Test
    public void aRefusedAddOrUpdateShowsTheMessageAndTheFormStays() throws Exception {
        // Both refusals are registered up front because this test drives an add and then an edit
        // against the same stub.
        StubServer.store().refuse("v4.ProviderBankAccount/add", "账号已存在");
        StubServer.store().refuse("v4.ProviderBankAccount/update", "账户不存在");
        BankEditActivity added = Robolectric.buildActivity(BankEditActivity.class).setup().get();
        fill(added, R.id.user_name, "Test Supplier");
        fill(added, R.id.bank_num, "6222000033333333");
        fill(added, R.id.bank_name, "Test Bank West");
        click(added.findViewById(R.id.confirm));
        await("add refused", () -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(added.isFinishing());

        Bundle data = new Bundle();
        data.putSerializable("data", new Gson().fromJson("{\"id\":2,\"account_name\":\"Test Supplier Two\","
                + "\"account_number\":\"6222000022222222\",\"brand_branch\":\"Test Bank East\"}", PayBankListRes.BankData.class));
        BankEditActivity edited = Robolectric.buildActivity(BankEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankEditActivity.class)
                        .putExtra("data", data).putExtra("isEdit", true)).setup().get();
        click(edited.findViewById(R.id.confirm));
        await("update refused", () -> "账户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edited.isFinishing());
        // A refused update leaves the logged-in user in ConstantXhm in place.
        assertNotNull(ConstantXhm.getUserBean());
    }
}
