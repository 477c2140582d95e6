/*
 * Drives the main view. Each public method fires one independent request and delivers its typed
 * response to its own IXhmView callback, while every failure goes to the shared getDataFail with
 * the server message. Every method passes its parameters through HttpUtil.generateEncrypt first.
 * Requests use three inherited services: iApiStores for most data, mallApiService for shop
 * categories and hot goods, and yunApiService for menu data when the Hawk flag use_cloud is true.
 * getMenuData and checkBillSn show and hide a loading indicator around their request,
 * getCommonData only shows it, and getUnMatchInfo only hides it on completion. The methods keep no
 * state in this class apart from the attached view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.BillPaymentRes;
import com.braleren.xhm.bean.CommonlyDataRes;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.HomeHotServiceRes;
import com.braleren.xhm.bean.HomeServiceListRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.NewMsgRes;
import com.braleren.xhm.bean.SettleUnMatchRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.XhmServiceListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IXhmView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XhmPresenter extends BaseIPresenter<IXhmView> {

    public XhmPresenter(IXhmView view) {
        // The view is attached at construction, so every callback below can reach mvpView.
        attachView(view);
    }


    public void getUnMatchInfo() {
        // Takes no arguments and builds its own empty map, so the request carries only what
        // HttpUtil.generateEncrypt returns for no input.
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUnMatchedInfo(map), new SubscriberCallBack<>(new IApiCallback<SettleUnMatchRes>() {

            @Override
            public void onSuccess(SettleUnMatchRes res) {

                mvpView.getUnMatchedInfoCallback(res);

            }

            @Override
            public void onFailure(int code, String msg) {

                mvpView.getDataFail(msg);

            }

            @Override
            public void onCompleted() {

                // Calls hideLoading on completion, although this method does not call showLoading
                // itself.
                mvpView.hideLoading();
            }
        }));


    }

    public void getMenuData(Map<String, String> params) {

        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // The service is chosen on each call from the stored use_cloud flag, which defaults to
        // false. If the flag was never saved, or was saved as false, the request goes to
        // iApiStores.getMenuData. Only a stored true sends it to yunApiService.getMenuData. Both
        // branches feed the same MenuDataRes callback.
        addSubscription(Hawk.get("use_cloud", false) ? yunApiService.getMenuData(map)
                : iApiStores.getMenuData(map), new SubscriberCallBack<>(new IApiCallback<MenuDataRes>() {

            @Override
            public void onSuccess(MenuDataRes res) {

                mvpView.getMenuDataCallbacks(res);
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

    public void getNewMsg(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Runs without a loading indicator, and onCompleted does nothing, so only success or
        // failure reaches the view.
        addSubscription(iApiStores.getNewMessage(map), new SubscriberCallBack<>(new IApiCallback<NewMsgRes>() {

            @Override
            public void onSuccess(NewMsgRes res) {

                mvpView.getNewMsgCallbacks(res);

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

    public void getCommonData(Map<String, String> params) {
        // Calls showLoading before the request; none of the callbacks below calls hideLoading.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getCommonlyData(map), new SubscriberCallBack<>(new IApiCallback<CommonlyDataRes>() {

            @Override
            public void onSuccess(CommonlyDataRes res) {

                mvpView.getCommonlyDataCallbacks(res);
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

    public void getUnreadNum(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Fetches the unread count quietly, with no loading indicator and an empty onCompleted.
        addSubscription(iApiStores.getUnreadNum(map), new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {

            @Override
            public void onSuccess(UnreadNumRes res) {

                mvpView.getUnreadNumCallbacks(res);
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

    public void getServiceList(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Uses getXhmServiceList, which returns XhmServiceListRes. getNewServiceList below calls a
        // different endpoint with a different type and callback.
        addSubscription(iApiStores.getXhmServiceList(map), new SubscriberCallBack<>(new IApiCallback<XhmServiceListRes>() {

            @Override
            public void onSuccess(XhmServiceListRes res) {

                mvpView.getServiceListCallbacks(res);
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

    public void getNewServiceList(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Returns HomeServiceListRes to getNewServiceListCallbacks, which is separate from the
        // XhmServiceListRes path above.
        addSubscription(iApiStores.getNewServiceList(map), new SubscriberCallBack<>(new IApiCallback<HomeServiceListRes>() {

            @Override
            public void onSuccess(HomeServiceListRes res) {

                mvpView.getNewServiceListCallbacks(res);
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

    public void getHotSJService(Map<String, String> params) {
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // The response goes to getHotServiceCallbacks, whose name differs from this method's name.
        addSubscription(iApiStores.getHotSJService(map), new SubscriberCallBack<>(new IApiCallback<HomeHotServiceRes>() {

            @Override
            public void onSuccess(HomeHotServiceRes res) {

                mvpView.getHotServiceCallbacks(res);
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

    public void getGoodsCategory(Map<String, String> params){
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Goes to mallApiService rather than iApiStores. The response is a BaseResponse wrapping a
        // list of MallRecommendTypeBean, and it is passed to the view without unwrapping.
        addSubscription(mallApiService.getRecommendType(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<List<MallRecommendTypeBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<MallRecommendTypeBean>> response) {

                mvpView.getGoodsCategoryCallbacks(response);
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

    public void getGoodsHot(Map<String, String> params){
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Also uses mallApiService. The paged BasePageResponse of MallGoodsBean is handed over
        // whole, so unwrapping is left to getGoodsHotCallbacks.
        addSubscription(mallApiService.getMallHotGoods(map), new SubscriberCallBack<>(new IApiCallback<BasePageResponse<MallGoodsBean>>() {

            @Override
            public void onSuccess(BasePageResponse<MallGoodsBean> response) {

                mvpView.getGoodsHotCallbacks(response);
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

    public void getBanners(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Loads the banners quietly: no loading indicator, and nothing happens on completion.
        addSubscription(iApiStores.getHomeBanners(map), new SubscriberCallBack<>(new IApiCallback<HomeBannerRes>() {

            @Override
            public void onSuccess(HomeBannerRes res) {

                mvpView.getHomeBannersCallbacks(res);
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

    public void checkBillSn(Map<String, String> params) {
        // One of the two methods here that both shows and hides the indicator; it is hidden only
        // in onCompleted.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.checkBillSn(map), new SubscriberCallBack<>(new IApiCallback<BillPaymentRes>() {

            @Override
            public void onSuccess(BillPaymentRes res) {

                mvpView.checkBillSnCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {

                // On failure only the message is reported, and the indicator waits for onCompleted
                // to hide it.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();
            }
        }));
    }
}
