/*
 * Measures a MaxHeightRecyclerView capped at 600 px under a parent that allows at most 300 px, and
 * checks that the measured height is the parent's 300.
 */
package com.braleren.xhm.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A capped list of twenty 100 px rows, in a parent that offers less than the cap (a small dialog). */
@RunWith(RobolectricTestRunner.class)
public class MaxHeightRecyclerViewTest {

    @Test
    public void aParentSmallerThanTheCapBoundsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxHeightRecyclerView list = new MaxHeightRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Twenty rows of 100 px give 2000 px of content, more than both the cap and the parent, so
        // the measured height can only come from one of the two limits and never from the rows.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override public int getItemCount() { return 20; }
        });
        list.setMaxHeight(600);

        // Width is exact at 1080 so the MATCH_PARENT rows get a width. Height is AT_MOST 300, and
        // the expected 300 is min(600, 300); a result of 600 would mean the cap overrode the
        // parent's limit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(300, list.getMeasuredHeight());
    }
}
