/*
 * Serves the splash screen. getSplash fetches the home banner data with encrypted parameters and
 * passes it to the view. cloudHost asks fpayService whether to use the cloud host and records the
 * answer in Hawk under the key "use_cloud".
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.navigation.ISplashView;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class SplashPresenter extends BaseIPresenter<ISplashView> {
    public SplashPresenter(ISplashView mvpView) {
        attachView(mvpView);
    }

    public void getSplash(Map<String,String> map){
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getHomeBanners(map), new SubscriberCallBack<>(
                new IApiCallback<HomeBannerRes>() {
                    @Override
                    public void onSuccess(HomeBannerRes model) {
                        mvpView.getSplashCallback(model);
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
    public void cloudHost(){
        // Unlike getSplash, this takes no map, skips generateEncrypt and calls fpayService rather
        // than iApiStores.
        addSubscription(fpayService.cloudHost(), new SubscriberCallBack<>(
                new IApiCallback<BaseResponse<Map<String,Boolean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String,Boolean>> model) {
                        // The flag is true only when the key is present and its value is true. For
                        // example, a reply of {"use_cloud": false} and a map without the key both
                        // store false.
                        if(model.getData().containsKey("use_cloud") && model.getData().get("use_cloud")){
                            Hawk.put("use_cloud",true);
                        }
                        else{
                            Hawk.put("use_cloud",false);
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed request defaults the flag to true, the opposite of a successful
                        // reply that lacks the key.
                        Hawk.put("use_cloud",true);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

}
