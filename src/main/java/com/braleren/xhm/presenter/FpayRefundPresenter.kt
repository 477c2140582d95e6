/*
 * Serves the refund list screen. It loads barcode lists, refund orders and the refund phone, and
 * sends cash refunds, cancellations and approvals. Each method encrypts its parameters with
 * HttpUtil.generateEncrypt, subscribes through addSubscription, forwards the response to the
 * matching callback of the attached IFpayRefundFView and reports failures through getDataFail. The
 * methods do not depend on each other; the only shared state is the view attached at construction.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayRefundPhoneRes
import com.braleren.xhm.bean.MyRefundOrderRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.fastpay.IFpayRefundFView
import com.orhanobut.hawk.Hawk
import rx.Observable

class FpayRefundPresenter(view: IFpayRefundFView) : BaseIPresenter<IFpayRefundFView>() {
    init {
        attachView(view)
    }

    fun getCodeList(map: Map<String, String>) {
        mvpView?.showLoading()
        // The stored use_cloud flag picks the backend: true sends the request to yunApiService,
        // while false or no stored value sends it to fpayService. Both get the same encrypted map
        // and return the same type, so one callback handles either.
        val useCloud = Hawk.get("use_cloud", false);
        val codeList: Observable<BaseBeanRes<List<BarcodeBean>>> =
                if (useCloud)
                    yunApiService.getCodeList(HttpUtil.generateEncrypt(map))
                else
                    fpayService.getCodeList(HttpUtil.generateEncrypt(map))

        addSubscription(codeList, SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<BarcodeBean>>> {
            // mvpView is cast to IFpayRefundFView to reach the screen-specific callback.
            override fun onSuccess(model: BaseBeanRes<List<BarcodeBean>>?) {
                (mvpView as IFpayRefundFView).getCodeListCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Shows no loading indicator itself, yet hides it in onCompleted. Its failure path only
     * reports the message without calling hideLoading.
     */
    fun getRefundOrderList(params: Map<String, String>) {
        addSubscription(fpayService.getRefundOrderList(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<MyRefundOrderRes> {
            override fun onSuccess(model: MyRefundOrderRes?) {
                mvpView?.getRefundOrderListCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Shows loading at the start, but its failure path reports the message without calling
     * hideLoading, leaving hiding to onCompleted.
     */
    fun getRefundPhone(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.getRefundPhone(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<FpayRefundPhoneRes> {
            override fun onSuccess(model: FpayRefundPhoneRes?) {
                mvpView?.getRefundPhoneCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Each of refundByCash, cancelMyRefundOrder and approveRefundOrder gets a BaseBeanRes<Any>
     * answer and passes it to the view unchanged, with loading hidden on failure and in
     * onCompleted.
     */
    fun refundByCash(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.refundByCash(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>?) {
                (mvpView as IFpayRefundFView).refundByCashCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Only the service call and the callback differ from refundByCash; the response goes to
     * cancelMyRefundOrderCallback.
     */
    fun cancelMyRefundOrder(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.cancelMyRefundOrder(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>?) {
                (mvpView as IFpayRefundFView).cancelMyRefundOrderCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Same flow as refundByCash, ending in approveRefundOrderCallback.
     */
    fun approveRefundOrder(params: Map<String, String>) {
        mvpView?.showLoading()
        addSubscription(fpayService.approveRefundOrder(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>?) {
                (mvpView as IFpayRefundFView).approveRefundOrderCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }
        }))
    }
}
