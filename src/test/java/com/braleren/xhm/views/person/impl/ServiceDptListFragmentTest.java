/*
 * Tests the department list inside MyDepartmentActivity under Robolectric, against a stub server
 * reset before each test and a user logged in by phone number. setUp builds the activity, waits
 * until the list shows a known member row, and keeps the content view and its RecyclerView in
 * fields that each test then drives. Two tests tap rows and read the Intent the activity started
 * next. The third switches to edit mode, selects a member, confirms, and checks the ids sent to
 * the manager endpoint.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.logInAs;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.rowAt;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The department list that MyDepartmentActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDptListFragmentTest {

    /**
     * Built fresh by setUp for each test, so no test sees another's started intents or edit mode.
     */
    private MyDepartmentActivity activity;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logInAs("13800000034");
        activity = Robolectric.buildActivity(MyDepartmentActivity.class).setup().get();
        // The list is looked up under this content view and not the whole window.
        tab = activity.findViewById(R.id.content);
        // Rows are bound after the server replies, so setUp waits until the RecyclerView exists
        // and the named member row is bound; reading rows before that would give null.
        await("department", () -> tab.findViewById(R.id.recyclerview) != null
                && row(tab.findViewById(R.id.recyclerview), "Qian Li") != null);
        // Taken only after the wait, because the RecyclerView may not exist right after setup().
        list = tab.findViewById(R.id.recyclerview);
    }

    @Test
    public void aMemberOpensTheirBrandDetail() {
        // The tap goes to the row's inner layout view, which holds the click handler, not to the
        // row itself.
        click(row(list, "Qian Li").findViewById(R.id.layout));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeptDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail opened is the tapped member's, with id "8".
        assertEquals("8", opened.getStringExtra("id"));
        // The default passed is true, so a missing extra also fails this assertion.
        assertEquals(false, opened.getBooleanExtra("isMine", true));
    }

    @Test
    public void theFirstRowIsTheUsersOwn() {
        // Row 0 is the logged-in user's own department ahead of the members.
        assertEquals("Zhao Manager", ((TextView) rowAt(list, 0).findViewById(R.id.name)).getText().toString());
        click(rowAt(list, 0).findViewById(R.id.layout));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", opened.getStringExtra("id"));
        // The default here is false, so only an explicitly set true extra passes.
        assertTrue(opened.getBooleanExtra("isMine", false));
    }

    @Test
    public void editModeMakesAMemberManager() throws Exception {
        click(tab.findViewById(R.id.editBt));
        click(row(list, "Qian Li").findViewById(R.id.layout));
        click(tab.findViewById(R.id.confirm));

        // The confirm sends the chosen ids comma-joined with no spaces, and the tapped member's 8
        // comes after id 1.
        await("managers sent", () -> "1,8".equals(sent("v3.User/setManager", "userIds")));
    }
}
