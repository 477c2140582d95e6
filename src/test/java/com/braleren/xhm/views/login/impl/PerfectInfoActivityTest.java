package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The counter (shop guide) certification form, as NavigationActivity opens it to edit an approved one ("from" = "isEdit"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

    private PerfectInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.store().reset();
        LoginTestUsers.logIn(4);
        activity = Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class)
                        .putExtra("from", "isEdit").putExtra("phone", "13800000000")).setup().get();
        for (int i = 0; i < 250 && text(R.id.perfectinfo_shop).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ShadowActivity.IntentForResult click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks another store through StoreListActivity; floor and brand are cleared. */
    private void pickStore() {
        ShadowActivity.IntentForResult store = click(R.id.perfectinfo_shop_ll);
        assertEquals(StoreListActivity.class.getName(), store.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(store.intent, 1,
                new Intent().putExtra("storeName", "North").putExtra("storeId", 2).putExtra("werks", "1002"));
    }

    @Test
    public void showsTheCertificationThenStoreFloorAndBrandArePickedAgain() throws Exception {
        assertEquals("Test Store", text(R.id.perfectinfo_shop));
        assertEquals("1F", text(R.id.perfectinfo_floor));
        assertEquals("Test Brand", text(R.id.perfectinfo_seller));

        pickStore();
        assertEquals("North", text(R.id.perfectinfo_shop));
        assertEquals("", text(R.id.perfectinfo_floor));
        assertEquals("", text(R.id.perfectinfo_seller));

        ShadowActivity.IntentForResult floor = click(R.id.perfectinfo_floor_ll);
        assertEquals(FloorListActivity.class.getName(), floor.intent.getComponent().getClassName());
        assertEquals("2", floor.intent.getStringExtra("storeId"));
        shadowOf(activity).receiveResult(floor.intent, 1, new Intent().putExtra("floorName", "B1"));
        assertEquals("B1", text(R.id.perfectinfo_floor));

        ShadowActivity.IntentForResult seller = click(R.id.perfectinfo_seller_ll);
        assertEquals(SellerListByFloorActivity.class.getName(), seller.intent.getComponent().getClassName());
        assertEquals("B1", seller.intent.getStringExtra("floor"));
        shadowOf(activity).receiveResult(seller.intent, 1,
                new Intent().putExtra("sellerName", "Delta").putExtra("sellerId", 21).putExtra("brand_no", "B021"));
        assertEquals("Delta[B021]", text(R.id.perfectinfo_seller));

        for (int i = 0; i < 250 && !"B021".equals(lastSupplierQuery("brand_no")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1002", lastSupplierQuery("werks"));
        assertEquals("B1", lastSupplierQuery("floor"));
    }

    private static String lastSupplierQuery(String key) {
        java.util.Map<String, String> sent = StubServer.store().lastRequest("v2.Supplier/supplierInfoByGroup");
        return sent == null ? null : sent.get(key);
    }

    @Test
    public void theBrandWaitsForTheFloorOfANewStore() {
        pickStore();
        assertNull(click(R.id.perfectinfo_seller_ll));
        assertEquals("请选择所属楼层", ShadowToast.getTextOfLatestToast());
    }
}
