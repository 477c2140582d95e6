/*
 * Adapts a list of strings to rows built from the elec_invoice_item layout, one row per entry.
 * Each holder finds a container and an image view and reports taps on the container to the
 * RcOnItemClickListener, together with the adapter position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

//电子发票图片集的adapter
public class ElecInvoiceAdapter extends BaseRecyclerAdapter<ElecInvoiceAdapter.ViewHolder> {
    private List<String> elecInvoiceList;
    private Context mContext;
    private RcOnItemClickListener itemClick;

    public ElecInvoiceAdapter(Context mContext, List<String> elecInvoiceList) {
        // The list is kept as given; a null list yields zero rows.
        this.elecInvoiceList = elecInvoiceList;
        this.mContext = mContext;
    }

    public void setData(List<String> elecInvoiceList) {
        // Replaces the list reference and redraws every row.
        this.elecInvoiceList = elecInvoiceList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.elec_invoice_item, parent, false);
        // The listener is captured at creation, so setOnItemClickLIstener has to come before rows
        // are built.
        ViewHolder vh = new ViewHolder(v, itemClick);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {

        String elecinvoiceold = elecInvoiceList.get(position);
    }

    @Override
    public int getAdapterItemCount() {
        return elecInvoiceList != null ? elecInvoiceList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll;
        ImageView pdfview;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View v, RcOnItemClickListener listener) {
            super(v);
            onitemclick = listener;
            ll = v.findViewById(R.id.item_bill_ll);
            pdfview = (ImageView) v.findViewById(R.id.img);
            // The tap listener is attached only if the layout contains the container.
            if (ll != null) {
                ll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition returns -1 while the row is being removed.
                int position = getAdapterPosition();
                onitemclick.onClick(v, position);
            }
        }

    }

}
