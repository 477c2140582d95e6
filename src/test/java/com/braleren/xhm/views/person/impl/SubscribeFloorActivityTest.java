package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFloorActivityTest {

    @Test
    public void subscribesTheTappedFloor() throws Exception {
        freshServer();
        logIn(2);
        StubServer.store().put("v2.PersonalCenter/selectFloorSubscription", "[{\"name\":\"1F\",\"type\":0},{\"name\":\"2F\",\"type\":0}]");
        // as SubscriptionActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeFloorActivity.class).putExtra("werks", "1001");
        SubscribeFloorActivity activity = Robolectric.buildActivity(SubscribeFloorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.floor_rv);
        await("floors", () -> row(list, "2F") != null);
        assertEquals("1001", StubServer.store().lastRequest("v2.PersonalCenter/selectFloorSubscription").get("werks"));

        click(row(list, "2F").findViewById(R.id.item_ll));
        click(activity.findViewById(R.id.submit_bt));

        await("saved", activity::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        String sent = StubServer.store().lastRequest("v2.PersonalCenter/saveFloorSubscription").get("data");
        assertTrue(sent, sent.contains("{\"name\":\"2F\",\"type\":1}") && sent.contains("{\"name\":\"1F\",\"type\":0}"));
    }
}
