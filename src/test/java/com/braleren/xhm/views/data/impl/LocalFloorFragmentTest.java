/*
 * Tests LocalFloorFragment as DataTests.hostDataCenter hosts it for shop "S1" with a floor and a
 * brand. A normal floor reply fills in the figures, their periods and a notice that can be closed.
 * A floor refusal with code "-2" swaps the figures for plans from services type "1", followed by
 * the submitorder and topay steps. A plain refusal is only toasted once the page is swiped into
 * view. The page() and unboughtFloor() helpers wait until the pager has built the fragment and its
 * content has loaded. Each test resets the stub store and logs in as a type-6 user before hosting.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.DataServiceOrderActivity;
import com.braleren.xhm.views.person.impl.DataServiceOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Floor data, the first page of the Data tab's data service (v3.DataCenterFragment), for the brand the tab picked. */
@RunWith(RobolectricTestRunner.class)
public class LocalFloorFragmentTest {

    /**
     * Stub store keys of the floor figures, the plan list and the order request.
     */
    private static final String FLOOR = "v3.DataService/floor";
    private static final String SERVICES = "v3.DataService/services";
    private static final String ORDER = "v3.DataService/submitorder";

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void figuresOfTheFloorShowWithTheirPeriodsAndAWarning() throws Exception {
        // The three arguments come back as shop_no, floor and brand_no in the floor request
        // checked below.
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        View page = host.getWindow().getDecorView();

        // The layout is forced before the first check, so drawn figures can be found; both figures
        // must be present before the test goes on.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(page), "321") && DataTests.shows(page, "9000")));
        assertTrue(DataTests.shows(page, "¥1200"));
        assertTrue(DataTests.shows(page, "(12.07-12.13)"));
        assertTrue(DataTests.shows(page, "(每月1号暂无数据)"));
        // The notice text is filled from the floor reply.
        assertEquals("Data is late", ((TextView) host.findViewById(R.id.notice_content)).getText().toString());
        Map<String, String> sent = StubServer.store().lastRequest(FLOOR);
        assertEquals("S1", sent.get("shop_no"));
        assertEquals("F1", sent.get("floor"));
        assertEquals("B1", sent.get("brand_no"));

        // Closing the notice hides its whole layout, so the content and the close button stop
        // being shown as well.
        DataTests.click(host.findViewById(R.id.notice_close));
        assertEquals(View.GONE, host.findViewById(R.id.notice_layout).getVisibility());
        assertFalse(host.findViewById(R.id.notice_close).isShown());
        assertFalse(host.findViewById(R.id.notice_content).isShown());
    }

    /** The floor data page of the hosted data service, once the pager has made it. */
    private static View page(FragmentActivity host) throws Exception {
        // Laying out the decor view on each pass lets the view pager make its pages; until then
        // the fragment lookup returns null or a fragment without a view.
        assertTrue(DataTests.waitFor(() -> {
            DataTests.laidOut(host.getWindow().getDecorView());
            LocalFloorFragment page = DataTests.fragment(host.getSupportFragmentManager(), LocalFloorFragment.class);
            return page != null && page.getView() != null;
        }));
        return DataTests.fragment(host.getSupportFragmentManager(), LocalFloorFragment.class).getView();
    }

