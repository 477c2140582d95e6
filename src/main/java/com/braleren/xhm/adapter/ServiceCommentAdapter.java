/*
 * Displays service comments in a RecyclerView, one row per comment, with the user name, formatted
 * creation time, optional remark text and three star ratings parsed from a comma-separated score
 * string. setData replaces the list and redraws all rows. Each row's click is passed to the stored
 * listener along with the row's current adapter position. A row whose id is -1 shows only an
 * empty-state label. The constructor measures a star drawable once, and every holder sizes its
 * three rating bars to that height.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceCommentRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentAdapter extends RecyclerView.Adapter<ServiceCommentAdapter.ViewHolder> {

    private Context mContext;
    private RcOnItemClickListener itemClick;//声明RC条目点击接口
    List<ServiceCommentRes.DataBean.ServiceCommentBean> commentItems = new ArrayList<>();
    /**
     * Pixel height of the decoded star drawable. It stays 0 if decoding fails, and holders then
     * keep the rating-bar size from the layout.
     */
    private int scroeHeight; //星星图片高度


    public ServiceCommentAdapter(Context context) {
        this.mContext = context;
        try {
            // If the resource cannot be decoded, the resulting exception is caught here, so
            // construction never fails on it.
            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.goods_flower_sel);
            scroeHeight = bm.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<ServiceCommentRes.DataBean.ServiceCommentBean> commentItems) {
        // The list is kept by reference, not copied. A null list is allowed because getItemCount
        // treats it as zero rows.
        this.commentItems = commentItems;
        notifyDataSetChanged();
    }


    /**
     * Each holder copies the listener when it is created, so holders built before this call keep
     * the old listener.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {//保存传进来的接口，监听点击事件
        this.itemClick = itemClick;
    }


    @Override
    public ServiceCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//加载条目布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodscomment, parent, false);

        return new ViewHolder(v, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An id of -1 marks a placeholder row. Holders are recycled, so both branches set both
        // visibilities to undo a previous binding.
        if (commentItems.get(position).getId() == -1) {
            holder.evalLayout.setVisibility(View.GONE);
            holder.empty.setVisibility(View.VISIBLE);
        } else {
            holder.evalLayout.setVisibility(View.VISIBLE);
            holder.empty.setVisibility(View.GONE);

            // evaluate holds up to three comma-separated scores for the product, ship and service
            // bars, in that order. Example: "5,4,3". Parts past the third are ignored, and a bar
            // with no part is reset to 0.
            if (StringUtils.stringIsNotEmpty(commentItems.get(position).getEvaluate())){
                String[] evaluates = commentItems.get(position).getEvaluate().split(",");
                // All bars are cleared before parsing because a recycled holder still shows the
                // previous row's stars. For example, "4" after "5,5,5" must not leave ship and
                // service at 5.
                holder.product.setRating(0);
                holder.ship.setRating(0);
                holder.service.setRating(0);
                if (evaluates.length>0){
                    holder.product.setRating(Float.valueOf(evaluates[0]));
                }
                if (evaluates.length>1){
                    holder.ship.setRating(Float.valueOf(evaluates[1]));
                }
                if (evaluates.length>2){
                    holder.service.setRating(Float.valueOf(evaluates[2]));
                }
            }else {
                holder.product.setRating(0);
                holder.ship.setRating(0);
                holder.service.setRating(0);
            }

            holder.name.setText(commentItems.get(position).getUsername());
            holder.time.setText(DateTimeUtils.timeStamp2Date(String.valueOf(commentItems.get(position).getCreate_time()), null));

            // An empty or missing remark hides the content view so the row collapses. The visible
            // branch re-shows it for recycled holders.
            if (StringUtils.stringIsNotEmpty(commentItems.get(position).getRemark())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(commentItems.get(position).getRemark());
            } else {
                holder.content.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() { // 返回条目数
        return commentItems != null ? commentItems.size() : 0;
    }

    /**
     * The holder is a non-static inner class so its constructor can read the adapter's
     * scroeHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private TextView time;
        private TextView content;

        private TextView title1;
        private TextView title2;
        private TextView title3;

        private RatingBar product;
        private RatingBar ship;
        private RatingBar service;
        private RelativeLayout evalLayout;
        private TextView empty;

        private RcOnItemClickListener onItemClick;

        public ViewHolder(View itemView, RcOnItemClickListener onItemClick) {
            super(itemView);

            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.item_goodscomment_name);
            evalLayout = (RelativeLayout) itemView.findViewById(R.id.evalLayout);
            empty = (TextView) itemView.findViewById(R.id.empty);
            time = (TextView) itemView.findViewById(R.id.item_goodscomment_time);
            content = (TextView) itemView.findViewById(R.id.item_goodscomment_content);
            title1 = (TextView) itemView.findViewById(R.id.item_goodscomment_product);
            title2 = (TextView) itemView.findViewById(R.id.item_goodscomment_ship);
            title3 = (TextView) itemView.findViewById(R.id.item_goodscomment_service);
            // Every row shows the same three categories, so the labels are set once per holder.
            // Despite their names, the product, ship and service bars rate staff attitude,
            // efficiency and quality.
            title1.setText("服务人员态度: ");
            title2.setText("服务效率:");
            title3.setText("服务品质:");
            title2.setHint("五个字占位符: ");
            title3.setHint("五个字占位符: ");
            product = (RatingBar) itemView.findViewById(R.id.item_goodscomment_product_rb);
            ship = (RatingBar) itemView.findViewById(R.id.item_goodscomment_ship_rb);
            service = (RatingBar) itemView.findViewById(R.id.item_goodscomment_service_rb);

            // One LayoutParams object is shared by all three bars. The cast assumes their parent
            // in item_goodscomment is a LinearLayout.
            if (scroeHeight != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) product.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = scroeHeight;

                product.setLayoutParams(layoutParams);
                ship.setLayoutParams(layoutParams);
                service.setLayoutParams(layoutParams);
            }
        }


        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // getAdapterPosition reflects the latest adapter data, not the position at bind
                // time. It can be RecyclerView.NO_POSITION while the data changes before the next
                // layout pass.
                onItemClick.onClick(v, getAdapterPosition());
            }
        }
    }
}
