/*
 * Shows a RecyclerView grid of picked image paths for a feedback form, with an add tile at the end
 * until a maximum count is reached. The item count and view type methods agree on the layout:
 * image tiles come first, and the add tile (view type 0) sits at the position equal to the list
 * size. Binding loads each path with Glide and wires a delete button that removes the path from
 * the shared list and refreshes every row. The show-only flag drops the add tile and hides the
 * delete buttons, so the grid only displays images.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends BaseRecyclerAdapter<FeedbackImageAdapter.ViewHolder> {

    /**
     * Held by reference, so deleting an image here also changes the list the caller passed in.
     */
    private List<String> pathList;
    private Context mContext;
    private RcOnItemClickListener itemClick;
    private boolean isOnlyShowImage = false;
    /**
     * Image limit: once the list holds this many paths, the add tile is no longer counted.
     */
    private int max = 6;

    public FeedbackImageAdapter(Context mContext, List<String> pathList) {
        this.pathList = pathList;
        this.mContext = mContext;
        // A null list becomes an empty one, so the count and type methods can call size() without
        // checks.
        if (this.pathList == null)
            this.pathList = new ArrayList<>();
    }

    public boolean isOnlyShowImage() {
        return isOnlyShowImage;
    }

    public void setOnlyShowImage(boolean onlyShowImage) {
        isOnlyShowImage = onlyShowImage;
    }

    public FeedbackImageAdapter(Context mContext, List<String> pathList, int max) {
        // Delegates first so the null-list replacement still happens before the limit is
        // overridden.
        this(mContext, pathList);
        this.max = max;
    }

    @Override
    public FeedbackImageAdapter.ViewHolder getViewHolder(View view) {
        // Built with isInit false, so no child views are looked up and the holder's view fields
        // stay null.
        return new FeedbackImageAdapter.ViewHolder(view, itemClick,false);
    }

    @Override
    public FeedbackImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = null;
        if (viewType == 1) {//图片
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceorder_img, parent, false);
        } else if (viewType == 0) {//+号
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_imgadd, parent, false);
        }
        // The click listener is captured here, so setOnItemClickLIstener must be called before
        // holders are created for them to report clicks.
        return new FeedbackImageAdapter.ViewHolder(view, itemClick,true,viewType);
    }

    @Override
    public void onBindViewHolder(FeedbackImageAdapter.ViewHolder holder, int position, boolean isItem) {
        int itemViewType = getAdapterItemViewType(position);
        if (itemViewType == 1) {
            if (position < pathList.size()) {
                // Skips the memory cache but keeps full disk caching; a failed load shows the
                // default drawable instead.
                Glide.with(holder.img.getContext()).load((pathList.get(position))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_defual).into(holder.img);
                if (isOnlyShowImage) {//不显示删除按钮
                    holder.del.setVisibility(View.GONE);
                } else {
                    holder.del.setVisibility(View.VISIBLE);
                    // The captured position stays correct because every deletion calls
                    // notifyDataSetChanged, which rebinds all rows with new listeners.
                    holder.del.setOnClickListener(new OnDelLisenter(position));
                }
            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        if (isOnlyShowImage) {
            return 1;
        }
        int size = pathList.size();
        if (size == 0) {
            return 0;
        }
        // Example with max 6: three paths give four items, so positions 0 to 2 return 1 and
        // position 3 returns 0 for the add tile. Six paths give six items, all images.
        if (size >= max && position == size) {
            return 1;
        } else if (position != size) {
            return 1;
        }
        return 0;
    }

    public void setNewList(List<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        if (isOnlyShowImage) {
            if (pathList == null)
                return 0;
            else
                return pathList.size();
        }
        // An empty list still shows one item, the add tile.
        if (pathList.size() == 0) {
            return 1;
        }
        if (pathList.size() < max) {
            return pathList.size() + 1;
        }
        return pathList.size();
    }


    public void setOnItemClickLIstener(RcOnItemClickListener onItemClick) {
        this.itemClick = onItemClick;
    }

    private class OnDelLisenter implements View.OnClickListener {
        private int position;

        public OnDelLisenter(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removing by index shifts later paths down by one. The full refresh then recomputes
            // counts and types, so the add tile comes back once the list drops below max.
            if (position < pathList.size()) {
                pathList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private ImageView img;
        private ImageView del;
        private ImageView add;

        public ViewHolder(View v, RcOnItemClickListener onItemClick, boolean isInit) {
            super(v);
            this.onitemclick = onItemClick;
            init(v, 1, isInit);
        }

        public ViewHolder(View v, RcOnItemClickListener onItemClick, boolean isInit, int viewType) {
            super(v);
            this.onitemclick = onItemClick;
            init(v, viewType, isInit);
        }

        private void init(View v, int viewType, boolean isInit) {
            if (!isInit)
                return;
            // Only the add tile wires its button here, and only the image tile looks up the delete
            // button. Any other view type leaves every field null.
            switch (viewType) {
                case 0:
                    add = (ImageView) v.findViewById(R.id.item_serviceorder_imageadd);
                    add.setOnClickListener(this);
                    break;
                case 1:
                    img = (ImageView) v.findViewById(R.id.item_serviceorder_image);
                    del = (ImageView) v.findViewById(R.id.iitem_serviceorder_del);
                    img.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // Reports the holder's current adapter position rather than the position it was
                // bound at.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
