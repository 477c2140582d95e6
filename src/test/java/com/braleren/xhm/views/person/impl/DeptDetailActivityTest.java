package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.logInAs;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeptDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logInAs("13800000034");
    }

    /** As ServiceDptListFragment opens a member of the department: its first row (the user, Zhao Manager) or Qian Li. */
    private static DeptDetailActivity open(boolean mine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptDetailActivity.class)
                .putExtra("isMine", mine).putExtra("id", mine ? "4" : "8").putExtra("personnel_type", mine ? 4 : 20);
        return Robolectric.buildActivity(DeptDetailActivity.class, intent).setup().get();
    }

    @Test
    public void ownDetailListsBrandsAndOpensTheBrandPicker() throws Exception {
        DeptDetailActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await("brands", () -> row(list, "Test Brand") != null);
        assertEquals("Zhao Manager", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("责任品牌共 1 个", ((TextView) activity.findViewById(R.id.brand_count)).getText().toString());
        assertEquals("4", StubServer.store().lastRequest("v3.User/departmentBrandList").get("userId"));

        click(activity.findViewById(R.id.editBt));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeptBrandSelectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("B1", ((ArrayList<?>) opened.getSerializableExtra("brandList")).get(0));
        assertEquals(4, opened.getIntExtra("personnel_type", -1));
    }

    @Test
    public void anotherMembersDetailCannotBeEdited() throws Exception {
        DeptDetailActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        await("brands", () -> row(list, "Test Brand") != null);
        assertEquals("Qian Li", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_layout).getVisibility());
    }
}
