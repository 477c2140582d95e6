/*
 * Opens GoodsDetailActivity for goods 31 and checks its detail tab. The tab must load the goods'
 * HTML into detail_web, while the procedure and precaution web views stay gone.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail tab of the old mall goods detail (GoodsDetailActivity opened with goodsId). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void theDetailTabShowsTheGoodsTextAndHidesTheEmptyParts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "31");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();

        // The tab's views appear only after its fragment is created, so detail_web is polled for.
        waitFor(() -> activity.findViewById(R.id.detail_web) != null);
        WebView detail = activity.findViewById(R.id.detail_web);
        // ShadowWebView records the last loadDataWithBaseURL call, and its data must equal the
        // stub's description exactly.
        assertEquals("<p>5 L, for stone and tile floors.</p>", shadowOf(detail).getLastLoadDataWithBaseURL().data);
        // GONE here means these parts had nothing to show for this goods.
        assertEquals(View.GONE, activity.findViewById(R.id.procedure_web).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.precaution_web).getVisibility());
    }
}
