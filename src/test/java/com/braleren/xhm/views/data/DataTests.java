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
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException ignored) {
            // an other ButterKnife version: its listener is used as it is
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
