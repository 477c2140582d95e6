/*
 * Personal page callbacks: user info, a JfRes response, unread counts and statistics each arrive
 * through a separate callback, alongside shared failure and loading hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.JfRes;
import com.braleren.xhm.bean.StatisticsRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;

public interface IPersonView {
    void getUserInfoCallbacks(UserInfoRes userInfoRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

    void getJfCallbacks(JfRes jfRes);

    void getUnreadNumCallbacks(UnreadNumRes unreadNumRes);

    void getStatisticsCallbacks(StatisticsRes statisticsRes);
}
