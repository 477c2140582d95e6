/*
 * Starts MsgDialogActivity with title, type and content extras, as a type-4 push starts it. It
 * checks that the title and content are shown and that the close button finishes the dialog.
 */
package com.braleren.xhm.views.person;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * No login happens here; everything the dialog shows comes from its intent extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgDialogActivityTest {

    @Test
    public void showsThePushedMessageUntilClosed() {
        // as PushUtil starts it for a push of type 4
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDialogActivity.class)
                .putExtra("title", "Stock alert").putExtra("type", 4).putExtra("content", "Tea is running low");
        // type is put as an int extra; only the title and content text are asserted, so type
        // affects nothing checked here.
        MsgDialogActivity activity = Robolectric.buildActivity(MsgDialogActivity.class, intent).setup().get();

        assertEquals("Stock alert", ((TextView) activity.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("Tea is running low", ((TextView) activity.findViewById(R.id.msg_content)).getText().toString());
        click(activity.findViewById(R.id.msg_close));
        assertTrue(activity.isFinishing());
    }
}
