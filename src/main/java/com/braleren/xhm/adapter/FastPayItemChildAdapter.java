/*
 * Lists the individual quick-pay entries within one date group. Each row shows the entry's serial
 * number, phone, brand name, bar code, item count with a total label, the amount, and the pay
 * time.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.FastPayRes;

import java.util.ArrayList;
import java.util.List;

public class FastPayItemChildAdapter extends BaseRecyclerAdapter<FastPayItemChildAdapter.ViewHolder> {
    private List<FastPayRes.DataBean.FastPayMsg> list;
    private Context mContext;

    public FastPayItemChildAdapter(Context mContext, List<FastPayRes.DataBean.FastPayMsg> list) {
        this.mContext = mContext;
        // A null list becomes empty, so a group with no entries shows no rows.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<FastPayRes.DataBean.FastPayMsg> list) {
        this.list = list == null ? new ArrayList<>() : list;
        // Same null rule as the constructor, followed by a full redraw.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_pay_msg, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        FastPayRes.DataBean.FastPayMsg temp = list.get(position);
        holder.sn.setText(temp.getSerial_number());
        holder.vipNum.setText(temp.getPhone());
        holder.brandName.setText(temp.getBrand_name());
        holder.qrCode.setText(temp.getBar_code());
        // With a count of 3 this reads "共3件，合计  "; the trailing spaces are part of the label text.
        holder.total.setText("共"+temp.getNumber()+"件，" +"合计  ");

        // The amount is appended after the currency sign exactly as the getter returns it, with no
        // formatting.
        holder.price.setText("¥" + temp.getAmount());//设置合计的金额

        holder.time.setText(temp.getPay_time());
    }

    @Override
    public int getAdapterItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder keeps all seven text views, so binding needs no lookups.
         */
        TextView sn, vipNum, time, brandName, qrCode, total, price;

        public ViewHolder(View v) {
            super(v);
            sn = (TextView) v.findViewById(R.id.item_kuaifu_num);
            vipNum = (TextView) v.findViewById(R.id.item_kuaifu_vip_num);
            time = (TextView) v.findViewById(R.id.item_time);
            brandName = v.findViewById(R.id.item_brand_name);
            qrCode = v.findViewById(R.id.item_qr_code);
            total = v.findViewById(R.id.item_total);
            price = v.findViewById(R.id.item_price);

        }

    }

}
