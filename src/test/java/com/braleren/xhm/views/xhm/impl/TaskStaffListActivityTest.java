/*
 * Robolectric tests of TaskStaffListActivity, opened with the service, worksheet type and time
 * range as extras. The screen sends an idleStaff request for that service and time. A refused
 * request shows the back end's message as a toast. In single-choice mode, a pick made before a
 * search is still returned after the search, as a serialized list under staffBeanList in the
 * result intent.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskStaffRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Picking staff for a one-time task order. */
@RunWith(RobolectricTestRunner.class)
public class TaskStaffListActivityTest {

    @Test
    public void asksForIdleStaffOfTheServiceAndTime() throws Exception {
        freshBackEnd();
        logIn(1);
        // The screen needs all of these extras; the request must carry the service id and the
        // start of the time range.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskStaffListActivity.class)
                .putExtra("type", "1").putExtra("service_id", "11").putExtra("worksheet_type", "1")
                .putExtra("begin_time", "2026-12-20 09:00").putExtra("end_time", "2026-12-20 10:00");
        Robolectric.buildActivity(TaskStaffListActivity.class, intent).setup();

        Map<String, String> sent = awaitRequest("v3.ServiceOrders/idleStaff");
        assertEquals("11", sent.get("service_id"));
        assertEquals("2026-12-20 09:00", sent.get("begin_time"));
    }

    @Test
    public void refusedStaffListShowsTheMessage() throws Exception {
        freshBackEnd();
        logIn(1);
        // refuse makes the stub answer the staff request with an error carrying this message,
        // which the screen shows as a toast.
        StubServer.store().refuse("v3.ServiceOrders/idleStaff", "Nobody free");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskStaffListActivity.class)
                .putExtra("type", "1").putExtra("service_id", "11").putExtra("worksheet_type", "1")
                .putExtra("begin_time", "2026-12-20 09:00").putExtra("end_time", "2026-12-20 10:00");
        Robolectric.buildActivity(TaskStaffListActivity.class, intent).setup();

        assertTrue(idleUntil(() -> "Nobody free".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSearchKeepsTheSingleChoicePick() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskStaffListActivity.class)
                .putExtra("type", "2").putExtra("service_id", "11").putExtra("worksheet_type", "1")
                .putExtra("begin_time", "2026-12-20 09:00").putExtra("end_time", "2026-12-20 10:00").putExtra("isBusinessOrder", true);
        Activity activity = Robolectric.buildActivity(TaskStaffListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The stub has one idle staff member for this request, so the list shows a single row.
        assertTrue(idleUntil(() -> list.getChildCount() == 1));

        // Picks the row first, then types a search and submits, so the test checks that the search
        // does not drop the earlier pick.
        list.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.search_et)).setText("Li");
        click(activity.findViewById(R.id.submit_data));

        // The result intent carries the picks as a serializable list under staffBeanList; the cast
        // is unchecked, and the first pick must be staff id 7.
        List<TaskStaffRes.StaffBean> picked = (List<TaskStaffRes.StaffBean>) shadowOf(activity).getResultIntent().getSerializableExtra("staffBeanList");
        assertEquals(7, picked.get(0).getId());
    }
}
