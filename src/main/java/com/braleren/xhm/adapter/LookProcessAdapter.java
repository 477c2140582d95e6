/*
 * Renders an order's progress history as a vertical timeline list. Each row shows the step's text,
 * its formatted creation time, an optional remark, three optional ratings and an optional
 * four-column grid of images parsed from a JSON array. The constructor measures a drawable's
 * height once, and each new row holder uses it to size its three rating bars. Data arrives through
 * setProgressBeanList, which redraws the whole list. The click listener is captured when a holder
 * is created, so it should be set before rows are first laid out.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class LookProcessAdapter extends RecyclerView.Adapter<LookProcessAdapter.ViewHolder> {

    // 上下文
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Pixel height of the decoded rating drawable; stays 0 if decoding throws, and then the rating
     * bars keep their layout sizes.
     */
    private int scroeHeight;
    private List<GoodsOrderProgressRes.OrderProgressBean> progressBeanList;

    public LookProcessAdapter(Context context){
        this.mContext = context;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.goods_flower_sel);
            scroeHeight = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear only after another
     * notify call.
     */
    public void setProgressBeanList(List<GoodsOrderProgressRes.OrderProgressBean> progressBeanList) {
        this.progressBeanList = progressBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_goods_process, parent, false);
        // The listener is read here, at creation time, so holders created before
        // setOnItemClickLIstener keep a null listener and ignore clicks.
        ViewHolder viewHolder = new ViewHolder(view, itemClick);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the first row, the top of the timeline, gets the red marker; all others get the
        // gray one.
        if (position == 0){
            holder.imageView.setImageResource(R.mipmap.service_popup_red);
        } else {
            holder.imageView.setImageResource(R.mipmap.service_popup_gray);
        }

        // The last row hides its connecting line because there is no step below it to connect to.
        if (position == progressBeanList.size() - 1){
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        if (progressBeanList.size() == 1){
            holder.line.setVisibility(View.GONE);
        }

        holder.content.setText(progressBeanList.get(position).getContent());
        // The numeric create_time is turned into a string and formatted with a null pattern
        // argument.
        holder.time.setText(DateTimeUtils.timeStamp2Date(String.valueOf(progressBeanList.get(position).getCreate_time()), null));
        if (StringUtils.stringIsNotEmpty(progressBeanList.get(position).getRemark())) {
            holder.remark.setText(progressBeanList.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }

        // Evaluate holds comma-separated scores; for example "5,4,3" sets the three bars to 5, 4
        // and 3 and shows the rating block.
        if (StringUtils.stringIsNotEmpty(progressBeanList.get(position).getEvaluate()) && progressBeanList.get(position).getEvaluate().contains(",")) {
            String[] scroe = progressBeanList.get(position).getEvaluate().split(",");
            holder.comment1Rb.setRating(Float.valueOf(scroe[0]));
            holder.comment2Rb.setRating(Float.valueOf(scroe[1]));
            holder.comment3Rb.setRating(Float.valueOf(scroe[2]));
            holder.ratingBarll.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBarll.setVisibility(View.GONE);
        }

        String image = progressBeanList.get(position).getImg();
        // Img is a JSON array of strings; for example ["a","b"] becomes a two-item list for the
        // nested grid.
        if (image == null || "".equals(image)) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            List<String> images = JSONArray.parseArray(image, String.class);
            initImgs(holder.recyclerView, images);
        }
    }

    /**
     * Runs on every bind, so each rebind installs a fresh grid layout manager and a fresh image
     * adapter on the reused nested list.
     */
    private void initImgs(RecyclerView recyclerView, List<String> images) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        // Item decorations accumulate on a RecyclerView, so the tag marks a view that already has
        // one; without it, spacing would be added again on each rebind.
        if (recyclerView.getTag(R.id.rc_image) == null) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true, 0));
            recyclerView.setTag(R.id.rc_image, Boolean.TRUE);
        }
        feedbackImageAdapter = new GoodsReturnAdapter(mContext, images);
        recyclerView.setAdapter(feedbackImageAdapter);
    }

    /**
     * Holds only the image adapter created by the most recent bind.
     */
    private GoodsReturnAdapter feedbackImageAdapter;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setProgressBeanList is
        // called.
        return progressBeanList != null ? progressBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        itemClick = listener;
    }


    //  简写ViewHolder样式：实现OnClickListener并且在构造函数中设置点击事件
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView content;
        private TextView remark;
        private TextView time;
        private TextView line;
        private ImageView imageView;
        RatingBar comment1Rb,comment2Rb,comment3Rb;
        RecyclerView recyclerView;
        RelativeLayout ratingBarll;



        private RcOnItemClickListener onitemclick;

        public ViewHolder(View v, RcOnItemClickListener itemClick){
            super(v);
            onitemclick = itemClick;
            v.setOnClickListener(this);

            content = (TextView) v.findViewById(R.id.item_process_content);
            remark = (TextView) v.findViewById(R.id.item_process_remark);
            time = (TextView) v.findViewById(R.id.item_process_time);
            line = (TextView) v.findViewById(R.id.item_process_line);
            imageView = (ImageView) v.findViewById(R.id.item_process_img);
            comment1Rb = (RatingBar) v.findViewById(R.id.comment_1_rb);
            comment2Rb = (RatingBar) v.findViewById(R.id.comment_2_rb);
            comment3Rb = (RatingBar) v.findViewById(R.id.comment_3_rb);
            recyclerView = (RecyclerView) v.findViewById(R.id.rc_image);
            ratingBarll = (RelativeLayout) v.findViewById(R.id.ratingBarll);

            // When the height is known, all three bars share one params object with wrap-content
            // width and that height; the cast requires the bars' parent to be a LinearLayout.
            if (scroeHeight != 0) {
                LinearLayout.LayoutParams ly1 = (LinearLayout.LayoutParams) comment1Rb.getLayoutParams();
                ly1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ly1.height = scroeHeight;
                comment1Rb.setLayoutParams(ly1);
                comment2Rb.setLayoutParams(ly1);
                comment3Rb.setLayoutParams(ly1);
            }
        }

        //  实现OnClickListener接口重写的方法
        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the adapter has pending
            // updates, and that value is passed on unchanged.
            if (onitemclick != null){
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }

}
