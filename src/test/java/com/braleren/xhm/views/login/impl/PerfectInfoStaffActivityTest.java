package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The staff form, as RoleSelectActivity opens it ("phone", "from" = ""). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoStaffActivityTest {

    private PerfectInfoStaffActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.store().reset();
        LoginTestUsers.logIn(3);
        activity = Robolectric.buildActivity(PerfectInfoStaffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfoStaffActivity.class)
                        .putExtra("phone", "13800000000").putExtra("from", "")).setup().get();
        for (int i = 0; i < 250 && StubServer.store().lastRequest("v3.Profession/getList") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ShadowActivity.IntentForResult click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void picksTheStoreAndTheBankCardThroughTheirScreens() {
        assertNotNull(StubServer.store().lastRequest("v3.Profession/getList"));

        ShadowActivity.IntentForResult store = click(R.id.perfectinfo_store_ll);
        assertEquals(StoreListActivity.class.getName(), store.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(store.intent, 1,
                new Intent().putExtra("storeName", "North").putExtra("storeId", 2).putExtra("werks", "1002"));
        assertEquals("North", ((TextView) activity.findViewById(R.id.perfectinfo_store)).getText().toString());

        ShadowActivity.IntentForResult bank = click(R.id.add_bank);
        assertEquals(AddBankInfoActivity.class.getName(), bank.intent.getComponent().getClassName());
    }

    @Test
    public void anEmptyWorkIdStopsTheSubmission() {
        ((EditText) activity.findViewById(R.id.tv_work_id)).setText("");
        click(R.id.perfectinfo_submit);

        assertNotNull(((EditText) activity.findViewById(R.id.tv_work_id)).getError());
        assertNull(StubServer.store().lastRequest("v3.Certification/personnel"));
    }
}
