/*
 * Binds one store's cart goods: selection mark, swipe-to-delete, image, name, attributes, price
 * and a quantity control. Every callback reports the fixed groupPosition given at construction
 * together with the row's current layout position, so the host can find the exact good in its
 * nested cart data. Quantity changes, taps on the amount and delete requests from the quantity
 * control go to OnCartChangeListener. Image taps go to OnItemChildViewClickListener. Edit mode
 * changes both the selection flag shown and the quantity control's wait state.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.widget.GoodsAmountShowDelView;
import com.braleren.xhm.widget.OnClickCartGoodsListener;
import com.braleren.xhm.widget.SwipeOnTouchListener;
import com.braleren.xhm.widget.SwipeViewHolder;

import java.util.List;

public class MallCartGoodsAdapter extends BaseQuickAdapter<MallCartBean.MallCartStoreBean.GoodsBean, BaseViewHolder> {
    private OnItemChildViewClickListener onItemChildViewClickListener;

    /**
     * Copied from MallCartAdapter when this adapter is created, so a mode change takes effect only
     * when the store row is bound again and rebuilds this adapter.
     */
    boolean isEdit;
    /**
     * Index of the owning store row, sent as the first argument of every callback.
     */
    private int groupPosition;


    private OnCartChangeListener mOnCartChangeListener;

    public MallCartGoodsAdapter(@Nullable List<MallCartBean.MallCartStoreBean.GoodsBean> data, boolean isEdit, int groupPosition, OnCartChangeListener onCartChangeListener, OnItemChildViewClickListener onItemChildViewClickListener) {
        super(R.layout.item_mall_cart_goods, data);
        this.isEdit = isEdit;
        this.groupPosition = groupPosition;
        this.onItemChildViewClickListener = onItemChildViewClickListener;
        this.mOnCartChangeListener = onCartChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MallCartBean.MallCartStoreBean.GoodsBean item) {
        // Edit mode shows editSelected and normal mode shows selected, so the two selections are
        // kept separately on the bean.
        if (isEdit) {
            helper.getView(R.id.iv_store_select).setSelected(item.isEditSelected());
        } else {
            helper.getView(R.id.iv_store_select).setSelected(item.isSelected());
        }

        SwipeViewHolder holder = null;
        ConstraintLayout cView = helper.getView(R.id.layout_content);
        // The SwipeViewHolder is built once per row view and cached in layout_content's tag, then
        // reused when the view is recycled.
        if (cView.getTag() == null) {
            holder = new SwipeViewHolder();
            holder.viewContainer = helper.getView(R.id.layout_content);
            holder.hSView = helper.getView(R.id.view_del_bg);
            holder.delView = helper.getView(R.id.tv_del);
            cView.setTag(holder);
        } else {
            holder = (SwipeViewHolder) cView.getTag();
        }
        // A new swipe touch listener is attached on every bind with the current edit flag. Its
        // click callback does nothing here.
        helper.getView(R.id.layout_content).setOnTouchListener(new SwipeOnTouchListener(new OnClickCartGoodsListener() {
            @Override
            public void clickGoods() {
            }
        }, isEdit));
        // The delete background and button are both shown only while the bean's showDel flag is
        // true, and are removed from layout (GONE) otherwise.
        helper.setGone(R.id.view_del_bg, item.isShowDel());
        helper.setGone(R.id.tv_del, item.isShowDel());

        // Delete and check taps are routed to the item-child click listener that MallCartAdapter
        // sets, which adds the store position.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.view_check);
        ImageView imageView = helper.getView(R.id.iv_goods);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the store index and this good's current position. The listener passed into
                // the constructor must not be null when the image is tapped.
                onItemChildViewClickListener.onItemChildClick(groupPosition, helper.getLayoutPosition());
            }
        });
        // The image is center-cropped and then rounded, cached on disk in both source and result
        // forms, and falls back to ic_defual when loading fails.
        Glide.with(mContext).load(item.getImg()).transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)}).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_defual)
                .into(imageView);
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_desc, item.getAttr_title())
                .setText(R.id.tv_goods_price, NumberUtils.returnTowMoneyFormat(item.getPrice()));

        GoodsAmountShowDelView goodsAmountView = helper.getView(R.id.amount_view);
        // The control shows the bean's current quantity. Its callbacks report only the event, and
        // the host is expected to update the number and redraw.
        goodsAmountView.upCartAmount(item.getNumber());
        goodsAmountView.setCartAmountChangeListener(new GoodsAmountShowDelView.GoodsAmountChangeListener() {
            @Override
            public void goodsAmountChange(boolean isAdd) {
                mOnCartChangeListener.cartChange(groupPosition, helper.getLayoutPosition(), isAdd);
            }

            @Override
            public void goodsAmountClick(int preState) {
                mOnCartChangeListener.cartAmountClick(groupPosition, helper.getLayoutPosition());
            }

            @Override
            public void delGoods() {
                mOnCartChangeListener.showDel(groupPosition, helper.getLayoutPosition());
            }
        });
        // In edit mode the quantity control is put into its wait state, and it is released in
        // normal mode.
        if (isEdit) {
            goodsAmountView.setWait(true);
        } else {
            goodsAmountView.setWait(false);
        }
    }

    /**
     * Callbacks raised by a goods row's quantity control, each identified by store position
     * (groupPos) and goods position within that store (childPos).
     */
    public interface OnCartChangeListener {
        void cartChange(int groupPos, int childPos, boolean isAdd);

        void cartAmountClick(int groupPos, int childPos);

        void showDel(int groupPos, int childPos);
    }
}
