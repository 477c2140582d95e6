/*
 * A vlayout section that inflates a fixed title layout for the hot goods area; binding only
 * applies SubAdapter's layout params, since the title holds no data.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.braleren.xhm.R;

/*
 * 首页热卖商品标题
 */
public class SuppliesHomeHotGoodsTitleAdapter extends SubAdapter {


    public SuppliesHomeHotGoodsTitleAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper, count, layoutParams);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root's layout attributes are kept and
        // the RecyclerView adds the view itself.
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplices_hot_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

}
