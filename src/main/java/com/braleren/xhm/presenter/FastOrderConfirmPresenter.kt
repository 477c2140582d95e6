/*
 * Presenter for the fast-pay order confirmation screen. Each public method takes a map of request
 * fields, encrypts it with HttpUtil.generateEncrypt, sends it through a service call and passes
 * the decoded response to a matching callback on the attached IFastOrderConfirmView. Most methods
 * read the persisted "use_cloud" flag from Hawk and send the request to yunApiService when it is
 * true, otherwise to fpayService. Requests are registered with addSubscription through a
 * SubscriberCallBack wrapper. Most methods show the view's loading indicator before sending and
 * hide it when the request fails or completes. Payment status polling is split in two:
 * queryPayStatus waits, then calls query.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayDzczkPayRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.bean.FpayPayByPointRes
import com.braleren.xhm.bean.FpayPayRes
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.orhanobut.hawk.Hawk

import java.util.HashMap

/**
 * The presenter keeps no request state of its own beyond the attached view. Every request reads
 * the cloud flag again, so a change to "use_cloud" applies to the next call without rebuilding the
 * presenter.
 */
class FastOrderConfirmPresenter(view: IFastOrderConfirmView) : BaseIPresenter<IFastOrderConfirmView>() {

    init {
        // Attaching in the initializer makes mvpView available from construction on. That matters
        // because every callback below dereferences mvpView directly, and only getPayType's
        // showLoading uses a safe call.
        this.attachView(view)
    }

