/*
 * Tests the account authorization form for a user with type_id 6. setUp waits until the store list
 * has been requested and the first account row exists. A complete row, with a name, a phone and a
 * store confirmed in the picker, must send a data parameter holding all three and close the
 * screen. An untouched row must be stopped by a toast before any request. A refused submission
 * must show the server's message and leave the screen open.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.rowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthorizEditActivityTest {

    private AuthorizEditActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
        activity = Robolectric.buildActivity(AuthorizEditActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // Both conditions are needed: the request shows the stores were asked for, and row 0 must
        // exist before any test touches its fields.
        await("stores", () -> StubServer.store().lastRequest("v2.PersonalCenter/brandStores") != null && rowAt(list, 0) != null);
    }

    @Test
    public void authorizesAnAccountForAPickedStore() throws Exception {
        View account = rowAt(list, 0);
        ((EditText) account.findViewById(R.id.auth_name)).setText("Zhao Min");
        ((EditText) account.findViewById(R.id.auth_phone)).setText("13800000003");
        // The store click is repeated inside await because the picker may not open on the first
        // try; each pass clicks again until a showing dialog appears.
        await("store picker", () -> {
            click(rowAt(list, 0).findViewById(R.id.auth_store));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming without moving the wheel keeps its first entry, which is the store name the
        // assertion below expects in the sent data.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));

        click(activity.findViewById(R.id.submit_auth));

        await("submitted", activity::isFinishing);
        String sent = StubServer.store().lastRequest("v2.PersonalCenter/accountAuthorization").get("data");
        // The accounts go out as one serialized data string, so each value is looked for inside it
        // rather than as a separate parameter.
        assertTrue(sent, sent.contains("Zhao Min") && sent.contains("13800000003") && sent.contains("一店"));
    }

    @Test
    public void anIncompleteAccountIsNotSent() {
        // setUp left row 0 empty, so the local completeness check rejects it.
        click(activity.findViewById(R.id.submit_auth));

        assertEquals("账号信息未填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2.PersonalCenter/accountAuthorization"));
    }

    @Test
    public void aRefusedAuthorizationShowsTheMessageAndStays() throws Exception {
        StubServer.store().refuse("v2.PersonalCenter/accountAuthorization", "该手机号已授权");
        View account = rowAt(list, 0);
        ((EditText) account.findViewById(R.id.auth_name)).setText("Zhao Min");
        ((EditText) account.findViewById(R.id.auth_phone)).setText("13800000003");
        // The same retrying click as the success case: the refusal must come from the server, not
        // from an incomplete row.
        await("store picker", () -> {
            click(rowAt(list, 0).findViewById(R.id.auth_store));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        click(activity.findViewById(R.id.submit_auth));

        await("refused", () -> "该手机号已授权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
