/*
 * Drives the SMS activity detail screen under Robolectric against the StubServer store, checking
 * that ending and deleting each pass through a confirmation dialog, send the activity's id and
 * then update the screen or the list that opened it. It also checks that refused calls only show
 * the refusal message. Each test logs in, then opens the detail either straight from an intent
 * with an "activityId" extra or from ActivityFragment's first row, so the intent the list builds
 * is exercised as well. Canned replies and refusals are put into the store before the call that
 * reads them.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Ending and deleting an SMS activity from its detail, each after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    /**
     * A JSON object prefix left open after its last comma: each test appends its own "state" and
     * "showBtn" fields and the closing brace, then wraps the result in brackets to make a
     * one-element array. Appending text that does not close the brace gives malformed JSON.
     */
    private static final String ACTIVITY = "{\"id\":1,\"title\":\"Double 12 sale\",\"shopName\":\"Central Plaza\","
            + "\"startTime\":\"2026-12-10\",\"endTime\":\"2026-12-12\",\"sendTime\":\"2026-12-10 10:00\",\"sendNow\":0,"
            + "\"number\":\"320\",\"sendNumber\":\"0\",\"successRate\":\"0%\",\"smsContent\":\"Double 12: 20% off\","
            + "\"smsContentLength\":18,\"crowdList\":[],";

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views can be looked up as soon as this returns.
     */
    private static ActivityDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void endingIsConfirmedSentAndTheEndedActivitysButtonsShown() {
        login(6);
        // The detail's own request starts during setup(), so the login above has to come first.
        ActivityDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("activityId", "1"));
        View root = activity.getWindow().getDecorView();
        waitForText(root, "Double 12: 20% off");
        // On a phone each of the four buttons and the detail above them show.
        for (int id : new int[] {R.id.btn_finish_activity, R.id.btn_edit, R.id.btn_delete, R.id.btn_copy}) {
            // reachable() is asserted for each button under the 360x640dp qualifier, so a layout
            // change that pushes a button off a phone screen fails here.
            assertTrue(reachable(activity.findViewById(id)));
        }
        // The first row of the detail list is checked too, so the buttons cannot crowd the detail
        // itself out of reach.
        assertTrue(reachable(((RecyclerView) activity.findViewById(R.id.basic_recyclerview)).getChildAt(0)));
        // The stand-in keeps no rules: the test gives the state an ended activity reads back with.
        StubServer.store().put("v4.SmsActivity/info", "[" + ACTIVITY + "\"state\":3,\"showBtn\":[3]}]");

        click(activity.findViewById(R.id.btn_finish_activity));
        // getLatestDialog() is the dialog the click just opened; checking its text makes sure it
        // is the end confirmation. btnLeft confirms it, while btnRight cancels, as the deletion
        // test shows.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(allText(confirm.getWindow().getDecorView()).contains("确认结束"));
        click(confirm.findViewById(R.id.btnLeft));

        waitForToast("活动结束成功");
        // lastRequest() returns the parameters of the most recent call to that path as a map; "id"
        // must be the "1" passed in the intent.
        assertEquals("1", StubServer.store().lastRequest("v4.SmsActivity/stop").get("id"));
        final View copy = activity.findViewById(R.id.btn_copy);
        // The buttons change only after the screen reloads, so this polls for copy to appear
        // instead of asserting straight away.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return copy.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.btn_finish_activity).getVisibility());
    }

    @Test
    public void deletingAfterConfirmationTakesTheActivityOffTheList() {
        login(6);
        final ActivityFragment fragment = ActivityFragment.newInstance("", "");
        // Only a page marked as in the foreground loads, so the flag is set before hosting and
        // loadData() is called explicitly.
        fragment.setForground(true);
        AppCompatActivity host = host(fragment);
        fragment.loadData();
        waitForText(fragment.getView(), "Double 12 sale");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        // Robolectric does not launch the started activity, so the test takes the intent the row
        // produced and builds the detail from it.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent opened = shadowOf(host).getNextStartedActivity();
        ActivityDetailActivity detail = open(opened);
        waitForText(detail.getWindow().getDecorView(), "Double 12: 20% off");

        // Cancelling the confirmation sends nothing.
        click(detail.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // A null lastRequest proves the cancelled dialog sent nothing.
        assertNull(StubServer.store().lastRequest("v4.SmsActivity/del"));

        click(detail.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        waitForToast("活动删除成功");
        assertEquals("1", StubServer.store().lastRequest("v4.SmsActivity/del").get("id"));
        assertTrue(detail.isFinishing());
        // The detail sets RESULT_OK before it finishes; receiveResult() hands that result back to
        // the host as if the detail had returned, which makes the list reload and come back empty.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(host).receiveResult(opened, Activity.RESULT_OK, null);
        final View empty = fragment.getView().findViewById(R.id.empty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(allText(fragment.getView()).contains("Double 12 sale"));
    }

    @Test
    public void aRefusedDetailShowsTheMessageAndTheEmptyView() {
        login(6);
        // refuse() makes the store answer this path with an error carrying the given message,
        // which the screen shows as a toast.
        StubServer.store().refuse("v4.SmsActivity/info", "活动不存在");
        ActivityDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("activityId", "1"));
        waitForToast("活动不存在");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        // A positive height checks that the empty view really takes up space, not just that its
        // visibility flag is set.
        assertTrue(activity.findViewById(R.id.empty_layout).getHeight() > 0);
    }

    @Test
    public void refusedEndDeleteAndCopyShowTheirMessagesAndLeaveTheActivityAsItWas() {
        login(6);
        // The activity is given state 1 so that it is still running and the end button is shown
        // before the refusals.
        StubServer.store().put("v4.SmsActivity/info", "[" + ACTIVITY + "\"state\":1,\"showBtn\":[2,3,4]}]");
        StubServer.store().refuse("v4.SmsActivity/stop", "短信已全部发送，不能结束");
        StubServer.store().refuse("v4.SmsActivity/del", "进行中的活动不能删除");
        StubServer.store().refuse("v4.SmsActivity/copy", "活动数量已达上限");
        ActivityDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("activityId", "1"));
        waitForText(activity.getWindow().getDecorView(), "Double 12: 20% off");

        click(activity.findViewById(R.id.btn_finish_activity));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("短信已全部发送，不能结束");
        click(activity.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("进行中的活动不能删除");
        click(activity.findViewById(R.id.btn_copy));
        waitForToast("活动数量已达上限");

        // After three refused actions the screen stays open with its end button, and going back
        // yields RESULT_CANCELED, so the list is not told to reload.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_finish_activity).getVisibility());
        click(activity.findViewById(R.id.tvNavLeft));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
