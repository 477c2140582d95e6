package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
    public void editingShowsTheProjectAndSavesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
        assertTrue(showsText(activity, "Shop front refit"));

        click(activity.findViewById(R.id.btn_submit));

        Map<String, String> sent = awaitRequest("v4.project/create");
        assertEquals("1", sent.get("pro_id"));
        assertEquals("Shop front refit", sent.get("pro_name"));
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("P01", sent.get("supplier_no"));
        assertEquals("11", sent.get("members"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void creatingLoadsShopsAndSuppliersOnlyAndNeedsWorkers() {
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class).setup().get();

        awaitRequest("v4.project/bases");
        assertNull(StubServer.store().lastRequest("v4.project/detail"));
        click(activity.findViewById(R.id.btn_submit));
        assertEquals(activity.getString(R.string.add_enter_person), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.project/create"));
    }

    @Test
    public void refusedSaveShowsTheMessageAndKeepsTheFormOpen() {
        StubServer.store().refuse("v4.project/create", "Shop is closed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Shop front refit"));

        click(activity.findViewById(R.id.btn_submit));

        awaitRequest("v4.project/create");
        assertTrue(idleUntil(() -> "Shop is closed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }
}
