/*
 * Checks the mall host activity, which holds the tab layout and the home fragment reached as
 * sMallHomeFragment. Logged-in tests wait on texts inside that fragment's view, then read the
 * requests StubServer recorded for the home sections. The guest test leaves out logIn and checks
 * that choosing the cart tab starts LoginActivity instead of showing the cart. The other tests
 * follow a category menu entry to its goods and check the fixed parts of the store-choice row.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Supplies mall host: the home tab's sections and the log-in rule of the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeActivityTest {

    /**
     * Calls only freshServer; logging in is left to each test, so the guest case can run without
     * logIn.
     */
    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void homeTabShowsTheStoresGoods() throws Exception {
        logIn(1);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();

        // Texts from two sections are waited for before the request records are read, so both the
        // top-sale and the shop-choicest calls have been made.
        waitForText(activity.sMallHomeFragment.getView(), "Shopping bags (100)");
        waitForText(activity.sMallHomeFragment.getView(), "Mops");
        // Prices are expected with the ¥ sign and two decimals, so 39 shows as ¥39.00.
        assertTrue(texts(activity.sMallHomeFragment.getView()).contains("¥39.00"));
        assertEquals("1001", StubServer.store().lastRequest("retail/index/top-sale").get("shop_no"));
        assertEquals("1001", StubServer.store().lastRequest("retail/index/shop-choicest").get("shop_no"));
    }


    @Test
    public void aGuestOpeningTheCartOrOrdersIsSentToLogIn() throws Exception {
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);

        // Idling the main looper runs any work the selection queued, so the log-in redirect and
        // the tab reset have happened before the assertions.
        tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The cart choice is undone: tab 0 stays selected, and the cart fragment is either never
        // created or not added.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(activity.mallCartFragment != null && activity.mallCartFragment.isAdded());
    }

    @Test
    public void aMenuEntryOfTheHomeShowsItsCategoryAndOpensItsGoods() throws Exception {
        logIn(1);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        waitForText(activity.sMallHomeFragment.getView(), "Mops");
        // rowWithText finds the menu row holding Mops; its ll_layout child is the entry that is
        // checked and clicked.
        View entry = rowWithText(activity.sMallHomeFragment.getView(), "Mops").findViewById(R.id.ll_layout);

        // Mops followed by a single newline means the entry holds exactly one text, the category
        // name.
        assertEquals("Mops\n", texts(entry));
        click(entry);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallGoodsTypeSearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The entry passes its category id as a string extra: 101 for Mops, the same id the
        // category test sends as category_id.
        assertEquals("101", next.getStringExtra("searchTypeId"));
    }

    @Test
    public void theStoresChoiceRowShowsItsAllWordAndArrow() throws Exception {
        logIn(1);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        waitForText(activity.sMallHomeFragment.getView(), "Mops");
        View row = activity.sMallHomeFragment.getView().findViewById(R.id.store_goods_recyclerView);
        // The recycler's parent is the row that also holds the 全部 label and the right arrow, so
        // both are looked up from it.
        View choice = (View) row.getParent();

        assertEquals("全部", ((TextView) choice.findViewById(R.id.tv_all)).getText().toString());
        // A non-null drawable shows the arrow image was set, not only laid out.
        assertNotNull(((ImageView) choice.findViewById(R.id.arrow_right)).getDrawable());
    }
}
