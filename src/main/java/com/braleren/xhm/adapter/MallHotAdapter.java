/*
 * Binds a list of hot goods to a RecyclerView, one row per item showing an image, a name and a
 * discounted price. setData replaces the list and redraws every row, and getItemCount reports zero
 * until a list is set. The constructor computes one image width from the screen width, and each
 * ViewHolder sizes its image with it so that four images and their spacing fit across the screen.
 * Each holder keeps the listener that was set when it was created, so the listener should be set
 * before any rows are created.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class MallHotAdapter extends RecyclerView.Adapter<MallHotAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsHotRes.GoodsHotBean.HotItemBean> hotItemBeanList;
    private RcOnItemClickListener itemClick;
    private int spacingInPixels;
    private final int imgRealWidth;
    /**
     * One Gson instance is reused to parse the image JSON for every bound row.
     */
    Gson gson;
    public MallHotAdapter(Context context) {
        this.mContext = context;
        spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        // Integer division drops the remainder. For example, a 1080px screen, 20dp being 60px at
        // density 3, and a 12px spacing give (1080 - 60 - 36) / 4 = 246px per image.
        imgRealWidth = (CommonUtils.getWidth(mContext)
                - DensityUtil.dip2px(context, 20)
                - spacingInPixels * 3)//获得边距
                / 4;//获得每次展示图片大小
        gson = new Gson();
    }

    public void setData(List<GoodsHotRes.GoodsHotBean.HotItemBean> list){
        this.hotItemBeanList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick){
        this.itemClick = itemClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_hot, parent, false);
        return new ViewHolder(view,itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row hides its separator, so a separator only sits between items.
        if (position == 0){
            holder.span.setVisibility(View.GONE);
        }else {
            holder.span.setVisibility(View.VISIBLE);
        }
       //加载图片
        if(StringUtils.stringIsNotEmpty(hotItemBeanList.get(position).getGoods_img())){
            // goods_img holds a JSON array of image URLs, and only the first is shown. An empty or
            // null array clears the image.
            String[] pingpai = gson.fromJson(hotItemBeanList.get(position).getGoods_img(),String[].class);
            if(pingpai != null && pingpai.length > 0){
                String str = "";
                str = str +pingpai[0];
                LogUtil.log("imageUrl",str);
                holder.shopImg.setImageURI(str);
            }else {
                holder.shopImg.setImageURI((Uri) null);
            }
        }else {
            // When goods_img is empty, a fixed app resource URI is shown instead of clearing the
            // image.
            Uri uri= Uri.parse("res://com.braleren.xhm/2131624225");
            holder.shopImg.setImageURI(uri);
        }

        //商品名称
        holder.shopName.setText(hotItemBeanList.get(position).getGoods_name());
        //加载价格
        if(StringUtils.stringIsNotEmpty(hotItemBeanList.get(position).getDiscounted_price())){
            //字体放大
            holder.shopPrice.setText(StringUtils.goodsPirceStr("¥"+hotItemBeanList.get(position).getDiscounted_price(),1.1f));
        }else {
            // Without a discounted price, only the currency sign is shown, in normal text size.
            holder.shopPrice.setText("¥");
        }
    }

    @Override
    public int getItemCount() {
        // Before setData is called, the list is null, so the count is zero and onBindViewHolder is
        // never asked to read it.
        if (hotItemBeanList != null){
            return hotItemBeanList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private SimpleDraweeView shopImg;
        private TextView shopName;
        private LinearLayout layout;
        private TextView shopPrice;
        private RcOnItemClickListener onitemclick;
        private View span;

        public ViewHolder(View itemView,RcOnItemClickListener onItemclick){
            super(itemView);
            this.onitemclick = onItemclick;

            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_mallhot_img);
            shopName = (TextView)itemView.findViewById(R.id.item_mallhot_name);
            layout = (LinearLayout)itemView.findViewById(R.id.item_mallhot_layout);
            shopPrice = (TextView)itemView.findViewById(R.id.item_mallhot_price);
            span =  itemView.findViewById(R.id.span);

            // The cast requires the image's parent in item_mall_hot to be a LinearLayout, or it
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shopImg.getLayoutParams() ;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.width = imgRealWidth;
            // The height is 0.76 of the width, truncated, so a 246px width gives 186px.
            layoutParams.height = (int) (imgRealWidth*0.76);

            shopImg.setLayoutParams(layoutParams);

            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null){
                // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
                // removed or rebound, and the listener receives it unchanged.
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }
}
