/*
 * Drives the supplier registration form. The first tap of the submit button looks the supplier
 * code up through getSupplierByNm and locks the code field. The next tap sends the registration to
 * v3.Certification/supplier. The form is opened with only a phone extra, and on success a
 * TipDialog's centre button finishes it with result code 1 and RegistreResult true. Tests use the
 * stub server's recorded requests and its refusals to check what was sent and how a refusal is
 * shown.
 */
package com.braleren.xhm.views.login.impl;

import static com.braleren.xhm.views.login.impl.LoginTestUsers.await;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.click;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Supplier registration (look the supplier code up, then register); nothing opens it, so the host starts it ("phone"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoGysActivityTest {

    /**
     * Rebuilt for each test by setUp.
     */
    private PerfectInfoGysActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(PerfectInfoGysActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoGysActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    /**
     * Sets all three fields on every call, so a second call resubmits the same form rather than
     * changing only the code.
     */
    private void submit(String name, String nickname, String code) {
        ((EditText) activity.findViewById(R.id.perfectinfo_username)).setText(name);
        ((EditText) activity.findViewById(R.id.perfectinfo_nickname)).setText(nickname);
        ((EditText) activity.findViewById(R.id.perfectinfo_ossp)).setText(code);
        click(activity.findViewById(R.id.perfectinfo_submit));
    }

    @Test
    public void looksTheSupplierUpThenRegistersAndHandsTheResultBack() throws Exception {
        submit("Test User", "tester", "0012345678");
        TextView supplier = activity.findViewById(R.id.perfectinfo_gys);
        await("the supplier", () -> supplier.getText().length() > 0);
        assertEquals("Test Supplier", supplier.getText().toString());
        // Finding the supplier locks the code field, and this first tap sends no registration.
        assertFalse(activity.findViewById(R.id.perfectinfo_ossp).isEnabled());
        assertNull(StubServer.store().lastRequest("v3.Certification/supplier"));

        submit("Test User", "tester", "0012345678");
        await("the registration", () -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        // The phone is the extra the form was opened with; supplier_type 1 and type_id 6 are what
        // this form sends.
        assertEquals("13800000000", sent("v3.Certification/supplier", "phone"));
        assertEquals("0012345678", sent("v3.Certification/supplier", "supplier_no"));
        assertEquals("1", sent("v3.Certification/supplier", "supplier_type"));
        assertEquals("6", sent("v3.Certification/supplier", "type_id"));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCenter));
        assertTrue(activity.isFinishing());
        // The opener gets result code 1 with RegistreResult true.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RegistreResult", false));
    }

    @Test
    public void anEmptySupplierCodeIsNotLookedUp() throws Exception {
        submit("Test User", "tester", "");
        assertNotNull(((EditText) activity.findViewById(R.id.perfectinfo_ossp)).getError());
        // Sleeping and then idling gives a stray look-up time to reach the stub, so the null below
        // means none was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/getSupplierByNm"));
    }

    @Test
    public void aRefusedLookUpOrRegistrationShowsTheMessageAndTheFormStays() throws Exception {
        // refuse makes the look-up answer with this message instead of a supplier.
        StubServer.store().refuse("v2.Supplier/getSupplierByNm", "供应商编码不存在");
        submit("Test User", "tester", "S0009");
        await("the refused look-up", () -> "供应商编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.perfectinfo_ossp).isEnabled());
        // A refused look-up leaves the supplier name empty and the code editable.
        assertEquals("", ((TextView) activity.findViewById(R.id.perfectinfo_gys)).getText().toString());

        // The code is looked up again on the next tap; then the registration itself is refused.
        StubServer.store().reset();
        // After reset the look-up succeeds again, while the registration path is now the one
        // refused.
        StubServer.store().refuse("v3.Certification/supplier", "该手机号已注册");
        submit("Test User", "tester", "0012345678");
        // The code field locking shows that the second look-up went through.
        await("the supplier", () -> !activity.findViewById(R.id.perfectinfo_ossp).isEnabled());
        submit("Test User", "tester", "0012345678");
        await("the refused registration", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration shows no TipDialog and the form stays open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertFalse(activity.isFinishing());
    }
}
