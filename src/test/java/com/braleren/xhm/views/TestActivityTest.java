/*
 * Builds TestActivity and drives its max and progress fields through its button, checking the
 * values held by the ArrowProgress circle and the HProgress bar. The first test checks the
 * starting values, the effect of a click with both fields filled, and that an empty progress field
 * keeps the last value. The second test measures and lays out the circle at 300 px, so draw runs
 * on a real bitmap canvas. It draws first with progress above max and then with max set to 0.
 */
package com.braleren.xhm.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.statistics.ArrowProgress;
import com.braleren.xhm.widget.statistics.HProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer screen of progress widgets; nothing opens it, so it is started by the host alone. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theButtonSetsBothProgressViewsAndAnEmptyFieldKeepsTheLastValue() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        ArrowProgress circle = activity.findViewById(R.id.circle_progress_view);
        HProgress bar = activity.findViewById(R.id.h_progress);
        // A delta of 0 makes these float comparisons exact.
        assertEquals(500, circle.getMaxValue(), 0);
        assertEquals(300, circle.getProgress(), 0);

        ((EditText) activity.findViewById(R.id.max)).setText("200");
        ((EditText) activity.findViewById(R.id.progress)).setText("12.5");
        activity.findViewById(R.id.button).performClick();
        // One click sets max 200 and progress 12.5 on the bar, and the same progress on the
        // circle.
        assertEquals(200, bar.getMaxValue(), 0);
        assertEquals(12.5, bar.getProgress(), 0);
        assertEquals(12.5, circle.getProgress(), 0);

        ((EditText) activity.findViewById(R.id.progress)).setText("");
        activity.findViewById(R.id.button).performClick();
        assertEquals(12.5, bar.getProgress(), 0);
    }

    @Test
    public void aZeroMaxAfterAnOverTargetProgressStillDraws() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        ArrowProgress circle = activity.findViewById(R.id.circle_progress_view);
        // An EXACTLY spec of 300 gives the circle a nonzero size, so draw goes through its real
        // painting path.
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        circle.measure(spec, spec);
        circle.layout(0, 0, 300, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

        ((EditText) activity.findViewById(R.id.max)).setText("200");
        ((EditText) activity.findViewById(R.id.progress)).setText("300");
        activity.findViewById(R.id.button).performClick();
        circle.draw(canvas);

        ((EditText) activity.findViewById(R.id.max)).setText("0");
        activity.findViewById(R.id.button).performClick();
        circle.draw(canvas); // threw: three over-target colours met two gradient positions
        assertEquals(0, circle.getMaxValue(), 0);
    }
}
