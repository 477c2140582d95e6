/*
 * View type that adds no methods of its own to BaseView.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;

public interface ILocalFloorSubscribeDataView extends BaseView {

}
