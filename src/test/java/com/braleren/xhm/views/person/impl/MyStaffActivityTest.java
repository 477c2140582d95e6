package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyStaffActivityTest {

    @Test
    public void listsStaffAndDisablesOneAfterConfirming() throws Exception {
        freshServer();
        logIn(6);
        StubServer.store().put("v4.Entrance/myClerk", "{\"count\":1,\"rows\":[{\"user_id\":41,\"real_name\":\"Sun Yue\","
                + "\"phone\":\"13800000041\",\"shop_name\":\"Central Plaza\",\"floor\":\"1F\",\"brand\":\"Test Brand\",\"position\":2,"
                + "\"werks\":\"1001\",\"formal\":1,\"begin_date\":\"2026-01-01\",\"status_name\":\"在职\",\"buttons\":[2]}]}");
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);
        assertEquals("共计：1人", ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
        View staff = row(list, "Central Plaza | 1F | Test Brand");
        assertEquals(View.VISIBLE, staff.findViewById(R.id.my_staff_forbidden).getVisibility());

        click(staff.findViewById(R.id.my_staff_forbidden));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        await("disable sent", () -> "2".equals(sent("v4.Entrance/change_able", "status")));
        assertEquals("41", sent("v4.Entrance/change_able", "user_id"));
    }
}
