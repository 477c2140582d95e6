/*
 * One vlayout section hosting a horizontal RecyclerView of featured goods. The goods are copied at
 * construction and handed to a SuppliesChoicenessAdapter, which draws each card.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页精选
 */
public class SuppliesHomeChoicenessAdapter extends SubAdapter {

    /**
     * Filled element by element from the constructor argument; a null argument leaves it empty.
     */
    private List<MallGoodsBean> goodsBeans=new ArrayList<>();

    public SuppliesHomeChoicenessAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<MallGoodsBean> list) {
        super(context, layoutHelper, count, layoutParams);
        if(list!=null){
            goodsBeans.clear();
            goodsBeans.addAll(list);
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplies_home_choiceness_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is not used, so every item of this section shows the same goods list.
        RecyclerView recycleView =holder.itemView.findViewById(R.id.recycleView);
        // A new layout manager and adapter are created on each bind, replacing those on the
        // recycled view; both are built over the same goodsBeans list.
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(new SuppliesChoicenessAdapter(goodsBeans));

    }

}
