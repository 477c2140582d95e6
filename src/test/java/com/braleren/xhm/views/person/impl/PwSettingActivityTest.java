/*
 * Checks that the data-password entry of the password settings screen depends on which account is
 * logged in. The logIn(2) account is sent on to DataPwSettingActivity, while the logIn(4) account
 * gets a toast and no new screen. setUp resets the server before each test, and each test logs in
 * before it builds the activity.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwSettingActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void aBuyerOpensTheDataPassword() throws Exception {
        logIn(2);
        PwSettingActivity activity = Robolectric.buildActivity(PwSettingActivity.class).setup().get();

        click(activity.findViewById(R.id.setup_data_pw));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataPwSettingActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes this fail if the "type" extra was never put, so 2 proves the
        // extra was passed and matches the logIn(2) account.
        assertEquals(2, next.getIntExtra("type", -1));
        DataPwSettingActivity page = Robolectric.buildActivity(DataPwSettingActivity.class, next).setup().get();
        // Building the started intent shows that the next screen really opens with what it was
        // given.
        assertNotNull(withText(page.getWindow().getDecorView(), "数据密码设置"));
    }

    @Test
    public void aGuideIsRefused() throws Exception {
        logIn(4);
        PwSettingActivity activity = Robolectric.buildActivity(PwSettingActivity.class).setup().get();

        click(activity.findViewById(R.id.setup_data_pw));

        assertEquals("你的账号无此权限", ShadowToast.getTextOfLatestToast());
        // Null means the click started nothing, so the refusal comes before any navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
