/*
 * Builds the attachment section of a bill payment's details. Each row shows one annex name above a
 * four-column grid of its files, filled by a PaymentImageAdapter made for that row. A tap in a
 * grid travels from that image adapter's RcOnItemClickListener to this adapter's
 * OnAnnexItemClickListener, carrying the grid, its adapter, the group position and the tapped
 * child position. Image adapters are recreated on every bind and recorded per group in
 * imageAdapters, while imageAdapter holds whichever one was bound last.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BillPaymentAnnexRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费-缴费详情——附件适配器
 */

public class PaymentAnnexAdapter extends RecyclerView.Adapter<PaymentAnnexAdapter.ViewHolder> {
    private Context context;
    private List<BillPaymentAnnexRes.PaymentAnnexBean> annexBeanList;
    /**
     * Holds the image adapter most recently bound for each group position, so binding a recycled
     * row again replaces its entry.
     */
    private List<PaymentImageAdapter> imageAdapters = new ArrayList<>();
    private OnAnnexItemClickListener onAnnexItemClickListener;
    /**
     * Grid spacing is read from resources once in the constructor and shared by every holder's
     * spacing decoration.
     */
    private final int spacingInPixels;
    private PaymentImageAdapter imageAdapter;

    public PaymentAnnexAdapter(Context context,
                               List<BillPaymentAnnexRes.PaymentAnnexBean> annexBeanList) {
        this.context = context;
        this.annexBeanList = annexBeanList;
        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
    }

    public void setOnAnnexItemClickListener(OnAnnexItemClickListener onAnnexItemClickListener) {
        this.onAnnexItemClickListener = onAnnexItemClickListener;
    }

    public void setData(List<BillPaymentAnnexRes.PaymentAnnexBean> annexBeanList){
        this.annexBeanList = annexBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bill_payment_annex_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int groupPosition) {
        // annexBeanList must be non-null both here and in getItemCount, which calls size on it
        // directly.
        final BillPaymentAnnexRes.PaymentAnnexBean annexBean = annexBeanList.get(groupPosition);
        List<String> imgUrlList = annexBean.getPaths();
        holder.annexTitle.setText(annexBean.getAnnex_name());
        // A group with no paths gets an empty grid instead of passing null to PaymentImageAdapter.
        if (null == imgUrlList){
            imgUrlList = new ArrayList<>();
        }
        // A fresh adapter on each bind replaces the one a recycled holder was showing, so the grid
        // never keeps another group's files.
        imageAdapter = new PaymentImageAdapter(context, imgUrlList);
        // the listener must report the adapter of its own group, not the last bound one
        final PaymentImageAdapter groupImageAdapter = imageAdapter;
        holder.annexFilesRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                LogUtil.log("type",groupImageAdapter.getAdapterItemViewType(position));
                // With no annex listener set, grid taps are only logged.
                if (null != onAnnexItemClickListener){
                    onAnnexItemClickListener.onAnnexItemClick(holder.annexFilesRv,
                            groupImageAdapter, groupPosition,position);
                }
            }
        });

        // Pads with nulls so that set can reach groupPosition even when groups bind out of order.
        // For example, binding group 2 first into an empty list adds three nulls, then index 2
        // receives the adapter while indexes 0 and 1 stay null until they are bound.
        while (imageAdapters.size() <= groupPosition) {
            imageAdapters.add(null);
        }
        imageAdapters.set(groupPosition, imageAdapter);
    }

    @Override
    public int getItemCount() {
        return annexBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.payment_annex_title)
        TextView annexTitle;
        @BindView(R.id.payment_annex_item_rv)
        RecyclerView annexFilesRv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The layout manager and spacing decoration are set once per holder here, so rebinding
            // a recycled row never stacks another decoration.
            annexFilesRv.setHasFixedSize(true);
            annexFilesRv.setLayoutManager(new GridLayoutManager(context, 4));
            annexFilesRv.addItemDecoration(
                    new GridSpacingItemDecoration(4, spacingInPixels, true, 0));

        }
    }


    /**
     * Callback for a tap on a file in any group's grid. childPosition is the position reported by
     * that group's PaymentImageAdapter, and imageAdapter is the one bound to that group.
     */
    public interface OnAnnexItemClickListener{
        void onAnnexItemClick(RecyclerView rv,PaymentImageAdapter imageAdapter,
                              int groupPosition,int childPosition);
    }
}
