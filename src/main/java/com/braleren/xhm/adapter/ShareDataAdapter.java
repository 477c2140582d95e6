/*
 * Shows one day's store figures as a list of title and value cells, all taken from a single
 * TodayBean. The user's type id, read when the adapter is built, picks a six-cell layout or an
 * eight-cell layout, and getItemCount and onBindViewHolder both ask isSupplyOrDaogou so the cell
 * count and the bound cells agree. setData swaps the bean and rebinds every cell. A click on any
 * cell is passed, with its adapter position, to the listener given to setOnItemClickLIstener, but
 * only holders created after that listener was set receive it.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;

public class ShareDataAdapter extends RecyclerView.Adapter<ShareDataAdapter.ViewHolder> {

    private Context mContext;


    public ShareDataAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Stays null until setData is called; getItemCount returns 0 while it is null, so
     * onBindViewHolder never reads a null bean.
     */
    TodayDataRes.TodayBean data;

    /**
     * Every position reads from this one bean, so the whole list is refreshed rather than single
     * items.
     */
    public void setData(TodayDataRes.TodayBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Copied into each ViewHolder when it is created, so holders built before
     * setOnItemClickLIstener keep a null listener and ignore clicks.
     */
    private RcOnItemClickListener itemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_data, parent, false);
        // 实例化viewholder
        return new ViewHolder(v,itemClick);
    }

    /**
     * Read once as the adapter is constructed; a later change to the user held by ConstantXhm does
     * not change the layout of an existing adapter.
     */
    private LoginRes.UserBean userBean = ConstantXhm.getUserBean();

    /**
     * Returns true only for type_id 6 or 4; a null user gives false and so the eight-cell layout.
     */
    private boolean isSupplyOrDaogou() {
        if (userBean != null){
            if ((userBean != null && userBean.getType_id() == 6) || (userBean != null && userBean.getType_id() == 4)) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // In both branches a value that stringIsNotEmpty rejects is shown as "--", and money
        // fields get a "¥" prefix, so a sale amount of "1200" shows as "¥1200" while a missing one
        // shows "--" without the sign.
        if (isSupplyOrDaogou()) {
            // Six cells for type 4 or 6: traffic, deal count, member deal count, sales, unit price
            // and bag rate.
            switch (position) {
                case 0:
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())) {
                        viewHolder.content.setText(data.getPassengerFlow());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("门店客流");
                    break;
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())) {
                        viewHolder.content.setText(data.getVolume());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("成交笔数");
                    break;
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())) {
                        viewHolder.content.setText(data.getMemberCount());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("会员成交笔数");
                    break;
                case 3:
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())) {
                        viewHolder.content.setText("¥" + data.getSaleAmount());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("销售额");
                    break;
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())) {
                        viewHolder.content.setText("¥" + data.getUnitPrice());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("客单价");
                    break;
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())) {
                        viewHolder.content.setText(data.getBagRate());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("提袋率");
                    break;

            }
        }else {
            // Same first three cells, then the sales amount is titled as tax-inclusive revenue,
            // and gross profit and gross margin are added, which moves unit price and bag rate to
            // positions 6 and 7.
            switch (position) {
                case 0:
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())) {
                        viewHolder.content.setText(data.getPassengerFlow());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("门店客流");
                    break;
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())) {
                        viewHolder.content.setText(data.getVolume());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("成交笔数");
                    break;
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())) {
                        viewHolder.content.setText(data.getMemberCount());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("会员成交笔数");
                    break;
                case 3:
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())) {
                        viewHolder.content.setText("¥" + data.getSaleAmount());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("含税营业收入");
                    break;
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfit())) {
                        viewHolder.content.setText("¥" + data.getGrossProfit());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("含税毛利");
                    break;
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfitMargin())) {
                        // Margin is shown as given, with no "¥" prefix, like the bag rate.
                        viewHolder.content.setText(data.getGrossProfitMargin());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("毛利率");
                    break;
                case 6:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())) {
                        viewHolder.content.setText("¥" + data.getUnitPrice());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("客单价");
                    break;
                case 7:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())) {
                        viewHolder.content.setText(data.getBagRate());
                    } else {
                        viewHolder.content.setText("--");
                    }
                    viewHolder.title.setText("提袋率");
                    break;
                case 8:
                    viewHolder.content.setText("");
                    viewHolder.title.setText("");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // These counts must match the cases each branch binds; a new cell needs a new case here
        // and a higher count, or it is never shown.
        if (isSupplyOrDaogou()) {
            return data == null ? 0 : 6;
        }else {
            return data == null ? 0 : 8;
        }
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }

    /**
     * Holds the two text views of one cell and makes the whole cell view clickable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private RcOnItemClickListener onitemclick;
        private TextView content;
        private TextView title;

        /**
         * The listener is fixed at creation; changing the adapter's listener later does not reach
         * this holder.
         */
        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            content = (TextView) itemView.findViewById(R.id.item_data_content);
            title = (TextView) itemView.findViewById(R.id.item_data_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the item has been
                // removed or the layout is pending, and that value is passed on unchanged, so the
                // listener must check it before indexing.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
}
