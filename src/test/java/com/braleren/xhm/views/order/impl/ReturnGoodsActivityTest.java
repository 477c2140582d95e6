/*
 * Tests open ReturnGoodsActivity through open(), which passes id "4011" and a suborder bean with
 * number 2 and refund_num "0". They check the count buttons, the reason checks, the refund
 * request, and how a refusal and a stopped server are handled. From these tests, the count starts
 * at 1, can rise to 2, and refuses to go below 1 or above 2. Any rejected input shows a toast and
 * sends no refund request.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Asking to return goods of a suborder (opened from its detail with the suborder as "bean"). */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {

    private static ReturnGoodsActivity open() {
        // The bean is parsed by Gson from JSON, so its fields are set without calling its setters.
        GoodsOrderDetailRes.OrderDetailBean bean = new Gson().fromJson("{\"id\":\"4011\",\"sn\":\"G20261130001-1\","
                + "\"goods_name\":\"Receipt paper\",\"number\":2,\"refund_num\":\"0\",\"retail_price\":\"44.00\",\"amount\":\"88.00\"}",
                GoodsOrderDetailRes.OrderDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsActivity.class);
        intent.putExtra("id", "4011");
        intent.putExtra("bean", bean);
        return Robolectric.buildActivity(ReturnGoodsActivity.class, intent).setup().get();
    }

    @Test
    public void returnOfTwoIsSentWithItsReason() {
        login(1);
        final ReturnGoodsActivity activity = open();
        assertEquals("Receipt paper", ((TextView) activity.findViewById(R.id.return_goodsname)).getText().toString());
        // One tap raises the count from 1 to 2, which is the refund_num sent.
        click(activity.findViewById(R.id.return_add));
        ((EditText) activity.findViewById(R.id.return_reason)).setText("包装破损");

        click(activity.findViewById(R.id.return_comfirm));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v1.GoodsOrder/doRefund");
        assertEquals("2", sent.get("refund_num"));
        // The screen sends refund_type "1" along with the count and the reason.
        assertEquals("1", sent.get("refund_type"));
        assertEquals("包装破损", sent.get("apply_remark"));
        // RESULT_OK is set so the opening screen can tell that a return was filed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void countLimitsAndAMissingOrBadReasonAreRefused() {
        login(1);
        ReturnGoodsActivity activity = open();
        // Reducing from the starting count of 1 would go below the minimum, so it is refused.
        click(activity.findViewById(R.id.return_reduce));
        assertEquals("退货数量不能少于1", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.return_add));
        // The first add reaches 2; the second would exceed what can be returned.
        click(activity.findViewById(R.id.return_add));
        assertEquals("退货数量不能大于可退总量", ShadowToast.getTextOfLatestToast());

        // The count is valid, so the missing reason is the next check to fail.
        click(activity.findViewById(R.id.return_comfirm));
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.return_reason)).setText("bad!");
        click(activity.findViewById(R.id.return_comfirm));
        assertEquals("退货原因不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the server.
        assertNull(StubServer.store().lastRequest("v1.GoodsOrder/doRefund"));
    }

    @Test
    public void aRefusedReturnShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        ReturnGoodsActivity activity = open();
        // Opening the screen sends no refund, so registering the refusal after open still catches
        // the confirm.
        StubServer.store().refuse("v1.GoodsOrder/doRefund", "已超过退货期限");
        ((EditText) activity.findViewById(R.id.return_reason)).setText("包装破损");
        click(activity.findViewById(R.id.return_comfirm));
        waitForToast("已超过退货期限");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnreachableBackEndSaysTheReturnFailed() {
        login(1);
        ReturnGoodsActivity activity = open();
        ((EditText) activity.findViewById(R.id.return_reason)).setText("包装破损");
        // start returns the running server, which is stopped to make the back end unreachable. The
        // finally block restarts it so later tests have a server.
        StubServer.start().stop();
        try {
            click(activity.findViewById(R.id.return_comfirm));
            waitForToast("提交失败");
            assertFalse(activity.isFinishing());
        } finally {
            StubServer.start();
        }
    }
}
