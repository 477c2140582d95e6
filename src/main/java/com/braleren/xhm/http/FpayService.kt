/*
 * Declares the Retrofit HTTP contract the app uses for quick-pay orders and payment methods, the
 * shopping cart, sales data reporting with review and archiving, refunds, receipts and printing,
 * terminal binding, store goods entry, delivery and sales summaries. Retrofit generates the
 * implementation from the annotations. Most methods send a form-encoded POST built from the
 * caller's string map and return an RxJava Observable of the decoded response bean. The upload
 * call sends a caller-built RequestBody instead, and cloudHost is a GET with no parameters. The
 * interface holds no state, the companion carries the base URL, and a top-level extension builds a
 * fixed date map without touching the network.
 */
package com.braleren.xhm.http

import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.ArchiveInfo
import com.braleren.xhm.bean.ArchiveResult
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.BaseListRes
import com.braleren.xhm.bean.BaseResponse
import com.braleren.xhm.bean.DataCollectInfo
import com.braleren.xhm.bean.DataReportCheckListItem
import com.braleren.xhm.bean.DataReportDetail
import com.braleren.xhm.bean.DataReportInfo
import com.braleren.xhm.bean.DataReportRecord
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayClearShopCartRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayDzczkPayRes
import com.braleren.xhm.bean.FpayGoodsInfoRes
import com.braleren.xhm.bean.FpayGoodsListRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.bean.FpayMarketingPhoneRes
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.bean.FpayOrderSummaryRes
import com.braleren.xhm.bean.FpayPayByPointRes
import com.braleren.xhm.bean.FpayPayRes
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.bean.FpayReceiptInfoRes
import com.braleren.xhm.bean.FpayRefundListRes
import com.braleren.xhm.bean.FpayRefundPhoneRes
import com.braleren.xhm.bean.FpayRefundRes
import com.braleren.xhm.bean.FpaySaleRankingSummaryRes
import com.braleren.xhm.bean.FpayShareGoodsSubmitRes
import com.braleren.xhm.bean.FpayShareRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.FpayStoreListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.HbReportAuthority
import com.braleren.xhm.bean.JudgeSeinforceStoreRes
import com.braleren.xhm.bean.MyRefundOrderRes
import com.braleren.xhm.bean.OrderSnRes
import com.braleren.xhm.bean.PadBindListRes
import com.braleren.xhm.bean.PadBindStatusRes
import com.braleren.xhm.bean.PageData
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.UploadRes

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

import rx.Observable

/**
 * The return types use the rx package's Observable, so the Retrofit instance that creates this
 * service needs a matching RxJava call adapter and a converter able to build every bean named
 * here; without them, creating or calling a method fails at runtime.
 */
interface FpayService {
    @POST("v2/quick-pay/pay-status")
    @FormUrlEncoded
    fun queryPayStatus(@FieldMap params: Map<String, String>):Observable<FpayPayRes>

    /**
     * Posts to a different status path but decodes into the same FpayPayRes as queryPayStatus, so
     * callers can switch between the two without changing how they read the result.
     */
    @POST("v2/quick-pay/query-pay-status")
    @FormUrlEncoded
    fun queryPayStatus_old(@FieldMap params: Map<String, String>):Observable<FpayPayRes>

    /**
     * Order creation shares the FpayPayRes type with the status, rebuild and payment calls, so one
     * parsing path serves every step of a quick-pay order's life.
     */
    @POST("v2/quick-pay/order-submit")
    @FormUrlEncoded
    fun createFpayOrder(@FieldMap params: Map<String, String>):Observable<FpayPayRes>


    /**
     * Sends the form to the order-rebuild path. The result has the same shape as a newly submitted
     * order, so a rebuilt order can go through the same handling as a fresh one.
     */
    @POST("v2/quick-pay/order-rebuild")
    @FormUrlEncoded
    fun copyFpayOrder(@FieldMap params: Map<String, String>):Observable<FpayPayRes>


