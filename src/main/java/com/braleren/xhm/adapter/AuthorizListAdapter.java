/*
 * Shows a read-only RecyclerView list of AuthorizListRes.AuthorizBean rows with name, phone and
 * group name. The list starts unset, so rows appear only after setData. A tap on the resend view
 * sends the row position, as an empty message's what, to the constructor's handler. Taps elsewhere
 * on the row go to the RcOnItemClickListener, if it was set before the holder was built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

/**
 * 说明：授权列表adapter
 * <p>
 */
public class AuthorizListAdapter extends BaseRecyclerAdapter<AuthorizListAdapter.ViewHolder> {

    private Context mContext;

    private List<AuthorizListRes.AuthorizBean> authorizBeanList;
    private RcOnItemClickListener itemClick;
    Handler sendMsgHandler;


    /**
     * No list is passed in, so getAdapterItemCount reports zero until setData.
     */
    public AuthorizListAdapter(Context context,Handler sendMsgHandler) {
        this.mContext = context;
        this.sendMsgHandler = sendMsgHandler;
    }

    /**
     * Takes the caller's list as it is and redraws all rows.
     */
    public void setData(List<AuthorizListRes.AuthorizBean> authorizBeanList) {
        this.authorizBeanList = authorizBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // The holder stores whatever itemClick holds now; later calls to setOnItemClickLIstener
        // don't update holders that already exist.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authoriz, parent, false);
        ViewHolder holder = new ViewHolder(view, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {

        // Only the resend view gets a click listener here. The handler receives the row index bound
        // here as the message's what.
        holder.sendMsg.setOnClickListener(new sendMsgListener(position));
        holder.name.setText(authorizBeanList.get(position).getAuth_name());
        holder.phone.setText(authorizBeanList.get(position).getAuth_tel());
        holder.store.setText(authorizBeanList.get(position).getGroup_name());
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        if (authorizBeanList == null) {
            return 0;
        } else {
            return authorizBeanList.size();
        }
    }

    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private TextView store;
        private TextView sendMsg;
        private TextView phone;
        private TextView name;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            itemView.setOnClickListener(this);
            store = (TextView) itemView.findViewById(R.id.auth_store);
            sendMsg = (TextView)itemView.findViewById(R.id.auth_resendmsg);
            phone = (TextView)itemView.findViewById(R.id.auth_phone);
            name = (TextView)itemView.findViewById(R.id.auth_name);
        }

        /**
         * Reports the holder's current adapter position, not the one from its last bind.
         */
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    private class sendMsgListener implements View.OnClickListener {
        private int position;

        public sendMsgListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // what carries the row index as of this row's last bind.
            sendMsgHandler.sendEmptyMessage(position);
        }
    }


}
