/*
 * Starts DataReportAuditActivity on its own and checks that its layout is set as the only child of
 * the content view and that it does not finish itself.
 */
package com.braleren.xhm.views.person.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app opens this static screen; it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class DataReportAuditActivityTest {

    @Test
    public void showsTheAuditLayout() {
        DataReportAuditActivity activity = Robolectric.buildActivity(DataReportAuditActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // One child means the activity set exactly one root layout.
        assertEquals(1, content.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
