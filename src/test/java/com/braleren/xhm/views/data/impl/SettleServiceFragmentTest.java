/*
 * Covers the service-provider (type 2) view of the settlement screen, whose store comes from the
 * local database rather than a picker. `setUp` stores one store and points the `storeId`
 * preference at its database id, so the bill requests carry that store's `shopId`. Brands are
 * chosen through a separate activity whose result is fed back with `receiveResult`, and that
 * result drives a filtered `billItemList` reload. Bills open a detail screen that loads its items
 * by id, and refusals of months or bills end in toasts or the empty view.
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
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.SettleBrandListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import stubserver.StubServer;

/** Service fee bills of a service provider (type 2) in its current store, filtered by a brand picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class SettleServiceFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
        StoreListRes.StoreBean store = new StoreListRes.StoreBean();
        store.setWerks("S1");
        store.setShort_name("Central");
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        // Deleting every stored store first makes `findFirst` below return the one just saved.
        x.getDb(app.getDaoConfig()).delete(StoreListRes.StoreBean.class);
        x.getDb(app.getDaoConfig()).save(store);
        // The preference holds the id as a string, read back from the database after `save`.
        SPUtils.put(app, "storeId", String.valueOf(x.getDb(app.getDaoConfig()).selector(StoreListRes.StoreBean.class).findFirst().getId()));
    }

    @Test
    public void aBrandPickedForTheStoreFiltersTheBills() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "Lighting repair")));
        // `shopId` comes from the stored store's `werks` value, S1.
        assertEquals("S1", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("shopId"));
        assertTrue(DataTests.shows(root, "Central"));

        DataTests.click(activity.findViewById(R.id.store_layout));
        // For this user type, the store header starts an activity rather than the dialog the
        // supplier gets.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessBrandListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("S1", picker.getStringExtra("shop_id"));
        // The picker is given the store and the month being shown, so it can list brands for that
        // period.
        assertEquals("2026-12", picker.getStringExtra("yearMonth"));

        SettleBrandListRes.DataEntity.ListEntity.BrandEntity brand = new SettleBrandListRes.DataEntity.ListEntity.BrandEntity();
        brand.setBrand_no("B1");
        brand.setBrand_name("Tea House");
        // `isAll` false with a floor of `1F` makes the header read the floor and brand name
        // together, as checked below.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("brand", brand)
                .putExtra("isAll", false).putExtra("floor", "1F"));
        assertTrue(DataTests.waitFor(() -> "B1".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("brandNo"))));
        assertTrue(DataTests.shows(root, "1F Tea House"));
    }

    @Test
    public void aBillShowsTheBillingPeriodOfItsItemsAndOpensWithThem() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The billing period is shown on the bill row once its items are in.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "2026.12.01-2026.12.31")));

        DataTests.click(DataTests.rowShowing(root, "Tea House"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is used to build the detail activity, since Robolectric never
        // started it.
        View bill = Robolectric.buildActivity(SettlePayListDetailActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(bill), "Rent")));
        // The detail asks `billItem` with the bill's id as a string form field.
        assertEquals("31", StubServer.store().lastRequest("v4.FinanceBillOrder/billItem").get("id"));
        assertTrue(DataTests.shows(bill, "2026.12.01-2026.12.31"));
        assertTrue(DataTests.shows(bill, "C-7"));
        assertTrue(DataTests.shows(bill, "Central/S1"));
        assertTrue(DataTests.shows(bill, "B1"));
    }

    @Test
    public void refusedMonthsLoadNoBills() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/dateList", "账期未开通");
        // Only the requests matter here, so the activity instance is not kept.
        Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("账期未开通")));
        // Without months, no item list is ever requested.
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList"));
    }

    @Test
    public void refusedBillsShowTheEmptyView() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/billItemList", "费用单查询失败");
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单查询失败")));
        TextView empty = activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("别着急，本月费用单还未下发哦~", empty.getText().toString());
    }

    @Test
    public void theCurrentStoreHidesTheStorePicker() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Central")));
        // `isShown` is false when the view or any ancestor is not visible; here it means the store
        // picker is hidden once a current store exists.
        assertFalse(activity.findViewById(R.id.store_name_static).isShown());
    }

    @Test
    public void aBillNotPaidOffSaysSo() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "Lighting repair")));
        // `rowShowing` confines the check to the row of that item, so the not-paid-off mark
        // belongs to it.
        assertTrue(DataTests.shows(DataTests.rowShowing(root, "Lighting repair"), "未缴清"));
    }
}
