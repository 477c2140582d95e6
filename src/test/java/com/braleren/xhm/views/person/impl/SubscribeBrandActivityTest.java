/*
 * Tests the brand-subscription editor opened for store "1001" with type 3. The screen loads
 * v2.PersonalCenter/selectBrand, passing the type through, and shows the brands in a ListView. On
 * submit it posts them to v2.PersonalCenter/saveBrand, closing with a toast on success and staying
 * open on a refusal. setUp resets the server and logs in before every test, and open() builds the
 * screen the same way for all three tests.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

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

@RunWith(RobolectricTestRunner.class)
public class SubscribeBrandActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /** As SubscriptionActivity opens the new-brands entry. */
    private static SubscribeBrandActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeBrandActivity.class)
                .putExtra("werks", "1001").putExtra("type", 3);
        return Robolectric.buildActivity(SubscribeBrandActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheBrandSubscriptionsOfTheStore() throws Exception {
        SubscribeBrandActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        // The adapter can still be null before the response is bound, so it is checked before its
        // count; two is the number of brands in the default response.
        await("brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("3", StubServer.store().lastRequest("v2.PersonalCenter/selectBrand").get("type"));

        click(activity.findViewById(R.id.submit_bt));

        await("saved", activity::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = StubServer.store().lastRequest("v2.PersonalCenter/saveBrand");
        assertEquals("1001", sent.get("werks"));
        // The "data" field arrives URL-encoded, so it is decoded before the JSON is searched.
        String data = Uri.decode(sent.get("data"));
        // No row was touched, so the save must carry each brand with its own flag: id 5 Alpha with
        // type 1 and id 6 Beta with type 0.
        assertTrue(data, data.contains("\"id\":5,\"brand_cname\":\"Alpha\",\"type\":1")
                && data.contains("\"id\":6,\"brand_cname\":\"Beta\",\"type\":0"));
    }

    @Test
    public void noBrandsIsReported() throws Exception {
        // A body of "null", not an empty list, is what leads to the no-brands toast here.
        StubServer.store().put("v2.PersonalCenter/selectBrand", "null");
        open();

        await("report", () -> "找不到品牌信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedSaveShowsTheMessageAndStays() throws Exception {
        StubServer.store().refuse("v2.PersonalCenter/saveBrand", "订阅数量已达上限");
        SubscribeBrandActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        await("brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        click(activity.findViewById(R.id.submit_bt));

        await("refused", () -> "订阅数量已达上限".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must leave the editor open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
