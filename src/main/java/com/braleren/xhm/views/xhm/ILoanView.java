/*
 * Contract for a loan screen: separate callbacks deliver the loan status result and the loan
 * application result, each as a string-typed response.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;

public interface ILoanView extends BaseView {
    void getLoanStatusCallback(BaseBeanRes<String> res );
    void applyLoanCallback(BaseBeanRes<String> res );

}
