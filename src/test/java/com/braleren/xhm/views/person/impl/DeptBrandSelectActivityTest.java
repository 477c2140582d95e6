/*
 * Exercises DeptBrandSelectActivity opened with a brandList extra holding B1 and a personnel_type.
 * open() builds the activity and waits until the Bravo row is listed, and count() reads
 * brand_count as picked over listed. The tests pick brands by row or with the select-all box,
 * confirm, and read the departmentSetBrand request for the joined brand ids. With personnel type
 * 5, confirm first shows a dialog and sends nothing until its left button is pressed. The category
 * test edits the stored departmentBrand answer before open() so that the type filter can be
 * driven.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.data.DataTests.tap;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.itemOf;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** The brand picker as DeptDetailActivity opens it: the member's brands and personnel type. */
@RunWith(RobolectricTestRunner.class)
public class DeptBrandSelectActivityTest {

    /**
     * Both fields are set by open(), so every test must call it before using them.
     */
    private DeptBrandSelectActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(3);
        // one brand a letter: the stand-in answers a list's count as its number of entries
    }

    private void open(int personnelType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptBrandSelectActivity.class)
                .putExtra("brandList", new ArrayList<>(Collections.singletonList("B1")))
                .putExtra("personnel_type", personnelType);
        activity = Robolectric.buildActivity(DeptBrandSelectActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.search_listview);
        // The Bravo row appearing means the departmentBrand answer has been bound.
        await("brands", () -> row(list, "Bravo") != null);
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.brand_count)).getText().toString();
    }

    @Test
    public void addsABrandToTheMembersBrandsAndSavesThem() throws Exception {
        open(20);
        assertEquals("1/2", count());

        // Clicks the list item holding the Bravo text. The saved ids below show that this picks
        // B2.
        click(itemOf(withText(row(list, "Bravo"), "Bravo")));
        assertEquals("2/2", count());
        click(activity.findViewById(R.id.confirm));

        // The activity finishes after saving, so the toast, RESULT_OK and request are checked only
        // after that.
        await("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("B1,B2", sent("v3.User/departmentSetBrand", "brandIds"));
        // brandIds joins the picked ids with commas in list order, and isCover is sent as 1.
        assertEquals("1", sent("v3.User/departmentSetBrand", "isCover"));
    }

    @Test
    public void theBoxTogglesEveryBrandAndAnOperationsManagerConfirmsTakingOverACombinedBrand() throws Exception {
        open(5);
        CheckBox box = activity.findViewById(R.id.allBt).findViewById(R.id.checkbox);
        assertEquals("全选", texts(activity.findViewById(R.id.allBt)).trim());
        // Each tap flips between all picked (2/2, label 取消全选, box checked) and none picked (0/2,
        // label 全选, box unchecked). The third tap leaves all picked before confirming.
        tap(box);
        assertEquals("2/2", count());
        assertEquals("取消全选", texts(activity.findViewById(R.id.allBt)).trim());
        assertTrue(box.isChecked());
        tap(box);
        assertEquals("0/2", count());
        assertEquals("全选", texts(activity.findViewById(R.id.allBt)).trim());
        assertFalse(box.isChecked());
        tap(box);

        click(activity.findViewById(R.id.confirm));
        // With personnel type 5, confirm asks first, and no save request goes out while the dialog
        // is open.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvTip);
        assertEquals("部分品牌已被其他营运经理绑定，确定覆盖？", message.getText().toString());
        assertNull(StubServer.store().lastRequest("v3.User/departmentSetBrand"));

        // btnLeft accepts the overwrite, and the save then goes out with both brands.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await("saved", activity::isFinishing);
        assertEquals("B1,B2", sent("v3.User/departmentSetBrand", "brandIds"));
    }

    @Test
    public void theAllCategoriesTabClearsTheCategoryFilter() throws Exception {
        // Replaces typeList in the stored answer before open(), so the category list holds an
        // entry with id 0 and Shoes with id 3.
        StubServer.store().get("v3.User/departmentBrand").getAsJsonObject().add("typeList",
                new JsonParser().parse("[{\"id\":0,\"name\":\"所有品类\"},{\"id\":3,\"name\":\"Shoes\"}]"));
        open(20);
        AdapterView<?> categories = activity.findViewById(R.id.category_listview);
        // Item 1 is Shoes, so the brand query is sent again with type 3.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        await("Shoes", () -> "3".equals(sent("v3.User/departmentBrand", "type")));

        // Item 0 carries id 0, and choosing it drops the type param instead of sending 0.
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        await("all categories", () -> sent("v3.User/departmentBrand", "type") == null);
    }
}
