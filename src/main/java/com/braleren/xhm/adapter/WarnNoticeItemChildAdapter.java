/*
 * Lists the messages of one warning-notice day, one row per message showing its title, time and
 * content. Messages of type "3" hide the look row and get a disabled inner card layout, while
 * every other type shows it enabled. A tap anywhere on the row reports its adapter position to the
 * listener that the holder captured when it was built.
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
import com.braleren.xhm.bean.WarnNoticeListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WarnNoticeItemChildAdapter extends BaseRecyclerAdapter<WarnNoticeItemChildAdapter.ViewHolder> {

    /**
     * Held by reference and read at bind time; a null input is replaced with an empty list.
     */
    private List<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity> list;
    private Context mContext;

    private RcOnItemClickListener onItemClickListener;

    /**
     * Holders copy the listener when they are created, so it has to be set before the list lays
     * out its first rows.
     */
    public void setOnItemClickListener(RcOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WarnNoticeItemChildAdapter(Context context,List<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity> data) {
        this.mContext = context;
        // Guarding null here keeps onBindViewHolder and getAdapterItemCount from dereferencing a
        // null list.
        this.list = data == null ? new ArrayList<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity>() : data;
    }
    public void setData(List<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity> data) {
        this.list = data == null ? new ArrayList<WarnNoticeListRes.DataBean.RowsEntity.MsgEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v, onItemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warn_notice_msg, parent, false);
        return new ViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Title, time and content are set on every bind, so recycled rows never keep old text.
        WarnNoticeListRes.DataBean.RowsEntity.MsgEntity msgEntity = list.get(position);
        holder.title.setText(msgEntity.getTitle());
        holder.time.setText(msgEntity.getTime_day());
        holder.content.setText(msgEntity.getContent());

        // Comparing the literal to the type means a null type falls to the else branch and shows
        // the look row; for example type "3" hides it and disables the card, type "1" shows and
        // enables it.
        if ("3".equals(msgEntity.getType())){
            holder.look_layout.setVisibility(View.GONE);
            holder.itemLayout.setEnabled(false);
        }else {
            holder.look_layout.setVisibility(View.VISIBLE);
            holder.itemLayout.setEnabled(true);
        }

    }

    @Override
    public int getAdapterItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView look;
        TextView content;
        TextView time;
        TextView title;
        RcOnItemClickListener itemClickListener;
        LinearLayout look_layout;
        LinearLayout itemLayout;

        public ViewHolder(View itemView,RcOnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            look = (TextView) itemView.findViewById(R.id.look);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            look_layout = (LinearLayout) itemView.findViewById(R.id.look_layout);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_system_cardview);
            // The listener is attached to the whole item view, not to the inner card that the bind
            // enables or disables.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (itemClickListener!=null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or rebound, and it is forwarded as is.
                itemClickListener.onClick(v,getAdapterPosition());
            }
        }
    }

}
