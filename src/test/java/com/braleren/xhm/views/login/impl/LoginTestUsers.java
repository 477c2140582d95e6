package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.widget.MyProgressDialog;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The logged-in user as LoginActivity.loginSuccess keeps it (one UserBean row of the app's database), a log-in on the
 * log-in screen as a user does, and the module's ways of waiting, clicking, picking an image and confirming a picker.
 */
public final class LoginTestUsers {

    private LoginTestUsers() {
    }

    private static DbManager db() {
        return x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    /** Nobody logged in (the database outlives a single test). */
    public static void logOut() {
        try {
            db().delete(LoginRes.UserBean.class);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's test user (13800000000, token stub-token-1) with this account type. */
    public static LoginRes.UserBean logIn(int typeId) {
        logOut();
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setType_id(typeId);
        user.setIs_perfect(1);
        user.setGroup_id("1");
        try {
            db().save(user);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** Logs in on the log-in screen as a user does (this shipped user, password 123456, privacy box ticked); the screen it
     * opens next. */
    public static Intent logInAs(String phone) throws InterruptedException {
        logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pw_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        while (shadowOf(login).getNextStartedActivity() != null) continue; // screens an earlier step started (the newest comes first)
        click(login.findViewById(R.id.login_bt));
        Intent[] next = new Intent[1];
        await("the screen after log-in", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs posted work until the condition holds; fails after about ten seconds. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Clicks as a user does: ButterKnife's debouncing flag is set back first, posted work is run after. */
    public static void click(View view) {
        rearmButterKnife();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets ButterKnife's debouncing flag back: the re-enable that a click posts is lost when a test ends before it runs. */
    public static void rearmButterKnife() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One parameter the app last sent to this path, or null. */
    public static String sent(String path, String param) {
        Map<String, String> params = StubServer.store().lastRequest(path);
        return params == null ? null : params.get(param);
    }

    /** A small PNG in the app's cache, as the image picker hands back. */
    public static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The image picker that the last click opened returns this file; answers its request code. */
    public static int pick(Activity activity, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(file.getPath()))));
        return picker.requestCode;
    }

    /** The dialog shown last, if it is still showing and is not the loading spinner. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof MyProgressDialog) ? d : null;
    }

    /** Whether the loading spinner is showing (a request is under way). */
    public static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MyProgressDialog && d.isShowing();
    }

    /**
     * Clicks the view until a picker dialog shows (its list may still be on its way); fails after ~10 s. Only the
     * opener's own screen's spinner holds the clicks back (a late answer to an earlier test may show another's).
     */
    public static Dialog openPicker(View opener) throws InterruptedException {
        await("a picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            boolean busy = loading() && activityOf(d.getContext()) == activityOf(opener.getContext());
            if (shownDialog() == null && !busy) click(opener);
            return shownDialog() != null;
        });
        return shownDialog();
    }

    private static Context activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Confirms the picker dialog on the option it shows first. */
    public static void confirm(Dialog picker) {
        View ok = picker.findViewById(android.R.id.button1);
        click(ok != null ? ok : withText(picker.getWindow().getDecorView(), "确定"));
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
