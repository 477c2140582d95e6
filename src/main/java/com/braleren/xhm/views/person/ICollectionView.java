/*
 * Screen callbacks for a collection page that covers two parallel kinds of saved items, goods and
 * services. For each kind there is a category or level-one list, the collected list, and a cancel
 * result delivered as a plain BaseRes. Failure and loading hooks are shared by both kinds, so a
 * failure message alone does not say which request failed.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;

public interface ICollectionView {
    void getGoodsCategoryCallbacks(GoodsCategoryRes goodsCategoryRes);
    void getGoodsCollectionListCallbacks(GoodsCollectListRes goodsCollectListRes);
    void cancelGoodsCollectCallbacks(BaseRes baseRes);
    void getServiceLevelOneListCallbacks(ServiceLevelOneRes serviceLevelOneRes);
    void getServiceCollectionListCallbacks(ServiceCollectlListRes serviceCollectlListRes);
    void cancelServiceCollectCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
