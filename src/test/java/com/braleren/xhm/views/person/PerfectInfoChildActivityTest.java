/*
 * Tests PerfectInfoChildActivity, a two-stage form behind one submit button. First the tap looks a
 * supplier number up through v2.Supplier/getSupplierByNm; once the supplier name shows, the form
 * section opens, and later taps send v3.Certification/supplierChild with the names and picked
 * photos. Before each test, setUp resets the stub server, logs in user 2 and starts the activity
 * with no extras. The helpers build on each other: fill sets a field's text, lookUp fills the
 * number and waits for the supplier name, and fillTheForm adds names and an ID card front photo.
 * Tests cover what is sent, checks that block requests, refusals, and back returning to the lookup
 * stage.
 */
package com.braleren.xhm.views.person;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginTestUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The old supplement-supplier form (a copy of the log-in module's form). Nothing in the app opens it, so it is
 * started as the system starts it, without extras: the supplier number is looked up first.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoChildActivityTest {

    /**
     * A new activity for each test, made in setUp.
     */
    private PerfectInfoChildActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        activity = Robolectric.buildActivity(PerfectInfoChildActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * At this stage the submit button starts the lookup. The form only opens once the supplier
     * name from the stub reply is shown, so the method waits for it.
     */
    private void lookUp(String number) throws Exception {
        fill(R.id.perfectinfo_supply_num, number);
        click(activity.findViewById(R.id.perfectinfo_submit));
        await("supplier", () -> "Test Supplier".equals(
                ((TextView) activity.findViewById(R.id.perfectinfo_supply_name)).getText().toString()));
    }

    /** Looks the number up, fills the names and picks the ID card photo. */
    private void fillTheForm() throws Exception {
        lookUp("0012345678");
        fill(R.id.perfectinfo_realname, "Qian Li");
        fill(R.id.perfectinfo_nickname, "qian");
        // Tapping the front ID card slot opens a picker, and pick answers it with the named test
        // image.
        click(activity.findViewById(R.id.idcard_photo_positive));
        LoginTestUsers.pick(activity, LoginTestUsers.image("old-child-idcard"));
    }

    @Test
    public void theFormGoesOutWithTheIdCardAndTheScreenCloses() throws Exception {
        fillTheForm();
        click(activity.findViewById(R.id.perfectinfo_submit));
        // Success shows the review-pending toast and finishes the screen; the sent fields are
        // checked after that.
        await("the registration", activity::isFinishing);

        assertTrue(ShadowToast.showedToast("请耐心等待门店审核，审核通过将有短信通知"));
        String path = "v3.Certification/supplierChild";
        assertEquals("0012345678", sent(path, "supplier_no"));
        assertEquals("Qian Li", sent(path, "real_name"));
        assertEquals("qian", sent(path, "username"));
        // The ID card photo goes out as card_picture[0] under the picked image's file name.
        assertEquals("old-child-idcard.png", sent(path, "card_picture[0]"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tickingTheCompanyBoxShowsTheCompanyPhotoToPick() throws Exception {
        lookUp("0012345678");
        // The test runs at 360x640 dp, and reachable is checked for the checkbox and then for the
        // company photo slot that ticking it brings up.
        assertTrue(reachable(activity.findViewById(R.id.company_auth_checkbox)));
        click(activity.findViewById(R.id.company_auth_checkbox));
        assertTrue(reachable(activity.findViewById(R.id.company_photo_positive)));
        click(activity.findViewById(R.id.company_photo_positive));
        // pick gives 3 for the company photo's picker, where the back of the ID card gives 2.
        assertEquals(3, LoginTestUsers.pick(activity, LoginTestUsers.image("old-company-licence")));
    }

    @Test
    public void aRefusedLookUpOrRegistrationIsShownAndTheFormStays() throws Exception {
        // When the lookup is refused, a fixed not-found toast is shown instead of the server's
        // message, and the form section stays GONE.
        StubServer.store().refuse("v2.Supplier/getSupplierByNm", "供应商编号错误");
        fill(R.id.perfectinfo_supply_num, "0012345678");
        click(activity.findViewById(R.id.perfectinfo_submit));
        await("the refused look-up", () -> "未查询到该供应商".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.perfect_info_layout).getVisibility());

        // reset clears the lookup refusal so fillTheForm's lookup succeeds; only the registration
        // is then refused.
        StubServer.store().reset();
        StubServer.store().refuse("v3.Certification/supplierChild", "该供应商已注册");
        fillTheForm();
        click(activity.findViewById(R.id.perfectinfo_submit));
        await("the refusal", () -> "该供应商已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused registration leaves the screen open with the form section still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
    }

    @Test
    public void aKnownSupplierOpensTheFormAndBackReturnsToTheLookup() throws Exception {
        lookUp("0012345678");
        assertEquals("0012345678", sent("v2.Supplier/getSupplierByNm", "supplier_no"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
        // After a lookup the number field is locked and the button reads submit, so the next tap
        // registers rather than looking up again.
        assertFalse(activity.findViewById(R.id.perfectinfo_supply_num).isEnabled());
        assertEquals("提交", ((TextView) activity.findViewById(R.id.perfectinfo_submit)).getText().toString());

        // Back from the form stage returns to the lookup stage instead of closing: the number is
        // editable again and the supplier name is cleared.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
        assertTrue(activity.findViewById(R.id.perfectinfo_supply_num).isEnabled());
        assertEquals("", ((TextView) activity.findViewById(R.id.perfectinfo_supply_name)).getText().toString());
    }

    @Test
    public void aBadNumberIsNotLookedUpAndTheFormNeedsANameAndAnIdCard() throws Exception {
        // The number is checked on the device, so only a 10-digit number starting with 00 is
        // looked up; this one starts with 10, so a toast shows and no lookup is recorded.
        fill(R.id.perfectinfo_supply_num, "1012345678");
        click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("供应商编号应是以00开头的10位数", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2.Supplier/getSupplierByNm"));

        lookUp("0012345678");
        click(activity.findViewById(R.id.perfectinfo_submit));
        // An empty real name is reported as an error on the field itself, not as a toast.
        assertEquals("请输入真实姓名", ((TextView) activity.findViewById(R.id.perfectinfo_realname)).getError().toString());

        fill(R.id.perfectinfo_realname, "Qian Li");
        fill(R.id.perfectinfo_nickname, "qian");
        click(activity.findViewById(R.id.perfectinfo_submit));
        // With the names filled but no ID card photo picked, a toast shows and no registration is
        // sent.
        assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.Certification/supplierChild"));
    }

    @Test
    public void theBackOfTheIdCardAloneIsNotEnough() throws Exception {
        lookUp("0012345678");
        fill(R.id.perfectinfo_realname, "Qian Li");
        fill(R.id.perfectinfo_nickname, "qian");
        // Only the back of the ID card is picked, and the submit still stops at the same
        // missing-ID-card toast.
        click(activity.findViewById(R.id.idcard_photo_back));
        assertEquals(2, LoginTestUsers.pick(activity, LoginTestUsers.image("old-child-idcard-back")));
        click(activity.findViewById(R.id.perfectinfo_submit));

        assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.Certification/supplierChild"));
    }
}
