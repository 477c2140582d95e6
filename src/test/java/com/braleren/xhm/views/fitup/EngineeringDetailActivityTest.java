package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** A fit-up project's detail, opened from the list with its pro_id. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringDetailActivityTest {

    @Test
    public void showsTheProject() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringDetailActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineeringDetailActivity.class, intent).setup().get();

        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
        assertEquals("Shop front refit", ((TextView) activity.findViewById(R.id.text_engineering_name)).getText().toString());
    }

    @Test
    public void refusedDetailShowsTheMessageAndNoProject() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v4.project/detail", "No such project");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringDetailActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineeringDetailActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "No such project".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) activity.findViewById(R.id.text_engineering_name)).getText().toString());
    }
}
