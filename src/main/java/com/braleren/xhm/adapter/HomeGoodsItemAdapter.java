/*
 * Binds a list of mall goods into RecyclerView cards that show an image, name and price, and shows
 * at most six of them. Each card has two click paths. A tap on the whole item view is forwarded to
 * an RcOnItemClickListener with the adapter position. A tap on the inner linear layout either
 * posts a MotionEvent over EventBus or records an analytics event and opens
 * MallGoodsDetailsActivity with the good's identifiers. setData replaces the shared list and
 * triggers a full rebind.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mmall.impl.MallGoodsDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城易耗品
 */
public class HomeGoodsItemAdapter extends BaseRecyclerAdapter<HomeGoodsItemAdapter.ViewHolder> {
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Holds the caller's list reference as given. It stays null until setData is called, and the
     * item count treats null as empty.
     */
    List<MallGoodsBean> serviceDatas;
    Gson gson;

    public HomeGoodsItemAdapter(Context context) {
        this.mContext = context;
        gson = new Gson();
    }

    /**
     * Replaces the list reference wholesale and redraws every row, so no change is diffed.
     */
    public void setData(List<MallGoodsBean> data) {
        this.serviceDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeGoodsItemAdapter.ViewHolder getViewHolder(View view) {
        return new HomeGoodsItemAdapter.ViewHolder(view, itemClick);
    }

    /**
     * Listener-forwarding holders are built from the current itemClick value. Call
     * setOnItemClickLIstener before rows are created, because existing holders keep the listener
     * they were given.
     */
    @Override
    public HomeGoodsItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_home, parent, false);
        return new HomeGoodsItemAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(HomeGoodsItemAdapter.ViewHolder holder, int position, boolean isItem) {
        // An empty or null picture string falls back to a fixed resource URI, so the image view
        // never keeps a recycled picture.
        if (!TextUtils.isEmpty(serviceDatas.get(position).getPictures())) {
            holder.shopImg.setImageURI(serviceDatas.get(position).getPictures());
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624247");
            holder.shopImg.setImageURI(uri);
        }

        // The detail-page listener stores this bind-time position and reads serviceDatas at that
        // index when tapped.
        holder.layout.setOnClickListener(new onClick(position));
        holder.shopName.setText(serviceDatas.get(position).getGoods_name());
        // Only a non-empty price above zero is shown with a yen prefix, enlarged by goodsPirceStr
        // with a 1.1 factor. An empty, zero or negative price shows the free label instead.
        if (!TextUtils.isEmpty(serviceDatas.get(position).getSale_price()) && Double.parseDouble(serviceDatas.get(position).getSale_price())>0) {
        holder.shopPrice.setText(StringUtils.goodsPirceStr("¥" + serviceDatas.get(position).getSale_price(), 1.1f));
        }else {
        holder.shopPrice.setText("免费");
    }
}

    @Override
    public int getAdapterItemCount() {
        // Caps the count at six, for example 10 goods give 6 rows and a null list gives 0. This
        // keeps onBindViewHolder from being reached when serviceDatas is null.
        int size = serviceDatas != null ? serviceDatas.size() : 0;
        //如果大于6个只显示6个
        return size > 6 ? 6 : size;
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
            // The whole item view forwards clicks to the listener passed in here, separately from
            // the layout listener set during binding.
            itemView.setOnClickListener(this);
            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_servicelist_img);
            shopName = (TextView) itemView.findViewById(R.id.item_servicelist_name);
            shopPrice = (TextView) itemView.findViewById(R.id.item_servicelist_price);
            layout = (LinearLayout) itemView.findViewById(R.id.item_servicelist_layout);

            // Sizing runs only when the layout exists in the inflated view.
            if (layout != null) {
                int gridLayoutMargin = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) shopImg.getLayoutParams();
                imageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Three cards fit across the width CommonUtils.getWidth reports, less a margin on
                // each side. For example, 1080 px with a 30 px margin gives (1080 - 60) / 3 = 340
                // px.
                imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin * 2) / 3;

                // Height is 65% of the width and truncated, so 340 px gives 221 px.
                imageViewLayoutParams.height = (int) (imageViewLayoutParams.width * 0.65);
                shopImg.setLayoutParams(imageViewLayoutParams);
            }
        }

        @Override
        public void onClick(View view) {
            // Without a registered listener the tap is ignored.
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
            // A logged-in user whose type id is 5 gets a MotionEvent(1) posted instead, and no
            // analytics or navigation happens.
            if (ConstantXhm.getUserBean() != null && ConstantXhm.getUserBean().getType_id() == 5) {
                EventBus.getDefault().post(new MotionEvent(1));
                return;
            }
            MobclickAgent.onEvent(mContext, "home_gmwz");
            // The detail screen receives goods_id, shop_no and sku_code taken from the good at the
            // stored index.
            Intent intent = new Intent(mContext, MallGoodsDetailsActivity.class);
            intent.putExtra("goods_id", serviceDatas.get(index).getGoods_id());
            intent.putExtra("shop_no",serviceDatas.get(index).getShop_no());
            intent.putExtra("sku_code",serviceDatas.get(index).getSku_code());
            mContext.startActivity(intent);
        }
    }
}
