/*
 * Drives the fit-up project list screen in Robolectric against a freshly reset StubServer store,
 * with user 1 logged in. Each test builds EngineeringListActivity and waits on its project search.
 * It then checks the rows, carries the first row's state image through to
 * EngineeringDetailActivity, or taps the floor filter before any shop is chosen. freshBackEnd and
 * logIn come before the activity is built because the search goes out as the screen starts.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The fit-up project list, from the person tab. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringListActivityTest {

    @Test
    public void listsTheFirstPageOfProjects() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();

        // awaitRequest hands back the parameters of the search request, and the first search must
        // ask for page 1. The single row is what the reset store answers for user 1.
        assertEquals("1", awaitRequest("v4.project/search").get("page"));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rcy_engineering);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aProjectShowsTheImageOfItsStateOnItsRowAndItsDetail() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_engineering);
        // The adapter fills only after the search answer has been handled, so the test waits for
        // the one row instead of counting at once.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // Rows get child views only after a layout pass, so the list is measured at exactly 720
        // pixels wide with unbounded height and laid out at that size. Without this, getChildAt(0)
        // below would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        ImageView row = list.getChildAt(0).findViewById(R.id.iv_img_status);
        assertEquals(R.mipmap.engineer_status_2, shadowOf(row.getDrawable()).getCreatedFromResId()); // 施工中

        // forgetStarted is called so that getNextStartedActivity below returns the activity that
        // the row click starts.
        forgetStarted(activity);
        BaseQuickAdapter listed = (BaseQuickAdapter) list.getAdapter();
        // The click goes through the adapter's own listener for position 0 with a null view, which
        // is the path a tap on the first row takes.
        listed.getOnItemClickListener().onItemClick(listed, null, 0);
        // The detail screen is built from the exact intent the list started, so it gets whatever
        // the list passed on for the chosen project.
        Activity detail = Robolectric.buildActivity(EngineeringDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ImageView status = detail.findViewById(R.id.tv_status);
        // The detail sets its state image only after its own data arrives, so the test waits for a
        // drawable before comparing it with the row's resource.
        assertTrue(idleUntil(() -> status.getDrawable() != null));
        assertEquals(R.mipmap.engineer_status_2, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void floorFilterWaitsForAShop() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        // The test waits for the first search so the click below lands on a loaded screen. Any
        // floor request seen afterwards could then only come from the click.
        awaitRequest("v4.project/search");

        activity.findViewById(R.id.btn_floor).performClick();

        // With no shop chosen, the floor button only shows the choose-shop toast. The null
        // lastRequest shows the floor list was never requested.
        assertEquals(activity.getString(R.string.choose_shop), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.Entrance/floorListByGroupId"));
    }
}
