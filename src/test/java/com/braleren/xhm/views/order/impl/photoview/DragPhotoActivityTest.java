/*
 * Tests DragPhotoActivity, which shows one ViewPager page for each URL in its comma-separated
 * "invoice_url" extra. The first test counts the pages and taps the first one to close the screen.
 * The second drives the PhotoView with synthetic multi-touch events built by pinch() and touch().
 * Those two share the fields downTime and eventTime, so each event of a gesture carries that
 * gesture's down time and a strictly later event time.
 */
package com.braleren.xhm.views.order.impl.photoview;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.idle;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braleren.xhm.widget.photoview.PhotoView;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragPhotoActivity.class)
                .putExtra("invoice_url", "https://img.example/inv/1.png,https://img.example/inv/2.png");
        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().get();
        idle();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The pager is the first child of the layout's root view, which is itself the content
        // frame's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        // The two comma-separated URLs give two pages.
        assertEquals(2, pager.getAdapter().getCount());

        click(pager.getChildAt(0));

        assertTrue(activity.isFinishing());
    }

    /**
     * Down time of the current gesture: set by each ACTION_DOWN and reused by every later event
     * until the next one.
     */
    private long downTime;
    /**
     * Starts at the clock reading when the test object is made and moves forward 20 ms per event.
     */
    private long eventTime = SystemClock.uptimeMillis();

    @Test
    public void pinchingBackAfterDraggingToAnEdgeLeavesNoBlankBesideThePicture() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragPhotoActivity.class)
                .putExtra("invoice_url", "https://img.example/inv/1.png");
        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().get();
        idle();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        PhotoView photo = (PhotoView) ((ViewPager) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // Every finger is placed around the horizontal middle of the picture.
        float x = photo.getWidth() / 2f;

        // Spread two fingers to 3x, drag the picture right as far as it goes, then pinch to 1.5x.
        pinch(photo, x, 100, 150, 450);
        // A one-finger drag 2000 px to the right, far more than any edge allows, so the picture is
        // pushed as far right as it can go.
        touch(photo, MotionEvent.ACTION_DOWN, x);
        touch(photo, MotionEvent.ACTION_MOVE, x + 50);
        touch(photo, MotionEvent.ACTION_MOVE, x + 2000);
        touch(photo, MotionEvent.ACTION_UP, x + 2000);
        pinch(photo, x, 300, 250, 125);

        assertEquals(1.5f, photo.getScaleX(), 0.01f);
        // The picture's left edge stays at the view's left edge.
        assertEquals(photo.getWidth() * 0.5f / 2, photo.getTranslationX(), 0.5f);
    }

    /** Two fingers x - h and x + h apart for each h in turn: put down at the first, moved, lifted at the last. */
    private void pinch(View view, float x, float... halves) {
        // Pointer index 1 shifted into the action's index bits, so POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float h = halves[0];
        // The first finger goes down alone at x - h and the second joins at x + h. Each later half
        // moves both fingers, the second finger lifts, and then the first.
        touch(view, MotionEvent.ACTION_DOWN, x - h);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, x - h, x + h);
        for (int i = 1; i < halves.length; i++) {
            h = halves[i];
            touch(view, MotionEvent.ACTION_MOVE, x - h, x + h);
        }
        // h still holds the last half, so both fingers lift at the final spread; with a single
        // half there are no moves between.
        touch(view, MotionEvent.ACTION_POINTER_UP | second, x - h, x + h);
        touch(view, MotionEvent.ACTION_UP, x - h);
    }

    /** One touch event with a finger at each x, all at the view's middle height. */
    private void touch(View view, int action, float... xs) {
        // Pointer ids 0, 1, … match the array indexes, the ids the pointer actions in pinch()
        // refer to.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = view.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // eventTime moves forward before a down is recorded, so a down event's down time equals
        // its own event time.
        eventTime += 20;
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = eventTime;
        }
        // The remaining arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, xs.length,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
