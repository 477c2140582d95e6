package com.braleren.xhm.views.buy.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

/** Self-service purchase orders, from the home tab's menu: the first page, then orders pushed live. */
@RunWith(RobolectricTestRunner.class)
public class BuyInfoActivityTest {

    @Test
    public void listsTodaysOrdersAndAddsPushedOnes() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();

        Map<String, String> sent = awaitRequest("buy/order/search");
        assertEquals("1", sent.get("page"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 1));

        assertTrue(idleUntil(() -> StubServer.start().webSocketClients() > 0));
        StubServer.start().push("{\"type\":\"order\",\"data\":{\"order\":{\"order_sn\":\"B2\",\"paid_total\":\"9.00\",\"payments\":[],\"goods\":[]}}}");

        assertTrue(idleUntil(() -> adapter.getData().size() == 2));
    }

    @Test
    public void refusedListShowsTheMessageAndTheRetryState() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("buy/order/search", "Orders unavailable");
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();

        assertTrue(idleUntil(() -> "Orders unavailable".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_fail) != null && activity.findViewById(R.id.tv_fail).isShown()));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void aTappedRowOpensAndClosesItsDetails() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown());

        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown()));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(idleUntil(() -> !list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_no).isShown()));
    }
}
