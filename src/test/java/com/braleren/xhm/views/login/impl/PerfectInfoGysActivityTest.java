package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Supplier registration (look the supplier code up, then register); nothing opens it, so the host starts it ("phone"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoGysActivityTest {

    private PerfectInfoGysActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(PerfectInfoGysActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoGysActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    private void submit(String name, String nickname, String code) {
        ((EditText) activity.findViewById(R.id.perfectinfo_username)).setText(name);
        ((EditText) activity.findViewById(R.id.perfectinfo_nickname)).setText(nickname);
        ((EditText) activity.findViewById(R.id.perfectinfo_ossp)).setText(code);
        activity.findViewById(R.id.perfectinfo_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void looksTheSupplierUpThenRegisters() throws Exception {
        submit("Test User", "tester", "S0001");
        TextView supplier = activity.findViewById(R.id.perfectinfo_gys);
        await(() -> supplier.getText().length() > 0);
        assertEquals("Test Supplier", supplier.getText().toString());
        assertFalse(activity.findViewById(R.id.perfectinfo_ossp).isEnabled());

        submit("Test User", "tester", "S0001");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Map<String, String> sent = StubServer.store().lastRequest("v3.Certification/supplier");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("S0001", sent.get("supplier_no"));
        assertEquals("1", sent.get("supplier_type"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptySupplierCodeIsNotLookedUp() throws Exception {
        submit("Test User", "tester", "");
        assertNotNull(((EditText) activity.findViewById(R.id.perfectinfo_ossp)).getError());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/getSupplierByNm"));
    }
}
