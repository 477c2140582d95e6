/*
 * Checks PersonInfoActivity against the stub server. It covers showing the profile, changing the
 * nickname through ChangePersonInfoActivity, uploading a picked avatar, and the leave button for a
 * profile with type_id 4. setUp resets the server and logs in before each activity is built, and
 * text() reads a TextView by id. Results from the screens the activity starts are fed back with
 * receiveResult, and requests are checked through sent().
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.member.ApplyLeaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * The cast throws unless id names a TextView in the layout.
     */
    private static String text(PersonInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndChangesTheNickname() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The profile loads asynchronously, so the real name is awaited before phone and username
        // are read.
        await("profile", () -> "Test User".equals(text(activity, R.id.personinfo_truename)));
        assertEquals("13800000000", text(activity, R.id.personinfo_phone));
        assertEquals("stub", text(activity, R.id.personinfo_username));

        click(activity.findViewById(R.id.personinfo_username_ll));
        // The nickname editor is started for a result, so it is read with
        // getNextStartedActivityForResult; its extras name the field and its current value.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangePersonInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("username", opened.getStringExtra("type"));
        assertEquals("stub", opened.getStringExtra("oldValue"));

        // The result uses code 1 with the field type and newValue, and the activity writes the new
        // value into the username view.
        shadowOf(activity).receiveResult(opened, 1,
                new Intent().putExtra("type", "username").putExtra("newValue", "newnick"));
        assertEquals("newnick", text(activity, R.id.personinfo_username));
    }

    @Test
    public void aPickedAvatarIsShownFromItsOwnAddress() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Called before the click so that the next started activity read below is the one the
        // avatar row opens.
        forgetStarted(activity);
        click(activity.findViewById(R.id.personinfo_avatar_ll));
        File face = File.createTempFile("face", ".jpg");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(face.getPath()))));

        View avatar = activity.findViewById(R.id.personinfo_avatar);
        // The avatar counts as shown once the drawee's controller text contains the upload address
        // built from the file name; the upload itself sends only that file name as image.
        await("the avatar", () -> String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) avatar).getController())
                .contains("https://img.example/upload/" + face.getName()));
        assertEquals(face.getName(), sent("v1.User/userAvatar", "image"));
    }

    @Test
    public void guideCanApplyToLeave() throws Exception {
        // A userinfo with type_id 4 is what makes the bottom layout holding the leave button
        // visible.
        StubServer.store().put("v3.User/userinfo", "{\"id\":4,\"username\":\"guide\",\"real_name\":\"Guide User\","
                + "\"phone\":\"13800000004\",\"type_id\":4}");
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        await("leave button", () -> activity.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.btn_apply_leave));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyLeaveActivity.class.getName(), opened.getComponent().getClassName());
        // The leave screen receives the profile's id 4 as a string user_id.
        assertEquals("4", opened.getStringExtra("user_id"));
    }
}
