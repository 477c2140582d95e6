/*
 * Tests the services tab that CollectionActivity opens first. setUp logs in, opens the activity
 * and waits for the Floor waxing row without switching tabs. The tests check the first category
 * and its request, a select-all delete that empties the list, and a delete with nothing selected.
 * Selected ids reach cancelServiceCollection as one comma-joined string.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.selectAllAfterTheTopBarsEdit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The services tab that CollectionActivity opens first. */
@RunWith(RobolectricTestRunner.class)
public class CollectionServiceFragmentTest {

    private CollectionActivity activity;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        tab = activity.findViewById(R.id.collection_fl);
        // The services tab is the one already shown, so its list can be found straight away,
        // before its rows load.
        list = tab.findViewById(R.id.collection_service_recyclerview);
        await("collected services", () -> row(list, "Floor waxing") != null);
    }

    @Test
    public void listsCollectedServicesOfTheFirstCategory() {
        // Cleaning is the first category in the stub data. The category selector shows it and its
        // id, 5, was sent with the list request.
        assertEquals("Cleaning", ((TextView) tab.findViewById(R.id.collection_select)).getText().toString());
        assertEquals("5", StubServer.store().lastRequest("v1.Collection/myServiceCollectionList").get("category_id"));
        // With rows present, the empty view is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.empty).getVisibility());
    }

    /** The top bar's 编辑 (the tab's own 编辑 is not shown beside it) shows 全选, which selects every row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deletesTheSelectedServices() throws Exception {
        // 编辑 and then 全选 in the top bar select every collected service.
        selectAllAfterTheTopBarsEdit(activity, tab);
        row(list, "Floor waxing");
        click(tab.findViewById(R.id.collection_delete));

        await("list emptied", () -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // Once the list is emptied, the empty view is shown with the 暂无数据 text.
        assertEquals("暂无数据", ((TextView) tab.findViewById(R.id.empty)).getText().toString());
        // Both collected services, ids 11 and 12, are sent as one comma-joined value in
        // service_ids.
        assertEquals("11,12", StubServer.store().lastRequest("v1.Collection/cancelServiceCollection").get("service_ids"));
    }

    @Test
    public void deleteWithNothingSelectedIsRefused() {
        click(activity.findViewById(R.id.collection_edit));
        click(tab.findViewById(R.id.collection_delete));

        // The refusal toast appears at once, and no cancel request was sent.
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.Collection/cancelServiceCollection"));
    }
}
