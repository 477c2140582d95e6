/*
 * Tests TaskOrderComfirmActivity, which shows a task order passed in the "bean" extra and sends
 * v3.ServiceTaskOrders/accomplish with the order's id and the typed remark when submit is tapped.
 * On success it finishes with RESULT_OK for the screen that opened it. The tests cover a
 * successful submit, a remark rejected on the device before any request, a refusal from the back
 * end and a stopped stub server. Each test logs in first, and open() needs the stub's
 * processed-task reply to build the bean.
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

/** Confirming a task order done, opened from the task list with the row as "bean". */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderComfirmActivityTest {

    /**
     * open() turns the first row of the stub's processed-task reply into the bean with Gson, so it
     * matches what the list passes on; its order number T20261128002 and id 102 are checked later.
     */
    private static TaskOrderComfirmActivity open() {
        // The row of the shipped processed-task list that the list passes on.
        TaskOrderRes.OrderBean.TaskOrderBean row = new Gson().fromJson(
                StubServer.store().get("v3.OrdersCenter/processed").getAsJsonObject().getAsJsonArray("rows").get(0),
                TaskOrderRes.OrderBean.TaskOrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskOrderComfirmActivity.class);
        intent.putExtra("bean", row);
        return Robolectric.buildActivity(TaskOrderComfirmActivity.class, intent).setup().get();
    }

    @Test
    public void remarkIsSentAndTheListIsToldTheTaskIsDone() {
        login(1);
        final TaskOrderComfirmActivity activity = open();
        // The order number is shown straight after setup, with no request needed.
        assertEquals("T20261128002", ((TextView) activity.findViewById(R.id.order_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.comfirm_remark)).setText("已完成维修");

        click(activity.findViewById(R.id.servicecomfirm_submit));

        // Finishing is the sign that the accomplish request succeeded; the request and result code
        // are checked only after it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v3.ServiceTaskOrders/accomplish");
        assertEquals("102", sent.get("id"));
        assertEquals("已完成维修", sent.get("remark"));
        // The result code the caller receives, telling it the task was done.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void remarkWithSpecialCharactersIsRefused() {
        login(1);
        TaskOrderComfirmActivity activity = open();
        ((EditText) activity.findViewById(R.id.comfirm_remark)).setText("done :)");
        // The ":)" in the remark fails the remark check. The toast is read straight after the
        // click without waiting, and no accomplish request is recorded.
        click(activity.findViewById(R.id.servicecomfirm_submit));
        assertEquals("备注信息不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceTaskOrders/accomplish"));
    }

    @Test
    public void aRefusedConfirmationShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        TaskOrderComfirmActivity activity = open();
        // Setting the refusal after opening still works because the request is only sent on
        // submit.
        StubServer.store().refuse("v3.ServiceTaskOrders/accomplish", "订单状态已变更");
        click(activity.findViewById(R.id.servicecomfirm_submit));
        waitForToast("订单状态已变更");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnreachableBackEndSaysTheSubmitFailed() {
        login(1);
        TaskOrderComfirmActivity activity = open();
        // start() yields the server, which is stopped so the submit fails to connect; the finally
        // block starts it again so later tests have a back end.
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
