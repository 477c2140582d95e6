/*
 * Shows discounted goods as tiles with a name, a price string and the first picture from a
 * JSON-encoded image list, sized so three fit across. The constructor computes itemWidth once, and
 * each holder uses it to give the picture a 4:3 box. setData swaps the list and redraws
 * everything. Clicks read the adapter's listener field when the tap happens, so
 * setOnItemClickLIstener works even after holders exist. The refresh library's BaseRecyclerAdapter
 * drives the adapter through onCreateViewHolder with isItem, getAdapterItemCount and
 * getViewHolder.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class MallDiscountAdapter extends BaseRecyclerAdapter<MallDiscountAdapter.ViewHolder> {


    private Context mContext;
    private List<GoodsListRes.GoodsBean.GoodsItemBean> goodsBeanList;

    private RcOnItemClickListener itemClick;

    private int space;
    private int leftMargin;
    private int rightMargin;
    private int spacingInPixels;
    private int itemWidth;


    public MallDiscountAdapter(Context context) {
        mContext = context;

        space = DensityUtil.dip2px(mContext, 5);
        leftMargin = DensityUtil.dip2px(mContext, 10);
        rightMargin = DensityUtil.dip2px(mContext, 10);
        // The tile width takes 30 dp off the total, splits the rest three ways and takes off 2 dp
        // more. For example, if getWidth gives 1080 and dip2px turns 30 into 90 and 2 into 6, the
        // width is (1080 - 90) / 3 - 6 = 324 px.
        itemWidth = (CommonUtils.getWidth(mContext) - DensityUtil.dip2px(mContext, 30)) / 3 - DensityUtil.dip2px(mContext, 2);

    }

    public void setData(List<GoodsListRes.GoodsBean.GoodsItemBean> list) {
        goodsBeanList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        itemClick = onItemClickLIstener;
    }

    /**
     * A single Gson instance is reused on every bind to parse the goods_img field.
     */
    Gson gson = new Gson();

    /**
     * Builds a holder around a view the library supplies, using the listener set at this moment.
     * If the view lacks item_servicelist_layout, the holder does no sizing and has no click
     * handler.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_discount, parent, false);
        ViewHolder holder = new ViewHolder(view, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // position indexes goodsBeanList directly, so the list must not be null once rows are
        // bound.
        GoodsListRes.GoodsBean.GoodsItemBean bean = goodsBeanList.get(position);
        if (position % 3 == 0) {
        }

        holder.name.setText(bean.getGoods_name());
        // The price is prefixed with the yuan sign before StringUtils.goodsPirceStr formats it
        // with a factor of 1.1f.
        String x = "¥" + bean.getDiscounted_price();
        holder.price.setText(StringUtils.goodsPirceStr(x, 1.1f));
        // goods_img holds a JSON array of strings, and only its first entry is shown. An array
        // that parses to null or is empty leaves the recycled view's earlier image in place.
        if (StringUtils.stringIsNotEmpty(bean.getGoods_img())) {
            String[] strList = gson.fromJson(bean.getGoods_img(), String[].class);
            if (null != strList && 0 < strList.length) {
                // The string concatenation turns a null first element into the text "null" rather
                // than passing null on.
                String imageUrl = "" + strList[0];
                LogUtil.log("imageUrl", imageUrl);
                holder.img.setImageURI(imageUrl);
            }
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.img.setImageURI(uri);
        }


    }

    @Override
    public int getAdapterItemCount() {
        // A list that was never set, or set to null, gives 0 rows.
        return goodsBeanList != null ? goodsBeanList.size() : 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout linearLayout;
        private TextView name, shopcart, price;
        private SimpleDraweeView img;

        private RcOnItemClickListener mListener;

        public ViewHolder(View itemView, RcOnItemClickListener listener) {
            super(itemView);
            mListener = listener;

            img = itemView.findViewById(R.id.item_servicelist_img);
            name = itemView.findViewById(R.id.item_servicelist_name);
            price = itemView.findViewById(R.id.item_servicelist_price);

            linearLayout = itemView.findViewById(R.id.item_servicelist_layout);

            // Picture sizing and the click handler are both tied to finding this layout, so a view
            // without it is neither sized nor clickable.
            if (null != linearLayout) {

                int hSpace = mContext.getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
                int imageH = mContext.getResources().getDimensionPixelSize(R.dimen.item_mall_tvheight);

                LinearLayout.LayoutParams imgparams = (LinearLayout.LayoutParams) img.getLayoutParams();
                // The picture's height is three quarters of its width, so a width of 324 gives a
                // height of 243.
                imgparams.height = (int) (itemWidth*0.75);
                imgparams.width = itemWidth;
                img.setLayoutParams(imgparams);

                linearLayout.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // This reads the adapter's current itemClick field rather than the copy the holder
            // stored, so a listener set after the holder was created still receives the click.
            if (null != itemClick) {
                Log.e("davy", "click position = " + getAdapterPosition());
                itemClick.onClick(v, getAdapterPosition());
            }
        }
    }

}
