package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Changing a project's schedule, from the project detail with the project. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDateActivityTest {

    @Test
    public void showsTheCurrentSchedule() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDateActivity.class)
                .putExtra("engineerDetail", FitupTesting.project()).putExtra("pro_id", "1");
        Activity activity = Robolectric.buildActivity(ChangeDateActivity.class, intent).setup().get();

        assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.et_time_start)).getText().toString());
        assertEquals("2026-12-31", ((TextView) activity.findViewById(R.id.et_time_end)).getText().toString());
    }
}
