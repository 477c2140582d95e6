/*
 * Exercises the address form in its edit and add modes for a logged-in user. openForEdit builds
 * the intent with a type, a position and a serialized address bean, so the form starts pre-filled.
 * A successful edit must post the changed fields, finish with RESULT_OK and hand back the updated
 * bean. Local checks on the name, the phone format, special signs in the detail and, when adding,
 * a missing store must stop the request. A server refusal must leave the form open with no result
 * set.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.AddressListRes;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        // Each test starts from reset stub data and a stored user with type_id 2.
        logIn(2);
    }

    /** Started as MyAddressAdapter's edit button starts it. */
    private static AddressEditActivity openForEdit() {
        // The bean is parsed from JSON, so its fields use the server's names; its id 1 is what the
        // edit request must carry.
        AddressListRes.AddressBean bean = new Gson().fromJson("{\"id\":1,\"name\":\"Li Lei\",\"phone\":\"13800000001\","
                + "\"address\":\"B-12\",\"is_default\":1,\"group_id\":\"1\",\"group_name\":\"Test Store\",\"brand_no\":\"B1\","
                + "\"brand_name\":\"Test Brand\",\"floor\":\"1F\"}", AddressListRes.AddressBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class)
                .putExtra("type", "edit").putExtra("position", 0).putExtra("bean", bean);
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    @Test
    public void editSendsTheChangedAddressAndHandsItBack() throws Exception {
        AddressEditActivity activity = openForEdit();
        assertEquals("Li Lei", ((EditText) activity.findViewById(R.id.addressedit_username)).getText().toString());

        ((EditText) activity.findViewById(R.id.addressedit_username)).setText("Wang Fang");
        click(activity.findViewById(R.id.addressedit_submit));

        await("saved", activity::isFinishing);
        // The edited name and the untouched id 1 both reach the edit endpoint, so the id comes
        // from the bean passed in.
        assertEquals("Wang Fang", StubServer.store().lastRequest("v1.Receipt/editReceipt").get("name"));
        assertEquals("1", StubServer.store().lastRequest("v1.Receipt/editReceipt").get("id"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result hands back the edited bean under the same "bean" key it arrived with.
        AddressListRes.AddressBean back = (AddressListRes.AddressBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("bean");
        assertEquals("Wang Fang", back.getName());
    }

    @Test
    public void refusesMissingNameBadPhoneAndSpecialSigns() {
        AddressEditActivity activity = openForEdit();
        EditText name = activity.findViewById(R.id.addressedit_username);
        EditText phone = activity.findViewById(R.id.addressedit_userphone);

        name.setText("");
        click(activity.findViewById(R.id.addressedit_submit));
        // Only a non-null error is checked for the name, so its wording can change without
        // breaking this step.
        assertTrue(name.getError() != null);

        name.setText("Li Lei");
        // A seven-digit number fails the phone check. The name is restored first, because an empty
        // name would be reported instead.
        phone.setText("1380000");
        click(activity.findViewById(R.id.addressedit_submit));
        assertEquals("请输入正确的手机号", phone.getError().toString());

        phone.setText("13800000001");
        ((EditText) activity.findViewById(R.id.addressedit_detail)).setText("B-12 #3");
        click(activity.findViewById(R.id.addressedit_submit));
        assertEquals("地址不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.Receipt/editReceipt"));
    }

    @Test
    public void addWithoutAStoreIsRefused() {
        // Add mode carries no bean, so no store is chosen; name and phone are valid so that only
        // the missing store can stop the submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("type", "add");
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.addressedit_username)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.addressedit_userphone)).setText("13800000001");
        click(activity.findViewById(R.id.addressedit_submit));

        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.Receipt/addReceipt"));
    }

    @Test
    public void aRefusedEditShowsTheMessageAndTheFormStays() throws Exception {
        StubServer.store().refuse("v1.Receipt/editReceipt", "地址不存在");
        AddressEditActivity activity = openForEdit();
        click(activity.findViewById(R.id.addressedit_submit));

        await("refused", () -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No result intent is set when the edit is refused.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
