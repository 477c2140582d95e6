/*
 * A vlayout section that inflates the title layout for the nearby-store area and applies
 * SubAdapter's layout params when an item is bound.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.braleren.xhm.R;

/*
 * 首页周边-店标题
 */
public class SuppliesHomeStoreTitleAdapter extends SubAdapter {


    public SuppliesHomeStoreTitleAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper, count, layoutParams);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root's layout attributes are kept and
        // the RecyclerView adds the view itself.
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplices_home_store_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Applies the copied layout params from SubAdapter before the title's views are looked up.
        super.onBindViewHolder(holder, position);
        ImageView arrow_right =holder.itemView.findViewById(R.id.arrow_right);
        TextView tv_all =holder.itemView.findViewById(R.id.tv_all);
    }

}
