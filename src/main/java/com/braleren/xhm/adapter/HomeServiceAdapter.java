/*
 * Shows up to six second-level services under the first-level category chosen by setType. type
 * decides three things: which row layout is inflated, how each image is sized, and what a click
 * sends. Images are not downloaded; they are resolved from mipmap resources named after each
 * service's uuid and id, falling back to ic_home_default. A click posts MotionEvent(1) on EventBus
 * for a user of type id 5. Otherwise it logs a Umeng event and opens ServiceListActivity with a
 * service type, the category and the second-level id.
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
import com.braleren.xhm.bean.HomeServiceListRes;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.views.xhm.impl.ServiceListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页服务adapter类
 */
public class HomeServiceAdapter extends BaseRecyclerAdapter<HomeServiceAdapter.ViewHolder> {
    /**
     * Used for resources, resource lookup by name, width, analytics and starting activities.
     */
    private Context mContext;
    /**
     * Copied into each ViewHolder at creation, so set it before rows are first created.
     */
    private RcOnItemClickListener itemClick;
   /**
    * Stored as passed; null until setData, which gives a count of 0.
    */
   List<HomeServiceListRes.FirstLevelService.SecondLevelService> serviceDatas;
    Gson gson;
    /**
     * Also read at inflate time, so setType must come before the first layout for rows to get the
     * matching layout.
     */
    int type;

    public HomeServiceAdapter(Context context) {
        this.mContext = context;
        gson = new Gson();
    }
    public void setType(int type){
        this.type=type;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<HomeServiceListRes.FirstLevelService.SecondLevelService> data) {
        this.serviceDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view;
        // 3 and 4 get their own layouts and every other value shares the generic one. No view type
        // is declared, so all rows use the layout chosen by the type at inflate time.
        if(type==3){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xz_home, parent, false);
        }else if(type == 4){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aq_home, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serveicelist_rc_item, parent, false);
        }

        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            // Sizing runs on every bind, not in the ViewHolder, because for type 3 the size
            // depends on the row position.
            changeImageSize(holder, position);
        holder.layout.setOnClickListener(new onClick(position));
            HomeServiceListRes.FirstLevelService.SecondLevelService service =serviceDatas.get(position);
            // The resource name is built as "second_<uuid>_<id>", e.g. uuid "ab" and id 7 give
            // "second_ab_7". A lookup result of 0 or less falls back to ic_home_default.
            int imgId = getImageResId("second_"+service.getUuid()+"_"+service.getId());
            Uri uri = Uri.parse("res://com.braleren.xhm/" + (imgId <= 0 ? R.mipmap.ic_home_default : imgId));
            holder.shopImg.setImageURI(uri);
        holder.shopName.setText(serviceDatas.get(position).getName());
    }
    /**
     * Example with width 1080 and margin 30. Type 3 rows 0 and 1 get (1080-30)/2 = 525 wide and
     * 71dp high, and later rows get 340 wide and 82dp high. Type 4 gets 525 wide with height left
     * from the layout, and other types get 340 wide.
     */
    private void changeImageSize(HomeServiceAdapter.ViewHolder holder, int i) {
        int gridLayoutMargin = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        // Requires the image's parent in every inflated layout to give FrameLayout.LayoutParams.
        FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) holder.shopImg.getLayoutParams();
        imageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if(type==3){
            //第一个和第二个图标尺寸
            if(i == 0 || i == 1){
                imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin) / 2;
                imageViewLayoutParams.height = DensityUtil.dip2px(mContext,71) ;
            }else {
                //从第三个开始图标尺寸
                imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin * 2) / 3;
                imageViewLayoutParams.height = DensityUtil.dip2px(mContext,82) ;
            }
        }else if(type == 4){
            imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin) / 2;
        }else {
            imageViewLayoutParams.width = (CommonUtils.getWidth(mContext) - gridLayoutMargin * 2) / 3;
        }
        holder.shopImg.setLayoutParams(imageViewLayoutParams);
    }
    /**
     * 根据图片名得到mipmap图片资源ID
     */
    private int getImageResId(String imgName){
        // getIdentifier returns 0 when no mipmap of that name exists in the application package.
        return  mContext.getResources().getIdentifier(imgName,"mipmap",  mContext.getApplicationContext().getPackageName());
    }
    @Override
    public int getAdapterItemCount() {
        // Caps at six, e.g. 9 items give 6 and null gives 0.
        int size = serviceDatas != null ? serviceDatas.size() : 0;
        //如果大于6个只显示6个
        return size > 6 ? 6 : size;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }

    /**
     * Unlike the other home adapters, there is no price view and no sizing here; changeImageSize
     * does the sizing at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView shopImg;
        private TextView shopName;
        private LinearLayout layout;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_servicelist_img);
            shopName = (TextView) itemView.findViewById(R.id.item_servicelist_name);
            layout = (LinearLayout) itemView.findViewById(R.id.item_servicelist_layout);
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
            // A user of type id 5 gets MotionEvent(1) posted and returns before analytics and
            // navigation.
            if (ConstantXhm.getUserBean() != null && ConstantXhm.getUserBean().getType_id() == 5) {
                EventBus.getDefault().post(new MotionEvent(1));
                return;
            }
            // Defaults to 1, which types 1 and 2 keep. Types 3, 4, 5 and 100 switch to 2, and 100
            // logs no event. Example: type 4 sends "2" with event home_aqfw.
            int serviceType=1;
            switch (type){
                case 1:
                    MobclickAgent.onEvent(mContext, "home_sjwx");
                    break;
                case 2:
                    MobclickAgent.onEvent(mContext, "home_gqwx");
                    break;
                case 3:
                    MobclickAgent.onEvent(mContext, "home_xzfw");
                    serviceType=2;
                    break;
                case 4:
                    MobclickAgent.onEvent(mContext, "home_aqfw");
                    serviceType=2;
                    break;
                case 5:
                    MobclickAgent.onEvent(mContext, "home_otherfw");
                    serviceType=2;
                    break;
                case 100:
                    serviceType=2;
                    break;
            }
            // type goes out as a String, level_one_id as the raw int category, and the title and
            // id come from the clicked entry.
            Intent intent = new Intent(mContext, ServiceListActivity.class);
            intent.putExtra("type", ""+serviceType);
            intent.putExtra("level_one_id", type);
            intent.putExtra("isAutoScroll", false);
            intent.putExtra("title", serviceDatas.get(index).getName());
            //服务二级分类 id
            intent.putExtra("id", String.valueOf(serviceDatas.get(index).getId()));
            mContext.startActivity(intent);
        }
    }
}
