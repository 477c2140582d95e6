/*
 * Binds each purchase record to an item_buy_info row using BaseQuickAdapter's convert. Summary
 * text is set first. The payment breakdown is rebuilt as child views, a nested list of goods gets
 * its own BuyInfoGoodsAdapter, and the item's expand flag decides whether the detail section and
 * which arrow are shown. The expand state is stored on each BuyInfoBean, so it survives when rows
 * are recycled.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BuyInfoBean;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class BuyInfoAdapter extends BaseQuickAdapter<BuyInfoBean,BaseViewHolder> {

    public BuyInfoAdapter(@Nullable List<BuyInfoBean> data) {
        super(R.layout.item_buy_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoBean item) {
        // Amounts are prefixed with ¥ and formatted by NumberUtils.returnTwo. The info line joins
        // device and count, so device D with 3 goods shows "D/3件商品". An empty or null phone shows
        // 非会员.
        helper.setText(R.id.tv_time, item.getPay_time())//支付时间
                .setText(R.id.tv_money,"¥"+ NumberUtils.returnTwo(item.getPaid_total()))//支付金额
                .setText(R.id.tv_info,item.getDevice_name()+"/"+
                        item.getGoods_count()+"件商品")
                .setText(R.id.tv_order_no,item.getOrder_sn())
                .setText(R.id.tv_member,TextUtils.isEmpty(item.getMember_phone())?"非会员":item.getMember_phone());

        LinearLayout payments = (LinearLayout) helper.getView(R.id.ly_pay_way);
        // Rows are recycled, so the payment views from the previously bound item must be removed
        // before this item's payments are added.
        payments.removeAllViews();

        for(BuyInfoBean.Payment pay : item.getPayments()){
            // Each payment gets its own inflated row with no parent, which is then added to the
            // payments container.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_payments,null);
            TextView payMoney = (TextView) v.findViewById(R.id.tv_pay_amount);
            TextView payName = (TextView) v.findViewById(R.id.tv_pay_name);
            payMoney.setText("¥" + NumberUtils.returnTwo(pay.getPay_money()));
            payName.setText(pay.getPay_name());

            payments.addView(v);
        }

        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.goods_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and goods adapter are set on every bind, so the nested list always
        // shows this item's goods.
        recyclerView.setAdapter(new BuyInfoGoodsAdapter(item.getGoods()));

        if(item.isExpand()){
            // setGone's flag is the visible state, so true shows the detail layout together with
            // the up arrow, and false hides it and shows the down arrow.
            helper.setGone(R.id.child_layout,true);
            helper.setImageResource(R.id.iv_expand,R.drawable.ic_expand_up);
        }else{
            helper.setGone(R.id.child_layout,false);
            helper.setImageResource(R.id.iv_expand,R.drawable.ic_expand_down);

        }

    }
}
