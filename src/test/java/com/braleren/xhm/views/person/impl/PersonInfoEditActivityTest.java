/*
 * Tests PersonInfoEditActivity, which takes the logged-in user bean from its "user" extra and
 * adapts to that bean's supplier fields. Each test changes the bean returned by logIn before
 * putting it in the intent, so the screen sees exactly the values set here. A type 2 supplier sees
 * its supplier details and cannot submit without a store, a guide's brand drives the supplier
 * lookup, and a type 1 supplier's form must keep submit reachable on a phone and show the licence
 * image.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoEditActivityTest {

    @Test
    public void showsTheSupplierAndRefusesToSaveWithoutAStore() throws Exception {
        freshServer();
        // The bean is changed before it goes into the extra, so the activity receives these
        // supplier values.
        LoginRes.UserBean user = logIn(6);
        user.setSupplier_type(2);
        user.setSupplier_no("S0001");
        user.setSupplier_name("Test Supplier");
        // as PersonInfoActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoEditActivity.class).putExtra("user", user);
        PersonInfoEditActivity activity = Robolectric.buildActivity(PersonInfoEditActivity.class, intent).setup().get();
        assertEquals("S0001", ((TextView) activity.findViewById(R.id.personinfo_gys_no)).getText().toString());
        assertEquals("Test Supplier", ((TextView) activity.findViewById(R.id.personinfo_gys_name)).getText().toString());

        // With no store chosen, submit must stop at the toast and leave the screen open.
        click(activity.findViewById(R.id.submit_bt));

        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGuideGetsTheSuppliersOfItsBrandFloorAndStore() throws Exception {
        freshServer();
        LoginRes.UserBean user = logIn(4);
        // The brand number set here must reach the supplier lookup as brand_no.
        user.setBrand_no("B1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoEditActivity.class).putExtra("user", user);
        PersonInfoEditActivity activity = Robolectric.buildActivity(PersonInfoEditActivity.class, intent).setup().get();

        TextView supplier = activity.findViewById(R.id.personinfo_gys);
        // The supplier field fills only after the lookup returns, with the first supplier in the
        // stub's reply.
        await("the first supplier picked", () -> "Test Supplier".equals(supplier.getText().toString()));
        assertEquals("B1", sent("v2.Supplier/supplierInfoByGroup", "brand_no"));
    }

    /**
     * Shared launcher for a type 6 user whose bean sets supplier_type 1, used by the two layout
     * tests below.
     */
    private static PersonInfoEditActivity openAsCompanyManager() throws Exception {
        freshServer();
        LoginRes.UserBean user = logIn(6);
        user.setSupplier_type(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoEditActivity.class).putExtra("user", user);
        return Robolectric.buildActivity(PersonInfoEditActivity.class, intent).setup().get();
    }

    /**
     * The w360dp-h640dp qualifier runs this test on a phone-sized screen, which is where the
     * submit button must stay reachable.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void submitIsReachableOnAPhone() throws Exception {
        assertTrue(reachable(openAsCompanyManager().findViewById(R.id.submit_bt)));
    }

    @Test
    public void theCompanyLicenceShowsItsAddPhotoImage() throws Exception {
        ImageView licence = openAsCompanyManager().findViewById(R.id.business_photo_positive);
        assertTrue(licence.isShown());
        // A visible ImageView can still be empty, so the test also requires a drawable.
        assertNotNull(licence.getDrawable());
    }
}
