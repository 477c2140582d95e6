/*
 * Fills the home-page category row from a list of menu entries, each shown as an icon above its
 * name. Holders built in onCreateViewHolder run init with the viewType passed in and first set to
 * true. For the value 1 that getAdapterItemViewType returns, init binds the icon, the name and a
 * clickable container whose width comes from itemWidth. An icon is loaded from its URL through
 * Glide when one is given; otherwise a local drawable is chosen by the entry's app sign. Taps are
 * forwarded to an RcOnItemClickListener with the adapter position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页分类
 */
public class HomeSortAdapter extends BaseRecyclerAdapter<HomeSortAdapter.ViewHolder> {
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Read when each holder is created, so setItemWidth must be called before the first layout to
     * take effect; left unset, the value 0 gives a zero-width container.
     */
    private float itemWidth;
    /**
     * Both the constructor and setData turn a null argument into an empty list, so this stays
     * non-null.
     */
    private List<MenuDataRes.MenuBean> menuBeanList = new ArrayList<>();
    private int space;


    public HomeSortAdapter(Context mContext, List<MenuDataRes.MenuBean> data) {
        this.mContext = mContext;
        this.menuBeanList = data == null ? new ArrayList<>() : data;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setData(List<MenuDataRes.MenuBean> data) {
        this.menuBeanList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // With first set to false, init looks up no views, so holders made here have all their
        // view fields null.
        return new ViewHolder(view, itemClick, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sort_3, parent, false);
        // viewType and first choose the branch in init; with viewType 1 and first true, the
        // category views are bound and sized.
        return new ViewHolder(view, itemClick, true, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        //获取viewType
        getAdapterItemViewType(position);
        // Positions past the end of the list leave the holder's views as they were.
        if (position < menuBeanList.size()) {
            String img = menuBeanList.get(position).getImg();
            // A non-empty URL is loaded by Glide with all disk caching and ic_defual on failure;
            // an empty one uses the drawable that CommonUtils maps from app_sign.
            if (StringUtils.stringIsNotEmpty(img)) {
                Glide.with(mContext).load("" + img).error(R.mipmap.ic_defual).diskCacheStrategy
                        (DiskCacheStrategy.ALL).into(holder.img);
            } else {
                holder.img.setImageResource(CommonUtils.getHomeSortImageId(menuBeanList.get(position).getApp_sign
                        ()));
            }
            holder.name.setText(menuBeanList.get(position).getName());
        }
        LogUtil.log("position = " + position);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int size = menuBeanList.size();
        return 1;
    }

    @Override
    public int getAdapterItemCount() {
        return menuBeanList != null ? menuBeanList.size() : 0;
    }


    /**
     * Holders copy the listener when they are created, so set it before the list first lays out; a
     * later call does not reach existing holders.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private TextView name;
        private RcOnItemClickListener onitemclick;
        private RelativeLayout ll;
        private ImageView add;
        private LinearLayout name_ll;
        private View left;
        private View right;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick, boolean first) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView, 1, first);
        }

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick, boolean first, int viewType) {
            super(itemView);
            this.onitemclick = onitemclick;
            init(itemView, viewType, first);
        }

        /**
         * When first is false, all lookups are skipped; viewType 0 binds only the add button, 1
         * binds the category item, and any other value binds nothing.
         */
        private void init(View itemView, int viewType, boolean first) {
            if (first) {
                switch (viewType) {
                    case 0:
                        add = (ImageView) itemView.findViewById(R.id.item_serviceorder_imageadd);
                        add.setOnClickListener(this);
                        break;
                    case 1:
                        img = (ImageView) itemView.findViewById(R.id.item_homesort_image);
                        name = (TextView) itemView.findViewById(R.id.item_homesort_name);
                        ll = (RelativeLayout) itemView.findViewById(R.id.home_sort_ll);
                        name_ll = (LinearLayout) itemView.findViewById(R.id.name_ll);
                        left = itemView.findViewById(R.id.left);
                        right = itemView.findViewById(R.id.right);
                        if (null != ll) {
                            ll.setOnClickListener(this);
                        }
                        ViewGroup.LayoutParams para;
                        para = ll.getLayoutParams();
                        // The float width is truncated, so 120.8f gives a 120px container.
                        para.width = (int) itemWidth;
                        ll.setLayoutParams(para);
                        LogUtil.log("圆球数量：" + menuBeanList.size());
                        break;
                }
            }
        }


        @Override
        public void onClick(View v) {
            if (null != onitemclick) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
