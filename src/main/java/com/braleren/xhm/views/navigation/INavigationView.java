/*
 * Callbacks through which the navigation screen receives results. Success methods take a response
 * bean or a list: unread counts, version, contacts, user and auth info, store groups, device token
 * update, sellers, auth notices and order tips. getDataFail passes a message string. getOrderFail
 * and cancelApplyFail report failures with no data. showLoading and hideLoading switch a loading
 * state.
 */
package com.braleren.xhm.views.navigation;

import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ContactsRes;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallIndexOrderTipBean;
import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.views.member.bean.AuthNotice;

import java.util.List;

public interface INavigationView {
    void getUnreadNumCallbacks(UnreadNumRes res);
    void getVersionCallbacks(VersionRes res);
    void getDataFail(String response);
    void showLoading();
    void hideLoading();
    void getContactsCallbacks(ContactsRes res);
    void getUserInfoCallbacks(UserInfoRes res);
    void getAuthInfoCallbacks(AuthInfoRes res);
    void getAllGroupSuccess(StoreListRes res);
    void updateDeviceTokenCallbacks(BaseRes res);
    void getSellerListSuccess(SellerListRes res);
    void getAuthNoticeSuccess(List<AuthNotice> res);
    /**
     * Order data arrives together with an order number and a store name that are passed separately
     * from the bean.
     */
    void getOrderDataSuccess(MallConfirmOrderBean bean,String  orderNo,String storeName);
    void getOrderFail();
    void cancelApplySuccess();
    void cancelApplyFail();
    void showTip(List<MallIndexOrderTipBean> tips);
}
