/*
 * Tests ChangePersonInfoActivity when it edits the nickname. setUp logs in and starts it with the
 * extras type=username and oldValue=stub. The save helper presses the save button in the top bar.
 * One test follows a successful save through the request, the result handed back to the caller and
 * the updated user bean. The others check input that is refused locally, a save with no change,
 * and a server refusal.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePersonInfoActivityTest {

    private ChangePersonInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        // The oldValue extra matches the text that is later set in the field, and saving that
        // unchanged text finishes the screen without sending editUserName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePersonInfoActivity.class)
                .putExtra("type", "username").putExtra("oldValue", "stub");
        activity = Robolectric.buildActivity(ChangePersonInfoActivity.class, intent).setup().get();
    }

    private void save() {
        // The save button is found by its text, read from R.string.save, inside the
        // changeinfo_topnavibar view.
        click(withText(activity.findViewById(R.id.changeinfo_topnavibar), activity.getString(R.string.save)));
    }

    @Test
    public void savesTheNewNicknameAndHandsItBack() throws Exception {
        ((EditText) activity.findViewById(R.id.changeinfo_value)).setText("newnick");
        save();

        // Saving waits for the server, so the test waits until the activity is finishing and only
        // then checks the results.
        await("saved", activity::isFinishing);
        assertEquals("newnick", StubServer.store().lastRequest("v1.User/editUserName").get("username"));
        // The result code is 1 and the intent carries the new name under newValue.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("newnick", shadowOf(activity).getResultIntent().getStringExtra("newValue"));
        // The shared user bean is updated to the new name as well.
        assertEquals("newnick", ConstantXhm.getUserBean().getUsername());
    }

    @Test
    public void emptyValueIsRefusedAndUnchangedOneSendsNothing() {
        ((EditText) activity.findViewById(R.id.changeinfo_value)).setText("");
        save();
        // An empty value keeps the screen open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.changeinfo_value)).setText("stub");
        save();
        assertEquals(true, activity.isFinishing());
        // With no change, nothing was sent, even though the screen finishes.
        assertNull(StubServer.store().lastRequest("v1.User/editUserName"));
    }

    @Test
    public void aRefusedNameShowsTheMessageAndKeepsTheOldOne() throws Exception {
        StubServer.store().refuse("v1.User/editUserName", "昵称已被占用");
        ((EditText) activity.findViewById(R.id.changeinfo_value)).setText("newnick");
        save();

        await("refused", () -> "昵称已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // After the refusal the user bean keeps the name stub.
        assertEquals("stub", ConstantXhm.getUserBean().getUsername());
    }
}
