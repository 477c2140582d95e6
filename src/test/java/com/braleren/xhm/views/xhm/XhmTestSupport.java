package com.braleren.xhm.views.xhm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the home, fit-up and member module tests: a fresh stand-in, a logged-in user, waiting. */
public final class XhmTestSupport {

    private XhmTestSupport() { }

    /** Starts the stand-in back end on its data files, forgetting earlier changes. */
    public static void freshBackEnd() {
        StubServer.start();
        StubServer.store().reset();
        try {
            x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig()).delete(LoginRes.UserBean.class);
        } catch (Exception ignored) {
            // no user table yet
        }
        ConstantXhm.setUserBean(null);
        NavigationActivity.isPayCallbacks = false; // the app's static flag outlives a test that made an order
    }

    /**
     * Taps a view and runs what the tap posts. ButterKnife's click listener drops every tap after
     * the first until the main looper has run, and remembers that across tests in a static field,
     * so it is re-armed first.
     */
    public static void click(android.view.View view) {
        com.braleren.xhm.views.login.impl.LoginTestUsers.click(view);
    }

    /** Stores the stand-in's user the way LoginActivity.loginSuccess does (database row, store id). */
    public static LoginRes.UserBean logIn(int typeId) throws Exception {
        LoginRes.UserBean user = new Gson().fromJson(
                StubServer.store().get("users").getAsJsonArray().get(0), LoginRes.UserBean.class);
        user.setType_id(typeId);
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        SPUtils.put(app, "storeId", user.getGroup_id());
        x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
        x.getDb(app.getDaoConfig()).save(user);
        ConstantXhm.setUserBean(user);
        return user;
    }

    /** Runs posted work until the condition holds (about 5 s at most); returns whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Forgets the screens an activity has started so far (e.g. the permission screen the host opens). */
    public static void forgetStarted(android.app.Activity activity) {
        while (org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null) { }
    }

    /** The parameters of the next request to this path, once it has come back to the screen. */
    public static Map<String, String> awaitRequest(String path) {
        idleUntil(() -> StubServer.store().lastRequest(path) != null);
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return StubServer.store().lastRequest(path);
    }

    /** Taps a view of the dialog showing last that holds it (e.g. a confirm dialog's R.id.btnLeft; a loading dialog can
     * open above it) and runs what the tap posts. */
    public static android.app.Dialog tapInDialog(int viewId) {
        idleUntil(() -> com.braleren.xhm.views.data.DataTests.dialogWith(viewId) != null);
        android.app.Dialog dialog = com.braleren.xhm.views.data.DataTests.dialogWith(viewId);
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The wheels of the picker shown last (a date picker's: year, month, day, hour, minute). */
    public static java.util.List<android.widget.NumberPicker> pickerWheels() {
        java.util.List<android.widget.NumberPicker> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) v);
            else if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** Taps the confirm button ("确定") of the picker shown last. */
    public static void confirmPicker() {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a view of the screen shows this text once posted work has run (waits about 5 s at most). */
    public static boolean showsText(android.app.Activity activity, String text) {
        return idleUntil(() -> {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    /** Taps a review screen's approve button (btn_commit), confirms its dialog and returns what the audit request sent. */
    public static Map<String, String> approveThroughConfirmDialog(android.app.Activity activity, String auditPath) {
        click(activity.findViewById(com.braleren.xhm.R.id.btn_commit));
        tapInDialog(com.braleren.xhm.R.id.btnLeft);
        return awaitRequest(auditPath);
    }

    /** Types a refusal reason into the reason dialog, confirms it and returns what the audit request sent. */
    public static Map<String, String> refuseWithReason(android.app.Dialog reasonDialog, String reason, String auditPath) {
        ((android.widget.EditText) reasonDialog.findViewById(com.braleren.xhm.R.id.remark)).setText(reason);
        tapInDialog(com.braleren.xhm.R.id.btnLeft);
        return awaitRequest(auditPath);
    }
}
