/*
 * Shows the same editable name, phone and store rows in a ListView through a BaseAdapter over a
 * shared AuthorizAddBean list. getView reuses the row view through a ViewHolder kept in its tag
 * and detaches the watchers stored on that holder. It then refills the fields from the bean and
 * attaches new PhoneTextWatcher instances for the current position. Tapping the store label sends
 * an empty message with the position as its what to the given handler. Text changes are copied
 * into the bean only when the text is not empty.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthorizAddBean;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorizAddNewAdpter extends BaseAdapter {

    private Context mContext;
    private List<AuthorizAddBean> authorizBeanList;
    private Map<Integer,PhoneTextWatcher> phoneWatcherMap;
    private Map<Integer,PhoneTextWatcher> nameWatcherMap;
    Handler selectStoreHandler;

    LayoutInflater layoutInflater;

    /**
     * Keeps the list by reference so watcher edits land in the caller's beans; the inflater is
     * made once here for every getView call.
     */
    public AuthorizAddNewAdpter(Context context,List<AuthorizAddBean> authorizBeanList,Handler selectStoreHandler) {
        this.mContext = context;
        this.authorizBeanList = authorizBeanList;
        this.selectStoreHandler = selectStoreHandler;
        this.phoneWatcherMap = new HashMap<Integer,PhoneTextWatcher>();
        this.nameWatcherMap = new HashMap<Integer,PhoneTextWatcher>();
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (authorizBeanList == null) {
            return 0;
        } else {
            return authorizBeanList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of failing when no list was given.
        return authorizBeanList != null ? authorizBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }


    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With no view to recycle, inflates a row and stores its holder in the view's tag; a
        // recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_authoriz_edit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The watchers attached to this row view are detached before the fields are refilled.
        PhoneTextWatcher phoneTextWatcherTemp = holder.phoneWatcher;
        if(null != phoneTextWatcherTemp){
            holder.phone.removeTextChangedListener(phoneTextWatcherTemp);
        }
        PhoneTextWatcher nameTextWatcherTemp = holder.nameWatcher;
        if(null != nameTextWatcherTemp){
            holder.name.removeTextChangedListener(nameTextWatcherTemp);
        }

        // Built on each bind so the message carries this row's current position.
        holder.store.setOnClickListener(new selectStoreListener(position));
        holder.name.setText(authorizBeanList.get(position).getName());
        holder.phone.setText(authorizBeanList.get(position).getPhone());
        // Shows "group(brand)". With no group name, the store text is cleared.
        if(StringUtils.stringIsNotEmpty(authorizBeanList.get(position).getGroup_name())){
            holder.store.setText(authorizBeanList.get(position).getGroup_name()+"("+authorizBeanList.get(position).getBrand_name()+")");
        }else{
            holder.store.setText("");
        }

        // Added after the setText calls so refilling doesn't trigger a write-back. It is kept on
        // the holder so the next getView on this view can remove it.
        PhoneTextWatcher phoneTextWatcher =new PhoneTextWatcher(position,0);
        phoneWatcherMap.put(position,phoneTextWatcher);
        holder.phoneWatcher = phoneTextWatcher;
        holder.phone.addTextChangedListener(phoneTextWatcher);

        PhoneTextWatcher nameTextWatcher =new PhoneTextWatcher(position,1);
        nameWatcherMap.put(position,nameTextWatcher);
        holder.nameWatcher = nameTextWatcher;
        holder.name.addTextChangedListener(nameTextWatcher);

        return convertView;
    }

    /**
     * ButterKnife fills the view fields from the row by id. phoneWatcher and nameWatcher hold the
     * watchers now attached and stay null until the first bind.
     */
    class ViewHolder {
        @BindView(R.id.auth_store)
        TextView store;
        @BindView(R.id.auth_phone)
        EditText phone;
        @BindView(R.id.auth_name)
        EditText name;
        PhoneTextWatcher phoneWatcher;
        PhoneTextWatcher nameWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class selectStoreListener implements View.OnClickListener {
        private int position;

        public selectStoreListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // what is the row position, so the handler has to find the bean itself.
            selectStoreHandler.sendEmptyMessage(position);
        }
    }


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
            // Empty text is skipped, so clearing a field leaves the bean's earlier phone or name
            // in place.
            if(type == 0 && StringUtils.stringIsNotEmpty(s.toString())){
                authorizBeanList.get(position).setPhone(s.toString());
            }else if(type == 1 && StringUtils.stringIsNotEmpty(s.toString())){
                authorizBeanList.get(position).setName(s.toString());
            }
        }
    }

}
