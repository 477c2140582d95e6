/*
 * Callback contract: implementers receive the Android View passed to goSelectImg.
 */
package com.braleren.xhm.bean;

import android.view.View;

public interface GoSelectInterface {
	void goSelectImg(View view);
}
