/*
 * Opens TaskDataActivity after logging in with 2 or 1 and checks which task tabs
 * MultipleRoleFragment shows. With 2, the brand and personal tabs show without the store task tab,
 * and the brand list, staff list and sale progress requests all go out. With 1, the store task tab
 * shows, and a refused store list is toasted. The controller is kept in a field so tearDown can
 * take the activity through pause, stop and destroy after each test.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The task tabs of a multi-role user (TaskDataActivity shows MultipleRoleFragment for user types 0, 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class MultipleRoleFragmentTest {

    /**
     * Set by each test and destroyed in tearDown.
     */
    private ActivityController<TaskDataActivity> controller;

    @After
    public void tearDown() {
        // its task pages leave the event bus only when destroyed
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void storeStaffGetBrandAndPersonTasksEachLoadingItsList() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
        // setup runs create, start and resume, so the tabs can be checked at once, while the list
        // requests come asynchronously.
        controller = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        View root = controller.get().getWindow().getDecorView();

        assertTrue(DataTests.shows(root, "品牌任务"));
        assertTrue(DataTests.shows(root, "个人任务"));
        assertTrue(!DataTests.shows(root, "店长任务"));
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.SalesTask/getBrandLists") != null
                && StubServer.store().lastRequest("v3.SalesTask/getStaffLists") != null
                && StubServer.store().lastRequest("v3.SalesTask/saleProcess") != null));
        // For this login the staff list is requested without a shop_id.
        assertEquals(null, StubServer.store().lastRequest("v3.SalesTask/getStaffLists").get("shop_id"));
    }

    @Test
    public void refusedStoresOfTheStoreTaskAreToasted() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(1);
        // Only the store list is refused, and the store task tab still shows.
        StubServer.store().refuse("v3.Group/getAllGroup", "门店列表获取失败");
        controller = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();

        assertTrue(DataTests.shows(controller.get().getWindow().getDecorView(), "店长任务"));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("门店列表获取失败")));
        // A refused store list starts no other activity.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
