/*
 * Binds a list of address beans to item_address rows, showing address, name and phone, and marks
 * the row whose is_default is 1 with a red label and the selected radio drawable. The default and
 * delete buttons do not change data themselves: they post Messages to the Handler given through
 * setHandler (what 1 for default, 0 for delete, arg1 the row position). The edit button starts
 * AddressEditActivity for result with request code 700. The hosting screen then applies the
 * outcome through setItemDef, removeItem or refreshItem. Clicks on the whole row go to the
 * RcOnItemClickListener.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.person.impl.AddressEditActivity;
import com.braleren.xhm.views.person.impl.MyAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseRecyclerAdapter<MyAddressAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getAdapterItemCount returns 0 before setData is called.
     */
    private List<AddressListRes.AddressBean> addrList = new ArrayList<>();
    private Context mContext;
    private Handler handler;
    private int old_def_position = -1;
    private RcOnItemClickListener itemClick;
    /**
     * Set only while binding a row flagged 1 and never cleared, so it holds the last default row
     * that was bound, not necessarily the current list state.
     */
    private AddressListRes.AddressBean defaultAddr;
    private XRefreshView addressXrefreshview;

    public AddressListRes.AddressBean getDefaultAddr() {
        return defaultAddr;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The context must be a MyAddressActivity, because the edit click casts it to start the edit
     * screen for result.
     */
    public MyAddressAdapter(Context context, XRefreshView addressXrefreshview) {
        mContext = context;
        this.addressXrefreshview = addressXrefreshview;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Holders keep the listener they are built with, so setOnItemClickLIstener has to be
        // called before rows are created for it to reach them.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public MyAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(MyAddressAdapter.ViewHolder holder, int position, boolean isItem) {
        holder.addrContent.setText(addrList.get(position).getAddress());
        holder.name.setText(addrList.get(position).getName());
        holder.phone.setText(addrList.get(position).getPhone());
        // Every branch sets both colour and drawable, so a recycled holder never keeps the look of
        // its previous row.
        if (addrList.get(position).getIs_default() == 1) {
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.red_button));
            CommonUtils.setTextviewLeftDrawable(mContext, holder.checkBox, R.mipmap.ic_radio_sel);
            old_def_position = position;
            defaultAddr = addrList.get(position);
        } else {
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
            CommonUtils.setTextviewLeftDrawable(mContext, holder.checkBox, R.mipmap.ic_radio);
        }
        // New listeners capture this bind's position; each mutator calls notifyDataSetChanged,
        // which rebinds every row, so the captured positions follow removals.
        holder.checkBox.setOnClickListener(new onDefAddressClickListener(position));
        holder.edit.setOnClickListener(new onEditListener(position));
        holder.delete.setOnClickListener(new onDeleteListener(position));
    }

    /**
     * A null list becomes a fresh empty list; a non-null list is stored by reference, not copied.
     */
    public void setData(List<AddressListRes.AddressBean> data) {
        if (data != null) {
            addrList = data;
        } else {
            addrList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    /**
     * index must be inside the list, or List.set throws IndexOutOfBoundsException.
     */
    public void refreshItem(AddressListRes.AddressBean bean, int index) {
        addrList.set(index, bean);
        notifyDataSetChanged();
    }

    /**
     * Clears every default in the list before flagging the new one, so only one row is marked. If
     * position equals the old default, it ends up flagged 1. The beans are changed in place and
     * written back.
     */
    public void setItemDef(int position) {
        for (AddressListRes.AddressBean old_def : addrList) {
            old_def.setIs_default(0);
        }
        AddressListRes.AddressBean newdef = addrList.get(position);
        newdef.setIs_default(1);
        addrList.set(position, newdef);
        notifyDataSetChanged();
    }

    /**
     * After removal, later rows shift down by one; the full rebind gives their listeners the new
     * positions.
     */
    public void removeItem(int position) {
        addrList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return addrList.size();
    }

    public AddressListRes.AddressBean getItemBean(int position) {
        return addrList.get(position);
    }

    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        this.itemClick = listener;
    }

    private class onDefAddressClickListener implements View.OnClickListener {
        private int position;

        public onDefAddressClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            // what 1 asks the handler to make this row the default; the handler must already be
            // set.
            msg.what = 1;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    private class onEditListener implements View.OnClickListener {
        private int position;

        public onEditListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, AddressEditActivity.class);
            intent.putExtra("type", "edit");
            intent.putExtra("position", position);
            // The cast requires the bean class to implement Serializable, or it throws
            // ClassCastException here.
            intent.putExtra("bean", (Serializable) addrList.get(position));
            ((MyAddressActivity) mContext).startActivityForResult(intent, 700);
        }
    }

    private class onDeleteListener implements View.OnClickListener {
        private int position;

        public onDeleteListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            // what 0 asks the handler to delete this row, which it can do through removeItem.
            msg.what = 0;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout rl;
        public TextView addrContent;
        public TextView checkBox;
        public TextView name;
        public TextView phone;
        public TextView delete;
        public TextView edit;
        public RcOnItemClickListener onitemclick;
        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;

            rl = (RelativeLayout) itemView.findViewById(R.id.item_address_ll);
            addrContent = (TextView) itemView.findViewById(R.id.item_address_content);
            checkBox = (TextView) itemView.findViewById(R.id.item_address_def);
            name = (TextView) itemView.findViewById(R.id.item_address_name);
            phone = (TextView) itemView.findViewById(R.id.item_address_phone);
            delete = (TextView) itemView.findViewById(R.id.item_address_delete);
            edit = (TextView) itemView.findViewById(R.id.item_address_edit);

            // findViewById returns null when the inflated layout has no such id; only then is the
            // whole-row click left unwired.
            if (rl != null) {
                rl.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reads the holder's current position at click time rather than the
            // one it was bound with.
            onitemclick.onClick(v, getAdapterPosition());
        }
    }
}
