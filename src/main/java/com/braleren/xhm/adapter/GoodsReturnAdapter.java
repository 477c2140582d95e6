/*
 * Shows a list of image paths, loading each one with Glide into the row image and forwarding image
 * taps to an RcOnItemClickListener with the adapter position. A null list in the constructor
 * becomes an empty one, and setNewList swaps the list and refreshes. Views created by the base
 * adapter get a holder without an image, while inflated rows get the full holder.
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

public class GoodsReturnAdapter extends BaseRecyclerAdapter<GoodsReturnAdapter.ViewHolder> {

    private Context mContext;
    private RcOnItemClickListener itemClick;
    private List<String> pathList;

    public GoodsReturnAdapter(Context mContext, List<String> pathList) {
        // Replacing null here lets getAdapterItemCount call size() without a check; setNewList
        // does not repeat this guard, so it needs a non-null list.
        if (pathList == null) pathList = new ArrayList<>();
        this.pathList = pathList;
        this.mContext = mContext;
    }

    @Override
    public GoodsReturnAdapter.ViewHolder getViewHolder(View view) {
        // Base-supplied views use the three-argument holder, which looks up no image and sets no
        // click listener.
        return new ViewHolder(view, itemClick, false);
    }

    @Override
    public GoodsReturnAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean b) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.return_goods_img_item, viewGroup, false);
        return new ViewHolder(view, itemClick, true, viewType);
    }

    @Override
    public void onBindViewHolder(GoodsReturnAdapter.ViewHolder viewHolder, int position, boolean b) {
        String path="";
            // Removes every backslash, so an escaped path such as "a\/b.jpg" becomes "a/b.jpg".
            path= ""+(pathList.get(position)).replace("\\","");
        // The default image is shown while the picture loads.
        Glide.with(mContext)
                .load(path)
                .placeholder(mContext.getResources().getDrawable(R.drawable.ic_default_image))
                .into(viewHolder.img);

    }

    public void setNewList(List<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }


    @Override
    public int getAdapterItemCount() {
            return pathList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every item uses the same view type, 1, so a single item layout is enough.
        return 1;
    }


    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        this.itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RcOnItemClickListener onitemclick;
        private ImageView img;

        public ViewHolder(View view, RcOnItemClickListener onitemclick, boolean isItem) {
            super(view);
            this.onitemclick = onitemclick;
        }

        public ViewHolder(View view, RcOnItemClickListener onitemclick, boolean isItem, int viewType) {
            super(view);
            this.onitemclick = onitemclick;
            img = (ImageView) view.findViewById(R.id.item_return_goods_image);
            // Only the image is clickable, not the whole row.
            img.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != onitemclick) {
                onitemclick.onClick(view, getAdapterPosition());
            }
        }
    }

}
