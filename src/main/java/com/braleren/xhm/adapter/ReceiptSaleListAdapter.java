package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ReceiptRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows SaledListEntity records, one row each, through the refresh library's BaseRecyclerAdapter.
 * setData stores the list and redraws. onCreateViewHolder inflates item_receipt_sale_list_layout,
 * and the ViewHolder has ButterKnife fill its fields. onBindViewHolder writes the entry's name,
 * barcode, price, quantity and amount, and marks returned entries.
 */
public class ReceiptSaleListAdapter extends BaseRecyclerAdapter<ReceiptSaleListAdapter.ViewHolder> {
    private Context mContext;
    private List<ReceiptRes.DataEntity.SaledListEntity> saleList; // 销售列表

    public ReceiptSaleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ReceiptRes.DataEntity.SaledListEntity> saleList) {
        // A null argument is replaced by an empty list, so the count and binding see zero rows; a
        // non-null list is kept by reference.
        this.saleList = saleList == null ? new ArrayList<>() : saleList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_receipt_sale_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The position always lies in 0..size-1 because getAdapterItemCount reports the list size.
        ReceiptRes.DataEntity.SaledListEntity data = saleList.get(position);

        // Only the value 1 marks a returned entry; null or any other value takes the else branch.
        if (data.getIsReturn() != null && data.getIsReturn() == 1) {
            // The strike-through bit is OR-ed in so other paint flags survive. Both branches must
            // set the flag and line2, because recycled holders would otherwise carry a
            // struck-through name onto a normal row.
            holder.goodsName.setPaintFlags(holder.goodsName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.goodsName.setPaintFlags(holder.goodsName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.line2.setVisibility(View.GONE);
        }

        holder.goodsName.setText(data.getGoodsName());
        // Concatenating with "" hands setText a string whatever type the getter returns; a null
        // value shows as the text "null".
        holder.goodsNum.setText("" + data.getBarcode());
        holder.goodsUnitPrice.setText("" + data.getRealPrice());
        holder.goodsCount.setText("" + data.getSaleNum());
        holder.goodsAmount.setText("" + data.getSaleAmount());
    }

    @Override
    public int getAdapterItemCount() {
        return saleList != null ? saleList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.goods_unit_price)
        TextView goodsUnitPrice;
        @BindView(R.id.goods_count)
        TextView goodsCount;
        @BindView(R.id.goods_amount)
        TextView goodsAmount;
        @BindView(R.id.line2)
        View line2;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field above from itemView by its id.
            ButterKnife.bind(this, itemView);
        }
    }
}
