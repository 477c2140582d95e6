/*
 * Exercises MyDataFragment's password gate. The fragment takes its shop and brand from the static
 * DataCenterFragment.selectedBrand and shows no figures and sends no week request until a password
 * is typed into PswInputView. Once the match succeeds, it requests week figures for that shop and
 * brand. In the refused case StubServer.refuse makes the match fail with a message that must
 * surface as a toast. Because selectedBrand is static, tearDown resets it to null after every
 * test.
 */
package com.braleren.xhm.views.data.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.widget.PswInputView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/**
 * "My data" (nothing opens it; hosted as a tab is) for the brand the data service chose
 * (DataCenterFragment.selectedBrand): no figures until the data password is matched, then those the menu allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataFragmentTest {

    @After
    public void tearDown() {
        // selectedBrand is static, so leaving it set would hand this brand to whatever later test
        // builds a fragment that reads it.
        DataCenterFragment.selectedBrand = null;
    }

    @Test
    public void matchedPasswordLoadsTheFiguresTheMenuAllows() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        BusinessStoreBrandRes.BusinessStoreBrand brand = new BusinessStoreBrandRes.BusinessStoreBrand();
        brand.setShop_id("S1");
        brand.setShop_name("Central");
        brand.setBrand_no("B1");
        brand.setBrand_cname("Tea House");
        // Set before the fragment is committed, so the brand is already in place when commitNow
        // runs the fragment's lifecycle.
        DataCenterFragment.selectedBrand = brand;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment up to its view synchronously, so the assertions below see
        // its state before any password.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyDataFragment()).commitNow();
        // The gate comes first: the week list is GONE and no week request has been recorded yet.
        assertEquals(View.GONE, host.findViewById(R.id.week_rv).getVisibility());
        assertNull(StubServer.store().lastRequest("v3.SalesData/getWeekCount"));

        ((PswInputView) host.findViewById(R.id.pop_editText)).setText("123456");

        // No button is clicked: setting all six characters is enough to start the match and, on
        // success, the week request.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.SalesData/getWeekCount") != null));
        Map<String, String> sent = StubServer.store().lastRequest("v3.SalesData/getWeekCount");
        // werks carries the shop id S1 and brand_no the brand number B1, both taken from
        // selectedBrand.
        assertEquals("S1", sent.get("werks"));
        assertEquals("B1", sent.get("brand_no"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.week_rv).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.month_rv).getVisibility());
        // The match request is also recorded, with type 1, and the error layout stays hidden after
        // a successful load.
        assertEquals("1", StubServer.store().lastRequest("v3.DataPw/matchDataPassword").get("type"));
        assertFalse(host.findViewById(R.id.error_layout).isShown());
        assertEquals("结算单", ((TextView) host.findViewById(R.id.jsd_tv)).getText().toString());
    }

    @Test
    public void refusedPasswordIsToastedAndLoadsNoFigures() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        BusinessStoreBrandRes.BusinessStoreBrand brand = new BusinessStoreBrandRes.BusinessStoreBrand();
        brand.setShop_id("S1");
        brand.setBrand_no("B1");
        DataCenterFragment.selectedBrand = brand;
        // The match request now answers with a failure carrying this message, and the test expects
        // exactly that text as a toast.
        StubServer.store().refuse("v3.DataPw/matchDataPassword", "数据密码错误");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyDataFragment()).commitNow();

        ((PswInputView) host.findViewById(R.id.pop_editText)).setText("654321");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("数据密码错误")));
        // A refused match leaves the gate closed: there is still no week request and the week list
        // is still GONE.
        assertNull(StubServer.store().lastRequest("v3.SalesData/getWeekCount"));
        assertEquals(View.GONE, host.findViewById(R.id.week_rv).getVisibility());
    }
}
