/*
 * Drives the second entry step as a running screen and checks what it sends and shows. Each test
 * starts from a freshly prepared back end with a logged-in user, and most open the step with an
 * intent that carries user_id 5, formal 2, a service period and an upload holding three ID card
 * pictures and one certificate. The two longest tests run a whole round through screens built one
 * after another. Step one's started intent opens step two, the staff list reads the result back,
 * and a refusal through the review screen leads to a second entry. The private helpers cover
 * pickers, the image picker result and a search for typing boxes.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.refuseWithReason;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.MyStaffActivity;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Member entry step 2, as step 1 opens it when editing a temporary guide's record (user_id, upload, dates, formal). */
@RunWith(RobolectricTestRunner.class)
public class MemberEnter2ActivityTest {

    /**
     * Path of the step's submit request, shared by the tests that check it and by the one that
     * refuses it in the stub store.
     */
    private static final String SUBMIT = "v4.Entrance/upload";

    /**
     * Built anew by open() before each test, so no test sees another test's ticks or requests.
     */
    private Activity activity;

    @Before
    public void open() throws Exception {
        // Must come before the login and the screen so both use the prepared store.
        freshBackEnd();
        logIn(3);
        // Three ID card links and one certificate link, so the sent certify value can only come
        // from the certify list.
        StaffDetail.Upload upload = new Gson().fromJson("{\"id_card\":[\"https://img.example/1.png\",\"https://img.example/2.png\","
                + "\"https://img.example/3.png\"],\"certify\":[\"https://img.example/me.png\"]}", StaffDetail.Upload.class);
        // user_id and formal go in as ints and the dates as strings; the tests expect all of them
        // back as the strings "5", "2" and the two dates.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnter2Activity.class)
                .putExtra("user_id", 5).putExtra("upload", upload).putExtra("formal", 2)
                .putExtra("begin_date", "2026-12-01").putExtra("end_date", "2026-12-10");
        // setup() runs the screen through its start-up, so its views can be looked up right away.
        activity = Robolectric.buildActivity(MemberEnter2Activity.class, intent).setup().get();
    }

    @Test
    public void personalStatementFetchesTheMembersDeclaration() {
        // Only the declaration request is checked here, not what the screen does with the answer.
        click(activity.findViewById(R.id.btn_personal_statement));

        assertEquals("5", awaitRequest("v4.Entrance/declaration").get("user_id"));
    }

