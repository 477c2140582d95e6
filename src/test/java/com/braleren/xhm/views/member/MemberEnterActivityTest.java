package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.form.FormChoose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Member entry registration, step 1. */
@RunWith(RobolectricTestRunner.class)
public class MemberEnterActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(3);
    }

    @Test
    public void editingLoadsTheMembersRecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnterActivity.class)
                .putExtra("edit", true).putExtra("user_id", "5");
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class, intent).setup().get();

        assertEquals("5", awaitRequest("v4.entrance/entranceInfo").get("sn"));
        assertTrue(showsText(activity, "Acme Trading"));
        assertEquals("Central Plaza", ((FormChoose) activity.findViewById(R.id.form_shop1)).getValue());
    }

    @Test
    public void emptyFormIsRefusedBeforeSending() {
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class).setup().get();

        click(activity.findViewById(R.id.btn_submit));

        assertEquals(false, ShadowToast.getTextOfLatestToast() == null);
        assertNull(StubServer.store().lastRequest("v4.Entrance/counter"));
    }

    @Test
    public void refusedRecordReadShowsTheMessageAndLeavesTheFormEmpty() {
        StubServer.store().refuse("v4.entrance/entranceInfo", "No such application");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnterActivity.class)
                .putExtra("edit", true).putExtra("user_id", "5");
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "No such application".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((FormChoose) activity.findViewById(R.id.form_shop1)).getValue());
    }
}
