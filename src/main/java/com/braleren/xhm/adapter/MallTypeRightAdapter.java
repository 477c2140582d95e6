/*
 * Binds each category bean to a row that shows its name and holds a nested grid of its sub-items.
 * Every bind gives that grid a new three-column GridLayoutManager and a new MallTypeChildAdapter
 * built from the bean's getSubs list.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.utils.CustomGridItemDecoration;

import java.util.List;

public class MallTypeRightAdapter extends BaseQuickAdapter<MallGoodsCategoryBean, BaseViewHolder> {
    public MallTypeRightAdapter(@Nullable List<MallGoodsCategoryBean> data) {
        super(R.layout.item_mall_type_right_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsCategoryBean item) {
        helper.setText(R.id.tv_type_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_child);
        // Recycled rows keep their item decorations. The tag marks a grid that already has the
        // spacing decoration, so it is not added again on each bind.
        if (recyclerView.getTag() == null) {
            recyclerView.addItemDecoration(new CustomGridItemDecoration(0, ScreenUtils.dip2px(mContext, 21), mContext.getResources().getColor(R.color.translucent_background), false));
            recyclerView.setTag("1");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new MallTypeChildAdapter(item.getSubs()));
    }
}
