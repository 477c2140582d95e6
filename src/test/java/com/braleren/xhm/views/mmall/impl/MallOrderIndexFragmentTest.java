/*
 * Checks that the order-type tabs and the status row together set the type and status parameters
 * of the orders search. asked() compares both values of the last recorded search, so each wait
 * passes only when a request carries that exact pair. The single test selects a type tab, idles
 * the main looper, then taps a status row.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The order-type and status tabs of the supplies mall orders (MallHomeActivity opened on tab 3). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderIndexFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    private static boolean asked(String type, String status) {
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/search");
        // Returns false while no search has been recorded yet.
        return sent != null && type.equals(sent.get("type")) && status.equals(sent.get("status"));
    }

    @Test
    public void aTypeTabThenAStatusAskForThoseOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        // On opening, the first type tab and the first status send type "1" and status "0".
        waitFor(() -> asked("1", "0"));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // The looper is idled so the tab's selection listener runs before the wait begins. Tab
        // index 2 sends type "3", and the status stays "0".
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> asked("3", "0"));

        View root = activity.findViewById(android.R.id.content);
        // The status row is tapped only after it has been laid out, because rowWithText needs the
        // rendered text.
        waitFor(() -> texts(root).contains("退款中"));
        click(rowWithText(root, "退款中"));
        // Tapping the status keeps the chosen type "3" and changes only the status.
        waitFor(() -> asked("3", "2"));
    }
}
