/*
 * Opens BuyInfoActivity while logged in against a fresh stub server and checks its list of
 * purchase orders. The tests cover the first page request, orders pushed over the server's web
 * socket, a refused request, rows that open and close, and searching by order number within a
 * picked day. pickDay taps the date row until the picker dialog is up, sets each wheel by its
 * displayed text and confirms. Every wait goes through idleUntil with a condition, because
 * requests, pushes and list updates arrive asynchronously.
 */
package com.braleren.xhm.views.buy.impl;

import static com.braleren.xhm.views.data.DataTests.tap;
import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.pickerWheels;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BuyInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

/** Self-service purchase orders, from the home tab's menu: the first page, then orders pushed live. */
@RunWith(RobolectricTestRunner.class)
public class BuyInfoActivityTest {

    @Test
    public void listsTodaysOrdersAndAddsPushedOnes() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();

        Map<String, String> sent = awaitRequest("buy/order/search");
        // The first request asks for page 1.
        assertEquals("1", sent.get("page"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, adapter.getData().size()); // the shipped order was paid on 2026-12-16

        // A push sent before any web-socket client is connected would reach no one, so the test
        // waits for one first.
        assertTrue(idleUntil(() -> StubServer.start().webSocketClients() > 0));
        // An order with empty payments and goods is enough for a pushed row to be added.
        StubServer.start().push("{\"type\":\"order\",\"data\":{\"order\":{\"order_sn\":\"B2\",\"paid_total\":\"9.00\",\"payments\":[],\"goods\":[]}}}");

        assertTrue(idleUntil(() -> adapter.getData().size() == 1));
    }

    @Test
    public void refusedListShowsTheMessageAndTheRetryState() throws Exception {
        freshBackEnd();
        logIn(1);
        // The refused search answers with this message, which shows as a toast while the tv_fail
        // view is shown.
        StubServer.store().refuse("buy/order/search", "Orders unavailable");
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();

        assertTrue(idleUntil(() -> "Orders unavailable".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_fail) != null && activity.findViewById(R.id.tv_fail).isShown()));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void aTappedRowOpensAndClosesItsDetails() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();
        // Picks the day that holds the seeded order.
        pickDay(activity, "2026", "12", "16");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        // Details start closed, with the order number hidden.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown());

        // Each click on the row toggles its details, so the second click hides them again.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown()));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(idleUntil(() -> !list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSearchListsTheOrdersOfTheDayHoldingTheNumberTyped() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();
        assertTrue(showsText(activity, "暂无数据")); // today has no orders
        EditText search = activity.findViewById(R.id.et_search);
        search.clearFocus();
        tap(search); // a finger reaches the search box and the date row (pickDay) beside the empty view
        assertTrue(search.isFocused());
        pickDay(activity, "2026", "12", "16");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        assertTrue(idleUntil(() -> adapter.getData().size() == 1)); // the day's order, before any search (one answer at a time)
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("B202612160001", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no)).getText().toString());
        search.setText("ZZ999");
        // Typing sends a new search with the typed number as order, together with the picked day
        // as date.
        assertTrue(idleUntil(() -> "ZZ999".equals(StubServer.store().lastRequest("buy/order/search").get("order"))));
        assertEquals("2026-12-16", StubServer.store().lastRequest("buy/order/search").get("date"));
        // No order matches, so the list empties and the empty view text shows.
        assertTrue(idleUntil(() -> adapter.getData().isEmpty()));
        assertTrue(showsText(activity, "暂无数据"));
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) == null)); // no row left above it
        search.setText(""); // cleared, the day's order lists again
        // Clearing the field sends a search with no order key at all.
        assertTrue(idleUntil(() -> !StubServer.store().lastRequest("buy/order/search").containsKey("order")));
        assertTrue(idleUntil(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(1) != null));
    }

    @Test
    public void aSearchFindsAnOrderPastTheFirstPage() throws Exception {
        freshBackEnd();
        logIn(1);
        JsonArray orders = StubServer.store().get("buy/order/search").getAsJsonObject().getAsJsonArray("list");
        for (int i = 2; i <= 25; i++) { // more than a page (20) of the day's orders
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            // i runs from 2 to 25 and adds 24 copies, so with the seeded order the day holds 25
            // orders. %02d gives the suffixes 02 to 25, and a page holds 20 rows.
            order.addProperty("order_sn", String.format("B2026121600%02d", i));
            orders.add(order);
        }
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();
        pickDay(activity, "2026", "12", "16");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 20));

        ((EditText) activity.findViewById(R.id.et_search)).setText("0025");
        assertTrue(idleUntil(() -> adapter.getData().size() == 1));
        assertEquals("B202612160025", ((BuyInfoBean) adapter.getData().get(0)).getOrder_sn());
    }

    /** Picks this day in the date picker that the date row opens (tapped again while the list's first answer moves it). */
    private static void pickDay(Activity activity, String... day) {
        assertTrue(idleUntil(() -> {
            View date = activity.findViewById(R.id.view_date);
            // The date row is tapped only while no dialog is up, so repeated polls do not open a
            // second picker.
            if (ShadowDialog.getLatestDialog() == null && date != null) tap(date);
            return ShadowDialog.getLatestDialog() != null;
        }));
        for (int i = 0; i < day.length; i++) {
            // Wheel i is set to the position of day[i] among its displayed values, taken in year,
            // month, day order. Text missing from a wheel gives indexOf -1.
            pickerWheels().get(i).setValue(Arrays.asList(pickerWheels().get(i).getDisplayedValues()).indexOf(day[i]));
        }
        confirmPicker();
    }
}
