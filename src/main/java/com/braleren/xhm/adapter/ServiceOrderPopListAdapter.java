/*
 * Single-choice list of service type names, where each row is a text with a checkbox showing
 * whether it is the selected position. selectedPosition is the only shared state: -1 means nothing
 * is selected, and a row tap moves it. The previously selected row is then redrawn through a
 * payload bind that only updates its checkbox. The tap is forwarded to the RcOnItemClickListener,
 * and getSelectedPos lets the owner read the choice.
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
import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class ServiceOrderPopListAdapter extends BaseRecyclerAdapter<ServiceOrderPopListAdapter.ViewHolder> {
    private List<String> serviceTypes;
    private RcOnItemClickListener itemClick;
    private Context mContext;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public ServiceOrderPopListAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.serviceTypes = datas;
    }

    public void setData(List<String> datas) {
        this.serviceTypes = datas;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; rows already on screen keep their checkbox state until they are
     * rebound.
     */
    public void setDefaultSelected(int positon) {
        this.selectedPosition = positon;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footer) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_type, parent, false);
        return new ViewHolder(view, itemClick);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView calls this overload for every bind. An empty payload list means a full
        // bind, so the name is set too, while the payload sent by notifyItemChanged below only
        // refreshes the checkbox.
        if (payloads.isEmpty()) {
            holder.name.setText(serviceTypes.get(position));
            holder.checkBox.setChecked(selectedPosition == position);
        } else {
            holder.checkBox.setChecked(selectedPosition == position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row changes nothing here but still reaches the
                // listener. Example: with row 2 selected, tapping row 5 checks row 5 at once,
                // rebinds row 2 with payload 0 so it unchecks, and sets selectedPosition to 5.
                if (selectedPosition != holder.getAdapterPosition()) {
                    holder.checkBox.setChecked(true);
                    if (selectedPosition != -1) {
                        notifyItemChanged(selectedPosition, 0);//除去选中的，抹去上一次的选中详情
                    }
                    selectedPosition = holder.getAdapterPosition();
                }
                if (itemClick != null) {
                    itemClick.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Left empty; all row drawing happens in the payloads overload above.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean footer) {

    }

    public int getSelectedPos() {
        return selectedPosition;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return serviceTypes != null ? serviceTypes.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private CheckBox checkBox;
        private RelativeLayout layout;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            name = (TextView) itemView.findViewById(R.id.service_type);
            checkBox = itemView.findViewById(R.id.service_type_checkbox);
            layout =  itemView.findViewById(R.id.item_service_type_rl);
            // The row's own click listener drives the checkbox, so the checkbox itself must not
            // take taps.
            checkBox.setClickable(false);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null)
                onitemclick.onClick(v, getAdapterPosition());
        }
    }
}
