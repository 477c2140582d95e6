package com.braleren.xhm.views.mmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared steps of the mall and supplies-mall screen tests. */
public final class MallTests {

    private MallTests() {
    }

    /** Starts the back-end stand-in on its data files, nobody logged in. */
    public static void freshServer() {
        StubServer.start();
        StubServer.store().reset();
        ConstantXhm.setUserBeanNull(null);
        EventBus.getDefault().removeAllStickyEvents(); // an earlier test's order tab event would pick the orders' tab
    }

    /**
     * Stores the user as LoginActivity.loginSuccess does (one row in the app database, the user's store as the
     * chosen one) and the stores of the shipped data as NavigationActivity does, so the mall asks for store 1001.
     */
    public static LoginRes.UserBean logIn(int typeId) throws Exception {
        return logIn(typeId, false);
    }

    /** As logIn(typeId), for a user who may also see every store's orders ("show_isAll") or not. */
    public static LoginRes.UserBean logIn(int typeId, boolean seesAllOrders) throws Exception {
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setShow_isAll(seesAllOrders);
        user.setId(1);
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setType_id(typeId);
        user.setGroup_id("1");
        XhmApplication app = (XhmApplication) XhmApplication.getContext();
        x.getDb(app.getDaoConfig()).save(user);
        x.getDb(app.getDaoConfig()).saveOrUpdate(new Gson().fromJson(StubServer.store().get("v3.Group/getAllGroup"),
                new TypeToken<List<StoreListRes.StoreBean>>() { }.getType()));
        SPUtils.put(app, "storeId", user.getGroup_id());
        ConstantXhm.setUserBean(user);
        return user;
    }

    /**
     * Taps a view and runs the work it posts. ButterKnife's click listeners ignore a tap until a
     * posted runnable re-enables them, and that runnable is lost when a test ends, so the flag is
     * set back first.
     */
    public static void click(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Assert.assertTrue("view cannot be tapped", view.performClick() || view.isClickable());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work until the condition holds (about 10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Assert.assertTrue("condition not reached; last toast: " + ShadowToast.getTextOfLatestToast(), condition.call());
    }

    /** Waits until the text shows under the view; a failure lists what does show. */
    public static void waitForText(View root, String text) throws Exception {
        try {
            waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root).replace('\n', '|'));
        }
    }

    /** Every text shown by the TextViews under the view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The row of a list (a child of a RecyclerView) that shows exactly this text; fails if none does. */
    public static View rowWithText(View root, String text) {
        View hit = find(root, text);
        Assert.assertNotNull("no row shows " + text + "; shown: " + texts(root).replace('\n', '|'), hit);
        while (!(hit.getParent() instanceof RecyclerView)) hit = (View) hit.getParent();
        return hit;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Whether the view is shown whole within the window (as laid out on the test's screen). */
    public static boolean onScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }
}
