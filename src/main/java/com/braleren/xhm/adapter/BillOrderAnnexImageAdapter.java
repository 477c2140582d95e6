/*
 * Displays a list of image path strings as RecyclerView items, loading each into an ImageView with
 * Glide and passing taps, with the adapter position, to a listener. The list is kept by reference
 * and replaced through setNewList, which refreshes every item. Each holder copies the listener
 * when it is built, so the listener should be set before holders are created.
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

public class BillOrderAnnexImageAdapter  extends BaseRecyclerAdapter<BillOrderAnnexImageAdapter.ViewHolder> {

    private List<String> pathList;
    private Context mContext;
    private RcOnItemClickListener itemClick;

    public BillOrderAnnexImageAdapter(Context context, List<String> pathList) {
        this.pathList = pathList;
        mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Passes fromLocal as false, so init never looks up the image view; img stays null and
        // this holder neither shows an image nor reacts to clicks.
        return new BillOrderAnnexImageAdapter.ViewHolder(view, itemClick, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean b) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_serviceorderdetail_img, viewGroup, false);
        // The viewType here is always 1, so these holders find the image view and register the
        // click handler.
        return new BillOrderAnnexImageAdapter.ViewHolder(view, itemClick, true, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, boolean b) {
        int type = getAdapterItemViewType(position);
        // Positions at or past the list size are left unbound. Appending "" turns a null entry
        // into the text "null" rather than handing null to Glide.
        if (type == 1 && position < pathList.size()) {
            String uri = pathList.get(position);
            Glide.with(viewHolder.img.getContext()).load(uri + "").into(viewHolder.img);
        }
    }


    public void setNewList(List<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }


    public List<String> getPathList() {
        return pathList;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero items rather than failing.
        return pathList != null ? pathList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener markerItemClick) {
        this.itemClick = markerItemClick;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onItemClick, boolean fromLocal) {
            super(itemView);
            onitemclick = onItemClick;
            init(itemView, 1, fromLocal);
        }

        public ViewHolder(View itemView, RcOnItemClickListener onItemClick, boolean fromLocal, int viewType) {
            super(itemView);
            onitemclick = onItemClick;
            init(itemView, viewType, fromLocal);
        }

        private void init(View itemView, int viewType, boolean fromLocal) {
            if (fromLocal && viewType == 1) {
                img = itemView.findViewById(R.id.item_serviceorder_image);
                img.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Holders built before a listener was set keep null and ignore clicks.
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Every position reports type 1, the only type that init and onBindViewHolder act on.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return 1;
    }
}
