package com.braleren.xhm.views.fastpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.fastpay.impl.FastOrderFragment;
import com.braleren.xhm.views.fastpay.impl.FpayRefundFragment;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared set-up of the fast-pay tests: the stand-in, a logged-in user as the log-in saves it, waiting for answers. */
public final class FastPayTestSupport {
    private FastPayTestSupport() {
    }

    /** Fresh stand-in data and the stand-in's user saved the way LoginActivity.loginSuccess saves it. */
    public static LoginRes.UserBean startLoggedIn(int businessType) throws Exception {
        StubServer.start();
        StubServer.store().reset();
        return logIn(businessType);
    }

    /** The stand-in's user saved the way LoginActivity.loginSuccess saves it, without starting the stand-in. */
    public static LoginRes.UserBean logIn(int businessType) throws Exception {
        LoginRes.UserBean user = new Gson().fromJson("{\"id\":1,\"myt_id\":1,\"phone\":\"13800000000\",\"token\":\"stub-token-1\","
                + "\"type_id\":1,\"group_id\":\"1\",\"werks\":\"1001\",\"is_perfect\":1,\"businessType\":" + businessType + "}",
                LoginRes.UserBean.class);
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
        x.getDb(app.getDaoConfig()).save(user);
        ConstantXhm.setUserBean(user);
        return user;
    }

    /** Runs the main looper until the condition holds (requests answer on io threads), at most ~10 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Clicks a view and runs what the click posted. ButterKnife's clicks are off until a posted runnable turns them on
     * again; one lost at the end of an earlier test would leave them off, so they are turned on first.
     */
    public static void click(View view) {
        com.braleren.xhm.views.login.impl.LoginTestUsers.click(view);
    }

    /** The fast-pay order centre as the Data tab (StatisticFragment) adds it, on the Data tab's default filters. */
    public static FragmentActivity openOrderCenter() {
        StatisticFragment.Companion.setDate("");
        StatisticFragment.Companion.setShop_no("");
        StatisticFragment.Companion.setBrandNo("");
        StatisticFragment.Companion.setFloor("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FastOrderFragment.newInstance("", "")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps this tab of the refund list (PersonRefundActivity: 0 处理中, 1 已核准, 2 已拒绝); answers its page once made. */
    public static View refundTab(FragmentActivity screen, int tab) {
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab));
        View[] page = new View[1];
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof FpayRefundFragment && f.getArguments().getInt("param1") == tab) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Whether a shown TextView of the screen has this text in it. */
    public static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Whether a phone user reaches the view: shown, with a height, and its bottom within the window. */
    public static boolean reachable(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight();
    }

    /** The head (layout) of the shown row of this order in the order list (ListAdapter) under root, or null. */
    public static View orderRow(View root, String orderSn) {
        if (root.getId() == R.id.order_num && root.isShown() && orderSn.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = orderRow(((ViewGroup) root).getChildAt(i), orderSn);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The number (sort_num) the order list under root shows on this order's row. */
    public static String numberOf(View root, String orderSn) {
        return ((TextView) orderRow(root, orderSn).findViewById(R.id.sort_num)).getText().toString();
    }

    /** The first shown view with this id under root (list rows included), or null. */
    public static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
