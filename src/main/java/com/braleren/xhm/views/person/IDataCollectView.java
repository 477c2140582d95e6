/*
 * Screen callbacks for data-collection results wrapped in BaseBeanRes, a list of summary days as
 * strings, failure messages and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.DataCollectInfo;

import java.util.List;

public interface IDataCollectView{
    void getDataCollectSuccess(BaseBeanRes<DataCollectInfo> bean);

    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

    void getSummaryDaysSuccess(List<String> beanList);


}
