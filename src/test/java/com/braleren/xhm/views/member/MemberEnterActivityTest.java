/*
 * Drives the first entry step, both as a new blank form and in edit mode, where it loads an
 * existing record. Each test starts from a prepared back end and a logged-in user. The edit test
 * follows the record from the read request, through the form, to the save request. It then builds
 * step two from the intent step one starts and checks that the loaded ID card pictures reach it.
 * The other tests cover an empty submit, a refused read and the layout on a small phone screen.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Member entry registration, step 1. */
@RunWith(RobolectricTestRunner.class)
public class MemberEnterActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every one starts with fresh data in the stub store and the
        // same user.
        freshBackEnd();
        logIn(3);
    }

    @Test
    public void editingSendsTheTypedRowsAndGoesOnToStepTwo() {
        // user_id goes in as the string "5" here, while step two is expected to get the int 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnterActivity.class)
                .putExtra("user_id", "5").putExtra("edit", true);
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class, intent).setup().get();
        // The record is read by sn through the lower-case entrance path, unlike the upper-case
        // path the save uses.
        assertEquals("5", awaitRequest("v4.entrance/entranceInfo").get("sn"));
        FormInput name = activity.findViewById(R.id.form_name);
        // Rows are filled only after the read answers, so the check waits for the loaded name.
        assertTrue(idleUntil(() -> "Chen Jing".equals(name.getValue())));
        assertEquals("Central Plaza", ((FormChoose) activity.findViewById(R.id.form_shop1)).getValue());
        assertEquals("店长", ((FormChoose) activity.findViewById(R.id.form_post)).getValue());

        // Only the name and ID number are retyped; every other row keeps what the record loaded.
        name.setValue("Wang Fang", true);
        ((FormInput) activity.findViewById(R.id.form_idcard)).setValue("110101199202023456", true);
        click(activity.findViewById(R.id.btn_submit));

        // The save carries the two typed values and also the untouched supplier and group from the
        // loaded record.
        Map<String, String> sent = awaitRequest("v4.Entrance/counter");
        assertEquals("Wang Fang", sent.get("name"));
        assertEquals("110101199202023456", sent.get("idcard"));
        assertEquals("P01", sent.get("supplier_no"));
        assertEquals("1", sent.get("group"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberEnter2Activity.class.getName(), next.getComponent().getClassName());
        // The started intent names step two and passes the member's id on as an int.
        assertEquals(5, next.getIntExtra("user_id", 0));

        Activity stepTwo = Robolectric.buildActivity(MemberEnter2Activity.class, next).setup().get();
        // The three ID card pictures of the loaded record reach step two, joined by commas in
        // their order.
        assertEquals("https://img.example/member/id1.png,https://img.example/member/id2.png,https://img.example/member/id3.png",
                ((FormInput) stepTwo.findViewById(R.id.form_idcard)).getPics());
    }

    @Test
    public void emptyFormIsRefusedWithTheFirstRowsHint() {
        // Built without extras, so the form starts blank and reads no record.
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class).setup().get();

        click(activity.findViewById(R.id.btn_submit));

        // Checks run from the first row, so the blank form is refused with the avatar row's hint.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // A refused form sends no save request at all.
        assertNull(StubServer.store().lastRequest("v4.Entrance/counter"));
    }

    @Test
    public void refusedRecordReadShowsTheMessageAndLeavesTheFormEmpty() {
        // Set before the screen opens, so the very first read is the refused one.
        StubServer.store().refuse("v4.entrance/entranceInfo", "No such application");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnterActivity.class)
                .putExtra("edit", true).putExtra("user_id", "5");
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class, intent).setup().get();

        // The refusal reason is shown as a toast once the read answers.
        assertTrue(idleUntil(() -> "No such application".equals(ShadowToast.getTextOfLatestToast())));
        // A refused read leaves the shop row at an empty value, not a partly filled one.
        assertEquals("", ((FormChoose) activity.findViewById(R.id.form_shop1)).getValue());
    }

    /**
     * The qualifiers give a small phone screen of 360 by 640 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheLastRowAndNextStepAreReached() {
        Activity activity = Robolectric.buildActivity(MemberEnterActivity.class).setup().get();

        // The emergency contact phone is checked as the form's last row, and the submit button
        // comes after it.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.form_emergency_contact_phone)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_submit)));
    }
}
