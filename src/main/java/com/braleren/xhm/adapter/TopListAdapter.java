/*
 * Renders a brand ranking list in which the first three rows get a podium look and later rows a
 * plain look, with the current user's own brand highlighted. Each row's layout holds every
 * section, and binding first hides them all through initView, then shows only the section the
 * row's view type selects. The view type comes from position alone: rows 0 to 2 are podium rows,
 * every later row is normal. The list reference is never null, as constructor and setData both
 * swap a null input for an empty list, and row taps are sent with the adapter position to the
 * listener the holder captured when it was built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopListAdapter extends BaseRecyclerAdapter<TopListAdapter.ViewHolder> {


    /**
     * Stored by reference, not copied, and read directly at bind time.
     */
    private List<TopListRes.DataBean.DataEntity> list;
    private Context mContext;
    private RcOnItemClickListener itemClickListener;

    public TopListAdapter(List<TopListRes.DataBean.DataEntity> data, Context context) {
        // A null list becomes an empty list so getAdapterItemCount and list.get never hit null.
        this.list = data == null ? new ArrayList<TopListRes.DataBean.DataEntity>() : data;
        this.mContext = context;
    }

    public void setData(List<TopListRes.DataBean.DataEntity> data) {
        this.list = data == null ? new ArrayList<TopListRes.DataBean.DataEntity>() : data;
        notifyDataSetChanged();
    }
    /**
     * Holders read the listener only when they are created, so set it before the list first lays
     * out.
     */
    public void setItemClickListener(RcOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Builds a holder around an already inflated view, using the listener current at this
        // moment.
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with the context passed to the constructor rather than the parent's context;
        // attachToRoot is false because RecyclerView attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_list,parent,false);
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The type is computed from position only, so the same position always gets the same look
        // whatever the data.
        int viewType = getItemViewType(position);
        TopListRes.DataBean.DataEntity dataEntity = list.get(position);
        // Resets every section before choosing one, because a recycled holder may still show the
        // podium, my-rank or normal section from its last position.
        initView(holder);
        if (viewType ==1){
            holder.topThreeLayout.setVisibility(View.VISIBLE);
            holder.topThreeTitle.setText(dataEntity.getBrand_cname());
            holder.topThreeRank.setText("NO."+dataEntity.getRank());
            // Each podium place gets its own medal image and rank color; for example position 2
            // shows the ji_jun image and also hides the podium divider, closing off the podium
            // block.
            if (position==0){
                holder.topThreeImg.setImageResource(R.mipmap.guan_jun);
                holder.topThreeRank.setTextColor(Color.parseColor("#ffc70d"));
            }else if (position == 1){
                holder.topThreeImg.setImageResource(R.mipmap.ya_jun);
                holder.topThreeRank.setTextColor(Color.parseColor("#a4b8c8"));
            }else if (position == 2){
                holder.topThreeImg.setImageResource(R.mipmap.ji_jun);
                holder.topThreeRank.setTextColor(Color.parseColor("#c99d5f"));
                holder.topThreeLine.setVisibility(View.GONE);
            }
        }else if (viewType ==2){
            holder.myRankLayout.setVisibility(View.VISIBLE);
            holder.normalLine.setVisibility(View.GONE);
            holder.topThreeLine.setVisibility(View.GONE);
            holder.myRank.setText("我的排名  NO."+dataEntity.getRank());
        }else {
            // Row 3 is the first normal row, and its extra space visibly separates it from the
            // podium; for example a row at position 4 keeps the space hidden.
            if (position == 3){
                holder.space.setVisibility(View.VISIBLE);
            }else {
                holder.space.setVisibility(View.GONE);
            }
            holder.topThreeLine.setVisibility(View.GONE);
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.normalTitle.setText(dataEntity.getBrand_cname());
            holder.normalRank.setText("NO."+dataEntity.getRank());
            // Rows whose entity reports isIs_my get the highlight color on both title and rank;
            // every other row resets both to the normal color, which is needed because holders are
            // recycled.
            if (dataEntity.isIs_my()){
                holder.normalRank.setTextColor(Color.parseColor("#fa5f44"));
                holder.normalTitle.setTextColor(Color.parseColor("#fa5f44"));
            }else {
                holder.normalRank.setTextColor(Color.parseColor("#1e1e1e"));
                holder.normalTitle.setTextColor(Color.parseColor("#1e1e1e"));
            }
        }
    }
    
    /**
     * Puts a holder back into a neutral state: all sections hidden and both divider lines visible,
     * so each branch of onBindViewHolder only has to switch on what it needs.
     */
    private void initView(ViewHolder holder){
        holder.topThreeLayout.setVisibility(View.GONE);
        holder.space.setVisibility(View.GONE);
        holder.myRankLayout.setVisibility(View.GONE);
        holder.normalLayout.setVisibility(View.GONE);
        holder.topThreeLine.setVisibility(View.VISIBLE);
        holder.normalLine.setVisibility(View.VISIBLE);
    }

    @Override
    public int getAdapterItemCount() {
        return list !=null?list.size():0;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Positions 0, 1 and 2 give type 1 (podium); any higher position gives type 3, for example
        // position 3 gives 3.
        if (position<=2){
            return 1;
        }else {
            return 3;
        }
    }

    /**
     * Caches every section and label of the row layout once, so binding only toggles visibility
     * and sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout topThreeLayout;
        TextView topThreeTitle;
        ImageView topThreeImg;
        TextView topThreeRank;
        View topThreeLine;
        RelativeLayout myRankLayout;
        TextView myRank;
        RelativeLayout normalLayout;
        TextView normalTitle;
        TextView normalRank;
        View normalLine;
        View space;
        LinearLayout layout;

        RcOnItemClickListener itemClickListener;

        public ViewHolder(View view, RcOnItemClickListener itemClickListener) {
            super(view);
            this.itemClickListener = itemClickListener;
            topThreeLayout = (RelativeLayout) view.findViewById(R.id.top_three_layout);
            myRankLayout =  (RelativeLayout) view.findViewById(R.id.my_rank_layout);
            normalLayout =  (RelativeLayout) view.findViewById(R.id.normal_layout);
            topThreeTitle = (TextView) view.findViewById(R.id.top_three_title);
            topThreeImg = (ImageView) view.findViewById(R.id.top_three_img);
            topThreeRank = (TextView) view.findViewById(R.id.rank);
            myRank = (TextView) view.findViewById(R.id.my_rank);
            normalTitle = (TextView) view.findViewById(R.id.normal_title);
            normalRank = (TextView) view.findViewById(R.id.normal_rank);
            topThreeLine = (View) view.findViewById(R.id.top_three_line);
            space = (View) view.findViewById(R.id.space);
            normalLine = (View) view.findViewById(R.id.normal_line);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            // Clicks are taken from the outer linear layout, so the whole row is the tap target.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener !=null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending removal
                // or rebind, and it is passed on unchanged.
                itemClickListener.onClick(v,getAdapterPosition());
            }
        }
    }
}
