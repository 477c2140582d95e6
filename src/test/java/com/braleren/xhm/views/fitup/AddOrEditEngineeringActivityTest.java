/*
 * Robolectric tests for AddOrEditEngineeringActivity. An int pro_id extra puts the form in edit
 * mode: it loads v4.project/detail and saves through v4.project/create with that pro_id. With no
 * extra it only loads the shop and supplier bases. The long test walks from
 * EngineeringListActivity through adding workers, picking a supplier and the pickers, saving,
 * reloading the list and opening the detail screen. Robolectric records started intents but does
 * not launch them. So each step takes the next started intent, builds that activity itself, and
 * hands any result back with receiveResult.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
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
import com.braleren.xhm.views.fitup.bean.EngineeringBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.person.PersonTesting;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Creating or editing a fit-up project. */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditEngineeringActivityTest {

    /**
     * Only the back end and the login are shared; each test builds its own screens.
     */
    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void editingShowsTheProjectAndSavesIt() {
        // An int pro_id selects edit mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        // Waiting for the detail request also lets its reply fill the form before the name is
        // checked.
        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
        assertTrue(showsText(activity, "Shop front refit"));

        // The loaded project is saved unchanged, so every field sent comes straight from the
        // detail reply.
        click(activity.findViewById(R.id.btn_submit));

        Map<String, String> sent = awaitRequest("v4.project/create");
        assertEquals("1", sent.get("pro_id"));
        assertEquals("Shop front refit", sent.get("pro_name"));
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("P01", sent.get("supplier_no"));
        // members is sent as a comma-joined list of worker ids; the loaded project has the single
        // id 11.
        assertEquals("11", sent.get("members"));
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void creatingLoadsShopsAndSuppliersOnlyAndNeedsWorkers() {
        // Without extras nothing identifies a project, so the form is in create mode.
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class).setup().get();

        awaitRequest("v4.project/bases");
        assertNull(StubServer.store().lastRequest("v4.project/detail"));
        click(activity.findViewById(R.id.btn_submit));
        // Every field is still empty, yet the toast is the worker prompt, so this save is stopped
        // by the missing workers.
        assertEquals(activity.getString(R.string.add_enter_person), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.project/create"));
    }

    @Test
    public void twoAddedWorkersAreListedAndSentAndTheNewProjectIsListedAndOpens() throws Exception {
        // The controller is kept so the list can be paused and resumed later, after the new
        // project is saved.
        ActivityController<EngineeringListActivity> list = Robolectric.buildActivity(EngineeringListActivity.class).setup();
        // Clears intents recorded during the list's setup, so the next getNextStartedActivity
        // returns the add form's intent.
        forgetStarted(list.get());
        click(list.get().findViewById(R.id.btn_add_engineering));
        Activity form = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, shadowOf(list.get()).getNextStartedActivity())
                .setup().get();
        // For each worker, the form starts the add-worker screen. FitupTesting.addWorker fills it
        // in and finishes it, and its result is passed back to the form as the activity result
        // would be.
        for (String[] worker : new String[][] {{"Gao Feng", "13800000031"}, {"He Lan", "13800000032"}}) {
            click(form.findViewById(R.id.btn_add_personal));
            Intent opened = shadowOf(form).getNextStartedActivity();
            Activity add = FitupTesting.addWorker(opened, worker[0], worker[1]);
            shadowOf(form).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        BaseQuickAdapter workers = (BaseQuickAdapter) ((RecyclerView) form.findViewById(R.id.rcy_in_person)).getAdapter();
        assertEquals(2, workers.getData().size());
        assertEquals("Gao Feng", ((InPersonBean) workers.getData().get(0)).getMember_name());
        assertEquals("He Lan", ((InPersonBean) workers.getData().get(1)).getMember_name());
        assertEquals("Electrician", ((InPersonBean) workers.getData().get(1)).getProfessional_title()); // trade 1 was picked

        ((EditText) form.findViewById(R.id.et_engineering_name)).setText("Kiosk refit");
        FitupTesting.pickFirst(form.findViewById(R.id.tv_shop_name));
        click(form.findViewById(R.id.tv_supplier_name));
        Intent search = shadowOf(form).getNextStartedActivity();
        Activity suppliers = Robolectric.buildActivity(SearchSupplierActivity.class, search).setup().get();
        BaseQuickAdapter found = (BaseQuickAdapter) ((RecyclerView) suppliers.findViewById(R.id.rcy_supplier)).getAdapter();
        // The search results arrive asynchronously; picking before they load would find no row 0.
        assertTrue(idleUntil(() -> !found.getData().isEmpty()));
        // Selects the first result with a null view, which sets the search screen's result for the
        // form to receive.
        found.getOnItemClickListener().onItemClick(found, null, 0);
        shadowOf(form).receiveResult(search, shadowOf(suppliers).getResultCode(), shadowOf(suppliers).getResultIntent());
        FitupTesting.pickFirst(form.findViewById(R.id.tv_special_counter_name));
        FitupTesting.pickFirst(form.findViewById(R.id.tv_floor_name));
        FitupTesting.pickFirst(form.findViewById(R.id.et_time_start));
        FitupTesting.pickFirst(form.findViewById(R.id.et_time_end));
        // The two arrays are read in step by index, so field i gets value i; both must keep the
        // same length, eight here.
        int[] texts = {R.id.et_brand_location_no, R.id.et_area, R.id.tv_zhaoshang_name, R.id.tv_zhaoshang_phone,
                R.id.tv_brand_fz_name, R.id.tv_brand_fz_phone, R.id.tv_decoration_director_name, R.id.tv_decoration_director_phone};
        String[] typed = {"2F-01", "60", "Li", "13800000001", "Wang", "13800000002", "Zhao", "13800000003"};
        for (int i = 0; i < texts.length; i++) ((EditText) form.findViewById(texts[i])).setText(typed[i]);
        click(form.findViewById(R.id.r_1));
        click(form.findViewById(R.id.btn_submit));

        Map<String, String> sent = awaitRequest("v4.project/create");
        // The new workers' ids, 12 and 13, are joined in the order the workers were added.
        assertEquals("12,13", sent.get("members"));
        // A new project sends no pro_id, and that is what sets it apart from an edit.
        assertNull(sent.get("pro_id"));
        assertTrue(idleUntil(form::isFinishing));
        // The test relies on this pause and resume to make the list show the saved project, then
        // waits for two entries.
        list.pause().resume();
        BaseQuickAdapter projects = (BaseQuickAdapter) ((RecyclerView) list.get().findViewById(R.id.rcy_engineering)).getAdapter();
        assertTrue(idleUntil(() -> projects.getData().size() == 2));
        // Index 1 is the new project, after the one the stub already holds.
        EngineeringBean made = (EngineeringBean) projects.getData().get(1);
        assertEquals("Kiosk refit", made.getPro_name());
        // the names of the shop, supplier and brand picked (S001, P01, B01)
        assertEquals("Central Plaza|Acme Fit-out|Brand A", made.getShop_name() + "|" + made.getSupplier_name() + "|" + made.getBrand_name());

        // Cleared again so the next started intent is the detail screen opened by the row tap.
        forgetStarted(list.get());
        projects.getOnItemClickListener().onItemClick(projects, null, 1);
        Activity detail = Robolectric.buildActivity(EngineeringDetailActivity.class, shadowOf(list.get()).getNextStartedActivity())
                .setup().get();
        assertTrue(showsText(detail, "Kiosk refit"));
        assertEquals("Acme Fit-out", ((TextView) detail.findViewById(R.id.tv_supplier)).getText().toString());
        // the dates picked (sent as the form shows them, 2026.12.20) and their day count
        String time = ((TextView) detail.findViewById(R.id.tv_time)).getText().toString();
        // The text after the opening parenthesis holds the day count; the assert message shows the
        // whole text if the prefix does not match.
        assertTrue(time, time.startsWith(sent.get("start_time") + " 至 " + sent.get("end_time") + "（共"));
        BaseQuickAdapter members = (BaseQuickAdapter) ((RecyclerView) detail.findViewById(R.id.rcy_in_person)).getAdapter();
        assertEquals(2, members.getData().size());
        assertEquals("He Lan", ((InPersonBean) members.getData().get(1)).getMember_name());
    }

    @Test
    public void refusedSaveShowsTheMessageAndKeepsTheFormOpen() {
        // Stored before building so that the save, not the detail load, is the request refused.
        StubServer.store().refuse("v4.project/create", "Shop is closed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditEngineeringActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Shop front refit"));

        click(activity.findViewById(R.id.btn_submit));

        // The request must be sent before the toast is checked, so a toast from validation cannot
        // be mistaken for the server's refusal.
        awaitRequest("v4.project/create");
        assertTrue(idleUntil(() -> "Shop is closed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    /**
     * A phone-sized screen, so the reachability checks cover buttons that may sit below the fold.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheListsAddAndTheNewProjectFormsButtonsAreReached() {
        Activity list = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        forgetStarted(list);
        assertTrue(PersonTesting.reachable(list.findViewById(R.id.btn_add_engineering)));
        click(list.findViewById(R.id.btn_add_engineering));
        Activity form = Robolectric.buildActivity(AddOrEditEngineeringActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        assertTrue(PersonTesting.reachable(form.findViewById(R.id.r_1)));
        assertTrue(PersonTesting.reachable(form.findViewById(R.id.btn_add_personal)));
        assertTrue(PersonTesting.reachable(form.findViewById(R.id.btn_submit)));
        // These pin the labels shown by these ids as they stand.
        assertEquals("铺位号", ((TextView) form.findViewById(R.id.text_emergency_contact)).getText().toString());
        assertEquals("招商负责人", ((TextView) form.findViewById(R.id.text_1)).getText().toString());
    }
}
