/*
 * Checks the Data tab's sales overview fragment against StubServer for a single picked store: shop
 * S1, brand B1 "Tea House". The store is placed in StoreManager before the fragment is added. The
 * menu-rights answer from v2.Service/userCenter decides which entries the overview offers. The
 * tests check that the week figures are requested with the picked brand and shop, and that an
 * entry outside the granted codes only toasts. They also check that a refused menu hides both
 * figure lists. StoreManager is a shared singleton, so tearDown clears it after every test.
 */
package com.braleren.xhm.views.data.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.data.impl.DataShareActivity;
import com.braleren.xhm.views.data.impl.PaymentListActivity;
import com.braleren.xhm.views.data.impl.PeriodSalesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

/** Sales overview of the Data tab for a supplier whose store/brand the tab has picked (StoreManager). */
@RunWith(RobolectricTestRunner.class)
public class SaleDataDetailFragmentTest {

    /**
     * Activity the fragment is added to; set by open(), so it is null before a test calls open().
     */
    private FragmentActivity host;
    private SaleDataDetailFragment fragment;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        // One entry serves as both the whole store list and the selection, so the fragment has
        // exactly one choice.
        BusinessStoreBrandRes.BusinessStoreBrand store = new BusinessStoreBrandRes.BusinessStoreBrand();
        store.setShop_id("S1");
        store.setShop_name("Central");
        store.setBrand_no("B1");
        store.setBrand_cname("Tea House");
        ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> stores = new ArrayList<>();
        stores.add(store);
        // Set before open(), so the list and selection are already in place when the fragment is
        // added.
        StoreManager.getInstance().setBusinessStores(stores);
        StoreManager.getInstance().setSelectedStoreBrand(store);
        // menu rights: today, this week and payment notices; no month figures, no bills (JS001)
        StubServer.store().put("v2.Service/userCenter", "[{\"name\":\"Today\",\"app_sign\":\"JR001\"},"
                + "{\"name\":\"Week\",\"app_sign\":\"BZ001\"},{\"name\":\"Notices\",\"app_sign\":\"JF001\"}]");
    }

    /** Hosts the overview as the Data tab does once its store/brand is picked. */
    private void open() {
        // setup() runs the plain FragmentActivity to resumed before the fragment is added to its
        // content view.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SaleDataDetailFragment();
        // commitNow adds the fragment synchronously, so its views exist when open() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // StoreManager's instance outlives a single test; clearing it keeps S1 from being seen by
        // the next one.
        StoreManager.getInstance().clearAllData();
    }

    /**
     * The tall screen qualifier lets the week list lay out more than three rows, so row 3 has a
     * view holder to click.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void showsTheFiguresTheMenuAllowsAndOpensPeriodSales() throws Exception {
        open();
        RecyclerView week = host.findViewById(R.id.week_rv);
        // The wait requires the week request, a filled adapter and more than three laid-out
        // children, since row 3 is clicked below.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.SalesData/getWeekCount") != null
                && week.getAdapter().getItemCount() > 0 && week.getChildCount() > 3));
        assertEquals("B1", StubServer.store().lastRequest("v3.SalesData/getWeekCount").get("brand_no"));
        // The picked store's shop id travels as werks and its brand number as brand_no.
        assertEquals("S1", StubServer.store().lastRequest("v3.SalesData/getWeekCount").get("werks"));
        // BZ001 was granted but no month right was, so the month list stays gone.
        assertEquals(View.GONE, host.findViewById(R.id.month_rv).getVisibility());
        // Once the figures load, none of the password cover's fields or the error layout may be on
        // screen.
        assertFalse(host.findViewById(R.id.pop_editText).isShown());
        assertFalse(host.findViewById(R.id.pop_forget_pw).isShown());
        assertFalse(host.findViewById(R.id.error_layout).isShown());
        assertTrue(DataTests.shows(week, "销售额"));

        // Row 3's today area opens PeriodSalesActivity with type week and the shop passed as
        // werks.
        DataTests.click(week.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_today_ll));
        Intent sales = shadowOf(host).getNextStartedActivity();
        assertEquals(PeriodSalesActivity.class.getName(), sales.getComponent().getClassName());
        assertEquals("week", sales.getStringExtra("type"));
        assertEquals("S1", sales.getStringExtra("werks"));

        // The week title opens DataShareActivity; brandName carries the picked store's
        // brand_cname.
        DataTests.click(host.findViewById(R.id.week_title));
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(DataShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("week", share.getStringExtra("type"));
        assertEquals("Tea House", share.getStringExtra("brandName"));

        // JF001 was granted, so the notices entry carries its label and opens PaymentListActivity.
        assertEquals("缴费通知单", ((TextView) host.findViewById(R.id.jfd_tv)).getText().toString());
        DataTests.click(host.findViewById(R.id.jfd_ll));
        assertEquals(PaymentListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEntryOutsideTheMenuIsRefused() throws Exception {
        open();
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.SalesData/getWeekCount") != null));

        // jsd_ll is the bills entry, whose JS001 code the set-up left out, so calling the click
        // handler directly must only toast.
        fragment.onViewClicked(host.findViewById(R.id.jsd_ll));

        assertEquals("您的帐号无权限查看", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void refusedMenuIsToastedAndOffersNoEntries() throws Exception {
        // A menu refused with a message only is toasted with that same message.
        StubServer.store().refuse("v2.Service/userCenter", "菜单权限获取失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("菜单权限获取失败")));
        // With no menu rights both figure lists are gone and nothing is opened.
        assertEquals(View.GONE, host.findViewById(R.id.week_rv).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.month_rv).getVisibility());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void guideGetsTheFiguresWithoutThePasswordCover() throws Exception {
        // Logs in again as business type 5, replacing setUp's type 6 user, before the fragment is
        // added.
        DataTests.logIn(5);
        open();

        // the guide's brands answer, so the cover goes and the menu of figures is asked for
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v2.Service/userCenter") != null));
        // The cover pw_myt_ll is gone once the menu request has been made.
        assertEquals(View.GONE, host.findViewById(R.id.pw_myt_ll).getVisibility());
    }
}
