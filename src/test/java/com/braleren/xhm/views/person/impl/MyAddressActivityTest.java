/*
 * Exercises MyAddressActivity: listing the addresses, setting a default, deleting rows, handing
 * back a tapped address in select mode, opening the editor, and showing server refusals. setUp
 * resets the stub server and logs in. open() builds the activity with an optional intent and
 * blocks until the Han Mei row is on screen, so every test starts from a loaded list. Rows are
 * found by the text they show through row(). Requests are checked by reading the last parameters
 * the stub recorded for each endpoint.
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
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.AddressListRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * A null intent leaves Robolectric to supply a default launch intent, which lacks the
     * selectNewAddr extra that turns on select mode.
     */
    private static MyAddressActivity open(Intent intent) throws Exception {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.address_recyclerview);
        // Waiting on a named row rather than an item count ensures the row view is bound, since
        // tests then look up buttons inside it.
        await("addresses", () -> row(list, "Han Mei") != null);
        return activity;
    }

    @Test
    public void listsAddressesAndSetsDefaultAndDeletes() throws Exception {
        MyAddressActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.address_recyclerview);

        // The id sent here shows Han Mei's address has id 2; the delete below expects Li Lei's to
        // be 1.
        click(row(list, "Han Mei").findViewById(R.id.item_address_def));
        await("default set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", StubServer.store().lastRequest("v1.Receipt/setDefault").get("id"));

        click(row(list, "Li Lei").findViewById(R.id.item_address_delete));
        // Waiting for the row to vanish before reading the request ties the removal to a
        // delReceipt call for id 1.
        await("row removed", () -> row(list, "Li Lei") == null);
        assertEquals("1", StubServer.store().lastRequest("v1.Receipt/delReceipt").get("id"));
    }

    @Test
    public void afterTheDefaultLastRowIsDeletedAnotherRowCanBeMadeDefault() throws Exception {
        MyAddressActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.address_recyclerview);
        // Making Han Mei default and then deleting that row leaves Li Lei as the only, non-default
        // row, which must still be able to become default.
        click(row(list, "Han Mei").findViewById(R.id.item_address_def));
        await("default set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, "Han Mei").findViewById(R.id.item_address_delete));
        await("row removed", () -> row(list, "Han Mei") == null);

        click(row(list, "Li Lei").findViewById(R.id.item_address_def));
        // The request is awaited instead of a toast because the latest toast already holds the
        // success text from the first default, so a toast check would pass at once.
        await("default set again", () -> "1".equals(StubServer.store().lastRequest("v1.Receipt/setDefault").get("id")));
        // The default row is recognised by its default button's text colour matching red_button.
        int red = activity.getColor(R.color.red_button);
        await("Li Lei shown as default", () -> ((TextView) row(list, "Li Lei").findViewById(R.id.item_address_def)).getCurrentTextColor() == red);
    }

    @Test
    public void selectModeHandsTheTappedAddressBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)
                .putExtra("selectNewAddr", true);
        MyAddressActivity activity = open(intent);

        // In select mode, tapping the row body item_address_ll rather than one of its buttons
        // finishes with RESULT_OK and the whole AddressBean as a serializable extra.
        click(row(activity.findViewById(R.id.address_recyclerview), "Han Mei").findViewById(R.id.item_address_ll));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressListRes.AddressBean chosen = (AddressListRes.AddressBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals(2, chosen.getId());
    }

    @Test
    public void addOpensTheEditorInAddMode() throws Exception {
        MyAddressActivity activity = open(null);

        // Add mode is signalled by type add and by the absence of a group_id extra.
        click(activity.findViewById(R.id.address_add));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("add", opened.getStringExtra("type"));
        assertNull(opened.getStringExtra("group_id"));
    }

    @Test
    public void aRefusedDefaultOrDeleteShowsTheMessageAndKeepsTheRow() throws Exception {
        // Both endpoints are refused before the activity opens, each with its own message, so the
        // two toasts can be told apart.
        StubServer.store().refuse("v1.Receipt/setDefault", "设置失败");
        StubServer.store().refuse("v1.Receipt/delReceipt", "地址使用中");
        MyAddressActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.address_recyclerview);

        click(row(list, "Han Mei").findViewById(R.id.item_address_def));
        await("default refused", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, "Li Lei").findViewById(R.id.item_address_delete));
        await("delete refused", () -> "地址使用中".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delete must leave the list unchanged, so Li Lei's row has to still be found.
        assertNotNull(row(list, "Li Lei"));
    }
}
