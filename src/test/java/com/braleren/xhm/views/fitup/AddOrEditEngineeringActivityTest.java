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

/** Creating or editing a fit-up project. */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditEngineeringActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void editingLoadsTheProject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup();

        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
    }

    @Test
    public void creatingLoadsShopsAndSuppliersOnly() {
        Robolectric.buildActivity(AddOrEditEngineeringActivity.class).setup();

        awaitRequest("v4.project/bases");
        assertNull(StubServer.store().lastRequest("v4.project/detail"));
    }
}
