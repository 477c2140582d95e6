package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplies mall order detail (order_sn, orderType): a cancelled order as the stand-in closes it. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderDetailsActivityStandInTest {

    private static MallOrderDetailsActivity open(String status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> status.contentEquals(((TextView) activity.findViewById(R.id.tv_order_status)).getText()));
        return activity;
    }

    @Test
    public void aCancelledOrderOpensClosedWithNoButtons() throws Exception {
        freshServer();
        logIn(1);
        MallOrderDetailsActivity activity = open("待付款");
        click(activity.findViewById(R.id.btn_action2));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        waitFor(() -> StubServer.store().lastRequest("retail/orders/order-cancel") != null);

        MallOrderDetailsActivity closed = open("已关闭");
        assertFalse(closed.findViewById(R.id.btn_action1).isShown());
        assertFalse(closed.findViewById(R.id.btn_action2).isShown());
    }
}
