package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/** Creating or editing a fit-up project. */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditEngineeringActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void editingShowsTheProjectAndSavesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
        assertTrue(showsText(activity, "Shop front refit"));

        click(activity.findViewById(R.id.btn_submit));

        Map<String, String> sent = awaitRequest("v4.project/create");
        assertEquals("1", sent.get("pro_id"));
        assertEquals("Shop front refit", sent.get("pro_name"));
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("P01", sent.get("supplier_no"));
        assertEquals("11", sent.get("members"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void creatingLoadsShopsAndSuppliersOnlyAndNeedsWorkers() {
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class).setup().get();

        awaitRequest("v4.project/bases");
        assertNull(StubServer.store().lastRequest("v4.project/detail"));
        click(activity.findViewById(R.id.btn_submit));
        assertEquals(activity.getString(R.string.add_enter_person), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.project/create"));
    }

    @Test
    public void anAddedWorkerIsListed() throws Exception {
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_add_personal));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddInPersonActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Sun");
        ((EditText) add.findViewById(R.id.tv_phone_num)).setText("13800000012");
        click(add.findViewById(R.id.tv_sex));
        confirmPicker();
        click(add.findViewById(R.id.tv_worker_type));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DataPicker));
        confirmPicker();
        BaseQuickAdapter cards = (BaseQuickAdapter) ((RecyclerView) add.findViewById(R.id.rcy_idcard)).getAdapter();
        String photo = File.createTempFile("card", ".jpg").getPath();
        for (int slot = 0; slot < 2; slot++) {
            cards.getOnItemClickListener().onItemClick(cards, null, slot);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo))));
            int filled = slot;
            assertTrue(idleUntil(() -> !"".equals(cards.getData().get(filled))));
        }

        click(add.findViewById(R.id.btn_submit));

        assertEquals("Sun", awaitRequest("v4.project/memberadd").get("member_name"));
        assertTrue(idleUntil(add::isFinishing));
        shadowOf(activity).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        BaseQuickAdapter workers = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rcy_in_person)).getAdapter();
        assertEquals("Sun", ((InPersonBean) workers.getData().get(0)).getMember_name());
    }

    @Test
    public void refusedSaveShowsTheMessageAndKeepsTheFormOpen() {
        StubServer.store().refuse("v4.project/create", "Shop is closed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Shop front refit"));

        click(activity.findViewById(R.id.btn_submit));

        awaitRequest("v4.project/create");
        assertTrue(idleUntil(() -> "Shop is closed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }
}
