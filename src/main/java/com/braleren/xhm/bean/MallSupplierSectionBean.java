/*
 * Makes a MallSupplierResponseBean.ListBean usable as a section-list entry. The (isHeader, header)
 * constructor builds a title row, the ListBean constructor builds an item row, and isEnd is an
 * extra flag that defaults to false.
 */
package com.braleren.xhm.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MallSupplierSectionBean extends SectionEntity<MallSupplierResponseBean.ListBean> {
    private boolean isEnd;

    public MallSupplierSectionBean(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public MallSupplierSectionBean(MallSupplierResponseBean.ListBean order) {
        super(order);
    }
}
