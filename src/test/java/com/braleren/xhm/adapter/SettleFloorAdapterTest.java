/*
 * Attaches the adapter to a ListView while it has null data, then gives it two floors. The test
 * checks that both rows appear and that the second row shows its floor name in R.id.date.
 */
package com.braleren.xhm.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.FloorNewRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Floor tabs of the settlement brand picker (BusinessBrandListFragment). */
@RunWith(RobolectricTestRunner.class)
public class SettleFloorAdapterTest {

    @Test
    public void floorsSetAfterAnEmptyStartAreListed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // Built with null, so the list starts empty; the test depends on setData to make the
        // ListView pick up the new rows.
        SettleFloorAdapter adapter = new SettleFloorAdapter(activity, null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(Arrays.asList(new FloorNewRes.FloorBean("全部楼层", true), new FloorNewRes.FloorBean("1F", false)));
        // Laying out by hand makes the ListView build its rows now rather than on a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("1F", ((TextView) list.getChildAt(1).findViewById(R.id.date)).getText().toString());
    }
}
