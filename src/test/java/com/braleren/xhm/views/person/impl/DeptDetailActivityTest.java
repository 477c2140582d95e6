/*
 * Covers DeptDetailActivity for the logged-in member's own entry and for another member, using
 * intents that open() builds with isMine, id and personnel_type. For the member's own entry,
 * picker() presses the edit button, checks the started intent, builds the DeptBrandSelectActivity
 * it names and waits for its brands. After saving there, the test passes RESULT_OK back to the
 * detail screen, which reloads its brand list. A second detail screen is then opened to check that
 * the saved brands persist and that the picker opens fully selected.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.data.DataTests.tap;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.logInAs;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.person.PersonTesting.itemOf;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeptDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logInAs("13800000034");
    }

    /** As ServiceDptListFragment opens a member of the department: its first row (the user, Zhao Manager) or Qian Li. */
    private static DeptDetailActivity open(boolean mine) {
        // With mine true, open() sends id 4 and personnel type 4; with mine false, it sends id 8
        // and type 20. The id is what departmentBrandList is later asked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptDetailActivity.class)
                .putExtra("isMine", mine).putExtra("id", mine ? "4" : "8").putExtra("personnel_type", mine ? 4 : 20);
        return Robolectric.buildActivity(DeptDetailActivity.class, intent).setup().get();
    }

    /** The brand picker as 编辑品牌 opens it, once its brands have landed. */
    private static DeptBrandSelectActivity picker(DeptDetailActivity detail) throws Exception {
        click(detail.findViewById(R.id.editBt));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The picker must receive personnel type 4 from the detail screen. The -1 default makes a
        // missing extra fail the check.
        assertEquals(4, opened.getIntExtra("personnel_type", -1));
        // The picker is built from the intent the detail screen started, so it sees exactly those
        // extras.
        DeptBrandSelectActivity picker = Robolectric.buildActivity(DeptBrandSelectActivity.class, opened).setup().get();
        await("picker", () -> row(picker.findViewById(R.id.search_listview), "Bravo") != null);
        return picker;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownDetailTakesTheBrandsPicked() throws Exception {
        DeptDetailActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await("brands", () -> row(list, "Test Brand") != null);
        assertEquals("Zhao Manager", text(activity, R.id.name));
        // The count line reflects the rows from departmentBrandList, which is one brand before
        // editing.
        assertEquals("责任品牌共 1 个", text(activity, R.id.brand_count));
        assertEquals("4", StubServer.store().lastRequest("v3.User/departmentBrandList").get("userId"));

        DeptBrandSelectActivity picker = picker(activity);
        assertEquals("1/2", text(picker, R.id.brand_count));
        assertEquals("全选", texts(picker.findViewById(R.id.allBt)).trim());
        click(itemOf(withText(row(picker.findViewById(R.id.search_listview), "Bravo"), "Bravo")));
        click(picker.findViewById(R.id.confirm));
        await("saved", picker::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The two activities are built separately, so the picker's result is passed to the detail
        // screen by hand. RESULT_OK makes the detail screen list both brands.
        shadowOf(activity).receiveResult(picker.getIntent(), Activity.RESULT_OK, null);
        await("both brands", () -> row(list, "Bravo") != null && row(list, "Test Brand") != null);
        // After the reload the count reads 2.
        assertEquals("责任品牌共 2 个", text(activity, R.id.brand_count));

        // A fresh detail screen shows that the save reached the server stub, not only the first
        // screen's list.
        DeptDetailActivity again = open(true);
        RecyclerView shown = again.findViewById(R.id.recyclerview);
        await("both brands again", () -> row(shown, "Bravo") != null && row(shown, "Test Brand") != null);
        DeptBrandSelectActivity full = picker(again);
        // With both brands already owned, the picker opens at 2/2 and its bar offers to deselect
        // all.
        assertEquals("2/2", text(full, R.id.brand_count));
        assertEquals("取消全选", texts(full.findViewById(R.id.allBt)).trim());
        // the bar's box, not the first row's box of the same id
        CheckBox box = full.findViewById(R.id.allBt).findViewById(R.id.checkbox);
        assertTrue(box.isChecked());
        // The first tap clears every brand and the second restores them, with label, box and count
        // changing together.
        tap(box);
        assertEquals("全选", texts(full.findViewById(R.id.allBt)).trim());
        assertFalse(box.isChecked());
        assertEquals("0/2", text(full, R.id.brand_count));
        tap(box);
        assertEquals("取消全选", texts(full.findViewById(R.id.allBt)).trim());
        assertTrue(box.isChecked());
        assertEquals("2/2", text(full, R.id.brand_count));
    }

    @Test
    public void anotherMembersDetailCannotBeEdited() throws Exception {
        DeptDetailActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        await("brands", () -> row(list, "Test Brand") != null);
        assertEquals("Qian Li", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_layout).getVisibility());
    }
}
