/*
 * Drives sub-supplier registration, which has two stages on one button: the first submit checks
 * the auth code with v2.Supplier/checkSub, and on success the screen fills in supplier, store and
 * brand, shows the floor row, loads floors by brand and relabels the button 提交. The second submit
 * sends v3.Certification/supplierForChild and, once it is accepted, finishes the screen with a
 * waiting toast. Tests reach each stage through submit and wait on the button label before going
 * on.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.await;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.sent;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Sub-supplier registration: the auth code is checked first; as RoleSelectActivity opens it ("phone"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoSubGysActivityTest {

    private PerfectInfoSubGysActivity activity;

    @Before
    public void setUp() {
        // Reset after start so only requests made in this test are recorded.
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(PerfectInfoSubGysActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoSubGysActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    /**
     * Fills name and code, then presses the one submit button; which stage runs depends on whether
     * a code has already been accepted.
     */
    private void submit(String name, String code) {
        ((EditText) activity.findViewById(R.id.perfectinfo_username)).setText(name);
        ((EditText) activity.findViewById(R.id.perfectinfo_code)).setText(code);
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aValidAuthCodeShowsTheSuppliersStoreAndBrand() throws Exception {
        submit("Test User", "AUTH1");
        // Waiting for the floor request means the code check has come back and the brand fields
        // are filled.
        await("the floors", () -> StubServer.store().lastRequest("v2.Floor/selectByBrandAndShop") != null);

        Map<String, String> sent = StubServer.store().lastRequest("v2.Supplier/checkSub");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("AUTH1", sent.get("auth_code"));
        assertEquals("Test Supplier", text(R.id.perfectinfo_gys));
        assertEquals("Test Store", text(R.id.perfectinfo_shop));
        assertEquals("Test Brand", text(R.id.perfectinfo_seller));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfectinfo_floor_ll).getVisibility());
        assertEquals("提交", text(R.id.perfectinfo_submit));
        // The floor lookup uses the brand number B001 taken from the checked code's answer.
        assertEquals("B001", StubServer.store().lastRequest("v2.Floor/selectByBrandAndShop").get("brand_no"));
    }

    @Test
    public void withoutAnAuthCodeNothingIsChecked() throws Exception {
        // An empty code is caught by the field's error before anything is sent.
        submit("Test User", "");
        assertNotNull(((EditText) activity.findViewById(R.id.perfectinfo_code)).getError());
        // Sleeps and then drains the main looper so a request started in the background would have
        // time to be recorded before absence is asserted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/checkSub"));
    }

    @Test
    public void theRegistrationNeedsAFloorThenGoesOutAndTheScreenCloses() throws Exception {
        submit("Test User", "AUTH1");
        // The label 提交 appears only after the code is accepted, so the second submit goes to
        // registration.
        await("the checked code", () -> "提交".equals(text(R.id.perfectinfo_submit)));
        ((EditText) activity.findViewById(R.id.perfectinfo_nickname)).setText("tester");
        // Without a floor the registration stops at a toast and nothing is sent.
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请选择楼层", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.Certification/supplierForChild"));

        // Confirming the floor picker untouched takes its first floor, "1F".
        LoginTestUsers.confirm(LoginTestUsers.openPicker(activity.findViewById(R.id.perfectinfo_floor_ll)));
        assertEquals("1F", text(R.id.perfectinfo_floor));
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        await("the registration", activity::isFinishing);

        assertEquals("请耐心等待门店审核，审核通过将有短信通知", ShadowToast.getTextOfLatestToast());
        assertEquals("1F", sent("v3.Certification/supplierForChild", "floor"));
        // supplier_no and supplier_type come from the checked code's answer, not from anything
        // typed on this screen.
        assertEquals("0012345678", sent("v3.Certification/supplierForChild", "supplier_no"));
        assertEquals("2", sent("v3.Certification/supplierForChild", "supplier_type"));
        assertEquals("AUTH1", sent("v3.Certification/supplierForChild", "auth_code"));
        assertEquals("tester", sent("v3.Certification/supplierForChild", "username"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSubSupplierWithoutARoleSendsTheFormFromTheRolesAndLogsInHomeAfter() throws Exception {
        // Logs in as a sub-supplier with no role yet; choosing that role opens this form with its
        // own intent, which is then used to build it.
        RoleSelectActivity roles = Robolectric.buildActivity(RoleSelectActivity.class, LoginTestUsers.logInAs("13800000072")).setup().get();
        LoginTestUsers.click(roles.findViewById(R.id.role_ossp_rl));
        Intent[] form = new Intent[1];
        await("the form", () -> (form[0] = shadowOf(roles).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(PerfectInfoSubGysActivity.class, form[0]).setup().get();
        submit("Lu Ming", "AUTH1");
        await("the checked code", () -> "提交".equals(text(R.id.perfectinfo_submit)));
        ((EditText) activity.findViewById(R.id.perfectinfo_nickname)).setText("lu");
        LoginTestUsers.confirm(LoginTestUsers.openPicker(activity.findViewById(R.id.perfectinfo_floor_ll)));
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        await("the registration", activity::isFinishing);

        // After registration a new login for the same phone leads to NavigationActivity instead of
        // role selection.
        assertEquals(NavigationActivity.class.getName(), LoginTestUsers.logInAs("13800000072").getComponent().getClassName());
    }

    @Test
    public void aRefusedAuthCodeOrRegistrationShowsTheMessageAndTheFormStays() throws Exception {
        // AUTH9 is refused at the check: the toast shows the message, the supplier field stays
        // empty and no floors are loaded.
        submit("Test User", "AUTH9");
        await("the refused code", () -> "授权码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.perfectinfo_gys));
        assertNull(StubServer.store().lastRequest("v2.Floor/selectByBrandAndShop"));

        // Reset clears requests from the refused check before the registration itself is set up to
        // fail.
        StubServer.store().reset();
        StubServer.store().refuse("v3.Certification/supplierForChild", "该手机号已注册");
        submit("Test User", "AUTH1");
        await("the checked code", () -> "提交".equals(text(R.id.perfectinfo_submit)));
        ((EditText) activity.findViewById(R.id.perfectinfo_nickname)).setText("tester");
        LoginTestUsers.confirm(LoginTestUsers.openPicker(activity.findViewById(R.id.perfectinfo_floor_ll)));
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        await("the refused registration", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves the form open so it can be sent again.
        assertFalse(activity.isFinishing());
    }
}
