/*
 * Robolectric tests open MallHomeActivity, select its second tab, and read MallTypeFragment's view
 * through the activity's mallTypeFragment field once the stub server's categories are drawn. One
 * test checks that tapping a category on the left replaces the sub-categories shown. The other
 * checks that picking a store makes the next category request carry that store's shop_no. The
 * store round trip is simulated: StoreListActivity is built from the intent the fragment started,
 * and its result is passed back to the home activity.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The category tab of the supplies mall: MallTypeFragment lists the categories, MallTypeChildFragment the chosen one's sub-categories. */
@RunWith(RobolectricTestRunner.class)
public class MallTypeFragmentTest {

    @Before
    public void setUp() {
        // Only the server is reset here; just the store test logs in.
        freshServer();
    }

    @Test
    public void theFirstCategoryShowsItsSubCategoriesAndATappedOneShowsItsOwn() throws Exception {
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The fragment's view exists only once the tab has been shown, hence the null check before
        // its text is read. Both the first category and one of its sub-categories must appear.
        waitFor(() -> activity.mallTypeFragment.getView() != null
                && texts(activity.mallTypeFragment.getView()).contains("Floor care")
                && texts(activity.mallTypeFragment.getView()).contains("Mops"));
        View page = activity.mallTypeFragment.getView();

        // Categories are listed in recycler_left; tapping one reloads the sub-categories on the
        // same page.
        click(rowWithText(page.findViewById(R.id.recycler_left), "Packaging"));

        waitFor(() -> texts(page).contains("Bags and boxes") && texts(page).contains("Bags"));
        // The first category's sub-category is gone, so the right side is replaced rather than
        // appended to.
        assertFalse(texts(page).contains("Floor care"));
    }

    @Test
    public void aStorePickedInTheStoreListAsksForItsOwnCategories() throws Exception {
        logIn(1);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> activity.mallTypeFragment.getView() != null
                && texts(activity.mallTypeFragment.getView()).contains("Floor care"));
        View page = activity.mallTypeFragment.getView();

        click(page.findViewById(R.id.view_store));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The store list is built from the exact intent the fragment started, so its result goes
        // back to that request.
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, opened).setup().get();
        ListView list = stores.findViewById(R.id.storelist_listview);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0); // North, werks 1002
        // The result code and intent that StoreListActivity set on the item click are delivered to
        // the home activity, which is how the fragment learns the chosen store.
        shadowOf(activity).receiveResult(opened, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());

        // The category request is waited for by its shop_no, because an earlier request for the
        // first store may already be recorded.
        waitFor(() -> "1002".equals(StubServer.store().lastRequest("common/retail-category").get("shop_no")));
        assertEquals("North", ((TextView) page.findViewById(R.id.tv_store_name)).getText().toString());
    }
}
