/*
 * Shows stores by name in the shared item_staff_status row and marks the selected ones. A selected
 * store gets the iv_select image and black text. Others get gray text and an INVISIBLE image,
 * which still keeps its space.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.StoreListRes;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<StoreListRes.StoreBean, BaseViewHolder> {
    public ShopListAdapter(@Nullable List<StoreListRes.StoreBean> data) {
        super(R.layout.item_staff_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListRes.StoreBean item) {
        helper.setText(R.id.tv_name, item.getShop_name());
        // setVisible hides with INVISIBLE rather than GONE, so names stay aligned whether or not a
        // row is selected.
        helper.setVisible(R.id.iv_select, item.isSelect());
        helper.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.black_000000) :
                mContext.getResources().getColor(R.color.gray_999999));

    }
}
