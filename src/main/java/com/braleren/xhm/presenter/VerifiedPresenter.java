/*
 * Submits verification data through iApiStores.insertVerified and shows a loading indicator while
 * the request runs. The result is a plain BaseRes, and it goes to the person-area verification
 * view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IVerifiedView;

import java.util.Map;

public class VerifiedPresenter extends BaseIPresenter<IVerifiedView> {

    public VerifiedPresenter(IVerifiedView view) {
        attachView(view);
    }

    public void verified(Map<String, String> params) {
        // The indicator is hidden only by onCompleted; a failure just reports its message.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.insertVerified(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes res) {

                // The BaseRes is handed over as it is, so checking its content is up to
                // verifiedCallbacks.
                mvpView.verifiedCallbacks(res);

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
