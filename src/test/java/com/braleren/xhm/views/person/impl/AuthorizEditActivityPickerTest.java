/*
 * Checks that choosing a store in the add-account screen's wheel dialog writes that store's name
 * into the first account row. setUp only starts and resets the stub and logs no user in. The test
 * waits for the store request, opens the picker from the row, selects the second wheel entry and
 * confirms it. It then lays the window out again to read the row.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The add-account screen's store choice (AndroidPicker OptionPicker): the picked store fills the account row. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizEditActivityPickerTest {

    private static final String PATH = "v2.PersonalCenter/brandStores";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    /**
     * Depth-first search of the dialog's view tree returns the first NumberPicker found, or null.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickedStoreFillsTheAccountRow() throws Exception {
        AuthorizEditActivity activity = Robolectric.buildActivity(AuthorizEditActivity.class).setup().get();
        // Polls up to 250 times, about five seconds, until the app has sent the store request. The
        // following ten sleep-and-idle rounds give the answer time to reach the list.
        for (int i = 0; i < 250 && StubServer.store().lastRequest(PATH) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // The decor view is laid out by hand so the RecyclerView has created row 0 before it is
        // clicked.
        layOut(activity.getWindow().getDecorView());

        click(rows.getChildAt(0).findViewById(R.id.auth_store));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        // Index 1 holds the second store from the stub's list; setValue(1) selects it before the
        // positive button confirms.
        assertEquals("二店(乙)", wheel.getDisplayedValues()[1]);
        wheel.setValue(1);
        click(picker.findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout pass lets the row be read after the pick has been applied.
        layOut(activity.getWindow().getDecorView());

        assertEquals("二店(乙)", ((TextView) rows.getChildAt(0).findViewById(R.id.auth_store)).getText().toString());
    }
}
