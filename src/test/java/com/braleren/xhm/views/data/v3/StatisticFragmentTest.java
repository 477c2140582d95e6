/*
 * Tests the Data tab's StatisticFragment as a whole, which loads the area-shop-floor-brand tree
 * from StubServer, fills the store, brand and floor header, and records the selection. Its tabs
 * depend on business type. Type 6 gets order, sales and data service tabs and picks brands, with
 * the pick reaching the header, StatisticFragment.Companion and StoreManager. Type 2 gets
 * SaleDataDetailFragment alone in only_data_layout and picks stores into the selected staff. An
 * empty or refused tree replaces content_layout with a message in empty_tv.
 */
package com.braleren.xhm.views.data.v3;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The Data tab (fastpay StatisticFragment, as the navigation opens it): store/brand picker and the tabs of each role. */
@RunWith(RobolectricTestRunner.class)
public class StatisticFragmentTest {

    /**
     * Path of the store tree request; tests override its answer with put or refuse before open.
     */
    static final String TREE = "v1/user/area-shop-floor-brand";
    private FragmentActivity host;
    private View root;

    @Before
    public void setUp() {
        DataTests.resetServer();
    }

    @After
    public void tearDown() {
        StoreManager.getInstance().clearAllData();
    }

    /** Opens the tab the way NavigationActivity does (StatisticFragment.newInstance("", "")). */
    static FragmentActivity open() {
        // Static and package-visible so DataCenterFragmentTest can open the tab the same way.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StatisticFragment.Companion.newInstance("", "")).commitNow();
        return host;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the entry of the store/brand panel that shows this text. */
    private static void pick(View root, String entry) {
        RecyclerView list = root.findViewById(R.id.store_recyclerview);
        // A measure and a fixed 1000 by 2000 layout pass make the RecyclerView create its rows, so
        // DataTests.find has children to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View view = DataTests.find(list, entry);
        while (view.getId() != R.id.layout) view = (View) view.getParent();
        DataTests.click(view);
    }

    @Test
    public void supplierGetsOrdersSalesAndDataServiceTabsAndPicksAnotherBrand() throws Exception {
        DataTests.logIn(6);
        host = open();
        root = host.getWindow().getDecorView();

        // The data service tab only appears among type 6's tabs, so it marks that the tabs are
        // built, and Tea House is the initial brand.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "数据服务") && "Tea House".equals(text(root, R.id.brand))));
        assertTrue(DataTests.shows(root, "订单查询"));
        assertTrue(DataTests.shows(root, "营业统计"));
        assertEquals("Central", text(root, R.id.store));
        // F1 is the floor served for Tea House; picking Noodle Bar below switches it to F2.
        assertEquals("F1", text(root, R.id.floor_tv));
        assertEquals("B1", StoreManager.getInstance().getSelectedStoreBrand().getBrand_no());

        DataTests.click(root.findViewById(R.id.store));
        assertEquals(View.VISIBLE, root.findViewById(R.id.store_picker_layout).getVisibility());
        pick(root, "Noodle Bar");

        assertEquals("Noodle Bar", text(root, R.id.brand));
        assertEquals("F2", text(root, R.id.floor_tv));
        // One pick updates the header texts, the Companion's brandNo and StoreManager's selection,
        // and then the panel closes.
        assertEquals("B2", StatisticFragment.Companion.getBrandNo());
        assertEquals("B2", StoreManager.getInstance().getSelectedStoreBrand().getBrand_no());
        assertTrue(root.findViewById(R.id.store_picker_layout).getVisibility() != View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStorePanelShowsItsStoresOnAPhone() throws Exception {
        DataTests.logIn(6);
        host = open();
        root = host.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> "Tea House".equals(text(root, R.id.brand))));

        DataTests.click(root.findViewById(R.id.store));

        assertTrue(reachable(host, root.findViewById(R.id.store_recyclerview)));
    }

    @Test
    public void storeStaffGetTheSalesOverviewAloneAndPickAStore() throws Exception {
        DataTests.logIn(2);
        host = open();
        root = host.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> "Central".equals(text(root, R.id.store))));
        // Store staff get the overview as a child fragment of the tab inside only_data_layout, so
        // the wait looks in the child fragment manager.
        assertTrue(DataTests.waitFor(() -> host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.only_data_layout) instanceof SaleDataDetailFragment));
        assertEquals(View.VISIBLE, root.findViewById(R.id.only_data_layout).getVisibility());
        // Store staff see no floor: floor_tv is GONE.
        assertEquals(View.GONE, root.findViewById(R.id.floor_tv).getVisibility());

        DataTests.click(root.findViewById(R.id.store));
        pick(root, "Harbour");

        assertEquals("Harbour", text(root, R.id.store));
        // For staff the pick goes to getSelectedStaff, with werks S2 for Harbour, rather than to
        // the store/brand selection.
        assertEquals("S2", StoreManager.getInstance().getSelectedStaff().getWerks());
    }

    @Test
    public void anAccountWithoutStoresIsRefused() throws Exception {
        DataTests.logIn(6);
        // An empty tree for a supplier gives the no-rights text 暂无权限 and hides content_layout.
        StubServer.store().put(TREE, "[]");
        host = open();
        root = host.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> root.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE));
        assertEquals("暂无权限", text(root, R.id.empty_tv));
        assertEquals(View.GONE, root.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void refusedStoreTreeShowsItsMessageInsteadOfTheTabs() throws Exception {
        DataTests.logIn(6);
        // A refused tree shows the server's message in empty_tv instead of the tabs, and nothing
        // is started.
        StubServer.store().refuse(TREE, "门店信息获取失败");
        host = open();
        root = host.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> root.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE));
        assertEquals("门店信息获取失败", text(root, R.id.empty_tv));
        assertEquals(View.GONE, root.findViewById(R.id.content_layout).getVisibility());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
