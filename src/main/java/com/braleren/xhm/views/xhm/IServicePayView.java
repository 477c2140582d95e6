/*
 * Contract for a payment screen with several payment channels: it receives the payment status, a
 * separate PayDataRes callback per channel, password-setup status, banners, a RecnnrListRes list
 * and the available pay ways.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.PayStatusRes;
import com.braleren.xhm.bean.PayWayBean;
import com.braleren.xhm.bean.RecnnrListRes;

public interface IServicePayView {
    void showLoading();
    void hideLoading();
    /**
     * Overloads showLoading with a boolean flag; both overloads must be implemented.
     */
    void showLoading(boolean isRecharge);
    void getDataFail(String msg);
    void getPayStatusCallbacks(PayStatusRes res);
    void getAlipayStrCallbacks(PayDataRes payDataRes);
    void getWxpayDataCallbacks(PayDataRes payDataRes);
    void getZhangKouPayCallbacks(PayDataRes payDataRes);
    void getSetupPwdStatusCallbacks(PayDataRes payDataRes);

    void getBannersCallback(HomeBannerRes res);

    void getMyRecnnrCallback(RecnnrListRes res);

    void getWayForPayCallbacks(PayWayBean payWayBean);
}
