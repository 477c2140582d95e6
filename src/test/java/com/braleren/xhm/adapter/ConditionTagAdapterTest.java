/*
 * Puts two tags in a three-column grid inside a Robolectric activity. The test lays the grid out
 * at 1080 by 1920, clicks the second item and checks that the adapter reports position 1 to its
 * listener.
 */
package com.braleren.xhm.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.bean.CondintionTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The goods list's filter tags (brands, categories) in a three-column grid, as GoodsListActivity lays them out. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTagAdapterTest {

    @Test
    public void aTappedTagReachesTheItemClickListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        ArrayList<CondintionTag> tags = new ArrayList<>();
        for (String title : new String[]{"Tea House", "Bravo"}) {
            CondintionTag tag = new CondintionTag();
            tag.title = title;
            tags.add(tag);
        }
        ConditionTagAdapter adapter = new ConditionTagAdapter(activity, tags);
        // A one-element array lets the lambda record the position, since a captured local must be
        // effectively final.
        int[] tapped = {-1};
        adapter.setOnItemClickLIstener((view, position, checkBox) -> tapped[0] = position);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Measuring and laying out by hand makes the RecyclerView create its item views now, so
        // getChildAt(1) exists without waiting for a frame.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // Child 1 is the second tag; both fit in the first row of three.
        grid.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }
}
