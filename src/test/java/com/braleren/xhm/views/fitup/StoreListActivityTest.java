/*
 * Starts StoreListActivity with two stores passed as the "shops" extra, then checks both what it
 * shows and what it saves. The stores are built from JSON with Gson into the same StoreBean type
 * the activity reads. The test then counts the list adapter's rows and the StoreBean rows in the
 * app's xUtils database.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** The fit-up module's old store picker (started by the host alone), given its stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @Test
    public void listsTheStoresItIsGivenAndCachesThem() throws Exception {
        // Gson needs the TypeToken to know the element type; with a plain ArrayList.class it would
        // produce maps instead of StoreBean objects.
        java.util.ArrayList<com.braleren.xhm.bean.StoreListRes.StoreBean> shops = new com.google.gson.Gson().fromJson(
                "[{\"id\":1,\"werks\":\"1001\",\"name1\":\"Central Plaza\",\"short_name\":\"Central\"},"
                        + "{\"id\":2,\"werks\":\"1002\",\"name1\":\"East Mall\",\"short_name\":\"East\"}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.braleren.xhm.bean.StoreListRes.StoreBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("shops", shops);
        Activity activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();

        android.widget.ListView list = activity.findViewById(R.id.storelist_listview);
        assertEquals(2, list.getAdapter().getCount());
        // The database is opened through the application's own DaoConfig, so a count of 2 expects
        // the activity to have saved each store it was given.
        assertEquals(2, org.xutils.x.getDb(((com.braleren.xhm.XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig())
                .selector(com.braleren.xhm.bean.StoreListRes.StoreBean.class).count());
    }
}
