/*
 * Opens the authorized-accounts list for a user with type_id 6 and waits for the stub's accounts
 * to render a row showing Zhao Min. It resends that account's text message and checks the request
 * carries its id, then confirms the add button starts the authorization form.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthorizActivityTest {

    @Test
    public void listsAuthorizedAccountsResendsTheTextAndOpensTheForm() throws Exception {
        freshServer();
        logIn(6);
        AuthorizActivity activity = Robolectric.buildActivity(AuthorizActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // row measures and lays out the list on each poll, because rows exist as children only
        // after a layout pass that follows the data's arrival.
        await("accounts", () -> row(list, "Zhao Min") != null);

        click(row(list, "Zhao Min").findViewById(R.id.auth_resendmsg));
        await("resent", () -> "短信已重发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The id sent is that of the Zhao Min entry in the stub's data, which ties the resend to
        // the tapped row.
        assertEquals("3", StubServer.store().lastRequest("v2.PersonalCenter/resendSms").get("id"));

        click(activity.findViewById(R.id.add_account));
        assertEquals(AuthorizEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
