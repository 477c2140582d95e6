/*
 * Hosts a PhotoFragment made from an image address and checks that one tap on the small photo
 * makes the large photo view visible.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A photo that enlarges when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    @Test
    public void tappingTheSmallPhotoShowsTheLargeOne() {
        login(1);
        PhotoFragment fragment = PhotoFragment.newInstance("https://img.example/goods/paper.png");
        host(fragment);

        // The tap alone must switch big_photo to VISIBLE; the test does not wait for an image to
        // load.
        click(fragment.getView().findViewById(R.id.small_photo));

        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.big_photo).getVisibility());
    }
}
