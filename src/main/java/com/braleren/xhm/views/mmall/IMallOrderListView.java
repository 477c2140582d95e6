/*
 * List version of the order-detail callbacks, with results tagged with list context.
 * preRefundSuccess adds the order number and page to the return bean and uuid.
 * markInvoiceBeforeSuccess and deliverGoodsBeforeSuccess add an int id. Apart from getDataFail,
 * every failure callback takes no arguments.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderBean;

import java.util.List;

public interface IMallOrderListView {

    void showLoading();

    void hideLoading();

    /**
     * Status is passed on both success and failure, while the page number appears only on success.
     */
    void getDataSuccess(List<MallOrderBean> orderList, int status, int page);

    void getDataFail(int status, String msg);

    void preRefundSuccess(MallOrderBackBean back, String orderNo, String uuid, int page);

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

    void markInvoiceBeforeSuccess(int id, String uuid);

    void createEInvoiceSuccess(String url);

    void deliverGoodsBeforeSuccess(List<MallDeliverGoodsBean> goods, int id);

    void deliverGoodsBeforeFail();

    void sendOrderSuccess();

    void sendOrderFail();

    void reBuySuccess();

    void reBuyFail();

    void cancelOrderSuccess();

    void cancelOrderFail();

    void checkError(String code, String msg);
}
