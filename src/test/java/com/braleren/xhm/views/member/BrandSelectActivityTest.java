/*
 * Checks that BrandSelectActivity shows one adapter item for each letter group passed in the
 * brandListDTO extra. Two groups, each with an empty brand list, give two items.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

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

/** Picking brands for a member, from the staff list with the brands to choose from. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectActivityTest {

    @Test
    public void listsTheBrandsItWasGiven() {
        // Gson with a TypeToken builds a typed ArrayList, which is Serializable and so can be put
        // into the intent as an extra.
        java.util.ArrayList<com.braleren.xhm.views.member.bean.StatusBrands.BrandListDTO> brands = new com.google.gson.Gson().fromJson(
                "[{\"letter\":\"A\",\"data\":[]},{\"letter\":\"B\",\"data\":[]}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.braleren.xhm.views.member.bean.StatusBrands.BrandListDTO>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity.class).putExtra("brandListDTO", brands);
        Activity activity = Robolectric.buildActivity(BrandSelectActivity.class, intent).setup().get();

        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rcy_brand);
        // Each letter group counts as one item, even when its data list is empty.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
