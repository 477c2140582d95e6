/*
 * Checks the rating screen for one suborder's goods. open() builds the screen the way its detail
 * screen passes it on: the suborder id, plus a bean parsed from the first stored suborderDetail
 * record. rate() sets the same star count on all three rating bars. The tests cover a rating that
 * is sent and closes the screen with RESULT_OK, local validation that refuses missing stars or
 * special characters without sending anything, and a server refusal that leaves the screen open.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Rating the goods of a suborder, opened from its detail with the suborder as "bean". */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentActivityTest {

    /**
     * Element 0 of the stored suborderDetail array becomes the bean, so editing that record
     * changes the goods id that the comment later sends.
     */
    private static GoodsCommentActivity open() {
        // The suborder as its detail screen passes it on (the shipped suborderDetail record).
        GoodsOrderDetailRes.OrderDetailBean bean = new Gson().fromJson(
                StubServer.store().get("v3.GoodsOrder/suborderDetail").getAsJsonArray().get(0),
                GoodsOrderDetailRes.OrderDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class);
        intent.putExtra("id", "4011");
        intent.putExtra("bean", bean);
        return Robolectric.buildActivity(GoodsCommentActivity.class, intent).setup().get();
    }

    /**
     * Sets the product, shipping and service bars to the same value, so the evaluate value sent
     * later repeats that number three times.
     */
    private static void rate(Activity activity, int stars) {
        ((RatingBar) activity.findViewById(R.id.comment_product_rb)).setRating(stars);
        ((RatingBar) activity.findViewById(R.id.comment_ship_rb)).setRating(stars);
        ((RatingBar) activity.findViewById(R.id.comment_service_rb)).setRating(stars);
    }

    @Test
    public void ratingsAndTextAreSent() {
        login(1);
        final GoodsCommentActivity activity = open();
        // each rating bar under its label
        assertEquals("物资质量", ((TextView) activity.findViewById(R.id.comment_product)).getText().toString());
        rate(activity, 4);
        ((EditText) activity.findViewById(R.id.contentEt)).setText("纸质很好");

        click(activity.findViewById(R.id.comment_submit));

        // The request is read only after the screen has started finishing, which happens once the
        // comment is accepted.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v1.GoodsOrder/commentOrder");
        // Worked example: rate(activity, 4) gives each of the three bars 4 stars, and they arrive
        // as the single comma-joined value "4,4,4".
        assertEquals("4,4,4", sent.get("evaluate"));
        // The test never sets the goods id; it comes from the bean parsed out of the stored
        // suborderDetail record.
        assertEquals("51", sent.get("goods_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingStarsOrSpecialCharactersAreRefused() {
        login(1);
        GoodsCommentActivity activity = open();
        // No stars have been set, so the refusal toast is read right after the click, without any
        // waiting.
        click(activity.findViewById(R.id.comment_submit));
        assertEquals("请为该物资评价", ShadowToast.getTextOfLatestToast());

        rate(activity, 5);
        ((EditText) activity.findViewById(R.id.contentEt)).setText("good!!");
        click(activity.findViewById(R.id.comment_submit));
        assertEquals("评价内容不能包含特殊符号或表情符", ShadowToast.getTextOfLatestToast());
        // Neither refused submission may reach the server, so no commentOrder request is recorded
        // at all.
        assertNull(StubServer.store().lastRequest("v1.GoodsOrder/commentOrder"));
    }

    @Test
    public void aRefusedCommentShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        GoodsCommentActivity activity = open();
        // The refusal is registered after open() and before submitting, so only the comment
        // request fails.
        StubServer.store().refuse("v1.GoodsOrder/commentOrder", "该订单已评价");
        rate(activity, 5);
        click(activity.findViewById(R.id.comment_submit));
        waitForToast("该订单已评价");
        // Unlike the accepted case, a refused comment must not finish the screen.
        assertFalse(activity.isFinishing());
    }
}
