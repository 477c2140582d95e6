/*
 * Shows the goods inside one placed order as RecyclerView rows, with image, name, "xN" quantity,
 * price and specification text. The list arrives through setData, which replaces it and redraws;
 * until then no rows are shown. When isOpen is false at most two rows are shown. Tapping a row
 * opens GoodsOrderDetailActivity with that child's id.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.braleren.xhm.bean.GoodsOrderListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;

import java.util.List;

public class GoodsOrderChildAdapter extends BaseRecyclerAdapter<GoodsOrderChildAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsOrderListRes.DataBean.OrderBean.OrderChildBean> cartBeanList;

    /**
     * isOpen is fixed here and decides how many rows getAdapterItemCount reports.
     */
    public GoodsOrderChildAdapter(Context mContext, boolean isOpen) {
        this.mContext = mContext;
        gson = new Gson();
        this.isOpen = isOpen;
    }

    public void setData(List<GoodsOrderListRes.DataBean.OrderBean.OrderChildBean> cartBeanList) {
        this.cartBeanList = cartBeanList;
        // size() is called on the argument, so passing null throws here.
        size = cartBeanList.size();

        notifyDataSetChanged();
    }

    boolean isOpen;
    int size = 0;

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.item_goodsorder_child, parent, false);
        return new ViewHolder(v, itemClick);
    }

    /**
     * A single Gson instance, created in the constructor, parses the image field on every bind.
     */
    Gson gson;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {

        //设置图片
        String[] imgStr = gson.fromJson(cartBeanList.get(position).getGoods_img(), String[].class);
        if (imgStr != null && imgStr.length > 0) {
            String imageUrl = "" + imgStr[0];
            LogUtil.log("imageUrl", imageUrl);
            holder.commodityImg.setImageURI(imageUrl);
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

        //设置商品名称
        holder.commodityName.setText(cartBeanList.get(position).getGoods_name());

        //设置数量
        holder.commodityNum.setText("x" + cartBeanList.get(position).getNumber());

        //设置价格
        holder.commodityPrice.setText("¥" + cartBeanList.get(position).getRetail_price());

        //设置规格
        StringBuilder specification = new StringBuilder();
        // Each specification level is added only if the one before it has a name, joined by two
        // tabs; with no first name the text is empty.
        if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name1())) {
            specification.append(cartBeanList.get(position).getSpecification_name1() + "：" + cartBeanList.get(position).getSpecification_value1());
            if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name2())) {
                specification.append("\t\t" + cartBeanList.get(position).getSpecification_name2() + "：" + cartBeanList.get(position).getSpecification_value2());
                if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name3())) {
                    specification.append("\t\t" + cartBeanList.get(position).getSpecification_name3() + "：" + cartBeanList.get(position).getSpecification_value3());
                }
            }
        }
        holder.specification.setText(specification.toString());

        // The listener keeps the bind-time position, so the click opens the detail for whichever
        // bean sits at that index when tapped.
        holder.layout.setOnClickListener(new onItemClikListener(position));
    }

    @Override
    public int getAdapterItemCount() {
        if (cartBeanList == null){
            return 0;
        }
        //收起时最多显示两项
        return isOpen ? cartBeanList.size() : Math.min(2, cartBeanList.size());
    }

    private RcOnItemClickListener itemClick;


    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onItemclick;

        private RelativeLayout layout;
        private SimpleDraweeView commodityImg;//商品图片
        private TextView commodityName;//商品名称
        private TextView commodityNum;//商品数量
        private TextView commodityPrice;//商品价格
        private TextView specification;//商品规格
        private View line_white;

        public ViewHolder(View itemView, RcOnItemClickListener onItemclick) {
            super(itemView);
            this.onItemclick = onItemclick;

            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.item_shoppingcart_img);
            commodityName = (TextView) itemView.findViewById(R.id.item_shoppingcart_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_shoppingcart_ll);
            commodityPrice = (TextView) itemView.findViewById(R.id.item_shoppingcart_price);
            commodityNum = (TextView) itemView.findViewById(R.id.item_shoppingcart_num);
            specification = (TextView) itemView.findViewById(R.id.item_goodsorder_specification);
            line_white = itemView.findViewById(R.id.line_white);
        }

        @Override
        public void onClick(View v) {

            // Uses the holder's current adapter position at click time.
            if (onItemclick != null) {
                onItemclick.onClick(v, getAdapterPosition());
            }

        }
    }

    private class onItemClikListener implements View.OnClickListener {

        int position;

        public onItemClikListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
            // The id goes into the Intent as a string extra under the key "id".
            intent.putExtra("id", "" + cartBeanList.get(position).getId());
            mContext.startActivity(intent);
        }
    }

}
