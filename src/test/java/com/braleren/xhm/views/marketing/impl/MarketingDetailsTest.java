/*
 * Opens the marketing record and detail screens through one helper and checks what StubServer's
 * stored answers make them show. The helper builds each activity with at most one string extra.
 * Several tests edit a stored answer or refuse an endpoint first, so that change must come before
 * open(), because setup() is where the screen is created. Request parameters are checked with
 * lastRequest, which gives the parameters of the latest call to a path.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The marketing record and detail screens, each opened with the extra its opener gives. */
@RunWith(RobolectricTestRunner.class)
public class MarketingDetailsTest {

    /**
     * A null key launches the screen with no extra. The decor view is returned so callers can
     * search its text or look up views by id.
     */
    private static <T extends Activity> View open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void chargeRecordsListTheSmsLog() {
        login(6);
        waitForText(open(ChargeRecordActivity.class, null, null), "购买短信套餐");
    }

    @Test
    public void chargeRecordsWithNoRowSaySo() {
        login(6);
        // Removing the first row of the stored dynamicLog answer before opening leaves the screen
        // nothing to list, for the empty-state check.
        StubServer.store().get("v4.SmsOrder/dynamicLog").getAsJsonObject().getAsJsonArray("list").remove(0);
        waitForText(open(ChargeRecordActivity.class, null, null), "暂无记录");
    }

    @Test
    public void smsOrderDetailShowsTheOrderOfItsNumber() {
        login(6);
        waitForText(open(MarketingOrderDetailActivity.class, "order_sn", "M20261130001"), "M20261130001");
        // The order number must reach the server as order_sn, which shows the screen forwards its
        // order_sn extra into the request.
        assertEquals("M20261130001", StubServer.store().lastRequest("v4.SmsOrder/orderInfo").get("order_sn"));
    }

    @Test
    public void crowdDetailAndItsMembers() {
        login(6);
        // The detail and member screens are opened with the same crowd id "1", so both read the
        // same crowd.
        waitForText(open(CrowdDetailActivity.class, "crowd_id", "1"), "Weekend shoppers");
        View members = open(CrowdListActivity.class, "crowd_id", "1");
        waitForText(members, "Zhang");
        // the women its label (性别 女) takes in, not Wang
        assertTrue(allText(members).contains("Li\n"));
        assertFalse(allText(members).contains("Wang"));
        // The crowd_id extra goes out under the parameter name "id".
        assertEquals("1", StubServer.store().lastRequest("v4.crowd/userList").get("id"));
    }

    @Test
    public void crowdMembersAreFoundByTheDigitsOfTheirPhone() {
        login(6);
        View members = open(CrowdListActivity.class, "crowd_id", "1");
        waitForText(members, "139****0035");

        ((EditText) members.findViewById(R.id.search_et)).setText("1380");
        click(members.findViewById(R.id.btn_search));

        // The wait needs both conditions: the matching row present and the other row gone. A list
        // that has not been replaced yet cannot satisfy it.
        waitFor(() -> allText(members).contains("138****0021") && !allText(members).contains("139****0035"));
        assertEquals("1380", StubServer.store().lastRequest("v4.crowd/userList").get("phone"));
    }

    @Test
    public void activityDetailShowsTheSmsAndCopiesIt() {
        login(6);
        View root = open(ActivityDetailActivity.class, "activityId", "1");
        waitForText(root, "Double 12: 20% off at Central Plaza");

        click(root.findViewById(R.id.btn_copy));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getTextOfLatestToast gives only the most recent toast, so this check passes only
                // once the copy toast is the newest one shown.
                return "活动复制成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The copy request carries the activity id from the activityId extra as "id".
        assertEquals("1", StubServer.store().lastRequest("v4.SmsActivity/copy").get("id"));
    }

    @Test
    public void refusedReadsShowTheirMessages() {
        login(6);
        // All three endpoints are refused up front. Each screen is then opened and its toast
        // awaited before the next screen opens, so each wait matches the screen just launched.
        StubServer.store().refuse("v4.SmsOrder/dynamicLog", "暂无短信记录");
        StubServer.store().refuse("v4.SmsOrder/orderInfo", "订单不存在");
        StubServer.store().refuse("v4.crowd/userList", "人群不存在");
        open(ChargeRecordActivity.class, null, null);
        waitForToast("暂无短信记录");
        View order = open(MarketingOrderDetailActivity.class, "order_sn", "M20261130001");
        waitForToast("订单不存在");
        // A refused order read must leave the order number off the screen, so nothing is filled in
        // from the failed answer.
        assertFalse(allText(order).contains("M20261130001"));
        open(CrowdListActivity.class, "crowd_id", "1");
        waitForToast("人群不存在");
    }
}
