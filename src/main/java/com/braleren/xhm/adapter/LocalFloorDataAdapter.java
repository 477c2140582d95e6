/*
 * Shows one store data snapshot as a fixed set of labelled metric tiles, one tile per adapter
 * position. The logged-in user's type decides the layout: types 6 and 4 get six tiles (store
 * traffic, deals, member deals, sales, unit price, bag rate), and any other user or no user gets
 * nine, which adds gross profit, gross margin and self-checkout sales. onBindViewHolder maps each
 * position to a getter on the DataEntity, formats the value through StringUtils.amountStr, shows
 * "--" when it is empty and sets the tile title. A tap on a tile goes to the RcOnItemClickListener
 * together with the tapped position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.OnDataItemClickListener;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.PassengerFlowActivity;

public class LocalFloorDataAdapter extends RecyclerView.Adapter<LocalFloorDataAdapter.ViewHolder> {

    // 上下文
    private Context mContext;
    // 数据
    LocalFloorRes.DataBean.DataEntity data;
    /**
     * Handed to each ViewHolder when the holder is created; the holder keeps its own reference.
     */
    private RcOnItemClickListener itemClick;
    private OnDataItemClickListener dataItemClickListener;
    /**
     * Decides the tile count and the position-to-metric mapping through isSupplyOrDaogou; null is
     * treated as a regular user with nine tiles.
     */
    private LoginRes.UserBean userBean;
    /**
     * A null entity is replaced by an empty DataEntity, so binding never dereferences a null data
     * field.
     */
    public LocalFloorDataAdapter(Context context, LocalFloorRes.DataBean.DataEntity data){
        this.mContext = context;
        this.data = data == null ? new LocalFloorRes.DataBean.DataEntity() : data;
    }

    /**
     * Does not refresh the list; the new user type takes effect on the next setData or notify
     * call, because getItemCount and onBindViewHolder read it only when they run.
     */
    public void setUserBean(LoginRes.UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Replaces the whole snapshot and rebinds every tile; null becomes an empty entity, as in the
     * constructor.
     */
    public void setData(LocalFloorRes.DataBean.DataEntity data) {
        this.data = data == null ? new LocalFloorRes.DataBean.DataEntity() : data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(view,itemClick);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The triangle marker is hidden on every bind, so no tile shows it.
        holder.triangle.setVisibility(View.GONE);

        // Regular users use positions 0 to 8, matching the count of 9 that getItemCount returns
        // for them.
        if (!isSupplyOrDaogou()) {
            switch (position) {
                // 门店客流
                case 0:
                    // A value is shown only when StringUtils.stringIsNotEmpty accepts it;
                    // otherwise the tile reads "--".
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())) {
                        holder.content.setText(StringUtils.amountStr(data.getPassengerFlow()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("门店客流");
                    break;
                // 成交笔数
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())) {
                        holder.content.setText(StringUtils.amountStr(data.getVolume()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("成交笔数");
                    break;
                // 会员成交
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())) {
                        holder.content.setText(StringUtils.amountStr(data.getMemberCount()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("会员成交笔数");
                    break;
                // 含税营业收入
                case 3:
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())) {
                        // For money values the ¥ sign is prepended before amountStr formats the
                        // string, so amountStr receives "¥1200" rather than "1200".
                        holder.content.setText(StringUtils.amountStr("¥" + data.getSaleAmount()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("含税营业收入");
                    break;
                // 含税毛利
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfit())) {
                        holder.content.setText(StringUtils.amountStr("¥" + data.getGrossProfit()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("含税毛利");
                    break;
                // 毛利率
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfitMargin())) {
                        // The margin is formatted like the counts, with no currency sign added
                        // here.
                        holder.content.setText(StringUtils.amountStr(data.getGrossProfitMargin()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("毛利率");
                    break;
                // 客单价
                case 6:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())) {
                        holder.content.setText(StringUtils.amountStr("¥" + data.getUnitPrice()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("客单价");
                    break;
                // 提袋率
                case 7:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())) {
                        holder.content.setText(StringUtils.amountStr(data.getBagRate()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("提袋率");
                    break;
                // 自收银销售
                case 8:
                    if (StringUtils.stringIsNotEmpty(data.getSalNumber())) {
                        holder.content.setText(StringUtils.amountStr(data.getSalNumber()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("自收银销售");
                    break;
                default:
                    break;
            }
        } else {
            // 这里是供应商的数据填充
            switch (position) {
                // 门店客流
                case 0:
                    // On the supplier path there are six positions, matching getItemCount's 6.
                    // Gross profit, margin and self-checkout tiles are left out, so the indexes
                    // shift: position 4 here is unit price, whereas for a regular user it is gross
                    // profit.
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())) {
                        holder.content.setText(StringUtils.amountStr(data.getPassengerFlow()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("门店客流");
                    break;
                // 成交笔数
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())) {
                        holder.content.setText(StringUtils.amountStr(data.getVolume()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("成交笔数");
                    break;
                // 会员成交
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())) {
                        holder.content.setText(StringUtils.amountStr(data.getMemberCount()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("会员成交笔数");
                    break;
                // 销售额
                case 3:
                    // Uses the same sale amount getter as the regular path, shown under a
                    // different title.
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())) {
                        holder.content.setText(StringUtils.amountStr("¥" + data.getSaleAmount()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("销售额");
                    break;
                // 客单价
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())) {
                        holder.content.setText(StringUtils.amountStr("¥" + data.getUnitPrice()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("客单价");
                    break;
                // 提袋率
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())) {
                        holder.content.setText(StringUtils.amountStr(data.getBagRate()));
                    } else {
                        holder.content.setText("--");
                    }

                    holder.title.setText("提袋率");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only when a user is set and its type_id is 6 or 4; for example, type 4 gives six tiles,
     * while type 5 or a null user gives nine.
     */
    private boolean isSupplyOrDaogou() {
        if ((userBean != null && userBean.getType_id() == 6) ||
                (userBean != null && userBean.getType_id() == 4)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        if (isSupplyOrDaogou()) {
            return data != null ? 6 : 0;
        } else {
            return data != null ? 9 : 0;
        }
    }

    public void setOnDataItemClickListener(OnDataItemClickListener listener) {
        dataItemClickListener = listener;
    }
    /**
     * Affects only holders created after this call, because each ViewHolder copies the listener in
     * its constructor.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener listener) {
        itemClick = listener;
    }


    //  简写ViewHolder样式：实现OnClickListener并且在构造函数中设置点击事件
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView content;
        private TextView title;
        private ImageView triangle;
        private FrameLayout ll;

        private RcOnItemClickListener onitemclick;

        /**
         * Keeps its own copy of the listener reference and makes the whole tile frame clickable.
         */
        public ViewHolder(View v, RcOnItemClickListener itemClick){
            super(v);
            onitemclick = itemClick;

            content = (TextView) v.findViewById(R.id.item_data_content);
            title = (TextView) v.findViewById(R.id.item_data_title);
            triangle = (ImageView) v.findViewById(R.id.triangle);
            ll = (FrameLayout) v.findViewById(R.id.item_today_ll);
            ll.setOnClickListener(this);
        }

        //  实现OnClickListener接口重写的方法
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed or its position is pending an update; the value is passed on unchanged.
            if (onitemclick != null){
                onitemclick.onClick(v,getAdapterPosition());
            }
        }
    }

    public void setClickData() {

    }

    /**
     * Opens PassengerFlowActivity from the adapter's context once it is attached to a view.
     */
    private class passengerFlowListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, PassengerFlowActivity.class);
            mContext.startActivity(intent);
        }
    }
}
