/*
 * Shows a grid of picked image paths followed by an "add" tile, until the list reaches max
 * entries. getAdapterItemCount and getAdapterItemViewType share one rule: the add tile is the
 * extra slot at index size, and it disappears once size reaches max. Image rows load their path
 * with Glide and get a delete listener that removes the path from the held list and redraws every
 * row. Taps on either kind of tile go to the RcOnItemClickListener with the adapter position.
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

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderImageAdapter extends BaseRecyclerAdapter<ServiceOrderImageAdapter.ViewHolder> {
    private List<String> pathList;
    private RcOnItemClickListener itemClick;
    private Context mContext;

    /**
     * Cap on how many paths are shown. Only the count and type methods read it, so setMax does not
     * refresh anything by itself.
     */
    int max=9;
    /**
     * A null list becomes an empty one. A non-null list is kept as the same object, so deletes
     * made here also change the caller's list.
     */
    public ServiceOrderImageAdapter(Context context,List<String> pathList){
        if(pathList == null) this.pathList=new ArrayList<>();
        else
            this.pathList=pathList;
        this.mContext = context;
    }
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Holders made here pass isItem false, so init looks up no views and attaches no click
        // listeners.
        return new ViewHolder(view,itemClick,false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footer) {
        View view = null;
        // Type 1 inflates the image cell with its delete icon, and type 0 inflates the add cell;
        // any other type leaves view null.
        if(viewType==1) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceorder_img, parent, false);
        else if(viewType==0)  view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceorder_imgadd, parent, false);
        return new ViewHolder(view,itemClick,true,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position, boolean isItem) {
        // Add tiles (type 0) need no binding, because their click listener was attached in init.
        if(getAdapterItemViewType(position)==1){
            if(position < pathList.size()) {
                Glide.with(mHolder.img.getContext())
                        .load(pathList.get(position))
                        .into(mHolder.img);
                // The delete listener keeps this position. Each delete calls notifyDataSetChanged,
                // so every row is rebound and gets a listener with its new position.
                mHolder.del.setOnClickListener(new OnDelLisenter(position));
            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int size=pathList.size();
        // With max 9 and 3 paths, positions 0-2 are images and position 3 is the add tile. With 9
        // paths there is no add tile, and with 0 paths position 0 is the add tile.
        if(size==0||(size<max&&position==size)) return 0;
        return 1;
    }

    public void setNewList(List<String> paths){
        if(paths == null) this.pathList=new ArrayList<>();
        else
            this.pathList=paths;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        int size = pathList.size();
        // Same rule as the view type: one extra slot for the add tile while size is below max.
        // With max 9, size 4 gives 5 and size 9 gives 9.
        if(size==0) return 1;
        if(size<max) return size+1;
        return size;
    }
    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView img,add,del;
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

        /**
         * Views are looked up by type: type 0 wires the add icon and type 1 the image. The image's
         * delete icon gets its listener at bind time instead.
         */
        private void init(View itemView,int viewtype,boolean isItem){
            if(isItem){
                switch (viewtype){
                    case 0://加号
                        add= (ImageView) itemView.findViewById(R.id.item_serviceorder_imageadd);
                        add.setOnClickListener(this);
                        break;
                    case 1://图片
                        img= (ImageView) itemView.findViewById(R.id.item_serviceorder_image);
                        del= (ImageView) itemView.findViewById(R.id.iitem_serviceorder_del);
                        img.setOnClickListener(this);
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION while a row is being removed, and that value
            // is passed on unchanged.
            if (onitemclick != null)
                onitemclick.onClick(v, getAdapterPosition());
        }
    }

    private class OnDelLisenter implements View.OnClickListener{
        private int position;
        public OnDelLisenter(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            // Guards against a position left stale after the list shrank but before the full
            // rebind.
            if(position<pathList.size()){
                pathList.remove(position);
                notifyDataSetChanged();
            }
        }
    }
}
