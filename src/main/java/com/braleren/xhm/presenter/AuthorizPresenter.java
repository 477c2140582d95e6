/*
 * Drives an account authorization screen through four independent requests: the authorization
 * list, submitting an authorization, resending the authorization SMS, and loading brand stores.
 * Each method follows the same steps. It shows loading, passes the caller's map through
 * HttpUtil.generateEncrypt, and registers the matching iApiStores call with addSubscription. The
 * callback routes the typed result to its own view method and any failure message to getDataFail.
 * Unlike some sibling presenters, every failure branch here also hides the loading indicator
 * itself.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandStoresRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IAuthorizView;

import java.util.Map;

public class AuthorizPresenter extends BaseIPresenter<IAuthorizView> {
    public AuthorizPresenter(IAuthorizView view) {
        attachView(view);
    }

    /**
     * Loads the authorization list; the AuthorizListRes goes unchanged to getAuthorizCallbacks.
     */
    public void getAuthoriz(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.authorizationList(map), new SubscriberCallBack<>(new IApiCallback<AuthorizListRes>() {
            @Override
            public void onSuccess(AuthorizListRes model) {
                mvpView.getAuthorizCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // hideLoading runs here and again in onCompleted, so the view's hideLoading should
                // tolerate being called twice for one request.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Sends the authorization form through accountAuthoriz; the BaseRes goes to
     * authorizAccountCallbacks, and the view decides what its status means.
     */
    public void submitData(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.accountAuthoriz(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.authorizAccountCallbacks(model);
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

    /**
     * Asks the server to resend the authorization SMS; the result goes to resendSmsCallbacks
     * rather than the submit callback, so the view can tell the two apart.
     */
    public void resendSms(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.authorizationResendSms(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.resendSmsCallbacks(model);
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

    /**
     * Loads brand stores for the same view; BrandStoresRes is forwarded as received, with no
     * filtering or mapping here.
     */
    public void getBrandStores(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.brandStores(map), new SubscriberCallBack<>(new IApiCallback<BrandStoresRes>() {
            @Override
            public void onSuccess(BrandStoresRes model) {
                mvpView.getBrandStoresCallbacks(model);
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
