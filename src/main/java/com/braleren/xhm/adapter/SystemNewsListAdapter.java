/*
 * Lists message-centre entries in a pull-to-refresh RecyclerView through the refresh library's
 * BaseRecyclerAdapter, which reads the count from getAdapterItemCount and passes an isItem flag on
 * create and bind. A type chosen at construction picks the item layout. Each entry shows its
 * title, content and formatted creation time, with unread entries in black and read ones in grey.
 * Messages are replaced through setMsgList, and taps on the card go to an RcOnItemClickListener
 * with the adapter position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心列表
 */
public class SystemNewsListAdapter extends BaseRecyclerAdapter<SystemNewsListAdapter.ViewHolder> {

    /**
     * Starts empty; setMsgList replaces it with the caller's list, which may be null, in which
     * case the count is 0.
     */
    private List<MsgListRes.MsgListBean.MsgBean> msgList = new ArrayList<>();
    private RcOnItemClickListener itemClick;
    private Context mContext;

    /**
     * Picks the item layout in onCreateViewHolder: 0 for system, 1 for store and 3 for
     * advertisement messages.
     */
    private int type;

    public SystemNewsListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    public void setMsgList(List<MsgListRes.MsgListBean.MsgBean> data) {
        this.msgList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // 实例化展示的view
        View v = null;
        // Every layout is read by the same ViewHolder, so each must contain the title, content,
        // time and detail IDs looked up there.
        if (type == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_news, parent, false);

        } else if (type == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_news, parent, false);
        } else if (type == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_news, parent, false);
        }
        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(v, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {

        holder.title.setText(msgList.get(position).getTitle());
        holder.content.setText(msgList.get(position).getContent());
        // create_time is turned into its decimal string and formatted by DateTimeUtils with a null
        // second argument.
        holder.time.setText(DateTimeUtils.timeStamp2Date(String.valueOf(msgList.get(position).getCreate_time()), null));
        // is_read 0 means unread and is drawn in black; any other value, such as 1, is drawn in
        // grey. Both branches set all three colours, so a recycled holder never keeps the previous
        // entry's colours.
        if(msgList.get(position).getIs_read()==0){
            holder.title.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
            holder.content.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
            holder.detail.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
        }else{
            holder.title.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            holder.content.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            holder.detail.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Null-safe, so a null list set through setMsgList shows nothing instead of failing.
        return msgList != null ? msgList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;
        public TextView title;
        public TextView content;
        public TextView time;
        public TextView detail;
        public LinearLayout cardView;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            cardView = itemView.findViewById(R.id.item_system_cardview);
            this.title = itemView.findViewById(R.id.item_system_title);
            this.content = itemView.findViewById(R.id.item_system_content);
            this.time = itemView.findViewById(R.id.item_system_time);
            this.detail = itemView.findViewById(R.id.item_system_detail);

            // The card may be absent from a layout, in which case the item gets no click handler.
            if (cardView != null){
                cardView.setOnClickListener(this);}
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition can be -1 while the list is changing; that value is forwarded
                // unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }


    }

    /**
     * Holders copy the listener when they are created, so this must be called before the list lays
     * out items; holders built earlier keep the old listener.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemclick) {
        this.itemClick = itemclick;
    }
}
