/*
 * BaseView extension that receives the profession list response.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.ProfessionListRes;

public interface IPersonalTypeView extends BaseView {
    void getProfessionListCallbacks(ProfessionListRes professionListRes);

}
