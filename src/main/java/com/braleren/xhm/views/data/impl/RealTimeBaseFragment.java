/*
 * Base for real-time data fragments: subclasses must load data for a store code, setOrderType does
 * nothing unless overridden, and app bar scrolling is switched through CommonUtils.
 */
package com.braleren.xhm.views.data.impl;

import android.support.design.widget.AppBarLayout;

import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LazyFragment;

public abstract class RealTimeBaseFragment extends LazyFragment {

	public abstract void loadData(String werks);
	
	public void setOrderType(int type) {
		
	}
	
    public void forbidAppBarScroll(AppBarLayout appBarLayout, boolean is) {
    	CommonUtils.forbidAppBarScroll(appBarLayout, is);
    }
	
	
}
