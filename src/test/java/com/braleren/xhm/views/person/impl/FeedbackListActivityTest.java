/*
 * Checks the feedback list for the user logged in with 2: a question row with its reply, marking
 * it solved, the unsolved support dialog, the empty list with its add button, and a refused solved
 * mark. openWithOneQuestion() builds the activity and waits for the row from the server's list.
 * The empty case instead stores an empty page before the activity is built.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * Returns only once the row is bound, so callers can look it up at once. It returns the
     * activity, and callers find the list again by id.
     */
    private static FeedbackListActivity openWithOneQuestion() throws Exception {
        FeedbackListActivity activity = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await("feedback row", () -> row(list, "Printer jams") != null);
        return activity;
    }

    @Test
    public void listsFeedbackWithReplyAndMarksItSolved() throws Exception {
        FeedbackListActivity activity = openWithOneQuestion();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View row = row(list, "Printer jams");
        // The reply is read from the view with the id anwser_content, spelled as it stands.
        assertEquals("Fixed in store", ((TextView) row.findViewById(R.id.anwser_content)).getText().toString());

        // Marking the row solved posts its id to setOk; after the answer the row's button bar
        // becomes GONE.
        click(row.findViewById(R.id.already_solved));

        // The row is looked up again inside the wait, since the list may rebind it after the
        // answer.
        await("buttons hidden", () -> row(list, "Printer jams").findViewById(R.id.btn_layout).getVisibility() == View.GONE);
        assertEquals("7", StubServer.store().lastRequest("v4.Suggestion/setOk").get("id"));
    }

    @Test
    public void unsolvedShowsTheWeChatSupport() throws Exception {
        FeedbackListActivity activity = openWithOneQuestion();

        // The unsolved button opens a support dialog. The wait also requires the tips view, so it
        // does not stop at some other dialog.
        click(row(activity.findViewById(R.id.recyclerview), "Printer jams").findViewById(R.id.unsovled));

        await("support dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tips) != null);
        String tips = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips)).getText().toString();
        // Only checks that the tips contain the support account, passing the full text as the
        // failure message.
        assertTrue(tips, tips.contains("xhm-kf-01"));
    }

    @Test
    public void noFeedbackShowsTheEmptyViewAndAddOpensTheForm() throws Exception {
        // An empty page with pageCount 0 is stored before the activity asks for its list, so the
        // empty view becomes VISIBLE instead of rows appearing.
        StubServer.store().put("v4.Suggestion/getList", "{\"pageCount\":0,\"list\":[]}");
        FeedbackListActivity activity = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();

        await("empty view", () -> activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The add button starts FeedbackActivity.
        click(activity.findViewById(R.id.add_feedback));
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSolvedMarkShowsTheMessageAndKeepsTheButtons() throws Exception {
        // Only setOk is refused, so the list still loads and openWithOneQuestion() finds its row.
        StubServer.store().refuse("v4.Suggestion/setOk", "操作失败");
        FeedbackListActivity activity = openWithOneQuestion();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        click(row(list, "Printer jams").findViewById(R.id.already_solved));

        await("refused", () -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button bar stays VISIBLE.
        assertEquals(View.VISIBLE, row(list, "Printer jams").findViewById(R.id.btn_layout).getVisibility());
        // The logged-in user is still set after the refusal.
        assertNotNull(ConstantXhm.getUserBean());
    }
}
