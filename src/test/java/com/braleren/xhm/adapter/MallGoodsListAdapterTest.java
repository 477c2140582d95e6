/*
 * Binds two goods into MallGoodsListAdapter inside a measured and laid-out RecyclerView, then
 * reads the views of each row. The checks cover the name shown, the brand hidden when it is null,
 * and a tap on the add-to-cart icon. That tap reaches the child-click listener with the row's
 * position.
 */
package com.braleren.xhm.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A first-commit BaseQuickAdapter subclass on the adapter stand-in: rows bound through convert(), child clicks. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsListAdapterTest {

    /**
     * Builds a goods record with a fixed sale price, so only the name and brand differ between
     * rows.
     */
    private static MallGoodsBean goods(String name, String brand) {
        MallGoodsBean bean = new MallGoodsBean();
        bean.setGoods_name(name);
        bean.setBrand_name(brand);
        bean.setSale_price("12.5");
        return bean;
    }

    @Test
    public void bindsEachGoodsAndReportsTheAddToCartTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<MallGoodsBean> data = new ArrayList<>();
        data.add(goods("Tea", "Leaf"));
        // The null brand is the case that the GONE check on the second row depends on.
        data.add(goods("Rice", null));
        MallGoodsListAdapter adapter = new MallGoodsListAdapter(data);
        // A one-element array lets the lambda write the tapped position; -1 means no tap has
        // arrived yet.
        int[] tapped = {-1};
        adapter.setOnItemChildClickListener((a, view, position) -> tapped[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView creates and places its child rows only after measure and layout, and at
        // 1080 by 1920 both rows are expected to be laid out, so getChildAt(1) is the second
        // goods.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View second = list.getChildAt(1);
        assertEquals("Rice", ((TextView) second.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_brand).getVisibility());
        assertEquals("Leaf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_brand)).getText().toString());

        // performClick on the child view goes through the adapter's child-click wiring, which must
        // hand position 1 to the listener.
        second.findViewById(R.id.iv_add_cart).performClick();
        assertEquals(1, tapped[0]);
    }
}
