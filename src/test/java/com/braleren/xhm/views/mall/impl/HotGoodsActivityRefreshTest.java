/*
 * Checks HotGoodsActivity's paging through its XRefreshView on the hotProducts path. The stub
 * answers every call with a total of 25 and one row. Load-more therefore walks pages 2 and 3 and
 * turns pulling off after page 3. A refresh against a new one-row answer then returns to page 1
 * with a single row. await() polls the row count and the last request, nudging load-more on each
 * pass when asked to.
 */
package com.braleren.xhm.views.mall.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

/** The hot-goods screen's XRefreshView handing its listener onLoadMore (pages 2 and 3, then no more) and onRefresh (page 1 again). */
@RunWith(RobolectricTestRunner.class)
public class HotGoodsActivityRefreshTest {

    /**
     * The stub path used for every page request.
     */
    private static final String PATH = "v3.Goods/hotProducts";

    @Before
    public void setUp() {
        // Unlike the other mall tests, this one starts and resets the stub server directly.
        StubServer.start();
        StubServer.store().reset();
        // 25 goods in all: three pages of ten, one row served per call.
        StubServer.store().put(PATH, "{\"total\":25,\"rows\":[{\"id\":\"31\",\"goods_name\":\"Floor cleaner\","
                + "\"goods_img\":\"[]\",\"discounted_price\":\"25.00\",\"market_price\":\"30.00\",\"allsales\":\"12\"}]}");
    }

    /** Polls until the list holds the rows and the last request asked for the page; load-more is asked for on the way if wanted. */
    private static void await(XRefreshView refresh, RecyclerView list, int rows, String page, boolean loadMore)
            throws InterruptedException {
        // At most 250 passes of 20 ms each, about five seconds. If the state never arrives, the
        // loop simply ends and the caller's asserts fail.
        for (int i = 0; i < 250; i++) {
            Map<String, String> sent = StubServer.store().lastRequest(PATH);
            if (rows(list) == rows && sent != null && page.equals(sent.get("page"))) return;
            // Asks the view for the next page on each pass until the wanted page has been
            // requested.
            if (loadMore) refresh.notifyLoadMore();
            Thread.sleep(20);
            // Idling the main looper delivers the posted answers to the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int rows(RecyclerView list) {
        return ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount();
    }

    @Test
    public void loadMoreFetchesThePagesInTurnAndRefreshStartsAgainFromPageOne() throws Exception {
        HotGoodsActivity activity = Robolectric.buildActivity(HotGoodsActivity.class).setup().get();
        XRefreshView refresh = activity.findViewById(R.id.goodslist_xrefreshview);
        RecyclerView list = activity.findViewById(R.id.goodslist_recyclerview);

        // Three pages of one row each give 3 rows once page 3 has been asked for.
        await(refresh, list, 3, "3", true);
        assertEquals("3", StubServer.store().lastRequest(PATH).get("page"));
        assertEquals(3, rows(list));
        // A total of 25 at ten per page is three pages, so once page 3 is loaded pull-to-load is
        // switched off.
        assertFalse(refresh.getPullLoadEnable());

        // A total of 1 means there is only one page.
        StubServer.store().put(PATH, "{\"total\":1,\"rows\":[{\"id\":\"32\",\"goods_name\":\"Mop\","
                + "\"goods_img\":\"[]\",\"discounted_price\":\"9.00\",\"market_price\":\"10.00\",\"allsales\":\"3\"}]}");
        // startRefresh fetches from page 1 again and replaces the three rows.
        refresh.startRefresh();
        // With loadMore false there is no nudging, so the page-1 request stays the last one
        // recorded.
        await(refresh, list, 1, "1", false);
        assertEquals("1", StubServer.store().lastRequest(PATH).get("page"));
        assertEquals(1, rows(list));
    }
}
