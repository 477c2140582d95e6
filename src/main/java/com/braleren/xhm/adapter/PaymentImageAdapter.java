/*
 * Shows a grid of image paths followed by an "add" tile that disappears once the list holds max
 * entries. getAdapterItemCount and getAdapterItemViewType decide how many cells exist and which
 * are images (type 1) or the add tile (type 0). onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder loads the image with Glide and wires a delete handler. Deleting removes the
 * path from the shared list and triggers a full refresh, while taps on an image or the add tile go
 * to the registered RcOnItemClickListener with the adapter position.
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
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.List;

public class PaymentImageAdapter extends BaseRecyclerAdapter<PaymentImageAdapter.ViewHolder> {
    private List<String> pathList;
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Cap on image cells; setMax does not notify, so a new cap only shows after the next refresh.
     */
    int max = 6;
    public void setMax(int max){
        this.max = max;
    }
    /**
     * Keeps the caller's list reference, so deletions made here remove entries from that same
     * list.
     */
    public PaymentImageAdapter(Context context, List<String> pathList){
        this.pathList = pathList;
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // isItem is false here, so init looks up no views and sets no click handlers on this
        // holder.
        ViewHolder viewHolder = new ViewHolder(view, itemClick, false);
        return viewHolder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View layoutView = null;
        // Type 1 is an image cell and type 0 the add tile, matching getAdapterItemViewType.
        if (1 == viewType) {
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_serviceorder_img, parent, false);
        } else if (0 == viewType) {
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_serviceorder_imgadd, parent, false);

        }
        ViewHolder imageVH = new ViewHolder(layoutView, itemClick, true, viewType);
        return imageVH;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        if (getAdapterItemViewType(position) == 1) {
            // The position check keeps the add tile and any index past the list from reaching
            // pathList.get.
            if(position<pathList.size()) {
                //加载图片
                Glide.with(holder.img.getContext()).load(pathList.get(position)).into(holder.img);
                // The delete handler captures the index at bind time; notifyDataSetChanged after a
                // delete rebinds every row, so captured indexes stay current.
                holder.del.setOnClickListener(new OnDelLisenter(position));
            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int size = pathList.size();
        if (size == 0) {
            return 0;
        }
        else if(size < max && position == size){
            return 0;
        }
        return 1;
    }

    public void setNewList(List<String> img){
        pathList = img;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        int size = pathList.size();
        // An empty list still shows one cell, the add tile.
        if(size == 0)
            return 1;
        // Adds one cell for the add tile while under max, e.g. 3 paths give 4 cells and 6 give 6.
        return size < max ? size + 1 : size;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        // Holders copy the listener when created, so set it before the list is first laid out.
        this.itemClick = itemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private ImageView add;
        private ImageView del;
        private RcOnItemClickListener onitemclick;
        public ViewHolder(View view, RcOnItemClickListener itemClickListener, boolean isItem) {
            super(view);

            onitemclick = itemClickListener;
            init(view, 1, isItem);
        }
        public ViewHolder(View view, RcOnItemClickListener itemClickListener, boolean isItem, int type) {
            super(view);
            onitemclick = itemClickListener;
            init(view, type, isItem);
        }
        private void init(View view, int type, boolean isItem) {
            //添加图片
            if (isItem) {
                // Only the image and add views get this holder as click handler; the delete view
                // is wired per bind in onBindViewHolder.
                switch (type) {
                    case 0:
                        add = (ImageView) view.findViewById(R.id.item_serviceorder_imageadd);
                        add.setOnClickListener(this);
                        break;
                    case 1:
                        //图片
                        img = (ImageView) view.findViewById(R.id.item_serviceorder_image);
                        del = (ImageView) view.findViewById(R.id.iitem_serviceorder_del);
                        img.setOnClickListener(this);
                        break;
                }
            }

        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // Reports the clicked view along with the position, so one listener can tell image
                // taps from add-tile taps.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
    private class OnDelLisenter implements View.OnClickListener{
        private int position;

        public OnDelLisenter(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Guards against an index that no longer exists, for example after setNewList swapped
            // in a shorter list.
            if (position < pathList.size()){
                pathList.remove(position);
                notifyDataSetChanged();
            }
        }
    }
}
