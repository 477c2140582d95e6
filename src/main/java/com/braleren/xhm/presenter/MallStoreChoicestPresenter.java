/*
 * Loads the paged list of choice goods for one shop and adds goods from that shop to the cart,
 * reporting to IMallChoicestView. getChoicestGoods passes the requested page back on failure, so
 * the view can tell which page load failed. addToCart wraps its request in the loading indicator.
 * It uses the returned status to separate a full add from one that could not go through as
 * requested.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallAddCartRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallChoicestView;

import java.util.HashMap;
import java.util.Map;

public class MallStoreChoicestPresenter extends BaseIPresenter<IMallChoicestView> {

    public MallStoreChoicestPresenter(IMallChoicestView view) {
        attachView(view);
    }

    /**
     * page is final so the callbacks can report it. It is sent as text, so page 3 goes out as "3".
     */
    public void getChoicestGoods(final int page, String order, String shopNo) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("order", order);
        map.put("shop_no", shopNo);
        map = HttpUtil.generateEncrypt(map);

        addSubscription(mallApiService.getMallShopChoicest(map), new SubscriberCallBack<>(new IApiCallback<BasePageResponse<MallGoodsBean>>() {
            @Override
            public void onSuccess(BasePageResponse<MallGoodsBean> response) {
                if("0000".equals(response.getCode())) {
                    mvpView.getDataSuccess(response.getData().getList(), response.getData().getPage(), response.getData().getPageCount());
                } else {
                    // An error code still reaches getDataFail, with an empty message, so the view
                    // can undo its paging state before checkError handles the code.
                    mvpView.getDataFail(page, "");
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getDataFail(page, msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Adds number units of one SKU from shopNo. The loading shown here is hidden in onCompleted
     * rather than in either result branch.
     */
    public void addToCart(String goodsId, String shopNo, String skuCode, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("shop_no", shopNo);
        map.put("number", number);
        map.put("sku_code", skuCode);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.addGoodsToCart(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallAddCartRes>>() {
            @Override
            public void onSuccess(BaseResponse<MallAddCartRes> response) {
                if("0000".equals(response.getCode())) {
                    // any status other than "yes" means the goods could not be added as requested
                    if ("yes".equals(response.getData().getStatus())) {
                        mvpView.addToCart(response.getData().getCount());
                    } else {
                        // The stock and number from the reply go to addCartTip instead of a new
                        // cart count.
                        mvpView.addCartTip(response.getData().getStock(), response.getData().getNumber());
                    }
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                // Network failures are shown as a toast through the application context, not
                // through the view, so the view gets no failure call here.
                MyToast.show(XhmApplication.getContext(), msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
