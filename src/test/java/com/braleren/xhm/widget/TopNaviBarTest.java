/*
 * Drives TopNaviBar through HotGoodsActivity, which fills in its title and button actions. The
 * bar's children are reached by index: 1 must hold the title, 2 must start ShoppingCartActivity
 * and 0 must finish the screen. Any change to the bar's child order breaks these lookups.
 */
package com.braleren.xhm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.mall.impl.HotGoodsActivity;
import com.braleren.xhm.views.mall.impl.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** TopNaviBar's title, back and right-button clicks, through the hot-goods screen that sets them. */
@RunWith(RobolectricTestRunner.class)
public class TopNaviBarTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    @Test
    public void rightButtonOpensTheCartAndBackButtonClosesTheScreen() {
        HotGoodsActivity activity = Robolectric.buildActivity(HotGoodsActivity.class).setup().get();
        TopNaviBar bar = activity.findViewById(R.id.goodslist_topbar);

        assertEquals("热销物资", ((TextView) bar.getChildAt(1)).getText().toString());

        bar.getChildAt(2).performClick();
        // Robolectric records started activities instead of launching them, so this returns the
        // intent the right button sent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), opened.getComponent().getClassName());

        bar.getChildAt(0).performClick();
        // The back child finishes the activity rather than starting another, so isFinishing is the
        // only trace to check.
        assertTrue(activity.isFinishing());
    }
}
