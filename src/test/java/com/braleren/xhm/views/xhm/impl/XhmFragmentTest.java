/*
 * Robolectric tests of the home tab as NavigationActivity shows it, against the stub back end.
 * setUp resets the stub and saves the first store of the stub's store list as the only store row
 * in the xUtils database. Tests that need that store put its row id under the storeId preference
 * after logging in and before building the activity. The tests cover banners, the menu card, hot
 * goods, the person and store panels with their sales-task pages and area picker, and the service
 * sections leading to lists and details. They also cover the scan and search buttons and the
 * often-used row.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.XhmSeekBar;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Map;

import stubserver.StubServer;

/** The home tab as NavigationActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class XhmFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        // The user's store as the log-in saves it from the shipped store list.
        StoreListRes.StoreBean store = new Gson().fromJson(
                StubServer.store().get("v3.Group/getAllGroup").getAsJsonArray().get(0), StoreListRes.StoreBean.class);
        org.xutils.DbManager db = x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
        // Deleting every stored row first keeps this store as the only row.
        db.delete(StoreListRes.StoreBean.class);
        // saveBindingId writes the row id the database assigned back into the bean, so it is read
        // only after saving.
        db.saveBindingId(store);
        storeId = String.valueOf(store.getId());
    }

    /** The store row's id (the database numbers the rows itself). */
    private String storeId;

    @Test
    public void homeTabShowsTheStoreAndLoadsMenuAndBannersForIt() throws Exception {
        logIn(1);
        // The preference is written after logging in and before the activity is created.
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        // The banner request carries the store's werks, 1001, from the saved store.
        Map<String, String> banners = awaitRequest("v3.User/getAdsPictures");
        assertEquals("1001", banners.get("werks"));
        assertEquals("1", awaitRequest("v2.Service/userCenter").get("service_type"));
        assertEquals("Test", ((TextView) activity.findViewById(R.id.shopname_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_code).getVisibility());
        // The shipped menu (我要缴费 first) and the store's hot goods (shop_no = werks).
        assertTrue(idleUntil(() -> activity.findViewById(R.id.home_sort_card).getVisibility() == View.VISIBLE));
        assertEquals(19, ((com.braleren.xhm.adapter.HomeSortAdapter) ((android.support.v7.widget.RecyclerView)
                activity.findViewById(R.id.home_sort_recyclerview)).getAdapter()).getAdapterItemCount());
        // The hot goods request sends the store's werks as shop_no, and the stub answers with one
        // good.
        assertEquals("1001", awaitRequest("retail/index/top-sale").get("shop_no"));
        android.support.v7.widget.RecyclerView goods = activity.findViewById(R.id.service_wz_rv);
        assertTrue(idleUntil(() -> goods.getAdapter() != null
                && ((com.braleren.xhm.adapter.HomeGoodsItemAdapter) goods.getAdapter()).getAdapterItemCount() == 1));
        // the supplies section's two titles: its hot goods and its goods categories
        assertEquals("热门商品", ((TextView) activity.findViewById(R.id.tv_wz_goods_title)).getText().toString());
        // The category title becomes visible only after its data loads, so the test waits before
        // reading its text.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_wz_text_title).getVisibility() == View.VISIBLE));
        assertEquals("商品分类", ((TextView) activity.findViewById(R.id.tv_wz_text_title)).getText().toString());
        // The person panel (PersonPanelFragment) loads the user's sales-task completion for the store.
        assertEquals("1001", awaitRequest("v4.SaleTask/spectaculars").get("shopId"));
        TextView rate = activity.findViewById(R.id.person_panel).findViewById(R.id.rate_tv);
        assertTrue(idleUntil(() -> "85.0%".equals(rate.getText().toString())));
    }

    @Test
    public void aPanelPagesProgressBarTravelsTheWholeTrack() throws Exception {
        logIn(1);
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v4.SaleTask/spectaculars");
        View panel = activity.findViewById(R.id.person_panel);
        // The bar's slide width depends on its measured width, so the test waits until the bar is
        // laid out with a width above zero.
        assertTrue(idleUntil(() -> panel.findViewById(R.id.seekbar) != null && panel.findViewById(R.id.seekbar).getWidth() > 0));

        // The page's bar is as wide as the page; at full progress its 15dp thumb ends at the track's end.
        XhmSeekBar bar = panel.findViewById(R.id.seekbar);
        // The bar's width must equal its slide width plus the 15dp thumb in pixels; for example,
        // at density 1 a 300px bar has a 285px slide width.
        assertEquals(bar.getWidth(), bar.getSlideWidth() + com.braleren.xhm.utils.DensityUtil.dip2px(activity, 15f));
    }

    @Test
    public void aBannerWithoutAPictureStillShowsItsPage() throws Exception {
        // A banner with a link and an empty target but no picture field; the pager must still hold
        // one page for it, both in its adapter and as a child view.
        StubServer.store().put("v3.User/getAdsPictures", "[{\"advertising_url\":\"daikuan\",\"target\":\"\"}]");
        logIn(1);
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        awaitRequest("v3.User/getAdsPictures");
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.autoScrollViewPager);
        assertTrue(idleUntil(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1));
    }

    @Test
    public void onlyTheStorePanelOffersAreasAndItsPickIsSent() throws Exception {
        // This log-in type gets a store panel with an area picker; the store's first area comes
        // from the stub's area list.
        logIn(2);
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View store = activity.findViewById(R.id.store_panel);
        TextView area = store.findViewById(R.id.area_tv);
        assertTrue(idleUntil(() -> area.isShown() && "浦东新区".equals(area.getText().toString())));
        awaitRequest("v4.SaleTask/spectaculars");
        // The person panel has its own area view, which stays off screen.
        assertFalse(activity.findViewById(R.id.person_panel).findViewById(R.id.area_tv).isShown());

        area.performClick();
        android.support.v7.widget.RecyclerView areas = store.findViewById(R.id.select_rv);
        assertTrue(idleUntil(() -> areas.getChildCount() == 2));
        // Picking the second area row sends its areaId, 2, with the store panel's request and puts
        // that area's title in the panel.
        click(areas.getChildAt(1).findViewById(R.id.layout));

        assertTrue(idleUntil(() -> "2".equals(StubServer.store().lastRequest("v4.SaleTask/shopSpectaculars").get("areaId"))));
        assertEquals("宝山区", area.getText().toString());
    }

    @Test
    public void anAreaWithFewerPagesPickedOnTheSecondPageShowsItsFirst() throws Exception {
        // One sales-task page as JSON, with the key "mim" used as the stub's data has it.
        String page = "{\"name\": \"Store sales task\", \"max\": 100, \"mim\": 85, \"diff\": 1, \"list\": []}";
        String areas = "\"areaList\": [{\"areaId\": \"1\", \"areaTitle\": \"浦东新区\", \"selected\": 1}, "
                + "{\"areaId\": \"2\", \"areaTitle\": \"宝山区\", \"selected\": 0}]";
        // The first answer holds two pages, the second made by replacing "Store" with "Brand" in
        // the title, plus two areas with the first selected.
        StubServer.store().put("v4.SaleTask/shopSpectaculars", "{\"showData\": [" + page + ", " + page.replace("Store", "Brand") + "], " + areas + "}");
        logIn(2);
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View store = activity.findViewById(R.id.store_panel);
        TextView area = store.findViewById(R.id.area_tv);
        TextView title = store.findViewById(R.id.title);
        assertTrue(idleUntil(() -> area.isShown() && "Store sales task".equals(title.getText().toString())));
        ((android.support.v4.view.ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("Brand sales task", title.getText().toString());
        // The next answer, sent when an area is picked, holds only one page, so the second page no
        // longer exists.
        StubServer.store().put("v4.SaleTask/shopSpectaculars", "{\"showData\": [" + page + "], " + areas + "}");

        area.performClick();
        android.support.v7.widget.RecyclerView areaRows = store.findViewById(R.id.select_rv);
        assertTrue(idleUntil(() -> areaRows.getChildCount() == 2));
        click(areaRows.getChildAt(1).findViewById(R.id.layout));

        // After the area pick the title shows the first page's title, so the panel does not stay
        // on a page the new answer lacks.
        assertTrue(idleUntil(() -> "Store sales task".equals(title.getText().toString())));
    }

    @Test
    public void hotServicesOfTheStoreShowAsRows() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView services = activity.findViewById(R.id.service_sj_rv);

        // A row counts as laid out once the list has a child with a height above zero; only then
        // are its texts read.
        assertTrue(idleUntil(() -> services.getChildCount() > 0 && services.getChildAt(0).getHeight() > 0));
        assertEquals("Lighting repair",
                ((TextView) services.getChildAt(0).findViewById(R.id.item_servicelist_name)).getText().toString());
        assertEquals("¥80.00", ((TextView) services.getChildAt(0).findViewById(R.id.item_servicelist_price)).getText().toString());
        // the list sits in its section, which the home tab shows or hides as a whole, under its title
        assertTrue(services == activity.findViewById(R.id.service_sj_ll).findViewById(R.id.service_sj_rv));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        activity.findViewById(R.id.service_sj_more).findViewsWithText(title, "热门服务", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // Clears intents started while loading, so the next started intent is the one the row
        // click starts.
        forgetStarted(activity);

        // The row opens that same service.
        click(services.getChildAt(0).findViewById(R.id.item_servicelist_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.servicename_servicedetail_tv);
        assertTrue(idleUntil(() -> "Lighting repair".equals(name.getText().toString())));
        // The detail opened from the row shows the same service name and price as the row.
        assertEquals("¥80.00", ((TextView) detail.findViewById(R.id.servicedetail_price_tv)).getText().toString());
    }

    @Test
    public void twoServiceSectionsShowAndTheirMoreAndRowsOpenTheirOwnServices() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Each pair is a section's list id and its "more" view id; the services array gives each
        // section's one service in the same order.
        int[][] sections = {{R.id.service_gq_rv, R.id.service_gq_more}, {R.id.service_xz_rv, R.id.service_xz_more}};
        String[] services = {"Shop cleaning", "Document printing"};
        for (int i = 0; i < sections.length; i++) {
            android.support.v7.widget.RecyclerView rows = activity.findViewById(sections[i][0]);
            // Waits until the section is on screen and holds a row before clicking it.
            assertTrue(idleUntil(() -> rows.isShown() && rows.getChildCount() > 0));
            // Clears earlier intents so the next started intent is the one the "more" view starts.
            forgetStarted(activity);
            click(activity.findViewById(sections[i][1]));
            Intent more = shadowOf(activity).getNextStartedActivity();
            // "More" opens HotServiceListActivity, which must show the section's service.
            assertTrue(showsText(Robolectric.buildActivity(HotServiceListActivity.class, more).setup().get(), services[i]));
            // the section's row lists the section's one service, whose detail opens
            click(rows.getChildAt(0).findViewById(R.id.item_servicelist_layout));
            ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            android.support.v7.widget.RecyclerView listed = list.findViewById(R.id.service_list_recycler);
            assertTrue(idleUntil(() -> listed.getChildCount() == 1));
            click(listed.getChildAt(0).findViewById(R.id.item_servicelist_layout));
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertTrue(showsText(Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup().get(), services[i]));
        }
    }

    @Test
    public void scanButtonOpensTheCameraCaptureScreenWhichOpens() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Service/userCenter");
        forgetStarted(activity);

        // The scan icon has an image set before it is tapped.
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        click(activity.findViewById(R.id.iv_qr_code));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraCaptureActivity.class.getName(), next.getComponent().getClassName());
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class, next).setup().get();
        // The capture screen must build and show its top bar.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.topRelativeLayout).getVisibility());
    }

    @Test
    public void scanButtonIsHiddenFromSupplierUsers() throws Exception {
        // The test name ties log-in type 4 to supplier users, for whom the scan button is gone.
        logIn(4);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Service/userCenter");

        assertEquals(View.GONE, activity.findViewById(R.id.iv_qr_code).getVisibility());
    }

    @Test
    public void searchBoxOpensServiceSearch() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Service/userCenter");
        forgetStarted(activity);

        // The search box opens ServiceSearchActivity.
        click(activity.findViewById(R.id.xhm_search));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oftenUsedRowShowsTheUsersServicesAndOpensOne() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Often/common");
        forgetStarted(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.service_ofen_ll).getVisibility());
        android.support.v7.widget.RecyclerView row = activity.findViewById(R.id.service_ofen_recycler);
        // The row is measured and laid out by hand at 1080 by 400 pixels, so it has child views to
        // read and click.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 400);
        assertEquals("Lighting repair", ((TextView) row.getChildAt(0).findViewById(R.id.item_mallhot_name)).getText().toString());
        row.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the detail of its service, with the service's id, 11, as the id extra.
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void anEmptyOftenUsedListHidesTheRow() throws Exception {
        logIn(1);
        // With an empty often-used list the whole row section is gone, and its list is not on
        // screen.
        StubServer.store().put("v2.Often/common", "[]");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Often/common");

        assertEquals(View.GONE, activity.findViewById(R.id.service_ofen_ll).getVisibility());
        assertFalse(activity.findViewById(R.id.service_ofen_recycler).isShown());
    }

    @Test
    public void refusedMenuHidesTheMenuCardAndStillLoadsTheCommonServices() throws Exception {
        logIn(1);
        // With the menu request refused, the menu card is gone, while the often-used request is
        // still sent.
        StubServer.store().refuse("v2.Service/userCenter", "Menu unavailable");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        awaitRequest("v2.Often/common");
        assertEquals(View.GONE, activity.findViewById(R.id.home_sort_card).getVisibility());
    }
}