    /**
     * Starts payment for an order. Callers can then poll queryPayStatus with the same kind of
     * parameters, because both return FpayPayRes.
     */
    @POST("v2/quick-pay/order-payment")
    @FormUrlEncoded
    fun toPay(@FieldMap params: Map<String, String>):Observable<FpayPayRes>


    /**
     * The payload is typed Any, so the caller gets no typed data back. Only the envelope of
     * BaseBeanRes is meaningful after this sales-input submission.
     */
    @POST("v2/hb-sale-input/add")
    @FormUrlEncoded
    fun dataReportInput(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<Any>>

    /**
     * The device list is decoded into DataReportDetail, the same bean that dataReportDetail
     * returns, so both screens can share one model.
     */
    @POST("v2/hb-sale-input/device-list")
    @FormUrlEncoded
    fun dataReportDeviceList(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<DataReportDetail>>


    /**
     * Fetches one sales-input record. The parameters decide which record comes back, and the
     * result uses the same bean as the device list above.
     */
    @POST("v2/hb-sale-input/info")
    @FormUrlEncoded
    fun dataReportDetail(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<DataReportDetail>>

    /**
     * Returns the report list wrapped in a single DataReportInfo bean rather than a List, so any
     * paging or totals live inside that bean.
     */
    @POST("v2/hb-sale-input/lists")
    @FormUrlEncoded
    fun getDataReportList(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<DataReportInfo>>

    /**
     * Asks the show-add path whether the current user may add a report. The answer comes back as
     * HbReportAuthority, which callers can check before opening the input form.
     */
    @POST("v2/hb-sale-input/show-add")
    @FormUrlEncoded
    fun hbReportAuthority(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<HbReportAuthority>>

    /**
     * 数据上报复查、审批相关
     */

    @POST("v2/hb-sale-apply/lists")
    @FormUrlEncoded
    fun dataReportRecordList(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<DataReportRecord>>

    /**
     * Posts to the apply resource, not the input resource that dataReportInput uses, so a change
     * request is stored separately from the original report.
     */
    @POST("v2/hb-sale-apply/add")
    @FormUrlEncoded
    fun updateReportInput(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<Any>>

    /**
     * Changes the status of an application record through the audit path. As with the other write
     * calls, only the envelope of the untyped payload matters.
     */
    @POST("v2/hb-sale-apply/audit")
    @FormUrlEncoded
    fun dataReportStatusChange(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<Any>>


    /**
     * Results come back as PageData of check items, so the caller drives paging by sending
     * page-related fields in the map.
     */
    @POST("v2/check-data/list")
    @FormUrlEncoded
    fun dataReportCheckList(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<PageData<DataReportCheckListItem>>>


    /**
     * Lets a checker file a report by hand through the check-data resource. It is separate from
     * updateReportInput, which uses the apply resource.
     */
    @POST("v2/check-data/manual-report")
    @FormUrlEncoded
    fun updateReportInputForChecker(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<Any>>

    /**
     * Returns a list of ArchiveInfo from the pre-archive path, giving the caller the entries to
     * show before it calls doArchive.
     */
    @POST("v2/check-data/pre-archive")
    @FormUrlEncoded
    fun getArchive(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<List<ArchiveInfo>>>

    /**
     * The archive action returns a typed ArchiveResult, unlike the other write calls here, which
     * return an untyped payload.
     */
    @POST("v2/check-data/do-archive")
    @FormUrlEncoded
    fun doArchive(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<ArchiveResult>>

    /**
     * 数据采集模块
     */
    @POST("/v2/check-data/summary")
    @FormUrlEncoded
    fun getDataCollectInfoList(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<DataCollectInfo>>

    /**
     * A leading slash resolves the path from the host root instead of appending it to the base
     * URL's path. Because BASE_URL has no path after the host, both forms reach the same place. A
     * member with a map parameter and the no-argument extension below are separate overloads, so
     * each stays callable.
     */
    @POST("/v2/check-data/summary-days")
    @FormUrlEncoded
    fun getSummaryDays(@FieldMap params: Map<String, String>):Observable<BaseListRes<String>>





    /**
     * 购物车列表
     */
    @POST("v1/goods/cart")
    @FormUrlEncoded
    fun getShoppingCartList(@FieldMap params: Map<String, String>):Observable<FpayShopCartListRes>

    /**
     * 添加购物车
     */
    @POST("v1/goods/addcart")
    @FormUrlEncoded
    fun addShopCart(@FieldMap params: Map<String, String>):Observable<FpayShopCartListRes>

    /**
     * 购物车加1
     */
    @POST("v1/goods/pluscart")
    @FormUrlEncoded
    fun plusGoodsCount(@FieldMap params: Map<String, String>):Observable<FpayShopCartListRes>


    /**
     * 一键清空购物车
     */
    @POST("v1/goods/clren")
    @FormUrlEncoded
    fun clearShopCart(@FieldMap params: Map<String, String>):Observable<FpayClearShopCartRes>


    /**
     * 购物车商品数量
     */
    @POST("v1/goods/minicart")
    @FormUrlEncoded
    fun getGoodsCount(@FieldMap params: Map<String, String>):Observable<ShopCartSampleRes>


    /**
     * 从购物车中删除货物
     */
    @POST("v1/goods/delcart")
    @FormUrlEncoded
    fun deleteGoodsCount(@FieldMap params: Map<String, String>):Observable<FpayShopCartListRes>

    /**
     * 勾选购物车商品
     */
    @POST("v1/goods/checked")
    @FormUrlEncoded
    fun checkGoods(@FieldMap params: Map<String, String>):Observable<FpayShopCartListRes>

    /**
     * 获取区域、门店、楼层、品牌列表
     */
    @POST("v1/user/area-shop-floor-brand")
    @FormUrlEncoded
    fun getShopAndBrandList(@FieldMap params: Map<String, String>):Observable<FpayStoreListRes>


    /**
     * 商品详情
     */
    @POST("v1/goods/getinfo")
    @FormUrlEncoded
    fun getGoodInfo(@FieldMap params: Map<String, String>):Observable<FpayGoodsInfoRes>

    /**
     * 获取普通订单确认时信息
     */
    @POST("v1/quick-pay/no-member")
    @FormUrlEncoded
    fun getConfirmOrderInfo(@FieldMap params: Map<String, String>):Observable<FpayConfirmOrderRes>

    /**
     * 订单查询
     */
    @POST("v1/quick-pay/order-search")
    @FormUrlEncoded
    fun receipt(@FieldMap params: Map<String, String>):Observable<FpayConfirmOrderRes>

    /**
     * 再次购买
     */
    @POST("v1/order/again")
    @FormUrlEncoded
    fun rebuy(@FieldMap map: Map<String, String>): Observable<FpayConfirmOrderRes>


    /**
     * 商家订单列表
     */
    @POST("v2/pos-order/list")
    @FormUrlEncoded
    fun getOrderList(@FieldMap params: Map<String, String>):Observable<FpayOrderListRes>

    /**
     * 快付交易，获取crm账户
     */
    @POST("v1/quick-pay/member-info")
    @FormUrlEncoded
    fun getCrmInfo(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<FPayCrmInfo>>


    /**
     * 快付交易，crm账户确认时
     */
    @POST("v1/quick-pay/member-right")
    @FormUrlEncoded
    fun getConfirmOrderInfoForCrm(@FieldMap params: Map<String, String>):Observable<FpayConfirmOrderRes>

    /**
     * 售后单列表
     */
    @POST("v2/order-refund/list")
    @FormUrlEncoded
    fun getRefundOrderList(@FieldMap map: Map<String, String>): Observable<MyRefundOrderRes>

    /**
     * 上传文件
     */
    @POST("v1/common/upload")
    fun upload(@Body params: RequestBody): Observable<UploadRes>

    /**
     * 退款单列表
     */
    @POST("v1/order/torefund")
    @FormUrlEncoded
    fun getFpayRefundList(@FieldMap map: Map<String, String>): Observable<FpayRefundListRes>

    /**
     * 提交退款单
     */
    @POST("v2/quick-pay/refund-apply")
    @FormUrlEncoded
    @JvmSuppressWildcards
    fun submitRefundOrder(@FieldMap map: Map<String, Any>): Observable<FpayRefundRes>

    /**
     * 查询快付订单详情
     */
    @POST("v2/order/order-goods")
    @FormUrlEncoded
    fun getFpayOrderDetail(@FieldMap map: Map<String, String>): Observable<FpayOrderDetailRes>



    /**
     * 查询快付营销电话
     */
    @POST("v1/quick-pay/get-operate-manager")
    @FormUrlEncoded
    fun getMarketingPhone(@FieldMap map: Map<String, String>): Observable<FpayMarketingPhoneRes>

    /**
     * 查询退款联系电话
     */
    @POST("v1/quick-pay/get-operate-manager")
    @FormUrlEncoded
    fun getRefundPhone(@FieldMap map: Map<String, String>): Observable<FpayRefundPhoneRes>


    /**
     * 获取二维码
     */
    @POST("v1/order-ticket/get-myh-qrcode-url")
    @FormUrlEncoded
    fun getQrCode(@FieldMap map: Map<String, String>): Observable<QrCodeRes>

    /**
     * 获取开票状态
     */
    @POST("v1/order-ticket/get-order-ticket-status")
    @FormUrlEncoded
    fun getTicketStatus(@FieldMap map: Map<String, String>):Observable<BaseBeanRes<Any>>

    /**
     * 取消订单
     */
    @POST("v2/quick-pay/order-cancel")
    @FormUrlEncoded
    fun cancelOrder(@FieldMap params: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 取消退款单
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/refund-cancel")
    fun cancelMyRefundOrder(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>


    /**
     * First step of order sharing. It fetches the pay information that the share and improve-sku
     * calls below work from, decoded as FpayPreShareRes.
     */
    @FormUrlEncoded
    @POST("v2/order-share/pre-share")
    fun preSharePayInfo(@FieldMap params: Map<String, String>):Observable<FpayPreShareRes>


    /**
     * Submits the share and returns FpayShareRes. This is a different type from the goods-info
     * submission below, so the two results are parsed separately.
     */
    @FormUrlEncoded
    @POST("v2/order-share/submit")
    fun shareGoods(@FieldMap params: Map<String, String>):Observable<FpayShareRes>

    /**
     * Sends goods SKU details for a shared order through the improve-sku path and returns
     * FpayShareGoodsSubmitRes.
     */
    @FormUrlEncoded
    @POST("v2/order-share/improve-sku")
    fun submitGoodsInfo(@FieldMap params: Map<String, String>):Observable<FpayShareGoodsSubmitRes>

    //审批退款单
    @FormUrlEncoded
    @POST("v1/quick-pay/refund-audit")
    fun approveRefundOrder(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    //售后单现金售后
   @FormUrlEncoded
    @POST("v1/order-refund/set-type")
    fun refundByCash(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>


    @FormUrlEncoded
    @POST("v2/quick-pay/pay-elec-stored")
    fun fastPayWithDzczk(@FieldMap map: Map<String, String>?): Observable<FpayDzczkPayRes>

    /**
     * Same nullable-map rule as the stored-value payment above. This one charges the card through
     * the pay-huix-card path and decodes FpayHxkPayRes.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-huix-card")
    fun fastPayWithHxk(@FieldMap map: Map<String, String>?): Observable<FpayHxkPayRes>

    /**
     * Checks card payment detail and returns FpayHxkPayRes, the same type as the charge call, so
     * the status fields line up between them. The nullable parameter follows the same rule as
     * above.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/pay-huix-detail")
    fun payWithHxkStatus(@FieldMap params: Map<String, String>?): Observable<FpayHxkPayRes>



    /**
     * Unlike the stored-value payment call, this map is non-null, so the compiler itself keeps
     * null from reaching Retrofit.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/elec-stored-detail")
    fun payWithDzczkStatus(@FieldMap params: Map<String, String>): Observable<FpayDzczkPayRes>

    /**
     * The member-coupon and electronic-coupon paths both decode into FpayCouponPayRes, so a single
     * result handler covers both coupon kinds.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/member-coupon")
    fun fastPayWithCoupon(@FieldMap params: Map<String, String>): Observable<FpayCouponPayRes>


    /**
     * Electronic-coupon payment uses the elec-coupon path with the same response type as
     * member-coupon payment.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/elec-coupon")
    fun fastPayWithElecCoupon(@FieldMap params: Map<String, String>): Observable<FpayCouponPayRes>

    /**
     * Manually triggers the CRM sync for an order. The result is FpayPayRes, so callers can read
     * it the same way as the payment-status responses.
     */
    @FormUrlEncoded
    @POST("v2/quick-pay/maual-async-crm")
    fun syncCrm(@FieldMap params: Map<String, String>): Observable<FpayPayRes>

    /**
     * Pays with member points through a v1 path, while the other payment methods use v2, and
     * decodes into its own FpayPayByPointRes.
     */
    @FormUrlEncoded
    @POST("v1/quick-pay/member-point")
    fun fastPayWithPoint(@FieldMap params: Map<String, String>): Observable<FpayPayByPointRes>


    /**
     * pad绑定·接口
     */


    /**
     * 获取绑定收银机
     */
    @POST("v1/terminal/get-bind-terminal")
    @FormUrlEncoded
    fun getBindStatus(@FieldMap map: Map<String, String>): Observable<PadBindStatusRes>
    /**
     * 获取绑定收银机列表
     */
    @POST("v1/terminal/list")
    @FormUrlEncoded
    fun getPadList(@FieldMap map: Map<String, String>): Observable<PadBindListRes>

    /**
     * 绑定收银机
     */
     @POST("v1/terminal/bind")
     @FormUrlEncoded
     fun bindPad(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 解绑收银机
     */
    @POST("v1/terminal/unbind")
    @FormUrlEncoded
    fun unbindPad(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 商品录入接口
     */
    /**
     * 判断是不是强化门店
     */
    @POST("v1/store-goods/get-store-single-product")
    @FormUrlEncoded
    fun isSeinforceStore(@FieldMap map: Map<String, String>): Observable<JudgeSeinforceStoreRes>

    /**
     * 编码列表
     */
    @POST("v1/goods/get-code-list")
    @FormUrlEncoded
    fun getCodeList(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<List<BarcodeBean>>>

    /**
     * 保存商品信息
     */
    @POST("v1/store-goods/add-goods")
    @FormUrlEncoded
    fun saveGoodsInfo(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 更新商品信息
     */
    @POST("v1/store-goods/update-goods")
    @FormUrlEncoded
    fun updateGoodsInfo(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 删除商品信息
     */
    @POST("v1/store-goods/delete-goods")
    @FormUrlEncoded
    fun deleteGoodsInfo(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 商品录入信息接口
     */
    /**
     * 获取商品列表
     */
    @POST("v1/store-goods/get-goods-list")
    @FormUrlEncoded
    fun getGoodsList(@FieldMap map: Map<String, String>): Observable<FpayGoodsListRes>

    /**
     * 获取小票状态，及开票信息
     */
    @POST("v1/order/get-ticket")
    @FormUrlEncoded
    fun getReceiptInfo(@FieldMap map: Map<String, String>): Observable<FpayReceiptInfoRes>

    /**
     * 查询订单（根据订单编号查询）
     */
    @POST("v1/order/query-order-by-order-sn")
    @FormUrlEncoded
    fun getListItem(@FieldMap map: Map<String, String>): Observable<GoodsAdditionRes>

    /**
     * 短码转长码
     */
    @POST("v1/order/short-code-to-order-sn")
    @FormUrlEncoded
    fun getOrderSn(@FieldMap map: Map<String, String>): Observable<OrderSnRes>

    /**
     * 录入商品信息
     */
    @POST("v1/order/input-goods")
    @FormUrlEncoded
    fun goodsAddition(@FieldMap map: Map<String, String>): Observable<GoodsAdditionRes>

    /**
     * 添加权益
     */
    @POST("v1/order/add-equity")
    @FormUrlEncoded
    fun operateReceipt(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<List<Any>>>

    /**
     * 获取待录入商品信息
     */
    @POST("v1/order/to-input-goods")
    @FormUrlEncoded
    fun getAdditionGoods(@FieldMap map: Map<String, String>): Observable<AdditionGoodsBean>
    /**
     * 录入订单商品
     */
    @POST("v1/order/input-order-goods")
    @FormUrlEncoded
    fun goodsRecord(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 查询销售汇总
     */

    @POST("v1/order-summary/sale-summary")
    @FormUrlEncoded
    fun getOrderSummary(@FieldMap map: Map<String, String>):Observable<FpayOrderSummaryRes>

    /**
     * 查询排行榜列表
     */

    @POST("v1/order-summary/sale-ranking")
    @FormUrlEncoded
    fun getSaleRankingSummary(@FieldMap map: Map<String, String>):Observable<FpaySaleRankingSummaryRes>

    /**
     * 取消多次打印
     */
    @POST("v1/terminal/close-ticket")
    @FormUrlEncoded
    fun closeReceipt(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 打印小票
     */
    @POST("v1/terminal/print-paper-ticket")
    @FormUrlEncoded
    fun printPaperReceipt(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 发货
     */
    @POST("v2/order-express/send-goods")
    @FormUrlEncoded
    fun sendGoods(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Boolean>>

    /**
     * 获取快递公司列表
     */
    @POST("v2/order-express/company-list")
    @FormUrlEncoded
    fun getDeliveryCompanys(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<List<DeliveryCompany>>>

    /**
     * 获取多打配置
     */
    @GET("common/cloud-host")
    fun cloudHost(): Observable<BaseResponse<Map<String, Boolean>>>

    /**
     * 测试打印
     */
    @POST("v1/terminal/test-print")
    @FormUrlEncoded
    fun testPrint(@FieldMap map: Map<String, String>): Observable<BaseBeanRes<Any>>

    /**
     * 快付交易首页，获取接待相关所有端口功能
     */
    @POST("v2/quick-pay/shop-pay-config")
    @FormUrlEncoded
    fun getFpayType(@FieldMap params: Map<String, String>):Observable<BaseBeanRes<List<String>>>

    /**
     * The companion lets callers read the base URL as FpayService.BASE_URL without an instance,
     * which is what building the Retrofit client for this interface needs.
     */
    companion object {

        // Retrofit requires a base URL that ends in a slash, which this one does. Relative paths
        // above are appended after it, and paths with a leading slash resolve from the host root.
        const val BASE_URL = "https://pay-api.example/"

    }
}

/**
 * This is not an HTTP call and sends nothing. It builds a map in memory from a fixed list of
 * dates, with each date as both key and value. It is an extension, not a member of the interface,
 * so the proxy that Retrofit makes never takes it for an HTTP method.
 */
fun FpayService.getSummaryDays():Map<String,String>{
    // Holds 20 distinct entries in descending order, newest first. That order is the order callers
    // later see when they iterate the map.
    val list = mutableListOf<String>(
        "2021-04-05",
        "2021-04-04",
        "2021-04-01",
        "2021-03-30",
        "2021-03-27",
        "2021-03-23",
        "2021-03-22",
        "2021-03-19",
        "2021-03-18",
        "2021-03-16",
        "2021-03-12",
        "2021-03-11",
        "2021-03-10",
        "2021-03-09",
        "2021-03-05",
        "2021-03-04",
        "2021-03-03",
        "2021-02-26",
        "2021-02-25",
        "2021-02-24"
    )
    // mutableMapOf builds a LinkedHashMap, which keeps insertion order, so iterating the result
    // yields the dates in the same newest-first order as the list.
    val result = mutableMapOf<String, String>()
    // Each entry maps to itself. A duplicate in the list would overwrite its earlier key in place,
    // keeping the first position, so the map would have fewer entries than the list.
    for (i in list){
        result[i] = i
    }
    // A new map is built on every call and returned under the read-only Map type. Callers each get
    // their own copy, and changes to one copy never affect another call.
    return result
}
