package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    @Test
    public void callsTheStoreSupportAndShowsTheWeChatSupport() throws Exception {
        StubServer.store().put("v3.Floor/getDetail", "{\"kefu_tel\":\"021-55550000\",\"kefu_wx\":\"xhm-kf-01\"}");
        StubServer.store().put("v4.Suggestion/getWxKfInfo", "{\"kfid\":\"xhm-kf-01\",\"kfimg\":\"\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        await("support answers", () -> activity.findViewById(R.id.help_wx).getVisibility() == View.VISIBLE
                && StubServer.store().lastRequest("v3.Floor/getDetail") != null);
        await("phone read", () -> {
            click(activity.findViewById(R.id.help_call));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            return dial != null && "tel:021-55550000".equals(String.valueOf(dial.getData()));
        });

        click(activity.findViewById(R.id.help_wx));
        String tips = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips)).getText().toString();
        assertTrue(tips, tips.contains("xhm-kf-01"));
    }

    @Test
    public void serviceEntryOpensTheHelpPage() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

        click(activity.findViewById(R.id.help_order_service));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/public_phone/help_center"));
    }

    @Test
    public void noWeChatSupportHidesItsEntry() throws Exception {
        StubServer.store().put("v4.Suggestion/getWxKfInfo", "null");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

        await("entry hidden", () -> StubServer.store().lastRequest("v4.Suggestion/getWxKfInfo") != null
                && activity.findViewById(R.id.help_wx).getVisibility() == View.GONE);
    }
}
