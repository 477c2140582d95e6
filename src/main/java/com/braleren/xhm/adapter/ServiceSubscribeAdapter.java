/*
 * Shows subscription plans as selectable cards with a price, a struck-through original price,
 * savings text and a time title. One index, selectedPosition, marks the highlighted card:
 * setDefault starts it at the first plan flagged as default, and a tap moves it and redraws all
 * cards. Binding reads that index to pick the selected or normal background and the tick icon. The
 * separate jian badge follows each plan's own default flag. Taps are then passed to the
 * RcOnItemClickListener with the card's position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceSubscribeAdapter extends BaseRecyclerAdapter<ServiceSubscribeAdapter.ViewHolder> {

    private Context mContext;
    private List<SubscribeServiceRes.DataEntity.ListEntity> list;
    private RcOnItemClickListener itemClick;
    /**
     * -1 means no card is highlighted.
     */
    private int selectedPosition = -1;
    private int itemWidth;
    private int margin;
    private int space;

    public ServiceSubscribeAdapter(Context context, List<SubscribeServiceRes.DataEntity.ListEntity> datas) {
        this.mContext = context;
        // A null list is replaced by an empty one here. setData does not do this, but the count
        // method returns zero for null.
        this.list = (datas == null) ? (new ArrayList<SubscribeServiceRes.DataEntity.ListEntity>()) : datas;
        setDefault();

        margin = context.getResources().getDimensionPixelSize(R.dimen.data_service_subscribe_mr);
        space = DensityUtil.dip2px(context, 8);
        itemWidth = (CommonUtils.getWidth(context) - margin * 2 - space * 2) / 3;//计算宽度

    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public void setData(List<SubscribeServiceRes.DataEntity.ListEntity> datas) {
        this.list = datas;
        // setDefault runs before the redraw, so the first paint already shows the default plan.
        setDefault();
        notifyDataSetChanged();
    }

    private void setDefault() {
        // With no list or no default plan, selectedPosition keeps its previous value: -1 at first,
        // or the index chosen earlier. Example: if card 3 was tapped and the new data has no
        // default, card 3 stays highlighted.
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            // Only the first default plan is taken. Later default plans still get the badge but
            // not the highlight.
            if (list.get(i).isIs_default()) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the plan's id as the row id instead of the position.
        return list.get(position).getId();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ViewHolder mHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.service_subscribe_item_layout, parent, false), itemClick);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, final int position, boolean isItem) {
        final SubscribeServiceRes.DataEntity.ListEntity model = list.get(position);
        mHolder.price.setText("¥" + model.getPrice());
        mHolder.oldPrice.setText("¥" + model.getOprice());
        mHolder.save_money.setText(model.getSheng());
        mHolder.limit_time.setText(model.getTimesTitle());

        // The badge follows the plan's own default flag, not the current selection, so it stays on
        // the default plan after another card is picked.
        if(model.isIs_default()){
            mHolder.jian.setVisibility(View.VISIBLE);
        }else{
            mHolder.jian.setVisibility(View.GONE);
        }

        // Both branches set the background and the icon, so a recycled holder never keeps the look
        // of its previous card.
        if (position == selectedPosition) {
            showSelectedView(mHolder);
        } else {
            showUnSelectedView(mHolder);
        }
    }

    private void showUnSelectedView(ViewHolder mHolder) {
        mHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.service_subscribe_item_normal));
        mHolder.selected_icon.setVisibility(View.INVISIBLE);
    }

    private void showSelectedView(ViewHolder mHolder) {
        mHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.service_subscribe_item_selected));
        mHolder.selected_icon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getAdapterItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView oldPrice, price, save_money, limit_time;
        private FrameLayout layout;
        private ImageView selected_icon,jian;
        private RcOnItemClickListener itemClick;

        public ViewHolder(View itemView, RcOnItemClickListener itemClick) {
            super(itemView);
            this.itemClick = itemClick;
            layout = (FrameLayout) itemView.findViewById(R.id.layout);
            oldPrice = (TextView) itemView.findViewById(R.id.old_price);
            price = (TextView) itemView.findViewById(R.id.price);
            save_money = (TextView) itemView.findViewById(R.id.save_money);
            limit_time = (TextView) itemView.findViewById(R.id.limit_time);
            selected_icon = (ImageView) itemView.findViewById(R.id.selected_icon);
            jian = (ImageView) itemView.findViewById(R.id.jian);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            // During a pending layout this can be NO_POSITION (-1), which leaves no card
            // highlighted.
            int position = getAdapterPosition();
            // Written before the refresh so every card rebinds against the new index. The full
            // refresh is what clears the previously highlighted card.
            selectedPosition = position;
            notifyDataSetChanged();

            if (itemClick != null) {
                itemClick.onClick(v, position);
            }
        }

    }
}
