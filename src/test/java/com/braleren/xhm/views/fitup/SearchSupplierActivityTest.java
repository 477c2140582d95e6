package com.braleren.xhm.views.fitup;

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

/** Picking a supplier for a project, from the project form with its shop and floor. */
@RunWith(RobolectricTestRunner.class)
public class SearchSupplierActivityTest {

    @Test
    public void asksForTheSuppliersOfTheShopAndFloor() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSupplierActivity.class)
                .putExtra("shop_no", "S001").putExtra("floor", "1F");
        Robolectric.buildActivity(SearchSupplierActivity.class, intent).setup();

        Map<String, String> sent = awaitRequest("v4.user/supplierList");
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("1F", sent.get("floor"));
    }
}
