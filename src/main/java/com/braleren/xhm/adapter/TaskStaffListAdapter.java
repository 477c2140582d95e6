/*
 * Lists staff with avatar, name, an info line and a selection checkbox. Checking or unchecking a
 * row sets selected on that StaffBean in the list given to setData and then posts a Message to the
 * Handler passed to the constructor: what is 1 for selected and 0 for deselected, and arg1 is the
 * row position. Taps on the whole row go to the RcOnItemClickListener, if one was set before the
 * holders were created.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class TaskStaffListAdapter extends BaseRecyclerAdapter<TaskStaffListAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskStaffRes.StaffBean> staffBeanList;
    private RcOnItemClickListener itemClick;
    /**
     * Receives the selection messages; it must not be null, as onCheckedChanged sends to it
     * without a check.
     */
    Handler selMsgHandler;

    public TaskStaffListAdapter(Context context, Handler selMsgHandler) {
        this.mContext = context;
        this.selMsgHandler = selMsgHandler;
    }

    public void setData(List<TaskStaffRes.StaffBean> itemBeanList) {
        this.staffBeanList = itemBeanList;
        notifyDataSetChanged();
    }

    @Override
    public TaskStaffListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public TaskStaffListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_staff, parent, false);
        return new ViewHolder(view, itemClick);
    }


    @Override
    public void onBindViewHolder(TaskStaffListAdapter.ViewHolder holder, final int position, boolean isItem) {
        // Cleared before setChecked so that restoring a recycled row's state neither changes the
        // previous row's bean nor sends a message.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.name.setText(staffBeanList.get(position).getReal_name());
        // The concatenation turns a null avatar into the string "null".
        String url = "" + staffBeanList.get(position).getAvatar();
        holder.avatar.setImageURI(url);
        holder.info.setText(staffBeanList.get(position).getPersonnel_name());
        // The checkbox mirrors the bean's stored selection.
        if (staffBeanList.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new checkBoxListener(position));

    }


    @Override
    public int getAdapterItemCount() {
        return staffBeanList != null ? staffBeanList.size() : 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView avatar;
        private TextView info, name;
        private CheckBox checkBox;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View ItemView, RcOnItemClickListener itemListener) {
            super(ItemView);
            this.onitemclick = itemListener;
            avatar = (SimpleDraweeView) ItemView.findViewById(R.id.staff_avatar);
            info = (TextView) ItemView.findViewById(R.id.staff_info);
            name = (TextView) ItemView.findViewById(R.id.staff_name);
            checkBox = (CheckBox) ItemView.findViewById(R.id.staff_checkbox);
            // Makes the whole row clickable, forwarding to onClick below.
            ItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    private class checkBoxListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public checkBoxListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The bean is updated before the message is sent, so the handler sees the new state;
            // checking row 2 sends what = 1, arg1 = 2.
            staffBeanList.get(position).setSelected(isChecked);
            Message msg = new Message();
            if (isChecked) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            msg.arg1 = position;
            selMsgHandler.sendMessage(msg);
        }

    }

    /**
     * Holders copy the listener when they are created, so it must be set before the list first
     * creates rows.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

}
