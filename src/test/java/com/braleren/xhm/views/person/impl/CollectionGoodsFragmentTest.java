/*
 * Drives the goods tab of the collection screen against StubServer. Each test resets the server's
 * data, logs in a type-2 user, opens the screen and switches to the goods tab, then waits until
 * the collected goods list shows its Receipt paper row. The tests then either delete through edit
 * mode or try to delete with nothing selected. Results are judged from the last request StubServer
 * recorded for the cancel path, or from the latest toast.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.selectAllAfterTheTopBarsEdit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The goods tab of CollectionActivity. */
@RunWith(RobolectricTestRunner.class)
public class CollectionGoodsFragmentTest {

    /**
     * All three are set again in setUp before each test. list is looked up only after the wait,
     * because the goods recycler view is not in the tab until its page has loaded.
     */
    private CollectionActivity activity;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Resets the stub data, the stored users and the static user first, so that logIn and the
        // screen's first requests start from known data.
        freshServer();
        logIn(2);
        activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        click(activity.findViewById(R.id.collection_commodity));
        tab = activity.findViewById(R.id.collection_fl);
        // The condition checks for the recycler view before asking for a row. row lays the list
        // out and would throw on null. Each poll also idles the main looper, which lets the goods
        // answer bind.
        await("collected goods", () -> tab.findViewById(R.id.collection_commodity_recyclerview) != null
                && row(tab.findViewById(R.id.collection_commodity_recyclerview), "Receipt paper") != null);
        list = tab.findViewById(R.id.collection_commodity_recyclerview);
    }

    /** The top bar's 编辑 (the tab's own 编辑 is not shown beside it) shows 全选, which selects every row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deletesTheSelectedGoods() throws Exception {
        selectAllAfterTheTopBarsEdit(activity, tab);
        // This call is made only for the layout pass it performs on the list; its result is not
        // used.
        row(list, "Receipt paper");
        click(tab.findViewById(R.id.collection_delete));

        // The empty view becomes visible only after the tab reloads with no goods left. goods_ids
        // must then carry exactly the selected row's id.
        await("list emptied", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("31", StubServer.store().lastRequest("v1.Collection/cancelGoodsCollection").get("goods_ids"));
    }

    @Test
    public void deleteWithNothingSelectedIsRefused() {
        // Edit mode with no box ticked leaves the selection empty. Delete must then show the 请选择物资
        // toast and record no cancel request.
        click(activity.findViewById(R.id.collection_edit));
        click(tab.findViewById(R.id.collection_delete));

        assertEquals("请选择物资", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.Collection/cancelGoodsCollection"));
    }

    @Test
    public void theCategorySelectorWithoutCategoriesOpensNothing() throws Exception {
        // The category path is refused before the tabs are switched away and back. This gives the
        // goods tab a fresh load that meets the refusal, which the toast wait confirms.
        StubServer.store().refuse("v1.GoodsCategory/primaryGoods", "获取分类失败");
        click(activity.findViewById(R.id.collection_service));
        click(activity.findViewById(R.id.collection_commodity));
        View goods = activity.findViewById(R.id.collection_fl);
        await("the refused categories", () -> "获取分类失败".equals(ShadowToast.getTextOfLatestToast()));
        // With no categories loaded, tapping the selector must lead to no cancel request. Nothing
        // else is checked here.
        click(goods.findViewById(R.id.collection_select));

        assertNull(StubServer.store().lastRequest("v1.Collection/cancelGoodsCollection"));
    }
}
