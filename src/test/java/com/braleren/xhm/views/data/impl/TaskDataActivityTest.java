package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;
import org.xutils.x;

import stubserver.StubServer;

/** Sales tasks (opened from the data overview with a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class TaskDataActivityTest {

    @Before
    public void setUp() {
        DataTests.resetServer();
    }

    @Test
    public void storeManagerGetsTheMultiRoleTabsAndNoWarningButtonWhenHidden() throws Exception {
        DataTests.logIn(2);
        StubServer.store().put("v3.SalesTask/isShowSet", "{\"show\":false}");
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.update).getVisibility() == View.GONE));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MultipleRoleFragment);
    }

    @Test
    public void withoutAUserItOpensTheLogIn() {
        ConstantXhm.setUserBeanNull(null);
        TaskDataActivity activity = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup().get();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoreCardIsOnePageWhoseBodyScrollsFromItsFiguresToItsRingsChartAndFooter() throws Exception {
        LoginTestUsers.logInAs("13800000000");
        ActivityController<TaskDataActivity> shown = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        TaskDataActivity activity = shown.get();
        View[] card = new View[1];
        ViewGroup pages = activity.findViewById(R.id.task_data_viewpager);
        assertTrue(DataTests.waitFor(() -> (card[0] = DataTests.rowShowing(activity.getWindow().getDecorView(), "¥1,000")) != null));
        Dialog stores = LoginTestUsers.openPicker(DataTests.find(card[0], "所有门店"));
        DataTests.turn(DataTests.wheelsOf(stores).get(0), 1);
        DataTests.click(stores.findViewById(android.R.id.button1));
        assertTrue(DataTests.waitFor(() -> {
            DataTests.withinScreen(activity.findViewById(R.id.content));
            card[0] = DataTests.rowShowing(pages.getChildAt(0), "¥700"); // 店长任务's (所有人 on 个人任务 reads the same)
            return card[0] != null && DataTests.shows(card[0], "¥450");
        }));
        View c = card[0], body = c.findViewById(R.id.scrollview);
        assertEquals(((View) c.getParent()).getHeight(), c.getHeight()); // one page of the list
        assertTrue(body.canScrollVertically(1));
        View arrow = body.findViewById(R.id.ic_down); // beside the store title, which picks
        assertTrue(arrow.getVisibility() == View.VISIBLE && arrow.getHeight() > 0);
        DataTests.tap(arrow); // a finger on the arrow, then on the title's row right of its text, picks as the title does
        assertTrue(storePickerShows());
        DataTests.tap((View) arrow.getParent());
        assertTrue(storePickerShows());
        assertTrue(DataTests.waitFor(() -> { // 品牌任务's title picks nothing: no arrow
            DataTests.withinScreen(pages);
            View brand = DataTests.rowShowing(pages.getChildAt(1), "当前销售额");
            return brand != null && brand.findViewById(R.id.ic_down).getVisibility() == View.GONE;
        }));
        assertEquals(c.findViewById(R.id.current_sale_amount).getBottom(), c.findViewById(R.id.current_sale_amount_title).getTop());
        assertEquals(c.findViewById(R.id.today_target).getBottom(), c.findViewById(R.id.today_target_title).getTop());
        for (int id : new int[]{R.id.cur_year_progress_view, R.id.last_year_progress_view, R.id.cur_year_month_progress_view,
                R.id.last_year_month_progress_view, R.id.latest_data}) assertTrue(c.findViewById(id).getHeight() > 0);
        for (int id : new int[]{R.id.current_sale_amount, R.id.current_sale_amount_title, R.id.today_target, R.id.today_target_title})
            assertTrue(within(c.findViewById(id), body));
        drag(c, -2000); // to the end of its body
        for (int id : new int[]{R.id.last_year_month_progress_view, R.id.latest_data, R.id.month_compare})
            assertTrue(within(c.findViewById(id), body));
        assertTrue(within(c.findViewById(R.id.next), c) && DataTests.shows(c, "上拉进入下一个门店"));
        shown.pause().stop().destroy(); // its task pages leave the event bus only when destroyed
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyoneOfTheStoreReadsItsTotalsOnThePersonTask() throws Exception {
        LoginTestUsers.logInAs("13800000000");
        ActivityController<TaskDataActivity> shown = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        View root = shown.get().getWindow().getDecorView();
        View personTab = (View) DataTests.find(shown.get().findViewById(R.id.role_tab), "个人任务").getParent().getParent();
        assertTrue(DataTests.withinScreen(personTab)); // the role tabs show below the pages
        DataTests.click(personTab);
        View[] card = new View[1];
        assertTrue(DataTests.waitFor(() -> {
            DataTests.withinScreen(root);
            return (card[0] = DataTests.rowShowing(root, "所有人")) != null;
        }));
        View[] page = {card[0]};
        while (page[0].findViewById(R.id.person_name_layout) == null) page[0] = (View) page[0].getParent(); // the person task's page
        // store 1001 (everyone), then Li Lei, then 所有人: each shows its target and sales
        int[][] picks = {{R.id.store_name_layout, 1}, {R.id.person_name_layout, 1}, {R.id.person_name_layout, 0}};
        String[][] reads = {{"¥700", "¥450"}, {"¥500", "¥300"}, {"¥700", "¥450"}};
        for (int i = 0; i < picks.length; i++) {
            Dialog picker = LoginTestUsers.openPicker(page[0].findViewById(picks[i][0]));
            DataTests.turn(DataTests.wheelsOf(picker).get(0), picks[i][1]);
            LoginTestUsers.confirm(picker);
            String[] read = reads[i];
            assertTrue(DataTests.waitFor(() -> {
                DataTests.withinScreen(root);
                return (card[0] = DataTests.rowShowing(page[0], read[0])) != null && DataTests.shows(card[0], read[1]);
            }));
        }
        shown.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyTaskPageOpensOnItsCardsTitleAndSalesAndThePersonPickerStaysOnceTheCardIsRead() throws Exception {
        ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class, LoginTestUsers.logInAs("13800000000")).setup();
        DbManager db = x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
        // the home saves the stores, where the brand task finds the log-in's store and so lists its brands
        assertTrue(DataTests.waitFor(() -> db.selector(StoreListRes.StoreBean.class).where("werks", "=", "1001").findFirst() != null));
        ActivityController<TaskDataActivity> shown = Robolectric.buildActivity(TaskDataActivity.class, new Intent()).setup();
        ViewGroup pages = shown.get().findViewById(R.id.task_data_viewpager); // 店长任务, 品牌任务, 个人任务
        View[] card = new View[3];
        assertTrue(DataTests.waitFor(() -> {
            DataTests.withinScreen(pages);
            for (int i = 0; i < 3; i++) {
                card[i] = DataTests.rowShowing(pages.getChildAt(i), "当前销售额");
                if (card[i] == null || !((TextView) card[i].findViewById(R.id.current_sale_amount)).getText().toString().startsWith("¥")) return false;
            }
            return true;
        }));
        // 品牌任务's header holds no empty person row (the code shows it where it fills it), which pushed the card's figure under its footer
        assertFalse(pages.getChildAt(1).findViewById(R.id.index_app_bar).findViewById(R.id.person_name).isShown());
        DataTests.withinScreen(pages);
        for (View c : card) { // the card's own title (not its pull header's), and its first figure in its body above its footer
            View body = c.findViewById(R.id.scrollview);
            assertTrue(within(body.findViewById(R.id.title), pages) && within(body, pages) && within(body.findViewById(R.id.current_sale_amount), body));
        }
        DataTests.click((View) DataTests.find(shown.get().findViewById(R.id.role_tab), "个人任务").getParent().getParent());
        View page = pages.getChildAt(2), read = DataTests.rowShowing(page, "当前销售额");
        drag(read, -2000); // to the end of the card's body
        assertTrue(read.findViewById(R.id.scrollview).getScrollY() > 0);
        View person = page.findViewById(R.id.person_name_layout);
        assertTrue(DataTests.withinScreen(person) && within(person, pages));
        assertTrue(DataTests.wheelsOf(LoginTestUsers.openPicker(person)).size() > 0);
        shown.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** Whether a picker of the stores (the one the store title opens) shows; closes it. */
    private static boolean storePickerShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && DataTests.shows(d.getWindow().getDecorView(), "请选择门店")) {
                d.dismiss();
                return true;
            }
        }
        return false;
    }

    /** Drags a finger on the list from the middle of this row by dy pixels, in steps, as a user's swipe does. */
    private static void drag(View row, int dy) {
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 50; i++) list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 50f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        DataTests.withinScreen(list);
    }

    /** Whether the whole view lies inside the frame's bounds as laid out (not scrolled or clipped out of it). */
    private static boolean within(View view, View frame) {
        int[] v = new int[2], f = new int[2];
        view.getLocationInWindow(v);
        frame.getLocationInWindow(f);
        return view.getHeight() > 0 && v[1] >= f[1] && v[1] + view.getHeight() <= f[1] + frame.getHeight();
    }
}
