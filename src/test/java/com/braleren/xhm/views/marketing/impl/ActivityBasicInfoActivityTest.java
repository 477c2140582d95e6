/*
 * Tests ActivityBasicInfoActivity, which collects an activity's name, store and plan time. On
 * "next" it starts SmsTargetSelectActivity and leaves the edited data in DataStore, which outlives
 * each activity. A DataBean passed as the "dataBean" extra fills the screen in advance. Tests
 * without one check typing, the plan time sheet, refusals for a missing name or store, and a
 * refused v3.Group/getAllGroup store list.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ActivityDetailRes;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The first step of an SMS activity: name, store and time, then the target crowd. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBasicInfoActivityTest {

    /**
     * DataStore outlives each activity, so clearing its DataBean after every test keeps one test's
     * draft out of the next.
     */
    @After
    public void forgetDraft() {
        DataStore.Companion.get().setDataBean(null);
    }

    /**
     * A null bean leaves out the extra, so the screen opens empty.
     */
    private static ActivityBasicInfoActivity open(ActivityDetailRes.DataBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBasicInfoActivity.class);
        if (bean != null) {
            intent.putExtra("dataBean", bean);
        }
        return Robolectric.buildActivity(ActivityBasicInfoActivity.class, intent).setup().get();
    }

    @Test
    public void editedActivityGoesOnToTheTargetCrowdWithItsDraft() {
        login(6);
        // The bean supplies shopId "1", so only the name needs typing for "next" to pass the store
        // check.
        ActivityDetailRes.DataBean bean = new Gson().fromJson("{\"id\":1,\"title\":\"Double 12 sale\",\"shopId\":\"1\","
                + "\"shopName\":\"Central Plaza\",\"startTime\":\"2026-12-10\",\"endTime\":\"2026-12-12\"}",
                ActivityDetailRes.DataBean.class);
        ActivityBasicInfoActivity activity = open(bean);
        ((EditText) activity.findViewById(R.id.crowd_name)).setText("Double 12 big sale");

        click(activity.findViewById(R.id.btn_next));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsTargetSelectActivity.class.getName(), next.getComponent().getClassName());
        // The draft holds the title typed over the bean's, and it keeps the bean's store.
        assertEquals("Double 12 big sale", DataStore.Companion.get().getDataBean().getTitle());
        assertEquals("1", DataStore.Companion.get().getDataBean().getShopId());
    }

    @Test
    public void aTitleTypedWordByWordKeepsItsSpaces() {
        login(6);
        EditText name = (EditText) open(null).findViewById(R.id.crowd_name);
        // Appending piece by piece mimics word-by-word input, and the lone space must survive
        // between the words.
        for (String typed : new String[] {"Double", " ", "12"}) {
            name.append(typed);
        }
        assertEquals("Double 12", name.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlanTimeSheetShowsBothDatesWithThePickerAndTheEndIsPickedByTapping() {
        login(6);
        ActivityBasicInfoActivity activity = open(null);
        click(activity.findViewById(R.id.plan_time));
        // The latest dialog is the plan time sheet the tap just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView start = (TextView) sheet.findViewById(R.id.radio_start);
        TextView end = (TextView) sheet.findViewById(R.id.radio_end);
        assertTrue(reachable(start));
        assertTrue(reachable(end));

        // Tapping the end without picking a date sets it to the start date.
        click(end);
        assertEquals(start.getText().toString(), end.getText().toString());
        assertTrue(reachable(end));
        click(sheet.findViewById(R.id.confirm));
        // The sheet shows dates with dashes, while the plan_time field shows them with dots,
        // joined as start - end.
        String day = start.getText().toString().replace('-', '.');
        assertEquals(day + " - " + day, ((TextView) activity.findViewById(R.id.plan_time)).getText().toString());
    }

    @Test
    public void missingNameOrStoreAreRefused() {
        login(6);
        ActivityBasicInfoActivity activity = open(null);
        click(activity.findViewById(R.id.btn_next));
        // The name is checked before the store, so an empty screen gives the name toast first.
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.crowd_name)).setText("Double 12 sale");
        click(activity.findViewById(R.id.btn_next));
        assertEquals("请选择针对门店", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedStoreListShowsTheMessage() {
        login(6);
        // The store list is requested when the screen opens, so the refusal has to be set up
        // before open().
        StubServer.store().refuse("v3.Group/getAllGroup", "暂无可选门店");
        open(null);
        waitForToast("暂无可选门店");
    }
}
