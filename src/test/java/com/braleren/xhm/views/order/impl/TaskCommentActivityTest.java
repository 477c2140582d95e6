/*
 * Exercises TaskCommentActivity, which rates the staff of a task order. open builds it with an
 * optional order id and optionally sets every rating bar. The tests check that the staff list is
 * fetched by order id and that a rated submission sends the staff data and closes the screen. An
 * unrated submission or a missing id is refused on the device, and server refusals of the staff
 * list or of the comment show their message.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Rating the staff of a task order. */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentActivityTest {

    /** Opens it as the order list does and gives the shipped (unrated) staff member this score on each bar. */
    private static TaskCommentActivity open(String id, int score) {
        // A null id leaves the extra out entirely; this is how the missing-order case is produced.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskCommentActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        TaskCommentActivity activity = Robolectric.buildActivity(TaskCommentActivity.class, intent).setup().get();
        // A score of 0 skips both the wait and the ratings, leaving the bars untouched for the
        // unrated case. Otherwise the staff name must appear first, so the bars are set on the
        // loaded screen.
        if (score > 0) {
            waitForText(activity.getWindow().getDecorView(), "Wang");
            // All three bars get the same score; open("102", 5) puts 5 on each bar.
            for (int bar : new int[] {R.id.comment_1_rb, R.id.comment_2_rb, R.id.comment_3_rb}) {
                ((RatingBar) activity.findViewById(bar)).setRating(score);
            }
        }
        return activity;
    }

    @Test
    public void ratedStaffAreSentAndTheScreenCloses() {
        login(1);
        final TaskCommentActivity activity = open("102", 5);
        waitForText(activity.getWindow().getDecorView(), "Wang");
        assertEquals("102", StubServer.store().lastRequest("v3.ServiceOrders/getCommentOrder").get("order_id"));

        click(activity.findViewById(R.id.service_comment_submit));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The comment goes out as one data field. Its containing the staff name shows that the
        // loaded staff member was included.
        assertTrue(StubServer.store().lastRequest("v3.ServiceOrders/newCommentOrder").get("data").contains("Wang"));
    }

    @Test
    public void unratedStaffOrAMissingOrderAreRefused() {
        login(1);
        TaskCommentActivity activity = open("102", 0);
        waitForText(activity.getWindow().getDecorView(), "Wang");
        click(activity.findViewById(R.id.service_comment_submit));
        // The unrated check happens synchronously on click, so the toast is already set and
        // newCommentOrder has no recorded request, which lastRequest reports as null.
        assertEquals("请您为该员工评价", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/newCommentOrder"));

        // With no id at all, the screen toasts its order-error message and finishes during setup
        // itself.
        TaskCommentActivity noOrder = open(null, 0);
        assertEquals("订单信息异常", ShadowToast.getTextOfLatestToast());
        assertTrue(noOrder.isFinishing());
    }

    @Test
    public void aRefusedCommentShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        StubServer.store().refuse("v3.ServiceOrders/newCommentOrder", "该订单已评价");
        TaskCommentActivity activity = open("102", 5);
        waitForText(activity.getWindow().getDecorView(), "Wang");
        click(activity.findViewById(R.id.service_comment_submit));
        waitForToast("该订单已评价");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedStaffListShowsTheMessage() {
        login(1);
        StubServer.store().refuse("v3.ServiceOrders/getCommentOrder", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskCommentActivity.class).putExtra("id", "102");
        // setup() alone is enough here: the activity is not kept, because only the toast is
        // checked.
        Robolectric.buildActivity(TaskCommentActivity.class, intent).setup();
        waitForToast("订单不存在");
    }
}
