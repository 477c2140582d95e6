package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;

/**
 * 类说明：页面接口
 */

public interface IPhotoView extends BaseView {
}
