package com.braleren.xhm.views.order;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.impl.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The supplier's fit-up orders list of the Work tab: a listed order's detail as the stand-in answers it. */
@RunWith(RobolectricTestRunner.class)
public class FitupOrderFragmentStandInTest {

    @Test
    public void theListedOrderOpensItsOwnDetail() {
        login(6);
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        AppCompatActivity list = host(fragment);
        waitForText(fragment.getView(), "E20261130001");
        RecyclerView rows = fragment.getView().findViewById(R.id.goods_order_recyclerview);
        click(OrderTestSupport.rowShowing(rows, "E20261130001").findViewById(R.id.item_goodsorder_rootview));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitForText(detail.getWindow().getDecorView(), "E20261130001");
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
    }
}
