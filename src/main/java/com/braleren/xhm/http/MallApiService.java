/*
 * Retrofit declarations for the retail mall backend. They cover home-page content, goods and
 * category lookup, SKU and stock checks, the cart, ordering and payment, and order handling such
 * as delivery, refunds and invoices. They also cover purchase applications and purchase orders, a
 * district tree and image upload. Replies use three wrappers: BaseResponse around a single value
 * or list, BasePageResponse for paged searches, and bare BaseRes for two submit and reject calls.
 * Every method but upload is a form-encoded POST built from a FieldMap; upload posts a
 * caller-built okhttp RequestBody as given. Each returns an RxJava 1 Observable.
 */
package com.braleren.xhm.http;

import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.BuyInfoBean;
import com.braleren.xhm.bean.ImageUploadBean;
import com.braleren.xhm.bean.MallAddCartRes;
import com.braleren.xhm.bean.MallBannerBean;
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.bean.MallGoodsDetailsBean;
import com.braleren.xhm.bean.MallGoodsSkuBean;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.braleren.xhm.bean.MallIndexOrderTipBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.bean.MallOrderDetailsBean;
import com.braleren.xhm.bean.MallOrderInfoBean;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.MallSupplierResponseBean;
import com.braleren.xhm.bean.PublicAddrBean;
import com.braleren.xhm.bean.SupplierGoodsBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MallApiService {

    String REAL_BASE_URL = "http://mall-api.example/";

    /**
     * 首页banner图
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/banner")
    Observable<BaseResponse<List<MallBannerBean>>> getMallBanner(@FieldMap Map<String, String> params);

    /**
     * 首页搜索列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/search")
    Observable<BasePageResponse<MallGoodsBean>> getMallGoods(@FieldMap Map<String, String> params);

    /**
     * 首页热销
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/top-sale")
    Observable<BasePageResponse<MallGoodsBean>> getMallHotGoods(@FieldMap Map<String, String> params);

    /**
     * 首页精选超市
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/shop-choicest")
    Observable<BasePageResponse<MallGoodsBean>> getMallShopChoicest(@FieldMap Map<String, String> params);

    /**
     * 首页消息通知
     * @param params
     */
    @FormUrlEncoded
    @POST("retail/index/order-note")
    Observable<BaseResponse<List<MallIndexOrderTipBean>>>  indexOrderTip(@FieldMap Map<String, String> params);

    /**
     * 设置首页商品
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/set-show")
    Observable<BaseResponse<String>>  applySetShow(@FieldMap Map<String, String> params);

    /**
     * 上传图片
     * @param body
     * @return
     */
    @POST("v1/common/upload")
    Observable<BaseResponse<List<ImageUploadBean>>> upload(@Body RequestBody body);

    /**
     * 获取推荐类型
     * @return
     */
    @FormUrlEncoded
    @POST("retail/index/recommend-cate")
    Observable<BaseResponse<List<MallRecommendTypeBean>>> getRecommendType(@FieldMap Map<String, String> params);

    /**
     * 获取商品分类
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("common/retail-category")
    Observable<BaseResponse<List<MallGoodsCategoryBean>>> getMallGoodsCategory(@FieldMap Map<String, String> params);

    /**
     * 获取商品详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/shop-goods/detail")
    Observable<BaseResponse<MallGoodsDetailsBean>> getMallGoodsDetails(@FieldMap Map<String, String> params);

    /**
     * 获取sku编码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/shop-goods/get-skucode")
    Observable<BaseResponse<MallGoodsSkuBean>> submitSku(@FieldMap Map<String, String> params);

    /**
     * 获取商超列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/purchase-apply/cart-stock")
    Observable<BaseResponse<List<MallGoodsStockBean>>> checkCartStock(@FieldMap Map<String, String> params);

    /**
     * 获取商超列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/purchase-apply/single-stock")
    Observable<BaseResponse<List<MallGoodsStockBean>>> checkSingleGoods(@FieldMap Map<String, String> params);

    /**
     * 提交采购申请
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/purchase-apply/submit")
    Observable<BaseRes> submitPurchaseGoods(@FieldMap Map<String, String> params);

    /**
     * 批量加入购物车
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/add")
    Observable<BaseResponse<MallAddCartRes>> addGoodsToCart(@FieldMap Map<String, String> params);

    /**
     * 查看购物车数量
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/mini-cart")
    Observable<BaseResponse<Map<String, Integer>>> searchCartNum(@FieldMap Map<String, String> params);

    /**
     * 商品下单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/cart-buy")
    Observable<BaseResponse<MallOrderInfoBean>> submitOrder(@FieldMap Map<String, String> params);

    /**
     * 订单支付
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/pay")
    Observable<BaseResponse<String>> getPayInfo(@FieldMap Map<String, String> params);

    /**
     * 单个商品下单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/single-buy")
    Observable<BaseResponse<MallOrderInfoBean>> submitSingleOrder(@FieldMap Map<String, String> params);


    /**
     * 查询微信支付结果
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/query-mini-order")
    Observable<BaseResponse<MallOrderStatusBean>> getPayStatus(@FieldMap Map<String, String> params);

    /**
     * 订单列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/search")
    Observable<BasePageResponse<MallOrderBean>> getMallOrderList(@FieldMap Map<String, String> params);

    /**
     * 获取购物车列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/list")
    Observable<BaseResponse<MallCartBean>> getMallCartData(@FieldMap Map<String, String> params);

    /**
     * 加一减一购物车
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/number")
    Observable<BaseResponse<MallCartBean>> addOrCutCartNum(@FieldMap Map<String, String> params);

    /**
     * 直接改变数量
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/set-number")
    Observable<BaseResponse<MallCartBean>> changeCartNum(@FieldMap Map<String, String> params);

    /**
     * 购物车勾选
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/selected")
    Observable<BaseResponse<MallCartBean>> selectCart(@FieldMap Map<String, String> params);

    /**
     * 购物车删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/cart/del")
    Observable<BaseResponse<MallCartBean>> delCart(@FieldMap Map<String, String> params);

    /**
     * 确认下单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/buy-info")
    Observable<BaseResponse<MallConfirmOrderBean>> confirmOrder(@FieldMap Map<String, String> params);

    /**
     * 确认下单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/order/single-buy-info")
    Observable<BaseResponse<MallConfirmOrderBean>> confirmSingleOrder(@FieldMap Map<String, String> params);

    /**
     * 退货申请
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/refund-apply")
    Observable<BaseResponse<MallOrderBackBean>> refundApply(@FieldMap Map<String, String> params);

    /**
     * 退货申请-根据用户提交的商品id数量修改应退金额
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/pre-refund")
    Observable<BaseResponse<MallOrderBackBean>> preRefund(@FieldMap Map<String, String> params);

    /**
     * 订单详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/detail")
    Observable<BaseResponse<MallOrderDetailsBean>> getMallOrderDetails(@FieldMap Map<String, String> params);

    /**
     * 收货
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/order-audit")
    Observable<BaseResponse<String>> orderAudit(@FieldMap Map<String, String> params);

    /**
     * 发货
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/deliver-goods")
    Observable<BaseResponse<String>> sendOrder(@FieldMap Map<String, String> params);

    /**
     * 发货前获取商品
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/deliver-before")
    Observable<BaseResponse<List<MallDeliverGoodsBean>>> deliverGoodsBefore(@FieldMap Map<String, String> params);

    /**
     * 取消退货
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/refund-cancel")
    Observable<BaseResponse<String>> cancelRefund(@FieldMap Map<String, String> params);

    /**
     * 退单审核
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/refund-audit")
    Observable<BaseResponse<String>> refundAudit(@FieldMap Map<String, String> params);

    /**
     * 退货申请审核
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/refund-audit")
    Observable<BaseResponse<String>> auditApplyOrder(@FieldMap Map<String, String> params);
    /**
     * 办理电子发票
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/e-invoice")
    Observable<BaseResponse<String>> createEInvoice(@FieldMap Map<String, String> params);

    /**
     * 标记已开纸质发票前
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/pre-invoice")
    Observable<BaseResponse<Map<String, String>>> markInvoiceBefore(@FieldMap Map<String, String> params);

    /**
     * 标记已开纸质发票
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/mark-invoice")
    Observable<BaseResponse<String>> markInvoice(@FieldMap Map<String, String> params);

    /**
     * 再次购买
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/re-buy")
    Observable<BaseResponse<String>> reBuy(@FieldMap Map<String, String> params);

    /**
     * 采购订单列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("buy/order/search")
    Observable<BasePageResponse<BuyInfoBean>> getBuyInfoList(@FieldMap Map<String, String> params);

    /**
     * 取消订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/orders/order-cancel")
    Observable<BaseResponse<String>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 取消申请
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/apply-order/cancel")
    Observable<BaseResponse<String>> cancelApplyOrder(@FieldMap Map<String, String> params);

    /**
     * 采购订单详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/to-buy")
    Observable<BaseResponse<SupplierGoodsBean>> getSubmitSupplierDetail(@FieldMap Map<String, String> params);

    /**
     * 采购订单供应商报价
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/sku-supplier")
    Observable<BaseResponse<List<MallSupplierResponseBean>>> getMallSupplierList(@FieldMap Map<String, String> params);

    /**
     * 提交采购订单 <--- 请求采购单详情数据
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/submit")
    Observable<BaseResponse<String>> submitPurchaseDetail(@FieldMap Map<String, String> params);

    /**
     * 提交采购订单 <--- 请求购物车数据
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retail/purchase-apply/submit")
    Observable<BaseResponse<Map<String, Integer>>> submitPurchaseCartGoods(@FieldMap Map<String, String> params);

    /**
     * 关闭采购订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/close")
    Observable<BaseResponse<String>> closePurchaseOrder(@FieldMap Map<String, String> params);

    /**
     * 采购订单审核
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/audit")
    Observable<BaseResponse<String>> refundPurchaseAudit(@FieldMap Map<String, String> params);

    /**
     * 采购订单完结
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/over")
    Observable<BaseResponse<String>> overPurchaseOrder(@FieldMap Map<String, String> params);

    /**
     * 采购订单详情取消
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/buy-order/cancel")
    Observable<BaseResponse<String>> cancelPurchaseOrder(@FieldMap Map<String, String> params);

    /**
     * 获取省市区列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("district/tree")
    Observable<BaseResponse<List<PublicAddrBean>>> getAddrList(@FieldMap Map<String, String> params);

    /**
     * 驳回申请
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("retail/apply-order/reject")
    Observable<BaseRes> rejectOrderApply(@FieldMap Map<String, String> params);
}
