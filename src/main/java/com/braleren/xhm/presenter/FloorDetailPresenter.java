/*
 * Backs the floor detail screen with two flows. One loads the floor's statistical detail. The
 * other subscribes to a brand, but only after a check request reports that the brand is not yet
 * subscribed. Both show loading first and hide it in onCompleted, and they route results and
 * failure messages to the attached IFloorDetailView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FloorDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IFloorDetailView;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FloorDetailPresenter extends BaseIPresenter<IFloorDetailView> {
    public FloorDetailPresenter(IFloorDetailView view) {
        attachView(view);
    }

    /**
     * Chains two requests: hasSubscribedBrand runs first, and its reply decides whether
     * subscribeBrand is sent at all. Unlike getFloorDetail, params go to both calls as given,
     * without HttpUtil.generateEncrypt.
     */
    public void subscribe(final Map<String, String> params) {
        mvpView.showLoading();
        addSubscription((iApiStores.hasSubscribedBrand(params).flatMap(new Func1<BaseBeanRes<Integer>, Observable<?>>() {
                            @Override
                            public Observable<?> call(BaseBeanRes<Integer> integerBaseBeanRes) {
                                // Only a successful reply whose data is 0 lets the chain continue.
                                // For example, data 1 or a reply that is not a success becomes a
                                // stream error carrying the server's msg. A null reply uses the
                                // fixed retry-later text. In these cases subscribeBrand is never
                                // called.
                                if (integerBaseBeanRes == null || !integerBaseBeanRes.isSuccess() || integerBaseBeanRes.getData() != 0)
                                    return Observable.error(new Throwable(integerBaseBeanRes == null ? "订阅失败，请稍后再试！" : integerBaseBeanRes.getMsg()));
                                return iApiStores.subscribeBrand(params);
                            }
                        })),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        mvpView.subscribeBrandCallbacks(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    /**
     * Fetches the floor's statistical detail with the transformed params and passes the
     * FloorDetailRes to getFloorDetailCallbacks.
     */
    public void getFloorDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getStatisticalFloorDetailed(encryptParams),
                new SubscriberCallBack<>(new IApiCallback<FloorDetailRes>() {
                    @Override
                    public void onSuccess(FloorDetailRes model) {
                        mvpView.getFloorDetailCallbacks(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

}
