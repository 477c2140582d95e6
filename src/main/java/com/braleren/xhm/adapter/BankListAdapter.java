/*
 * Shows bank card rows in a RecyclerView with bank name, the last four card digits, card type, a
 * default marker, and a delete icon shown only in edit mode. A tap on the delete icon or the
 * default marker sends a Message to the constructor's handler, with what 1 or 2 and arg1 set to
 * the row position. The adapter does not change the list itself. setData and setEdit each redraw
 * every row.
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
import com.braleren.xhm.bean.BankListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.List;

/**
 * 说明：银行卡列表Adapter
 * <p>
 */
public class BankListAdapter extends BaseRecyclerAdapter<BankListAdapter.ViewHolder> {

    private Context mContext;

    private List<BankListRes.BankBean> bankBeanList;
    private RcOnItemClickListener itemClick;
    /**
     * Starts false, so delete icons stay hidden until setEdit(true).
     */
    private boolean isEdit = false;
    Handler delMsgHandler;


    public BankListAdapter(Context context,Handler delMsgHandler) {
        this.mContext = context;
        this.delMsgHandler = delMsgHandler;
    }

    public void setData(List<BankListRes.BankBean> bankBeanList) {
        this.bankBeanList = bankBeanList;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        ViewHolder holder = new ViewHolder(view, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        holder.name.setText(bankBeanList.get(position).getBankname());
        // For card number "1234567890123456" the length is 16 and substring(12,16) gives "3456". A
        // number shorter than four characters makes substring throw, and a null one fails on
        // length().
        int length = bankBeanList.get(position).getCardnum().length();
        holder.bank_num.setText(bankBeanList.get(position).getCardnum().substring(length-4,length));
        holder.type.setText(bankBeanList.get(position).getCardtype());
        // The delete listener is set only in edit mode; outside it the icon is GONE and can't be
        // tapped.
        if(isEdit){
            holder.del.setVisibility(View.VISIBLE);
            holder.del.setOnClickListener(new sendMsgListener(position,1));
        }else{
            holder.del.setVisibility(View.GONE);
        }

        // Only is_default equal to 1 shows the selected radio drawable; any other value shows the
        // plain one.
        if(bankBeanList.get(position).getIs_default() == 1){
            CommonUtils.setTextviewRightDrawable(mContext,holder.def,R.mipmap.ic_radio_sel);
        }else{
            CommonUtils.setTextviewRightDrawable(mContext, holder.def, R.mipmap.ic_radio);
        }
        // The default marker can be tapped in both modes.
        holder.def.setOnClickListener(new sendMsgListener(position,2));
    }

    @Override
    public int getAdapterItemCount() {
        if (bankBeanList == null) {
            return 0;
        } else {
            return bankBeanList.size();
        }
    }

    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private TextView name;
        private TextView bank_num;
        private TextView type;
        private ImageView del;
        private TextView def;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            name = (TextView) itemView.findViewById(R.id.bank_name);
            type = (TextView)itemView.findViewById(R.id.bank_type);
            del = (ImageView)itemView.findViewById(R.id.bank_del);
            bank_num = (TextView)itemView.findViewById(R.id.bank_num);
            def = (TextView)itemView.findViewById(R.id.item_def);
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * The handler tells the two actions apart by what and finds the row by arg1.
     */
    private class sendMsgListener implements View.OnClickListener {
        private int position;
        private int type;//1:删除，2:默认

        public sendMsgListener(int position,int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // what carries the action type and arg1 the row position as of the last bind.
            Message msg = new Message();
            msg.what = type;
            msg.arg1 = position;
            delMsgHandler.sendMessage(msg);
        }
    }


}
