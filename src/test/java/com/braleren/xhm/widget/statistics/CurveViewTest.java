/*
 * Puts a CurveView inside a ScrollView, measures the scroll view at exactly 1080 by 1920, and
 * checks that the chart's measured height is positive.
 */
package com.braleren.xhm.widget.statistics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking chart inside a scrolling container, which measures its child's height unspecified. */
@RunWith(RobolectricTestRunner.class)
public class CurveViewTest {

    @Test
    public void inAScrollViewTheChartGetsAHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView scroll = new ScrollView(activity);
        CurveView curve = new CurveView(activity);
        scroll.addView(curve);

        // A view that sizes itself only from the height it is offered would report 0 under the
        // scroll view. The assertion asks for any positive height, not a set value.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertTrue(curve.getMeasuredHeight() > 0);
    }
}
