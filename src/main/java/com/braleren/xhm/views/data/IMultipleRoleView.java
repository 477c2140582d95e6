package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;

/**
 * 多角色首页
 */

public interface IMultipleRoleView extends BaseView {

}
