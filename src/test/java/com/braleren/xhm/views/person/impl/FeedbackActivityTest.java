/*
 * Drives the feedback form for the user logged in with 2. A filled form is sent, and the activity
 * finishes with RESULT_OK and a thank-you toast. An empty form only shows a toast and sends
 * nothing. A refusal stored for the endpoint shows its message while the form stays open.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sendsTheFeedbackAndCloses() throws Exception {
        ((EditText) activity.findViewById(R.id.feedback_content_et)).setText("Printer jams");
        // Submitting posts the typed text as content. The activity finishes only after the answer,
        // hence the wait on isFinishing.
        click(activity.findViewById(R.id.feedback_submit));

        await("sent", activity::isFinishing);
        assertEquals("谢谢您的反馈，我们将尽快处理。", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Printer jams", StubServer.store().lastRequest("v4.Suggestion/addsuggestion").get("content"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        // With nothing typed, submit shows a toast and no addsuggestion request is recorded.
        click(activity.findViewById(R.id.feedback_submit));

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.Suggestion/addsuggestion"));
    }

    @Test
    public void aRefusedFeedbackShowsTheMessageAndStays() throws Exception {
        // The message stored with the refusal is the exact text the test then waits for in the
        // toast.
        StubServer.store().refuse("v4.Suggestion/addsuggestion", "提交过于频繁");
        ((EditText) activity.findViewById(R.id.feedback_content_et)).setText("Printer jams");
        click(activity.findViewById(R.id.feedback_submit));

        await("refused", () -> "提交过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the activity is not finishing, so the typed feedback stays on screen.
        assertFalse(activity.isFinishing());
    }
}
