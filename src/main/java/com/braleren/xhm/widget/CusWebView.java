/*
 * WebView subclass whose five constructors each pass their arguments to the matching WebView
 * constructor and then call ScreenAdapter.match with the context and 375, whichever way the view
 * is created.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Every constructor calls ScreenAdapter.match after super, including (Context, AttributeSet), which is
 * the one layout inflation uses.
 */
public class CusWebView extends WebView {
	
	public CusWebView(Context context) {
		super(context);
		ScreenAdapter.match(context, 375);
	}
	
	public CusWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScreenAdapter.match(context, 375);
	}
	
	public CusWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ScreenAdapter.match(context, 375);
	}
	
	/**
	 * As its annotation declares, this constructor can only be used from API level 21 (Lollipop)
	 * on.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public CusWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		ScreenAdapter.match(context, 375);
	}
	
	public CusWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
		ScreenAdapter.match(context, 375);
	}
}
