/*
 * BaseView extension that receives a store list response for multi-selection.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.StoreListRes;

public interface IMultiSelectView extends BaseView {
    void getStoreListCallback(StoreListRes bean);
}
