/*
 * Shows a list of common-service entries as fixed-size cards, each with a cover image, a name and
 * a price. The constructor works out one spacing value and an image width from the width returned
 * by CommonUtils.getWidth. Each ViewHolder later reads both values to size its image, and
 * onBindViewHolder reads the spacing to pad each card. setData replaces the backing list and
 * redraws. onCreateViewHolder hands the current click listener to each new holder, so
 * setOnItemClickLIstener must be called before holders are created for their clicks to be
 * delivered.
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
import com.braleren.xhm.bean.CommonlyDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

/** 常用服务RecyclerView Adapter */
public class XhmOftenServiceAdapter extends RecyclerView.Adapter<XhmOftenServiceAdapter.ViewHolder> {
    private Context mContext;
    private RcOnItemClickListener itemClick;
    Gson gson;
    List<CommonlyDataRes.CommonBean> serviceData =  new ArrayList<>();
    int spacingInPixels;
    int imgRealWidth;

    public XhmOftenServiceAdapter(Context context){
        mContext=context;
        gson=new Gson();
        // Adds 2 pixels to the grid_layout_margin dimension. This single value serves as both the
        // left and the bottom padding of the cards.
        spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin) + 2;
        int width= CommonUtils.getWidth(mContext);
        // Seven spacings are subtracted and the rest is split among four images. With a width of
        // 1080 and a spacing of 12, (1080 - 84) / 4 gives 249 pixels, and the holder then sets the
        // height to 249 × 0.75, truncated to 186.
        imgRealWidth = (width - spacingInPixels*7)/4;
    }

    //数据适配
    public void setData(List<CommonlyDataRes.CommonBean> serviceData){
        // The caller's list is stored by reference. A null list is accepted because getItemCount
        // treats it as empty.
        this.serviceData = serviceData;
        notifyDataSetChanged();
    }

    //设置按钮点击事件
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick){
        this.itemClick = itemClick;
    }

    @Override
    public XhmOftenServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_often_xhm, parent, false);
        return new ViewHolder(v,itemClick);
    }

    @Override
    public void onBindViewHolder(XhmOftenServiceAdapter.ViewHolder holder, final int position) {
        // desc_img holds a JSON array of image strings. Gson returns null for a null or empty
        // input, and the check below treats that the same as an empty array.
        String[] descImgAry = gson.fromJson(serviceData.get(position).getDesc_img(),String[].class);

        // The first card gets no left padding, while every card keeps a bottom gap of
        // spacingInPixels. This replaces the padding set in the ViewHolder constructor, which
        // matters when a holder is recycled between position 0 and another position.
        if (position == 0) {
            holder.layout.setPadding(0, 0, 0, spacingInPixels);
        } else {
            holder.layout.setPadding(spacingInPixels, 0, 0, spacingInPixels);
        }

        if (descImgAry != null && descImgAry.length > 0) {

            // Only the first image in the array is used as the cover.
            String imageUrl = "" + descImgAry[0];
            LogUtil.log("imageUrl", imageUrl);
            holder.shopImg.setImageURI(imageUrl);

        } else {
            // Without any image, a fixed resource URI is loaded instead, so a recycled holder does
            // not keep the picture of its previous item.
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.shopImg.setImageURI(uri);
        }

        // There are three outcomes: a blank price shows only the currency sign, a value above zero
        // shows the sign plus the raw string ("12.5" gives "¥12.5"), and zero or a negative value
        // shows the free label. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if (StringUtils.stringIsNotEmpty(serviceData.get(position).getPrice())){
            if (Double.parseDouble(serviceData.get(position).getPrice()) > 0){
                holder.shopPrice.setText("¥" + serviceData.get(position).getPrice());
            } else {
                holder.shopPrice.setText("免费");
            }
        } else {
            holder.shopPrice.setText("¥");
        }

        holder.shopName.setText(serviceData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list, which setData allows, gives a count of zero.
        return serviceData!=null ? serviceData.size() : 0;
    }

    /**
     * Non-static inner class that reads the adapter's spacingInPixels and imgRealWidth, so it
     * depends on the adapter constructor having already run.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView shopImg;
        private TextView shopName;
        private TextView shopPrice;
        private LinearLayout layout;

        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick=onitemclick;

            shopImg = itemView.findViewById(R.id.item_mallhot_img);
            shopName = itemView.findViewById(R.id.item_mallhot_name);
            shopPrice = itemView.findViewById(R.id.item_mallhot_price);
            layout = ((LinearLayout)itemView.findViewById(R.id.item_mallhot_layout));
            RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) layout
                    .getLayoutParams();

            // Temporary padding only; onBindViewHolder sets the final padding for each position.
            layout.setPadding(spacingInPixels,0,0,spacingInPixels);

            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) shopImg.getLayoutParams();
            itemParams.gravity = Gravity.CENTER_HORIZONTAL;
            itemParams.width = imgRealWidth;
            // The height keeps a 4:3 ratio to the computed width.
            itemParams.height = (int) ((double)imgRealWidth * 0.75);

            Log.e("robin","imgRealWidth = " + imgRealWidth + ", imgRealHeight = " + (double)imgRealWidth * 0.75 + ", spacingInPixels = " + spacingInPixels);
            shopImg.setLayoutParams(itemParams);

            // Clicks are taken on the inner layout rather than on itemView as a whole.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick!=null){
                // getAdapterPosition is read at click time, so the listener receives the holder's
                // current position, or RecyclerView.NO_POSITION if it has none.
                onitemclick.onClick(v,getAdapterPosition());
            }
        }


    }
}
