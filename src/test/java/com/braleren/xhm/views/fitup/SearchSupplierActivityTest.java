/*
 * Drives SearchSupplierActivity under Robolectric against the stub server, starting it with a shop
 * number and a floor in its intent. One test checks that opening the screen asks
 * v4.user/supplierList for that shop and floor. The other types into the search box and checks two
 * things: each text is sent as the keywords parameter, and the adapter then holds only the
 * matching suppliers. Both tests call freshBackEnd and logIn(1) before building the activity, so
 * the request goes out as a logged-in user.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.adapter.SupplierAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Picking a supplier for a project, from the project form with its shop and floor. */
@RunWith(RobolectricTestRunner.class)
public class SearchSupplierActivityTest {

    @Test
    public void asksForTheSuppliersOfTheShopAndFloor() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSupplierActivity.class)
                .putExtra("shop_no", "S001").putExtra("floor", "1F");
        Robolectric.buildActivity(SearchSupplierActivity.class, intent).setup();

        // setup() takes the activity through its start, so the list request is expected without
        // any user action; the returned map holds the parameters that were sent.
        Map<String, String> sent = awaitRequest("v4.user/supplierList");
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("1F", sent.get("floor"));
    }

    @Test
    public void typingKeepsOnlyTheSuppliersHoldingTheText() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSupplierActivity.class)
                .putExtra("shop_no", "S001").putExtra("floor", "1F");
        Activity activity = Robolectric.buildActivity(SearchSupplierActivity.class, intent).setup().get();
        awaitRequest("v4.user/supplierList");
        SupplierAdapter adapter = (SupplierAdapter) ((RecyclerView) activity.findViewById(R.id.rcy_supplier)).getAdapter();

        ((EditText) activity.findViewById(R.id.et_supplier)).setText("Zeta");
        // The keywords sent and the emptied list are awaited together, because the adapter changes
        // only after the answer has been handled; no supplier in the stub data is expected to hold
        // "Zeta".
        assertTrue(idleUntil(() -> "Zeta".equals(StubServer.store().lastRequest("v4.user/supplierList").get("keywords"))
                && adapter.getData().isEmpty()));

        ((EditText) activity.findViewById(R.id.et_supplier)).setText("Acme");
        // Typing "Acme" replaces the earlier text, so exactly one match, supplier number P01, is
        // expected.
        assertTrue(idleUntil(() -> adapter.getData().size() == 1));
        assertEquals("P01", adapter.getData().get(0).getSupplier_no());
    }
}
