/*
 * Presenter for a data-collection screen. Both methods show loading, pass the map through
 * HttpUtil.generateEncrypt, call fpayService, register the call with addSubscription and hide
 * loading in onCompleted. getDataCollectList forwards the whole reply, while getSummaryDays checks
 * the reply code itself and gives the view only the list of strings.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseListRes;
import com.braleren.xhm.bean.DataCollectInfo;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IDataCollectView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DataCollectPresenter extends BaseIPresenter<IDataCollectView> {
    public DataCollectPresenter(IDataCollectView mvpView) {
        attachView(mvpView);
    }

    /**
     * The BaseBeanRes is forwarded without any code check, so any such check is left to the view.
     */
    public void getDataCollectList(@NotNull Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(fpayService.getDataCollectInfoList(newParams),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<DataCollectInfo>>() {

                    @Override
                    public void onSuccess(BaseBeanRes<DataCollectInfo> res) {
                        mvpView.getDataCollectSuccess(res);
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

    public void getSummaryDays(@NotNull Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(fpayService.getSummaryDays(newParams),
                new SubscriberCallBack<>(new IApiCallback<BaseListRes<String>>() {

                    @Override
                    public void onSuccess(BaseListRes<String> res) {
                        // Reaching onSuccess is not enough here: only the exact code "0000" passes
                        // the data list on. Any other code sends the reply's msg to getDataFail,
                        // the same view method transport failures reach.
                        if(res.getCode().equals("0000")) {
                            mvpView.getSummaryDaysSuccess(res.getData());
                        }else {
                            mvpView.getDataFail(res.getMsg());
                        }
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
