/*
 * Lists the goods of an order that can be returned, each with a check mark, picture, price, name,
 * attribute text and a quantity stepper. The stepper appears only for a selected item whose
 * refundable count is above zero; it is capped at max_refund_number and starts from the item's
 * currentBackNum. Step changes and taps on the count are reported to the OnCartChangeListener with
 * 0 and the row position, and the item's stored count is updated here.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.widget.CartAmountViewDialog;
import com.braleren.xhm.widget.GoodsAmountView;

import java.util.List;

/**
 * 退货商品
 */
public class MallOrderBackGoodsAdapter extends BaseQuickAdapter<MallOrderBackBean.GoodsBean, BaseViewHolder> {

    private MallCartGoodsAdapter.OnCartChangeListener mOnCartChangeListener;
    private boolean isBackMoney = true;

    public MallOrderBackGoodsAdapter(@Nullable List<MallOrderBackBean.GoodsBean> data,
                                     MallCartGoodsAdapter.OnCartChangeListener onCartChangeListener, boolean isBackMoney) {
        super(R.layout.item_mall_back_goods, data);
        mOnCartChangeListener = onCartChangeListener;
        this.isBackMoney = isBackMoney;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MallOrderBackBean.GoodsBean item) {
        View ivCheck = helper.getView(R.id.iv_goods_check);
        ivCheck.setSelected(item.isSelect());
        // Both branches are needed because rows are reused. A selected item with nothing left to
        // refund shows no stepper.
        if (item.isSelect() && item.getMax_refund_number() > 0) {
            helper.setGone(R.id.amount_view, true);
        } else {
            helper.setGone(R.id.amount_view, false);
        }
        // The check area reports through the child-click listener; nothing in this adapter changes
        // isSelect.
        helper.addOnClickListener(R.id.view_check);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        Glide.with(mContext).load(item.getGoods_main_img())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGoods);
        helper.setText(R.id.tv_goods_price, "¥" + NumberUtils.returnTwo(item.getGoods_price()))
                .setText(R.id.tv_goods_num, item.getMax_refund_number() + "")
                .setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_desc, item.getAttr_value_name());
        GoodsAmountView amountView = helper.getView(R.id.amount_view);
        amountView.setAmountMax(item.getMax_refund_number());
        amountView.upCartAmount(item.getCurrentBackNum());
        amountView.setCartAmountChangeListener(new GoodsAmountView.GoodsAmountChangeListener() {
            @Override
            public void goodsAmountChange(boolean isAdd) {
                // The listener is called before currentBackNum moves by one, so it sees the old
                // count: from 2, an add is reported first and then 3 is stored.
                mOnCartChangeListener.cartChange(0, helper.getLayoutPosition(), isAdd);
                if (isAdd) {
                    item.setCurrentBackNum(item.getCurrentBackNum() + 1);
                } else {
                    item.setCurrentBackNum(item.getCurrentBackNum() - 1);
                }
            }

            @Override
            public void goodsAmountClick(int currentAmount) {
                CartAmountViewDialog cartAmountViewDialog
                        = new CartAmountViewDialog(mContext, currentAmount, item.getMax_refund_number());
                cartAmountViewDialog.setOnConfirmListener(new CartAmountViewDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int backNum) {
                        // The count from the dialog replaces the stored one, and the row is
                        // rebound so the stepper shows it.
                        item.setCurrentBackNum(backNum);
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                });
                cartAmountViewDialog.show();
                // This is called right after the dialog opens, before any confirmation.
                mOnCartChangeListener.cartAmountClick(0,helper.getLayoutPosition());
            }
        });
    }
}
