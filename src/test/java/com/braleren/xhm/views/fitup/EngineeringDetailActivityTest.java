/*
 * Drives the fit-up project detail against a fresh stub back end, mostly after opening it the way
 * the project list does. Tests act through the detail's buttons and lists, and feed the results of
 * the screens it starts back in with receiveResult. They then make it reload through pause and
 * resume and wait for the adapter's new data. Several tests lay out a RecyclerView by hand at 720
 * pixels wide so its child views exist before clicking into them. Two tests build the list again
 * afterwards and read its people count, which shows member changes are kept in the stub store.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.forgetStarted;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.EngineeringBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A fit-up project's detail, opened from the list with its pro_id. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringDetailActivityTest {

    @Test
    public void showsTheProject() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringDetailActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineeringDetailActivity.class, intent).setup().get();

        // The int pro_id extra is sent to v4.project/detail as "1".
        assertEquals("1", awaitRequest("v4.project/detail").get("pro_id"));
        assertEquals("Shop front refit", ((TextView) activity.findViewById(R.id.text_engineering_name)).getText().toString());
    }

    /** The project list's one project opened as a tap on its row does, once its one shipped worker shows. */
    private static ActivityController<EngineeringDetailActivity> openTheListedProject() throws Exception {
        // Starts from a fresh stub back end so the list holds exactly one project with one worker,
        // which the later counts and member ids rely on.
        freshBackEnd();
        logIn(1);
        Activity list = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        RecyclerView projects = list.findViewById(R.id.rcy_engineering);
        assertTrue(idleUntil(() -> projects.getAdapter().getItemCount() == 1));
        // Drops any intent the list has started so far, so that the next started intent read below
        // is the one the row tap makes.
        forgetStarted(list);
        BaseQuickAdapter listed = (BaseQuickAdapter) projects.getAdapter();
        // The item listener is called directly for position 0 with a null view, as a tap would
        // call it, without laying the row out.
        listed.getOnItemClickListener().onItemClick(listed, null, 0);
        ActivityController<EngineeringDetailActivity> detail =
                Robolectric.buildActivity(EngineeringDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView workers = detail.get().findViewById(R.id.rcy_in_person);
        // Waiting for the one worker means the detail has loaded, so callers begin from a shown
        // project.
        assertTrue(idleUntil(() -> workers.getAdapter().getItemCount() == 1));
        return detail;
    }

    @Test
    public void anAddedWorkerAndADeletedOneChangeTheMembersShown() throws Exception {
        ActivityController<EngineeringDetailActivity> detail = openTheListedProject();
        BaseQuickAdapter members = (BaseQuickAdapter) ((RecyclerView) detail.get().findViewById(R.id.rcy_in_person)).getAdapter();

        click(detail.get().findViewById(R.id.btn_add_in_person));
        Intent opened = shadowOf(detail.get()).getNextStartedActivity();
        Activity add = FitupTesting.addWorker(opened, "He Lan", "13800000032");
        assertEquals("1", awaitRequest("v4.project/memberadd").get("pro_id"));
        // The add screen's result code and data are handed back to the detail just as its own
        // finish would deliver them.
        shadowOf(detail.get()).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The reference is kept so that the wait can tell the reloaded list from the one shown
        // before; pause and resume make the detail load again.
        Object shown = members.getData();
        detail.pause().resume();
        assertTrue(idleUntil(() -> members.getData() != shown));
        assertEquals(2, members.getData().size());
        RecyclerView rows = detail.get().findViewById(R.id.rcy_in_person); // laid out for its rows (it keeps a fixed size)
        // Height is left unspecified so every row fits and getChildAt(0) exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        click(rows.getChildAt(0).findViewById(R.id.view_delete));
        tapInDialog(R.id.btnRight);

        // The shipped worker is member 11 and comes first, so deleting row 0 leaves only the added
        // He Lan.
        assertEquals("11", awaitRequest("v4.project/memberdel").get("member_id"));
        assertTrue(idleUntil(() -> members.getData().size() == 1
                && "He Lan".equals(((InPersonBean) members.getData().get(0)).getMember_name())));
    }

    @Test
    public void twoWorkersAddedOneAfterTheOtherAreBothShown() throws Exception {
        ActivityController<EngineeringDetailActivity> detail = openTheListedProject();
        BaseQuickAdapter members = (BaseQuickAdapter) ((RecyclerView) detail.get().findViewById(R.id.rcy_in_person)).getAdapter();

        // Each pass opens the add screen afresh and returns its result before the next click, so
        // the second add starts from a detail that has already taken the first.
        for (String[] worker : new String[][] {{"Gao Feng", "13800000031"}, {"He Lan", "13800000032"}}) {
            click(detail.get().findViewById(R.id.btn_add_in_person));
            Intent opened = shadowOf(detail.get()).getNextStartedActivity();
            Activity add = FitupTesting.addWorker(opened, worker[0], worker[1]);
            assertNull(awaitRequest("v4.project/memberadd").get("member_id")); // an add, not an edit
            shadowOf(detail.get()).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        Object shown = members.getData();
        detail.pause().resume();
        assertTrue(idleUntil(() -> members.getData() != shown));

        // The shipped worker stays first, and the added workers follow in the order they were
        // added.
        assertEquals(3, members.getData().size());
        assertEquals("Gao Feng", ((InPersonBean) members.getData().get(1)).getMember_name());
        assertEquals("He Lan", ((InPersonBean) members.getData().get(2)).getMember_name());
        // the project list's row counts its three people
        RecyclerView projects = Robolectric.buildActivity(EngineeringListActivity.class).setup().get().findViewById(R.id.rcy_engineering);
        assertTrue(idleUntil(() -> projects.getAdapter().getItemCount() == 1));
        // The list row is laid out by hand at 720 pixels so that its count view can be read.
        projects.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        projects.layout(0, 0, 720, projects.getMeasuredHeight());
        assertEquals("3", ((TextView) projects.getChildAt(0).findViewById(R.id.tv_people_num)).getText().toString());
    }

    private static String nextStarted(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so the calls have to
        // follow the order of the clicks they check.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void addRectifyTheRectifyRowAndTheCompletionCheckOpen() throws Exception {
        // The listed project starts with one rectify row and has the completion-check button
        // first, which the clicks below use.
        Activity detail = openTheListedProject().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_add_penalize).getVisibility());
        click(detail.findViewById(R.id.btn_add_penalize));
        assertEquals(AddRectifyActivity.class.getName(), nextStarted(detail));
        click(FitupTesting.laidOut(detail.findViewById(R.id.rcy_penalize)).getChildAt(0).findViewById(R.id.btn_detail));
        assertEquals(RectifyDetailActivity.class.getName(), nextStarted(detail));
        click(FitupTesting.laidOut(detail.findViewById(R.id.rcy_button)).getChildAt(0).findViewById(R.id.btn));
        assertEquals(EngineerCompletedCheckAndReceiveActivity.class.getName(), nextStarted(detail));
    }

    @Test
    public void aRectifySubmittedFromAddRectifyIsShownAndOpens() throws Exception {
        ActivityController<EngineeringDetailActivity> detail = openTheListedProject();
        click(detail.get().findViewById(R.id.btn_add_penalize));
        Activity add = Robolectric.buildActivity(AddRectifyActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_rectify_item)).setText("Loose cables");
        ((android.widget.CheckBox) add.findViewById(R.id.cb_limit_time)).setChecked(true);
        ((TextView) add.findViewById(R.id.et_time)).setText("2026-12-25");
        click(add.findViewById(R.id.btn_submit));
        // Submitting finishes the add screen; the detail shows the new row after it reloads on
        // resume.
        assertTrue(idleUntil(add::isFinishing));

        detail.pause().resume();
        RecyclerView rows = detail.get().findViewById(R.id.rcy_penalize);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // The new rectify comes second, after the one the project already had.
        click(FitupTesting.laidOut(rows).getChildAt(1).findViewById(R.id.btn_detail));
        Activity shown = Robolectric.buildActivity(RectifyDetailActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        assertTrue(showsText(shown, "Loose cables"));
        assertTrue(showsText(shown, "2026-12-25"));
    }

    @Test
    public void theFeesShareSendsItsOrdersOwnPayLink() throws Exception {
        freshBackEnd();
        Activity detail = FitupTesting.detailOf("Facade"); // its fee awaits payment (缴费)
        RecyclerView buttons = detail.findViewById(R.id.rcy_button);
        assertTrue(idleUntil(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 1));
        click(FitupTesting.laidOut(buttons).getChildAt(0).findViewById(R.id.btn));
        // The share button is not in the detail's content at first; the click adds it to the
        // detail's window, so it is polled for through the decor view.
        assertTrue(idleUntil(() -> detail.getWindow().getDecorView().findViewById(R.id.btn_share_pay) != null));

        // Requests handed to WeChat while the click runs are collected into shared; the lambda
        // returns null because it has nothing else to yield.
        List<BaseReq> shared = FitupTesting.withWeChat(() -> {
            click(detail.getWindow().getDecorView().findViewById(R.id.btn_share_pay));
            return null;
        });

        // The order info is asked for with this project's pro_id, and exactly one share follows,
        // carrying that order's own link.
        assertEquals("11", StubServer.store().lastRequest("v4.EnterOrder/orderInfo").get("pro_id"));
        assertEquals(1, shared.size());
        assertEquals("https://pay.example/share/E20261201002",
                ((WXWebpageObject) ((SendMessageToWX.Req) shared.get(0)).message.mediaObject).webpageUrl);
    }

    @Test
    public void refusedDetailShowsTheMessageAndNoProject() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v4.project/detail", "No such project");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringDetailActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineeringDetailActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "No such project".equals(ShadowToast.getTextOfLatestToast())));
        // A refused load leaves the name field empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.text_engineering_name)).getText().toString());
    }

    @Test
    public void theCompletionCheckDialogCanRejectAndSendsTwoWithTheRemark() throws Exception {
        freshBackEnd();
        logIn(1);
        // the project at its completion check, which offers button 9
        StubServer.store().get("v4.project/detail").getAsJsonArray().get(0).getAsJsonObject().add("buttons", new JsonParser().parse("[9]"));
        // The stored detail is edited before the activity is built, because the detail is loaded
        // during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringDetailActivity.class).putExtra("pro_id", 1);
        Activity activity = Robolectric.buildActivity(EngineeringDetailActivity.class, intent).setup().get();
        RecyclerView buttons = activity.findViewById(R.id.rcy_button);
        assertTrue(idleUntil(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 1));
        buttons.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        buttons.layout(0, 0, 720, buttons.getMeasuredHeight());
        click(buttons.getChildAt(0).findViewById(R.id.btn));

        View dialog = activity.getWindow().getDecorView();
        // The dialog sits in the activity window, so its views are found from the decor view;
        // choosing rb_buhege shows the remark field.
        click(dialog.findViewById(R.id.rb_buhege));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_remark).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Exit still blocked");
        click(dialog.findViewById(R.id.btn_submit));

        // Unlike the check screen's audit endpoint, the dialog's verdict goes through
        // v4.project/operation with type audit.
        Map<String, String> sent = awaitRequest("v4.project/operation");
        assertEquals("audit", sent.get("type"));
        assertEquals("2", sent.get("audit_status"));
        assertEquals("Exit still blocked", sent.get("description"));
    }

    @Test
    public void aDeletedWorkerLeavesTheProjectListCountingNone() throws Exception {
        ActivityController<EngineeringDetailActivity> detail = openTheListedProject();
        RecyclerView rows = detail.get().findViewById(R.id.rcy_in_person);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        click(rows.getChildAt(0).findViewById(R.id.view_delete));
        tapInDialog(R.id.btnRight);
        // Member 11 is the listed project's only worker, so after this delete the project has
        // none.
        assertEquals("11", awaitRequest("v4.project/memberdel").get("member_id"));

        RecyclerView projects = Robolectric.buildActivity(EngineeringListActivity.class).setup().get().findViewById(R.id.rcy_engineering);
        assertTrue(idleUntil(() -> projects.getAdapter().getItemCount() == 1));
        projects.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        projects.layout(0, 0, 720, projects.getMeasuredHeight());
        // The list built anew reads the updated store and counts zero people.
        assertEquals("0", ((TextView) projects.getChildAt(0).findViewById(R.id.tv_people_num)).getText().toString());
    }
}
