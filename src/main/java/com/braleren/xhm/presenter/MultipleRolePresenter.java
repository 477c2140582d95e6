/*
 * Attaches an IMultipleRoleView and issues no requests of its own.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.data.IMultipleRoleView;

public class MultipleRolePresenter  extends BaseIPresenter<IMultipleRoleView> {
    public MultipleRolePresenter(IMultipleRoleView iMultipleRoleView) {
        attachView(iMultipleRoleView);
    }
}
