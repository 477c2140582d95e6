/*
 * Shows goods reviews as list rows. setData swaps in a new list and redraws, onBindViewHolder
 * fills each row, and ViewHolder looks up the row's views once and passes taps to the listener it
 * captured when it was created. An entry whose id is -1 turns its row into an empty notice. The
 * constructor decodes one drawable to learn its height, and each holder built afterwards uses that
 * height for its three rating bars.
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
import com.braleren.xhm.bean.GoodsCommentRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {

    /**
     * Starts as an empty list so counting works before setData is called. setData may still store
     * null here, and getItemCount then reports zero rows.
     */
    List<GoodsCommentRes.CommentBean.CommentItem> commentItems= new ArrayList<>();
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Height in pixels of goods_flower_sel, used as the rating bar height. It stays 0 if decoding
     * fails, and 0 leaves the bars at their layout height.
     */
    private int scroeHeight;

    public GoodsCommentAdapter(Context mContext) {
        this.mContext = mContext;
        try {
            // The bitmap is decoded only to read its height. A null result throws at getHeight and
            // is caught like any other exception, leaving the height at 0.
            Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources(),R.drawable.goods_flower_sel);
            scroeHeight=bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<GoodsCommentRes.CommentBean.CommentItem> newList) {
        this.commentItems = newList;
        notifyDataSetChanged();
    }

    /**
     * Each holder copies the listener when it is created, so call this before rows are built.
     * Holders built earlier keep the listener they already have.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener onItemClick) {
        this.itemClick = onItemClick;
    }

    @Override
    public GoodsCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodscomment, parent, false);
        return new GoodsCommentAdapter.ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(GoodsCommentAdapter.ViewHolder holder, int position) {
        // An id of -1 marks a placeholder entry. The method returns before the other views are
        // filled. Both branches set visibility because a holder can be reused for either kind of
        // row.
        if (commentItems.get(position).getId() == -1) {
            holder.evalLayout.setVisibility(View.GONE);
            holder.empty.setVisibility(View.VISIBLE);
            return;
        } else {
            holder.evalLayout.setVisibility(View.VISIBLE);
            holder.empty.setVisibility(View.GONE);
        }
        // evaluate holds three comma-separated scores in the order product, ship, service, so
        // "4,5,3" gives 4, 5 and 3. Fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a part that is not a number throws NumberFormatException.
        if (StringUtils.stringIsNotEmpty(commentItems.get(position).getEvaluate())) {
            String[] grade = commentItems.get(position).getEvaluate().split(",");
            holder.product.setRating(Float.valueOf(grade[0]));
            holder.ship.setRating(Float.valueOf(grade[1]));
            holder.service.setRating(Float.valueOf(grade[2]));
        } else {
            // Without a score string all three bars are reset, so a reused row does not keep the
            // previous entry's stars.
            holder.product.setRating(0);
            holder.ship.setRating(0);
            holder.service.setRating(0);
        }

        holder.name.setText(commentItems.get(position).getUsername());
        String mTime = DateTimeUtils.timeStamp2Date(commentItems.get(position).getCreate_time() + "", null);
        holder.time.setText(mTime);

        if (StringUtils.stringIsNotEmpty(commentItems.get(position).getRemark())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(commentItems.get(position).getRemark());
        } else {
            // GONE collapses the view, so no blank space is left where the remark would be.
            holder.content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentItems != null ? commentItems.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onItemClick;
        private TextView name;
        private TextView time;
        private RatingBar product;
        private RatingBar ship;
        private RatingBar service;
        private TextView content;
        private TextView empty;
        private RelativeLayout evalLayout;

        public ViewHolder(View v, RcOnItemClickListener onItemClick) {
            super(v);
            this.onItemClick = onItemClick;
            v.setOnClickListener(this);
            empty = (TextView) v.findViewById(R.id.item_eval_empty);
            evalLayout = (RelativeLayout) v.findViewById(R.id.evalLayout);
            name = (TextView) v.findViewById(R.id.item_goodscomment_name);
            time = (TextView) v.findViewById(R.id.item_goodscomment_time);
            product = (RatingBar) v.findViewById(R.id.item_goodscomment_product_rb);
            ship = (RatingBar) v.findViewById(R.id.item_goodscomment_ship_rb);
            service = (RatingBar) v.findViewById(R.id.item_goodscomment_service_rb);
            content = (TextView) v.findViewById(R.id.item_goodscomment_content);

            // The cast requires the product bar's parent to be a LinearLayout. The same params
            // object is set on all three bars, so each gets wrap-content width and the measured
            // height.
            if (scroeHeight != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) product.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = scroeHeight;
                product.setLayoutParams(params);
                ship.setLayoutParams(params);
                service.setLayoutParams(params);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an adapter update
            // is pending, and that value is passed on unchanged.
            if (onItemClick != null) {
                onItemClick.onClick(v, getAdapterPosition());
            }
        }
    }
}
