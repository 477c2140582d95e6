/*
 * Renders the parent category list with one highlighted entry, chosen by comparing each item's id
 * to selectId. The host changes the choice through setSelectId, which redraws all rows, and reads
 * it back with getSelectId.
 */
package com.braleren.xhm.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsCategoryBean;

import java.util.List;

public class MallTypeParentAdapter extends BaseQuickAdapter<MallGoodsCategoryBean,BaseViewHolder> {

    /**
     * Starts as null, so no row is highlighted until setSelectId is called.
     */
    private String selectId;

    public MallTypeParentAdapter(@Nullable List<MallGoodsCategoryBean> data) {
        super(R.layout.item_mall_type_left, data);
    }

    public void setSelectId(String selectId){
        this.selectId = selectId;
        notifyDataSetChanged();

    }

    public String getSelectId(){
        return selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsCategoryBean item) {
        TextView typeName = helper.getView(R.id.tv_type_name);

        helper.setText(R.id.tv_type_name,item.getName());

        // Each branch sets colour, background, indicator and typeface, because a reused holder may
        // carry the other state. Selected rows get orange bold text on white with the indicator
        // shown; the rest get grey normal text on a translucent background.
        if(item.getId().equals(selectId)){
            helper.setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.color_fa6147))
                    .setBackgroundRes(R.id.rl_bg,R.color.white)
                    .setGone(R.id.view_select,true);
            typeName.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        }else{
            helper.setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.color_626160))
                    .setBackgroundRes(R.id.rl_bg,R.color.translucent_background)
                    .setGone(R.id.view_select,false);
            typeName.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }
}
