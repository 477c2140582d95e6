/*
 * Drives the add-bank-card form as a logged-in user with type_id 6. Filling every field and
 * tapping submit should post them to the card-insert endpoint and close the screen. Blank required
 * fields should raise inline errors before any request goes out. A server refusal should show its
 * message as a toast while the form stays open.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddBankActivityTest {

    private AddBankActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        // logIn has to run before the activity is built, because the name field checked below
        // shows the stored user's real_name.
        logIn(6);
        activity = Robolectric.buildActivity(AddBankActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsTheCardForTheLoggedInUser() throws Exception {
        assertEquals("Test User", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        fill(R.id.bank_num, "6222000011112222");
        fill(R.id.bank_name, "Test Bank");
        fill(R.id.bank_sub, "Main Street Branch");
        fill(R.id.card_type, "Debit");
        fill(R.id.bank_phone, "13800000000");

        click(activity.findViewById(R.id.submit));

        // Finishing is the visible sign of success, and await keeps idling the looper until the
        // stub's answer has been handled.
        await("added", activity::isFinishing);
        Map<String, String> sent = StubServer.store().lastRequest("v2.User/insertBankCard");
        assertEquals("6222000011112222", sent.get("cardnum"));
        assertEquals("Main Street Branch", sent.get("banksub"));
    }

    @Test
    public void refusesMissingCardNumberOrBranch() {
        click(activity.findViewById(R.id.submit));
        // The first blank field found wins: with everything empty only the card number gets an
        // error. The second submit therefore fills the number and bank name to reach the branch
        // check.
        assertEquals("请输入银行卡号", ((EditText) activity.findViewById(R.id.bank_num)).getError().toString());

        fill(R.id.bank_num, "6222000011112222");
        fill(R.id.bank_name, "Test Bank");
        click(activity.findViewById(R.id.submit));
        assertEquals("请输入支行名称", ((EditText) activity.findViewById(R.id.bank_sub)).getError().toString());
        // No recorded request shows that validation stopped both submits before any network call;
        // this relies on freshServer having cleared earlier requests.
        assertNull(StubServer.store().lastRequest("v2.User/insertBankCard"));
    }

    @Test
    public void aRefusedCardShowsTheMessageAndTheFormStays() throws Exception {
        // refuse must be registered before submitting, so the stub answers this path with the
        // given message instead of success.
        StubServer.store().refuse("v2.User/insertBankCard", "银行卡号有误");
        fill(R.id.bank_num, "6222000011112222");
        fill(R.id.bank_name, "Test Bank");
        fill(R.id.bank_sub, "Main Street Branch");
        fill(R.id.card_type, "Debit");
        fill(R.id.bank_phone, "13800000000");
        click(activity.findViewById(R.id.submit));

        await("refused", () -> "银行卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
