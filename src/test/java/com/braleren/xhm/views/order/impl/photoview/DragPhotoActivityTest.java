/*
 * Opens DragPhotoActivity with two image URLs joined by a comma. It checks that the pager gets one
 * page per URL and that tapping the first page finishes the activity.
 */
package com.braleren.xhm.views.order.impl.photoview;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.idle;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invoice photo viewer: one page per invoice image; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class DragPhotoActivityTest {

    @Test
    public void pagesThroughTheInvoicesAndClosesOnATap() {
        login(1);
        // invoice_url holds several URLs separated by commas; these two entries must give an
        // adapter count of 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragPhotoActivity.class)
                .putExtra("invoice_url", "https://img.example/inv/1.png,https://img.example/inv/2.png");
        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().get();
        // Pending work is drained with idle before the pager is read, so its adapter is in place.
        idle();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The pager has no id lookup here: it is taken by position as the first child of the
        // content view's first child, so a change to that layout nesting breaks this line.
        ViewPager pager = (ViewPager) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        click(pager.getChildAt(0));

        assertTrue(activity.isFinishing());
    }
}
