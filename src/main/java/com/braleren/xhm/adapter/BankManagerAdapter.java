/*
 * Shows a list of bank account entries, with each row displaying the account name, account number
 * and branch. Taps on a row's edit, delete and body areas become calls on an OnOperateListener.
 * Rows are bound from bankBeanList, which setData swaps before redrawing the whole list. On each
 * bind, setButton attaches fresh ButtonClickListener objects that hold the row index and a TYPE_
 * constant, and their switch maps that constant to the matching callback. The callback target is
 * read when the tap happens, so setOnOperateListener may be called before or after rows appear.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PayBankListRes;
import com.braleren.xhm.interfaces.OnOperateListener;

import java.util.ArrayList;
import java.util.List;

public class BankManagerAdapter extends BaseRecyclerAdapter<BankManagerAdapter.ViewHolder> {
    private Context mContext;
    private List<PayBankListRes.BankData> bankBeanList;
    /**
     * Starts at -1 and is only read in this class: getSelectedPosition returns it, and the
     * set-default callback passes it as its first argument.
     */
    private int selectedPosition = -1;
    private OnOperateListener listener;

    /**
     * Click types that ButtonClickListener.onClick dispatches on; setButton binds only the edit,
     * delete and item-click types to row views.
     */
    public final static int TYPE_EDIT = 1;//编辑
    public final static int TYPE_DELETE = 2;//删除
    public final static int TYPE_SET_DEFAULT = 3;//设置默认模板
    public final static int TYPE_ADD = 4;//添加
    public final static int TYPE_ITEM_CLICKED = 5;//条目点击

    public BankManagerAdapter(Context mContext, List<PayBankListRes.BankData> bankBeanList) {
        this.mContext = mContext;
        // A null list becomes an empty one, so getAdapterItemCount reports 0 and binding never
        // indexes into null.
        if (bankBeanList == null) {
            bankBeanList = new ArrayList<>();
        }
        this.bankBeanList = bankBeanList;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same null-to-empty rule as the constructor; notifyDataSetChanged rebinds every row,
     * which also gives each row listeners that carry its new index.
     */
    public void setData(List<PayBankListRes.BankData> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        bankBeanList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_manager, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, boolean b) {
        // The position is within bankBeanList because the item count comes from the same list.
        final PayBankListRes.BankData bean = bankBeanList.get(position);
        viewHolder.userName.setText(bean.getAccount_name());
        viewHolder.bankNum.setText(bean.getAccount_number());
        viewHolder.bank_name.setText(bean.getBrand_branch());
        setButton(viewHolder, position);
    }

    /**
     * 按钮的点击事件监听
     */
    private void setButton(ViewHolder viewHolder, int position) {
        // New listeners replace the old ones on every bind, because a recycled holder would
        // otherwise still report the index of the row it showed before.
        viewHolder.edit.setOnClickListener(new ButtonClickListener(position, TYPE_EDIT));
        viewHolder.del.setOnClickListener(new ButtonClickListener(position, TYPE_DELETE));
        viewHolder.bank_layout.setOnClickListener(new ButtonClickListener(position, TYPE_ITEM_CLICKED));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getAdapterItemCount() {
        return bankBeanList != null ? bankBeanList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout edit, del;
        LinearLayout bank_layout;
        TextView userName;
        TextView bankNum;
        TextView bank_name;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            bankNum = itemView.findViewById(R.id.bank_num);
            bank_name = itemView.findViewById(R.id.bank_name);
            edit = itemView.findViewById(R.id.edit_layout);
            del = itemView.findViewById(R.id.del_layout);
            bank_layout = itemView.findViewById(R.id.bank_layout);
        }
    }

    public class ButtonClickListener implements View.OnClickListener {
        /**
         * Holds the index captured when the row was bound, not one read at tap time; it stays
         * correct only while the list is not changed without a rebind.
         */
        int position;
        int clickType;

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        /**
         * A callback fires only when a listener is set; a clickType with no matching case does
         * nothing.
         */
        public void onClick(View v) {//根据点击类型回调对应的操作
            switch (clickType) {
                case TYPE_EDIT:
                    if (listener != null) {
                        listener.edit(position);
                    }
                    break;
                case TYPE_DELETE:
                    if (listener != null) {
                        listener.delete(position);
                    }
                    break;
                case TYPE_SET_DEFAULT:
                    if (listener != null) {
                        // Passes the stored selection (initially -1) as the previous position and
                        // this row as the new one.
                        listener.setDefault(selectedPosition, position);
                    }
                    break;
                case TYPE_ADD:
                    if (listener != null) {
                        listener.add();
                    }
                    break;
                case TYPE_ITEM_CLICKED:
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                    break;
            }
        }
    }



}
