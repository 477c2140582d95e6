/*
 * Checks the site-entry examination screen as it is opened with a scanned code. The screen looks
 * the code up with doscan, shows the worker, and on confirmation posts docheck. examine resets the
 * store, logs in user 1 and builds the screen, so each test starts from the same back-end state.
 * The tests cover a successful entry that then appears in three logs, an entry the server refuses,
 * and a code that matches no worker.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.data.DataTests.rowShowing;
import static com.braleren.xhm.views.fitup.FitupTesting.laidOut;
import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Site-entry examination, as the scanner opens it with the scanned code (qcode). */
@RunWith(RobolectricTestRunner.class)
public class InAreaExamineActivityTest {

    @Test
    public void showsTheScannedWorkerAndLetsHimIn() throws Exception {
        Activity activity = examine("zx-Q11");
        // doscan must carry the scanned code unchanged as qcode. For zx-Q11 the store answers with
        // the worker shown as Chen.
        assertEquals("zx-Q11", awaitRequest("v4.project/doscan").get("qcode"));
        assertTrue(showsText(activity, "Chen"));

        click(activity.findViewById(R.id.btn_enter));
        // Pressing enter only opens a confirmation dialog, and the check is sent once its right
        // button is tapped.
        tapInDialog(R.id.btnRight);

        // The check identifies the scanned worker by member_id, which is 11 for this code, rather
        // than the logged-in user.
        assertEquals("11", awaitRequest("v4.project/docheck").get("member_id"));
        assertTrue(idleUntil(() -> activity.getString(R.string.enter_success).equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView entries = activity.findViewById(R.id.rcy_in_area_log);
        // The screen's own entry list refreshes after the success. The list is laid out on each
        // poll so that rowShowing has rows to search for Test User.
        assertTrue(idleUntil(() -> rowShowing(laidOut(entries), "Test User") != null));

        // the project's 进场记录, as its detail's 更多 opens it
        Intent log = new Intent(activity, InAreaLogActivity.class).putExtra("pro_id", 1);
        // Both other logs read the same store, so the entry just made has to show up in each. Each
        // list is laid out before the search because rows exist only after layout.
        RecyclerView projectLog = Robolectric.buildActivity(InAreaLogActivity.class, log).setup().get().findViewById(R.id.rcy_in_area);
        assertTrue(idleUntil(() -> rowShowing(laidOut(projectLog), "Test User") != null));
        // and the entry check's 审核记录
        RecyclerView checks = Robolectric.buildActivity(ExamineLogActivity.class).setup().get().findViewById(R.id.rcy_examineLog);
        assertTrue(idleUntil(() -> rowShowing(laidOut(checks), "Test User") != null));
    }

    @Test
    public void refusedEntryShowsTheMessageInsteadOfSuccess() throws Exception {
        Activity activity = examine("zx-Q11");
        // Only docheck is refused, so the scan still shows the worker and the refusal text comes
        // back only when entry is confirmed.
        StubServer.store().refuse("v4.project/docheck", "Pass expired");
        assertTrue(showsText(activity, "Chen"));

        click(activity.findViewById(R.id.btn_enter));
        tapInDialog(R.id.btnRight);

        awaitRequest("v4.project/docheck");
        assertTrue(idleUntil(() -> "Pass expired".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal message replaces the success toast: the success text must never have been
        // shown at any point, not just be absent from the latest toast.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.enter_success)));
    }

    @Test
    public void aCodeThatIsNoWorkersPassIsRefused() throws Exception {
        Activity activity = examine("zx-nobody-42");
        assertEquals("zx-nobody-42", awaitRequest("v4.project/doscan").get("qcode"));
        // A code that matches no worker ends in the exact invalid-code toast. The name field stays
        // empty, so no worker details are filled in.
        assertTrue(idleUntil(() -> "二维码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The examination screen of a scanned code, as the scanner opens it, for a fresh back end and a logged-in user. */
    private static Activity examine(String qcode) throws Exception {
        freshBackEnd();
        logIn(1);
        // The code goes in the qcode extra, the value doscan is then expected to carry, and the
        // intent is addressed from the application context.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAreaExamineActivity.class).putExtra("qcode", qcode);
        return Robolectric.buildActivity(InAreaExamineActivity.class, intent).setup().get();
    }
}
