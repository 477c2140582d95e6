/*
 * Tests open ServiceComfirmActivity with id "102" and a row taken from the stub's processed-list
 * data, then check the completion request, the remark check, and the refused and unreachable
 * cases. Invalid remarks are rejected before any request is sent. Server refusals and a stopped
 * server both leave the screen open with a toast.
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
import com.braleren.xhm.bean.TaskOrderRes;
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

/** Marking a service task done, opened from the task list with the order id and row. */
@RunWith(RobolectricTestRunner.class)
public class ServiceComfirmActivityTest {

    private static ServiceComfirmActivity open() {
        // The row of the shipped processed-task list that the list passes on.
        TaskOrderRes.OrderBean.TaskOrderBean row = new Gson().fromJson(
                StubServer.store().get("v3.OrdersCenter/processed").getAsJsonObject().getAsJsonArray("rows").get(0),
                TaskOrderRes.OrderBean.TaskOrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceComfirmActivity.class);
        // The id extra, not the bean, is what the completion request sends as id.
        intent.putExtra("id", "102");
        intent.putExtra("bean", row);
        return Robolectric.buildActivity(ServiceComfirmActivity.class, intent).setup().get();
    }

    @Test
    public void completionIsSentWithItsRemark() {
        login(1);
        final ServiceComfirmActivity activity = open();
        ((EditText) activity.findViewById(R.id.comfirm_remark)).setText("按时完成");

        click(activity.findViewById(R.id.servicecomfirm_submit));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for the request itself and does not check whether the screen
                // closes.
                return StubServer.store().lastRequest("v1.ServiceTaskOrders/complete") != null;
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v1.ServiceTaskOrders/complete");
        assertEquals("102", sent.get("id"));
        assertEquals("按时完成", sent.get("remark"));
    }

    @Test
    public void aRemarkWithSpecialSignsIsRefused() {
        login(1);
        ServiceComfirmActivity activity = open();
        ((EditText) activity.findViewById(R.id.comfirm_remark)).setText("<done>");

        click(activity.findViewById(R.id.servicecomfirm_submit));

        // Angle brackets count as special signs; the check runs before any request, so the toast
        // is there at once.
        assertEquals("备注信息不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.ServiceTaskOrders/complete"));
    }

    @Test
    public void aRefusedCompletionShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        ServiceComfirmActivity activity = open();
        // No remark is typed here, yet the request still goes out, since the refusal toast is what
        // comes back.
        StubServer.store().refuse("v1.ServiceTaskOrders/complete", "订单尚未开始服务");
        click(activity.findViewById(R.id.servicecomfirm_submit));
        waitForToast("订单尚未开始服务");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnreachableBackEndSaysTheSubmitFailed() {
        login(1);
        ServiceComfirmActivity activity = open();
        // The server is stopped to make it unreachable and restarted in finally, so the following
        // tests still have a back end.
        StubServer.start().stop();
        try {
            click(activity.findViewById(R.id.servicecomfirm_submit));
            waitForToast("提交失败");
            assertFalse(activity.isFinishing());
        } finally {
            StubServer.start();
        }
    }
}
