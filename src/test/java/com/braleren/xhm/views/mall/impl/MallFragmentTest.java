/*
 * Builds MallActivity, takes the MallFragment it places in R.id.mall_content, and waits until the
 * stub's categories and hot goods both appear in the view tree. The first test taps the second
 * category row and checks that the GoodsListActivity Intent carries that category's name and id.
 * The second test replaces the category list with a single entry to check that the screen still
 * shows it by its own name.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.xhm.impl.MallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The old goods mall home (MallFragment in MallActivity): categories and hot goods, a category opens its list. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void showsCategoriesAndHotGoodsAndOpensACategory() throws Exception {
        MallActivity activity = Robolectric.buildActivity(MallActivity.class, new Intent()).setup().get();
        MallFragment fragment = (MallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mall_content);
        View root = activity.findViewById(android.R.id.content);

        waitFor(() -> texts(root).contains("Stationery") && texts(root).contains("Floor cleaner"));
        // Child index 1 is the second category row on screen, which the assertions below show is
        // Stationery with id 2.
        fragment.categoryMallRecycler.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Stationery", next.getStringExtra("categoryName"));
        // The category id is passed on as a string, even though the stub's JSON gives it as a
        // number.
        assertEquals("2", next.getStringExtra("categoryId"));
    }

    @Test
    public void aSingleCategoryShowsItsOwnName() throws Exception {
        // put makes primaryGoods answer with this single category, given a numeric id.
        StubServer.store().put("v1.GoodsCategory/primaryGoods", "[{\"id\": 2, \"name\": \"Stationery\"}]");
        MallActivity activity = Robolectric.buildActivity(MallActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);

        waitFor(() -> texts(root).contains("Stationery") && texts(root).contains("Floor cleaner"));
    }
}