    /** Hosts the page for a floor whose data is not bought (the back end's code "-2") and waits for its plans. */
    private View unboughtFloor(boolean plansCome) throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        View page = page(host);
        // Three things must hold: the content is visible, a plan request has been sent, and, when
        // plansCome is true, the "1 month" plan is drawn. Tests that refuse the plan list pass
        // false, because no plan would ever appear.
        assertTrue(DataTests.waitFor(() -> page.findViewById(R.id.local_floor_content).getVisibility() == View.VISIBLE
                && StubServer.store().lastRequest(SERVICES) != null
                && (!plansCome || DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "1 month"))));
        assertEquals(View.GONE, page.findViewById(R.id.data_panel).getVisibility());
        // This page asks for plan type "1", while the floor ranking's subscribe view asks for "2".
        assertEquals("1", StubServer.store().lastRequest(SERVICES).get("type"));
        return page;
    }

    @Test
    public void unboughtFloorDataOffersThePlansAndPaysThePickedOneByWeChat() throws Exception {
        // The three-argument refuse adds the code "-2", which turns the page into the plan offer
        // instead of a plain error.
        StubServer.store().refuse(FLOOR, "-2", "未购买楼层数据");
        // The pay reply is a JSON string whose content is itself escaped JSON.
        StubServer.store().put("v3.DataService/topay", "\"{\\\"appid\\\":\\\"wx-stub\\\",\\\"timestamp\\\":\\\"1\\\"}\"");
        View page = unboughtFloor(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_subscribe_pannel).getVisibility());

        DataTests.click(page.findViewById(R.id.servicepay_wxpay_ll));
        DataTests.click(page.findViewById(R.id.submit));

        // The pay step ends with a toast saying that the phone has no client for this pay option
        // installed.
        assertTrue(DataTests.waitFor(() -> "您的手机未安装微信客户端".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> order = StubServer.store().lastRequest(ORDER);
        assertEquals("2", order.get("pay_type"));
        assertEquals("SV1", order.get("service_no"));
        assertEquals("F1", order.get("floor"));
        assertEquals("S1", order.get("shop_no"));
        assertEquals("DS202612160001", StubServer.store().lastRequest("v3.DataService/topay").get("order_no"));
    }

    @Test
    public void aPlanOrderedForAnUnboughtFloorIsFiledUnpaidAndItsDetailShowsIt() throws Exception {
        LoginTestUsers.logInAs("13800000006");
        FragmentActivity host = DataTests.hostDataCenter("S1", "F2", "B2");
        // No refusal is stored in this test; it waits for the page to draw its own "1 month" plan
        // before submitting.
        View page = page(host); // its own plans (the other services' pages list theirs too), then the toast among those shown
        assertTrue(DataTests.waitFor(() -> DataTests.laidOut(host.getWindow().getDecorView()) != null && DataTests.shows(page, "1 month")));
        // Submit is clicked without picking a pay option.
        DataTests.click(page.findViewById(R.id.submit));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("未支付")));

        // The order list is a separate activity that reads the new order back from the stub
        // server.
        DataServiceOrderActivity orders = Robolectric.buildActivity(DataServiceOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.data_recyclerview);
        assertTrue(DataTests.waitFor(() -> PersonTesting.row(list, "Central | F2") != null));
        // The row for "Central | F2" carries the price "99.00元".
        assertTrue(DataTests.shows(PersonTesting.row(list, "Central | F2"), "99.00元"));
        DataTests.click(PersonTesting.row(list, "Central | F2"));
        // The row click is captured as a started intent, and that intent builds the detail
        // activity.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        View shown = Robolectric.buildActivity(DataServiceOrderDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(shown), "Central | F2")));
        assertTrue(DataTests.shows(shown, "DS202612160001"));
        // The detail shows the order number and "待付款" (awaiting payment).
        assertTrue(DataTests.shows(shown, "待付款"));
    }

    @Test
    public void refusedPlansAreToastedWithTheEmptyView() throws Exception {
        StubServer.store().refuse(FLOOR, "-2", "未购买楼层数据");
        // The plan list is refused as well, so unboughtFloor is told not to wait for plans.
        StubServer.store().refuse(SERVICES, "暂无可购买的服务");
        View page = unboughtFloor(false);

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("暂无可购买的服务")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.order_subscribe_pannel).getVisibility());
    }

    @Test
    public void refusedOrderIsToastedAndNothingIsPaid() throws Exception {
        StubServer.store().refuse(FLOOR, "-2", "未购买楼层数据");
        // The floor is unbought and the order is refused, so submit should toast the refusal and
        // send nothing to pay.
        StubServer.store().refuse(ORDER, "该楼层已有待支付订单");
        View page = unboughtFloor(true);

        DataTests.click(page.findViewById(R.id.submit));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("该楼层已有待支付订单")));
        // Without a pay option clicked, the order is sent with pay_type "1"; picking
        // servicepay_wxpay_ll sends "2".
        assertEquals("1", StubServer.store().lastRequest(ORDER).get("pay_type"));
        // A refused order stops the flow before any payment request is sent.
        assertNull(StubServer.store().lastRequest("v3.DataService/topay"));
    }

    @Test
    public void refusedPaymentIsToasted() throws Exception {
        StubServer.store().refuse(FLOOR, "-2", "未购买楼层数据");
        // Only the payment is refused, so the order succeeds and its number still reaches topay.
        StubServer.store().refuse("v3.DataService/topay", "支付通道维护中");
        View page = unboughtFloor(true);

        DataTests.click(page.findViewById(R.id.submit));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("支付通道维护中")));
        // The pay request carried the order number from the successful order, even though the
        // payment itself was refused.
        assertEquals("DS202612160001", StubServer.store().lastRequest("v3.DataService/topay").get("order_no"));
    }

    @Test
    public void refusedFloorDataIsToastedWhenThePageIsShownAndOpensNothing() throws Exception {
        // The two-argument refuse carries no "-2" code, so the page treats this as an error rather
        // than an unbought floor.
        StubServer.store().refuse(FLOOR, "楼层数据暂不可用");
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(FLOOR) != null));
        // The request has been answered, but no toast is shown while the page is not in view.
        assertNull(ShadowToast.getLatestToast());

        // Swiping the pager to page 0 brings this page into view, and that is when its refusal is
        // toasted.
        DataTests.swipeTo(host.findViewById(R.id.data_viewpager), 0);

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("楼层数据暂不可用")));
        // The refusal starts no other activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
