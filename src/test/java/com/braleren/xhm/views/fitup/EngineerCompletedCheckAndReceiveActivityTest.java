/*
 * Drives the completion-check screen against a fresh stub back end, opening it directly after
 * logIn(1) or through the project detail. The first test walks the two-stage audit. The
 * department's pass is held back until a result is typed, and is then sent with audit_type db.
 * After the reload, the same button sends the dz opinion and hides the buttons. The other tests
 * check that the detail's own button opens this screen for its project, and that the controls can
 * be reached on a phone-sized screen.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Completion check of a project by a department, as the project detail opens it (pro_id). */
@RunWith(RobolectricTestRunner.class)
public class EngineerCompletedCheckAndReceiveActivityTest {

    /**
     * Both the department's audit and the dz audit go to this endpoint; the tests tell them apart
     * by audit_type.
     */
    private static final String AUDIT = "v4.project/auditCompleted";

    @Test
    public void showsTheProjectAndPassingNeedsAResultWhichIsSent() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineerCompletedCheckAndReceiveActivity.class)
                .putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineerCompletedCheckAndReceiveActivity.class, intent).setup().get();
        // The int pro_id extra arrives in the completedInfo request as the string "1".
        assertEquals("1", awaitRequest("v4.project/completedInfo").get("pro_id"));
        assertTrue(showsText(activity, "Shop front refit"));
        assertEquals("工程名称", ((TextView) activity.findViewById(R.id.engineering_name)).getText().toString());
        assertEquals("验收结果", ((TextView) activity.findViewById(R.id.check_result)).getText().toString());

        click(activity.findViewById(R.id.btn_pass));
        // With the result field empty, the pass click only toasts the hint, and assertNull shows
        // that no audit request reached the stub.
        assertEquals(activity.getString(R.string.fitup_hint_check_result), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest(AUDIT));

        ((TextView) activity.findViewById(R.id.tv_check_result)).setText("Signage fine");
        click(activity.findViewById(R.id.btn_pass));

        // btn_pass sends audit_status 1 along with the typed result as description.
        Map<String, String> sent = awaitRequest(AUDIT);
        assertEquals("1", sent.get("audit_status"));
        assertEquals("Signage fine", sent.get("description"));
        assertEquals("db", sent.get("audit_type"));

        // the reload shows the result kept on the department's check, awaiting dz's opinion; dz's pass leaves nothing to audit
        assertTrue(idleUntil(() -> activity.findViewById(R.id.ly_check_opinion).getVisibility() == View.VISIBLE));
        // The department's sent result comes back in the reloaded info.
        assertEquals("Signage fine", ((TextView) activity.findViewById(R.id.tv_check_receive_result)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_check_opinion)).setText("Agreed");
        click(activity.findViewById(R.id.btn_pass));
        assertTrue(idleUntil(() -> activity.findViewById(R.id.ly_button).getVisibility() == View.GONE));
        // lastRequest now holds the second audit, so it reads dz and the opinion rather than the
        // department's earlier db.
        assertEquals("dz", StubServer.store().lastRequest(AUDIT).get("audit_type"));
        assertEquals("Agreed", StubServer.store().lastRequest(AUDIT).get("description"));
    }

    @Test
    public void aProjectThatAppliesForCompletionShowsItsOwnCheck() throws Exception {
        freshBackEnd();
        Activity detail = FitupTesting.detailOf("Window display"); // at work, it offers 竣工验收 (7)
        RecyclerView buttons = detail.findViewById(R.id.rcy_button);
        assertTrue(idleUntil(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 5));
        click(FitupTesting.laidOut(buttons).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn)); // the buttons stand last first
        tapInDialog(R.id.btnRight);
        assertTrue(idleUntil(() -> buttons.getAdapter().getItemCount() == 1)); // awaiting the completion check (11)
        click(FitupTesting.laidOut(buttons).getChildAt(0).findViewById(R.id.btn));

        // Building the check from the detail's started intent carries whatever pro_id the detail
        // put in, which is 4 for Window display.
        Activity check = Robolectric.buildActivity(EngineerCompletedCheckAndReceiveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("4", awaitRequest("v4.project/completedInfo").get("pro_id"));
        // The name can arrive after setup, so it is polled for rather than read once.
        assertTrue(idleUntil(() -> "Window display".equals(((TextView) check.findViewById(R.id.tv_engineering_name)).getText().toString())));
        assertEquals("1F-04", ((TextView) check.findViewById(R.id.tv_brand_location_no)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheDepartmentsAndTheAuditButtonsAreReached() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineerCompletedCheckAndReceiveActivity.class)
                .putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineerCompletedCheckAndReceiveActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Shop front refit"));

        // Under this test's 360dp by 640dp configuration, the department button, the result field
        // and both audit buttons each have to pass PersonTesting.reachable.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_engineer_department)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.tv_check_result)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_reject)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_pass)));
    }
}
