/*
 * Reviews a leave application in LeaveApplyInfoActivity. @Before resets the StubServer, logs in as
 * user 3, opens the screen for user 5 and checks that departureInfo was asked for with that id as
 * sn. The tests then check the loaded fields and approval through the confirm dialog, that
 * refusing needs a reason which is sent as remark, that a refused audit keeps the screen open, and
 * that refuse and pass are reachable on a 360x640dp screen. Both outcomes use the one AUDIT path
 * and differ only in audit_status.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.approveThroughConfirmDialog;
import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.refuseWithReason;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.widget.form.FormInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Reviewing a leave application, from the staff list (extra user_id). */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyInfoActivityTest {

    /**
     * Leave audit endpoint, used for approval, refusal and the refused case.
     */
    private static final String AUDIT = "v4.entrance/departureaudit";

    private Activity activity;

    @Before
    public void open() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveApplyInfoActivity.class).putExtra("user_id", "5");
        activity = Robolectric.buildActivity(LeaveApplyInfoActivity.class, intent).setup().get();
        // The user_id extra travels as sn on the info request, not as user_id.
        assertEquals("5", awaitRequest("v4.entrance/departureInfo").get("sn"));
    }

    @Test
    public void approvingThroughTheConfirmDialogSendsItAndCloses() {
        // The reason text is filled from the loaded application later, so the test waits for it
        // before reading the other rows directly.
        assertTrue(idleUntil(() -> "Moving away".equals(((TextView) activity.findViewById(R.id.tv_leave_reason)).getText().toString())));
        assertEquals("2026-12-31", ((FormInput) activity.findViewById(R.id.form_leave_data)).getValue());
        assertEquals("Chen Jing", ((FormInput) activity.findViewById(R.id.form_true_name)).getValue());
        assertEquals("13800000006", ((FormInput) activity.findViewById(R.id.form_contact_phone1)).getValue());
        assertEquals("正式导购", ((FormInput) activity.findViewById(R.id.form_type)).getValue());
        Map<String, String> sent = approveThroughConfirmDialog(activity, AUDIT);
        assertEquals("1", sent.get("audit_status"));
        // The approval names the member by user_id, even though the info read used sn.
        assertEquals("5", sent.get("user_id"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusingNeedsAReasonWhichIsSent() {
        click(activity.findViewById(R.id.btn_cancel));
        Dialog dialog = tapInDialog(R.id.btnLeft);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        // An empty reason keeps the refuse dialog showing, so the same dialog can take the reason
        // next.
        assertTrue(dialog.isShowing());
        assertNull(StubServer.store().lastRequest(AUDIT));

        // The reason typed into that dialog is sent as remark with audit_status "2".
        Map<String, String> sent = refuseWithReason(dialog, "Handover not done", AUDIT);
        assertEquals("2", sent.get("audit_status"));
        assertEquals("Handover not done", sent.get("remark"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusedApprovalShowsTheMessageAndStays() {
        StubServer.store().refuse(AUDIT, "Already reviewed");
        // A refused audit toasts the server's message and leaves the screen open.
        approveThroughConfirmDialog(activity, AUDIT);
        assertTrue(idleUntil(() -> "Already reviewed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneRefuseAndPassAreReached() {
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_cancel)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_commit)));
    }
}
