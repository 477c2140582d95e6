/*
 * Tests reviewing an entry application in EnterExamineActivity. The @Before step resets the
 * StubServer, logs in as user 3, opens the screen for user 5 and waits for its guider read, so
 * every test starts from a loaded review. The tests then cover fetching the declaration, approving
 * through the confirm dialog, refusing with and without a reason, a refused approval, and
 * reachability on a phone-sized screen. approveThroughConfirmDialog and refuseWithReason from
 * XhmTestSupport drive the dialogs and return the parameters recorded for the AUDIT path.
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

/** Reviewing a member's entry application, from the staff list (extra user_id). */
@RunWith(RobolectricTestRunner.class)
public class EnterExamineActivityTest {

    /**
     * One endpoint serves both outcomes: approval sends audit_status "1" and refusal sends "2", as
     * the tests below assert.
     */
    private static final String AUDIT = "v4.Entrance/audit";

    private Activity activity;

    @Before
    public void open() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterExamineActivity.class).putExtra("user_id", "5");
        activity = Robolectric.buildActivity(EnterExamineActivity.class, intent).setup().get();
        // The user_id extra is forwarded on the guider request; waiting for that request makes
        // sure loading has started before any test taps.
        assertEquals("5", awaitRequest("v4.Entrance/guider").get("user_id"));
    }

    @Test
    public void agreeingFetchesTheDeclaration() {
        click(activity.findViewById(R.id.btn_agree));

        assertEquals("5", awaitRequest("v4.Entrance/declaration").get("user_id"));
    }

    @Test
    public void approvingThroughTheConfirmDialogSendsItAndCloses() {
        FormInput name = activity.findViewById(R.id.form_true_name);
        // Fields are filled from the load response later, so the test waits for the name before it
        // reads the ID number directly.
        assertTrue(idleUntil(() -> "Chen Jing".equals(name.getValue())));
        assertEquals("110101199001011234", ((FormInput) activity.findViewById(R.id.form_idcard)).getValue());
        // The ID photo row takes pictures only, so no input box inside it accepts typing.
        assertFalse(MemberEnter2ActivityTest.takesTyping(activity.findViewById(R.id.form_idcard_pic)));
        // Approval sends the reviewed user_id with audit_status "1" and then finishes the screen.
        Map<String, String> sent = approveThroughConfirmDialog(activity, AUDIT);
        assertEquals("1", sent.get("audit_status"));
        assertEquals("5", sent.get("user_id"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusingNeedsAReasonWhichIsSent() {
        click(activity.findViewById(R.id.btn_cancel));
        // Confirming the refuse dialog with no reason only toasts; a null lastRequest shows that
        // no audit request went out.
        Dialog dialog = tapInDialog(R.id.btnLeft);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest(AUDIT));

        // The same dialog is reused with a typed reason, which is sent as remark along with
        // audit_status "2".
        Map<String, String> sent = refuseWithReason(dialog, "Papers missing", AUDIT);
        assertEquals("2", sent.get("audit_status"));
        assertEquals("Papers missing", sent.get("remark"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusedApprovalShowsTheMessageAndStays() {
        // With the audit refused, the server's message is toasted and the screen stays open.
        StubServer.store().refuse(AUDIT, "Already reviewed");
        approveThroughConfirmDialog(activity, AUDIT);
        assertTrue(idleUntil(() -> "Already reviewed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheStatementRefuseAndPassAreReached() {
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_agree)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_cancel)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_commit)));
    }
}
