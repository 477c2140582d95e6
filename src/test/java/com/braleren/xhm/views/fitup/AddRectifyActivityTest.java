/*
 * Robolectric tests for AddRectifyActivity, opened with the project from FitupTesting.project()
 * and notice id "1". The screen loads v4.EnterCorrective/detail for that id and submits through
 * v4.project/submitCorrective. Before sending, submit checks the description, and checks the time
 * limit while its box is ticked. A refused submit leaves the screen open. The fee item field
 * fetches items from v3.BillPayment/selectItem and shows them by name in a picker wheel. A
 * phone-sized run checks that the pay choices and submit can be reached.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.pickerWheels;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Editing a rectification notice, as the project detail opens it (EngineeringDetailBean, id). */
@RunWith(RobolectricTestRunner.class)
public class AddRectifyActivityTest {

    /**
     * Shared by the tests that submit and the one that stubs a refusal, so all of them use the
     * same endpoint.
     */
    private static final String SUBMIT = "v4.project/submitCorrective";

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    /**
     * The id extra makes the screen load and edit an existing notice rather than start a blank
     * one.
     */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRectifyActivity.class)
                .putExtra("EngineeringDetailBean", FitupTesting.project()).putExtra("id", "1");
        return Robolectric.buildActivity(AddRectifyActivity.class, intent).setup().get();
    }

    @Test
    public void editingShowsTheNoticeAndSubmitSendsIt() {
        Activity activity = open();
        // Waiting on the detail request lets its reply fill the form before any field is checked.
        assertEquals("1", awaitRequest("v4.EnterCorrective/detail").get("id"));
        assertTrue(showsText(activity, "Blocked exit"));
        assertEquals("整改信息", ((TextView) activity.findViewById(R.id.text_rectify_info)).getText().toString());

        click(activity.findViewById(R.id.btn_submit));

        Map<String, String> sent = awaitRequest(SUBMIT);
        assertEquals("1", sent.get("pro_id"));
        assertEquals("1", sent.get("id"));
        assertEquals("Blocked exit", sent.get("description"));
        // The stored limit date is sent in yyyy-MM-dd form.
        assertEquals("2026-12-20", sent.get("expire_date"));
        assertEquals("1", sent.get("pay_type"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void submitNeedsADescriptionAndATimeLimitWhileTicked() {
        Activity activity = open();
        assertTrue(showsText(activity, "Blocked exit"));
        EditText description = activity.findViewById(R.id.et_rectify_item);

        // Clearing the description alone makes the first submit stop at the description check.
        description.setText("");
        click(activity.findViewById(R.id.btn_submit));
        // The missing-description message is the field's own hint.
        assertEquals(description.getHint().toString(), ShadowToast.getTextOfLatestToast());

        // The description is restored so that the second submit reaches the time-limit check,
        // which needs the box ticked and the time empty.
        description.setText("Blocked exit");
        ((CheckBox) activity.findViewById(R.id.cb_limit_time)).setChecked(true);
        ((TextView) activity.findViewById(R.id.et_time)).setText("");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入整改期限", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sent anything.
        assertNull(StubServer.store().lastRequest(SUBMIT));
    }

    @Test
    public void refusedSubmitKeepsTheNoticeOpen() {
        // Stored before open() so the refusal applies to the submit, not the detail load.
        StubServer.store().refuse(SUBMIT, "Project finished");
        Activity activity = open();
        assertTrue(showsText(activity, "Blocked exit"));

        click(activity.findViewById(R.id.btn_submit));

        awaitRequest(SUBMIT);
        // No handler of its own for a refusal (BaseFitupActivity.getDataFail is empty): it only stays.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFeeItemPickerShowsTheItemsByName() {
        Activity activity = open();
        awaitRequest("v4.EnterCorrective/detail");
        com.chad.library.adapter.base.BaseQuickAdapter items = (com.chad.library.adapter.base.BaseQuickAdapter)
                ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rcy_pay_item)).getAdapter();

        // the fee row's item field, as its tap reports it
        items.getOnItemChildClickListener().onItemChildClick(items, null, 0);
        // The fee item tap fetches the selectable items before any picker appears.
        awaitRequest("v3.BillPayment/selectItem");

        // The picker is built after the items arrive, so its wheels are awaited.
        assertTrue(idleUntil(() -> !pickerWheels().isEmpty()));
        // The wheel shows item names, not ids.
        assertEquals("Property fee", pickerWheels().get(0).getDisplayedValues()[0]);
    }

    /**
     * Phone-sized, so the reachability checks cover controls that may need scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneThePayChoicesAndSubmitAreReached() {
        Activity activity = open();
        assertTrue(showsText(activity, "Blocked exit"));

        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.rb_dingjin)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_submit)));
    }
}
