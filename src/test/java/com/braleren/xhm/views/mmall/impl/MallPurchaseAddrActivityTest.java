/*
 * Tests MallPurchaseAddrActivity, the form for a purchase order's delivery contact. An "addr"
 * extra fills the form, and a valid submit returns RESULT_OK with the edited
 * MallPurchaseEditAddrBean under the same key. Empty fields are refused one at a time by toast,
 * and the screen stays open. The area picker is a dialog fed by the StubServer store's
 * district/tree answer, and the province and city chosen there are written into tv_select_addr.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallPurchaseEditAddrBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Delivery contact of a purchase order, opened by the purchase screen (with the last "addr" once one is set). */
@RunWith(RobolectricTestRunner.class)
public class MallPurchaseAddrActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void theEditedAddressGoesBackToThePurchase() throws Exception {
        // Only the detail line is edited below, so the returned bean must keep the other fields
        // and replace only addr.
        MallPurchaseEditAddrBean addr = new MallPurchaseEditAddrBean();
        addr.setName("Li Lei");
        addr.setPhone("13800000000");
        addr.setSelectAddr("Guangdong Shenzhen ");
        addr.setAddr("1 East Road");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallPurchaseAddrActivity.class).putExtra("addr", addr);
        MallPurchaseAddrActivity activity = Robolectric.buildActivity(MallPurchaseAddrActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_person_addr_detail)).setText("2 West Road");

        click(activity.findViewById(R.id.tv_submit));

        ShadowActivity shadow = shadowOf(activity);
        // ShadowActivity records the setResult call, which lets the test read the result without
        // any caller screen.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MallPurchaseEditAddrBean back = (MallPurchaseEditAddrBean) shadow.getResultIntent().getSerializableExtra("addr");
        assertEquals("Li Lei", back.getName());
        // The trailing space in the selected area is compared as given, so the area must come back
        // unchanged.
        assertEquals("Guangdong Shenzhen ", back.getSelectAddr());
        assertEquals("2 West Road", back.getAddr());
    }

    @Test
    public void eachEmptyFieldIsRefusedInFormOrder() throws Exception {
        // An empty Intent carries no addr, so every field starts blank.
        MallPurchaseAddrActivity activity = Robolectric.buildActivity(MallPurchaseAddrActivity.class, new Intent()).setup().get();

        click(activity.findViewById(R.id.tv_submit));
        // With everything empty only the first check's message shows: 请输入收货人名称 (enter the
        // consignee's name).
        assertEquals("请输入收货人名称", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_person_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.et_person_phone)).setText("13800000000");
        click(activity.findViewById(R.id.tv_submit));
        // With name and phone filled but no area chosen, the refusal moves on to 请选择收货人地址 (choose
        // the address), and the form stays open.
        assertEquals("请选择收货人地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCityWithoutDistrictsKeepsTheNextCitysDistrictsApart() throws Exception {
        // Zhoushan has an empty nodes list and comes before Hangzhou, whose one district is Xihu.
        // That order is what lets a district leak from one city into the other.
        StubServer.store().put("district/tree", "[{\"name\": \"Zhejiang\", \"nodes\": [{\"name\": \"Zhoushan\", \"nodes\": []},"
                + " {\"name\": \"Hangzhou\", \"nodes\": [{\"name\": \"Xihu\", \"nodes\": []}]}]}]");
        MallPurchaseAddrActivity activity = Robolectric.buildActivity(MallPurchaseAddrActivity.class, new Intent()).setup().get();

        click(activity.findViewById(R.id.tv_select_addr));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        // Finishing at once keeps the picker's first entries. The label must read ZhejiangZhoushan
        // with nothing from Hangzhou's Xihu attached.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));

        assertEquals("ZhejiangZhoushan", ((TextView) activity.findViewById(R.id.tv_select_addr)).getText().toString());
    }
}
