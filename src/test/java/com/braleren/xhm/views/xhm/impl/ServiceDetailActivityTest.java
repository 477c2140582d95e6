/*
 * Robolectric tests of ServiceDetailActivity, opened with storeId and id extras against the stub
 * back end. setUp only resets the stub. Each test logs in itself, so one can change the stub first
 * and another can stay logged out. The tests check the service's name, its description in the
 * detail tab's WebView and its comments tab, and the collect button sending collect or cancel as
 * the service's is_collect says. They also cover the once-task button opening OnceTaskActivity, a
 * refused detail and opening a different service id.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A service's detail as the home tab and the service lists open it (extras storeId, id). */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    /**
     * Opens service 11 in store 1 and returns only once the detail request has gone out with id
     * 11, so every caller also checks that the id extra reached the request.
     */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("storeId", "1").putExtra("id", "11");
        Activity activity = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
        assertEquals("11", awaitRequest("v3.Service/serviceDetails").get("id"));
        return activity;
    }

    @Before
    public void setUp() {
        freshBackEnd();
    }

    @Test
    public void showsTheServiceAndCollectsIt() throws Exception {
        // Log in before opening, since collecting needs a logged-in user; the logged-out case is
        // the test that skips this.
        logIn(1);
        Activity activity = open();
        assertEquals("Lighting repair",
                ((TextView) activity.findViewById(R.id.servicename_servicedetail_tv)).getText().toString());
        // Its detail tab (ServiceDetailFragment) shows the service's description.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.detail_web) != null
                && shadowOf((WebView) activity.findViewById(R.id.detail_web)).getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>Replaces or repairs shop lighting.</p>",
                shadowOf((WebView) activity.findViewById(R.id.detail_web)).getLastLoadDataWithBaseURL().data);
        // Its comments tab (ServiceCommentFragment) loads the first page of the service's comments and lists them.
        assertEquals("11", awaitRequest("v3.ServiceOrders/evaluate").get("service_id"));
        RecyclerView comments = activity.findViewById(R.id.goodscomment_recyclerView);
        assertTrue(idleUntil(() -> comments.getAdapter().getItemCount() == 1));

        // The stub's service is not collected, so the button sends a collect request with the
        // service id and the store id as group_id; the category id comes from the detail.
        click(activity.findViewById(R.id.collection_bt));

        Map<String, String> sent = awaitRequest("v1.Collection/collectionService");
        assertEquals("11", sent.get("service_id"));
        assertEquals("1", sent.get("group_id"));
        assertEquals("1", sent.get("category_id"));
    }

    @Test
    public void aCollectedServiceIsUncollected() throws Exception {
        // Takes the stub's first detail object, sets is_collect to 1 and stores it back before
        // logging in and opening, so the screen sees an already collected service.
        com.google.gson.JsonObject detail = StubServer.store().get("v3.Service/serviceDetails").getAsJsonArray().get(0).getAsJsonObject();
        detail.addProperty("is_collect", 1);
        StubServer.store().put("v3.Service/serviceDetails", detail);
        logIn(1);
        Activity activity = open();

        click(activity.findViewById(R.id.collection_bt));

        // For a collected service the button sends the cancel request, with the id under
        // service_ids, and never the collect request.
        Map<String, String> sent = awaitRequest("v1.Collection/cancelServiceCollection");
        assertEquals("11", sent.get("service_ids"));
        assertNull(StubServer.store().lastRequest("v1.Collection/collectionService"));
    }

    @Test
    public void onceTaskButtonOpensTheOrderFormWithTheService() throws Exception {
        logIn(1);
        Activity activity = open();

        click(activity.findViewById(R.id.once_task_bt));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnceTaskActivity.class.getName(), next.getComponent().getClassName());
        // The order form receives the store id passed through from this screen's extra.
        assertEquals("1", next.getStringExtra("storeId"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheOnceTaskButtonOfATaskServiceIsOnScreenAndOpensTheTaskForm() throws Exception {
        logIn(1);
        Activity activity = Robolectric.buildActivity(ServiceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceDetailActivity.class).putExtra("storeId", "1").putExtra("id", "21")).setup().get();
        TextView name = activity.findViewById(R.id.servicename_servicedetail_tv);
        assertTrue(idleUntil(() -> "Shop cleaning".equals(name.getText().toString())));
        android.view.View once = activity.findViewById(R.id.once_task_bt);
        android.graphics.Rect seen = new android.graphics.Rect();
        // The visible rectangle's height must equal the button's full height and be above zero, so
        // the button is on screen and not clipped.
        assertTrue(once.isShown() && once.getGlobalVisibleRect(seen) && seen.height() == once.getHeight() && seen.height() > 0);

        click(once);

        assertEquals(OnceTaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderingWithoutALoggedInUserSendsNothing() {
        Activity activity = open();

        click(activity.findViewById(R.id.collection_bt));
        // The condition never comes true, so this only lets the looper run until idleUntil gives
        // up; any collect request would have been sent by then.
        idleUntil(() -> false);

        assertNull(StubServer.store().lastRequest("v1.Collection/collectionService"));
    }

    @Test
    public void refusedDetailShowsTheMessageAndNoService() throws Exception {
        logIn(1);
        // The refusal is set before opening, so the detail reply is an error carrying this
        // message.
        StubServer.store().refuse("v3.Service/serviceDetails", "Service withdrawn");
        Activity activity = open();

        assertTrue(idleUntil(() -> "Service withdrawn".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the name view stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.servicename_servicedetail_tv)).getText().toString());
    }

    @Test
    public void showsTheServiceOfTheIdItIsOpenedWith() throws Exception {
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("storeId", "1").putExtra("id", "12");
        Activity activity = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();

        // The detail and comment requests follow the id extra, here 12, rather than a fixed
        // service.
        assertEquals("12", awaitRequest("v3.Service/serviceDetails").get("id"));
        TextView name = activity.findViewById(R.id.servicename_servicedetail_tv);
        assertTrue(idleUntil(() -> "Door lock repair".equals(name.getText().toString())));
        // never sold, it has no comments: its comments tab shows its empty view
        assertEquals("12", awaitRequest("v3.ServiceOrders/evaluate").get("service_id"));
        // Service 12 has no comments, so the comments tab shows its empty view text.
        assertTrue(showsText(activity, "暂无评价"));
    }
}
