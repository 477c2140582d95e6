/*
 * Drives the work-type picker from start to finish. After freshServer and logIn(4), the activity
 * is built through its full lifecycle and the test waits for the server's list to fill the
 * RecyclerView. It then taps one row and reads back what the activity set as its result. This
 * checks the hand-back contract that callers rely on: a RESULT_OK code plus a serialized
 * ProfessionListRes.ProfessionBean under the "data" extra.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ProfessionListRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalTypeActivityTest {

    @Test
    public void picksAWorkTypeAndHandsItBack() throws Exception {
        freshServer();
        logIn(4);
        PersonalTypeActivity activity = Robolectric.buildActivity(PersonalTypeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills only after the server answers, so tapping before this wait would find no
        // row.
        await("work types", () -> row(list, "Guide") != null);

        click(row(list, "Guide"));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ProfessionListRes.ProfessionBean picked = (ProfessionListRes.ProfessionBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // The row labelled "Guide" must carry id "2" in the bean handed back.
        assertEquals("2", picked.getId());
    }
}
