/*
 * Exercises the brand picker, which is started with a "supplier_no" extra. The extra must reach
 * the v3.Floor/floorByPartner request, and a search typed into the field must be sent as
 * "searchKey". Tapping a row's select_brand_ll view must finish with RESULT_OK and the chosen
 * SelectBrandRes.DataBean under "brand". A second test swaps the server's response for an empty
 * list and expects the no-result toast.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SelectBrandRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Nothing in the app opens this screen; it is started directly, with the supplier it filters by. */
@RunWith(RobolectricTestRunner.class)
public class SelectBrandActivityTest {

    @Test
    public void searchesTheSuppliersBrandsAndHandsThePickedOneBack() throws Exception {
        freshServer();
        logIn(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class).putExtra("supplier_no", "S0001");
        SelectBrandActivity activity = Robolectric.buildActivity(SelectBrandActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await("brands", () -> row(list, "Central | Alpha—B1—Food") != null);
        // sent reads a field of the request the server received, which ties the intent extra to
        // the query.
        assertEquals("S0001", sent("v3.Floor/floorByPartner", "supplier_no"));

        EditText search = activity.findViewById(R.id.sellerlist_search);
        search.setText("Alp");
        // The search is triggered through the editor's search action, as a keyboard search key
        // would trigger it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the sent key before checking rows keeps the row check from passing on the
        // list that was loaded before the search.
        await("search sent", () -> "Alp".equals(sent("v3.Floor/floorByPartner", "searchKey")));
        await("results", () -> row(list, "Central | Alpha—B1—Food") != null);

        // The tap goes to the row's select_brand_ll view, not to the row itself.
        click(row(list, "Central | Alpha—B1—Food").findViewById(R.id.select_brand_ll));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("B1", ((SelectBrandRes.DataBean) shadowOf(activity).getResultIntent().getSerializableExtra("brand")).getBrand_no());
    }

    @Test
    public void noBrandOfTheSupplierIsReported() throws Exception {
        freshServer();
        logIn(6);
        // Storing "[]" before the activity is built makes even the first load come back empty.
        StubServer.store().put("v3.Floor/floorByPartner", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class).putExtra("supplier_no", "S0001");
        Robolectric.buildActivity(SelectBrandActivity.class, intent).setup();

        await("reported", () -> "未查到相关品牌".equals(ShadowToast.getTextOfLatestToast()));
    }
}