    @Test
    public void submitNeedsTheStatementThenSendsTheFormAndTheSuccessLayerCloses() {
        // The statement box is still unticked, so this tap must stop before any request.
        click(activity.findViewById(R.id.btn_submit));
        assertEquals(activity.getString(R.string.chooseStatement), ShadowToast.getTextOfLatestToast());
        // No submit request may reach the store until the statement is ticked.
        assertNull(StubServer.store().lastRequest(SUBMIT));

        ((CheckBox) activity.findViewById(R.id.cb_statement)).setChecked(true);
        click(activity.findViewById(R.id.btn_submit));

        // awaitRequest gives the sent form as string pairs, so numeric extras are compared as
        // text.
        Map<String, String> sent = awaitRequest(SUBMIT);
        assertEquals("5", sent.get("user_id"));
        assertEquals("2", sent.get("formal"));
        assertEquals("2026-12-01", sent.get("begin_date"));
        assertEquals("2026-12-10", sent.get("end_date"));
        // certify carries the single certificate link of the upload, not the ID card links.
        assertEquals("https://img.example/me.png", sent.get("certify"));
        // The success layer sits in the window's decor view, not under the content view, so both
        // the wait and the lookup start there.
        assertTrue(idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.btn_close) != null));
        View close = activity.getWindow().getDecorView().findViewById(R.id.btn_close);
        click(close);
        // Closing the success layer finishes the screen; the wait lets the posted work run first.
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusedSubmitShowsTheMessageWithoutTheSuccessLayer() {
        // The refusal is set before the tap, so the first submit already gets the reason back.
        StubServer.store().refuse(SUBMIT, "Record locked");
        ((CheckBox) activity.findViewById(R.id.cb_statement)).setChecked(true);
        click(activity.findViewById(R.id.btn_submit));

        // Waits for the request first, so the toast check below tests the answer and not a check
        // made before sending.
        awaitRequest(SUBMIT);
        assertTrue(idleUntil(() -> "Record locked".equals(ShadowToast.getTextOfLatestToast())));
        // No close button may appear, which tells the refusal apart from the success layer.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.btn_close));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmployeeSeesNoServiceDatesAndATemporaryGuideSeesThemNamed() {
        // The cast uses the full class name, as the same TextView type is imported as well.
        assertEquals("导购类型", ((android.widget.TextView) activity.findViewById(R.id.type)).getText().toString());
        // The ID card row takes pictures, so no shown and enabled text box may be found under it.
        assertFalse(takesTyping(activity.findViewById(R.id.form_idcard)));
        click(activity.findViewById(R.id.rb_employee));
        assertTrue(showsText(activity, "开始日期"));
        // isShown is false when the row or any of its parents is hidden, so these checks hold
        // however the rows are hidden.
        assertFalse(activity.findViewById(R.id.form_enter_time).isShown());
        assertFalse(activity.findViewById(R.id.form_days).isShown());

        // Switching back to temporary guide must bring back the entry and leave labels.
        click(activity.findViewById(R.id.rb_temporary_shopping_guide));
        assertTrue(showsText(activity, "入场时间"));
        assertTrue(showsText(activity, "离场时间"));
    }

    @Test
    public void aNewEntryFromStepOneIsListedAwaitingReview() throws Exception {
        Activity one = Robolectric.buildActivity(MemberEnterActivity.class).setup().get();
        FormChoose avatar = one.findViewById(R.id.form_avatar);
        // The avatar counts as chosen once its true value is non-empty, that is, after the upload
        // has answered.
        photo(one, () -> click(avatar), () -> !avatar.getTrueValue().isEmpty());
        int[] rows = {R.id.form_name, R.id.form_idcard, R.id.form_phone, R.id.form_emergency_contact_name, R.id.form_emergency_contact_phone};
        String[] typed = {"Li Na", "110101199303033456", "13900000009", "Li Qiang", "13900000010"};
        // setValue with true sets each text row, as the typed arrays pair up with the row ids by
        // index.
        for (int i = 0; i < rows.length; i++) ((FormInput) one.findViewById(rows[i])).setValue(typed[i], true);
        // Each of these rows loads its choices and then takes its first one through pickFirst.
        for (int id : new int[] {R.id.form_sex, R.id.form_shop1, R.id.form_floor, R.id.form_shop_3, R.id.form_post}) pickFirst(one.findViewById(id));
        click(one.findViewById(R.id.btn_submit));
        // Step one's save request must arrive before its started intent is read below.
        awaitRequest("v4.Entrance/counter");

        // Step two gets exactly the intent step one started, so whatever step one passes on is
        // used as is.
        Activity two = Robolectric.buildActivity(MemberEnter2Activity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        click(two.findViewById(R.id.rb_temporary_shopping_guide));
        // The enter and leave times are only offered to a temporary guide, so the radio tap must
        // come first.
        pickFirst(two.findViewById(R.id.form_enter_time));
        pickFirst(two.findViewById(R.id.form_leave_time));
        FormInput pic = two.findViewById(R.id.form_pic), cards = two.findViewById(R.id.form_idcard);
        // The picture slots are rows of each form's RecyclerView, so a tap is sent through the
        // adapter's item listener with a null view.
        BaseQuickAdapter pics = (BaseQuickAdapter) pic.getRecyclerView().getAdapter(), ids = (BaseQuickAdapter) cards.getRecyclerView().getAdapter();
        // Slot 0 of the photo form; it counts as held once getPics is non-empty.
        photo(two, () -> pics.getOnItemClickListener().onItemClick(pics, null, 0), () -> !pic.getPics().isEmpty());
        for (int slot = 0; slot < 3; slot++) {
            // The lambda below needs an effectively final copy of the loop counter.
            int at = slot;
            // An ID card slot still holds an empty string until its picture is in, so a non-empty
            // entry at the slot means that upload is done.
            photo(two, () -> ids.getOnItemClickListener().onItemClick(ids, null, at), () -> !"".equals(ids.getData().get(at)));
        }
        ((CheckBox) two.findViewById(R.id.cb_statement)).setChecked(true);
        click(two.findViewById(R.id.btn_submit));
        // The success layer showing means the submit was accepted.
        assertTrue(idleUntil(() -> two.getWindow().getDecorView().findViewById(R.id.btn_close) != null));

        // A new staff list screen reads the store, which now holds the entry made above.
        MyStaffActivity staff = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.staff_recyclerview);
        // Rows are found by the name line's exact text, so the wait lasts until the list has
        // loaded and bound the new row.
        assertTrue(idleUntil(() -> PersonTesting.row(list, "姓名：Li Na") != null));
        assertEquals("待审核", ((TextView) PersonTesting.row(list, "姓名：Li Na").findViewById(R.id.staff_status)).getText().toString());
        assertEquals(View.VISIBLE, PersonTesting.row(list, "姓名：Li Na").findViewById(R.id.my_staff_approve).getVisibility());
        // The total line is expected to read four people once the new entry is listed.
        assertEquals("共计：4人", ((TextView) staff.findViewById(R.id.tv_sum)).getText().toString());
        // The period comes from the first choices of the two pickers, not fixed dates, so only the
        // form is checked: two dotted dates joined by a dash, then a day count.
        assertTrue(((TextView) PersonTesting.row(list, "姓名：Li Na").findViewById(R.id.staff_apply_time)).getText().toString()
                .matches("服务时间：\\d{4}\\.\\d{2}\\.\\d{2}-\\d{4}\\.\\d{2}\\.\\d{2} 共\\d+天"));
    }

    @Test
    public void aRefusedClerksEditedEmergencyContactShowsOnHerReviewAndHerShopAndPostStay() throws Exception {
        // The controller is kept so this staff screen can be paused and resumed later in the same
        // test.
        ActivityController<MyStaffActivity> staff = Robolectric.buildActivity(MyStaffActivity.class).setup();
        RecyclerView list = staff.get().findViewById(R.id.staff_recyclerview);
        assertTrue(idleUntil(() -> PersonTesting.row(list, "姓名：Zhou Min") != null));
        click(PersonTesting.row(list, "姓名：Zhou Min").findViewById(R.id.my_staff_approve));
        // The review screen is built from the intent the approve tap started.
        Activity review = Robolectric.buildActivity(EnterExamineActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        click(review.findViewById(R.id.btn_cancel));
        // Turns down the record through the latest dialog with this reason, which goes to the
        // audit request.
        refuseWithReason(ShadowDialog.getLatestDialog(), "Contact unreachable", "v4.Entrance/audit");
        // Cycles the staff screen through pause and resume before waiting for Zhou Min's row to
        // offer a second review.
        staff.pause().resume();
        assertTrue(idleUntil(() -> zhouMinShows(list, R.id.btn_review_again)));
        click(PersonTesting.row(list, "姓名：Zhou Min").findViewById(R.id.btn_review_again));

        // The review-again tap starts step one, which is built from that intent and loads her
        // record.
        Activity one = Robolectric.buildActivity(MemberEnterActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        FormInput contact = one.findViewById(R.id.form_emergency_contact_name);
        // The form is filled only after the record arrives, so the contact check waits for the
        // loaded name.
        assertTrue(idleUntil(() -> "Zhou Lei".equals(contact.getValue())));
        assertEquals("店员", ((FormChoose) one.findViewById(R.id.form_post)).getValue());
        contact.setValue("Zhou Pingan", true);
        ((FormInput) one.findViewById(R.id.form_emergency_contact_phone)).setValue("13911122233", true);
        click(one.findViewById(R.id.btn_submit));
        // The shop, group and position were never touched, so the save must still carry her values
        // for them.
        assertEquals("1001", awaitRequest("v4.Entrance/counter").get("shop_no"));
        assertEquals("1", StubServer.store().lastRequest("v4.Entrance/counter").get("group"));
        assertEquals("2", StubServer.store().lastRequest("v4.Entrance/counter").get("position"));
        Activity two = Robolectric.buildActivity(MemberEnter2Activity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        // A clerk's step two asks for these three papers; each one gets one photo through slot 0.
        for (int id : new int[] {R.id.form_pic, R.id.from_health_certificate, R.id.form_labor_contract}) {
            FormInput papers = two.findViewById(id);
            BaseQuickAdapter pics = (BaseQuickAdapter) papers.getRecyclerView().getAdapter();
            photo(two, () -> pics.getOnItemClickListener().onItemClick(pics, null, 0), () -> !papers.getPics().isEmpty());
        }
        ((CheckBox) two.findViewById(R.id.cb_statement)).setChecked(true);
        click(two.findViewById(R.id.btn_submit));
        // Waits for the success layer, which shows that the second entry was accepted.
        assertTrue(idleUntil(() -> two.getWindow().getDecorView().findViewById(R.id.btn_close) != null));

        // A second pause and resume before checking that her row offers approval again.
        staff.pause().resume();
        assertTrue(idleUntil(() -> zhouMinShows(list, R.id.my_staff_approve)));
        click(PersonTesting.row(list, "姓名：Zhou Min").findViewById(R.id.my_staff_approve));
        Activity again = Robolectric.buildActivity(EnterExamineActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        // The review screen fills its form after loading, so the wait is on the edited contact
        // name.
        assertTrue(idleUntil(() -> "Zhou Pingan".equals(((FormInput) again.findViewById(R.id.form_emergency_contact)).getValue())));
        assertEquals("13911122233", ((FormInput) again.findViewById(R.id.form_contact_phone1)).getValue());
        // The stored list's second row, read straight from the stub store, must still hold shop
        // 1001 after the edit.
        assertEquals("1001", StubServer.store().get("v4.Entrance/myClerk").getAsJsonObject().getAsJsonArray("rows").get(1)
                .getAsJsonObject().get("werks").getAsString());
    }

    /** Whether Zhou Min's row of the staff list is there and shows this button. */
    private static boolean zhouMinShows(RecyclerView list, int button) {
        // row() may return null while the list is still loading, hence the check below.
        View row = PersonTesting.row(list, "姓名：Zhou Min");
        // isShown also needs every parent to be visible, so a button hidden with its container
        // counts as not shown.
        return row != null && row.findViewById(button).isShown();
    }

    /** Takes the first choice of the picker that a tap on the row opens, once its choices have come. */
    private static void pickFirst(View row) {
        // Remembered so the wait below only accepts a dialog opened by this tap, not a picker
        // still left from an earlier row.
        Dialog before = ShadowDialog.getLatestDialog();
        click(row);
        // The wait ends on a new DataPicker that is showing, which allows for choices that are
        // loaded before the picker opens.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DataPicker
                && ShadowDialog.getLatestDialog().isShowing()));
        // Confirms the open picker through the shared helper.
        confirmPicker();
    }

    /** Opens the image picker, chooses a photo there and waits until the screen holds it uploaded. */
    private static void photo(Activity screen, Runnable open, BooleanSupplier held) throws Exception {
        // The tap starts the image picker, which is read back as the next started activity on the
        // line below.
        open.run();
        // Answers that picker with RESULT_OK and a "result" list holding one path. createTempFile
        // makes a real empty file, so the screen gets a file that exists.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(File.createTempFile("photo", ".jpg").getPath()))));
        // Fails the test if the screen never shows the upload as held.
        assertTrue(idleUntil(held));
    }

    /** Whether a shown, enabled input box under the view takes typing (a picture row should offer none). */
    static boolean takesTyping(View view) {
        // A text box counts only when it and its parents are visible and it is enabled.
        if (view instanceof android.widget.EditText) return view.isShown() && view.isEnabled();
        // Any other container is searched child by child, depth first, and the search stops at the
        // first match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (takesTyping(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        // Leaves that are not text boxes, and empty containers, take no typing.
        return false;
    }

    /**
     * The qualifiers give a small phone screen of 360 by 640 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheStatementAndSubmitAreReached() {
        // The statement box and the submit button sit at the end of the form, so these are the
        // rows most at risk on a short screen.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.cb_statement)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_submit)));
    }
}
