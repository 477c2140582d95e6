package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The report detail that DataReportListFragment opens for one of my reports (its DataReportFragment). */
@RunWith(RobolectricTestRunner.class)
public class DataReportDetailActivityTest {

    @Test
    public void showsTheReportOfTheGivenInputNumber() throws Exception {
        freshServer();
        logIn(4);
        StubServer.store().put("v2/hb-sale-input/info", "{\"show_edit\":false,\"last_submit_time\":\"2026-12-14 20:00\","
                + "\"last_submit\":\"Guide User\",\"brand_no\":\"B1\",\"brand_name\":\"Test Brand\",\"recnnr\":\"R1\",\"day\":\"2026-12-14\","
                + "\"type\":2,\"list\":[{\"w_code\":\"W1\",\"w_name\":\"Till 1\",\"w_sn\":\"SN001\",\"recnnr\":\"R1\",\"input_no\":\"IN001\","
                + "\"img\":[],\"barcode\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportDetailActivity.class)
                .putExtra("input_no", "IN001").putExtra("type", 2);
        DataReportDetailActivity activity = Robolectric.buildActivity(DataReportDetailActivity.class, intent).setup().get();

        await("report", () -> activity.findViewById(R.id.brand) != null
                && "Test Brand".equals(((TextView) activity.findViewById(R.id.brand)).getText().toString()));
        assertEquals("IN001", sent("v2/hb-sale-input/info", "input_no"));
        assertEquals("Guide User", ((TextView) activity.findViewById(R.id.tv_last_submit_person)).getText().toString());
    }
}
