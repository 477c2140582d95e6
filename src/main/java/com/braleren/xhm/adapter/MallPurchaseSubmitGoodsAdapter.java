/*
 * Shows supplier goods on a purchase submission screen, each with a GoodsAmountCusView stepper.
 * Steps change the item's purchase_number by purchase_grain inside the adapter. A tap on the
 * amount goes to the host through ClickAmountListener together with the row position.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.SupplierGoodsBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.widget.GoodsAmountCusView;

import java.util.List;

public class MallPurchaseSubmitGoodsAdapter extends BaseQuickAdapter<SupplierGoodsBean.GoodsBean,BaseViewHolder> {

    /**
     * Supplied at construction and called without a null check, so the host has to pass a
     * listener.
     */
    ClickAmountListener mListener;

    public MallPurchaseSubmitGoodsAdapter(@Nullable List<SupplierGoodsBean.GoodsBean> data,ClickAmountListener listener) {
        super(R.layout.item_mall_order_purchase_goods, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SupplierGoodsBean.GoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_desc,item.getAttr_value_name())
                .setText(R.id.tv_goods_price,"¥"+ NumberUtils.returnTwo(item.getGoods_price()))
                .setText(R.id.tv_goods_num,"x"+item.getGoods_number());

        ImageView img= helper.getView(R.id.iv_goods);
        Glide.with(mContext).load(item.getGoods_main_img())
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_defual)
                .into(img);


        GoodsAmountCusView amountCusView = helper.getView(R.id.amount_view);

        // The grain and the current purchase count both come from the bean, so a rebound view
        // shows the count last stored there.
        amountCusView.setNums(item.getPurchase_grain(),item.getPurchase_grain(),item.getPurchase_number());

        // 复用的视图先解除旧的监听
        if(amountCusView.getTag() != null){
            amountCusView.setCartAmountChangeListener(null);
        }

        final GoodsAmountCusView.GoodsAmountChangeListener amountListener =  new GoodsAmountCusView.GoodsAmountChangeListener() {
            @Override
            public void goodsAmountChange(boolean isAdd) {
                int beforeCount = item.getPurchase_number();
                // Each step moves the count by one grain: with grain 6 and count 12, adding gives
                // 18 and subtracting gives 6.
                int count = isAdd?beforeCount + item.getPurchase_grain():beforeCount- item.getPurchase_grain();

                // The bean in the adapter's list is changed in place, so the host reads the new
                // count from that same list.
                item.setPurchase_number(count);
            }

            @Override
            public void goodsAmountClick(int num) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after rows move. The num argument is not passed on.
                mListener.clickAmount(helper.getLayoutPosition());
            }
        };

        amountCusView.setCartAmountChangeListener(amountListener);
        // The tag marks the view as already holding a listener, for the check on its next bind.
        amountCusView.setTag(amountListener);

    }


    public interface ClickAmountListener {
       void clickAmount(int position);
    }
}
