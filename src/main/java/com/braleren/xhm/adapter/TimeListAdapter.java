/*
 * Displays a list of time strings, each with a delete icon. Tapping the icon sends a Message whose
 * what is the row position to the Handler passed to the constructor; the adapter removes nothing
 * itself, so the handler's owner has to change the list and call setData to refresh. setEdit
 * stores a flag and rebinds all rows.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class TimeListAdapter extends BaseRecyclerAdapter<TimeListAdapter.ViewHolder> {
    private Context mContext;
    private List<String> timelist;
    private RcOnItemClickListener itemClick;
    private boolean isEdit;
    Handler delMsgHandler;

    public TimeListAdapter(Context context, Handler delMsgHandler) {
        // Editing starts switched off.
        isEdit = false;
        mContext = context;
        this.delMsgHandler = delMsgHandler;
    }

    /**
     * Keeps the caller's list; a null list shows no rows.
     */
    public void setData(List<String> list) {
        timelist = list;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public TimeListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public TimeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_list, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(TimeListAdapter.ViewHolder holder, final int position, boolean isItem) {
        holder.time.setText(timelist.get(position));
        // A new listener on each bind captures the position of the row now shown.
        holder.del.setOnClickListener(new sendMsgListener(position));

    }

    private class sendMsgListener implements View.OnClickListener {
        private int position;

        public sendMsgListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position travels in what: tapping delete on the third row sends what = 2.
            Message msg = new Message();
            msg.what = position;
            delMsgHandler.sendMessage(msg);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as no rows.
        return timelist != null ? timelist.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private TextView time;
        private ImageView del;

        public ViewHolder(View ItemView, RcOnItemClickListener itemListener) {
            super(ItemView);
            this.onitemclick = itemListener;
            time = (TextView) ItemView.findViewById(R.id.item_time);
            del = (ImageView) ItemView.findViewById(R.id.item_time_del);
            // Whole-row taps go to onClick, separate from the delete icon's listener.
            ItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holders copy the listener at creation, so it has to be set before rows are created.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }
}
