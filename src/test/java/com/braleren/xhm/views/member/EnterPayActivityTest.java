package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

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

/** Paying a member's entry fee, from a notice with the order's sn. */
@RunWith(RobolectricTestRunner.class)
public class EnterPayActivityTest {

    @Test
    public void loadsTheOrder() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        Robolectric.buildActivity(EnterPayActivity.class, intent).setup();

        assertEquals("N100", awaitRequest("v4.entrance_order/orderInfo").get("sn"));
    }
}
