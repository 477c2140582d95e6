package com.braleren.xhm.views.xhm;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.braleren.xhm.views.order.impl.AssignedOrderFragment;
import com.braleren.xhm.views.order.impl.TaskOrderDetailActivity;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import stubserver.StubServer;

/** The services the order-form tests order: the stand-in's spec-less service detail (Door lock repair), as ServiceDetailActivity passes it on ("bean"), and the forms that a service's detail opens. */
public final class XhmServices {

    private XhmServices() { }

    public static XhmServiceDetailRes.ServiceDetailBean service() {
        return new Gson().fromJson(StubServer.store().get("v3.Service/serviceDetails").getAsJsonArray().get(1), XhmServiceDetailRes.ServiceDetailBean.class);
    }

    /** The order form (form) that the detail of service id (store 1, once it shows its name) opens through the button
     * tapped, for a user whose store the log-in saved from the shipped store list; returned once it has its receipt default. */
    public static Activity orderFormFromItsDetail(String id, String name, int button, Class<? extends Activity> form) throws Exception {
        x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig()).saveOrUpdate(new Gson().fromJson(
                StubServer.store().get("v3.Group/getAllGroup").getAsJsonArray().get(0), StoreListRes.StoreBean.class));
        Activity detail = Robolectric.buildActivity(ServiceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceDetailActivity.class).putExtra("storeId", "1").putExtra("id", id)).setup().get();
        TextView shown = detail.findViewById(R.id.servicename_servicedetail_tv);
        assertTrue(idleUntil(() -> name.equals(shown.getText().toString())));
        click(detail.findViewById(button));
        Activity activity = Robolectric.buildActivity(form, shadowOf(detail).getNextStartedActivity()).setup().get();
        awaitRequest("v1.Receipt/getDefault");
        return activity;
    }

    /** Picks the form's first start and end times, the address 1F-08 and the stand-in's first idle staff member, as the
     * picker, the address list and the staff list hand them back. */
    public static void pickTimesAddressAndStaff(Activity activity) {
        click(activity.findViewById(R.id.serviceorder_time_rl));
        confirmPicker(); // start
        confirmPicker(); // end
        click(activity.findViewById(R.id.serviceorder_address_rl));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addr_detail", "1F-08").putExtra("addr_floorname", "1F"));
        click(activity.findViewById(R.id.serviceorder_person_rl));
        ArrayList<TaskStaffRes.StaffBean> staff = new ArrayList<>();
        staff.add(new Gson().fromJson(StubServer.store().get("v3.ServiceOrders/idleStaff").getAsJsonArray().get(0), TaskStaffRes.StaffBean.class));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("staffBeanList", staff));
    }
    /** The task detail that the order's row (sn) of the Work tab's 服务订单 list opens, once it shows the order. */
    public static Activity taskDetailFromTheOrderList(String sn) {
        AssignedOrderFragment list = AssignedOrderFragment.newInstance("", true, false);
        Activity host = OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.service_order_recyclerview);
        View[] row = new View[1];
        assertTrue(idleUntil(() -> (row[0] = OrderTestSupport.rowShowing(rows, sn)) != null));
        click(row[0].findViewById(R.id.item_serviceorder_rootview));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity task = Robolectric.buildActivity(TaskOrderDetailActivity.class, opened).setup().get();
        OrderTestSupport.waitForText(task.getWindow().getDecorView(), sn);
        return task;
    }
}
