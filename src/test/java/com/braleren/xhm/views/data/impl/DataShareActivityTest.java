/*
 * Opens DataShareActivity with one TodayBean of week figures, the period type, and brand and store
 * names as extras. It checks that the figures and names are shown. It then advances the main
 * looper two seconds and checks that the shared picture is at least as tall as the data grid.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Share card of a period's figures, opened by the sales overview's period titles. */
@RunWith(RobolectricTestRunner.class)
public class DataShareActivityTest {

    @Test
    public void showsTheBrandStoreAndFiguresItWasGiven() throws Exception {
        DataTests.logIn(6);
        TodayDataRes.TodayBean week = new TodayDataRes.TodayBean();
        week.setVolume("20");
        week.setPassengerFlow("300");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataShareActivity.class);
        // The bean is passed whole as the "data" extra, alongside "type" set to "week".
        intent.putExtra("data", week);
        intent.putExtra("type", "week");
        intent.putExtra("brandName", "Tea House");
        intent.putExtra("storeName", "Central");
        DataShareActivity activity = Robolectric.buildActivity(DataShareActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "300")));
        assertTrue(DataTests.shows(root, "20"));
        assertTrue(DataTests.shows(root, "Tea House"));
        assertTrue(DataTests.shows(root, "Central"));
        // the picture it shares, taken two seconds after opening, holds the grid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A grid height above zero shows the grid was laid out, so the comparison below cannot
        // pass just because both heights are zero.
        assertTrue(activity.dataRv.getHeight() > 0);
        assertTrue(activity.shareBean.pic.getHeight() >= activity.dataRv.getHeight());
    }
}
