/*
 * Loads the shipping-address region tree from the mall API and reshapes it into the three parallel
 * lists a three-level province, city and district picker needs. getAddrList sends an empty
 * parameter map through HttpUtil.generateEncrypt, shows the view's loading state and subscribes
 * through addSubscription. A "0000" code passes the reshaped data to the view, other outcomes
 * report a message, and onCompleted hides loading. initJsonData walks each province, its city
 * nodes and each city's district nodes.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.AddrOptionsData;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.PublicAddrBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallAddrView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallAddrListPresenter extends BaseIPresenter<IMallAddrView> {

    /**
     * The view is attached here, so mvpView is set before getAddrList calls it.
     */
    public MallAddrListPresenter(IMallAddrView mvpView) {
        this.attachView(mvpView);
    }

    public void getAddrList(){
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.getAddrList(map), new SubscriberCallBack<BaseResponse< List<PublicAddrBean>>>(new IApiCallback<BaseResponse<List<PublicAddrBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<PublicAddrBean>> res) {
                // Only code "0000" counts as success; other codes reach both getAddrFail and
                // checkError, while onFailure only calls getAddrFail.
                if("0000".equals(res.getCode())){
                    mvpView.getAddrSuccess(initJsonData(res.getData()));
                }else{
                    mvpView.getAddrFail(res.getMsg());
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getAddrFail(msg);
            }

        }));
    }

    /**
     * Province p's cities end up in options2Items.get(p), and city c's districts in
     * options3Items.get(p).get(c); a province whose first city has three districts and second has
     * none yields [[d1,d2,d3],[]].
     */
    private AddrOptionsData initJsonData(List<PublicAddrBean> addrBeans) {//解析数据

        AddrOptionsData data = new AddrOptionsData();
        ArrayList<PublicAddrBean> jsonBean = new ArrayList<>();

        List<List<PublicAddrBean>> options2Items = new ArrayList<>();//存放城市
        List<List<List<PublicAddrBean>>> options3Items = new ArrayList<>();//存放区县

        for (int i=0;i<addrBeans.size();i++){
            ArrayList<PublicAddrBean> cityList = new ArrayList<>();//该省的城市列表
            List<List<PublicAddrBean>> province_AreaList = new ArrayList<>();//该城市的所有地区列表

            // A province with null or empty nodes skips this loop yet still gets empty lists
            // below, keeping indexes aligned with addrBeans.
            for (int c=0; addrBeans.get(i).getNodes() != null && c<addrBeans.get(i).getNodes().size(); c++){
                if(addrBeans.get(i).getNodes() != null && addrBeans.get(i).getNodes().size() > 0){
                    cityList.add(addrBeans.get(i).getNodes().get(c));//添加城市
                    ArrayList<PublicAddrBean> z2List = new ArrayList<>();
                    // Every city gets a district list, an empty one when it has no districts, so
                    // the lists stay in step with cityList.
                    if(addrBeans.get(i).getNodes().get(c).getNodes() != null && addrBeans.get(i).getNodes().get(c).getNodes().size() > 0){
                        z2List.addAll(addrBeans.get(i).getNodes().get(c).getNodes());
                    }
                    province_AreaList.add(z2List);
                }
            }

            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

        // The first level is the input list itself, not a copy.
        data.setOptions1Items(addrBeans);
        data.setOptions2Items(options2Items);
        data.setOptions3Items(options3Items);

        return data;
    }
}
