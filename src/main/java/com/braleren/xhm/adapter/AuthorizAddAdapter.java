/*
 * Shows a list of AuthorizAddBean entries as editable RecyclerView rows with name and phone fields
 * and a store label. Each bind attaches PhoneTextWatcher instances that copy typed text back into
 * the bean for that row. The watcher is kept in the EditText's tag so the next bind of the same
 * recycled view can detach it. Tapping the store label sends the row position to the constructor's
 * handler. The list is shared by reference: setData swaps it, addData appends to it, and getData
 * returns the edited list.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthorizAddBean;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：授权新增列表adapter
 * <p>
 */
public class AuthorizAddAdapter extends BaseRecyclerAdapter<AuthorizAddAdapter.ViewHolder> {

    private Context mContext;

    private List<AuthorizAddBean> authorizBeanList;
    private RcOnItemClickListener itemClick;
    /**
     * Gets one empty message per store tap, with what set to the row position captured at bind
     * time.
     */
    Handler selectStoreHandler;


    public AuthorizAddAdapter(Context context,Handler sendMsgHandler, List<AuthorizAddBean> authorizBeanList) {
        this.mContext = context;
        this.selectStoreHandler = sendMsgHandler;
        this.authorizBeanList = authorizBeanList;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row; a null list gives zero
     * rows.
     */
    public void setData(List<AuthorizAddBean> authorizBeanList) {
        this.authorizBeanList = authorizBeanList;
        notifyDataSetChanged();
    }

    public void addData(AuthorizAddBean authorizAddBean){
        // Creates the list on the first add when none was given, so addData also works on an
        // adapter built with a null list.
        if(null == authorizBeanList){
            authorizBeanList = new ArrayList();
        }
        authorizBeanList.add(authorizAddBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so it includes edits made through the watchers.
     */
    public List<AuthorizAddBean> getData(){
        return authorizBeanList;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // The holder keeps the listener it gets here, so setOnItemClickLIstener must be called
        // before holders are created for it to reach them.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authoriz_edit, parent, false);
        ViewHolder holder = new ViewHolder(view, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        // Detaches the watcher left by the previous bind of this reused view. Without this, the
        // setText calls below would copy this row's values into the earlier row's bean, and
        // watchers would pile up on the field.
        if(null != holder.phone.getTag()){
            if (holder.phone.getTag() instanceof PhoneTextWatcher) {
                holder.phone.removeTextChangedListener((PhoneTextWatcher) (holder.phone.getTag()));
            }
        }
        if(null != holder.name.getTag()){
            if (holder.name.getTag() instanceof PhoneTextWatcher) {
                holder.name.removeTextChangedListener((PhoneTextWatcher) (holder.name.getTag()));
            }
        }
        // A new listener on every bind keeps the sent position in step with the row now shown.
        holder.store.setOnClickListener(new selectStoreListener(position));
        holder.name.setText(authorizBeanList.get(position).getName());
        holder.phone.setText(authorizBeanList.get(position).getPhone());
        // For group "A" and brand "B" the store text is "A(B)"; an empty group name clears it so a
        // reused view shows no stale store.
        if(StringUtils.stringIsNotEmpty(authorizBeanList.get(position).getGroup_name())){
            holder.store.setText(authorizBeanList.get(position).getGroup_name()+"("+authorizBeanList.get(position).getBrand_name()+")");
        }else{
            holder.store.setText("");
        }

        // Watchers are attached only after the fields are filled, so the setText calls above don't
        // write back into the bean.
        PhoneTextWatcher phoneTextWatcher =new PhoneTextWatcher(position,0);
        holder.phone.addTextChangedListener(phoneTextWatcher);
        holder.phone.setTag(phoneTextWatcher);

        PhoneTextWatcher nameTextWatcher =new PhoneTextWatcher(position,1);
        holder.name.addTextChangedListener(nameTextWatcher);
        holder.name.setTag(nameTextWatcher);
    }

    @Override
    public int getAdapterItemCount() {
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
        private EditText phone;
        private EditText name;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            store = (TextView) itemView.findViewById(R.id.auth_store);
            phone = (EditText)itemView.findViewById(R.id.auth_phone);
            name = (EditText)itemView.findViewById(R.id.auth_name);
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    private class selectStoreListener implements View.OnClickListener {
        private int position;

        public selectStoreListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectStoreHandler.sendEmptyMessage(position);
        }
    }


    /**
     * Copies one field's text into the bean at its fixed position once an edit ends; the other two
     * callbacks only log.
     */
    private class PhoneTextWatcher implements TextWatcher {
        private int position;
        private int type;//0:手机号，1：姓名

        public PhoneTextWatcher (int position,int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.log("beforeTextChanged",s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.log("onTextChanged",s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.log("afterTextChanged",s.toString());
            // A cleared field sets "" on the bean, so erasing the text also erases the stored
            // value.
            if(type == 0){
                if(StringUtils.stringIsNotEmpty(s.toString())){
                    authorizBeanList.get(position).setPhone(s.toString());
                }else{
                    authorizBeanList.get(position).setPhone("");
                }
            }else if(type == 1){
                if(StringUtils.stringIsNotEmpty(s.toString())){
                    authorizBeanList.get(position).setName(s.toString());
                }else{
                    authorizBeanList.get(position).setName("");
                }
            }
        }
    }


}
