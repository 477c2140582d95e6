/*
 * Builds ServiceCommentActivity from service order id 201 and, optionally, an empty row bean. On
 * opening it loads the servicer's details, and on submit it sends the three star ratings as one
 * value. Without the row the screen toasts a message and closes. Refusals of the servicer lookup
 * and of the comment are each shown as a toast, and the screen stays open.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceOrderListRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Rating the servicer of a service order (opened from the old service order list with the row). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommentActivityTest {

    /**
     * An empty ServiceOrderListRes bean is enough for the screen to open; the order id 201 travels
     * as its own extra.
     */
    private static ServiceCommentActivity open(boolean withRow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCommentActivity.class).putExtra("id", "201");
        if (withRow) {
            intent.putExtra("bean", new ServiceOrderListRes.OrderBean.ServiceOrderBean());
        }
        return Robolectric.buildActivity(ServiceCommentActivity.class, intent).setup().get();
    }

    @Test
    public void servicerIsShownAndTheRatingsSent() {
        login(1);
        final ServiceCommentActivity activity = open(true);
        // The servicer's name comes from the stub server after the screen opens, so the test waits
        // for the text.
        waitForText(activity.getWindow().getDecorView(), "Wang");
        ((RatingBar) activity.findViewById(R.id.comment_1_rb)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.comment_2_rb)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.comment_3_rb)).setRating(3);

        click(activity.findViewById(R.id.service_comment_submit));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The three ratings are joined in bar order with commas into one evaluate value: 5, 4 and
        // 3 give "5,4,3".
        assertEquals("5,4,3", StubServer.store().lastRequest("v1.ServiceOrders/commentOrder").get("evaluate"));
    }

    @Test
    public void withoutTheOrderTheScreenCloses() {
        login(1);
        // Without the row the screen shows its toast and finishes during setup.
        assertTrue(open(false).isFinishing());
        assertEquals("订单信息异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedServicerAndCommentShowTheirMessagesAndKeepTheScreenOpen() {
        login(1);
        // Both refusals are set before opening: the servicer lookup is refused on open and the
        // comment on submit. The ratings can still be set and submitted after the first refusal.
        StubServer.store().refuse("v1.ServiceOrders/servicerInfo", "服务人员不存在");
        StubServer.store().refuse("v1.ServiceOrders/commentOrder", "该订单已评价");
        ServiceCommentActivity activity = open(true);
        waitForToast("服务人员不存在");
        ((RatingBar) activity.findViewById(R.id.comment_1_rb)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.comment_2_rb)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.comment_3_rb)).setRating(5);
        click(activity.findViewById(R.id.service_comment_submit));
        waitForToast("该订单已评价");
        assertFalse(activity.isFinishing());
    }
}
