/*
 * Tests identity verification for the logIn(6) account, with the name passed as the "name" extra
 * and shown in the username view. A valid card number is sent as "card" to v2.User/insertVerified.
 * On success the screen finishes, starts BankListActivity and sets the stored user's certification
 * flag to "1". A short number is rejected with a field error and no request, and a server refusal
 * shows its message and keeps the screen open. setUp builds a fresh activity for each test.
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

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
public class VerifiedActivityTest {

    private VerifiedActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedActivity.class).putExtra("name", "Test User");
        activity = Robolectric.buildActivity(VerifiedActivity.class, intent).setup().get();
    }

    @Test
    public void verifiesTheIdCardAndGoesOnToTheBankCards() throws Exception {
        assertEquals("Test User", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        ((EditText) activity.findViewById(R.id.idcard)).setText("110101199001011234");

        // The 18-character number passes the local check; the 11-character one in the next test
        // does not.
        click(activity.findViewById(R.id.submit));

        await("verified", activity::isFinishing);
        assertEquals("110101199001011234", StubServer.store().lastRequest("v2.User/insertVerified").get("card"));
        assertEquals(BankListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Success must also update the stored user, not only the server.
        assertEquals("1", ConstantXhm.getUserBean().getIs_certification());
    }

    @Test
    public void aShortIdCardIsRefused() {
        EditText card = activity.findViewById(R.id.idcard);
        card.setText("11010119900");

        click(activity.findViewById(R.id.submit));

        assertEquals("请输入正确的身份证号", card.getError().toString());
        // Null here shows the length check stops the submit before any request is made.
        assertNull(StubServer.store().lastRequest("v2.User/insertVerified"));
    }

    @Test
    public void aRefusedIdCardShowsTheMessageAndStays() throws Exception {
        StubServer.store().refuse("v2.User/insertVerified", "身份证号与姓名不符");
        ((EditText) activity.findViewById(R.id.idcard)).setText("110101199001011234");
        click(activity.findViewById(R.id.submit));

        await("refused", () -> "身份证号与姓名不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Besides staying open, a refused verification must not go on to the bank cards.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
