/*
 * Shows quick-pay records grouped by date: each outer row has a date heading and a nested vertical
 * list whose FastPayItemChildAdapter shows that group's entries. Nested scrolling is turned off on
 * the inner list, so it moves with the outer one instead of scrolling by itself. Every bind
 * creates a new layout manager and a new child adapter for the row.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.FastPayRes;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FastPayItemAdapter extends BaseRecyclerAdapter<FastPayItemAdapter.ViewHolder> {
    private List<FastPayRes.DataBean> list;
    private Context mContext;

    public FastPayItemAdapter(Context mContext, List<FastPayRes.DataBean> list) {
        this.mContext = mContext;
        // A null list becomes empty, so the item count is 0 and binding never reads from null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<FastPayRes.DataBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_pay, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        FastPayRes.DataBean temp = list.get(position);
        setRecyclerView(holder, temp);
    }


    private void setRecyclerView(ViewHolder holder, FastPayRes.DataBean temp) {

        // An empty date hides the heading; visibility is set both ways because holders are reused.
        if (StringUtils.stringIsEmpty(temp.getDate())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(temp.getDate());
        // A new manager on each bind replaces any manager left on the recycled inner list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Each bind logs the group and its entry list.
        LogUtil.log("列表payItem：" + temp);
        LogUtil.log("列表：" + temp.getList());
        // The group's list goes straight to the child adapter, which turns null into an empty
        // list.
        FastPayItemChildAdapter fastPayItemChildAdapter = new FastPayItemChildAdapter(mContext, temp.getList());
        holder.recyclerView.setAdapter(fastPayItemChildAdapter);
    }

    @Override
    public int getAdapterItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;


        public ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.fast_pay_date);
            recyclerView = (RecyclerView) v.findViewById(R.id.child_recyclerview);
        }

    }

}
