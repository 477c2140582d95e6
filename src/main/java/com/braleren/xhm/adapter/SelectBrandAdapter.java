package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SelectBrandRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

/**
 * Plain RecyclerView adapter that lists SelectBrandRes.DataBean brand entries as one line of text
 * each. Taps on a row go to an RcOnItemClickListener together with the row's position.
 */
public class SelectBrandAdapter extends RecyclerView.Adapter<SelectBrandAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setBrandBeanList is called, and kept by reference; getItemCount treats null as
     * zero rows.
     */
    private List<SelectBrandRes.DataBean> brandBeanList;//类型List  用于条目绑定数据，从外界传入
    private RcOnItemClickListener itemClick;//声明RC条目点击接口

    public SelectBrandAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setBrandBeanList(List<SelectBrandRes.DataBean> brandBeanList) {
        this.brandBeanList = brandBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//加载条目布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_brand, parent, false);
        // The listener is handed over when the holder is created. Call setOnItemClickLIstener
        // before rows are built, because holders made earlier keep the listener they got, which
        // may be null.
        return new ViewHolder(v, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectBrandRes.DataBean bean = brandBeanList.get(position);

        String shortName = bean.getShort_name();
        // StringUtils.stringIsEmpty decides when the short name is missing; the shop name is used
        // then.
        if (StringUtils.stringIsEmpty(shortName)) {
            shortName = bean.getShop_name();
        }

        // For example, short name "A", brand "B", number "7" and category "C" give "A | B—7—C". A
        // null part appears as "null" through string concatenation.
        holder.title.setText(shortName + " | " + bean.getBrand_cname()
                + "—" + bean.getBrand_no() + "—" + bean.getInvestment_cate_t());
    }

    @Override
    public int getItemCount() { // 返回条目数
        return brandBeanList != null ? brandBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {//保存传进来的接口，监听点击事件
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private LinearLayout select_brand_ll;

        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            title = (TextView) itemView.findViewById(R.id.title);
            select_brand_ll = (LinearLayout) itemView.findViewById(R.id.select_brand_ll);
            // Only select_brand_ll reacts to taps, not the whole item view.
            select_brand_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition gives the holder's current position, which is
                // RecyclerView.NO_POSITION while the row is being removed.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
