/*
 * Binds a list of goods into item cells, each showing the product picture and its sale price.
 * convert loads the picture with Glide (center-cropped, all variants cached on disk, a fallback
 * image on error), formats the price to two places through NumberUtils, and passes the result to
 * changTVsize, which adds a yuan sign and shrinks parts of the text.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

public class MallHomeStoreSelectionAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {


    public MallHomeStoreSelectionAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_supplies_choiceness_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean item) {
        ImageView iv_item = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getPictures()).centerCrop().error(R.mipmap.ic_defual).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item);
        ((TextView)helper.getView(R.id.tv_price)).setText(changTVsize(NumberUtils.returnTwo(item.getSale_price())));
    }

    /**
     * Only text with a decimal point is styled: the sign at index 0 and everything from the point
     * to the end drop to 60% size. So "12.50" becomes "¥12.50" with "¥" and ".50" small and "12"
     * at full size; a price without a point gets no size change at all.
     */
    public SpannableString changTVsize(String text) {
        text = "¥" + text;
        SpannableString spannableString = new SpannableString(text);
        //小数点后的数字变小
        if (text.contains(".")){
            spannableString.setSpan(new RelativeSizeSpan(0.60f), 0, 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.60f), text.indexOf("."),
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
