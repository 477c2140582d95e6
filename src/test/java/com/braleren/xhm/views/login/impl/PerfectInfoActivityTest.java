/*
 * Tests the counter certification form against the stub server, with user type 4 logged in before
 * each test. In the usual edit mode, setUp waits until the shop field is filled from the fetched
 * certification, so every test starts from a loaded form. click returns the activity started for a
 * result. The tests answer it with receiveResult to play the store, floor and brand pickers, and
 * text reads a view's text. The submission tests walk the toasts for each missing field in order,
 * then read the fields the stub recorded for v3.Certification/counter.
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

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.ToastDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The counter (shop guide) certification form, as NavigationActivity opens it to edit an approved one ("from" = "isEdit"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

    private PerfectInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.store().reset();
        // The 4 given here is the value later expected as type_id in the submitted certification.
        LoginTestUsers.logIn(4);
        activity = Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class)
                        .putExtra("from", "isEdit").putExtra("phone", "13800000000")).setup().get();
        // The form fills its fields only after the certification response arrives, so checks on
        // shop, floor or brand before this wait would race it.
        await("the user's certification", () -> !text(R.id.perfectinfo_shop).isEmpty());
    }

    private ShadowActivity.IntentForResult click(int id) {
        LoginTestUsers.click(activity.findViewById(id));
        // Returns null when the click started nothing; theBrandWaitsForTheFloorOfANewStore depends
        // on that.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks another store through StoreListActivity; floor and brand are cleared. */
    private void pickStore() {
        ShadowActivity.IntentForResult store = click(R.id.perfectinfo_shop_ll);
        assertEquals(StoreListActivity.class.getName(), store.intent.getComponent().getClassName());
        // Answers with result code 1, storeId 2 as an int and werks 1002; the floor picker later
        // receives "2" and the supplier query receives 1002.
        shadowOf(activity).receiveResult(store.intent, 1,
                new Intent().putExtra("storeName", "North").putExtra("storeId", 2).putExtra("werks", "1002"));
    }

    @Test
    public void showsTheCertificationThenStoreFloorAndBrandArePickedAgain() throws Exception {
        assertEquals("Test Store", text(R.id.perfectinfo_shop));
        assertEquals("1F", text(R.id.perfectinfo_floor));
        assertEquals("Test Brand", text(R.id.perfectinfo_seller));

        pickStore();
        assertEquals("North", text(R.id.perfectinfo_shop));
        // After the store changes, floor and brand are both emptied and must be picked again.
        assertEquals("", text(R.id.perfectinfo_floor));
        assertEquals("", text(R.id.perfectinfo_seller));

        ShadowActivity.IntentForResult floor = click(R.id.perfectinfo_floor_ll);
        assertEquals(FloorListActivity.class.getName(), floor.intent.getComponent().getClassName());
        // storeId was delivered as an int but is read here as a string extra, so the form converts
        // it before passing it on.
        assertEquals("2", floor.intent.getStringExtra("storeId"));
        shadowOf(activity).receiveResult(floor.intent, 1, new Intent().putExtra("floorName", "B1"));
        assertEquals("B1", text(R.id.perfectinfo_floor));

        ShadowActivity.IntentForResult seller = click(R.id.perfectinfo_seller_ll);
        assertEquals(SellerListByFloorActivity.class.getName(), seller.intent.getComponent().getClassName());
        assertEquals("B1", seller.intent.getStringExtra("floor"));
        shadowOf(activity).receiveResult(seller.intent, 1,
                new Intent().putExtra("sellerName", "Delta").putExtra("sellerId", 21).putExtra("brand_no", "B021"));
        // The brand shows as its name followed by brand_no in brackets: Delta and B021 give
        // Delta[B021].
        assertEquals("Delta[B021]", text(R.id.perfectinfo_seller));

        // The wait looks for the new brand_no, not just any supplier query, so it passes only once
        // the query for this brand is recorded.
        await("the suppliers of the brand", () -> "B021".equals(lastSupplierQuery("brand_no")));
        assertEquals("1002", lastSupplierQuery("werks"));
        assertEquals("B1", lastSupplierQuery("floor"));
    }

    private static String lastSupplierQuery(String key) {
        // Returns null when the path was never requested, so an await on it keeps waiting instead
        // of throwing.
        java.util.Map<String, String> sent = StubServer.store().lastRequest("v2.Supplier/supplierInfoByGroup");
        return sent == null ? null : sent.get(key);
    }

    @Test
    public void theBrandWaitsForTheFloorOfANewStore() {
        pickStore();
        // With the floor emptied by the new store, the brand row opens nothing and asks for the
        // floor instead.
        assertNull(click(R.id.perfectinfo_seller_ll));
        assertEquals("请选择所属楼层", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCertificationIsSentWithThePickedAvatarThenHome() throws Exception {
        // Submission checks the ID number, then the avatar, then the supplier, and each click
        // stops at the first one missing.
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.perfectinfo_idcard)).setText("110101199001011234");
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        LoginTestUsers.click(activity.findViewById(R.id.avatar_layout));
        // The asserted 1005 ties the picked image to the avatar row of this form.
        assertEquals(1005, LoginTestUsers.pick(activity, LoginTestUsers.image("counter-avatar")));
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        // The three refused submissions above sent nothing to the server.
        assertNull(StubServer.store().lastRequest("v3.Certification/counter"));

        // Confirming the supplier picker sets Test Supplier, whose number S0001 goes out as
        // supplier_no below.
        LoginTestUsers.confirm(LoginTestUsers.openPicker(activity.findViewById(R.id.perfectinfo_gys_ll)));
        assertEquals("Test Supplier", text(R.id.perfectinfo_gys));
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));
        await("the certification", () -> ShadowDialog.getLatestDialog() instanceof ToastDialog);

        // The avatar goes out as the picked file name, counter-avatar.png for
        // image("counter-avatar").
        assertEquals("counter-avatar.png", sent("v3.Certification/counter", "avatar"));
        assertEquals("110101199001011234", sent("v3.Certification/counter", "id_number"));
        assertEquals("S0001", sent("v3.Certification/counter", "supplier_no"));
        assertEquals("4", sent("v3.Certification/counter", "type_id"));
        // The counter form sends group 1; the staff form sends 2.
        assertEquals("1", sent("v3.Certification/counter", "group"));
        // Nothing navigates until the success dialog's close icon is clicked; the home intent then
        // carries from = role and the form finishes.
        LoginTestUsers.click(ShadowDialog.getLatestDialog().findViewById(R.id.toast_close_icon));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("role", home.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    /** As LoginActivity opens it for a counter without an ID number ("from" = "perfect"): a notice first, leaving logs out. */
    @Test
    public void afterLogInANoticeComesFirstAndLeavingLogsOut() throws Exception {
        // A second activity is built in this mode, so the latest dialog and the started activities
        // read below belong to it.
        PerfectInfoActivity perfect = Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class).putExtra("from", "perfect")).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof TipDialog && notice.isShowing());
        TextView shop = perfect.findViewById(R.id.perfectinfo_shop);
        await("the user's certification", () -> shop.getText().length() > 0);
        // In this mode the store row is disabled, so the shop comes only from the fetched
        // certification.
        assertFalse(perfect.findViewById(R.id.perfectinfo_shop_ll).isEnabled());

        // The first back press only dismisses the notice and sends no log-out. The second one logs
        // out, finishes the form and opens LoginActivity.
        perfect.onBackPressed();
        assertFalse(notice.isShowing());
        assertNull(StubServer.store().lastRequest("v1.User/outLogin"));
        perfect.onBackPressed();
        await("the log-out", perfect::isFinishing);
        assertNotNull(StubServer.store().lastRequest("v1.User/outLogin"));
        assertEquals(LoginActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        // After the log-out the stored user is cleared.
        assertNull(ConstantXhm.getUserBean());
    }

    @Test
    public void aRefusedCertificationShowsTheMessageAndTheFormStays() throws Exception {
        // The stub answers this path with the given message, which the form is expected to show as
        // a toast.
        StubServer.store().refuse("v3.Certification/counter", "身份证号码已被使用");
        ((TextView) activity.findViewById(R.id.perfectinfo_idcard)).setText("110101199001011234");
        LoginTestUsers.click(activity.findViewById(R.id.avatar_layout));
        LoginTestUsers.pick(activity, LoginTestUsers.image("counter-avatar"));
        LoginTestUsers.confirm(LoginTestUsers.openPicker(activity.findViewById(R.id.perfectinfo_gys_ll)));
        while (shadowOf(activity).getNextStartedActivity() != null) continue; // the pickers opened so far
        // The queue was just drained, so the null check below sees only what this refused
        // submission might start.
        LoginTestUsers.click(activity.findViewById(R.id.perfectinfo_submit));

        await("the refusal", () -> "身份证号码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal brings no success dialog and no navigation, and the form stays open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
