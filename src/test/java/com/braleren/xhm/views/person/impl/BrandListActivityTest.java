/*
 * Checks that BrandListActivity, opened by a logged-in user, lists the brands from the stub server
 * and fills each row's store and brand-number fields.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {

    @Test
    public void listsTheSuppliersBrands() throws Exception {
        freshServer();
        logIn(6);
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_brand);

        // The brands load asynchronously, so the row is awaited before its child views are read.
        await("brands", () -> row(list, "Test Brand") != null);
        assertEquals("Central Plaza", ((TextView) row(list, "Test Brand").findViewById(R.id.item_store)).getText().toString());
        assertEquals("B1", ((TextView) row(list, "Test Brand").findViewById(R.id.item_brand_num)).getText().toString());
    }
}
