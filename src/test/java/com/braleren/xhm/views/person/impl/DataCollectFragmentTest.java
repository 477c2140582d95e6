package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.data.DataTests.wheelsOf;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.confirm;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.openPicker;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The summary tab ("数据汇总") of DataReportingActivity, as a checker sees it. */
@RunWith(RobolectricTestRunner.class)
public class DataCollectFragmentTest {

    @Test
    public void summarisesTheLatestMonthAndOpensTheUnreportedBrandsOfADay() throws Exception {
        freshServer();
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        click(withText(activity.findViewById(R.id.tab2), "数据汇总"));
        View summary = page(activity, DataCollectFragment.class).getView();
        RecyclerView list = summary.findViewById(R.id.recyclerview);

        await("summary", () -> row(list, "12.10") != null);
        assertEquals("2026-12", sent("v2/check-data/summary", "ym"));
        assertEquals("2026-12", ((TextView) summary.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("¥2080.00", ((TextView) summary.findViewById(R.id.tv_reported_amount)).getText().toString());
        assertEquals("80%", ((TextView) row(list, "12.10").findViewById(R.id.tv_process)).getText().toString());

        click(row(list, "12.10").findViewById(R.id.tv_brand_not_report));

        await("unreported brands of the day", () -> "2026-12-10".equals(sent("v2/check-data/list", "date"))
                && "1".equals(sent("v2/check-data/list", "status")));
        assertEquals("未报", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("2026-12-10", ((TextView) activity.findViewById(R.id.operation_date)).getText().toString());
    }

    @Test
    public void aMonthWithoutReportsSumsNothing() throws Exception {
        freshServer();
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        click(withText(activity.findViewById(R.id.tab2), "数据汇总"));
        View summary = page(activity, DataCollectFragment.class).getView();
        TextView amount = summary.findViewById(R.id.tv_reported_amount);
        await("December", () -> "¥2080.00".equals(amount.getText().toString()));

        Dialog picker = openPicker(summary.findViewById(R.id.tv_data));
        wheelsOf(picker).get(0).setValue(1); // 2026-11
        confirm(picker);
        await("November", () -> "¥0.00".equals(amount.getText().toString()));
        assertEquals("2026-11", sent("v2/check-data/summary", "ym"));
        assertTrue(withText(summary, "暂无数据").isShown());
    }
}
