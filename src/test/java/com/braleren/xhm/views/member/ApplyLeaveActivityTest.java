/*
 * Exercises ApplyLeaveActivity against the StubServer. It covers loading an earlier application
 * when opened with edit, filling handover, date and reason, then submitting through the confirm
 * dialog. It also covers the validation toasts for a missing date or handover, a refused
 * submission, and button reachability on a 360x640dp screen. setUp resets the back end and logs in
 * as user 3 before each test. open only attaches the activity class to an intent the caller built,
 * so each test supplies just its extras. Requests are checked through the parameters the
 * StubServer recorded for an endpoint path.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.wheelpicker.DataPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

/** A member's leave application, as the staff list opens it (user_id) or a notice opens it to edit (edit). */
@RunWith(RobolectricTestRunner.class)
public class ApplyLeaveActivityTest {

    /**
     * Submission endpoint path, used both to make the StubServer refuse it and to read back the
     * parameters that were sent.
     */
    private static final String APPLY = "v4.Entrance/departure";

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(3);
    }

    private static Activity open(Intent intent) {
        // setClass returns the same intent, so the extras the caller put on it reach the activity.
        return Robolectric.buildActivity(ApplyLeaveActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ApplyLeaveActivity.class)).setup().get();
    }

    private static void pickToday(Activity activity) {
        // Opens the date row's picker and confirms its current choice; the submit test expects
        // that choice to be today's date in yyyy-MM-dd form.
        click(activity.findViewById(R.id.form_leave_data));
        confirmPicker();
    }

    @Test
    public void editingLoadsTheEarlierApplication() {
        // With edit set, the activity fetches the earlier application and sends the user_id extra
        // as sn; the date row then shows the stored leave date.
        Activity activity = open(new Intent().putExtra("user_id", "5").putExtra("edit", true));

        assertEquals("5", awaitRequest("v4.entrance/departureInfo").get("sn"));
        assertTrue(idleUntil(() -> "2026-12-31".equals(((FormChoose) activity.findViewById(R.id.form_leave_data)).getValue())));
    }

    @Test
    public void confirmedApplicationIsSentAndTheSuccessLayerCloses() {
        Activity activity = open(new Intent().putExtra("user_id", "5"));
        FormChoose takeOver = activity.findViewById(R.id.form_take_over);
        // Tapping the handover row first asks for candidates with the member's user_id, and only
        // then opens a DataPicker, so the test waits for the picker before confirming. The
        // confirmed name shows in the row, and its id is sent later as handover "21".
        click(takeOver);
        assertEquals("5", awaitRequest("v4.Entrance/handover").get("user_id"));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DataPicker));
        confirmPicker();
        assertEquals("Zhou", takeOver.getValue());
        pickToday(activity);
        ((EditText) activity.findViewById(R.id.et_leave_reason)).setText("Moving away");

        click(activity.findViewById(R.id.btn_commit));
        // btnLeft is the confirming button of the dialog that commit opens; the apply request goes
        // out only after it is tapped.
        tapInDialog(R.id.btnLeft);

        Map<String, String> sent = awaitRequest(APPLY);
        assertEquals("5", sent.get("user_id"));
        assertEquals("21", sent.get("handover"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.get("exit_date"));
        assertEquals("Moving away", sent.get("exit_reason"));
        // The success layer sits on the window's decor view rather than the content view, so it is
        // searched from there; its close button finishes the activity.
        assertTrue(idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.btn_close) != null));
        click(activity.getWindow().getDecorView().findViewById(R.id.btn_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationNeedsADateAndAHandover() {
        Activity activity = open(new Intent().putExtra("user_id", "5"));
        assertTrue(showsText(activity, "离职日期"));
        // The certificate row takes pictures only: no shown, enabled input box inside it accepts
        // typing.
        assertFalse(MemberEnter2ActivityTest.takesTyping(activity.findViewById(R.id.form_leave_certificate)));

        click(activity.findViewById(R.id.btn_commit));
        // Validation runs after the confirm dialog and leaves the dialog up, so its btnRight is
        // pressed before the next attempt.
        Dialog confirm = tapInDialog(R.id.btnLeft);
        assertEquals("请选择离职日期", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.btnRight).performClick();

        // Once a date is picked, the next missing field is the handover; neither attempt records
        // any apply request.
        pickToday(activity);
        click(activity.findViewById(R.id.btn_commit));
        tapInDialog(R.id.btnLeft);
        assertEquals("请选择交接人", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest(APPLY));
    }

    @Test
    public void refusedApplicationShowsTheMessageWithoutTheSuccessLayer() {
        // Only APPLY is refused, so the handover list still loads and the form can be completed.
        StubServer.store().refuse(APPLY, "Leave already applied");
        Activity activity = open(new Intent().putExtra("user_id", "5"));
        click(activity.findViewById(R.id.form_take_over));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DataPicker));
        confirmPicker();
        pickToday(activity);

        click(activity.findViewById(R.id.btn_commit));
        tapInDialog(R.id.btnLeft);

        awaitRequest(APPLY);
        assertTrue(idleUntil(() -> "Leave already applied".equals(ShadowToast.getTextOfLatestToast())));
        // A refusal adds no success layer and does not finish the screen.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.btn_close));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneCancelAndSubmitAreReached() {
        Activity activity = open(new Intent().putExtra("user_id", "5"));

        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_cancel)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_commit)));
    }
}
