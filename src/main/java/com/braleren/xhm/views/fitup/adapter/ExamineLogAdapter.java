/*
 * Fills each examine-log row straight from an ExamineLogBean, with no formatting. The row shows
 * the member's name and phone, the project, supplier, brand and floor, the checker's name and the
 * creation time.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.ExamineLogBean;

import java.util.List;

public class ExamineLogAdapter extends BaseQuickAdapter<ExamineLogBean, BaseViewHolder> {
    public ExamineLogAdapter(@Nullable List<ExamineLogBean> data) {
        super(R.layout.item_examine_log, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExamineLogBean bean) {
        // Each value goes to its text view unchanged; the setText calls chain because each one
        // returns the same holder.
        baseViewHolder.setText(R.id.tv_name, bean.getMember_name())
                .setText(R.id.tv_phone_number, bean.getMember_phone())
                .setText(R.id.tv_engineering_name, bean.getPro_name())
                .setText(R.id.tv_company, bean.getSupplier_name())
                .setText(R.id.tv_special_counter, bean.getBrand_name())
                .setText(R.id.tv_floor, bean.getFloor())
                .setText(R.id.tv_examine_person, bean.getChecker_name())
                .setText(R.id.tv_time, bean.getCreate_time());
    }
}
