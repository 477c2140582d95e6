/*
 * Renders goods rows with a name, a price, a rounded picture and an optional brand label. The sale
 * price is cut to two decimals by NumberUtils.returnTwo and then styled by changMoneyFormat. The
 * add-to-cart icon is registered as a child click, so taps on it reach the list's
 * OnItemChildClickListener rather than its item click listener.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class MallGoodsListAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {
    public MallGoodsListAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_mall_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        helper.addOnClickListener(R.id.iv_add_cart);

        SpannableString spannableString = null;
        spannableString  = NumberUtils.changMoneyFormat(NumberUtils.returnTwo(item.getSale_price()));

        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_price, spannableString)
                .addOnClickListener(R.id.iv_add_cart);
        int position=helper.getLayoutPosition();//获取position
        // setGone(id, true) shows the view, so view_bottom appears only when the layout position
        // equals the last data index; with 10 goods, only position 9 shows it.
        helper.setGone(R.id.view_bottom, position == getData().size() - 1);

        // CenterCrop runs before GlideRoundTransform, so the rounding applies to the cropped
        // picture. DiskCacheStrategy.ALL keeps both the source and the transformed image. A failed
        // load shows ic_defual.
        Glide.with(mContext)
                .load(item.getPictures())
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_defual)
                .into(ivGoods);

        // TextUtils.isEmpty also treats a null brand as empty, and in that case the label is
        // hidden.
        if (TextUtils.isEmpty(item.getBrand_name())) {
            helper.setGone(R.id.tv_brand, false);
        } else {
            helper.setGone(R.id.tv_brand, true);
            helper.setText(R.id.tv_brand, item.getBrand_name());
        }


    }
}
