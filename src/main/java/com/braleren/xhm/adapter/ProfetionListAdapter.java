/*
 * Shows profession names as single-choice rows, with a red radio icon on beans flagged selected.
 * Tapping a row's text posts a Message with what 1 and the row position to the handler given to
 * setHandler. setItemDef moves the selection by clearing the flag at old_def_position and setting
 * it at the given position, then redraws. Binding a selected row records it in old_def_position
 * and defaultAddr, and setData clears both. Taps on the row's root layout go to the
 * RcOnItemClickListener instead.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfetionListAdapter extends BaseRecyclerAdapter<ProfetionListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Never null after the constructor or setData, so getAdapterItemCount can call size directly.
     */
    private List<ProfessionListRes.ProfessionBean> professionBeanList = new ArrayList<>();

    private RcOnItemClickListener itemClick;

    /**
     * The last bound position whose bean was selected. It stays -1 until such a row binds, is
     * updated in onBind and is reset by setData.
     */
    private int old_def_position = -1;

    private Handler handler;

    /**
     * Bean of the last bound selected row, returned by getDefaultAddr; null until such a row binds
     * and again after setData.
     */
    private ProfessionListRes.ProfessionBean defaultAddr;

    public ProfetionListAdapter(Context context, List<ProfessionListRes.ProfessionBean> mlist) {
        mContext = context;
        // A non-null list is kept by reference, so changes the caller makes to it show on the next
        // redraw.
        professionBeanList = mlist == null ? new ArrayList<ProfessionListRes.ProfessionBean>() : mlist;
    }

    public ProfessionListRes.ProfessionBean getDefaultAddr() {
        return defaultAddr;
    }

    /**
     * Set this before any row's text is tapped, because the text click listener sends to it
     * directly.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profestion, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        holder.checkBox.setText(professionBeanList.get(position).getName());
        if (professionBeanList.get(position).getIsSelected()) {
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.red_button));
            CommonUtils.setTextviewLeftDrawable(mContext, holder.checkBox, R.mipmap.ic_radio_sel);
            // old_def_position is updated only when a selected row binds, so it reflects rows
            // bound so far, not the whole list.
            old_def_position = position;
            defaultAddr = professionBeanList.get(position);
        } else {
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
            CommonUtils.setTextviewLeftDrawable(mContext, holder.checkBox, R.mipmap.ic_radio);
        }
        // A new listener is attached on each bind, so it always carries the row's latest bound
        // position.
        holder.checkBox.setOnClickListener(new onDefAddressClickListener(position));
    }

    public void setData(List<ProfessionListRes.ProfessionBean> professionBeanList) {
        if (professionBeanList != null) {
            this.professionBeanList = professionBeanList;
        } else {
            this.professionBeanList = new ArrayList<ProfessionListRes.ProfessionBean>();
        }
        old_def_position = -1;
        defaultAddr = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces the bean at the position and redraws every row; the position must be inside the
     * list.
     */
    public void refreshItem(ProfessionListRes.ProfessionBean addressBean, int position) {
        professionBeanList.set(position, addressBean);
        notifyDataSetChanged();
    }

    /**
     * Example: with row 2 recorded and position 5 passed, row 2 is cleared, row 5 is set, and the
     * redraw records 5. Passing the recorded position clears it and then sets it again, so it
     * stays selected.
     */
    public void setItemDef(int position) {
        if (old_def_position != -1) {
            ProfessionListRes.ProfessionBean bean = professionBeanList.get(old_def_position);
            bean.setIsSelected(false);
            professionBeanList.set(old_def_position, bean);
        }
        ProfessionListRes.ProfessionBean addressBean = professionBeanList.get(position);
        addressBean.setIsSelected(true);
        professionBeanList.set(position, addressBean);
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return professionBeanList.size();
    }

    public ProfessionListRes.ProfessionBean getItemBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return professionBeanList.get(position);
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView checkBox;
        public RelativeLayout rl;
        public RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            rl = (RelativeLayout) itemView.findViewById(R.id.item_address_ll);
            checkBox = (TextView) itemView.findViewById(R.id.item_profetion_tv);
            if (rl != null) {
                rl.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Captures the bind-time position; what 1 is the only code this adapter sends.
     */
    private class onDefAddressClickListener implements View.OnClickListener {
        private int position;

        public onDefAddressClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }
}
