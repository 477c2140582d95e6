/*
 * Builds ReplaceGoodsActivity from an intent carrying a suborder id and a suborder bean parsed by
 * Gson from inline JSON. Each test enters a reason, submits, and checks the doRefund request the
 * stub server records. The tests cover a request that succeeds and finishes the screen, a reason
 * refused locally before any request, and a server refusal that is toasted while the screen stays
 * open.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Asking to replace goods of a suborder (opened from its detail with the suborder as "bean"). */
@RunWith(RobolectricTestRunner.class)
public class ReplaceGoodsActivityTest {

    /**
     * The bean is parsed from JSON rather than built with setters. It holds quantity 2 with none
     * refunded, at 44.00 each and 88.00 in all, and its id matches the 4011 passed as the id
     * extra.
     */
    private static ReplaceGoodsActivity open() {
        GoodsOrderDetailRes.OrderDetailBean bean = new Gson().fromJson("{\"id\":\"4011\",\"sn\":\"G20261130001-1\","
                + "\"goods_name\":\"Receipt paper\",\"number\":2,\"refund_num\":\"0\",\"retail_price\":\"44.00\",\"amount\":\"88.00\"}",
                GoodsOrderDetailRes.OrderDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceGoodsActivity.class);
        intent.putExtra("id", "4011");
        intent.putExtra("bean", bean);
        return Robolectric.buildActivity(ReplaceGoodsActivity.class, intent).setup().get();
    }

    @Test
    public void replacementIsSentAsRefundTypeTwo() {
        login(1);
        final ReplaceGoodsActivity activity = open();
        ((EditText) activity.findViewById(R.id.replace_reason)).setText("尺寸不对");

        click(activity.findViewById(R.id.replace_comfirm));

        // The screen finishes only after the stub server answers, so the test polls for finishing
        // before reading the request.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v1.GoodsOrder/doRefund");
        // A replacement goes out as refund_type "2". Because the test sets no count, one unit is
        // asked for.
        assertEquals("2", sent.get("refund_type"));
        assertEquals("1", sent.get("refund_num"));
    }

    @Test
    public void reasonWithSpecialCharactersIsRefused() {
        login(1);
        ReplaceGoodsActivity activity = open();
        ((EditText) activity.findViewById(R.id.replace_reason)).setText("wrong size!");
        click(activity.findViewById(R.id.replace_comfirm));
        // The reason is checked before any request is made, so the toast can be read at once and
        // no doRefund request is recorded.
        assertEquals("换货原因不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.GoodsOrder/doRefund"));
    }

    @Test
    public void aRefusedReplacementShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        ReplaceGoodsActivity activity = open();
        // The refusal is set after the screen is built; only the submit call is refused.
        StubServer.store().refuse("v1.GoodsOrder/doRefund", "已超过换货期限");
        ((EditText) activity.findViewById(R.id.replace_reason)).setText("尺寸不对");
        click(activity.findViewById(R.id.replace_comfirm));
        waitForToast("已超过换货期限");
        // After a refusal the screen stays open so the user can retry.
        assertFalse(activity.isFinishing());
    }
}
