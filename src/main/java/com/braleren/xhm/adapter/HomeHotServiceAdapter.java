/*
 * Shows up to three HomeHotServiceRes.HotService entries as cards with an image, a name and a
 * price. The image is the first URL in a JSON array string, and the price is compared to zero with
 * BigDecimal. setType picks which Umeng event a click logs, and setData swaps the list and
 * redraws. A card click posts MotionEvent(2) on EventBus for a user of type id 5; otherwise it
 * logs the event and opens ServiceDetailActivity with the service id. ViewHolders size images to a
 * third of the available width at a 0.52 ratio.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.HomeHotServiceRes;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页热门服务adapter类
 */
public class HomeHotServiceAdapter extends BaseRecyclerAdapter<HomeHotServiceAdapter.ViewHolder> {
    /**
     * Used for resources, width, analytics and starting activities; also read by the inner
     * ViewHolder.
     */
    private Context mContext;
    /**
     * Copied into each ViewHolder at creation, so set it before rows are first created.
     */
    private RcOnItemClickListener itemClick;
    /**
     * Stored as passed; null until setData, giving a count of 0.
     */
    List<HomeHotServiceRes.HotService> serviceDatas;
    Gson gson;
    /**
     * Read only when a card is clicked: values 1 to 4 pick an analytics event, and any other
     * value, including the default 0, logs none.
     */
    int type;

    public HomeHotServiceAdapter(Context context) {
        this.mContext = context;
        gson = new Gson();
    }
    public void setType(int type){
        this.type=type;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<HomeHotServiceRes.HotService> data) {
        this.serviceDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeHotServiceAdapter.ViewHolder getViewHolder(View view) {
        return new HomeHotServiceAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public HomeHotServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_serveicelist_rc_item, parent, false);
        return new HomeHotServiceAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(HomeHotServiceAdapter.ViewHolder holder, int position, boolean isItem) {
        // desc_img holds a JSON array of strings, e.g. "[\"a.jpg\",\"b.jpg\"]" parses to two
        // entries and "a.jpg" is shown. A null result or an empty array falls back to the fixed
        // bundled resource URI.
        String[] desc_img = gson.fromJson(serviceDatas.get(position).getDesc_img(), String[].class);
        if (desc_img != null && desc_img.length > 0) {
            String desc = ""+desc_img[0];
            holder.shopImg.setImageURI(desc);
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624247");
            holder.shopImg.setImageURI(uri);
        }

        // Captures this position, so the click reads the list entry at that index when tapped.
        holder.layout.setOnClickListener(new onClick(position));
        holder.shopName.setText(serviceDatas.get(position).getName());
        // compareTo ignores scale, so "0" and "0.00" both show 免费, and "9.9" shows "¥9.9" via
        // goodsPirceStr. The BigDecimal constructor throws on null or non-numeric text.
        if(new BigDecimal(serviceDatas.get(position).getPrivate_price()).compareTo(new BigDecimal("0"))==0){
            holder.shopPrice.setText("免费");
        }else {
            holder.shopPrice.setText(StringUtils.goodsPirceStr("¥"+ serviceDatas.get(position).getPrivate_price(),1.1f));
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Caps at three, e.g. 5 items give 3 and null gives 0.
        int size = serviceDatas != null ? serviceDatas.size() : 0;
        //如果大于3个只显示3个
        return size > 3 ? 3 : size;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView shopImg;
        private TextView shopName;
        private TextView shopPrice;
        private LinearLayout layout;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_servicelist_img);
            shopName = (TextView) itemView.findViewById(R.id.item_servicelist_name);
            shopPrice = (TextView) itemView.findViewById(R.id.item_servicelist_price);
            layout = (LinearLayout) itemView.findViewById(R.id.item_servicelist_layout);

            // Sizing only when the card layout exists; the image's parent must give
            // FrameLayout.LayoutParams. Example: width 1080, margin 30 gives (1080-60)/3 = 340
            // wide and (int)(340*0.52) = 176 high.
            if (layout != null) {
                int gridLayoutMargin = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) shopImg.getLayoutParams();
                imageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin * 2) / 3;

                imageViewLayoutParams.height = (int) (imageViewLayoutParams.width * 0.52);
                shopImg.setLayoutParams(imageViewLayoutParams);
            }
        }

        /**
         * Forwards getAdapterPosition() to the listener passed in, and skips when it is null.
         */
        @Override
        public void onClick(View view) {
            if (onitemclick != null) {
                onitemclick.onClick(view, getAdapterPosition());
            }
        }
    }

    private class onClick implements View.OnClickListener {
        private int index;

        public onClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // A user of type id 5 gets MotionEvent(2) posted and returns before analytics and
            // navigation.
            if (ConstantXhm.getUserBean() != null && ConstantXhm.getUserBean().getType_id() == 5) {
                EventBus.getDefault().post(new MotionEvent(2));
                return;
            }
            // Maps type to an event id. Values outside 1 to 4 fall through with no event, but the
            // detail screen still opens.
            switch (type){
                case 1:
                    MobclickAgent.onEvent(mContext, "home_sjwx");
                    break;
                case 2:
                    MobclickAgent.onEvent(mContext, "home_gqwx");
                    break;
                case 3:
                    MobclickAgent.onEvent(mContext, "home_xzfw");
                    break;
                case 4:
                    MobclickAgent.onEvent(mContext, "home_aqfw");
                    break;
            }
            Intent intent = new Intent(mContext, ServiceDetailActivity.class);
            // The id is sent as a String, so String.valueOf converts whatever getId returns, e.g.
            // 42 becomes "42".
            intent.putExtra("id", String.valueOf(serviceDatas.get(index).getId()));
            mContext.startActivity(intent);
        }
    }
}
