/*
 * Tests FpayGoodsManageActivity in management mode, opened without extras, and in picking mode,
 * opened with from set to detail. setUp logs in, builds the management screen and waits for the
 * Black tea row, so each management test starts from the listed goods. Searches set search_et and
 * fire the IME search action, which queries get-goods-list again with the text as condition. In
 * picking mode a new search also drops the earlier pick and hides the confirm bar.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.FpayGoodsListRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Management mode, as the Mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class FpayGoodsManageActivityTest {

    private FpayGoodsManageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
        activity = Robolectric.buildActivity(FpayGoodsManageActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // The Black tea row appearing means the goods list request has been answered and bound.
        await("goods", () -> row(list, "Black tea") != null);
    }

    @Test
    public void deletesAGoodsItem() throws Exception {
        click(row(list, "Green tea").findViewById(R.id.delete));

        // The row leaves the list after the delete request for its id, 21, is answered with
        // success.
        await("row removed", () -> row(list, "Green tea") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("21", StubServer.store().lastRequest("v1/store-goods/delete-goods").get("id"));
    }

    @Test
    public void searchKeepsTheGoodsThatHoldTheText() throws Exception {
        EditText search = activity.findViewById(R.id.search_et);
        // Searching by this barcode keeps Black tea and drops Green tea. The text goes out as the
        // condition exactly as typed.
        search.setText("6900000000022");
        // onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("searched", () -> row(list, "Black tea") != null);

        assertEquals("6900000000022", StubServer.store().lastRequest("v1/store-goods/get-goods-list").get("condition"));
        assertNull(row(list, "Green tea"));
        search.setText("coffee");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A text that no goods match empties the list and shows the empty view reading 暂无商品.
        await("nothing found", () -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertTrue(withText(activity.findViewById(R.id.empty), "暂无商品").isShown());
    }

    @Test
    public void aRowOpensItsDetailAndAddOpensAnEmptyOne() {
        // Tapping a row's layout opens FpayGoodsDetailActivity with the row's bean as the data
        // extra, here id 22.
        click(row(list, "Black tea").findViewById(R.id.layout));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(FpayGoodsDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("22", ((FpayGoodsListRes.DataBean.ListBean) edit.getSerializableExtra("data")).getId());

        // The add button opens the same detail screen with no data extra, so it starts empty.
        click(activity.findViewById(R.id.add_btn));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(FpayGoodsDetailActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getSerializableExtra("data"));
    }

    @Test
    public void aSearchInPickingModeDropsThePickedRowAndItsConfirm() throws Exception {
        // picking mode, as the fast-pay order screens open it
        FpayGoodsManageActivity picker = Robolectric.buildActivity(FpayGoodsManageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FpayGoodsManageActivity.class).putExtra("from", "detail")).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        await("goods", () -> row(rows, "Black tea") != null);
        click(row(rows, "Black tea").findViewById(R.id.layout));
        // Picking a row shows the bottom confirm bar.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bottom_layout).getVisibility());

        EditText search = picker.findViewById(R.id.search_et);
        search.setText("Green");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("searched", () -> row(rows, "Green tea") != null);
        // After the search the bar is hidden again, so the earlier pick cannot be confirmed from a
        // list that no longer shows it.
        assertEquals(View.GONE, picker.findViewById(R.id.bottom_layout).getVisibility());
        click(row(rows, "Green tea").findViewById(R.id.layout));
        click(picker.findViewById(R.id.confirm));
        // Confirm returns the newly picked row's barcode in the result intent, here Green tea's.
        assertEquals("6900000000021", shadowOf(picker).getResultIntent().getStringExtra("barcode"));
    }
}
