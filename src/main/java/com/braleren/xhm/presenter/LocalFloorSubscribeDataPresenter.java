/*
 * Attaches a floor booking data view to the presenter base and defines no requests of its own.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.data.ILocalFloorSubscribeDataView;

public class LocalFloorSubscribeDataPresenter extends BaseIPresenter<ILocalFloorSubscribeDataView> {

    public LocalFloorSubscribeDataPresenter(ILocalFloorSubscribeDataView view) {
        attachView(view);
    }

}
