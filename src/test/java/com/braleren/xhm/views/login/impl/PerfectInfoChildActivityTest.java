package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The supplier account form, as RoleSelectActivity opens it ("phone"): the supplier number is checked first. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoChildActivityTest {

    private PerfectInfoChildActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(PerfectInfoChildActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoChildActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    private void check(String supplierNo) {
        ((EditText) activity.findViewById(R.id.perfectinfo_supply_num)).setText(supplierNo);
        activity.findViewById(R.id.perfectinfo_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKnownSupplierNumberOpensTheRestOfTheForm() throws Exception {
        StubServer.store().put("v2.Supplier/getSupplierByNm", "{\"lifnr\":\"0012345678\",\"name1\":\"Test Supplier\"}");
        check("0012345678");
        TextView name = activity.findViewById(R.id.perfectinfo_supply_name);
        for (int i = 0; i < 250 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("0012345678", StubServer.store().lastRequest("v2.Supplier/getSupplierByNm").get("supplier_no"));
        assertEquals("Test Supplier", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
        assertFalse(activity.findViewById(R.id.perfectinfo_supply_num).isEnabled());
        assertEquals("提交", ((TextView) activity.findViewById(R.id.perfectinfo_submit)).getText().toString());
    }

    @Test
    public void aNumberNotOfTenDigitsFromZeroZeroIsNotLookedUp() throws Exception {
        check("12345678");
        assertEquals("供应商编号应是以00开头的10位数", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/getSupplierByNm"));
    }
}
