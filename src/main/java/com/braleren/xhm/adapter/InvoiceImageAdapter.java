/*
 * Displays invoice images, loading each bean's URL with Glide and showing a default image while
 * loading and on failure. setData swaps in the list and redraws. Taps on an image are sent, with
 * their adapter position, to the listener that was set before the holder was created.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.InvoiceImageBean;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceImageAdapter extends BaseRecyclerAdapter<InvoiceImageAdapter.ViewHolder> {
    private Context mContext;
    private List<InvoiceImageBean> urls;

    private RcOnItemClickListener itemClick;

    public InvoiceImageAdapter(Context context) {
        mContext = context;
    }


    /**
     * A null argument becomes an empty list, so binding reads a non-null list after this call.
     */
    public void setData(List<InvoiceImageBean> list) {
        this.urls = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.invoice_image_layout, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The same drawable serves as placeholder and error image, and crossFade fades the loaded
        // image in over it.
        Glide.with(mContext)
                .load(urls.get(position).getUrl())
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .crossFade()
                .into(holder.photo);
    }

    @Override
    public int getAdapterItemCount() {

        // Before any setData call urls is null, which counts as zero items.
        return urls != null ? urls.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView photo;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            photo = (ImageView) itemView.findViewById(R.id.photo);
            // Only the image itself is clickable, not the rest of the item view.
            photo.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Copying the field to a local keeps the null check and the call on the same
            // reference.
            RcOnItemClickListener onitemclick = this.onitemclick;
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
