/*
 * Binds the user's orders, one card per order, each with a nested list of its goods and a row of
 * action buttons. convert fills the status and shop name and builds a fresh MallOrderGoodsAdapter
 * for the nested list. A tap on any goods row is routed to clickItemOrder with the order's
 * position. changeBuyLayout then shows only the buttons named in the order's button_list. The
 * order type and status choose the money label and whether the group-buy block shows, and taps on
 * the 23 action buttons are registered as child clicks for whoever owns this adapter.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ClickItemOrder;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.SpacesItemDecoration;

import java.util.List;

/**
 * 我的订单
 */
public class MallOrderAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {


    /**
     * Spacing between nested goods rows, in pixels. 0 means not yet computed; it is converted from
     * 11dp once, on the first bind, and kept.
     */
    int itemDecorHeight;

    /**
     * Passed unchanged to each nested goods adapter, together with the order's purchase type.
     */
    int type;

    ClickItemOrder clickItemOrder;

    public MallOrderAdapter(@Nullable List<MallOrderBean> data, int type, ClickItemOrder clickItemOrder) {
        super(R.layout.item_mall_order, data);
        this.type = type;
        this.clickItemOrder = clickItemOrder;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MallOrderBean item) {

        if (itemDecorHeight == 0) {
            itemDecorHeight = ScreenUtils.dip2px(mContext, 11);
        }

        helper.setText(R.id.tv_order_status, item.getStatus_title())
                .setText(R.id.tv_store_name, item.getShop_name());
        MallOrderGoodsAdapter mallOrderGoodsAdapter = new MallOrderGoodsAdapter(item.getGoods(), type,item.getPurchase_type());
        RecyclerView goodsRecycler = helper.getView(R.id.goods_recycler);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The tag marks a nested RecyclerView that already has its spacing decoration. Recycled
        // cards keep their RecyclerView, so without this check every rebind would add another
        // decoration and the gaps would keep growing.
        if (goodsRecycler.getTag() == null) {
            goodsRecycler.addItemDecoration(new SpacesItemDecoration(0, itemDecorHeight, false));
            goodsRecycler.setTag("000");
        }

        mallOrderGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods position is ignored: the callback gets the outer order's layout
                // position, so a tap anywhere in the goods list reports the whole order.
                clickItemOrder.clickItem(helper.getLayoutPosition());
            }
        });

        goodsRecycler.setAdapter(mallOrderGoodsAdapter);

        // setGone here takes a visible flag, so the invoice status shows only when is_invoice is
        // true.
        helper.setGone(R.id.tv_invoice_status, item.isIs_invoice());

        helper.addOnClickListener(R.id.btn_action1)
                .addOnClickListener(R.id.btn_action2)
                .addOnClickListener(R.id.btn_action3)
                .addOnClickListener(R.id.btn_action4)
                .addOnClickListener(R.id.btn_action5)
                .addOnClickListener(R.id.btn_action6)
                .addOnClickListener(R.id.btn_action7)
                .addOnClickListener(R.id.btn_action8)
                .addOnClickListener(R.id.btn_action9)
                .addOnClickListener(R.id.btn_action10)
                .addOnClickListener(R.id.btn_action11)
                .addOnClickListener(R.id.btn_action12)
                .addOnClickListener(R.id.btn_action13)
                .addOnClickListener(R.id.btn_action14)
                .addOnClickListener(R.id.btn_action15)
                .addOnClickListener(R.id.btn_action16)
                .addOnClickListener(R.id.btn_action17)
                .addOnClickListener(R.id.btn_action18)
                .addOnClickListener(R.id.btn_action19)
                .addOnClickListener(R.id.btn_action20)
                .addOnClickListener(R.id.btn_action21)
                .addOnClickListener(R.id.btn_action22)
                .addOnClickListener(R.id.btn_action23);

        changeBuyLayout(helper,item);
        
        //展示实付金额
        if ("1".equals(item.getType())){
            helper.setGone(R.id.ll_total_money,true);
            if (item.getStatus() == 1){
                helper.setText(R.id.tv_total_text,"待付金额：");
            }else if (item.getStatus() == 4){
                helper.setText(R.id.tv_total_text,"应付金额：");
            }else {
                helper.setText(R.id.tv_total_text,"实付金额：");
            }
            helper.setText(R.id.tv_total, NumberUtils.returnTowMoneyFormat(item.getTotal_price()));
        }else if("3".equals(item.getType())){
            helper.setGone(R.id.ll_total_money,true);
            if (item.getStatus() == 5 || item.getStatus() == 6){
                helper.setText(R.id.tv_total_text,"待退金额：");
            }else if (item.getStatus() == 7){
                helper.setText(R.id.tv_total_text,"已退金额：");
            }else {
                helper.setText(R.id.tv_total_text,"应退金额：");
            }
            helper.setText(R.id.tv_total, NumberUtils.returnTowMoneyFormat(item.getTotal_price()));
        }else {
            helper.setGone(R.id.ll_total_money,false);
        }


        //是否是拼团订单(拼团参与拼团订单)
        if ("5".equals(item.getType()) && !TextUtils.isEmpty(item.getPurchase_join_order_status_title())){
            helper.setGone(R.id.rl_purchase_about_order,true);
            helper.setText(R.id.tv_purchase_about_status,item.getPurchase_join_order_status_title());
            helper.setGone(R.id.tv_purchase_about_order_tip,item.getPurchase_join_order_status() == 1);
        }else {
            helper.setGone(R.id.rl_purchase_about_order,false);
        }

    }

    /**
     * Hides all 23 action buttons so that a recycled card starts with none of the previous order's
     * buttons visible.
     */
    private void setGoneBtn(BaseViewHolder helper) {
        helper.setGone(R.id.btn_action1, false)
                .setGone(R.id.btn_action2, false)
                .setGone(R.id.btn_action3, false)
                .setGone(R.id.btn_action4, false)
                .setGone(R.id.btn_action5, false)
                .setGone(R.id.btn_action6, false)
                .setGone(R.id.btn_action7, false)
                .setGone(R.id.btn_action8, false)
                .setGone(R.id.btn_action9, false)
                .setGone(R.id.btn_action10, false)
                .setGone(R.id.btn_action11, false)
                .setGone(R.id.btn_action12, false)
                .setGone(R.id.btn_action13, false)
                .setGone(R.id.btn_action14, false)
                .setGone(R.id.btn_action15, false)
                .setGone(R.id.btn_action16, false)
                .setGone(R.id.btn_action17, false)
                .setGone(R.id.btn_action18, false)
                .setGone(R.id.btn_action19, false)
                .setGone(R.id.btn_action20, false)
                .setGone(R.id.btn_action21, false)
                .setGone(R.id.btn_action22, false)
                .setGone(R.id.btn_action23, false)
        ;
    }


    /**
     * An empty button_list hides the whole button row. Otherwise each number n in the list is
     * turned into the view id named "btn_action" + n, so [2, 5] shows btn_action2 and btn_action5
     * and leaves the other 21 hidden.
     */
    private void changeBuyLayout(BaseViewHolder helper, MallOrderBean item) {
        List<Integer> buttonList = item.getButton_list();

        if (buttonList.size() == 0) {
            helper.setGone(R.id.rl_btn, false);
        } else {

            setGoneBtn(helper);

            helper.setGone(R.id.rl_btn, true);
            for (Integer btnNum : buttonList) {
                // getIdentifier returns 0 when no id of that name exists. Any exception from
                // showing such a view is caught and printed, so the remaining buttons in the list
                // still show.
                int resId = mContext.getResources().getIdentifier(
                        "btn_action" + btnNum, "id", mContext.getPackageName());
                try {
                    helper.setGone(resId, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
