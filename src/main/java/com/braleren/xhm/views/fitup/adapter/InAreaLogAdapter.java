/*
 * Shows one simple log row per InAreaLogBean, with the checker's name and the creation time.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.InAreaLogBean;

import java.util.List;

public class InAreaLogAdapter extends BaseQuickAdapter<InAreaLogBean, BaseViewHolder> {
    public InAreaLogAdapter(@Nullable List<InAreaLogBean> data) {
        super(R.layout.item_in_area_log, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InAreaLogBean bean) {
        // Both values go into their text views unchanged.
        baseViewHolder.setText(R.id.tv_name, bean.getChecker_name())
                .setText(R.id.tv_time, bean.getCreate_time());
    }
}
