package com.braleren.xhm.views.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.ConstantXhm;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared steps of the data module's tests: a logged-in user stored as the log-in stores it, and waiting for replies. */
public final class DataTests {
    private DataTests() {
    }

    /** Starts the stand-in with its data files reloaded. */
    public static void resetServer() {
        StubServer.start();
        StubServer.store().reset();
    }

    /** Saves a user row of the given type the way LoginActivity.loginSuccess does. */
    public static LoginRes.UserBean logIn(int typeId) throws Exception {
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setId(1);
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setType_id(typeId);
        user.setGroup_id("1001");
        user.setWerks("1001");
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
        x.getDb(app.getDaoConfig()).save(user);
        ConstantXhm.setUserBean(user);
        return user;
    }

    /** Runs the main looper until the condition holds (about 5 s at most); returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Whether the periods "this week"/"this month" already hold a past day (they end yesterday). */
    public static boolean monthHasPastDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) > 1;
    }

    /**
     * Clicks a view the way a user does. A ButterKnife click listener ignores clicks until its posted
     * re-enable runs, which a test that ended before idling never ran, so that flag is set first.
     */
    public static void click(View view) {
        com.braleren.xhm.views.login.impl.LoginTestUsers.click(view);
    }

    /**
     * Picks a day on the date picker shown last (AndroidPicker DatePicker) and confirms it. The year must lie
     * strictly inside the picker's range, so its months run 1-12 and its days from the 1st.
     */
    public static void pickDay(int year, int month, int day) {
        android.app.Dialog dialog = picker();
        java.util.List<android.widget.NumberPicker> wheels = wheelsOf(dialog);
        turn(wheels.get(0), java.util.Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(String.valueOf(year)));
        turn(wheels.get(1), month - 1);
        turn(wheels.get(2), day - 1);
        click(dialog.findViewById(android.R.id.button1));
    }

    /** Turns a wheel to the index as a user's swipe does: its change listener refills the wheels after it. */
    public static void turn(android.widget.NumberPicker wheel, int index) {
        int old = wheel.getValue();
        wheel.setValue(index);
        try {
            java.lang.reflect.Field field = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            field.setAccessible(true);
            android.widget.NumberPicker.OnValueChangeListener listener = (android.widget.NumberPicker.OnValueChangeListener) field.get(wheel);
            if (listener != null && old != wheel.getValue()) listener.onValueChange(wheel, old, wheel.getValue());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the middle of a view as a finger does: the touch goes down its window from the root to
     * whatever takes taps there (not to the view itself unless it takes them).
     */
    public static void tap(View view) {
        com.braleren.xhm.views.login.impl.LoginTestUsers.rearmButterKnife();
        laidOut(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view tree out at a phone's size, as the next frame would, so lists bind their rows. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays the view's window out on the test's screen (a phone: w360dp-h640dp) and tells whether the view shows there whole. */
    public static boolean withinScreen(View view) {
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= screen.heightPixels;
    }

    /** The wheel picker dialog shown last that is still showing (a loading dialog may come after it), or null. */
    public static android.app.Dialog picker() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !wheelsOf(shown.get(i)).isEmpty()) return shown.get(i);
        }
        return null;
    }

    /** The dialog shown last that is still showing and holds a view with this id, or null. */
    public static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The wheel columns of a picker dialog, left to right. */
    public static java.util.List<android.widget.NumberPicker> wheelsOf(android.app.Dialog dialog) {
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void wheels(View view, java.util.List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Sets a period screen's range to 2024-03-01 .. 2025-03-31 through its start and end date pickers, as a
     * user does. On the first day of the week or month the screen has no range yet and opens the end picker
     * by itself once the start is picked; on other days the end field is tapped.
     */
    public static void pickRange(View startDate, View endDate) {
        click(startDate);
        pickDay(2024, 3, 1);
        if (picker() == null) click(endDate);
        pickDay(2025, 3, 31);
    }

    /** Saves a staff user (type_id 3) of this personnel type (e.g. "5", an accountant) as the log-in does. */
    public static LoginRes.UserBean logInStaff(String personnelType) throws Exception {
        LoginRes.UserBean user = logIn(3);
        user.setPersonnel_type(personnelType);
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
        x.getDb(app.getDaoConfig()).save(user);
        return user;
    }

    /** The list row (direct child of a RecyclerView) under root that shows this text, or null. */
    public static View rowShowing(View root, String text) {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowShowing(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Hosts the Data tab's "data service" page (v3.DataCenterFragment) with the brand that the tab's store/brand
     * picker chose, kept where the tab keeps it (StatisticFragment's shared values).
     */
    public static android.support.v4.app.FragmentActivity hostDataCenter(String shopNo, String floor, String brandNo) {
        com.braleren.xhm.views.fastpay.impl.StatisticFragment.Companion.setShop_no(shopNo);
        com.braleren.xhm.views.fastpay.impl.StatisticFragment.Companion.setFloor(floor);
        com.braleren.xhm.views.fastpay.impl.StatisticFragment.Companion.setBrandNo(brandNo);
        android.support.v4.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.braleren.xhm.views.data.v3.DataCenterFragment()).commitNow();
        return host;
    }

    /**
     * Ends a user's swipe of the pager on this page: the pager settles there and its listeners get the page and
     * then the idle state (the Data tab's pagers bring a page forward and reload it on that idle state).
     */
    public static void swipeTo(android.support.v4.view.ViewPager pager, int page) {
        laidOut(pager.getRootView());
        try {
            java.lang.reflect.Method state = android.support.v4.view.ViewPager.class.getDeclaredMethod("setScrollState", int.class);
            state.setAccessible(true);
            state.invoke(pager, android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING);
            pager.setCurrentItem(page, false);
            state.invoke(pager, android.support.v4.view.ViewPager.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of this class in the manager or in its fragments' child managers, or null. */
    public static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (android.support.v4.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.getHost() == null ? null : fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Long-presses the table row showing this brand and confirms the subscribe dialog with "key brand" picked. */
    public static void subscribeAsKeyBrand(View root, String brand) {
        find(root, brand).performLongClick();
        android.app.Dialog dialog = dialogWith(com.braleren.xhm.R.id.important_brand);
        ((android.widget.RadioGroup) dialog.findViewById(com.braleren.xhm.R.id.radio)).check(com.braleren.xhm.R.id.important_brand);
        click(dialog.findViewById(com.braleren.xhm.R.id.btnLeft));
    }

    /**
     * Opens the staff period sales as the sales overview does (month), on this tab (0: by category, 1: by floor,
     * 2: subscribed), and picks the range 2024-03-01 .. 2025-03-31.
     */
    public static com.braleren.xhm.views.data.impl.PeriodSalesStaffActivity openPeriodSalesStaff(int tab) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.braleren.xhm.views.data.impl.PeriodSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        intent.putExtra("type", "month");
        com.braleren.xhm.views.data.impl.PeriodSalesStaffActivity activity = org.robolectric.Robolectric
                .buildActivity(com.braleren.xhm.views.data.impl.PeriodSalesStaffActivity.class, intent).setup().get();
        if (tab > 0) ((android.support.design.widget.TabLayout) activity.findViewById(com.braleren.xhm.R.id.tablayout)).getTabAt(tab).select();
        pickRange(activity.findViewById(com.braleren.xhm.R.id.startDate), activity.findViewById(com.braleren.xhm.R.id.endDate));
        return activity;
    }

    /** Opens the staff real-time sales as the sales overview does, on this tab (0: by category, 1: by floor). */
    public static com.braleren.xhm.views.data.impl.RealTimeSalesStaffActivity openRealTimeSalesStaff(int tab) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.braleren.xhm.views.data.impl.RealTimeSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        com.braleren.xhm.views.data.impl.RealTimeSalesStaffActivity activity = org.robolectric.Robolectric
                .buildActivity(com.braleren.xhm.views.data.impl.RealTimeSalesStaffActivity.class, intent).setup().get();
        if (tab > 0) ((android.support.design.widget.TabLayout) activity.findViewById(com.braleren.xhm.R.id.tablayout)).getTabAt(tab).select();
        return activity;
    }

    /**
     * Taps a picker field until its picker opens (it opens once its list has come), turns the first wheel to its
     * second entry and confirms.
     */
    public static void pickSecondEntryOnceListed(View field) throws Exception {
        if (!waitFor(() -> {
            click(field);
            return picker() != null;
        })) throw new AssertionError("the picker did not open");
        android.app.Dialog picker = picker();
        wheelsOf(picker).get(0).setValue(1);
        click(picker.findViewById(android.R.id.button1));
    }

    /** Long-presses the row showing this text and confirms the subscribe dialog as it comes. */
    public static void longPressAndConfirmSubscribe(View root, String text) {
        find(root, text).performLongClick();
        click(dialogWith(com.braleren.xhm.R.id.btnLeft).findViewById(com.braleren.xhm.R.id.btnLeft));
    }

    /** Opens the cash desk of bill 31 as a bill detail does, with this "pay_type" (1 mobile, 2 POS, 3 bank transfer). */
    public static com.braleren.xhm.views.data.impl.CollectMoneyActivity openCollectMoney(int payType) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.braleren.xhm.views.data.impl.CollectMoneyActivity.class).putExtra("pay_type", payType).putExtra("order_id", "31");
        return org.robolectric.Robolectric.buildActivity(com.braleren.xhm.views.data.impl.CollectMoneyActivity.class, intent).setup().get();
    }

    /**
     * Pays bill 31's ticked items at its mobile checkout as a user does: the order made (SN-78, po_id 53) opens its
     * payment; returns that checkout. The test needs a tall window (@Config(qualifiers = "w360dp-h1600dp")).
     */
    public static com.braleren.xhm.views.data.impl.CollectMoneyActivity orderAtMobileCheckout() throws Exception {
        com.braleren.xhm.views.data.impl.CollectMoneyActivity checkout = openCollectMoney(1);
        int pay = com.braleren.xhm.R.id.pay;
        if (!waitFor(() -> checkout.findViewById(pay) != null && checkout.findViewById(pay).isEnabled())) {
            throw new AssertionError("the checkout offers no payment");
        }
        click(checkout.findViewById(pay));
        if (!waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null)) throw new AssertionError("no order was made");
        return checkout;
    }

    /** Takes out of the stand-in's list at path (its "list") the rows whose field falls in month (yyyy-MM). */
    public static void dropMonth(String path, String field, String month) {
        com.google.gson.JsonObject page = StubServer.store().get(path).getAsJsonObject().deepCopy();
        for (java.util.Iterator<com.google.gson.JsonElement> it = page.getAsJsonArray("list").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get(field).getAsString().startsWith(month)) it.remove();
        }
        StubServer.store().put(path, page);
    }
}
