/*
 * Tests the subscribe view on its own. It is hosted in a bare FragmentActivity for floor "F1",
 * shop "S1" and type 2, and runs against the stub server. The tests check which panel it shows,
 * what the services request carries, and what reaches submitorder and topay. Each test resets the
 * stub store and logs in as a type-6 user first. Replies that a test puts or refuses must be
 * stored before open(), because the fragment requests its plans as soon as it is attached.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/**
 * Buying the floor ranking service: the subscribe view that the floor ranking (TopListFragment) puts in its place
 * when the floor's ranking is not bought (DataSubscribeFragment.newInstance(floor, shop, 2)).
 */
@RunWith(RobolectricTestRunner.class)
public class DataSubscribeFragmentTest {

    /**
     * Key of the plan list request in the stub store; lastRequest(SERVICES) gives the form fields
     * of the latest such call, or null if none was made.
     */
    private static final String SERVICES = "v3.DataService/services";

    /**
     * Set only by open(), so each test must call open() before it looks up any view.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * commitNow attaches the fragment before open() returns, so its views can be found at once;
     * its plans still arrive later, which is why the tests wait on them.
     */
    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DataSubscribeFragment.newInstance("F1", "S1", 2)).commitNow();
    }

    @Test
    public void pickedPlanIsOrderedAndPaidByWeChatUntilThePaymentIsRefused() throws Exception {
        open();
        android.support.v7.widget.RecyclerView plans = host.findViewById(R.id.recyclerview);
        // The adapter is empty until the services reply is bound, so the panel checks below only
        // hold once this wait succeeds.
        assertTrue(DataTests.waitFor(() -> plans.getAdapter().getItemCount() > 0));
        assertEquals(View.VISIBLE, host.findViewById(R.id.order_subscribe_pannel).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.empty).getVisibility());
        // The "type" field echoes the third argument given to newInstance in open().
        assertEquals("2", StubServer.store().lastRequest(SERVICES).get("type"));
        assertTrue(DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "1 month"));

        // Picking this pay option before submitting is what makes the order carry pay_type "2"
        // below.
        DataTests.click(host.findViewById(R.id.servicepay_wxpay_ll));
        DataTests.click(host.findViewById(R.id.submit));

        // The latest toast must read "未支付" (unpaid), which only comes after the submit and pay
        // calls have both run.
        assertTrue(DataTests.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> order = StubServer.store().lastRequest("v3.DataService/submitorder");
        assertEquals("2", order.get("pay_type"));
        assertEquals("SV1", order.get("service_no"));
        assertEquals("F1", order.get("floor"));
        assertEquals("S1", order.get("shop_no"));
        // The order number sent to topay is the one the stub's submitorder reply returned, so the
        // two calls run in order, with the first feeding the second.
        assertEquals("DS202612160001", StubServer.store().lastRequest("v3.DataService/topay").get("order_no"));
    }

    @Test
    public void noPlansShowTheEmptyViewAndNothingIsOrdered() throws Exception {
        // An empty list is stored before open(), so the fragment's first and only plan request
        // sees it.
        StubServer.store().put(SERVICES, "{\"list\":[]}");
        open();

        assertTrue(DataTests.waitFor(() -> host.findViewById(R.id.order_subscribe_pannel).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty).getVisibility());
        DataTests.click(host.findViewById(R.id.submit));
        // With no plan to pick, submit sends no order at all.
        assertEquals(null, StubServer.store().lastRequest("v3.DataService/submitorder"));
    }

    @Test
    public void refusedPlansAreToastedWithTheEmptyView() throws Exception {
        // A refused plan request ends the same way as an empty one: the empty view shows, and the
        // refusal text is also toasted.
        StubServer.store().refuse(SERVICES, "暂无可购买的服务");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("暂无可购买的服务")));
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.order_subscribe_pannel).getVisibility());
    }

    @Test
    public void refusedOrderIsToastedAndNothingIsPaid() throws Exception {
        // No pay option is clicked in this test; only the order's refusal and the missing payment
        // call are checked.
        StubServer.store().refuse("v3.DataService/submitorder", "该楼层已有待支付订单");
        open();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "1 month")));

        DataTests.click(host.findViewById(R.id.submit));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("该楼层已有待支付订单")));
        assertEquals("SV1", StubServer.store().lastRequest("v3.DataService/submitorder").get("service_no"));
        // A refused order stops the flow before any payment request is made.
        assertEquals(null, StubServer.store().lastRequest("v3.DataService/topay"));
    }
}
