/*
 * Shows a list of hot goods in RecyclerView rows using the refresh-view library's adapter base.
 * setData stores the list and rebinds everything, and each bind copies name, prices, sales count
 * and image from the item at that position into the row's views. A holder copies the click
 * listener when it is created, so rows report to whatever listener was set before they were built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class HotGoodsListAdapter extends BaseRecyclerAdapter<HotGoodsListAdapter.ViewHolder> {
    /**
     * One Gson instance is shared by every bind call to parse each item's image field.
     */
    Gson gson;
    private Context mContext;
    private RcOnItemClickListener itemClick;
    private List<GoodsHotRes.GoodsHotBean.HotItemBean> hotItemBeanList;


    public HotGoodsListAdapter(Context context) {
        mContext = context;
        gson = new Gson();

    }

    /**
     * Keeps the caller's list itself, so later edits to it show only after another notify call;
     * passing null makes the adapter report zero items.
     */
    public void setData(List<GoodsHotRes.GoodsHotBean.HotItemBean> hotItemBeanList) {
        this.hotItemBeanList = hotItemBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Both holder factories pass the listener current at this moment; a later
        // setOnItemClickLIstener call does not reach holders that already exist.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodslist, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Assumes position lies inside hotItemBeanList; the isItem flag is not checked, so every
        // position is bound as a goods row.
        holder.commodityName.setText(hotItemBeanList.get(position).getGoods_name());
        // A discounted price of 9.9 is shown as ¥9.9; the market price below gets the same prefix
        // and is struck through by the holder.
        holder.commodityPrice.setText("¥" + hotItemBeanList.get(position).getDiscounted_price());
        holder.commodityOldPrice.setText("¥" + hotItemBeanList.get(position).getMarket_price());
        holder.commoditySaleNum.setText("已售：" + hotItemBeanList.get(position).getAllsales());

        if (StringUtils.stringIsNotEmpty(hotItemBeanList.get(position).getGoods_img())) {
            // goods_img is a JSON string array, and only the first entry is shown. If it parses to
            // null or an empty array, the image is cleared.
            String[] goods_img = gson.fromJson(hotItemBeanList.get(position).getGoods_img(), String[].class);
            if (goods_img != null && goods_img.length > 0) {
                String imageUrl = "" + goods_img[0];
                LogUtil.log("imageUrl", imageUrl);
                holder.commodityImg.setImageURI(imageUrl);
            } else {
                holder.commodityImg.setImageURI((Uri) null);
            }
        } else {
            // When the image field is empty, a fixed app resource URI is loaded without any JSON
            // parsing.
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero before setData or after setData(null), so binding never runs against a null
        // list.
        return hotItemBeanList != null ? hotItemBeanList.size() : 0;
    }


    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView commodityImg;
        private TextView commodityName;
        private TextView commodityPrice;
        private TextView commodityOldPrice;
        private TextView commoditySaleNum;
        private TextView commodityShopcart;
        private RelativeLayout layout;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.item_goodslist_img);
            commodityName = (TextView) itemView.findViewById(R.id.item_goodslist_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_goodslist_ll);
            commodityShopcart = (TextView) itemView.findViewById(R.id.item_goodslist_shopcart);
            commodityPrice = (TextView) itemView.findViewById(R.id.item_goodslist_price);
            commodityOldPrice = (TextView) itemView.findViewById(R.id.item_goodslist_oldprice);
            commoditySaleNum = (TextView) itemView.findViewById(R.id.item_goodslist_num);
            // The strike-through and the click listener are both attached only when the row layout
            // view is found; without it, rows cannot be clicked.
            if (null != layout) {
                commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
                layout.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View v) {
            if (null != onitemclick) {
                // getAdapterPosition can be -1 while the adapter is updating, and that value is
                // passed on unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
