/*
 * Checks that the refund form's photo grid grows by the images the selector returns. The grid
 * starts with one cell, whose add view starts ImgSelActivity. The paths delivered back under
 * ImgSelActivity.INTENT_RESULT then add one cell each.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The refund screen's photo grid: "+" opens the image selector, whose INTENT_RESULT paths come back into the grid. */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderRefundActivityImageTest {

    @Test
    public void chosenImagesComeBackIntoThePhotoGrid() throws Exception {
        startLoggedIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderRefundActivity.class).putExtra("order_sn", "2026121600000100");
        FpayOrderRefundActivity activity = Robolectric.buildActivity(FpayOrderRefundActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.feedback_imageList_rv);
        // Idling the main looper runs the work the activity posted while it was set up, before the
        // grid is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is measured and laid out by hand at 1080 by 400 pixels so that it creates its
        // child views and getChildAt(0) below is not null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        assertEquals(1, grid.getAdapter().getItemCount());

        click(grid.getChildAt(0).findViewById(R.id.item_serviceorder_imageadd));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgSelActivity.class.getName(), opened.getComponent().getClassName());

        Intent chosen = new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT,
                new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")));
        // receiveResult hands the chosen list back to the activity with RESULT_OK, as the answer
        // to the intent it started. The second idle lets the grid take it in, so the 1 add cell
        // plus 2 paths gives 3.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
