package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Bank transfer of a bill (CollectMoneyActivity, "pay_type" 3): the record the stand-in files for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BankPayFragmentStandInTest {

    @Test
    public void aTransfersRecordAwaitsRecognitionWithItsCode() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        CollectMoneyActivity activity = DataTests.openCollectMoney(3);
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        DataTests.click(DataTests.rowShowing(root, "Leaf Co"));
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder") != null));

        // its record (po_id 53, SN-78), as the record list opens it
        SettlePayRecordDetailActivity record = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class).putExtra("id", "53").putExtra("order_sn", "SN-78")).setup().get();
        assertTrue(DataTests.waitFor(() -> "K78".equals(((TextView) record.findViewById(R.id.recognize_code)).getText().toString())));
        assertEquals("待识别", ((TextView) record.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.recognize_code_layout).getVisibility());
    }
}
