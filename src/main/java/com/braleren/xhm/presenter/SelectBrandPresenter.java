/*
 * Serves the brand selection screen in two ways: getSelectBrand loads the brand list from the
 * server, and filter searches a list already in memory. The filter tests each entry with a
 * predicate on a computation thread. Matches are collected on the main thread, and the complete
 * list goes to the view only when the stream completes. Some fields must match exactly and others
 * match by substring; a null field counts as empty text.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.SelectBrandRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISelectBrandView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectBrandPresenter extends BaseIPresenter<ISelectBrandView> {

    public SelectBrandPresenter(ISelectBrandView view) {
        attachView(view);
    }

    /**
     * 查询品牌
     *
     * @param maps
     */
    public void getSelectBrand(Map<String, String> maps) {

        mvpView.showLoading();
        Map<String, String> selectBrandParamsMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.getSelectBrand(selectBrandParamsMap), new SubscriberCallBack<>(new IApiCallback<SelectBrandRes>() {

            @Override
            public void onSuccess(SelectBrandRes model) {
                mvpView.getSelectBrandCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is reported here; loading is cleared solely in onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 查询品牌（使用Rx.filter）
     *
     * @param srcBeans 源数据
     * @param filter   过滤条件
     */
    public void filter(List<SelectBrandRes.DataBean> srcBeans, final String filter) {
        mvpView.showLoading();
        // Matches build up here from onNext and are handed over once, in onCompleted, so the view
        // never sees a partial result. Each call creates a new list, so separate runs do not mix.
        final List<SelectBrandRes.DataBean> filterItems = new ArrayList<>();
        // Observable.from emits srcBeans one at a time. Filtering runs on
        // Schedulers.computation(), and results are observed on the Android main thread, so onNext
        // and the view callbacks run on the UI thread.
        Observable.from(srcBeans)
                .filter(new Func1<SelectBrandRes.DataBean, Boolean>() {
                    @Override
                    public Boolean call(SelectBrandRes.DataBean bean) {
                        String shopId = bean.getShop_id();
                        String shopName = bean.getShop_name();
                        String brandNo = bean.getBrand_no();
                        String brandCname = bean.getBrand_cname();
                        String investmentCate = bean.getInvestment_cate();
                        String investmentCateT = bean.getInvestment_cate_t();
                        String floor = bean.getFloor();
                        String shortName = bean.getShort_name();

                        // Null fields are replaced with "" so the equals and contains calls below
                        // cannot throw.
                        if (shopId == null)
                            shopId = "";
                        if (shopName == null)
                            shopName = "";
                        if (shortName == null)
                            shortName = "";
                        if (brandNo == null)
                            brandNo = "";
                        if (floor == null)
                            floor = "";
                        if (investmentCateT == null)
                            investmentCateT = "";
                        if (investmentCate == null)
                            investmentCate = "";
                        if (brandCname == null)
                            brandCname = "";

                        // Shop id, brand_no, floor and investment_cate must equal the filter,
                        // while shop_name, short_name, investment_cate_t and brand_cname only need
                        // to contain it. For example, filter "3" matches floor "3" but not floor
                        // "13", and it matches any shop name that contains "3".
                        return shopId.equals(filter) || //门店ID
                                shopName.contains(filter) || //门店名称
                                shortName.contains(filter) || //门店简称
                                brandNo.equals(filter) || //商户号
                                floor.equals(filter) || //楼层
                                investmentCateT.contains(filter) || //业种
                                investmentCate.equals(filter) || //业种编号
                                brandCname.contains(filter); //品牌
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectBrandRes.DataBean>() {
                    @Override
                    public void onCompleted() {
                        mvpView.filterCallbacks(filterItems);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown in the predicate ends the stream here: the stack
                        // trace is printed, loading is cleared and the view gets a fixed error
                        // message. Matches gathered before the error are not delivered.
                        e.printStackTrace();
                        mvpView.hideLoading();
                        mvpView.getDataFail("查询出错");
                    }

                    @Override
                    public void onNext(SelectBrandRes.DataBean bean) {
                        filterItems.add(bean);
                    }
                });
    }
}
