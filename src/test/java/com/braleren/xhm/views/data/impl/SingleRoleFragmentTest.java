/*
 * Tests the sales task fragment that TaskDataActivity shows to a single-role user, logged in as
 * type 3 here, against the stub server. setUp and tearDown clear the state that would otherwise
 * pass from one test to the next. The tests check the target and sales before and after a brand is
 * picked, and the height of the task cards on a phone-sized screen. They also check that a warning
 * is saved only when it changed, and how refused brand, warning and save replies are toasted.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The sales task of a single-role user (TaskDataActivity shows SingleRoleFragment for user types 3, 4 and 6). */
@RunWith(RobolectricTestRunner.class)
public class SingleRoleFragmentTest {

    /**
     * Stub key of the progress query; open() waits for its first call, and later asserts read its
     * newest parameters.
     */
    private static final String PROCESS = "v3.SalesTask/saleProcess";

    /**
     * Kept as a field so that tearDown can destroy the screen each test built.
     */
    private org.robolectric.android.controller.ActivityController<TaskDataActivity> controller;
    private TaskDataActivity activity;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(3);
        SingleRoleFragment.warnInfo = null; // the saved warning is kept in a static field of the app
    }

    @After
    public void tearDown() {
        // the fragment leaves the event bus only when destroyed
        if (controller != null) controller.pause().stop().destroy();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        activity = controller.get();
        // A sent progress query means the brand list and warning settings loaded first, since the
        // refused-reply test shows no progress query without them.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(PROCESS) != null));
    }

    @Test
    public void brandTaskShowsTargetAndSalesAndAPickedBrandShowsItsOwn() throws Exception {
        open();
        View root = activity.getWindow().getDecorView();
        RecyclerView pages = activity.findViewById(R.id.recyclerview);
        assertTrue(DataTests.waitFor(() -> {
            // Each poll measures the list and lays it out in a 1000 by 2000 box so that its pages
            // are bound to child views before their text is searched.
            pages.measure(0, 0);
            pages.layout(0, 0, 1000, 2000);
            return DataTests.shows(root, "¥1,000") && DataTests.shows(root, "¥500");
        }));
        assertTrue(DataTests.shows(root, "今日目标") && DataTests.shows(root, "当前销售额"));
        // The first progress query names no brand.
        assertNull(StubServer.store().lastRequest(PROCESS).get("brand_no"));

        DataTests.click(pages.getChildAt(0).findViewById(R.id.scrollview).findViewById(R.id.title)); // the card's title picks the brand
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), select.getComponent().getClassName());
        // The brand picker is started with isSelect set to false.
        assertEquals(false, select.getBooleanExtra("isSelect", true));
        // Returning brand B1 as the picked result sends a new progress query for it, whose figures
        // replace the first ones.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("brand_no", "B1").putExtra("brand_name", "Tea House"));

        assertTrue(DataTests.waitFor(() -> {
            pages.measure(0, 0);
            pages.layout(0, 0, 1000, 2000);
            return DataTests.shows(root, "¥800") && DataTests.shows(root, "¥350");
        }));
        assertEquals("B1", StubServer.store().lastRequest(PROCESS).get("brand_no"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theTaskCardsGetTheirHeightOnAPhone() throws Exception {
        open();
        RecyclerView pages = activity.findViewById(R.id.recyclerview);
        assertTrue(DataTests.waitFor(() -> {
            DataTests.withinScreen(pages);
            // The cards count only once the first child has a nonzero height on the phone-sized
            // screen set by the qualifier.
            return pages.getChildCount() > 0 && pages.getChildAt(0).getHeight() > 0;
        }));
        assertTrue(pages.getChildAt(0).findViewById(R.id.circle_progress_view).getHeight() > 0); // the completion ring
    }

    /** Opens the warning dialog once the saved warning has come, optionally picks the target at this wheel index, and confirms. */
    private void confirmWarning(int targetIndex) throws Exception {
        // warnInfo is filled when the saved warning arrives; the update button is clicked only
        // after that.
        assertTrue(DataTests.waitFor(() -> SingleRoleFragment.warnInfo != null));
        DataTests.click(activity.findViewById(R.id.update));
        android.app.Dialog dialog = DataTests.dialogWith(R.id.btnRight);
        // A negative index skips the pick, so the dialog confirms what it already holds.
        if (targetIndex >= 0) {
            DataTests.click(dialog.findViewById(R.id.target_cb));
            DataTests.turn(DataTests.wheelsOf(DataTests.picker()).get(0), targetIndex);
            // button1 is the picker's positive button, which accepts the turned wheel.
            DataTests.click(DataTests.picker().findViewById(android.R.id.button1));
        }
        DataTests.click(dialog.findViewById(R.id.btnRight));
    }

    @Test
    public void theSavedWarningIsShownAndOnlyAChangedOneIsSaved() throws Exception {
        open();
        confirmWarning(-1);
        // Confirming the saved warning unchanged is refused with a toast, and the dialog keeps
        // showing the saved time and ratio.
        assertEquals("告警时间和目标不能重复", ShadowToast.getTextOfLatestToast());
        assertTrue(DataTests.shows(DataTests.dialogWith(R.id.btnRight).getWindow().getDecorView(), "每天16:30完成率低于80%时提醒，16:30至23:59之间推送"));
        // No save request is sent for the unchanged warning.
        assertNull(StubServer.store().lastRequest("v3.SalesTask/setWarning"));

        confirmWarning(16);
        assertTrue(DataTests.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        // Wheel index 16 is sent as ratio 85, and the saved time of 16:30 is kept.
        assertEquals("16:30", StubServer.store().lastRequest("v3.SalesTask/setWarning").get("warningTime"));
        assertEquals("85", StubServer.store().lastRequest("v3.SalesTask/setWarning").get("warningRatio"));
    }

    @Test
    public void refusedBrandsAndWarningAreToastedAndNoProgressIsAsked() throws Exception {
        StubServer.store().refuse("v3.SalesTask/getBrandLists", "品牌列表获取失败");
        StubServer.store().refuse("v3.SalesTask/getSetInfo", "告警设置获取失败");
        // The controller is built directly, because open() would wait for a progress query that
        // never comes here.
        controller = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品牌列表获取失败") && ShadowToast.showedToast("告警设置获取失败")));
        assertNull(StubServer.store().lastRequest(PROCESS));
        // Nor does the screen start any other activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void refusedWarningIsToastedAndCanBeSentAgain() throws Exception {
        open();
        StubServer.store().refuse("v3.SalesTask/setWarning", "告警设置保存失败");
        confirmWarning(16);
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("告警设置保存失败")));

        // Clearing the refusal and confirming with no new pick then saves, so the refused save did
        // not count as saved.
        StubServer.store().reset();
        confirmWarning(-1);
        assertTrue(DataTests.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
