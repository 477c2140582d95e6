/*
 * Checks that ReceiptOperateActivity, started with a receipt bean in its data extra, looks up the
 * receipt's shop on the stub server using the receipt's shop number.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A scanned receipt, as the scanners open it with its data. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptOperateActivityTest {

    @Test
    public void looksUpTheReceiptsShop() throws Exception {
        freshBackEnd();
        logIn(1);
        // The receipt is parsed from JSON by Gson. It has shop number 1001, an empty sale list,
        // createTime 0, and 0 in every is- flag and in haveInvoice.
        com.braleren.xhm.bean.ReceiptRes.DataEntity receipt = new com.google.gson.Gson().fromJson(
                "{\"shopNo\":\"1001\",\"shopName\":\"Test Store\",\"saleNo\":\"S-1\",\"createTime\":0,\"saledList\":[],"
                        + "\"isReturn\":0,\"isStopCar\":0,\"isConvertPoint\":0,\"isOpenInvoice\":0,\"haveInvoice\":0}",
                com.braleren.xhm.bean.ReceiptRes.DataEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptOperateActivity.class).putExtra("data", receipt);
        Robolectric.buildActivity(ReceiptOperateActivity.class, intent).setup();

        // The receipt's shopNo is sent to getShopInfoById as the werks parameter.
        assertEquals("1001", awaitRequest("v3.Group/getShopInfoById").get("werks"));
    }
}
