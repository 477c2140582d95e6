/*
 * Opens the search results for key "M100" with type 0 as a logged-in user. It waits for a goods
 * name from the stub's orders to render, then checks that the recorded search sent that key and
 * the scope that matches the type.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Orders found for a key, opened by the order search with keyText and type. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderSearchResultActivityTest {

    @Test
    public void listsTheOrdersFoundForTheKey() throws Exception {
        freshServer();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderSearchResultActivity.class)
                .putExtra("keyText", "M100").putExtra("type", 0);
        MallOrderSearchResultActivity activity = Robolectric.buildActivity(MallOrderSearchResultActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // "Mop set" is a goods name in the stub's orders, so its appearance shows the list has
        // loaded.
        waitForText(root, "Mop set");
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/search");
        assertEquals("M100", sent.get("key"));
        // Type 0 becomes class "my", the same mapping the orders tab uses.
        assertEquals("my", sent.get("class"));
    }
}
