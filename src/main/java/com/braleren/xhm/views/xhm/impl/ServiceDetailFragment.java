package com.braleren.xhm.views.xhm.impl;

import com.braleren.xhm.views.mall.impl.GoodsDetailFragment;

/**
 * "详情" tab of ServiceDetailActivity: the goods detail tab (the HTML of "detailContent", "operating_procedures" and
 * "precautions") under the name its binder and ServiceDetailActivity use.
 */
public class ServiceDetailFragment extends GoodsDetailFragment {
}
