/*
 * Shows suppliers grouped under section headers. Header rows are bound from header, and data rows
 * from the wrapped supplier as name/number, for example North/102.
 */
package com.braleren.xhm.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallSupplierSectionBean;

import java.util.List;

public class MallSupplierSectionAdapter extends BaseSectionQuickAdapter<MallSupplierSectionBean,BaseViewHolder> {
    public MallSupplierSectionAdapter(List<MallSupplierSectionBean> data) {
        super(R.layout.item_select_supplier_item,R.layout.item_select_supplier, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MallSupplierSectionBean item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSupplierSectionBean item) {
        helper.setText(R.id.tv_name,item.t.getSupplier_name()+"/"+item.t.getSupplier_no())
                .setGone(R.id.view_line,!item.isEnd());
    }
}
