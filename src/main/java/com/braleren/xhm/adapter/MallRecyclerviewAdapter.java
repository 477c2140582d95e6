/*
 * Feeds a RecyclerView with twelve recommended-supply cells, each showing the same image and a
 * label numbered by its position. onCreateViewHolder inflates the item layout and builds a
 * ViewHolder. The ViewHolder makes the cell a quarter of the screen wide and passes clicks, with
 * the position, to the listener it was given when created.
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

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

/** 推荐物资列表 */
public class MallRecyclerviewAdapter extends BaseRecyclerAdapter<MallRecyclerviewAdapter.ViewHolder> {

    /**
     * Each holder copies this when it is created, so setOnItemClickLIstener must run before
     * holders are built; holders made earlier keep the old, possibly null, listener.
     */
    private RcOnItemClickListener itemClick;
    private Context mContext;

    public MallRecyclerviewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_hot, parent, false);
        return new ViewHolder(v,itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
        holder.shopImg.setImageURI(uri);
        // Position 3, for example, shows "推荐物资3".
        holder.shopName.setText("推荐物资"+position);
    }

    public void  setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener){
        this.itemClick=itemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout layout;
        private SimpleDraweeView shopImg;
        private TextView shopName;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView,RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick=onitemclick;
            itemView.setOnClickListener(this);
            layout = (LinearLayout) itemView.findViewById(R.id.item_mallhot_layout);
            shopImg = (SimpleDraweeView) itemView.findViewById(R.id.item_mallhot_img);
            shopName = (TextView) itemView.findViewById(R.id.item_mallhot_name);

            // Without the root layout, both the width and the image centering are skipped.
            if(layout == null) return;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            if (layoutParams != null) {
                // With a reported width of 1080, each cell becomes 270 wide, so four fit across.
                layoutParams.width = CommonUtils.getWidth(mContext) / 4;
                layout.setLayoutParams(layoutParams);
            }
            LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) shopImg.getLayoutParams();
            if (imgLayoutParams != null) {
                imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                shopImg.setLayoutParams(imgLayoutParams);
            }
        }

        @Override
        public void onClick(View v) {
            // This is null when no listener had been set when the holder was created, so the click
            // is ignored.
            if (this.onitemclick!=null){
                onitemclick.onClick(v,getPosition());
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The count is fixed at 12, so positions run from 0 to 11.
        return 12;
    }
}
