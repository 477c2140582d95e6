/*
 * Binds service entries into grid cells that show a cover image, a price and a name. setData
 * replaces the list and refreshes; onBindViewHolder parses the entry's image field as a JSON
 * string array and picks a price label. Each ViewHolder sizes its image from the screen width when
 * it is created. It forwards taps, with its position, to the listener the adapter held at that
 * moment, so setOnItemClickLIstener must run before holders are built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class NewServicelistItemAdapter extends BaseRecyclerAdapter<NewServicelistItemAdapter.ViewHolder> {

    private List<NewServiceListRes.ServiceBean> serviceDatas;
    private RcOnItemClickListener itemClick;
    private Context mContext;
    /**
     * One parser, reused for the image field of every bound entry.
     */
    Gson gson;

    public NewServicelistItemAdapter(Context context){
        this.mContext=context;
        gson = new Gson();
    }

    public void setData(List<NewServiceListRes.ServiceBean> serviceDatas) {
        this.serviceDatas = serviceDatas;
        notifyDataSetChanged();
    }

    /**
     * Wraps a view handed in by BaseRecyclerAdapter instead of inflating the item layout.
     */
    @Override
    public NewServicelistItemAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,itemClick);
    }

    @Override
    public NewServicelistItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serveicelist_rc_item_1, parent,false);
        return new ViewHolder(view,itemClick);
    }

    @Override
    public void onBindViewHolder(NewServicelistItemAdapter.ViewHolder holder, int position, boolean isItem) {
        String shopImgUrl;
        // Only the first array element is shown; Gson returns null for null or empty input, which
        // falls through to the default image.
        String[] imgs = gson.fromJson(serviceDatas.get(position).getDesc_img(), String[].class);
        if (imgs != null && imgs.length > 0) {
            shopImgUrl = "" + imgs[0];
            holder.shopImg.setImageURI(shopImgUrl);
        } else {
            Uri resUri = Uri.parse("res://com.braleren.xhm/2131624225"); // 本地默认图片
            holder.shopImg.setImageURI(resUri);
        }

        // A positive price is formatted from "¥" plus the value, so "12.5" gives "¥12.5"; zero or
        // below shows 免费 (free); an empty price shows only "¥".
        if (StringUtils.stringIsNotEmpty(serviceDatas.get(position).getPrivate_price())) {
            if (Double.parseDouble(serviceDatas.get(position).getPrivate_price())>0) {
                holder.shopPrice.setText(StringUtils.goodsPirceStr("¥" + serviceDatas.get(position).getPrivate_price(), 1.1f));
            }
            else{
                holder.shopPrice.setText("免费");
            }
        } else {
            holder.shopPrice.setText("¥");
        }
        Log.e("debuglog","name : "+serviceDatas.get(position).getName());
        holder.shopName.setText(serviceDatas.get(position).getName());
    }

    @Override
    public int getAdapterItemCount() {
        // serviceDatas stays null until setData, and a null list counts as zero items.
        return serviceDatas==null?0:serviceDatas.size();
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;
        private TextView shopName,shopPrice;
        private SimpleDraweeView shopImg;
        private LinearLayout layout;

        public ViewHolder(View itemView, RcOnItemClickListener itemClick) {
            super(itemView);
            this.onitemclick = itemClick;

            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_servicelist_img);
            shopName = (TextView) itemView.findViewById(R.id.item_servicelist_name);
            shopPrice = (TextView) itemView.findViewById(R.id.item_servicelist_price);
            layout=(LinearLayout)itemView.findViewById(R.id.item_servicelist_layout);

            // Image sizing and the tap listener are applied only when the cell layout is found.
            if(layout!=null){

                int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                int itemheight=mContext.getResources().getDimensionPixelSize(R.dimen.item_servicelist_tvheight);

                LogUtil.log("params0.height = ",  ((GridLayoutManager.LayoutParams) layout.getLayoutParams()).height);
                LogUtil.log("CommonUtils.getWidth(mContext)/4 = " ,  (CommonUtils.getWidth(mContext)/4));
                LogUtil.log("spacingInPixels = " , spacingInPixels);

                // three images per row, height 3:4 of the width
                LinearLayout.LayoutParams  upPara=(LinearLayout.LayoutParams)shopImg.getLayoutParams();
                upPara.gravity=Gravity.CENTER_HORIZONTAL;
                // Takes four spacings off the screen width, splits the rest by three and subtracts
                // 6dp: with width 1080, spacing 20 and dip2px giving 18, (1080 - 80) / 3 = 333 in
                // integer division, then 333 - 18 = 315.
                upPara.width=(CommonUtils.getWidth(mContext)-spacingInPixels*4)/3- DensityUtil.dip2px(mContext,6);
                // Repeats the width math in double after the integer division and scales by 0.75:
                // (333 - 18.0) * 0.75 = 236.25, cast down to 236.
                upPara.height=(int)((((CommonUtils.getWidth(mContext)-spacingInPixels*4)/3-(double) DensityUtil.dip2px(mContext,6) )*0.75));

                shopImg.setLayoutParams(upPara);

                layout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects any moves since binding.
            if (onitemclick != null) {
                onitemclick.onClick(view, getAdapterPosition());
            }
        }
    }
}
