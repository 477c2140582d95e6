/*
 * Read-only strip of images for service progress. Each path in pathList is drawn with Glide into
 * one image cell, and tapping a cell passes its adapter position to the RcOnItemClickListener.
 * There is no add or delete tile, so every row has type 1 and the row count is just the list size.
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

public class ServiceProgressImageAdapter extends BaseRecyclerAdapter<ServiceProgressImageAdapter.ViewHolder> {
    /**
     * May be null; the count is then zero, so no row is bound.
     */
    private List<String> pathList;
    private RcOnItemClickListener itemClick;
    private Context mContext;

    public ServiceProgressImageAdapter(Context context,List<String> pathList){
        this.pathList=pathList;
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // isItem false makes init skip the view lookup, so holders made here have no image wired.
        return new ViewHolder(view,itemClick,false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footer) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceprogress_img, parent, false);
        // viewType is always 1 here, which is the case init needs to find the image view.
        return new ViewHolder(view,itemClick,true,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position, boolean isItem) {
        if(getAdapterItemViewType(position)==1){
            // Guards against positions past the end of the list.
            if(position < pathList.size()) {
                Glide.with(mHolder.img.getContext())
                        .load(pathList.get(position)+"")
                        .into(mHolder.img);
            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 1;//无增减图片按钮，只需要判断type为1的情况
    }

    public void setNewList(List<String> pathList){
        // Replaces the held list, null allowed, and redraws all rows.
        this.pathList=pathList;
        notifyDataSetChanged();
    }
    /**
     * Returns the held list itself, not a copy, so changes made to it show in the adapter after
     * the next refresh.
     */
    public List<String> getPathList(){
        return pathList;
    }
    @Override
    public int getAdapterItemCount() {
        return pathList!=null?pathList.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView img;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick,boolean isItem) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView,1,isItem);
        }
        public ViewHolder(View itemView, RcOnItemClickListener onitemclick,boolean isItem,int viewtype) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView,viewtype,isItem);
        }

        private void init(View itemView,int viewtype,boolean isItem){
            if(isItem){
                switch (viewtype){
                    case 1://图片
                        // The image is found by this id inside the item_serviceprogress_img layout
                        // inflated in onCreateViewHolder.
                        img= (ImageView) itemView.findViewById(R.id.item_serviceorder_image);
                        img.setOnClickListener(this);
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null)
                onitemclick.onClick(v, getAdapterPosition());
        }
    }

}
