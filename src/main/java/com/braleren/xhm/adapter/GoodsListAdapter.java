/*
 * Shows goods as list rows on top of the refresh library's BaseRecyclerAdapter. Each row shows the
 * name, discounted price, struck-through market price, sales count and a picture. setData replaces
 * the list and redraws. onBindViewHolder fills a row, parsing goods_img as a JSON array with one
 * shared Gson and loading the first URL into a Fresco SimpleDraweeView. Taps on a row's inner
 * layout reach the listener the holder captured when it was created.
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
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsListAdapter.ViewHolder> {

    private List<GoodsListRes.GoodsBean.GoodsItemBean> goodsBeanList;
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Created once in the constructor and reused by every bind, not rebuilt per row.
     */
    Gson gson;

    public GoodsListAdapter(Context mContext) {
        this.mContext = mContext;
        gson=new Gson();
    }

    public void setData(List<GoodsListRes.GoodsBean.GoodsItemBean> newList) {
        this.goodsBeanList = newList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodslist, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.ViewHolder holder, int position, boolean isItem) {
        holder.commodityName.setText(goodsBeanList.get(position).getGoods_name());
        // The ¥ sign is prepended before StringUtils.goodsPirceStr receives the text together with
        // 1.1f. For example, a price of 12.5 is passed as "¥12.5".
        holder.commodityPrice.setText(StringUtils.goodsPirceStr("¥" + goodsBeanList.get(position).getDiscounted_price(), 1.1f));
        holder.commodityOldPrice.setText(StringUtils.goodsPirceStr("¥" + goodsBeanList.get(position).getMarket_price(), 1.1f));
        // The sales count follows a fixed label. Concatenation turns a null count into the text
        // "null".
        holder.commoditySaleNum.setText("已售："+goodsBeanList.get(position).getAllsales());

        if (StringUtils.stringIsNotEmpty(goodsBeanList.get(position).getGoods_img())){
            // goods_img holds a JSON array of URLs, so ["a.jpg","b.jpg"] shows "a.jpg". Text that
            // is not a JSON string array makes Gson throw JsonSyntaxException, and an empty array
            // clears the image.
            String[] imgUrl = gson.fromJson(goodsBeanList.get(position).getGoods_img(), String[].class);
            // The null check covers Gson returning null, for example when goods_img holds the JSON
            // literal null.
            if (imgUrl != null && imgUrl.length > 0) {
                String str = imgUrl[0];
                // A null first element becomes the text "null" here, which is then logged and
                // passed to Fresco as the URL.
                String imageUrl = "" + str;
                LogUtil.log("imageUrl",imageUrl);
                holder.commodityImg.setImageURI(imageUrl);
            } else {
                // The Uri cast selects the setImageURI(Uri) overload. A bare null would match both
                // this overload and the String version used above.
                holder.commodityImg.setImageURI((Uri) null);
            }
        }else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Counts data rows only. A null list gives zero.
        return goodsBeanList != null ? goodsBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClick) {
        this.itemClick = onItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onitemclick;
        private SimpleDraweeView commodityImg;
        private TextView commodityName;
        private RelativeLayout layout;
        private TextView commodityShopcart;
        private TextView commodityPrice;
        private TextView commodityOldPrice;
        private TextView commoditySaleNum;

        public ViewHolder(View v, RcOnItemClickListener onItemClick) {
            super(v);
            this.onitemclick = onItemClick;
            commodityImg = (SimpleDraweeView) v.findViewById(R.id.item_goodslist_img);
            commodityName = (TextView) v.findViewById(R.id.item_goodslist_name);
            layout = (RelativeLayout) v.findViewById(R.id.item_goodslist_ll);
            commodityShopcart = (TextView) v.findViewById(R.id.item_goodslist_shopcart);
            commodityPrice = (TextView) v.findViewById(R.id.item_goodslist_price);
            commodityOldPrice = (TextView) v.findViewById(R.id.item_goodslist_oldprice);
            commoditySaleNum = (TextView) v.findViewById(R.id.item_goodslist_num);
            // Strike-through and click handling both depend on finding item_goodslist_ll. Without
            // that layout the row has no click listener at all. setFlags replaces all of the
            // paint's flags, so anti-aliasing is set again alongside the strike-through.
            if (layout != null) {
                commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                layout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The reported position can be RecyclerView.NO_POSITION (-1) if the row is tapped
            // while an adapter update is pending.
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
