/*
 * Opens OrderSearchActivity through openSearch with a page index that selects the list to search.
 * Each test types a key, fires the keyboard's search action, then checks the request recorded by
 * the stub server and the rows shown. Together the tests cover trimming of the key, the text for
 * an empty result, and a new search replacing the earlier results instead of adding to them.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Order search: the key typed is sent with the shown list's request. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @Test
    public void searchSendsTheKeyAndShowsTheFoundOrders() {
        OrderSearchActivity activity = openSearch(0);
        EditText search = (EditText) activity.findViewById(R.id.search_et);
        // The spaces around the key test trimming: " T2026 " must reach the server as "T2026".
        search.setText(" T2026 ");

        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does;
        // no button is tapped.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, String> sent = StubServer.store().lastRequest("v3.OrdersCenter/newTask");
                // The null check is needed because polling can start before any newTask request
                // has been recorded.
                return sent != null && "T2026".equals(sent.get("searchKey"));
            }
        });
        waitForText(activity.getWindow().getDecorView(), "T20261201001");
    }

    @Test
    public void aSearchFindingNoOrderSaysSo() {
        OrderSearchActivity activity = openSearch(0);
        // The empty text is first checked to be absent, so its later appearance can only come from
        // the search.
        assertFalse(allText(activity.getWindow().getDecorView()).contains("暂无订单"));
        EditText search = (EditText) activity.findViewById(R.id.search_et);
        search.setText("X0000");

        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitForText(activity.getWindow().getDecorView(), "暂无订单");
    }

    @Test
    public void aPaymentSearchListsTheOrdersOfTheNumberTyped() {
        OrderSearchActivity activity = openSearch(3);
        EditText search = (EditText) activity.findViewById(R.id.search_et);
        search.setText("P20261130001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity.findViewById(R.id.content), "P20261130001");
        // Only the order matching the typed number is listed; another payment order from the same
        // endpoint must not show.
        assertFalse(allText(activity.findViewById(R.id.content)).contains("P20261201002"));

        search.setText("ZZ999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity.findViewById(R.id.content), "暂无订单");
        // A second search that matches nothing must remove the earlier row, not just add the empty
        // text below it.
        assertFalse(allText(activity.findViewById(R.id.content)).contains("P20261130001"));
    }

    /** The order search over a list (page 0 the new tasks, 3 the payment orders; orderType 1), logged in. */
    private static OrderSearchActivity openSearch(int page) {
        // The login comes before the activity is built, so the whole of setup runs logged in.
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("orderType", 1);
        return Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
    }
}