    /**
     * 获取分摊支付预览列表
     */
    fun getSharePayPreviewList(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        // Unlike most methods here, this request always goes to fpayService; the use_cloud flag is
        // not consulted.
        addSubscription(fpayService.preSharePayInfo(reqBody),
                SubscriberCallBack(object : IApiCallback<FpayPreShareRes> {
                    override fun onSuccess(model: FpayPreShareRes) {
                        mvpView.getSharePayPreviewListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Failure hides the indicator itself, and so does onCompleted. The
                        // indicator is therefore dismissed whichever of the two terminal callbacks
                        // the wrapper delivers. The same pair appears in most methods below.
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 付款
     */
    fun toPay(map: HashMap<String, String>) {
        mvpView.showLoading("正在支付...", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        // The flag is read on every call with false as the default, so a missing key sends the
        // request to fpayService.
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        val observable = if (useCloud) yunApiService.toPay(reqBody) else fpayService.toPay(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayPayRes> {
                    override fun onSuccess(model: FpayPayRes) {
                        // Results go to fpayCallback, the same view entry that query and syncCrm
                        // use. The view therefore handles a payment result, a status poll and a
                        // CRM sync in one handler.
                        mvpView.fpayCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Neither terminal callback of this request calls hideLoading. The
                        // "正在支付..." indicator shown above stays visible after success or failure
                        // until something outside this method dismisses it.
                        mvpView.payFailed(msg)
                    }

                    override fun onCompleted() {
                    }

                }))
    }

    /**
     * 延迟 delay 后查询支付状态
     */
    fun queryPayStatus(map: HashMap<String, String>, delay:Int = 0) {
        // Utils.countdown(delay) drives the wait. The tick values are ignored and only completion
        // matters. With the default delay of 0, the query is sent as soon as the countdown
        // completes. For example, queryPayStatus(map, 3) sends the status request only after the
        // countdown for 3 has finished.
        addSubscription(Utils.countdown(delay),
                SubscriberCallBack(object : IApiCallback<Int> {
                    override fun onSuccess(model: Int) {

                    }

                    override fun onCompleted() {
                        // The status request is started from onCompleted. If the countdown reports
                        // failure instead, no query is sent and the view gets no callback.
                        query(map)
                    }

                    // In this callback msg is declared as String?, unlike the other callbacks in
                    // this class. Failures of the countdown are silently dropped.
                    override fun onFailure(code: Int, msg: String?) {
                    }

                }))
    }

    /**
     * Sends the payment status request immediately and shows no loading indicator, so repeated
     * polls do not flash a dialog. The method is public, so a caller can also skip the delay in
     * queryPayStatus by calling it directly.
     */
    fun query(map: HashMap<String, String>) {
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The status query follows the same cloud switch as toPay. A poll therefore reaches the
        // same service family that took the payment, as long as the flag has not changed in
        // between.
        val observable = if (useCloud) yunApiService.queryPayStatus(reqBody) else fpayService.queryPayStatus(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayPayRes> {
                    override fun onSuccess(model: FpayPayRes) {
                        mvpView.fpayCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // A failed status query is reported through payFailed, the same path as a
                        // failed payment. The view cannot tell from this call alone whether the
                        // payment or the poll failed.
                        mvpView.payFailed(msg)
                    }

                    override fun onCompleted() {
                    }

                }))
    }

    /**
     * 同步CRM系统
     */
    fun syncCrm(map: HashMap<String, String>) {
        // Sync always goes to fpayService, whatever the use_cloud flag says. Its response type and
        // callbacks match a payment, so a successful sync reaches the view through fpayCallback.
        mvpView.showLoading("同步中...", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        addSubscription(fpayService.syncCrm(reqBody),
                SubscriberCallBack(object : IApiCallback<FpayPayRes> {
                    override fun onSuccess(model: FpayPayRes) {
                        mvpView.fpayCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.payFailed(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 取消订单
     */
    fun cancelOrder(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // Cancellation honours the cloud switch. The response is typed only as BaseBeanRes<Any>,
        // so the view receives a generic result with no order-specific payload.
        val observable = if (useCloud) yunApiService.cancelOrder(reqBody) else fpayService.cancelOrder(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        mvpView.cancelOrderCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 生成订单
     */
    fun createFpayOrder(map: HashMap<String, String>) {
        mvpView.showLoading("创建订单...", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // Creation and copy share the response type FpayPayRes. They report through different view
        // callbacks, so the view can tell a new order from a copied one.
        val observable = if (useCloud) yunApiService.createFpayOrder(reqBody) else fpayService.createFpayOrder(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayPayRes> {
                    override fun onSuccess(model: FpayPayRes) {
                        mvpView.createFpayOrderCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 复制订单
     */
    fun copyFpayOrder(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        val observable = if (useCloud) yunApiService.copyFpayOrder(reqBody) else fpayService.copyFpayOrder(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayPayRes> {
                    override fun onSuccess(model: FpayPayRes) {
                        // Copy results go to copyFpayOrderCallback, not createFpayOrderCallback,
                        // even though the response shape is the same.
                        mvpView.copyFpayOrderCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 优惠券支付
     */
    fun fastPayWithCoupon(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // Coupon payment and electronic coupon payment both return FpayCouponPayRes. Each has its
        // own service call and view callback.
        val observable = if (useCloud) yunApiService.fastPayWithCoupon(reqBody) else fpayService.fastPayWithCoupon(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayCouponPayRes> {
                    override fun onSuccess(model: FpayCouponPayRes) {
                        mvpView.fastPayWithCouponCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * Hxk 支付
     */
    fun fastPayWithHxk(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The Hxk payment request and its status query share the response type FpayHxkPayRes.
        val observable = if (useCloud) yunApiService.fastPayWithHxk(reqBody) else fpayService.fastPayWithHxk(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayHxkPayRes> {
                    override fun onSuccess(model: FpayHxkPayRes) {
                        mvpView.fastPayWithHxkCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * Hxk 支付状态查询
     */
    fun queryHxkStatus(map: HashMap<String, String>) {
        mvpView.showLoading("支付状态查询中", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The status endpoint is payWithHxkStatus, but the result goes to fastPayWithHxkCallback,
        // the same handler as the payment itself. The view handles the first attempt and each
        // later status check in one place.
        val observable = if (useCloud) yunApiService.payWithHxkStatus(reqBody) else fpayService.payWithHxkStatus(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayHxkPayRes> {
                    override fun onSuccess(model: FpayHxkPayRes) {
                        mvpView.fastPayWithHxkCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 电子储值卡支付
     */
    fun fastPayWithDzczk(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The stored-value card payment and its status query follow the same pairing as Hxk. Both
        // requests deliver to fastPayWithDzczkCallback.
        val observable = if (useCloud) yunApiService.fastPayWithDzczk(reqBody) else fpayService.fastPayWithDzczk(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayDzczkPayRes> {
                    override fun onSuccess(model: FpayDzczkPayRes) {
                        mvpView.fastPayWithDzczkCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 电子储值卡支付状态查询
     */
    fun queryDzczkStatus(map: HashMap<String, String>) {
        mvpView.showLoading("支付状态查询中", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // This status query shows "支付状态查询中" while it runs, unlike the payment request above, which
        // passes an empty message.
        val observable = if (useCloud) yunApiService.payWithDzczkStatus(reqBody) else fpayService.payWithDzczkStatus(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayDzczkPayRes> {
                    override fun onSuccess(model: FpayDzczkPayRes) {
                        mvpView.fastPayWithDzczkCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 电子券支付
     */
    fun fastPayWithElecCoupon(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        val observable = if (useCloud) yunApiService.fastPayWithElecCoupon(reqBody) else fpayService.fastPayWithElecCoupon(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayCouponPayRes> {
                    override fun onSuccess(model: FpayCouponPayRes) {
                        // Electronic coupon results go to fastPayWithElecCouponCallback, separate
                        // from the plain coupon callback, despite the shared response type.
                        mvpView.fastPayWithElecCouponCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 积分支付
     */
    fun fastPayWithPoint(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // Points payment uses FpayPayByPointRes and its own callback. Otherwise it follows the
        // common show, encrypt, switch, subscribe pattern.
        val observable = if (useCloud) yunApiService.fastPayWithPoint(reqBody) else fpayService.fastPayWithPoint(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayPayByPointRes> {
                    override fun onSuccess(model: FpayPayByPointRes) {
                        mvpView.fastPayWithPointCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 获取订单详情
     */
    fun getOrderInfo(map: Map<String, String>) {
        // The three order-detail requests below accept a read-only Map rather than a HashMap, so
        // callers can pass any map implementation.
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        val observable = if (useCloud) yunApiService.getConfirmOrderInfo(reqBody) else fpayService.getConfirmOrderInfo(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayConfirmOrderRes> {
                    override fun onSuccess(model: FpayConfirmOrderRes) {
                        mvpView.getConfirmOrderInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 获取会员（CRM）订单详情
     */
    fun getOrderInfoForMember(map: Map<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The CRM member variant calls getConfirmOrderInfoForCrm but reports through
        // getConfirmOrderInfoCallback. The view cannot tell from the callback which lookup
        // produced the order.
        val observable = if (useCloud) yunApiService.getConfirmOrderInfoForCrm(reqBody) else fpayService.getConfirmOrderInfoForCrm(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayConfirmOrderRes> {
                    override fun onSuccess(model: FpayConfirmOrderRes) {
                        mvpView.getConfirmOrderInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * receipt 请求，结果按订单详情回调
     */
    fun receipt(map: Map<String, String>) {
        mvpView.showLoading("", false)
        val reqBody = HttpUtil.generateEncrypt(map)
        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // The receipt request also returns FpayConfirmOrderRes, and its result goes to the
        // order-detail callback. After a receipt, the view refreshes through the same path as an
        // ordinary detail load.
        val observable = if (useCloud) yunApiService.receipt(reqBody) else fpayService.receipt(reqBody)
        addSubscription(observable,
                SubscriberCallBack(object : IApiCallback<FpayConfirmOrderRes> {
                    override fun onSuccess(model: FpayConfirmOrderRes) {
                        mvpView.getConfirmOrderInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                }))
    }

    /**
     * 获取系统支持的支付方式
     */
    fun getPayType(map: HashMap<String, String>) {

        // This is the only place in the class that uses the one-argument showLoading and a safe
        // call on mvpView.
        mvpView?.showLoading("加载配置...")

        val useCloud: Boolean = Hawk.get("use_cloud", false)
        // Encryption happens inside each branch, so only the chosen service's request body is
        // built.
        val observable = if (useCloud) {
            yunApiService.getFpayType(HttpUtil.generateEncrypt(map))
        } else {
            fpayService.getFpayType(HttpUtil.generateEncrypt(map))
        }

        addSubscription(observable,
                SubscriberCallBack<BaseBeanRes<List<String>>>(object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        // Loading is hidden in onSuccess and onFailure rather than in onCompleted.
                        // The indicator goes away before the view handles the pay-type list.
                        mvpView.hideLoading()
                        mvpView.getFpayTypeCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.hideLoading()
                        // A failure is turned into a BaseBeanRes built from the numeric code as a
                        // string and the message, so the view handles both outcomes through
                        // getFpayTypeCallback alone. For example, code 500 with msg "error"
                        // arrives as BaseBeanRes("500", "error").
                        mvpView.getFpayTypeCallback(BaseBeanRes(code.toString(), msg))
                    }

                    // Left empty because both onSuccess and onFailure already hide the loading
                    // indicator.
                    override fun onCompleted() {

                    }
                }))
    }

}
