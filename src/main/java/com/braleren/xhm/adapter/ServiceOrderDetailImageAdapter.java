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

/**
 * Shows a list of image paths as pictures through the refresh library's BaseRecyclerAdapter, loads
 * each with Glide, and forwards image taps to an RcOnItemClickListener with the position. Every
 * position reports view type 1. Holders from onCreateViewHolder look up the image view and wire
 * its click. Holders from getViewHolder are built with ifshow false, so they look up no image
 * view.
 */
public class ServiceOrderDetailImageAdapter extends BaseRecyclerAdapter<ServiceOrderDetailImageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: setNewList replaces it and redraws every row, and getPathList returns
     * this same object.
     */
    private List<String> pathList;
    private RcOnItemClickListener itemClick;

    public ServiceOrderDetailImageAdapter(Context context, List<String> pathList) {
        this.pathList = pathList;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The size check skips any position past the end of the list, so no load is attempted for
        // it.
        if (this.getAdapterItemViewType(position) == 1 && position<pathList.size()) {
            // The image view's context scopes the Glide request. Prefixing "" turns a null path
            // into the text "null".
            Glide.with(holder.img.getContext()).load( ""+pathList.get(position)).
                    into(holder.img);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Passing ifshow false makes init look up nothing, so img stays null and no click is
        // wired.
        return new ViewHolder(view, itemClick,false);
    }

    public void setNewList(List<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }

    public List<String> getPathList() {
        return pathList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceorderdetail_img, parent, false);
        // itemClick is read when the holder is created, so set the listener before rows are built.
        return new ViewHolder(v, itemClick, true, viewType);
    }

    @Override
    public int getAdapterItemCount() {
        return pathList != null ? pathList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {//保存传进来的接口，监听点击事件
        this.itemClick = itemClick;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // A single type for every position, so inflated holders always take init's viewType 1
        // branch and onBindViewHolder's first check always passes.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick, boolean ifshow) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView, 1, ifshow);
        }

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick, boolean ifshow, int viewType) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView, viewType, ifshow);
        }

        /**
         * The image is looked up and given this holder as its click listener only when ifshow is
         * true and viewType is 1.
         */
        private void init(View itemView, int viewType, boolean ifshow) {
            if (ifshow) {
                if (viewType == 1) {
                    img = (ImageView) itemView.findViewById(R.id.item_serviceorder_image);
                    img.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition gives the current position, which is RecyclerView.NO_POSITION
                // while the row is being removed.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }


}
