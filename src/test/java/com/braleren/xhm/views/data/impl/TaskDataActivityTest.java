/*
 * Checks how `TaskDataActivity` chooses its content from the logged-in user. A type 2 user gets
 * the multiple-role fragment, and the warning button is hidden when `isShowSet` answers `show`
 * false. With no user at all, the activity starts the log-in screen. `setUp` only resets the stub,
 * so each test logs in, or clears the user, itself.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // The canned reply has to be in place before the activity asks whether to show the warning
        // setting.
        StubServer.store().put("v3.SalesTask/isShowSet", "{\"show\":false}");
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        // The wait is needed because the button is hidden only after the reply arrives.
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.update).getVisibility() == View.GONE));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MultipleRoleFragment);
    }

    @Test
    public void withoutAUserItOpensTheLogIn() {
        // Clearing the user before the activity is built makes its start-up go to the log-in
        // screen.
        ConstantXhm.setUserBeanNull(null);
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
