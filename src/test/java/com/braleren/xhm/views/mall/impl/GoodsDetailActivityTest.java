package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Old mall goods detail, opened from the mall home with goodsId. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    private static GoodsDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "31");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "Floor cleaner".contentEquals(activity.goodsName.getText()));
        return activity;
    }

    @Test
    public void showsTheGoodsAndCollectsIt() throws Exception {
        logIn(1);
        GoodsDetailActivity activity = open();
        assertEquals("31", StubServer.store().lastRequest("v1.Goods/goodsDetails").get("id"));

        click(activity.findViewById(R.id.goodsdetail_collect));

        waitFor(() -> "已收藏".contentEquals(activity.goodsdetailCollect.getText()));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("31", StubServer.store().lastRequest("v1.Collection/collectionGoods").get("goods_id"));
    }

    @Test
    public void aGuestAddingToTheCartIsSentToLogIn() throws Exception {
        GoodsDetailActivity activity = open();

        click(activity.findViewById(R.id.goodsdetail_add_shopcart));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("goods", next.getStringExtra("from"));
    }
}
