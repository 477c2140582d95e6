/*
 * Presenter for the data center screen. getBusinessStore fetches the merchant's store and brand
 * list, and getStoreNameList turns such a list into display labels plus a default selection
 * without a network call. Both register with addSubscription, send results to the view and send
 * onFailure messages to getDataFail. getStoreNameList emits one map, which the view reads in
 * getBrandStrListCallbacks.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.DataBrandListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IDataCenterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class DataPresenter extends BaseIPresenter<IDataCenterView> {
    public DataPresenter(IDataCenterView mvpView) {
        attachView(mvpView);
    }

    //获取商家门店列表
    public void getBusinessStore(Map<String, String> params) {
        // Uses getStoreListForBusinessData, a different endpoint from the getShopForSupplier call
        // in DataCenterPresenter, though both reply with BusinessStoreBrandRes.
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getStoreListForBusinessData(newParams),
                new SubscriberCallBack<>(new IApiCallback<BusinessStoreBrandRes>() {
                    @Override
                    public void onSuccess(BusinessStoreBrandRes res) {
                        mvpView.getBusinessStoreCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Builds one label per brand, in list order, as "brand | floor | shop", and picks a default by
     * dataType. Type 0 matches on shop id alone; 1 and 2 need the shop id and a non-empty floor to
     * match; any other value never matches. The first match wins, and with no match the first
     * brand is used. Example: A(1F) and B(2F), defaultShopId B, floor "1F": dataType 1 gives A,
     * dataType 0 gives B.
     */
    public void getStoreNameList(final List<BusinessStoreBrandRes.BusinessStoreBrand> brandList,
                                 final int dataType,final String defaultShopId,final String shopName,final String floor) {
        addSubscription(Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                    @Override
                    public void call(Subscriber<? super Map<String, Object>> subscriber) {
                        Map<String, Object> listMap = new HashMap<>();
                        List<String> storeNameList = new ArrayList<>();
                        BusinessStoreBrandRes.BusinessStoreBrand defaultBrand = null;
                        try {
                            for(BusinessStoreBrandRes.BusinessStoreBrand brand : brandList) {
                                storeNameList.add(brand.getBrand_cname() + " | " + brand.getFloor() + " | " + brand.getShop_name());
                                // A brand that throws during matching is skipped for matching
                                // only; its label is already added and the loop goes on.
                                try {
                                    if (dataType == 0) {
                                        if (defaultBrand == null && StringUtils.stringIsNotEmpty(defaultShopId) && defaultShopId.equals(brand.getShop_id())) {
                                            defaultBrand = brand;
                                        }
                                    }else if (dataType == 1 || dataType == 2) {
                                        if (defaultBrand == null && StringUtils.stringIsNotEmpty(defaultShopId) && defaultShopId.equals(brand.getShop_id())) {
                                            if (StringUtils.stringIsNotEmpty(floor)) {
                                                if (floor.equals(brand.getFloor())) {
                                                    defaultBrand = brand;
                                                }
                                            }
                                        }
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // 未匹配到默认门店时取第一个
                            if (defaultBrand == null && brandList != null && brandList.size() > 0) {
                                defaultBrand = brandList.get(0);
                            }

                            // "list" holds the labels; "defaultBrand" holds the chosen brand
                            // object, which is null only when the list is empty.
                            listMap.put("list", storeNameList);
                            listMap.put("defaultBrand", defaultBrand);
                            subscriber.onNext(listMap);
                            subscriber.onCompleted();
                        }catch (Exception e) {
                            // A null brandList fails at the for-each and lands here, so the
                            // exception is reported through onError instead of a map being
                            // emitted.
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }),
                new SubscriberCallBack<>(new IApiCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> res) {
                        mvpView.getBrandStrListCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * True only when StringUtils.stringIsNotEmpty accepts shopNo and it equals the brand's
     * shop_no.
     */
    private boolean isDefaultBrand(DataBrandListRes.BrandData brandData,String shopNo) {
        if (StringUtils.stringIsNotEmpty(shopNo) && shopNo.equals(brandData.getShop_no())) {
            return true;
        }
        return false;
    }

}
