package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Payment record detail ("id" = po_id, "order_sn"): a transfer's application cancelled, as the stand-in closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettlePayRecordDetailActivityStandInTest {

    @Test
    public void aCancelledTransferIsClosedAndItsItemGoesBackToThePool() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        SettlePayRecordDetailActivity activity = Robolectric.buildActivity(SettlePayRecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class).putExtra("id", "52")).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        assertTrue(DataTests.waitFor(() -> "待识别".equals(status.getText().toString())));
        DataTests.click(activity.findViewById(R.id.cancel_apply));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "订单关闭".equals(status.getText().toString())));

        // the bank checkout's pool holds its Service fee (80) beside the Rent (300)
        CollectMoneyActivity checkout = DataTests.openCollectMoney(3);
        assertTrue(DataTests.waitFor(() -> "¥ 380.00".equals(((TextView) checkout.findViewById(R.id.total_money)).getText().toString())));
    }
}
