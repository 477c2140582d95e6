/*
 * Lists cart stores, each with a header row (select mark and name) and a nested
 * MallCartGoodsAdapter holding its goods. The edit flag decides whether rows show the edit-mode or
 * the normal selection flag, and it is passed into every nested adapter when a store is bound.
 * Check and delete taps in a goods row are turned into calls on OnItemChildViewClickListener, with
 * both the store position and the goods position.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.widget.SwipeOnTouchListener;

import java.util.List;

public class MallCartAdapter extends BaseQuickAdapter<MallCartBean.MallCartStoreBean, BaseViewHolder> {
    /**
     * Chooses which selection flag is shown (editSelected or selected), and is handed to each
     * goods adapter on bind.
     */
    private boolean isEdit;//是否编辑状态
    private OnItemChildViewClickListener onItemChildViewClickListener;

    private MallCartGoodsAdapter.OnCartChangeListener mOnCartChangeListener;

    public MallCartAdapter(@Nullable List<MallCartBean.MallCartStoreBean> data, MallCartGoodsAdapter.OnCartChangeListener onCartChangeListener) {
        super(R.layout.item_mall_cart_head, data);
        this.mOnCartChangeListener = onCartChangeListener;
    }

    /**
     * Switching mode calls SwipeOnTouchListener.clearView before redrawing, so no row stays in its
     * earlier swipe state across the mode change.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        SwipeOnTouchListener.clearView();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MallCartBean.MallCartStoreBean item) {
        // Store check and name taps are routed to this adapter's own item-child click listener,
        // which the host sets.
        helper.addOnClickListener(R.id.iv_store_select).addOnClickListener(R.id.tv_store_name);
        helper.setText(R.id.tv_store_name, item.getShop_name());

        if (isEdit) {
            helper.getView(R.id.iv_store_select).setSelected(item.isEditSelected());
        } else {
            helper.getView(R.id.iv_store_select).setSelected(item.isSelected());
        }

        // The store's layout position is fixed into the goods adapter as its group position when
        // it is bound. The child listener is read at this moment, so it must be set before stores
        // are bound.
        MallCartGoodsAdapter cartGoodsAdapter = new MallCartGoodsAdapter(item.getGoods(), isEdit, helper.getLayoutPosition(), mOnCartChangeListener, onItemChildViewClickListener);

        RecyclerView goodsRecyclerView = helper.getView(R.id.item_recycleView);
        // Keeps the nested list from taking focus in touch mode while it is rebuilt on each bind.
        goodsRecyclerView.setFocusableInTouchMode(false);
        goodsRecyclerView.requestFocus();
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        goodsRecyclerView.setAdapter(cartGoodsAdapter);
        cartGoodsAdapter.bindToRecyclerView(goodsRecyclerView);

        cartGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Check and delete taps in a goods row are passed up as (store position, goods
                // position) pairs, so the host can find the exact good. The listener must already
                // be set when these taps occur.
                switch (view.getId()) {
                    case R.id.view_check:
                        //选择 ， 刷新页面
                        onItemChildViewClickListener.onSelectClick(helper.getLayoutPosition(), position);
                        break;
                    case R.id.tv_del:
                        //删除
                        onItemChildViewClickListener.onItemDelClick(helper.getLayoutPosition(), position);
                        break;
                }

            }
        });


    }


    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        this.onItemChildViewClickListener = onItemChildViewClickListener;
    }
}
