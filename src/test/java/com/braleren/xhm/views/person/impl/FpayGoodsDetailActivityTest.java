/*
 * Drives the goods detail screen against the stub server in two modes. With a goods item in the
 * "data" extra, confirming sends an update. With no extra, field checks block the confirm before
 * anything is sent. setUp resets the server and logs in before each test, so each test reads only
 * the requests it caused itself.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.FpayGoodsListRes;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FpayGoodsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
    }

    @Test
    public void editsTheGoodsItemPassedIn() throws Exception {
        // The item is built from JSON with Gson, so its fields have the same shape as a list
        // entry. Its id 22 is what the update request must carry back.
        FpayGoodsListRes.DataBean.ListBean goods = new Gson().fromJson("{\"id\":\"22\",\"sku_code\":\"6900000000022\","
                + "\"goods_name\":\"Black tea\",\"price\":\"6.00\",\"img_url\":\"https://img.example/goods/22.png\"}",
                FpayGoodsListRes.DataBean.ListBean.class);
        // as FpayGoodsManageActivity opens a row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayGoodsDetailActivity.class).putExtra("data", goods);
        // setup() takes the activity through create, start and resume, so the form is already
        // filled from the extra when the name field is read.
        FpayGoodsDetailActivity activity = Robolectric.buildActivity(FpayGoodsDetailActivity.class, intent).setup().get();
        assertEquals("Black tea", ((EditText) activity.findViewById(R.id.goods_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.goods_price)).setText("6.50");
        click(activity.findViewById(R.id.confirm));

        // The update answer arrives later, so the test waits for the success toast first. Reading
        // the recorded request before that could find no request yet.
        await("updated", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6.50", StubServer.store().lastRequest("v1/store-goods/update-goods").get("price"));
        // Only the price was edited, but the id from the passed item must still go with the update
        // so the right item changes.
        assertEquals("22", StubServer.store().lastRequest("v1/store-goods/update-goods").get("id"));
    }

    @Test
    public void aNewItemNeedsBarcodeAndImage() {
        // Without a "data" extra the screen treats the form as a new item, so confirm runs the
        // add-path checks.
        FpayGoodsDetailActivity activity = Robolectric.buildActivity(FpayGoodsDetailActivity.class).setup().get();

        // With every field empty, the first check to stop the submit is the barcode one.
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入条码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.barcode)).setText("6900000000023");
        ((EditText) activity.findViewById(R.id.goods_name)).setText("Oolong tea");
        ((EditText) activity.findViewById(R.id.goods_price)).setText("7.00");
        // Barcode, name and price are now set but no image was picked, so the next check in order
        // stops the submit.
        click(activity.findViewById(R.id.confirm));
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        // Neither blocked confirm reaches the server, so no add request is recorded.
        assertNull(StubServer.store().lastRequest("v1/store-goods/add-goods"));
    }
}
