/*
 * Builds the mall home screen's data and handles hot-goods paging and add-to-cart requests,
 * reporting each result to the attached IMallHomeView. Each request turns a parameter map into an
 * encrypted map with HttpUtil.generateEncrypt, calls mallApiService, and passes the resulting
 * Observable to addSubscription with a SubscriberCallBack wrapping an IApiCallback. The
 * constructor attaches the view, and every callback reports through mvpView. A response counts as
 * successful only when its code equals "0000"; any other code goes to checkError with that code
 * and message.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallAddCartRes;
import com.braleren.xhm.bean.MallBannerBean;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallHomeItem;
import com.braleren.xhm.bean.MallHomeResponse;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func4;

public class MallHomePresenter extends BaseIPresenter<IMallHomeView> {

    /**
     * Attaches the view at construction, so callbacks from any request started later can reach
     * mvpView.
     */
    public MallHomePresenter(IMallHomeView mvpView) {
        attachView(mvpView);
    }

    /**
     * The four maps are request parameters for, in order, the banner, the recommended categories,
     * the curated shop goods and the hot goods. Each map is encrypted separately before its call.
     */
    public void getMallHomeData(Map<String, String> data1, Map<String, String> data2, Map<String, String> data3, Map<String, String> data4) {
        Map<String, String> encryptMap1 = HttpUtil.generateEncrypt(data1);
        Map<String, String> encryptMap2 = HttpUtil.generateEncrypt(data2);
        Map<String, String> encryptMap3 = HttpUtil.generateEncrypt(data3);
        Map<String, String> encryptMap4 = HttpUtil.generateEncrypt(data4);
        Observable<BaseResponse<List<MallBannerBean>>> observable1 = mallApiService.getMallBanner(encryptMap1);
        Observable<BaseResponse<List<MallRecommendTypeBean>>> observable2 = mallApiService.getRecommendType(encryptMap2);
        Observable<BasePageResponse<MallGoodsBean>> observable3 = mallApiService.getMallShopChoicest(encryptMap3);
        Observable<BasePageResponse<MallGoodsBean>> observable4 = mallApiService.getMallHotGoods(encryptMap4);
        // zip emits one combined MallHomeResponse only after all four calls have each produced a
        // response. An error in any one of them fails the combined stream, so onFailure runs
        // instead of onSuccess.
        Observable<MallHomeResponse> observable = Observable.zip(observable1, observable2, observable3, observable4, new Func4<BaseResponse<List<MallBannerBean>>, BaseResponse<List<MallRecommendTypeBean>>, BasePageResponse<MallGoodsBean>, BasePageResponse<MallGoodsBean>, MallHomeResponse>() {
            @Override
            public MallHomeResponse call(BaseResponse<List<MallBannerBean>> baseResponse1, BaseResponse<List<MallRecommendTypeBean>> baseResponse2, BasePageResponse<MallGoodsBean> baseResponse3, BasePageResponse<MallGoodsBean> baseResponse4) {
                MallHomeResponse mallHomeResponse = new MallHomeResponse();
                mallHomeResponse.setBaseResponse1(baseResponse1);
                mallHomeResponse.setBaseResponse2(baseResponse2);
                mallHomeResponse.setBaseResponse3(baseResponse3);
                mallHomeResponse.setBaseResponse4(baseResponse4);
                return mallHomeResponse;
            }
        });
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<MallHomeResponse>() {
            @Override
            public void onSuccess(MallHomeResponse response) {
                // The home list is built only when all four codes are "0000". A single failing
                // part reports an error and shows no partial page.
                if ("0000".equals(response.getBaseResponse1().getCode())
                        && "0000".equals(response.getBaseResponse2().getCode())
                        && "0000".equals(response.getBaseResponse3().getCode())
                        && "0000".equals(response.getBaseResponse4().getCode())) {
                    // On success the list always holds exactly four items, with view types 1, 2, 3
                    // and 4 in that order, because every null section is replaced by an empty
                    // list.
                    List<MallHomeItem> list = new ArrayList<>();
                    //设置轮播
                    List<MallBannerBean> bannerBeans = response.getBaseResponse1().getData();
                    // A null banner list becomes empty so the banner item is still added, with
                    // empty image and bean lists.
                    if (bannerBeans == null) {
                        bannerBeans = new ArrayList<>();
                    }
                    if (bannerBeans != null) {
                        MallHomeItem item = new MallHomeItem();
                        item.setViewType(1);
                        // The image URLs are collected in the same order as bannerBeans, so index
                        // i of the image list matches banner bean i.
                        List<String> carouselImgList = new ArrayList<>();
                        for (MallBannerBean bannerBean : bannerBeans) {
                            carouselImgList.add(bannerBean.getImage_url());
                        }
                        item.setBannerImg(carouselImgList);
                        item.setBannerBeans(bannerBeans);
                        list.add(item);
                    }
                    //设置推荐商品分组
                    List<MallRecommendTypeBean> goodsTypes = response.getBaseResponse2().getData();
                    if (goodsTypes == null) {
                        goodsTypes = new ArrayList<>();
                    }
                    if (goodsTypes != null) {
                        // Keeps at most the first four categories. For example, six returned
                        // categories are cut to four, and the appended entry makes five.
                        if (goodsTypes.size() > 4) {
                            goodsTypes = goodsTypes.subList(0, 4);
                        }
                        // A synthetic entry named "更多分类" with picture "allType" is always appended
                        // last. An empty category response therefore yields a group containing
                        // only this entry.
                        MallRecommendTypeBean allItem = new MallRecommendTypeBean();
                        allItem.setName("更多分类");
                        allItem.setPicture("allType");
                        goodsTypes.add(allItem);
                        MallHomeItem item = new MallHomeItem();
                        item.setViewType(2);
                        item.setRecommendTypeBeans(goodsTypes);
                        list.add(item);
                    }
                    //设置精品推荐
                    List<MallGoodsBean> storeGoods = response.getBaseResponse3().getData().getList();
                    if (storeGoods == null) {
                        storeGoods = new ArrayList<>();
                    }
                    if (storeGoods != null) {
                        MallHomeItem item = new MallHomeItem();
                        item.setViewType(3);
                        item.setStoreSelections(storeGoods);
                        list.add(item);
                    }
                    //设置热卖商品
                    List<MallGoodsBean> hotGoods = response.getBaseResponse4().getData().getList();
                    if (hotGoods == null) {
                        hotGoods = new ArrayList<>();
                    }
                    if (hotGoods != null) {
                        MallHomeItem item = new MallHomeItem();
                        item.setViewType(4);
                        item.setHotGoodsBeans(hotGoods);
                        // The hot-goods total is the pageCount of the hot-goods page response. It
                        // is stored alongside the first page of goods.
                        item.setHotGoodsTotal(response.getBaseResponse4().getData().getPageCount());
                        list.add(item);
                    }
                    mvpView.getDataSuccess(list);
                } else {
                    // The error is reported with the first failing response's code and message.
                    if (!"0000".equals(response.getBaseResponse1().getCode())) {
                        mvpView.checkError(response.getBaseResponse1().getCode(), response.getBaseResponse1().getMsg());
                    } else if (!"0000".equals(response.getBaseResponse2().getCode())) {
                        mvpView.checkError(response.getBaseResponse2().getCode(), response.getBaseResponse2().getMsg());
                    } else if (!"0000".equals(response.getBaseResponse3().getCode())) {
                        mvpView.checkError(response.getBaseResponse3().getCode(), response.getBaseResponse3().getMsg());
                    } else {
                        mvpView.checkError(response.getBaseResponse4().getCode(), response.getBaseResponse4().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport-level failure passes only the message to getDataFail, and the
                // numeric code is dropped.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 获取热卖商品列表
     *
     * @param page 页码
     */
    public void getHotGoods(final int page, String shop_no) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("page", page + "");
        dataMap.put("shop_no", shop_no);
        dataMap.put("class", "retailIndex");
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        Observable<BasePageResponse<MallGoodsBean>> observable = mallApiService.getMallHotGoods(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BasePageResponse<MallGoodsBean>>() {
            @Override
            public void onSuccess(BasePageResponse<MallGoodsBean> res) {
                if ("0000".equals(res.getCode())) {
                    // Forwards the goods list together with the page number and pageCount echoed
                    // by the server, so the view can tell which page arrived and how many exist.
                    mvpView.getPageSuccess(res.getData().getList(), res.getData().getPage(), res.getData().getPageCount());
                } else {
                    // Both failure paths hand the requested page number back through getPageFail.
                    // On a non-"0000" code the error is also reported afterward.
                    mvpView.getPageFail(page);
                    mvpView.checkError(res.getCode(), res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getPageFail(page);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Adds a quantity of one SKU of a goods item in a shop to the cart. The number is passed
     * through as a string and is not validated here.
     */
    public void addToCart(String goods_id, String shop_no, String sku_code, String number) {
        Map<String, String> dataMap = new HashMap();
        dataMap.put("goods_id", goods_id);
        dataMap.put("shop_no", shop_no);
        dataMap.put("number", number);
        dataMap.put("sku_code", sku_code);
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        // The loading indicator is shown before the request starts and is hidden only in
        // onCompleted.
        mvpView.showLoading();
        Observable<BaseResponse<MallAddCartRes>> observable = mallApiService.addGoodsToCart(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallAddCartRes>>() {
            @Override
            public void onSuccess(BaseResponse<MallAddCartRes> res) {
                if ("0000".equals(res.getCode())) {
                    // A status of "yes" means the item was added, and the view receives the
                    // returned count. Any other status passes the stock and number fields to
                    // addCartTip.
                    if ("yes".equals(res.getData().getStatus())) {
                        mvpView.addToCart(res.getData().getCount());
                    } else {
                        mvpView.addCartTip(res.getData().getStock(), res.getData().getNumber());
                    }
                } else {
                    mvpView.checkError(res.getCode(), res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure is shown as a toast using the application context rather
                // than being reported through the view.
                MyToast.show(XhmApplication.getContext(), msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading is called only here, so the indicator is cleared only when the
                // subscriber completes.
                mvpView.hideLoading();
            }
        }));
    }

}
