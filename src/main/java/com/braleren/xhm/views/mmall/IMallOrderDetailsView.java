/*
 * Order-detail callbacks: the order fetch, plus roughly one success and failure pair per order
 * action. Every failure callback takes no arguments except getOrderFail, which passes a message.
 * closeSuccess and overSuccess have no failure counterpart here. Some successes carry data for a
 * follow-up step: preRefundSuccess a return bean and a uuid, markInvoiceBeforeSuccess a uuid,
 * createEInvoiceSuccess a url, and deliverGoodsBeforeSuccess the goods list.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderDetailsBean;

import java.util.List;

public interface IMallOrderDetailsView {

    void showLoading();

    void hideLoading();

    void showBgLoading();

    void hideBgLoading();

    void getOrderSuccess(MallOrderDetailsBean order);

    void getOrderFail(String msg);

    void preRefundSuccess(MallOrderBackBean back, String uuid);

    void preRefundFail();

    void auditSuccess();

    void auditFail();

    void refundAuditSuccess();

    void refundAuditFail();

    void auditApplySuccess();

    void auditApplyFail();

    void cancelRefundSuccess();

    void cancelRefundFail();

    void closeSuccess();

    void cancelApplySuccess();

    void cancelApplyFail();

    void overSuccess();

    void markInvoiceSuccess();

    void markInvoiceFail();

    void markInvoiceBeforeSuccess(String uuid);

    void createEInvoiceSuccess(String url);

    void deliverGoodsBeforeSuccess(List<MallDeliverGoodsBean> goods);

    void deliverGoodsBeforeFail();

    void sendOrderSuccess();

    void sendOrderFail();

    void reBuySuccess();

    void reBuyFail();

    void cancelOrderSuccess();

    void cancelOrderFail();

    void checkError(String code, String msg);
}
