/*
 * Opens the mall home and selects tab 1, where the category fragment sits. It waits until the
 * sub-category "Mops" shows and then taps it in the right-hand list. The intent that starts must
 * carry that category's name and id to the category result screen.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sub-categories of the supplies mall's category tab (MallTypeChildFragment): a tap opens that category's goods. */
@RunWith(RobolectricTestRunner.class)
public class MallTypeChildFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void aTappedSubCategoryOpensItsGoods() throws Exception {
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The fragment's view exists only after the tab switch has run, so the null check comes
        // before reading texts, avoiding a null view.
        waitFor(() -> activity.mallTypeFragment.getView() != null && texts(activity.mallTypeFragment.getView()).contains("Mops"));
        View right = activity.mallTypeFragment.getView().findViewById(R.id.recycler_right);

        click(rowWithText(right, "Mops"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallGoodsTypeSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mops", next.getStringExtra("searchTypeName"));
        // 101 is the id the stub gives Mops, the same id that MallSearchActivityTest passes as
        // searchTypeId.
        assertEquals("101", next.getStringExtra("searchTypeId"));
    }
}
