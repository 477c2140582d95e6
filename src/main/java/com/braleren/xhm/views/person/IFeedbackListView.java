/*
 * Feedback list screen callbacks on top of BaseView: the feedback list, the result of marking
 * feedback solved, which carries a list of strings, and the KefuWxInfoRes response.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FeedbackListRes;
import com.braleren.xhm.bean.KefuWxInfoRes;

import java.util.List;

public interface IFeedbackListView extends BaseView {
    void getFeedbackListCallback(FeedbackListRes bean);

    void feedbackSolvedCallback(BaseBeanRes<List<String>> bean);

    void getWxKfInfoCallback(KefuWxInfoRes bean);
}
