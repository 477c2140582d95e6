/*
 * Checks that selecting the data service tab of the Data tab loads floor data and the floor
 * ranking for the brand already picked in the header. The test opens the tab through
 * StatisticFragmentTest.open and waits for brand Tea House. It then selects tab index 2 and checks
 * the shown figures, the parameters StubServer recorded for both requests, and that
 * DataCenterFragment's error layout stays hidden.
 */
package com.braleren.xhm.views.data.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.views.data.DataTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The Data tab's "data service" tab: floor data and floor ranking pages for the brand picked in the tab. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterFragmentTest {

    @After
    public void tearDown() {
        // StoreManager is a singleton holding the picked store and brand, so clearing it keeps
        // this selection from reaching the next test.
        StoreManager.getInstance().clearAllData();
    }

    @Test
    public void dataServiceTabShowsFloorDataAndRankingOfThePickedBrand() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        FragmentActivity host = StatisticFragmentTest.open();
        View root = host.getWindow().getDecorView();
        // The brand must already read Tea House before the tab is switched, since the floor
        // request is expected to carry that brand's number.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "数据服务")
                && "Tea House".equals(((android.widget.TextView) root.findViewById(R.id.brand)).getText().toString())));

        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(2).select();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "楼层数据") && DataTests.shows(root, "楼层榜单")
                && DataTests.shows(DataTests.laidOut(root), "321") && DataTests.shows(root, "本楼层共4个品牌")));
        // brand_no B1 belongs to the picked brand, and floor F1 is the floor StatisticFragmentTest
        // shows for it, so the ranking follows the floor of the picked brand.
        assertEquals("B1", StubServer.store().lastRequest("v3.DataService/floor").get("brand_no"));
        assertEquals("F1", StubServer.store().lastRequest("v3.DataService/floortop").get("floor"));
        assertFalse(DataTests.fragment(host.getSupportFragmentManager(), DataCenterFragment.class).getView().findViewById(R.id.error_layout).isShown());
    }
}
