/*
 * Loads brand-selection data for an attached view: brand completion rates, floor and category
 * filters, and a default-sorted brand list. Each request shows loading, passes the caller's
 * parameter map through HttpUtil.generateEncrypt, and registers the API observable with
 * addSubscription using a SubscriberCallBack. Success hands the result to a view-specific callback
 * and failure reports the message through getDataFail. Both the failure and completion paths hide
 * loading. The constructor attaches the view, so mvpView is set before any request method runs.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.CompletionBrandRes;
import com.braleren.xhm.bean.DefaultSortBrandRes;
import com.braleren.xhm.bean.FloorAndCateRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IBrandSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandSelectPresenter extends BaseIPresenter<IBrandSelectView> {
    public BrandSelectPresenter(IBrandSelectView view) {
        attachView(view);
    }

    public void getBrandList(Map<String, String> map) {
        mvpView.showLoading();
        // The API receives this encrypted map, not the caller's original one.
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getCompletionRateBrand(encryptMap), new SubscriberCallBack<>(new IApiCallback<CompletionBrandRes>() {
            @Override
            public void onSuccess(CompletionBrandRes model) {
                mvpView.getBrandListCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure hides loading itself rather than leaving it to onCompleted.
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getFloorAndCate(Map<String, String> filedMap) {
        mvpView.showLoading();
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(filedMap);
        addSubscription(iApiStores.getFloorAndCate(encryptMap), new SubscriberCallBack<>(new IApiCallback<FloorAndCateRes>() {
            @Override
            public void onSuccess(FloorAndCateRes model) {
                // When data is null, the model reaches the view unchanged.
                if (model.getData() != null) {
                    // A fresh DataBean replaces the response's data, so it ends up holding only
                    // the filter lists set below, and other fields of the original data are
                    // dropped.
                    FloorAndCateRes.DataBean dataBean = new FloorAndCateRes.DataBean();

                    List<String> floorList = model.getData().getFloorList();
                    // A null or empty floor list leaves floorFilterList unset on the new bean. For
                    // example, floors "1F" and "2F" become two FilterBeans whose filter values are
                    // "1F" and "2F", in the same order.
                    if (floorList != null && floorList.size() > 0) {
                        List<FloorAndCateRes.DataBean.FilterBean> floorFilterList = new ArrayList<>();
                        for (int i = 0; i < floorList.size(); i++) {
                            FloorAndCateRes.DataBean.FilterBean filterBean = new FloorAndCateRes.DataBean.FilterBean();
                            filterBean.setFilter(floorList.get(i));
                            floorFilterList.add(filterBean);
                        }
                        dataBean.setFloorFilterList(floorFilterList);
                    }

                    List<String> cateList = model.getData().getCateList();
                    // Categories are wrapped the same way, and a null or empty list leaves
                    // cateFilterList unset.
                    if (cateList != null && cateList.size() > 0) {
                        List<FloorAndCateRes.DataBean.FilterBean> cateFilterList = new ArrayList<>();
                        for (int i = 0; i < cateList.size(); i++) {
                            FloorAndCateRes.DataBean.FilterBean filterBean = new FloorAndCateRes.DataBean.FilterBean();
                            filterBean.setFilter(cateList.get(i));
                            cateFilterList.add(filterBean);
                        }
                        dataBean.setCateFilterList(cateFilterList);
                    }
                    model.setData(dataBean);
                }
                // The view gets the model whether or not its data was rewritten.
                mvpView.getFloorAndCateCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getSortedBrandList(Map<String, String> filedMap) {
        mvpView.showLoading();
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(filedMap);
        addSubscription(iApiStores.getSortedBrand(encryptMap), new SubscriberCallBack<>(new IApiCallback<DefaultSortBrandRes>() {
            @Override
            public void onSuccess(DefaultSortBrandRes model) {
                // Sorted results go straight to the view without reshaping, unlike the floor and
                // category response.
                mvpView.getDefaultSortedBrandListCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
