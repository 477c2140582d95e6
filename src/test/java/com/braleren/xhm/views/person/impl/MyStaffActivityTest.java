/*
 * Covers MyStaffActivity, the clerk list a logged-in user manages, and the screens it hands off
 * to. The tests cover disabling a clerk, granting data and settlement rights, reviewing entry and
 * leave applications, uploading a statement, filtering by status and brand, and counting title
 * bars. Each test resets the stub server, logs in, builds the activity and waits for a row found
 * by its store text, because the list loads asynchronously. Actions pass through confirm dialogs
 * whose btnLeft accepts; the test then reads what the stub received through sent() and waits for
 * the list to come back in its new state. Tests that leave for another screen keep the
 * ActivityController so they can pause and resume the list and then await the reloaded rows.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.member.ApplyLeaveActivity;
import com.braleren.xhm.views.member.EnterExamineActivity;
import com.braleren.xhm.views.member.LeaveApplyInfoActivity;
import com.braleren.xhm.views.member.MemberEnterActivity;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.xhm.XhmTestSupport;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.widget.wheelpicker.DataPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyStaffActivityTest {

    @Test
    public void listsStaffAndDisablesOneAfterConfirming() throws Exception {
        // Each test resets and logs in on its own; some tests below log in by phone number through
        // LoginTestUsers.logInAs instead of logIn.
        freshServer();
        logIn(6);
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        // A row's label joins store name, floor and brand with " | ", and it picks out one clerk
        // in the stub data.
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);
        assertEquals("共计：3人", ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
        View staff = row(list, "Central Plaza | 1F | Test Brand");
        // Before any change the active clerk offers the disable button and the data-right button.
        assertEquals(View.VISIBLE, staff.findViewById(R.id.my_staff_forbidden).getVisibility());
        assertEquals("禁用", ((TextView) staff.findViewById(R.id.my_staff_forbidden)).getText().toString());
        assertEquals("数据权限", ((TextView) staff.findViewById(R.id.my_staff_data_approve)).getText().toString());

        click(staff.findViewById(R.id.my_staff_forbidden));
        // btnLeft confirms the dialog; no request is sent until it is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        // Awaiting the status value 2 first ensures the request has arrived before user_id 41 is
        // read from it.
        await("disable sent", () -> "2".equals(sent("v4.Entrance/change_able", "status")));
        assertEquals("41", sent("v4.Entrance/change_able", "user_id"));
        // the list comes back with the clerk disabled: that state, and 开通 in place of 禁用
        await("disabled row", () -> row(list, "Central Plaza | 1F | Test Brand") != null && "已禁用".equals(((TextView)
                row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.staff_status)).getText().toString()));
        // The row is looked up again after the reload because the list can rebind rows to other
        // views, so the earlier reference is not reused.
        View disabled = row(list, "Central Plaza | 1F | Test Brand");
        assertEquals(View.VISIBLE, disabled.findViewById(R.id.my_staff_open).getVisibility());
        assertEquals(View.GONE, disabled.findViewById(R.id.my_staff_forbidden).getVisibility());
    }

    @Test
    public void grantsDataAndBillRightsAfterConfirmingAndOpensTheEntryApproval() throws Exception {
        freshServer();
        logIn(6);
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 2F | Test Brand") != null);

        // The tip names Zhou Min, tying this 2F row to the id 42 checked in the requests below.
        click(row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.my_staff_data_approve));
        assertEquals("确定授予【Zhou Min】查看数据权限？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        // The success toast is awaited before reading the request, which carries id 42 and werks
        // 1001.
        await("data right granted", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42", sent("v3.DataPw/doDataPW", "id"));
        assertEquals("1001", sent("v3.DataPw/doDataPW", "werks"));

        // The list reloads after a grant; requiring a non-empty adapter and the row avoids
        // clicking a view from the old list.
        await("list reloaded", () -> list.getAdapter().getItemCount() > 0 && row(list, "Central Plaza | 2F | Test Brand") != null);
        assertEquals("授权结算单", ((TextView) row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.settle_approve)).getText().toString());
        // The settlement right goes through the same confirm dialog and sends userId 42 with type
        // 1 to v3.user/setbill.
        click(row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.settle_approve));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("bill right granted", () -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42", sent("v3.user/setbill", "userId"));
        assertEquals("1", sent("v3.user/setbill", "type"));

        // the list comes back with the bills granted: 关闭 in place of 授权结算单
        await("list reloaded", () -> list.getAdapter().getItemCount() > 0 && row(list, "Central Plaza | 2F | Test Brand") != null
                && row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.cancel_settle_approve).getVisibility() == View.VISIBLE);
        // Once bills are granted, only one of settle_approve and cancel_settle_approve is offered.
        assertEquals(View.GONE, row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.settle_approve).getVisibility());
        click(row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.my_staff_approve));
        // The entry-approval button starts the review screen with user_id 42; the class is
        // compared by its full name.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.braleren.xhm.views.member.EnterExamineActivity", opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("user_id"));
    }

    @Test
    public void aReviewedEntryIsNoLongerAwaitingReview() throws Exception {
        freshServer();
        logIn(6);
        // The controller is kept, not only the activity, so the list can be paused and resumed
        // after the review screen closes.
        ActivityController<MyStaffActivity> staff = Robolectric.buildActivity(MyStaffActivity.class).setup();
        RecyclerView list = staff.get().findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 2F | Test Brand") != null);
        click(row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.my_staff_approve));
        // The review screen is built from the intent the list started, so it carries the clerk's
        // user_id and loads Zhou Min's entry.
        EnterExamineActivity review = Robolectric.buildActivity(EnterExamineActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        await("Zhou Min's entry", () -> "Zhou Min".equals(((FormInput) review.findViewById(R.id.form_true_name)).getValue()));
        assertEquals("13800000042", ((FormInput) review.findViewById(R.id.form_phone_num)).getValue());
        // Approves through the confirm dialog, with v4.Entrance/audit as the endpoint the helper
        // is given; the review screen must then finish.
        XhmTestSupport.approveThroughConfirmDialog(review, "v4.Entrance/audit");
        await("review closed", review::isFinishing);

        // Pause then resume returns the list to the foreground, after which the row is awaited
        // with the at-work status and no approval button.
        staff.pause().resume();
        await("reviewed row", () -> row(list, "Central Plaza | 2F | Test Brand") != null && "在职".equals(((TextView)
                row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.staff_status)).getText().toString()));
        assertEquals(View.GONE, row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.my_staff_approve).getVisibility());
    }

    @Test
    public void aRefusedEntryShowsZhouMinHerNoticeWhoseButtonOpensHerEntryAgain() throws Exception {
        freshServer();
        // Logging in by phone number lets the same test later switch to Zhou Min's account,
        // 13800000042, to see the outcome from her side.
        LoginTestUsers.logInAs("13800000006");
        MyStaffActivity staff = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 2F | Test Brand") != null);
        click(row(list, "Central Plaza | 2F | Test Brand").findViewById(R.id.my_staff_approve));
        EnterExamineActivity review = Robolectric.buildActivity(EnterExamineActivity.class, shadowOf(staff).getNextStartedActivity()).setup().get();
        await("Zhou Min's entry", () -> "Zhou Min".equals(((FormInput) review.findViewById(R.id.form_true_name)).getValue()));
        // btn_cancel starts the refusal, and the helper fills in the reason in the latest dialog
        // and expects v4.Entrance/audit.
        click(review.findViewById(R.id.btn_cancel));
        XhmTestSupport.refuseWithReason(ShadowDialog.getLatestDialog(), "Papers missing", "v4.Entrance/audit");

        // The home screen is built from the intent logInAs returns for the refused clerk, so the
        // notice appears on her start screen.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, LoginTestUsers.logInAs("13800000042")).setup().get();
        View screen = home.getWindow().getDecorView();
        // The notice must carry the refusal title, the reason entered above and a button to deal
        // with it later.
        await("her notice", () -> withText(screen, "入职审核未通过") != null);
        assertNotNull(withText(screen, "Papers missing"));
        assertNotNull(withText(screen, "稍后处理"));
        while (shadowOf(home).getNextStartedActivity() != null) continue; // screens the start opened on its own
        // Started activities were drained just before, so the next one read is what the re-certify
        // button opened.
        click(withText(screen, "重新认证"));
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberEnterActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("42", again.getStringExtra("user_id"));
        // The retry opens MemberEnterActivity for user 42 with edit set to true, so she edits her
        // existing entry.
        assertTrue(again.getBooleanExtra("edit", false));
    }

    @Test
    public void aPickedStatusListsItsClerksAndTheirCount() throws Exception {
        freshServer();
        LoginTestUsers.logInAs("13800000006");
        MyStaffActivity staff = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 2F | Test Brand") != null);
        click(staff.findViewById(R.id.btn_status));
        // The status choices are searched from the window's decor view, the root of everything the
        // window shows.
        RecyclerView statuses = staff.getWindow().getDecorView().findViewById(R.id.rcy_status);
        await("the statuses", () -> row(statuses, "在职") != null);
        click(row(statuses, "在职"));

        TextView sum = staff.findViewById(R.id.tv_sum);
        // Picking the at-work status reloads with status 1 and supplier_no S0001 and leaves one
        // clerk, the 1F Test Brand row only.
        await("the clerks at work", () -> "共计：1人".equals(sum.getText().toString()));
        assertEquals("1", sent("v4.Entrance/myClerk", "status"));
        assertEquals("S0001", sent("v4.Entrance/myClerk", "supplier_no"));
        assertNotNull(row(list, "Central Plaza | 1F | Test Brand"));
        assertNull(row(list, "Central Plaza | 2F | Test Brand"));
        assertNull(row(list, "Central Plaza | 1F | Brand A"));
    }

    @Test
    public void theScreenHasOneTitleBar() throws Exception {
        freshServer();
        logIn(6);
        // the Mine tab (index 4 for a supplier, who has the Marketing tab) opens the staff screen
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The tab is selected through the static navigationController, and the fragment swap is
        // awaited before its view is used.
        NavigationActivity.navigationController.setSelect(4);
        await("the Mine tab", () -> home.getSupportFragmentManager().findFragmentById(R.id.fgContent) instanceof PersonFragment);
        // Draining the screens opened at start makes the next started activity read below the one
        // the staff row opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened on its own (permissions)
        }
        click(home.getSupportFragmentManager().findFragmentById(R.id.fgContent).getView().findViewById(R.id.person_staff_ll));
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Exactly one visible title bar must be found, and it must show the staff screen's title.
        assertEquals(1, titleBars(activity.getWindow().getDecorView()));
        assertNotNull(withText(activity.findViewById(R.id.topBar), "我的店员"));
    }

    /**
     * Walks the view tree depth first and counts each TopNaviBar that isShown() reports visible,
     * so a bar under a hidden parent is skipped; the loop does not run for views that are not
     * ViewGroups.
     */
    private static int titleBars(View view) {
        int n = view instanceof TopNaviBar && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += titleBars(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    @Test
    public void aLeaveApplicationOpensItsReview() throws Exception {
        freshServer();
        logIn(6);
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Brand A") != null);

        // The 1F Brand A row offers leave approval for the clerk with user_id 5, whose application
        // reason is Moving away.
        TextView approveLeave = row(list, "Central Plaza | 1F | Brand A").findViewById(R.id.my_staff_approve_leave);
        assertEquals("离职审批", approveLeave.getText().toString());
        click(approveLeave);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaveApplyInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("user_id"));
        LeaveApplyInfoActivity review = Robolectric.buildActivity(LeaveApplyInfoActivity.class, opened).setup().get();
        TextView reason = review.findViewById(R.id.tv_leave_reason);
        await("the leave application", () -> "Moving away".equals(reason.getText().toString()));
    }

    @Test
    public void anUploadedStatementIsConfirmedAndTheRowThenOffersToUploadAgain() throws Exception {
        freshServer();
        logIn(6);
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);

        // The upload button starts a picker; the test answers it with RESULT_OK, a result list
        // holding one temp image path, and user_id 41.
        click(row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.btn_upload_statement));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File image = File.createTempFile("statement", ".jpg");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(image.getPath()))).putExtra("user_id", 41));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The success notice is found by its text in the decor view, and the statement upload must
        // carry user_id 41.
        await("upload confirmed", () -> withText(decor, "上传成功") != null);
        assertEquals("41", sent("v4.Entrance/updeclarate", "user_id"));

        // The close button is looked up in the notice's parent, so it belongs to the same popup;
        // after the tap the notice is gone and the row is re-read.
        click(((View) withText(decor, "上传成功").getParent()).findViewById(R.id.btn_close));
        assertNull(withText(decor, "上传成功"));
        await("row re-read", () -> row(list, "Central Plaza | 1F | Test Brand") != null
                && row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.btn_upload_again).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedLeaveGivesTheRowItsButtonsBack() throws Exception {
        freshServer();
        logIn(6);
        ActivityController<MyStaffActivity> staff = Robolectric.buildActivity(MyStaffActivity.class).setup();
        RecyclerView list = staff.get().findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);
        // Applying for leave opens ApplyLeaveActivity, where the handover person and the leave
        // date are both set through DataPicker dialogs.
        click(row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.btn_apply_leave));
        ApplyLeaveActivity apply = Robolectric.buildActivity(ApplyLeaveActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        click(apply.findViewById(R.id.form_take_over));
        // The first picker is awaited as a DataPicker dialog before confirming it, so
        // confirmPicker acts on that dialog.
        await("handover", () -> ShadowDialog.getLatestDialog() instanceof DataPicker);
        XhmTestSupport.confirmPicker();
        click(apply.findViewById(R.id.form_leave_data));
        XhmTestSupport.confirmPicker();
        click(apply.findViewById(R.id.btn_commit));
        // Committing asks for confirmation; btnLeft sends v4.Entrance/departure, awaited by its
        // user_id 41.
        XhmTestSupport.tapInDialog(R.id.btnLeft);
        await("applied", () -> "41".equals(sent("v4.Entrance/departure", "user_id")));

        // After resume the row shows the leave-approval button, which marks the application as
        // waiting for review.
        staff.pause().resume();
        await("awaiting review", () -> row(list, "Central Plaza | 1F | Test Brand") != null && row(list, "Central Plaza | 1F | Test Brand")
                .findViewById(R.id.my_staff_approve_leave).getVisibility() == View.VISIBLE);
        click(row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.my_staff_approve_leave));
        LeaveApplyInfoActivity review = Robolectric.buildActivity(LeaveApplyInfoActivity.class, shadowOf(staff.get()).getNextStartedActivity()).setup().get();
        click(review.findViewById(R.id.btn_cancel));
        // btn_cancel opens a dialog whose btnLeft leads to the reason dialog; the refusal is then
        // sent to v4.entrance/departureaudit.
        XhmTestSupport.refuseWithReason(XhmTestSupport.tapInDialog(R.id.btnLeft), "Handover not done", "v4.entrance/departureaudit");
        await("review closed", review::isFinishing);

        // After the refused leave the clerk is back at work, with both the upload and the leave
        // buttons shown again.
        staff.pause().resume();
        await("back at work", () -> row(list, "Central Plaza | 1F | Test Brand") != null && "在职".equals(((TextView)
                row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.staff_status)).getText().toString()));
        assertEquals(View.VISIBLE, row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.btn_upload_statement).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.btn_apply_leave).getVisibility());
    }

    @Test
    public void aRefusedDisableOrDataRightShowsTheMessage() throws Exception {
        freshServer();
        logIn(6);
        // Both refusals are set before the activity opens, and each message must surface as its
        // own toast.
        StubServer.store().refuse("v4.Entrance/change_able", "该员工有未完成的订单");
        StubServer.store().refuse("v3.DataPw/doDataPW", "授权数量已达上限");
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);

        click(row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.my_staff_forbidden));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("disable refused", () -> "该员工有未完成的订单".equals(ShadowToast.getTextOfLatestToast()));

        click(row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.my_staff_data_approve));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("data right refused", () -> "授权数量已达上限".equals(ShadowToast.getTextOfLatestToast()));
        // A refused disable leaves the row as it was, with the disable button still visible.
        assertEquals(View.VISIBLE, row(list, "Central Plaza | 1F | Test Brand").findViewById(R.id.my_staff_forbidden).getVisibility());
    }

    @Test
    public void theBrandFilterWaitsForItsChoices() throws Exception {
        freshServer();
        logIn(6);
        // With statusBrands refused there are no brand choices, so tapping the brand filter must
        // start no activity.
        StubServer.store().refuse("v4.Entrance/statusBrands", "查询失败");
        MyStaffActivity activity = Robolectric.buildActivity(MyStaffActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.staff_recyclerview);
        await("staff", () -> row(list, "Central Plaza | 1F | Test Brand") != null);

        click(activity.findViewById(R.id.btn_brand));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
