/*
 * Builds LocalFloorSubscribeDataFragment through newInstance from a LocalFloorRes.DataBean parsed
 * by Gson, and adds it to a bare FragmentActivity. It then checks that the warn text becomes the
 * title and that each period's passenger flow shows. No server request is involved.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.views.data.DataTests;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The floor's day/week/month grids of bought floor data (nothing opens it; built with newInstance(data) as its factory takes it). */
@RunWith(RobolectricTestRunner.class)
public class LocalFloorSubscribeDataFragmentTest {

    @Test
    public void givenFiguresShowInTheirGridsUnderTheWarning() throws Exception {
        DataTests.logIn(2);
        // Each period gets a different passengerFlow value, so finding all three values shows that
        // the day, week and month grids were each filled.
        LocalFloorRes.DataBean data = new Gson().fromJson("{\"warn\":\"Data is late\",\"day\":{\"passengerFlow\":\"321\"},"
                + "\"week\":{\"passengerFlow\":\"2100\"},\"month\":{\"passengerFlow\":\"9000\"}}", LocalFloorRes.DataBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the checks that
        // follow.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LocalFloorSubscribeDataFragment.newInstance(data)).commitNow();
        View root = DataTests.laidOut(host.getWindow().getDecorView());

        assertEquals("Data is late", ((TextView) host.findViewById(R.id.title)).getText().toString());
        assertTrue(DataTests.shows(root, "321"));
        assertTrue(DataTests.shows(root, "2100"));
        assertTrue(DataTests.shows(root, "9000"));
        assertTrue(DataTests.shows(root, "门店客流"));
    }
}
