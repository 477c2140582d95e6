/*
 * Robolectric tests for AddInPersonActivity, opened for project "1" after a login. Tapping the
 * worker-type field fetches the trades from v4.project/memberProf. Submitting with the name still
 * empty is stopped on the device: the name field's hint is shown as a toast and nothing is posted
 * to v4.project/memberadd.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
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

/** Adding a worker to a project. */
@RunWith(RobolectricTestRunner.class)
public class AddInPersonActivityTest {

    /**
     * Built anew in setUp for each test, so no state carries over between tests.
     */
    private Activity activity;

    /**
     * The stub back end and the login are prepared before the activity is built, since the
     * activity may talk to the server while it is set up.
     */
    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
        // Here pro_id is passed as a String; the project form tests pass it as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInPersonActivity.class).putExtra("pro_id", "1");
        activity = Robolectric.buildActivity(AddInPersonActivity.class, intent).setup().get();
    }

    @Test
    public void workerTypeAsksForTheTrades() {
        click(activity.findViewById(R.id.tv_worker_type));

        // Passes only when awaitRequest returns a recorded request for the trades endpoint.
        assertEquals(false, awaitRequest("v4.project/memberProf") == null);
    }

    @Test
    public void emptyNameIsRefusedBeforeSending() {
        click(activity.findViewById(R.id.btn_submit));

        EditText name = activity.findViewById(R.id.et_name);
        // The empty-name message is the field's own hint text. String.valueOf keeps the comparison
        // from throwing if the hint were null.
        assertEquals(String.valueOf(name.getHint()), ShadowToast.getTextOfLatestToast());
        // The check runs before any request, so nothing is posted.
        assertNull(StubServer.store().lastRequest("v4.project/memberadd"));
    }
}
