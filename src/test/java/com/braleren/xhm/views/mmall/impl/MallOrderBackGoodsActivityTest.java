/*
 * Robolectric tests fill in and submit MallOrderBackGoodsActivity, the refund request screen, with
 * the stub server reset and user 1 logged in before each test. open() builds the screen from a
 * Gson-parsed MallOrderBackBean that holds one goods line. The picture test reaches the screen
 * through a shipped order's row on the orders tab. A submission needs the goods ticked and a
 * reason typed, and the tests check the refund-apply request, the toasts and whether the screen
 * finishes.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

/** Refund request of a supplies mall order, opened from an order row with backInfo, order_sn, store, isBackMoney. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderBackGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    private static MallOrderBackGoodsActivity open() {
        // One goods line, SKU 501-1 with max_refund_number and currentBackNum both 2, so its
        // refund is sent as 501-1:2, the SKU code, a colon and the count.
        MallOrderBackBean back = new Gson().fromJson("{\"goods\":[{\"sku_code\":\"501-1\",\"goods_name\":\"Mop set\","
                + "\"goods_price\":\"39\",\"max_refund_number\":2,\"currentBackNum\":2}]}", MallOrderBackBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderBackGoodsActivity.class)
                .putExtra("backInfo", back).putExtra("order_sn", "M100").putExtra("store", "East store")
                .putExtra("isBackMoney", true);
        MallOrderBackGoodsActivity activity = Robolectric.buildActivity(MallOrderBackGoodsActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup before the test taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theChosenGoodsAndReasonAreSentAsARefund() throws Exception {
        MallOrderBackGoodsActivity activity = open();
        // Ticking iv_store_select selects the goods; without it submit is refused, as
        // noGoodsOrNoReasonIsRefused checks.
        click(activity.findViewById(R.id.iv_store_select));
        ((EditText) activity.findViewById(R.id.et_bz)).setText("Broken handle");

        click(activity.findViewById(R.id.tv_submit));

        // The screen finishes on success, so the wait ends there and the success toast is the
        // latest one.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/refund-apply");
        assertEquals("M100", sent.get("order_sn"));
        // refund_type 1 goes with the isBackMoney extra set to true in open().
        assertEquals("1", sent.get("refund_type"));
        assertEquals("501-1:2", sent.get("refund_goods"));
        assertEquals("Broken handle", sent.get("refund_reason"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void twoPicturesOfAReturnFiledFromTheListAreSentEachUnderItsOwnAddress() throws Exception {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity orders = Robolectric.buildActivity(MallHomeActivity.class, tab).setup().get();
        View list = orders.findViewById(R.id.order_recycler);
        waitForText(list, "Mop set");
        click(rowWithText(orders.findViewById(R.id.menu_recycler), "已发货"));
        // Picking the shipped-state menu row must both send status 3 and lay out a shipped row
        // before its button is tapped.
        waitFor(() -> "3".equals(StubServer.store().lastRequest("retail/orders/search").get("status")) && texts(laidOut(list)).contains("已发货"));
        click(rowWithText(list, "已发货").findViewById(R.id.btn_action9)); // M105's 退货
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        MallOrderBackGoodsActivity activity = Robolectric.buildActivity(MallOrderBackGoodsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        click(activity.findViewById(R.id.iv_store_select));
        ((EditText) activity.findViewById(R.id.et_bz)).setText("Torn bags");
        BaseQuickAdapter pictures = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Calls the picture adapter's click listener for position 0 directly; the activity it
        // starts is answered at once with RESULT_OK and two temp file paths under result.
        pictures.getOnItemClickListener().onItemClick(pictures, null, 0);
        File one = File.createTempFile("torn", ".jpg"), two = File.createTempFile("torn", ".jpg");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(one.getPath(), two.getPath()))));

        click(activity.findViewById(R.id.tv_submit));

        waitFor(activity::isFinishing);
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/refund-apply");
        assertEquals("M105", sent.get("order_sn"));
        // Each picture comes back as an address ending in its own file name, and the two are
        // joined with a comma in pick order.
        assertEquals("https://img.example/upload/" + one.getName() + ",https://img.example/upload/" + two.getName(), sent.get("refund_picture"));
    }

    @Test
    public void noGoodsOrNoReasonIsRefused() throws Exception {
        MallOrderBackGoodsActivity activity = open();

        click(activity.findViewById(R.id.tv_submit));
        // Nothing ticked: the first refusal names the goods.
        assertEquals("请选择需要退单的商品", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.iv_store_select));
        click(activity.findViewById(R.id.tv_submit));
        // Ticked but no reason: the second refusal, and still no request is sent and the screen
        // does not finish.
        assertEquals("请输入退单的原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("retail/orders/refund-apply"));
        assertTrue(!activity.isFinishing());
    }
}
