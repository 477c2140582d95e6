/*
 * Exercises the supplier account form, where a ten-digit supplier number starting with 00 is
 * looked up first and only a known one unlocks the rest. Each test starts from a stored type-6
 * user and a form opened with a phone extra, unless it rebuilds the screen through the log-in or
 * role screens. The helpers chain as check, lookUpAndFill, pickStores, submit and
 * closeSuccessAndGoHome. The tests then read which path the stub recorded: supplierForChild for a
 * shop manager, supplier for a company manager or a supplier still to complete. Image picks are
 * answered by request code: 5 for the avatar, 1 for the ID card and 3 for the licence.
 */
package com.braleren.xhm.views.login.impl;

import static com.braleren.xhm.views.login.impl.LoginTestUsers.await;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.click;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.confirm;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.image;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.openPicker;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.pick;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.MultiSelectStoreActivity;
import com.braleren.xhm.widget.ToastDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The supplier account form, as RoleSelectActivity opens it ("phone"): the supplier number is checked first. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoChildActivityTest {

    /**
     * Some tests replace it with a form opened another way, so the helpers act on whichever screen
     * was assigned last.
     */
    private PerfectInfoChildActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        // Replaces any stored user with the test user of account type 6 before the form is built.
        LoginTestUsers.logIn(6);
        activity = Robolectric.buildActivity(PerfectInfoChildActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoChildActivity.class)
                        .putExtra("phone", "13800000000")).setup().get();
    }

    /**
     * The same submit button first looks the number up and, once it is known, sends the whole
     * form; check covers the first use.
     */
    private void check(String supplierNo) {
        ((EditText) activity.findViewById(R.id.perfectinfo_supply_num)).setText(supplierNo);
        submit();
    }

    private void submit() {
        click(activity.findViewById(R.id.perfectinfo_submit));
    }

    /**
     * Reads any TextView, EditTexts included, as a plain string.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Looks the number up, then fills name, gender, avatar and the ID card photo. */
    private void lookUpAndFill() throws Exception {
        // "0012345678" is the number the stub knows; it answers with the name "Test Supplier".
        check("0012345678");
        await("the supplier", () -> "Test Supplier".equals(text(R.id.perfectinfo_supply_name)));
        ((EditText) activity.findViewById(R.id.perfectinfo_realname)).setText("Qian Li");
        // The gender list may arrive late, so openPicker clicks again until it shows; confirming
        // takes the first option, which later goes out as sex 1.
        confirm(openPicker(activity.findViewById(R.id.gender_layout)));
        click(activity.findViewById(R.id.avatar_layout));
        // Each pick asserts the request code, so a row wired to the wrong image slot fails here
        // rather than in the sent form.
        assertEquals(5, pick(activity, image("child-avatar")));
        click(activity.findViewById(R.id.idcard_photo_positive));
        assertEquals(1, pick(activity, image("child-idcard")));
    }

    /** The store picker the shop row opens returns these stores with result code 1. */
    private Intent pickStores(String werks, String names) {
        click(activity.findViewById(R.id.shop_layout));
        ShadowActivity.IntentForResult stores = shadowOf(activity).getNextStartedActivityForResult();
        // The shop row opens its store picker with request code 1002 for either role.
        assertEquals(1002, stores.requestCode);
        // Answers with result code 1, not RESULT_OK, with store ids in werks and names in
        // storeName, comma-joined when there are several.
        shadowOf(activity).receiveResult(stores.intent, 1, new Intent().putExtra("werks", werks).putExtra("storeName", names));
        return stores.intent;
    }

    /** Waits for the success dialog; closing it goes home. */
    private void closeSuccessAndGoHome() throws Exception {
        // Success shows a ToastDialog; clicking its close icon is what leads home.
        await("the registration", () -> ShadowDialog.getLatestDialog() instanceof ToastDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.toast_close_icon));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        // The form finishes as it goes home, so back cannot return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKnownSupplierNumberOpensTheRestOfTheForm() throws Exception {
        check("0012345678");
        TextView name = activity.findViewById(R.id.perfectinfo_supply_name);
        // Waiting for any text rather than the exact name lets the assertion below report a wrong
        // name instead of a timeout.
        await("the supplier", () -> name.getText().length() > 0);

        assertEquals("0012345678", StubServer.store().lastRequest("v2.Supplier/getSupplierByNm").get("supplier_no"));
        assertEquals("Test Supplier", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
        // The number locks once found, so the looked-up supplier cannot change under the rest of
        // the form.
        assertFalse(activity.findViewById(R.id.perfectinfo_supply_num).isEnabled());
        // Once the number is known, the button label switches to the submit text.
        assertEquals("提交", text(R.id.perfectinfo_submit));
    }

    @Test
    public void aNumberNotOfTenDigitsFromZeroZeroIsNotLookedUp() throws Exception {
        // Eight digits with no leading 00 is rejected on the device with a toast.
        check("12345678");
        assertEquals("供应商编号应是以00开头的10位数", ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives a wrongly sent request time to reach the stub, so the
        // null below means nothing was sent, not that nothing has arrived yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Supplier/getSupplierByNm"));
    }

    @Test
    public void aShopManagerNeedsAStoreThenTheAccountGoesOutWithItsPhotos() throws Exception {
        lookUpAndFill();
        submit();
        // The default role needs a store, so this first submit only toasts.
        assertEquals("请选择所属门店", ShadowToast.getTextOfLatestToast());

        Intent stores = pickStores("1001", "Test Store");
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        // A shop manager gets the single-store StoreListActivity, opened with isPerfectInfo set
        // and the looked-up supplier number.
        assertTrue(stores.getBooleanExtra("isPerfectInfo", false));
        assertEquals("0012345678", stores.getStringExtra("supplier_no"));
        assertEquals("Test Store", text(R.id.perfectinfo_shop));
        submit();

        closeSuccessAndGoHome();
        String path = "v3.Certification/supplierForChild";
        assertEquals("0012345678", sent(path, "supplier_no"));
        assertEquals("Qian Li", sent(path, "real_name"));
        assertEquals("1001", sent(path, "werks"));
        // Sex 1 comes from confirming the gender picker's first option; the new account goes out
        // with is_perfect 0.
        assertEquals("1", sent(path, "sex"));
        assertEquals("0", sent(path, "is_perfect"));
        // The uploaded file names match the files picked in lookUpAndFill.
        assertEquals("child-avatar.png", sent(path, "avatar"));
        assertEquals("child-idcard.png", sent(path, "card_picture[0]"));
        // A shop manager's form goes only to supplierForChild.
        assertNull(StubServer.store().lastRequest("v3.Certification/supplier"));
    }

    @Test
    public void aCompanyManagerPicksSeveralStoresAndMustSendTheLicence() throws Exception {
        lookUpAndFill();
        // Choosing company manager shows the licence row and switches the shop row to the
        // multi-select picker.
        click(activity.findViewById(R.id.company_manager_rb));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.company_img_ll).getVisibility());

        Intent stores = pickStores("1001,1002", "Test Store,North Store");
        assertEquals(MultiSelectStoreActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("0012345678", stores.getStringExtra("supplier_no"));
        // The multi-select picker is opened with an empty werks, so no store starts out selected.
        assertEquals("", stores.getStringExtra("werks"));
        assertEquals("Test Store,North Store", text(R.id.perfectinfo_shop));
        submit();
        // A company manager must add the licence, so this submit sends nothing.
        assertEquals("请选择公司营业执照图片", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.Certification/supplier"));

        click(activity.findViewById(R.id.company_photo_positive));
        assertEquals(3, pick(activity, image("company-licence")));
        submit();

        closeSuccessAndGoHome();
        String path = "v3.Certification/supplier";
        // The comma-joined ids go out unchanged in werks.
        assertEquals("1001,1002", sent(path, "werks"));
        assertEquals("company-licence.png", sent(path, "business_picture[0]"));
        assertEquals("child-idcard.png", sent(path, "card_picture[0]"));
        assertEquals("child-avatar.png", sent(path, "avatar"));
        // A company manager's form goes to supplier, never to supplierForChild.
        assertNull(StubServer.store().lastRequest("v3.Certification/supplierForChild"));
    }

    @Test
    public void aSupplierWithoutARoleSendsTheFormFromTheRolesAndLogsInHomeAfter() throws Exception {
        // logInAs logs 13800000070 in on the real log-in screen; the intent it returns is used to
        // open the role screen.
        RoleSelectActivity roles = Robolectric.buildActivity(RoleSelectActivity.class, LoginTestUsers.logInAs("13800000070")).setup().get();
        // Choosing the supplier role opens the form, and its intent is used as it is, so the
        // extras the role screen adds are the ones under test.
        click(roles.findViewById(R.id.role_ossp_rl));
        Intent[] form = new Intent[1];
        await("the form", () -> (form[0] = shadowOf(roles).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(PerfectInfoChildActivity.class, form[0]).setup().get();
        lookUpAndFill();
        click(activity.findViewById(R.id.company_manager_rb));
        pickStores("1001", "Test Store");
        click(activity.findViewById(R.id.company_photo_positive));
        pick(activity, image("company-licence"));
        submit();
        closeSuccessAndGoHome();

        // Logging in again now leads to the main screen, which shows the registration changed the
        // account on the stub.
        assertEquals(NavigationActivity.class.getName(), LoginTestUsers.logInAs("13800000070").getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tickingTheCompanyBoxShowsTheCompanyPhotoToPick() throws Exception {
        check("0012345678");
        await("the supplier", () -> "Test Supplier".equals(text(R.id.perfectinfo_supply_name)));
        // On the 360 by 640 dp screen set above, the checkbox must pass PersonTesting.reachable
        // before it is ticked.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.company_auth_checkbox)));
        // Ticking the box is what makes the licence row reachable below.
        click(activity.findViewById(R.id.company_auth_checkbox));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.company_photo_positive)));
        click(activity.findViewById(R.id.company_photo_positive));
        assertEquals(3, pick(activity, image("company-licence")));
    }

    /** As LoginActivity opens it for a supplier still to complete ("from" = "login"): the known fields are locked, back logs out. */
    @Test
    public void afterLogInTheKnownFieldsAreLockedAndBackLogsOut() throws Exception {
        // Built with only from=login and no phone, so whatever the fields show comes from the
        // logged-in user.
        PerfectInfoChildActivity fromLogin = Robolectric.buildActivity(PerfectInfoChildActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoChildActivity.class).putExtra("from", "login")).setup().get();
        TextView number = fromLogin.findViewById(R.id.perfectinfo_supply_num);
        // The number fills in after start-up rather than at once, so the test waits for it.
        await("the user's data", () -> number.getText().length() > 0);
        assertEquals("S0001", number.getText().toString());
        assertFalse(number.isEnabled());
        assertFalse(fromLogin.findViewById(R.id.perfectinfo_realname).isEnabled());
        // In this mode the role choice is hidden and the licence row shows from the start.
        assertEquals(View.GONE, fromLogin.findViewById(R.id.role_type_layout).getVisibility());
        assertEquals(View.VISIBLE, fromLogin.findViewById(R.id.company_img_ll).getVisibility());

        // Back sends the log-out request, which the wait below looks for, and then the screen
        // finishes.
        fromLogin.onBackPressed();
        await("the log-out", () -> StubServer.store().lastRequest("v1.User/outLogin") != null);
        assertTrue(fromLogin.isFinishing());
    }

    /** Shen Supplier (is_perfect 0) completes the form his log-in opens: it sends the store it shows, and he then logs in home. */
    @Test
    public void aSupplierStillToCompleteSendsHisStoreAndLogsInHomeAfter() throws Exception {
        // Logging in as 13800000060 opens this form directly; building it from that intent keeps
        // the extras that log-in sets.
        activity = Robolectric.buildActivity(PerfectInfoChildActivity.class, LoginTestUsers.logInAs("13800000060")).setup().get();
        // The store field fills from his data, so no store is picked by hand here.
        await("his data", () -> "Test Store".equals(text(R.id.perfectinfo_shop)));
        click(activity.findViewById(R.id.avatar_layout));
        pick(activity, image("child-avatar"));
        click(activity.findViewById(R.id.idcard_photo_positive));
        pick(activity, image("child-idcard"));
        click(activity.findViewById(R.id.company_photo_positive));
        pick(activity, image("company-licence"));
        submit();
        closeSuccessAndGoHome();

        // The shown store's id, 1001, goes out in werks.
        assertEquals("1001", sent("v3.Certification/supplier", "werks"));
        assertEquals(NavigationActivity.class.getName(), LoginTestUsers.logInAs("13800000060").getComponent().getClassName());
    }

    @Test
    public void aRefusedLookUpOrRegistrationShowsTheMessageAndTheFormStays() throws Exception {
        // "0012345679" has the valid shape but the stub does not know it, so the refusal comes
        // from the server, not the device.
        check("0012345679");
        await("the refused look-up", () -> "供应商编号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused look-up the rest stays hidden and the number stays editable for another
        // try.
        assertEquals(View.GONE, activity.findViewById(R.id.perfect_info_layout).getVisibility());
        assertTrue(activity.findViewById(R.id.perfectinfo_supply_num).isEnabled());

        // reset drops the first look-up's records; refuse then makes supplierForChild answer with
        // that message.
        StubServer.store().reset();
        StubServer.store().refuse("v3.Certification/supplierForChild", "该门店已有店长");
        lookUpAndFill();
        pickStores("1001", "Test Store");
        while (shadowOf(activity).getNextStartedActivity() != null) continue; // the pickers opened so far
        submit();
        await("the refused registration", () -> "该门店已有店长".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal shows no success dialog, starts no screen and keeps the form open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRegistrationSentAgainAfterARefusalSendsThePhotoOnce() throws Exception {
        // Only the first registration is refused; the reset below lets the second one through.
        StubServer.store().refuse("v3.Certification/supplierForChild", "该门店已有店长");
        lookUpAndFill();
        pickStores("1001", "Test Store");
        submit();
        await("the refused registration", () -> "该门店已有店长".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.store().reset();
        // Sending again after a refusal must not attach the ID card photo twice, which
        // card_picture[1] would reveal.
        submit();
        closeSuccessAndGoHome();
        assertEquals("child-idcard.png", sent("v3.Certification/supplierForChild", "card_picture[0]"));
        assertNull(sent("v3.Certification/supplierForChild", "card_picture[1]"));
    }
}
