/*
 * Builds the about screen through its full lifecycle and checks that its top bar title, back icon
 * and version label come out of the resources. It then measures, lays out and draws the whole
 * window into an off-screen bitmap, so a resource that fails only when drawn surfaces as an
 * exception.
 */
package com.braleren.xhm.views.person.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared resources (strings, colours, drawables and mipmaps) rendering on the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityResourcesTest {

    @Test
    public void aboutScreenShowsItsStringsAndArtAndDraws() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TopNaviBar bar = activity.findViewById(R.id.about_topnavibar);

        // The bar's second child is read as the title and its first as the icon, so reordering the
        // bar's children breaks these casts.
        assertEquals(activity.getString(R.string.about_us), ((TextView) bar.getChildAt(1)).getText().toString());
        assertNotNull(((ImageView) bar.getChildAt(0)).getDrawable());
        assertTrue(((TextView) activity.findViewById(R.id.about_version)).getText().toString().startsWith("小红茂 V"));

        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs force a full measure and layout, so the height check below
        // reads a laid-out size rather than zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        assertTrue(bar.getHeight() > 0);
    }
}
