/*
 * Brand selection callbacks on top of BaseView: the full response, and a filtered list of its
 * DataBean entries.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.SelectBrandRes;

import java.util.List;

public interface ISelectBrandView extends BaseView {
    void getSelectBrandCallbacks(SelectBrandRes selectBrandRes);

    void filterCallbacks(List<SelectBrandRes.DataBean> selectBrands);
}
