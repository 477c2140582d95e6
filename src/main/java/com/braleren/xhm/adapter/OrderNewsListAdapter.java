/*
 * Shows a list of order message rows, each with sender name, avatar, title, content and a
 * formatted creation time, built on the refresh-view library's BaseRecyclerAdapter. setMsgList
 * swaps the whole list and redraws it. Row taps go from each ViewHolder to the
 * RcOnItemClickListener along with the tapped adapter position. Holders receive the listener when
 * they are built, so setOnItemClickLIstener must be called before rows are created for taps to
 * reach it.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderNewsListAdapter extends BaseRecyclerAdapter<OrderNewsListAdapter.ViewHolder> {

    /**
     * Starts empty, so the count is 0 before data arrives; setMsgList may store null, which
     * getAdapterItemCount also reports as 0.
     */
    private List<MsgListRes.MsgListBean.MsgBean> msgList = new ArrayList<>();
    private RcOnItemClickListener itemClick;
    private Context mContext;

    public OrderNewsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMsgList(List<MsgListRes.MsgListBean.MsgBean> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        // Like onCreateViewHolder, this passes the listener held at this moment, so a later
        // listener change does not reach holders already built.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_news, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position, boolean isItem) {
        vh.name.setText(msgList.get(position).getReal_name());
        vh.avatar.setImageURI(""+msgList.get(position).getAvatar());
        vh.content.setText(msgList.get(position).getContent());
        vh.title.setText(msgList.get(position).getTitle());
        // The creation time goes to DateTimeUtils as its decimal string form, with null as the
        // second argument.
        vh.time.setText(DateTimeUtils.timeStamp2Date(String.valueOf(msgList.get(position).getCreate_time()),null));
    }

    @Override
    public int getAdapterItemCount() {
        return msgList!=null?msgList.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;

        private SimpleDraweeView avatar;
        private TextView name,content,time,title;

        /**
         * The row registers itself as the click handler for its whole item view and finds its five
         * views once, so each bind only sets their content.
         */
        public ViewHolder(View itemView, RcOnItemClickListener itemClick) {
            super(itemView);
            this.onitemclick = itemClick;
            itemView.setOnClickListener(this);

            avatar =(SimpleDraweeView) itemView.findViewById(R.id.item_ordernews_avatar);
            name =(TextView) itemView.findViewById(R.id.item_ordernews_name);
            content =(TextView) itemView.findViewById(R.id.item_ordernews_content);
            time =(TextView) itemView.findViewById(R.id.item_ordernews_time);
            title =(TextView) itemView.findViewById(R.id.item_ordernews_title);
        }


        @Override
        public void onClick(View view) {
            // With no listener given, taps do nothing.
            if (onitemclick != null) {
                onitemclick.onClick(view, getAdapterPosition());
            }
        }
    }
}
