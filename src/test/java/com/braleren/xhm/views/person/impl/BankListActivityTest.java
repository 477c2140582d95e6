/*
 * Drives BankListActivity under Robolectric against the stub server and checks both what the
 * screen shows and what it sends. setUp prepares the server and login, builds the activity, and
 * waits until the Other Bank row is bound, so every test starts with the card list loaded. Tests
 * then click rows or the top bar. They read StubServer.store().lastRequest to see the parameters
 * that reached each endpoint, and ShadowToast for the message shown.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    private BankListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
        activity = Robolectric.buildActivity(BankListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // The wait is on the second card's row, so it ends only once the adapter has bound the
        // loaded cards; row gives null while a text is not in the list.
        await("cards", () -> row(list, "Other Bank") != null);
    }

    @Test
    public void listsCardsAndSetsTheDefault() throws Exception {
        // No click comes before this, so the getBankCard request was sent while the activity was
        // being set up.
        assertEquals("0", StubServer.store().lastRequest("v2.User/getBankCard").get("type"));

        // Clicking item_def on the Other Bank row should send defaultBankCard with that card's id,
        // which the stub data gives as 2.
        click(row(list, "Other Bank").findViewById(R.id.item_def));

        await("default set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", StubServer.store().lastRequest("v2.User/defaultBankCard").get("id"));
    }

    @Test
    public void deleteModeRemovesACard() throws Exception {
        // The top bar's 删除 entry is pressed first, putting the list in delete mode before a row's
        // bank_del is clicked.
        click(withText(activity.findViewById(R.id.topbar), "删除"));
        click(row(list, "Test Bank").findViewById(R.id.bank_del));

        await("card removed", () -> row(list, "Test Bank") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Test Bank is id 1 in the stub data. The row's disappearance is awaited first, so the
        // response has been handled before the request is checked.
        assertEquals("1", StubServer.store().lastRequest("v2.User/upBankCard").get("id"));
    }

    @Test
    public void addOpensTheCardForm() {
        click(activity.findViewById(R.id.add_bank));

        assertEquals(AddBankActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedDefaultOrDeleteShowsTheMessageAndKeepsTheCard() throws Exception {
        // Both endpoints are refused before any click, so each action gets the stub's error text
        // back, and the toasts must show that text as given.
        StubServer.store().refuse("v2.User/defaultBankCard", "设置失败");
        StubServer.store().refuse("v2.User/upBankCard", "该卡有未完成的交易");
        click(row(list, "Other Bank").findViewById(R.id.item_def));
        await("default refused", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));

        click(withText(activity.findViewById(R.id.topbar), "删除"));
        click(row(list, "Test Bank").findViewById(R.id.bank_del));
        await("delete refused", () -> "该卡有未完成的交易".equals(ShadowToast.getTextOfLatestToast()));
        // The card is still listed after the refused delete.
        assertNotNull(row(list, "Test Bank"));
    }
}
