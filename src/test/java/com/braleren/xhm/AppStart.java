package com.braleren.xhm;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The start (not part of the test run): the app from its launcher under Robolectric with the back-end stand-in up,
 * printing each screen it reaches (class, then the visible views' ids and texts); then the Mine tab and a log-in
 * with the stand-in's test user, and the screen that the app comes back to.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "123456";

    private Application app;
    private final Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
    private Activity current;

    @Test
    public void start() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The permissions that the main screen asks for, as a user allows them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);

        // The launcher, as Android finds it: the activity of this package that takes MAIN / LAUNCHER.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        assertFalse("no MAIN/LAUNCHER activity in the manifest", found.isEmpty());
        ActivityInfo info = found.get(0).activityInfo;
        launch.setComponent(new ComponentName(info.packageName, info.name));
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        open(launch);
        // The splash countdown runs on the clock; each screen it opens is followed.
        follow(8000);

        System.out.println("\n>>> the Mine tab");
        ViewGroup tabs = current.findViewById(R.id.tablayout);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle(1500);
        show(current);

        System.out.println("\n>>> log in as " + PHONE + " (tap the user header of the Mine tab)");
        current.findViewById(R.id.person_info_rl).performClick();
        settle(500);
        follow(1000);
        if (current.findViewById(R.id.login_phone_et) == null) {
            System.out.println("(no log-in screen reached)");
            return;
        }
        ((TextView) current.findViewById(R.id.login_phone_et)).setText(PHONE);
        ((TextView) current.findViewById(R.id.login_pw_et)).setText(PASSWORD);
        View box = current.findViewById(R.id.cb);
        if (box instanceof CheckBox && !((CheckBox) box).isChecked()) box.performClick();
        current.findViewById(R.id.login_bt).performClick();
        settle(3000);
        follow(2000);
        System.out.println("\n>>> back on: " + current.getClass().getName());
    }

    /** Opens each activity started since the last look, until none is left. */
    private void follow(long settleMillis) throws Exception {
        for (int i = 0; i < 12; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                settle(settleMillis);
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) return;
            }
            open(next);
        }
    }

    /** Starts the activity an intent names; one that runs already gets the intent (singleTask / singleTop). */
    private void open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) {
                System.out.println("\n(nothing in the app answers " + intent + ")");
                return;
            }
            component = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent.setComponent(component);
        }
        if (!component.getPackageName().equals(app.getPackageName())) {
            System.out.println("\n(leaves the app: " + intent + ")");
            return;
        }
        if (current != null && !current.isFinishing()) pause(current);
        ActivityController<? extends Activity> controller = running.get(component.getClassName());
        if (controller != null && !controller.get().isFinishing() && !controller.get().isDestroyed()) {
            controller.newIntent(intent).resume();
        } else {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            running.put(component.getClassName(), controller);
        }
        current = controller.get();
        settle(1500);
        show(current);
    }

    private void pause(Activity activity) {
        ActivityController<? extends Activity> controller = running.get(activity.getClass().getName());
        if (controller != null) controller.pause();
    }

    /** Lets posted work, the clock and the requests on their threads run for about this long. */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity) {
        System.out.println("\n=== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
    }

    private static void print(View view, Resources resources, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = null;
        if (view.getId() != View.NO_ID) {
            try {
                if (!"android".equals(resources.getResourcePackageName(view.getId()))) {
                    id = resources.getResourceEntryName(view.getId());
                }
            } catch (Resources.NotFoundException e) {
                id = null;
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean hasText = text != null && text.toString().trim().length() > 0;
        if (id != null || hasText) {
            System.out.println(indent + (id != null ? id : "-") + " [" + view.getClass().getSimpleName() + "]"
                    + (hasText ? " \"" + text.toString().replace('\n', ' ') + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String inner = id != null || hasText ? indent + "  " : indent;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), resources, inner);
        }
    }
}
