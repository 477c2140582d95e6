/*
 * Lists payment annex groups, each with a title and a four-column grid of images, and reports an
 * image tap as a pair of group index and image index. For each group, the image URLs arrive as a
 * JSON array string. That string is parsed into a list and handed to a new
 * BillOrderAnnexImageAdapter set on the row's inner RecyclerView. The inner adapter's click
 * listener forwards to OnAnnexItemClickListener, which is read at tap time, so it may be set at
 * any point.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BillOrderAnnexListAdapter extends RecyclerView.Adapter<BillOrderAnnexListAdapter.ViewHolder> {
    private List<BillPaymentOrderDetailRes.OrderBean.OrderAnnerBean> annexBeens;
    private Context context;
    private final int spacingInPixels;
    private BillOrderAnnexImageAdapter imageAdapter;

    private OnAnnexItemClickListener onAnnexItemClickListener;

    public void setOnAnnexItemClickListener(OnAnnexItemClickListener onAnnexItemClickListener) {
        this.onAnnexItemClickListener = onAnnexItemClickListener;
    }

    public BillOrderAnnexListAdapter(Context context, List<BillPaymentOrderDetailRes.OrderBean.OrderAnnerBean> annexBeens) {
        this.context = context;
        this.annexBeens = annexBeens;
        Resources resources = context.getResources();
        // Read once here and reused by every holder's grid spacing decoration.
        spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_layout_margin);
    }

    public void setData(List<BillPaymentOrderDetailRes.OrderBean.OrderAnnerBean> annexBeens) {
        this.annexBeens = annexBeens;
        notifyDataSetChanged();
    }

    @Override
    public BillOrderAnnexListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bill_payment_annex_layout, parent, false);
        BillOrderAnnexListAdapter.ViewHolder viewHolder = new BillOrderAnnexListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BillOrderAnnexListAdapter.ViewHolder holder, final int groupPosition) {
        BillPaymentOrderDetailRes.OrderBean.OrderAnnerBean annex = annexBeens.get(groupPosition);
        // fastjson turns a string such as ["a","b"] into a two-item list; a null result is
        // replaced by an empty list, so the inner grid shows nothing.
        List<String> imagesList = JSONArray.parseArray(annex.getImage_url(), String.class);
        if (imagesList == null) {
            imagesList = new ArrayList<>();
        }
        holder.annexTitle.setText(annex.getAnnex_name());
        // A fresh inner adapter is created on every bind; the field keeps only the most recent
        // one.
        imageAdapter = new BillOrderAnnexImageAdapter(context, imagesList);
        holder.annexFilesRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (onAnnexItemClickListener != null) {
                    // groupPosition is the row index at bind time, captured by this anonymous
                    // listener; position is the image index reported by the inner adapter.
                    onAnnexItemClickListener.onAnnexItemClick(groupPosition, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // annexBeens must be non-null, because neither the constructor nor setData substitutes an
        // empty list.
        return annexBeens.size();
    }

    public interface OnAnnexItemClickListener {
        void onAnnexItemClick(int groupPosition, int position);
    }

    /**
     * A non-static inner class, so it can read context and spacingInPixels.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payment_annex_title)
        TextView annexTitle;
        @BindView(R.id.payment_annex_item_rv)
        RecyclerView annexFilesRv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before annexFilesRv is used, because binding is what assigns it.
            ButterKnife.bind(this, itemView);
            // The layout manager and spacing decoration are added once per holder here, not on
            // each bind, so a recycled grid does not stack up decorations.
            annexFilesRv.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            annexFilesRv.setLayoutManager(layoutManager);
            annexFilesRv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true, 0));
        }
    }
}
