/*
 * Drives the staff certification form end to end against StubServer, which records each request
 * and can be told to refuse an endpoint. setUp resets that store and logs in before the screen is
 * built, so every test starts with no recorded requests. fillAllButTheCertificate and
 * addACertificate fill the whole form in the order the screen needs: text fields, store and bank
 * results fed back through receiveResult, then the pickers and images. Each test then submits and
 * reads back what went out under PERSONNEL, or checks that nothing went out and the screen stayed
 * open.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.PersonInfoActivity;
import com.braleren.xhm.widget.ListDialog;
import com.braleren.xhm.widget.ToastDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The staff form, as RoleSelectActivity opens it ("phone", "from" = ""). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoStaffActivityTest {

    /**
     * Endpoint key under which StubServer records the staff certification request; the tests read
     * sent fields and check for absence through it.
     */
    private static final String PERSONNEL = "v3.Certification/personnel";

    private PerfectInfoStaffActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reset after start so requests recorded by an earlier test cannot satisfy this test's
        // lastRequest checks.
        StubServer.start();
        StubServer.store().reset();
        LoginTestUsers.logIn(3);
        // The extras match how the role screen opens the form: the phone comes back as the "phone"
        // field of the request, and an empty "from" marks a first certification rather than the
        // "reAuth" path.
        activity = Robolectric.buildActivity(PerfectInfoStaffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoStaffActivity.class)
                        .putExtra("phone", "13800000000").putExtra("from", "")).setup().get();
        // Waits until the screen has asked for the work types, so the work-type picker used later
        // is not racing the first load.
        await("the work types", () -> StubServer.store().lastRequest("v3.Profession/getList") != null);
    }

    /**
     * Clicks the view, then takes the activity it started for a result; this is null if the click
     * started nothing.
     */
    private ShadowActivity.IntentForResult open(int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void fill(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Everything of the form but the certificate photo: names, store, bank card, avatar, sex, work type. */
    private void fillAllButTheCertificate() throws Exception {
        fill(R.id.perfectinfo_username, "Zhang San");
        fill(R.id.tv_work_id, "W001");
        fill(R.id.perfectinfo_nickname, "zhang");
        // The store comes back with result code 1, the code the store picker itself sets; storeId
        // 2 is what later goes out as "group".
        ShadowActivity.IntentForResult store = open(R.id.perfectinfo_store_ll);
        assertEquals(StoreListActivity.class.getName(), store.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(store.intent, 1,
                new Intent().putExtra("storeName", "North").putExtra("storeId", 2).putExtra("werks", "1002"));
        assertEquals("North", text(R.id.perfectinfo_store));
        ShadowActivity.IntentForResult bank = open(R.id.add_bank);
        assertEquals(AddBankInfoActivity.class.getName(), bank.intent.getComponent().getClassName());
        // A bank card handed back with RESULT_OK is what makes the request carry is_bank "1" and
        // this cardnum.
        shadowOf(activity).receiveResult(bank.intent, Activity.RESULT_OK, new Intent().putExtra("cardnum", "6222000011112222")
                .putExtra("bankname", "Test Bank").putExtra("banksub", "Test Branch").putExtra("cardtype", "储蓄卡"));
        // The avatar row has to be clicked before an image can be picked for it.
        click(activity.findViewById(R.id.avatar_layout));
        assertEquals(2, pick(activity, image("staff-avatar")));
        // Confirming a picker without moving it takes its first entry, which here is 男 for sex and
        // 特种作业 for work type.
        confirm(openPicker(activity.findViewById(R.id.perfectinfo_sex_ll)));
        assertEquals("男", text(R.id.perfectinfo_sex));
        confirm(openPicker(activity.findViewById(R.id.btn_choose_work_type)));
        assertEquals("特种作业", text(R.id.btn_choose_work_type));
    }

    /**
     * Adds one certificate photo through the image grid; kept apart from the rest so a test can
     * submit without it first.
     */
    private void addACertificate() throws Exception {
        View images = activity.findViewById(R.id.imageList_rv);
        // A RecyclerView creates its item views only during layout, so it is measured and laid out
        // at 1080 by 400 before the add-image cell can be found.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 400);
        click(images.findViewById(R.id.item_serviceorder_imageadd));
        assertEquals(0, pick(activity, image("staff-certificate")));
    }

    @Test
    public void theFormGoesOutWithAvatarCertificatesStoreAndBankCardThenHome() throws Exception {
        fillAllButTheCertificate();
        // Submitting with everything but the certificate must stop at the photo check without
        // sending anything.
        click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请选择认证照片", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest(PERSONNEL));

        addACertificate();
        click(activity.findViewById(R.id.perfectinfo_submit));
        // The ToastDialog appears only after the server accepts the request, so this wait also
        // means the request was recorded.
        await("the staff certification", () -> ShadowDialog.getLatestDialog() instanceof ToastDialog);

        assertEquals("13800000000", sent(PERSONNEL, "phone"));
        assertEquals("W001", sent(PERSONNEL, "jobNo"));
        // "2" is the storeId from the store result and "1" is the code for the 男 picked in the sex
        // picker.
        assertEquals("2", sent(PERSONNEL, "group"));
        assertEquals("1", sent(PERSONNEL, "sex"));
        assertEquals("3", sent(PERSONNEL, "personnel_type"));
        // Images go out as uploaded file names, so the picked "staff-avatar" and
        // "staff-certificate" appear with .png added.
        assertEquals("staff-avatar.png", sent(PERSONNEL, "avatar"));
        assertEquals("staff-certificate.png", sent(PERSONNEL, "certificate[0]"));
        assertEquals("1", sent(PERSONNEL, "is_bank"));
        assertEquals("6222000011112222", sent(PERSONNEL, "cardnum"));
        // Closing the success dialog is what leads home: NavigationActivity is started and the
        // form finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.toast_close_icon));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedGuideSendsItAgainFromTheAuditFailureAndHerInfoShowsItUnderReview() throws Exception {
        // Logs in as a guide whose certification was refused; the home screen shows the 审核失败
        // notice on its own.
        ActivityController<NavigationActivity> shell = Robolectric.buildActivity(NavigationActivity.class, LoginTestUsers.logInAs("13800000053")).setup();
        NavigationActivity home = shell.get();
        // One-element array so the lambda below can hand the found dialog out, since captured
        // locals must be effectively final.
        Dialog[] failed = new Dialog[1]; // showing, though a loading spinner or another notice may have come after it
        await("审核失败", () -> (failed[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && PersonTesting.withText(d.getWindow().getDecorView(), "审核失败") != null).findFirst().orElse(null)) != null);
        click(PersonTesting.withText(failed[0].getWindow().getDecorView(), "重新认证"));
        Intent reAuth;
        // The home screen may start other screens first, so started intents are skipped until the
        // one for this form appears.
        do reAuth = shadowOf(home).getNextStartedActivity(); while (!PerfectInfoStaffActivity.class.getName().equals(reAuth.getComponent().getClassName()));
        assertEquals("reAuth", reAuth.getStringExtra("from"));
        // Pausing and stopping the home screen leaves the form it opened as the screen on top, as
        // on a device.
        shell.pause().stop(); // under the screen it opened
        activity = Robolectric.buildActivity(PerfectInfoStaffActivity.class, reAuth).setup().get();
        // On the reAuth path the form loads her earlier details first; waiting for both the name
        // and the end of loading keeps that load from overwriting the values filled next.
        await("her info", () -> "Chu Guide".equals(text(R.id.perfectinfo_username)) && !LoginTestUsers.loading());
        fillAllButTheCertificate();
        addACertificate();
        click(activity.findViewById(R.id.perfectinfo_submit));
        await("the staff certification", () -> ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertEquals("13800000053", sent(PERSONNEL, "phone"));

        // A fresh profile screen must show what was just sent: nickname "zhang" under username,
        // "Zhang San" as real name, and the uploaded avatar URL.
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        await("her info as sent", () -> "zhang".equals(((TextView) info.findViewById(R.id.personinfo_username)).getText().toString()));
        assertEquals("Zhang San", ((TextView) info.findViewById(R.id.personinfo_truename)).getText().toString());
        assertTrue(String.valueOf(((SimpleDraweeView) info.findViewById(R.id.personinfo_avatar)).getController())
                .contains("https://img.example/upload/staff-avatar.png"));
        // logged in again: under review, the contacts to call (ListDialog) in place of 审核失败
        Robolectric.buildActivity(NavigationActivity.class, LoginTestUsers.logInAs("13800000053")).setup();
        await("under review", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ListDialog && d.isShowing()));
        assertEquals(1, ConstantXhm.getUserBean().getAudit());
    }

    @Test
    public void thePickedStoreTypeGoesOutWithTheForm() throws Exception {
        fillAllButTheCertificate();
        addACertificate();
        // The first store-type entry, 门店, goes out as interior_position "0".
        confirm(openPicker(activity.findViewById(R.id.perfectinfo_storetype)));
        assertEquals("门店", text(R.id.perfectinfo_storetype));
        click(activity.findViewById(R.id.perfectinfo_submit));
        await("the staff certification", () -> ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertEquals("0", sent(PERSONNEL, "interior_position"));
    }

    @Test
    public void anEmptyWorkIdOrNoAvatarStopsTheSubmission() {
        // An empty work id is caught by the field's own error before any other check.
        fill(R.id.tv_work_id, "");
        click(activity.findViewById(R.id.perfectinfo_submit));
        assertNotNull(((EditText) activity.findViewById(R.id.tv_work_id)).getError());

        // With work id and nickname filled but no avatar picked, submission stops at the avatar
        // toast and no request is recorded.
        fill(R.id.tv_work_id, "W001");
        fill(R.id.perfectinfo_nickname, "zhang");
        click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest(PERSONNEL));
    }

    @Test
    public void aRefusedCertificationShowsTheMessageAndTheFormStays() throws Exception {
        // The server answers the personnel request with this refusal message instead of success.
        StubServer.store().refuse(PERSONNEL, "工号已存在");
        fillAllButTheCertificate();
        addACertificate();
        while (shadowOf(activity).getNextStartedActivity() != null) continue; // the pickers opened so far
        // Screens started by the pickers were drained just before, so the null check below sees
        // only what the submission started.
        click(activity.findViewById(R.id.perfectinfo_submit));

        // The refusal is shown as a plain toast; no success dialog, no new screen, and the form
        // stays open to be corrected.
        await("the refusal", () -> "工号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
