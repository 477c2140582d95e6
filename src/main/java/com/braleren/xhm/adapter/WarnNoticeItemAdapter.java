/*
 * Shows warning notices grouped by day: each outer row prints the day heading and contains its own
 * inner list holding that day's messages. Binding a row creates a new vertical layout manager and
 * a new WarnNoticeItemChildAdapter over the row's message list. Tapping a message opens
 * WarnMsgDetailActivity carrying that message's report parameter. The list reference is never
 * null, since a null input is replaced with an empty list.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.WarnNoticeListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.impl.WarnMsgDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WarnNoticeItemAdapter extends BaseRecyclerAdapter<WarnNoticeItemAdapter.ViewHolder> {

    /**
     * Each entry is one day group holding a day string and its messages.
     */
    private List<WarnNoticeListRes.DataBean.RowsEntity> list;
    private Context mContext;

    private WarnNoticeItemAdapter.OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public WarnNoticeItemAdapter(Context context, List<WarnNoticeListRes.DataBean.RowsEntity> list) {
        this.mContext = context;
        // A null input becomes an empty list, so list.get and the count never see null.
        this.list = list == null ? new ArrayList<WarnNoticeListRes.DataBean.RowsEntity>() : list;
    }

    public void setData(List<WarnNoticeListRes.DataBean.RowsEntity> list) {
        this.list = list == null ? new ArrayList<WarnNoticeListRes.DataBean.RowsEntity>() : list;
        notifyDataSetChanged();
    }




    public interface OnItemClickedListener {
        void onItemClicked(int itemPosition, int childPosition);
    }

    @Override
    public WarnNoticeItemAdapter.ViewHolder getViewHolder(View view) {
        return new WarnNoticeItemAdapter.ViewHolder(view);
    }

    @Override
    public WarnNoticeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warn_notice, parent, false);
        return new WarnNoticeItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarnNoticeItemAdapter.ViewHolder holder, int position,boolean isItem) {
        setRecyclerView(holder,position);
    }

    private void setRecyclerView(WarnNoticeItemAdapter.ViewHolder holder,int position){
        // The day heading is hidden when the day string is empty, so such groups show only their
        // messages.
        WarnNoticeListRes.DataBean.RowsEntity rowsEntity = list.get(position);
        String time = rowsEntity.getDay();
        if (StringUtils.stringIsEmpty(time)){
            holder.title.setVisibility(View.GONE);
        }else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(time);
        setRecyclerView(holder,rowsEntity);

    }
    private void setRecyclerView(WarnNoticeItemAdapter.ViewHolder holder,WarnNoticeListRes.DataBean.RowsEntity rowsEntity){
        // A new layout manager and child adapter are created on every bind, so a recycled holder
        // always shows the messages of its current group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the inner list does not scroll separately and gestures scroll
        // the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Final so the click callback below can read the same message list it was bound with.
        final List<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity> dataEntities = rowsEntity.getData();
        WarnNoticeItemChildAdapter adapter = new WarnNoticeItemChildAdapter(mContext,dataEntities);
        holder.recyclerView.setAdapter(adapter);
        // The listener is set after setAdapter but before the inner list's layout pass builds its
        // holders, so each inner holder captures it when created.
        adapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(mContext, WarnMsgDetailActivity.class);
                // The extra key is spelled exactly as WarnMsgDetailActivity must read it; the
                // tapped position indexes the captured message list.
                intent.putExtra("reportPaarameter",dataEntities.get(position).getReportPaarameter());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The list is never null after construction, so this returns its size.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the day heading and the inner list that the bind fills with a fresh adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView title;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.fast_pay_date);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.child_recyclerview);
        }

    }

}
