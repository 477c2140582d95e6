/*
 * Checks the brand picker of the sales task screen, logged in as account 3 and opened for store
 * 1001 with isSelect false. Brands and the floor and category filters load from two requests, so
 * the tests wait for both before acting. They check the phone layout, picking one brand or all
 * brands as the result intent, re-querying by floor, the completion-rate mode, and the empty view
 * for an empty or refused load.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Brand picker of the sales task screen, opened for a store ("shop_id", "isSelect") for a result. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(3);
    }

    /**
     * isSelect false is the only setup used here, and in it a click on a row finishes with a
     * result.
     */
    private BrandSelectActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity.class)
                .putExtra("shop_id", "1001").putExtra("isSelect", false);
        return Robolectric.buildActivity(BrandSelectActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchAndFiltersAreWithinAPhoneScreen() throws Exception {
        BrandSelectActivity activity = open();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "2F")));
        // The search box and floor list fit on the first screen, while the first date radio button
        // lies below it.
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.search_et)));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.floor_listview)));
        assertFalse(DataTests.withinScreen(activity.findViewById(R.id.date_rb1)));
        // one bar, the titled one: no blank second bar above the search box, which says what it takes
        assertNull(activity.findViewById(R.id.search_topbar));
        assertTrue(DataTests.shows(activity.findViewById(R.id.topbar), "选择品牌"));
        // The search hint asks for a brand name.
        assertEquals("请输入品牌名称", ((TextView) activity.findViewById(R.id.search_et)).getHint().toString());
    }

    @Test
    public void brandsByLetterAreListedAndOneIsPicked() throws Exception {
        BrandSelectActivity activity = open();
        View root = activity.getWindow().getDecorView();

        // Waits for the brand row and the floor filter together, since they come from separate
        // requests.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Tea House[B1]") != null && DataTests.shows(root, "2F")));
        // Both requests carry the store id, one under shop_id and the other under shopId.
        assertEquals("1001", StubServer.store().lastRequest("v3.Brand/getBrandForShopAndFloor").get("shop_id"));
        assertEquals("1001", StubServer.store().lastRequest("v3.brand/getFloorAndCate").get("shopId"));
        assertTrue(DataTests.shows(root, "所有楼层"));
        assertTrue(DataTests.shows(root, "Drinks"));

        // Clicks the inner row showing the brand. Picking finishes the activity with brand_no B1.
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Tea House[B1]"), "Tea House[B1]"));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("B1", result.getStringExtra("brand_no"));
        // The default of true makes sure isAll was really put as false.
        assertFalse(result.getBooleanExtra("isAll", true));
    }

    @Test
    public void aFloorFiltersTheBrands() throws Exception {
        BrandSelectActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // the first brand list is answered too, so its request is not the last one read below
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Tea House[B1]") != null && DataTests.shows(root, "2F")));

        AdapterView<?> floors = activity.findViewById(R.id.floor_listview);
        // Clicking position 2 of the floor list makes the next brand request ask for floor 2F.
        floors.performItemClick(null, 2, 2);
        assertTrue(DataTests.waitFor(() -> "2F".equals(StubServer.store().lastRequest("v3.Brand/getBrandForShopAndFloor").get("floor"))));
    }

    @Test
    public void byCompletionRateTheDaysFiguresAreAskedAndAllBrandsCanBePicked() throws Exception {
        BrandSelectActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Tea House[B1]") != null));

        // rb2 switches to the completion-rate mode, and the main looper is then moved on 500 ms
        // before the rates are awaited.
        DataTests.click(activity.findViewById(R.id.rb2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "80%")));
        // The rates request asks for class ratio over a day.
        assertEquals("ratio", StubServer.store().lastRequest("v3.Brand/getSalesDataForBrand").get("class"));
        assertEquals("day", StubServer.store().lastRequest("v3.Brand/getSalesDataForBrand").get("limit"));

        // Picking the all-brands row returns isAll true with its label as brand_name; the default
        // of false shows isAll was really put.
        DataTests.click(DataTests.rowShowing(root, "所有品牌"));
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isAll", false));
        assertEquals("所有品牌", result.getStringExtra("brand_name"));
    }

    @Test
    public void aStoreWithoutBrandsShowsTheEmptyView() throws Exception {
        // The store's brand request answers an empty array.
        StubServer.store().put("v3.Brand/getBrandForShopAndFloor", "[]");
        BrandSelectActivity activity = open();

        // With no brands the sorted list is hidden and the empty view shown.
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.sort_list_layout).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void refusedBrandsAndFloorsAreToastedWithTheEmptyView() throws Exception {
        StubServer.store().refuse("v3.Brand/getBrandForShopAndFloor", "品牌查询失败");
        StubServer.store().refuse("v3.brand/getFloorAndCate", "楼层查询失败");
        BrandSelectActivity activity = open();

        // Both refusals are toasted, each with its own server message.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品牌查询失败") && ShadowToast.showedToast("楼层查询失败")));
        assertEquals(View.GONE, activity.findViewById(R.id.sort_list_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // With the floors refused, the all-floors entry never appears.
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "所有楼层"));
        // No result intent is set when nothing has been picked.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void refusedCompletionRatesShowTheEmptyView() throws Exception {
        StubServer.store().refuse("v3.Brand/getSalesDataForBrand", "完成率查询失败");
        BrandSelectActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Tea House[B1]") != null));

        DataTests.click(activity.findViewById(R.id.rb2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("完成率查询失败")));
        // A refused rate load hides the list and shows the empty view, just like an empty brand
        // load.
        assertEquals(View.GONE, activity.findViewById(R.id.sort_list_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }
}
