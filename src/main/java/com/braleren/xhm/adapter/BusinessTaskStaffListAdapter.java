/*
 * Shows staff members with an avatar, a name and a second line of info, and lets at most one row
 * be checked at a time. The chosen index lives in selectedPosition: setDefaultSelected can preset
 * it, row clicks change it, and getSelectedPos reads it back. All binding happens in the payload
 * overload of onBindViewHolder. A full bind fills every view, while a partial bind triggered by a
 * click only refreshes the checkbox of the previously selected row. Each row click is also passed
 * on to the item click listener.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class BusinessTaskStaffListAdapter extends BaseRecyclerAdapter<BusinessTaskStaffListAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskStaffRes.StaffBean> staffBeanList;
    private RcOnItemClickListener itemClick;
    /**
     * -1 means no row is selected; any other value is an adapter index.
     */
    private  int selectedPosition = -1;// 选中的位置

    public BusinessTaskStaffListAdapter(Context context, List<TaskStaffRes.StaffBean> staffList){
        this.mContext = context;
        this.staffBeanList = staffList;
    }

    public void setData(List<TaskStaffRes.StaffBean> beans){
        this.staffBeanList = beans;
        notifyDataSetChanged();
    }

    /**
     * 设置默认选择项
     * @param pos
     */
    public void setDefaultSelected(int pos){
        // Only stores the index; rows already on screen show it once they are next bound.
        selectedPosition = pos;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view,itemClick);
        return holder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_task_staff, parent, false);

        ViewHolder holder = new ViewHolder(view,itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,  List<Object> payloads) {

        // An empty payload list means a full bind; the payload 0 sent from the click handler lands
        // in the else branch, which touches only the checkbox.
        if(payloads.isEmpty()) {
            holder.name.setText(staffBeanList.get(position).getReal_name());
            // Concatenating with an empty string turns the avatar value into the String that
            // setImageURI takes.
            String url = ""+staffBeanList.get(position).getAvatar();
            holder.avatar.setImageURI(url);
            holder.info.setText(staffBeanList.get(position).getPersonnel_name());

            holder.checkBox.setChecked(selectedPosition == position);
        }else{
            holder.checkBox.setChecked(selectedPosition == position);
        }

        // Keeps a single selection. A click checks this row directly and sends a partial update so
        // the old row unchecks, then records the new position. Clicking the row that is already
        // selected keeps it selected, so the selection cannot be cleared this way. Every click is
        // also reported to the item click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedPosition != holder.getAdapterPosition()){
                    holder.checkBox.setChecked(true);
                    if(selectedPosition!=-1){
                        notifyItemChanged(selectedPosition, 0);// 此方法是回调填充
                    }
                    // Example: with row 2 selected, tapping row 5 checks it at once and queues a
                    // rebind of row 2. That rebind runs on a later layout pass, after this line
                    // has set the index to 5, so row 2 compares 2 with 5 and unchecks.
                    selectedPosition = holder.getAdapterPosition();
                }
                if(itemClick != null){
                    itemClick.onClick(v, holder.getAdapterPosition());
                }
            }
        });


    }

    public int getSelectedPos(){
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {

    }

    @Override
    public int getAdapterItemCount() {
        return staffBeanList != null?staffBeanList.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickListener){
        this.itemClick = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private SimpleDraweeView avatar;
        private TextView name,info;
        private CheckBox checkBox;
        private RcOnItemClickListener onitemclick;
        private RelativeLayout layout;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);

            this.onitemclick = onitemclick;

            layout = (RelativeLayout) itemView.findViewById(R.id.item_task_staff_rl);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.staff_avatar);
            info = (TextView) itemView.findViewById(R.id.staff_info);
            name = (TextView) itemView.findViewById(R.id.staff_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.staff_checkbox);

            // Makes the checkbox ignore taps so they reach the row, whose click handler owns the
            // selection.
            checkBox.setClickable(false);

        }

        @Override
        public void onClick(View v) {
            if(onitemclick != null){
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }

}
