/*
 * Checks that MyJfActivity shows the points and level from the JfRes.JfBean passed in its "jfBean"
 * extra. Launched with no extra at all, it should fall back to "0" and "未知".
 */
package com.braleren.xhm.views.person.impl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.JfRes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJfActivityTest {

    /**
     * Converts the TextView's CharSequence to a String so assertEquals compares plain strings.
     */
    private static String text(MyJfActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePointsAndLevelPassedByTheMineTab() {
        // Gson builds the bean straight from JSON, so the test needs no setters. integral is given
        // as a JSON string and is expected on screen unchanged as "120".
        JfRes.JfBean points = new Gson().fromJson("{\"card\":\"Gold\",\"integral\":\"120\"}", JfRes.JfBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyJfActivity.class).putExtra("jfBean", points);
        MyJfActivity activity = Robolectric.buildActivity(MyJfActivity.class, intent).setup().get();

        assertEquals("120", text(activity, R.id.jf));
        assertEquals("Gold", text(activity, R.id.level));
    }

    @Test
    public void withoutPointsShowsZeroAndUnknownLevel() {
        // No intent is supplied, so setup runs the path where the bean is absent.
        MyJfActivity activity = Robolectric.buildActivity(MyJfActivity.class).setup().get();

        assertEquals("0", text(activity, R.id.jf));
        assertEquals("未知", text(activity, R.id.level));
    }
}
