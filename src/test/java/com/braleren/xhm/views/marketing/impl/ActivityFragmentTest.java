/*
 * Hosts ActivityFragment in an activity after login(6) and drives it the way the Marketing tab
 * does: foreground flag, loadData, then process("") for the bottom button. A listed row opens
 * ActivityDetailActivity with the row's id. process first asks the server whether a new activity
 * may be created and only then starts ActivityBasicInfoActivity. A refusal of the list or of that
 * check shows its message and starts nothing.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The "my SMS activities" page of the Marketing tab: open one, create a new one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    @Test
    public void listsActivitiesOpensOneAndCreatesANewOne() {
        login(6);
        final ActivityFragment fragment = ActivityFragment.newInstance("", "");
        // The Marketing tab marks the page it shows as in the foreground and asks it to load.
        fragment.setForground(true);
        // Hosting attaches the fragment so getView can be searched; loadData comes after that.
        final AppCompatActivity activity = host(fragment);
        fragment.loadData();
        waitForText(fragment.getView(), "Double 12 sale");

        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        // Clicks the layout view in row 0; the id "1" passed on is the first activity in the
        // StubServer list.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("activityId"));

        // The Marketing tab's bottom button on this page asks the fragment to create one.
        fragment.process("");
        // The start waits on a server check, so it is polled with peekNextStartedActivity, which
        // leaves the intent for the get that follows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        assertEquals(ActivityBasicInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedListOrCreationShowsTheMessageAndOpensNothing() {
        login(6);
        // Both refusals are set before loading: the list refusal shows on loadData, the creation
        // refusal on process.
        StubServer.store().refuse("v4.SmsActivity/smsList", "门店未开通营销");
        StubServer.store().refuse("v4.SmsActivity/isCanCreateNewActivity", "短信余额不足");
        ActivityFragment fragment = ActivityFragment.newInstance("", "");
        fragment.setForground(true);
        AppCompatActivity activity = host(fragment);
        fragment.loadData();
        waitForToast("门店未开通营销");

        fragment.process("");
        waitForToast("短信余额不足");
        // After the refused check nothing was started, so creation only opens after the server
        // agrees.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
