/*
 * Contract for switching an activity's status-bar text between dark and light, returning a boolean
 * flag.
 */
package com.braleren.xhm.utils.statusbar;

import android.app.Activity;

public interface IStatusBarFontHelper {
    /*
	 * 设置状态栏文字的明暗模式
	 */
	boolean setStatusBarLightMode(Activity activity, boolean dark);
}
