/*
 * Binds a list of service records into grid cells, each showing an image, a price and a name.
 * setData swaps in a new list and asks for a full redraw, and getAdapterItemCount reports zero
 * until a list is set, so binding only runs once a list exists. The image comes from the first
 * entry of a JSON string array held in each record, with a bundled placeholder as fallback. Each
 * holder sizes its image from the screen width when built and keeps the click listener held at
 * that moment, so setOnItemClickLIstener should be called before the list first shows.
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
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.math.BigDecimal;
import java.util.List;

public class ServicelistRcItemAdapter
        extends BaseRecyclerAdapter<ServicelistRcItemAdapter.ViewHolder> {

    private Context mContext;
    private List<ServiceListRes.ServiceItemBean.ServiceDataBean> serviceDatas;
    Gson gson;


    public ServicelistRcItemAdapter(Context context) {
        this.mContext = context;
        gson =new Gson();
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list only show after another
     * setData or notify call.
     */
    public void setData(List<ServiceListRes.ServiceItemBean.ServiceDataBean> serviceDatas){
        this.serviceDatas =serviceDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Builds holders the same way as onCreateViewHolder, passing the listener current at that
        // moment.
        return new ViewHolder(view, itemClick);
    }
    private RcOnItemClickListener itemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean flag) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serveicelist_rc_item_1, parent, false);
        // 实例化viewholder
        return new ViewHolder(v,itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,boolean flag) {

        // Gson returns null for a null or empty string, which, like an empty array, takes the
        // placeholder branch below.
        String imgTemp[] = gson.fromJson(serviceDatas.get(position).getDesc_img(),String[].class);
        if(imgTemp==null||imgTemp.length<=0){
            Uri uri = Uri.parse("res://com.braleren.xhm/" +
                    R.mipmap.placehoder);
            holder.shopImg.setImageURI(uri);

        }else{
            String s =""+imgTemp[0];
            holder.shopImg.setImageURI(s);

        }
        if(StringUtils.stringIsNotEmpty(serviceDatas.get(position).getPrivate_price())) {
            // The price must be a numeric string here, or the BigDecimal constructor throws
            // NumberFormatException.
            BigDecimal a = new BigDecimal(serviceDatas.get(position).getPrivate_price());
            BigDecimal b = new BigDecimal("0");
            // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero and show the
            // free label, where equals would treat "0.00" and "0" as different.
            if (a.compareTo(b) == 0){
                holder.shopPrice.setText("免费");
            }else {
                holder.shopPrice.setText(StringUtils
                        .goodsPirceStr("¥" + serviceDatas.get(position).getPrivate_price(), 1.1f));
            }
        }else{
            holder.shopPrice.setText("¥");
        }
        Log.e("dev","name : "+serviceDatas.get(position).getName());
        holder.shopName.setText(serviceDatas.get(position).getName());
    }

    @Override
    public int getAdapterItemCount() {
        return serviceDatas !=null?serviceDatas.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;
        private SimpleDraweeView shopImg;

        private TextView shopName,shopPrice;

        private LinearLayout layout;
        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_servicelist_img);
            shopName = (TextView) itemView.findViewById(R.id.item_servicelist_name);
            shopPrice = (TextView) itemView.findViewById(R.id.item_servicelist_price);
            layout = (LinearLayout) itemView.findViewById(R.id.item_servicelist_layout);

            // Only item layouts that contain this container get the image sizing and the click
            // handler.
            if (layout != null) {


                int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                int tvLayoutHeight = mContext.getResources().getDimensionPixelSize(R.dimen.item_servicelist_tvheight);
                GridLayoutManager.LayoutParams params0 = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
                LogUtil.log("params0.height = ",params0.height);
                LogUtil.log("CommonUtils.getWidth(mContext)/4 = ",CommonUtils.getWidth(mContext)/4);
                LogUtil.log("spacingInPixels = ",spacingInPixels);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)shopImg.getLayoutParams();
                params.gravity= Gravity.CENTER_HORIZONTAL;
                // The image width is a third of the screen width left after four grid spacings,
                // less 6dp, and the height keeps a 4:3 ratio. For example, a 1080px screen, 10px
                // spacing and 6dp as 18px give (1080-40)/3 = 346 by integer division, minus 18 =
                // 328 wide and 246 tall.
                params.width = (CommonUtils.getWidth(mContext)-spacingInPixels*4)/3-DensityUtil.dip2px(mContext,6);
                params.height = (int) (params.width*0.75);
                shopImg.setLayoutParams(params);
                layout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
