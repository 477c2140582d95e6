/*
 * Robolectric tests for the real-time passenger flow screen, opened with a store code, a brand
 * number and a store name. Each test resets the stub server and logs in before opening the screen.
 * A test that needs a different answer from the realPassengerFlow endpoint sets it before open(),
 * because the activity asks as soon as it starts. The answer arrives asynchronously, so checks on
 * what is shown go through DataTests.waitFor.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Real-time passenger flow of a brand's store, as the sales overview opens it. */
@RunWith(RobolectricTestRunner.class)
public class PassengerFlowActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * Builds the screen the way its caller does, with extras only and no user action.
     */
    private PassengerFlowActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowActivity.class);
        // The "werks" and "brand_no" extras are checked against the outgoing request in
        // showsTheHourlyFlowOfTheBrand. "storeName" reappears in the title with the " | 实时客流"
        // suffix.
        intent.putExtra("werks", "S1");
        intent.putExtra("brand_no", "B1");
        intent.putExtra("storeName", "Tea House(Central)");
        // setup() takes the activity to the resumed state, but the answer has not been shown yet
        // when it returns.
        return Robolectric.buildActivity(PassengerFlowActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHourlyFlowOfTheBrand() throws Exception {
        PassengerFlowActivity activity = open();

        // The test first waits for an hourly bucket from the stub answer. Only then does it check
        // the title and the request, which by that point are already in place.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "10:00-11:00")));
        assertTrue(DataTests.shows(activity.getWindow().getDecorView(), "Tea House(Central) | 实时客流"));
        // lastRequest gives the parameters of the most recent call to that path, as a map of names
        // to values.
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/realPassengerFlow");
        assertEquals("S1", sent.get("werks"));
        assertEquals("B1", sent.get("brand_no"));
    }

    @Test
    public void noFlowShowsTheEmptyView() throws Exception {
        // An empty JSON array stands for "no flow". It must be stubbed before opening, or the
        // default answer would be used.
        StubServer.store().put("v3.DuringSale/realPassengerFlow", "[]");
        PassengerFlowActivity activity = open();

        // For an empty answer the screen toasts "暂无数据" and shows the empty view, without a refusal
        // message.
        assertTrue(DataTests.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void refusedFlowIsToastedWithTheEmptyView() throws Exception {
        // A refusal carries the server's message, which the screen toasts word for word; the table
        // is then hidden behind the empty view.
        StubServer.store().refuse("v3.DuringSale/realPassengerFlow", "客流设备未接入");
        PassengerFlowActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("客流设备未接入")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tableview).getVisibility());
    }
}
