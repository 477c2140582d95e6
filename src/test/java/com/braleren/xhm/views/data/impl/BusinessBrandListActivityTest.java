/*
 * Checks the brand picker of the settlement screens, logged in as account 3. open() points the
 * caller's intent at the activity, so each test chooses its own extras. With isFilter, as the
 * collection box opens it, the request sends filter 1 and there is no all-brands row. Without it,
 * filter is 0 and all brands can be picked, with yearMonth passed through. Picks come back as a
 * serialized brand entity or as isAll.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SettleBrandListRes;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Brand picker of the settlement screens (BusinessBrandListFragment), opened with "shop_id" and the caller's filters. */
@RunWith(RobolectricTestRunner.class)
public class BusinessBrandListActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(3);
    }

    private BusinessBrandListActivity open(Intent intent) {
        // setClass keeps the extras already put by the caller and only sets the target activity.
        intent.setClass(RuntimeEnvironment.getApplication(), BusinessBrandListActivity.class);
        return Robolectric.buildActivity(BusinessBrandListActivity.class, intent).setup().get();
    }

    @Test
    public void theCollectionBoxPicksOneBrandOfTheStore() throws Exception {
        BusinessBrandListActivity activity = open(new Intent().putExtra("shop_id", "S1").putExtra("isFilter", true)
                .putExtra("from", "box"));
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Tea House[B1] - 1F") != null));
        // The store id goes out as shopId, and isFilter true is sent as filter "1".
        assertEquals("S1", StubServer.store().lastRequest("v4.FinanceBillOrder/getBrands").get("shopId"));
        assertEquals("1", StubServer.store().lastRequest("v4.FinanceBillOrder/getBrands").get("filter"));
        assertTrue(DataTests.shows(root, "全部楼层"));
        // In filter mode the all-floors filter is shown but there is no all-brands row.
        assertFalse(DataTests.shows(root, "所有品牌"));

        // Tapping the brand finishes the activity with RESULT_OK, the brand entity under brand,
        // and floor as an empty string.
        DataTests.tap(DataTests.find(root, "Tea House[B1] - 1F"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("B1", ((SettleBrandListRes.DataEntity.ListEntity.BrandEntity) result.getSerializableExtra("brand")).getBrand_no());
        assertEquals("", result.getStringExtra("floor"));
    }

    @Test
    public void theServiceFeeListCanPickAllBrands() throws Exception {
        BusinessBrandListActivity activity = open(new Intent().putExtra("shop_id", "S1").putExtra("yearMonth", "2026-12"));
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "所有品牌") != null));
        // Without isFilter, yearMonth is passed on and filter is sent as "0".
        assertEquals("2026-12", StubServer.store().lastRequest("v4.FinanceBillOrder/getBrands").get("yearMonth"));
        assertEquals("0", StubServer.store().lastRequest("v4.FinanceBillOrder/getBrands").get("filter"));

        // Clicking the layout of the all-brands row returns isAll true and no brand entity.
        DataTests.click(DataTests.rowShowing(root, "所有品牌").findViewById(R.id.layout));
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isAll", false));
        assertNull(result.getSerializableExtra("brand"));
    }

    @Test
    public void aStoreWithoutBrandsShowsTheEmptyView() throws Exception {
        // Both floors and brand list come back empty.
        StubServer.store().put("v4.FinanceBillOrder/getBrands", "{\"floors\":[],\"list\":[]}");
        BusinessBrandListActivity activity = open(new Intent().putExtra("shop_id", "S1"));

        // The layout is checked for null before its visibility is read.
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.sort_list_layout) != null
                && activity.findViewById(R.id.sort_list_layout).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // With no brands the letter sidebar is not shown either.
        assertFalse(activity.findViewById(R.id.sidebar).isShown());
    }

    @Test
    public void refusedBrandsAreToastedWithTheEmptyView() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/getBrands", "门店品牌查询失败");
        BusinessBrandListActivity activity = open(new Intent().putExtra("shop_id", "S1"));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("门店品牌查询失败")));
        assertEquals(View.GONE, activity.findViewById(R.id.sort_list_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // A refused load also leaves the floor filter empty.
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "全部楼层"));
        // A refusal does not close the picker.
        assertFalse(activity.isFinishing());
    }
}
