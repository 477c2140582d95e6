/*
 * Robolectric tests for RealtimeSalesActivity as a supplier (login 6), started with store, brand
 * and optional recnnr extras. The tests check that the title is built as brand name, store name in
 * brackets, then "| 实时销售", that there is no profit column, and that the slot summary is asked for
 * by brand_no. Detail starts a page whose postParams come from the same extras. On a phone screen,
 * update and detail must fit. A refused summary is toasted, the empty view shows and the table is
 * hidden.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Real-time sales per time slot for a supplier's brand, as the sales overview opens it. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeSalesActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Logs in with 6; the detail's postParams carry type_id=6 as well.
        DataTests.logIn(6);
    }

    @Test
    public void supplierSeesSlotsWithoutProfitAndOpensTheDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealtimeSalesActivity.class);
        intent.putExtra("werks", "S1");
        intent.putExtra("storeName", "Central");
        intent.putExtra("brand_no", "B1");
        intent.putExtra("recnnr", "R7");
        intent.putExtra("brand_name", "Tea House");
        RealtimeSalesActivity activity = Robolectric.buildActivity(RealtimeSalesActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "09:00-10:00")));
        // The title joins brand_name and storeName, so both extras must be set for this text to
        // show.
        assertTrue(DataTests.shows(root, "Tea House(Central) | 实时销售"));
        // A supplier must not see the "含税毛利" column.
        assertFalse(DataTests.shows(root, "含税毛利"));
        assertEquals("B1", StubServer.store().lastRequest("v3.RealtimeSale/saleSummary").get("brand_no"));

        DataTests.click(activity.findViewById(R.id.detail));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // postParams are built from the extras: werks as shop_id, storeName as shop_name, type_id
        // 6, and recnnr, in that order.
        assertEquals("shop_id=S1&shop_name=Central&type_id=6&recnnr=R7", detail.getStringExtra("postParams"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void updateAndDetailAreWithinAPhoneScreen() throws Exception {
        // Started without recnnr and brand_name, so the layout check does not depend on those
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealtimeSalesActivity.class);
        intent.putExtra("werks", "S1");
        intent.putExtra("storeName", "Central");
        intent.putExtra("brand_no", "B1");
        RealtimeSalesActivity activity = Robolectric.buildActivity(RealtimeSalesActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "09:00-10:00")));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.update)));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.detail)));
    }

    /**
     * A refusal must hide the table (GONE) and show the empty view, besides toasting the message.
     */
    @Test
    public void refusedSlotsAreToastedWithTheEmptyView() throws Exception {
        StubServer.store().refuse("v3.RealtimeSale/saleSummary", "品牌无实时数据权限");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealtimeSalesActivity.class);
        intent.putExtra("werks", "S1");
        intent.putExtra("storeName", "Central");
        intent.putExtra("brand_no", "B1");
        RealtimeSalesActivity activity = Robolectric.buildActivity(RealtimeSalesActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品牌无实时数据权限")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tableview).getVisibility());
    }
}
