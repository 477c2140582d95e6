/*
 * Shows goods categories in a RecyclerView as tiles, each an icon and a name, a quarter of the
 * screen wide. setData swaps the list and redraws. onCreateViewHolder hands each new holder the
 * click listener set at that moment, so setOnItemClickLIstener should be called before holders are
 * built, or earlier holders keep the old one. A tile click reports the clicked view and its
 * adapter position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MallCategoryAdapter extends RecyclerView.Adapter<MallCategoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount works before setData. setData may later store null, which
     * getItemCount counts as zero items.
     */
    private List<GoodsCategoryRes.GoodsCategoryBean> categoryBeans = new ArrayList<>();
    private RcOnItemClickListener itemClick;

    public MallCategoryAdapter(Context context){
        mContext = context;
    }

    public void setData(List<GoodsCategoryRes.GoodsCategoryBean> data){
        // Keeps the caller's list itself. Later changes to it only show after another notify call.
        categoryBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_category, parent,false);
        ViewHolder holder = new ViewHolder(view, itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The id, not the position, picks the icon. For example, id 3 shows ic_shop_engineering
        // with that bean's name. Ids other than 1 to 4 set neither icon nor title.
        int typeId = categoryBeans.get(position).getId();
        switch (typeId){
            case 1:
                holder.imageView.setImageResource(R.mipmap.ic_shop_office);
                // Titles are read from the bean at this position, matching the icon.
                holder.title.setText(categoryBeans.get(position).getName());
                break;
            case 2:
                holder.imageView.setImageResource(R.mipmap.ic_shop_management);
                holder.title.setText(categoryBeans.get(position).getName());
                break;
            case 3:
                holder.imageView.setImageResource(R.mipmap.ic_shop_engineering);
                holder.title.setText(categoryBeans.get(position).getName());
                break;
            case 4:
                holder.imageView.setImageResource(R.mipmap.ic_shop_paper);
                holder.title.setText(categoryBeans.get(position).getName());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return categoryBeans!=null ? categoryBeans.size():0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView title;

        private LinearLayout linearLayout;
        private RcOnItemClickListener onitemclick;


        public ViewHolder(View itemView, RcOnItemClickListener itemClick) {
            super(itemView);
            onitemclick = itemClick;

            linearLayout = itemView.findViewById(R.id.mall_category_ll);
            title = itemView.findViewById(R.id.mall_category_tv);
            imageView = itemView.findViewById(R.id.mall_category_iv);

            // The cast relies on mall_category_ll being the root view inflated against the
            // RecyclerView parent. The width uses the outer adapter's context, so a 1080-pixel
            // screen gives 270 per tile, and integer division drops any remainder.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            params.width = CommonUtils.getWidth(mContext)/4;
            linearLayout.setLayoutParams(params);

            linearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onitemclick) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, and it is passed on as is.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
