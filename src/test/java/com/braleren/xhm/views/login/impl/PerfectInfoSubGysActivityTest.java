package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Sub-supplier registration: the auth code is checked first; as RoleSelectActivity opens it ("phone"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoSubGysActivityTest {

    private PerfectInfoSubGysActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(PerfectInfoSubGysActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoSubGysActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    private void submit(String name, String code) {
        ((EditText) activity.findViewById(R.id.perfectinfo_username)).setText(name);
        ((EditText) activity.findViewById(R.id.perfectinfo_code)).setText(code);
        activity.findViewById(R.id.perfectinfo_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aValidAuthCodeShowsTheSuppliersStoreAndBrand() throws Exception {
        submit("Test User", "AUTH1");
        for (int i = 0; i < 250 && StubServer.store().lastRequest("v2.Floor/selectByBrandAndShop") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Map<String, String> sent = StubServer.store().lastRequest("v2.Supplier/checkSub");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("AUTH1", sent.get("auth_code"));
        assertEquals("Test Supplier", text(R.id.perfectinfo_gys));
        assertEquals("Test Store", text(R.id.perfectinfo_shop));
        assertEquals("Test Brand", text(R.id.perfectinfo_seller));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfectinfo_floor_ll).getVisibility());
        assertEquals("提交", text(R.id.perfectinfo_submit));
        assertEquals("B001", StubServer.store().lastRequest("v2.Floor/selectByBrandAndShop").get("brand_no"));
    }

    @Test
    public void withoutAnAuthCodeNothingIsChecked() throws Exception {
        submit("Test User", "");
        assertNotNull(((EditText) activity.findViewById(R.id.perfectinfo_code)).getError());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/checkSub"));
    }
}
