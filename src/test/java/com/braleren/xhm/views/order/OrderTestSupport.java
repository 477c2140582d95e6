package com.braleren.xhm.views.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test aids for the order and marketing screens: a logged-in user, a fragment host, waiting, texts. */
public final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Resets the stand-in and saves a user of the given type the way LoginActivity.loginSuccess does. */
    public static LoginRes.UserBean login(int typeId) {
        StubServer.start();
        StubServer.store().reset();
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setId(1);
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setType_id(typeId);
        user.setGroup_id("1");
        user.setWerks("W001");
        user.setReal_name("Li");
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        try {
            x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
            x.getDb(app.getDaoConfig()).save(user);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SPUtils.put(app, "storeId", "1");
        ConstantXhm.setUserBean(user);
        allowClicks();
        return user;
    }

    /**
     * ButterKnife's click listeners ignore clicks until a posted runnable re-enables them; a test that
     * ends before that runnable runs would leave every later ButterKnife click ignored.
     */
    private static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables its clicks that way). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Forgets the logged-in user, as a log-out does. */
    public static void logout() {
        ConstantXhm.setUserBeanNull(null);
    }

    /** A started activity showing the fragment. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work until the condition holds (at most ~5 s). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 250; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
            if (condition.call()) {
                return;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits until the latest toast shows exactly this text (a refused request's message). */
    public static void waitForToast(final String text) {
        try {
            waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Waits until some shown text of the view tree contains the given text. */
    public static void waitForText(final View root, final String text) {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return allText(root).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + allText(root).replace('\n', '|')
                    + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Lays out every row of the list (its height unbounded, as if scrolled through) and answers the first row whose
     * shown text holds the text, or null. */
    public static View rowShowing(ViewGroup rows, String text) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (allText(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    /** Every text of the visible TextViews under the view, joined by newlines. */
    public static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
