/*
 * Tests the floor-subscription editor for store "1001". It loads floors from
 * v2.PersonalCenter/selectFloorSubscription, a tap on a row's item_ll toggles that floor, and
 * submit posts every floor with a type flag to v2.PersonalCenter/saveFloorSubscription. The second
 * test runs two screens in turn against one server. It calls StubServer.store().reset() between
 * them so the first refusal does not carry into the second half.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFloorActivityTest {

    @Test
    public void subscribesTheTappedFloor() throws Exception {
        freshServer();
        logIn(2);
        // as SubscriptionActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeFloorActivity.class).putExtra("werks", "1001");
        SubscribeFloorActivity activity = Robolectric.buildActivity(SubscribeFloorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.floor_rv);
        await("floors", () -> row(list, "2F") != null);
        // The "werks" extra must reach the list request unchanged.
        assertEquals("1001", StubServer.store().lastRequest("v2.PersonalCenter/selectFloorSubscription").get("werks"));

        click(row(list, "2F").findViewById(R.id.item_ll));
        click(activity.findViewById(R.id.submit_bt));

        await("saved", activity::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        String sent = StubServer.store().lastRequest("v2.PersonalCenter/saveFloorSubscription").get("data");
        // Only the tapped 2F is sent with type 1 while 1F goes with 0, so each floor in the list
        // is saved with its own flag.
        assertTrue(sent, sent.contains("{\"name\":\"2F\",\"type\":1}") && sent.contains("{\"name\":\"1F\",\"type\":0}"));
    }

    @Test
    public void aRefusedListIsShownUnlessItSaysNothingIsThereAndARefusedSaveStays() throws Exception {
        freshServer();
        logIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeFloorActivity.class).putExtra("werks", "1001");
        // The refusal is stored before the screen is built, so the very first list load is refused
        // with this message.
        StubServer.store().refuse("v2.PersonalCenter/selectFloorSubscription", "暂无楼层信息");
        Robolectric.buildActivity(SubscribeFloorActivity.class, intent).setup();
        // The request check comes first, so the wait cannot pass on a dialog from an earlier
        // state; a dismissed dialog and no toast then show the refusal was handled without a
        // message.
        await("the refusal handled", () -> StubServer.store().lastRequest("v2.PersonalCenter/selectFloorSubscription") != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clearing the store drops the list refusal, so the second screen loads its floors and
        // only the save is refused.
        StubServer.store().reset();
        StubServer.store().refuse("v2.PersonalCenter/saveFloorSubscription", "门店已关闭");
        SubscribeFloorActivity activity = Robolectric.buildActivity(SubscribeFloorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.floor_rv);
        await("floors", () -> row(list, "1F") != null);
        click(row(list, "1F").findViewById(R.id.item_ll));
        click(activity.findViewById(R.id.submit_bt));
        await("save refused", () -> "门店已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must leave the editor open.
        assertFalse(activity.isFinishing());
    }
}
