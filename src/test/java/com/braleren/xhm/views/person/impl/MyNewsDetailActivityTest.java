/*
 * Launches MyNewsDetailActivity with a message bean and a category in its intent, and checks that
 * the title and content come from the bean. It also checks that the screen reports the message as
 * read to the stub server, with the bean's id as the "ids" parameter. The read mark is not
 * guaranteed to have arrived when setup returns, so it is awaited before its parameters are
 * inspected.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MsgListRes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyNewsDetailActivityTest {

    @Test
    public void showsTheMessageAndMarksItRead() throws Exception {
        freshServer();
        logIn(2);
        // Only the fields the screen uses are filled. Id 31 is the value the setRead request must
        // carry back.
        MsgListRes.MsgListBean.MsgBean msg = new Gson().fromJson("{\"id\":31,\"title\":\"Store closes early\","
                + "\"content\":\"The store closes at 18:00 today\",\"create_time\":\"1764547200\"}", MsgListRes.MsgListBean.MsgBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewsDetailActivity.class)
                .putExtra("newsType", 1).putExtra("msgBean", msg);
        MyNewsDetailActivity activity = Robolectric.buildActivity(MyNewsDetailActivity.class, intent).setup().get();

        assertEquals("Store closes early", ((TextView) activity.findViewById(R.id.mynews_detail_title)).getText().toString());
        assertEquals("The store closes at 18:00 today",
                ((TextView) activity.findViewById(R.id.mynews_detail_content)).getText().toString());
        // lastRequest could still be null right after setup, so the test waits for the request
        // before reading it.
        await("read mark", () -> StubServer.store().lastRequest("v1.Message/setRead") != null);
        // The stub records parameters as strings, so id 31 is expected as "31".
        assertEquals("31", StubServer.store().lastRequest("v1.Message/setRead").get("ids"));
    }
}
