package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

/**
 * Lists MallGoodsBean goods with BaseQuickAdapter. For each row, convert loads the picture into
 * the image view with Glide and registers the add-to-cart button for the adapter's child-click
 * listener. It then sets the goods name and a price styled by changTVsize.
 */
public class SMallHomeHotGoodsAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {


    public SMallHomeHotGoodsAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_supplies_hot_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        // On a load failure Glide shows ic_defual. DiskCacheStrategy.ALL keeps both the source and
        // the transformed image on disk.
        Glide.with(mContext).load(item.getPictures()).error(R.mipmap.ic_defual).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_goods);
        // Taps on iv_add_cart go to the adapter's child-click listener, separate from the row
        // click.
        helper.addOnClickListener(R.id.iv_add_cart);
        SpannableString ss = changTVsize(NumberUtils.returnTwo(item.getSale_price()));
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_price, ss);
    }

    /**
     * Prefixes the yen sign, and when the text has a decimal point it shrinks the sign and
     * everything from the point onward to 60% size. For example "12.50" becomes "¥12.50", where
     * the point is at index 3, so "¥" and ".50" are small and "12" stays full size. Text with no
     * point, such as "12", gets the sign at full size with no spans.
     */
    public SpannableString changTVsize(String price) {
        //将"¥"符号和小数部分改小
        price = "\u00A5" + price;
        SpannableString ss = new SpannableString(price);
        if (price.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.6f), price.indexOf("."), price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

}
