/*
 * Retrofit declarations for the cashier backend. They cover login and profile, the navigation
 * menu, the scan QR code, the cart, order creation and re-creation, payment by scanner or QR code,
 * coupon, card and point redemption with their follow-up lookups, receipts, and logout or account
 * cancellation. Every method is a form-encoded POST whose @FieldMap entries become the request
 * body, and whose reply is parsed into the declared bean and emitted through an RxJava 1
 * Observable. Response beans are shared: most cart calls return FpayShopCartListRes, and the
 * create, rebuild, pay and pay-status calls all return FpayPayRes.
 */
package com.braleren.xhm.http;

import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FPayCrmInfo;
import com.braleren.xhm.bean.FpayClearShopCartRes;
import com.braleren.xhm.bean.FpayConfirmOrderRes;
import com.braleren.xhm.bean.FpayCouponPayRes;
import com.braleren.xhm.bean.FpayDzczkPayRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayHxkPayRes;
import com.braleren.xhm.bean.FpayOrderDetailRes;
import com.braleren.xhm.bean.FpayPayByPointRes;
import com.braleren.xhm.bean.FpayPayRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.QrCodeRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.UserInfoRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IYunApiService {

    String REAL_BASE_URL = "http://cloud-cashier.example/";
    /**
     * Empty string with no scheme or host. Retrofit's Builder.baseUrl accepts only absolute http
     * or https URLs, so the relative paths below resolve only against an absolute value such as
     * REAL_BASE_URL.
     */
    String BASE_URL = "";

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("v3.User/login")
    Observable<LoginRes> login(@FieldMap Map<String, String> params);


    /**
     * 个人信息
     * @return
     */
    @FormUrlEncoded
    @POST("v3.User/userinfo")
    Observable<UserInfoRes> userinfo(@FieldMap Map<String, String> params );
    /**
     * 获取用户信息（编辑页）
     * @return
     */
    @FormUrlEncoded
    @POST("v3.User/userinfo")
    Observable<LoginRes> userinfoForEdit(@FieldMap Map<String, String> params );

    /**
     * 获取手机扫一扫需要的二维码...
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/order-ticket/get-myh-qrcode-url")
    Observable<QrCodeRes> getQrCode(@FieldMap Map<String, String> params);

    /**
     * 获取导航菜单fpay及crm控制
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2.Service/userCenter")
    Observable<MenuDataRes> getMenuData(@FieldMap Map<String, String> params);

    /**
     * fpay订架单查询
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/order/order-goods")
    Observable<FpayOrderDetailRes> getFpayOrderDetail(@FieldMap Map<String, String> params);

    /**
     * fpay外卖报单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/order-search")
    Observable<FpayConfirmOrderRes> receipt(@FieldMap Map<String, String> params);

    /**
     * 根据商品条码查询商品信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/getinfo")
    Observable<FpayGoodsInfoRes> getGoodInfo(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 添加到购物车
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/addcart")
    Observable<FpayShopCartListRes> addShopCart(@FieldMap Map<String, String> params);

    /**
     * 购物车 - Badge显示(数量)
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/minicart")
    Observable<ShopCartSampleRes> getGoodsCount(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 获取购物车列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/cart")
    Observable<FpayShopCartListRes> getShoppingCartList(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 减1
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/delcart")
    Observable<FpayShopCartListRes> deleteGoodsCount(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 加1
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/pluscart")
    Observable<FpayShopCartListRes> plusGoodsCount(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 清空购物车
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/clren")
    Observable<FpayClearShopCartRes> clearShopCart(@FieldMap Map<String, String> params);

    /**
     * 购物车 - 购物车选中/不选中
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/checked")
    Observable<FpayShopCartListRes> checkGoods(@FieldMap Map<String, String> params);

    /**
     * 创建订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/order-submit")
    Observable<FpayPayRes> createFpayOrder(@FieldMap Map<String, String> params);

    /**
     * 再来一单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/order-rebuild")
    Observable<FpayPayRes> copyFpayOrder(@FieldMap Map<String, String> params);

    /**
     * 轮询检测
     * 订单支付状态查询
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-status")
    Observable<FpayPayRes> queryPayStatus(@FieldMap Map<String, String> params);

    /**
     * 轮询检测
     * 订单支付状态查询
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/query-pay-status")
    Observable<FpayPayRes> queryPayStatus_old(@FieldMap Map<String, String> params);

    /**
     * 正式支付（扫码枪、聚合二维码）
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/order-payment")
    Observable<FpayPayRes> toPay(@FieldMap Map<String, String> params);

    /**
     * 微信卡券核销
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/member-coupon")
    Observable<FpayCouponPayRes> fastPayWithCoupon(@FieldMap Map<String, String> params);

    /**
     * 电子充值卡核销
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/elec-coupon")
    Observable<FpayCouponPayRes> fastPayWithElecCoupon(@FieldMap Map<String, String> params);

    /**
     * 积分抵现
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/member-point")
    Observable<FpayPayByPointRes> fastPayWithPoint(@FieldMap Map<String, String> params);

    /**
     * 合纤卡
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-huix-card")
    Observable<FpayHxkPayRes> fastPayWithHxk(@FieldMap Map<String, String> params);

    /**
     * 动真城充值卡
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-elec-stored")
    Observable<FpayDzczkPayRes> fastPayWithDzczk(@FieldMap Map<String, String> params);

    /**
     * 动真城充值卡
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/elec-stored-detail")
    Observable<FpayDzczkPayRes> payWithDzczkStatus(@FieldMap Map<String, String> params);

    /**
     * Posts to pay-huix-detail and reads the reply as FpayHxkPayRes, the same bean fastPayWithHxk
     * returns, so the card payment and its detail lookup share one type. It pairs with
     * payWithDzczkStatus the same way fastPayWithHxk pairs with fastPayWithDzczk.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-huix-detail")
    Observable<FpayHxkPayRes> payWithHxkStatus(@FieldMap Map<String, String> params);

    /**
     * 撤单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/order-cancel")
    Observable<BaseBeanRes<Object>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 获取会员信息（FPAY会员相关）
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/member-info")
    Observable<BaseBeanRes<FPayCrmInfo>> getCrmInfo(@FieldMap Map<String, String> params);

    /**
     * 获取Fpay的支付方式
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/shop-pay-config")
    Observable<BaseBeanRes<List<String>>> getFpayType(@FieldMap Map<String, String> params);

    /**
     * 获取小票信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/order/get-ticket")
    Observable<FpayReceiptInfoRes> getReceiptInfo(@FieldMap Map<String, String> params);

    /**
     * 获取crm核销的确认订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/member-right")
    Observable<FpayConfirmOrderRes> getConfirmOrderInfoForCrm(@FieldMap Map<String, String> params);

    /**
     * 获取fpay核销的确认订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/no-member")
    Observable<FpayConfirmOrderRes> getConfirmOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 获取扫码绑定的商户号和小票查询的商品列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1/goods/get-code-list")
    Observable<BaseBeanRes<List<BarcodeBean>>> getCodeList(@FieldMap Map<String, String> params);

    /**
     * 退出登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v1.User/outLogin")
    Observable<BaseRes> logout(@FieldMap Map<String, String> params);

    /**
     * 注销用户
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v4.user/cancel")
    Observable<BaseRes> logoff(@FieldMap Map<String, String> params);
}
