package com.braleren.xhm.views.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.google.gson.Gson;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared set-up of the person module's tests: the stand-in, a logged-in user, waiting for answers. */
public final class PersonTesting {

    private PersonTesting() {
    }

    /** Starts the stand-in with its data files as they are on disk. */
    public static void freshServer() {
        StubServer.start();
        StubServer.store().reset();
        try {
            db().delete(LoginRes.UserBean.class);
            db().delete(StoreListRes.StoreBean.class);
        } catch (Exception ignored) {
        }
        ConstantXhm.setUserBeanNull(null);
        NavigationActivity.isPayCallbacks = false; // the app's static flag outlives a test that made an order
    }

    /**
     * Clicks as a user does. ButterKnife's click listeners ignore a click until the main looper has run
     * the re-enable that the previous click posted, so that flag is set back and posted work is run.
     */
    public static void click(View view) {
        com.braleren.xhm.views.login.impl.LoginTestUsers.click(view);
    }

    private static DbManager db() {
        return x.getDb(((XhmApplication) XhmApplication.getContext()).getDaoConfig());
    }

    /**
     * Stores the stand-in's test user of this type the way LoginActivity.loginSuccess does, after the push set-up
     * that ticking the log-in screen's terms box runs.
     */
    public static LoginRes.UserBean logIn(int typeId) throws Exception {
        LoginRes.UserBean user = new Gson().fromJson("{\"id\":1,\"myt_id\":1,\"username\":\"stub\",\"real_name\":\"Test User\","
                + "\"phone\":\"13800000000\",\"token\":\"stub-token-1\",\"position\":1,\"audit\":1,\"is_perfect\":1,"
                + "\"group_id\":\"1\",\"group_name\":\"Test Store\",\"supplier_no\":\"S0001\",\"supplier_name\":\"Test Supplier\","
                + "\"is_certification\":\"1\",\"type_id\":" + typeId + "}", LoginRes.UserBean.class);
        SPUtils.put(XhmApplication.getContext(), "storeId", user.getGroup_id());
        if (XhmApplication.mPushAgent == null) XhmApplication.initUmeng();
        DbManager db = db();
        db.delete(LoginRes.UserBean.class);
        db.save(user);
        ConstantXhm.setUserBean(user);
        return user;
    }

    /** The value of one parameter the app last sent to this path, or null when nothing was sent. */
    public static String sent(String path, String param) {
        java.util.Map<String, String> params = StubServer.store().lastRequest(path);
        return params == null ? null : params.get(param);
    }

    /** Runs posted work until the condition holds; fails after about ten seconds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** The shown row of a list that holds a text view with this text, or null. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The list item (the child of its RecyclerView, nested lists included) that holds this view. */
    public static View itemOf(View view) {
        View item = view;
        while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** The fragment of this type that the activity shows, its fragments' children included, or null. */
    public static <T> T page(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The shown row at this index, or null. */
    public static View rowAt(RecyclerView list, int index) {
        layOut(list);
        return list.getChildAt(index);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static boolean holds(View view, String text) {
        return withText(view, text) != null;
    }

    /** The text view under root (itself included) that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the view into its window as a user would; true if it then shows whole. */
    public static boolean reachable(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** On the collection screen, whose category filter shows at open, the top bar's 编辑 (no second 完成 of the tab's
     * own beside it) shows the tab's 全选 within reach, which is ticked. */
    public static void selectAllAfterTheTopBarsEdit(FragmentActivity activity, View tab) {
        assertTrue(tab.findViewById(R.id.collection_select).isShown());
        click(activity.findViewById(R.id.collection_edit));
        assertFalse(tab.findViewById(R.id.collection_edit).isShown());
        CheckBox all = tab.findViewById(R.id.collection_select_all);
        assertTrue(all.isShown() && reachable(all));
        click(all);
        assertTrue(all.isChecked());
    }
}
