/*
 * Drives RoleSelectActivity as it is opened after registration, with isRegister false and a phone
 * extra, against StubServer. The click helper presses a role row and polls until either an
 * activity starts or a toast appears. The supplier row asks v3.Supplier/supplierType and opens the
 * child or sub-supplier form depending on the answer; the staff and seller rows open their screens
 * directly, and back goes to NavigationActivity. A refused type answer toasts and opens nothing.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braleren.xhm.R;
import com.braleren.xhm.views.member.MemberEnterActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Role choice after registering, as RegisterPassActivity opens it (isRegister false, phone). */
@RunWith(RobolectricTestRunner.class)
public class RoleSelectActivityTest {

    private RoleSelectActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(RoleSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoleSelectActivity.class)
                        .putExtra("isRegister", false).putExtra("phone", "13800000000")).setup().get();
    }

    /**
     * Clicks the view, then polls up to about 5 s, idling the main looper each round, until a
     * screen starts or any toast exists. It returns the started Intent, which is null when only a
     * toast appeared or when the time ran out.
     */
    private Intent click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || ShadowToast.getTextOfLatestToast() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void supplierAsksTheBackEndWhichFormToOpen() throws Exception {
        // The stub's default supplierType answer leads to PerfectInfoChildActivity, which gets the
        // phone passed on.
        Intent child = click(R.id.role_ossp_rl);
        assertEquals(PerfectInfoChildActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("13800000000", child.getStringExtra("phone"));
        assertEquals("13800000000", StubServer.store().lastRequest("v3.Supplier/supplierType").get("phone"));

        // Storing "2" as the answer switches the next click to the sub-supplier form.
        StubServer.store().put("v3.Supplier/supplierType", "2");
        Intent sub = click(R.id.role_ossp_rl);
        assertEquals(PerfectInfoSubGysActivity.class.getName(), sub.getComponent().getClassName());
    }

    @Test
    public void staffSellerAndBackOpenTheirScreens() throws Exception {
        Intent staff = click(R.id.role_staff_rl);
        assertEquals(PerfectInfoStaffActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals("13800000000", staff.getStringExtra("phone"));

        // The seller row opens MemberEnterActivity.
        assertEquals(MemberEnterActivity.class.getName(), click(R.id.role_seller_rl).getComponent().getClassName());

        // Back does not just close the screen; it starts NavigationActivity with from set to
        // "role".
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("role", home.getStringExtra("from"));
    }

    @Test
    public void aRefusedSupplierTypeShowsTheMessageAndOpensNothing() throws Exception {
        StubServer.store().refuse("v3.Supplier/supplierType", "账号状态异常");
        // Only a toast appears, so click returns null.
        assertNull(click(R.id.role_ossp_rl));
        assertTrue(ShadowToast.showedToast("账号状态异常"));
    }
}
