package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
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
        StoreListRes.StoreBean store = new Gson().fromJson(
                "{\"id\":1,\"werks\":\"1001\",\"name1\":\"Test Store\",\"short_name\":\"Test\"}", StoreListRes.StoreBean.class);
        org.xutils.DbManager db = x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
        db.delete(StoreListRes.StoreBean.class);
        db.saveBindingId(store);
        storeId = String.valueOf(store.getId());
    }

    /** The store row's id (the database numbers the rows itself). */
    private String storeId;

    @Test
    public void homeTabShowsTheStoreAndLoadsMenuAndBannersForIt() throws Exception {
        logIn(1);
        com.braleren.xhm.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", storeId);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        Map<String, String> banners = awaitRequest("v3.User/getAdsPictures");
        assertEquals("1001", banners.get("werks"));
        assertEquals("1", awaitRequest("v2.Service/userCenter").get("service_type"));
        assertEquals("Test", ((TextView) activity.findViewById(R.id.shopname_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_code).getVisibility());
        // The person panel (PersonPanelFragment) loads the user's sales-task completion for the store.
        assertEquals("1001", awaitRequest("v4.SaleTask/spectaculars").get("shopId"));
        TextView rate = activity.findViewById(R.id.person_panel).findViewById(R.id.rate_tv);
        assertTrue(idleUntil(() -> "85.0%".equals(rate.getText().toString())));
    }

    @Test
    public void hotServicesOfTheStoreShowAsRows() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView services = activity.findViewById(R.id.service_sj_rv);

        assertTrue(idleUntil(() -> services.getChildCount() > 0 && services.getChildAt(0).getHeight() > 0));
        assertEquals("Cleaning",
                ((TextView) services.getChildAt(0).findViewById(R.id.item_servicelist_name)).getText().toString());
    }

    @Test
    public void scanButtonOpensTheCameraCaptureScreenWhichOpens() throws Exception {
        logIn(1);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        awaitRequest("v2.Service/userCenter");
        forgetStarted(activity);

        click(activity.findViewById(R.id.iv_qr_code));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraCaptureActivity.class.getName(), next.getComponent().getClassName());
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.topRelativeLayout).getVisibility());
    }

    @Test
    public void scanButtonIsHiddenFromSupplierUsers() throws Exception {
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

        click(activity.findViewById(R.id.xhm_search));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedMenuHidesTheMenuCardAndStillLoadsTheCommonServices() throws Exception {
        logIn(1);
        StubServer.store().refuse("v2.Service/userCenter", "Menu unavailable");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        awaitRequest("v2.Often/common");
        assertEquals(View.GONE, activity.findViewById(R.id.home_sort_card).getVisibility());
    }
}
