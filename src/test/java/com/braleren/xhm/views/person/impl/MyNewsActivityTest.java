/*
 * Opens MyNewsActivity as a logged-in user against a fresh stub server and checks the notice
 * category label. Clicking that label should start MyNewsListActivity with newsType 1, the same
 * code MyNewsListActivityTest expects to reach the server for notices.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNewsActivityTest {

    @Test
    public void listsTheCategoriesAndOpensOne() throws Exception {
        // The server reset and logIn(2) come before the activity is built, so its setup already
        // sees a signed-in user.
        freshServer();
        logIn(2);
        MyNewsActivity activity = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        TextView notices = activity.findViewById(R.id.mynews_notice);

        assertEquals("公告", notices.getText().toString());
        click(notices);
        // Under Robolectric a click launches nothing; the shadow records the started intent, and
        // that intent is what gets checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyNewsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("newsType", -1));
    }
}
