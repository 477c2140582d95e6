package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fit-up project's detail, opened from the list: the people count after a worker is deleted. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringDetailActivityStandInTest {

    /** The project list's rows, laid out, once it shows its one project. */
    private static RecyclerView projects(Activity list) {
        RecyclerView projects = list.findViewById(R.id.rcy_engineering);
        assertTrue(idleUntil(() -> projects.getAdapter().getItemCount() == 1));
        projects.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        projects.layout(0, 0, 720, projects.getMeasuredHeight());
        return projects;
    }

    @Test
    public void aDeletedWorkerLeavesTheProjectListCountingNone() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity list = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        BaseQuickAdapter listed = (BaseQuickAdapter) projects(list).getAdapter();
        listed.getOnItemClickListener().onItemClick(listed, null, 0);
        Activity detail = Robolectric.buildActivity(EngineeringDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rcy_in_person);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        click(rows.getChildAt(0).findViewById(R.id.view_delete));
        tapInDialog(R.id.btnRight);
        assertEquals("11", awaitRequest("v4.project/memberdel").get("member_id"));

        RecyclerView again = projects(Robolectric.buildActivity(EngineeringListActivity.class).setup().get());
        assertEquals("0", ((TextView) again.getChildAt(0).findViewById(R.id.tv_people_num)).getText().toString());
    }
}
