/*
 * Drives SmsTargetSelectActivity under Robolectric against the StubServer crowd list. It checks
 * three cases: picking a crowd row and pressing next starts SetSmsContentActivity and stores the
 * crowd id in DataStore; next without a choice only toasts; a refused list request shows its
 * message. Each test logs in and puts an empty activity draft into DataStore before building the
 * screen. forgetDraft clears the draft and the crowd id after every test, because DataStore is
 * reached through a shared companion instance and would otherwise carry them into the next test.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.idle;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ActivityDetailRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Choosing the target crowd of an SMS activity. */
@RunWith(RobolectricTestRunner.class)
public class SmsTargetSelectActivityTest {

    @After
    public void forgetDraft() {
        DataStore.Companion.get().setDataBean(null);
        DataStore.Companion.get().setCrowdId("");
    }

    private static SmsTargetSelectActivity open() {
        // The draft is stored before setup() so it already exists when the activity goes through
        // its creation.
        DataStore.Companion.get().setDataBean(new ActivityDetailRes.DataBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsTargetSelectActivity.class);
        SmsTargetSelectActivity activity = Robolectric.buildActivity(SmsTargetSelectActivity.class, intent).setup().get();
        // Blocks until the first crowd row has rendered from the list response, so the view holder
        // for position 0 below is not null.
        waitForText(activity.getWindow().getDecorView(), "Weekend shoppers");
        return activity;
    }

    @Test
    public void chosenCrowdIsKeptForTheSmsStep() {
        login(6);
        SmsTargetSelectActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // The tap goes to the row's inner layout view, which is what selects the crowd; idle()
        // then lets the selection settle before next is pressed.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        idle();

        click(activity.findViewById(R.id.btn_next));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetSmsContentActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 of the returned list carries crowd id "1", so that is the value kept for the SMS
        // step.
        assertEquals("1", DataStore.Companion.get().getCrowdId());
    }

    @Test
    public void goingOnWithoutACrowdIsRefused() {
        login(6);
        SmsTargetSelectActivity activity = open();
        click(activity.findViewById(R.id.btn_next));
        assertEquals("请选择目标人群", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedCrowdListShowsTheMessage() {
        login(6);
        StubServer.store().refuse("v4.crowd/crowdList", "门店未开通营销");
        DataStore.Companion.get().setDataBean(new ActivityDetailRes.DataBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsTargetSelectActivity.class);
        // open() is not used here: its waitForText would wait for rows that a refused list never
        // renders.
        Robolectric.buildActivity(SmsTargetSelectActivity.class, intent).setup();
        waitForToast("门店未开通营销");
    }
}
