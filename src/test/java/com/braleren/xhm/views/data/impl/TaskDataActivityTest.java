package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.login.impl.LoginTestUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Sales tasks (opened from the data overview with a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class TaskDataActivityTest {

    @Before
    public void setUp() {
        DataTests.resetServer();
    }

    @Test
    public void storeManagerGetsTheMultiRoleTabsAndNoWarningButtonWhenHidden() throws Exception {
        DataTests.logIn(2);
        StubServer.store().put("v3.SalesTask/isShowSet", "{\"show\":false}");
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.update).getVisibility() == View.GONE));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MultipleRoleFragment);
    }

    @Test
    public void withoutAUserItOpensTheLogIn() {
        ConstantXhm.setUserBeanNull(null);
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoreCardPutsEachTitleUnderItsFigureAndDrawsItsRingsAndChart() throws Exception {
        LoginTestUsers.logInAs("13800000000");
        ActivityController<TaskDataActivity> shown = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        TaskDataActivity activity = shown.get();
        View[] card = new View[1];
        assertTrue(DataTests.waitFor(() -> (card[0] = DataTests.rowShowing(activity.getWindow().getDecorView(), "¥1,000")) != null));
        Dialog stores = LoginTestUsers.openPicker(DataTests.find(card[0], "所有门店"));
        DataTests.turn(DataTests.wheelsOf(stores).get(0), 1);
        DataTests.click(stores.findViewById(android.R.id.button1));
        assertTrue(DataTests.waitFor(() -> {
            DataTests.withinScreen(activity.findViewById(R.id.content));
            card[0] = DataTests.rowShowing(activity.getWindow().getDecorView(), "¥700");
            return card[0] != null && DataTests.shows(card[0], "¥450");
        }));
        View c = card[0];
        assertEquals(c.findViewById(R.id.current_sale_amount).getBottom(), c.findViewById(R.id.current_sale_amount_title).getTop());
        assertEquals(c.findViewById(R.id.today_target).getBottom(), c.findViewById(R.id.today_target_title).getTop());
        for (int id : new int[]{R.id.cur_year_progress_view, R.id.last_year_progress_view, R.id.cur_year_month_progress_view,
                R.id.last_year_month_progress_view, R.id.latest_data}) assertTrue(c.findViewById(id).getHeight() > 0);
        shown.pause().stop().destroy(); // its task pages leave the event bus only when destroyed
    }
}
