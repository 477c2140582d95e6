/*
 * Lists common attribute name and value pairs as rows with alternating backgrounds.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsDetailsBean;

import java.util.List;

public class MallGoodsPublicProAdapter extends BaseQuickAdapter<MallGoodsDetailsBean.CommonAttrValuesBean, BaseViewHolder> {
    public MallGoodsPublicProAdapter(@Nullable List<MallGoodsDetailsBean.CommonAttrValuesBean> data) {
        super(R.layout.item_mall_goods_publc_pro, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MallGoodsDetailsBean.CommonAttrValuesBean item) {
        helper.setText(R.id.tv_pro, item.getAttr_name())
                .setText(R.id.tv_value, item.getValue_name());
        // Even layout positions (0, 2, 4) get white and odd ones get color_f8f8f8. Because layout
        // positions count header views, adding a header flips the striping.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.color_f8f8f8));
        }
    }
}
