/*
 * Shows one store-performance snapshot as a fixed grid of labelled tiles, choosing between a
 * six-tile set and a nine-tile set from the logged-in user's type id. setData stores the snapshot
 * and refreshes the list, and each bind maps the tile position to one field of that snapshot, a
 * title and an optional triangle marker. Any empty field shows "--" instead of a number.
 * getItemCount and onBindViewHolder both ask isSupplyOrDaogou, so the user bean must be in place
 * before data arrives for the count and the case mapping to agree. Taps on a tile are forwarded
 * with the tile position to the listener registered before the holders were created.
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
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.interfaces.OnDataItemClickListener;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.PassengerFlowActivity;

public class TodayDataAdapter   extends RecyclerView.Adapter<TodayDataAdapter.ViewHolder>{
    private Context mContext;
    private RcOnItemClickListener itemClick;
    /**
     * Snapshot read by every tile; while it is null getItemCount reports zero, which is what lets
     * onBindViewHolder dereference it without its own null check.
     */
    TodayDataRes.TodayBean data;
    private LoginRes.UserBean userBean;
    private OnDataItemClickListener dataItemClickListener;

    public TodayDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the user; nothing is redrawn here, so call this before setData, whose
     * notifyDataSetChanged then applies both the new tile count and the new mapping.
     */
    public void setUserBean(LoginRes.UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Replaces the snapshot and redraws all tiles; passing null empties the grid, because
     * getItemCount then returns 0.
     */
    public void setData(TodayDataRes.TodayBean data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public TodayDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params with attachToRoot false, since RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_data, parent, false);
        // The holder keeps the listener present at creation time, so a listener set after holders
        // exist never reaches them.
        return new ViewHolder(view,itemClick);
    }

    @Override
    public void onBindViewHolder(TodayDataAdapter.ViewHolder holder, int position) {
        // Holders are recycled between positions, so the marker is hidden first and only the cases
        // that need it turn it back on; otherwise a recycled tile could keep a stale triangle.
        holder.triangle.setVisibility(View.GONE);
        // Six-tile set for user type 4 or 6: passenger flow, deals, member deals, sales, unit
        // price, bag rate; positions 0 to 5 match the count of 6 in getItemCount.
        if (isSupplyOrDaogou()){
            switch (position){
                case 0:
                    // An empty or missing value shows "--" so the tile never goes blank; the same
                    // pattern repeats for every field below.
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())){
                        holder.content.setText(StringUtils.amountStr(data.getPassengerFlow()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("门店客流");
                    // The triangle appears on position 0 and position 3 only, in both tile sets.
                    holder.triangle.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())){
                        holder.content.setText(StringUtils.amountStr(data.getVolume()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("成交笔数");
                    break;
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())){
                        holder.content.setText(StringUtils.amountStr(data.getMemberCount()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("会员成交笔数");
                    break;
                case 3:
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())){
                        // The currency sign is prepended before amountStr runs, so amountStr
                        // receives the combined text, for example "¥1200" for a sale amount of
                        // 1200.
                        holder.content.setText(StringUtils.amountStr("¥"+data.getSaleAmount()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("销售额");
                    holder.triangle.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())){
                        holder.content.setText(StringUtils.amountStr("¥"+data.getUnitPrice()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("客单价");
                    break;
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())){
                        holder.content.setText(StringUtils.amountStr(data.getBagRate()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("提袋率");
                    break;
            }
        }else {
            // Nine-tile set for every other user, or when no user is set: positions 0 to 8 match
            // the count of 9 in getItemCount, adding gross profit, margin and self-checkout sales.
            switch (position){
                case 0:
                    if (StringUtils.stringIsNotEmpty(data.getPassengerFlow())){
                        holder.content.setText(StringUtils.amountStr(data.getPassengerFlow()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("门店客流");
                    holder.triangle.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (StringUtils.stringIsNotEmpty(data.getVolume())){
                        holder.content.setText(StringUtils.amountStr(data.getVolume()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("成交笔数");
                    break;
                case 2:
                    if (StringUtils.stringIsNotEmpty(data.getMemberCount())){
                        holder.content.setText(StringUtils.amountStr(data.getMemberCount()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("会员成交笔数");
                    break;
                case 3:
                    if (StringUtils.stringIsNotEmpty(data.getSaleAmount())){
                        holder.content.setText(StringUtils.amountStr("¥"+data.getSaleAmount()));
                    }else {
                        holder.content.setText("--");
                    }
                    // The same sale amount as position 3 in the six-tile set, shown under a
                    // different title for this user group.
                    holder.title.setText("含税营业收入");
                    holder.triangle.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfit())){
                        holder.content.setText(StringUtils.amountStr("¥"+data.getGrossProfit()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("含税毛利");
                    break;
                case 5:
                    if (StringUtils.stringIsNotEmpty(data.getGrossProfitMargin())){
                        holder.content.setText(StringUtils.amountStr(data.getGrossProfitMargin()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("毛利率");
                    break;
                case 6:
                    if (StringUtils.stringIsNotEmpty(data.getUnitPrice())){
                        holder.content.setText(StringUtils.amountStr("¥"+data.getUnitPrice()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("客单价");
                    break;
                case 7:
                    if (StringUtils.stringIsNotEmpty(data.getBagRate())){
                        holder.content.setText(StringUtils.amountStr(data.getBagRate()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("提袋率");
                    break;
                case 8:
                    if (StringUtils.stringIsNotEmpty(data.getSalNumber())){
                        holder.content.setText(StringUtils.amountStr(data.getSalNumber()));
                    }else {
                        holder.content.setText("--");
                    }
                    holder.title.setText("自收银销售");
                    break;
            }
        }
    }

    public void setClickData() {

    }

    /**
     * && binds tighter than ||, so this reads (user present and type 6) or (user present and type
     * 4); a null user gives false and the nine-tile set is used.
     */
    private boolean isSupplyOrDaogou() {
        if (userBean!=null&&userBean.getType_id() == 6||userBean!=null&&userBean.getType_id() == 4){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The count must stay equal to the number of switch cases for the chosen set; for example
        // type 4 gives 6 tiles bound by cases 0 to 5, and type 2 gives 9 tiles bound by cases 0 to
        // 8.
        if (isSupplyOrDaogou()){
            return data==null?0:6;
        }else {
            return data==null?0:9;
        }

    }

    public void setOnDataItemClickListener(OnDataItemClickListener dataItemClickListener) {
        this.dataItemClickListener = dataItemClickListener;
    }

    /**
     * Caches the tile's views once at creation so binding only sets text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout ll;
        private TextView  content;
        private TextView  title;
        private RcOnItemClickListener onitemclick;
        private ImageView triangle;

        public ViewHolder(View view, RcOnItemClickListener onitemclick) {
            super(view);
            this.onitemclick = onitemclick;
            content = (TextView) view.findViewById(R.id.item_data_content);
            title = (TextView) view.findViewById(R.id.item_data_title);
            triangle = (ImageView) view.findViewById(R.id.triangle);
            ll = (FrameLayout) view.findViewById(R.id.item_today_ll);
            // Only the frame layout is clickable, so the tap area is that frame rather than the
            // whole item view.
            ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or rebound, and the listener receives that value unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick){
        this.itemClick = itemClick;
    }

     private class passengerFlowListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            mContext.startActivity(new Intent(mContext, PassengerFlowActivity.class));
        }
    }
}
