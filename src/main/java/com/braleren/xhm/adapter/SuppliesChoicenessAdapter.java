/*
 * Binds each goods item to the choiceness item layout, loading its picture with Glide and showing
 * its formatted sale price with a yen sign, where the sign and the fractional part are drawn
 * smaller than the whole digits.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.utils.NumberUtils;

import java.util.List;

/**
 * 精选
 */
public class SuppliesChoicenessAdapter extends BaseQuickAdapter<MallGoodsBean,BaseViewHolder> {

    public SuppliesChoicenessAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_supplies_choiceness_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean bean) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Glide shows the placeholder drawable until the picture loads.
        Glide.with(mContext).load(bean.getPictures()).placeholder(R.drawable.ic_wuyong1).into(iv_icon);
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText(changTVsize(NumberUtils.returnTwo(bean.getSale_price())));
    }


    /**
     * Prefixes the yen sign, then sets both spans at 60% size; e.g. "12.50" becomes "¥12.50", with
     * "¥" (0–1) and ".50" (3–6) small.
     */
    public SpannableString changTVsize(String content) {
        content = "¥" + content;
        SpannableString spannableString = new SpannableString(content);
        // Without a decimal point no span is set, so even the yen sign keeps full size.
        if (content.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0,1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), content.indexOf("."), content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
