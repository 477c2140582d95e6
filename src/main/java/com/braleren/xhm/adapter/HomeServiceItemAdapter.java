/*
 * Shows up to six home-page service entries in a three-column grid, each with its first
 * description image, its name, and its price or a free label. The caller supplies the list through
 * setData and a section code through setType. The section code is read on each tap to pick which
 * analytics event is sent. Each bound item gets its own click handler that holds the bound
 * position. That handler starts ServiceDetailActivity with the service's id as a string extra.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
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
import com.braleren.xhm.bean.XhmServiceListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeServiceItemAdapter extends BaseRecyclerAdapter<HomeServiceItemAdapter.ViewHolder> {

    private Context mContext;
    private RcOnItemClickListener itemClick;
    List<XhmServiceListRes.ServiceBean.ServiceDataBean> serviceDatas;
    /**
     * Section code read on each tap: 1 to 4 each send a different analytics event, and any other
     * value, including the default 0, sends none.
     */
    int type;
    Gson gson;

    public HomeServiceItemAdapter(Context context) {
        mContext = context;
        gson = new Gson();
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the given list reference as is and redraws every row; a null list is accepted and
     * yields an empty grid.
     */
    public void setData(List<XhmServiceListRes.ServiceBean.ServiceDataBean> serviceDatas) {
        this.serviceDatas = serviceDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serveicelist_rc_item, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {

        // desc_img holds a JSON array of image URLs and only the first is shown; malformed JSON
        // makes Gson throw a JsonSyntaxException.
        String[] desc_img = gson.fromJson(serviceDatas.get(position).getDesc_img(), String[].class);
        if (desc_img != null && desc_img.length > 0) {
            String s = "" + desc_img[0];
            holder.shopImg.setImageURI(s);
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624247");
            holder.shopImg.setImageURI(uri);
        }
        // A new listener per bind captures this position, so a tap opens the service at this index
        // in the list as it was when the row was bound.
        holder.layout.setOnClickListener(new onClick(position));

        holder.shopName.setText(serviceDatas.get(position).getName());

        // private_price must be a numeric string, since parseDouble throws on null or other text;
        // "0" or "-1" shows the free label, while "25.5" passes "¥25.5" to goodsPirceStr.
        if (Double.parseDouble(serviceDatas.get(position).getPrivate_price()) > 0) {
            holder.shopPrice.setText(StringUtils.goodsPirceStr("¥" + serviceDatas.get(position).getPrivate_price(), 1.1f));
        } else {
            holder.shopPrice.setText("免费");
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Caps the visible rows at six: a list of 9 shows 6, a list of 4 shows 4, and a null list
        // shows none.
        int cnt = serviceDatas != null ? serviceDatas.size() : 0;
        return cnt > 6 ? 6 : cnt;
    }


    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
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
            if (null != layout) {
                // Three images share the screen width after four grid margins, less 6dp each; for
                // a 1080px screen, a 10px margin and 6dp as 18px, (1080 - 40) / 3 = 346 by integer
                // division, giving 328px.
                int itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                GridLayoutManager.LayoutParams mLayoutParams = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
                // The image's parent must be a FrameLayout, otherwise this cast throws a
                // ClassCastException.
                FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) shopImg.getLayoutParams();
                imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imgLayoutParams.width = (int) (CommonUtils.getWidth(mContext) - itemMargin * 4) / 3 - DensityUtil
                        .dip2px(mContext, 6);

                // 高宽比(按图片比例)
                imgLayoutParams.height = (int) (((double) imgLayoutParams.width) * 0.52);
                // The height set above is 0.52 of the width, truncated, so the 328px example gives
                // 170px; all of this sizing is skipped when the item layout is not found.
                shopImg.setLayoutParams(imgLayoutParams);
            }
        }

        @Override
        public void onClick(View v) {
            if (null != onitemclick) {
                onitemclick.onClick(v, getAdapterPosition());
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
            // Types 1 to 4 each log their own analytics event before navigating; other values fall
            // through and only navigate.
            switch (type) {
                case 1:
                    //友盟点击事件
                    MobclickAgent.onEvent(mContext, "home_sjwx");
                    break;
                case 2:
                    //友盟点击事件
                    MobclickAgent.onEvent(mContext, "home_gqwx");
                    break;
                case 3:
                    //友盟点击事件
                    MobclickAgent.onEvent(mContext, "home_xzfw");
                    break;
                case 4:
                    //友盟点击事件
                    MobclickAgent.onEvent(mContext, "home_aqfw");
                    break;
            }
            Intent intent = new Intent(mContext, ServiceDetailActivity.class);
            // The id is sent as a string under the key "id", read from the list entry at the index
            // captured at bind time.
            intent.putExtra("id", String.valueOf(serviceDatas.get(index).getId()));
            mContext.startActivity(intent);
        }
    }
}
