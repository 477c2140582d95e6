/*
 * Builds a title bar by inflating a layout into this RelativeLayout, with left, right and close
 * controls plus a title and a subtitle. Each constructor inflates the layout and then calls
 * initUI, which finds the views and sends their clicks through one listener to the
 * NaviBarClickedListener set by the caller. Buttons are hidden or shown by the LEFT_BTN, RIGHT_BTN
 * and CLOSE_BTN codes.
 */
package com.braleren.xhm.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braleren.xhm.R;

public class MyWebNaviBar extends RelativeLayout {

	/**
	 * Codes for hideButton and showButton. Any value other than LEFT_BTN or RIGHT_BTN acts on the
	 * close control; for example, 7 hides it just like CLOSE_BTN.
	 */
	public static final int LEFT_BTN = 0;
	public static final int RIGHT_BTN = 1;
	public static final int CLOSE_BTN = 2;


	private TextView ivNaviLeft;    //左部按钮

	private TextView tvNaviTitle;   //标题
	private TextView tvNaviSubTitle;

	private ImageView ivNaviRight;
	private TextView ivNaviClose;
	private  RelativeLayout relativeLayout;

	private NaviBarClickedListener mNaviBarClickedListener;  //回调接口
	@SuppressWarnings("unused")
	private Activity mActivity;
	private WebView mWebView;
	private boolean canBack = false;


	public MyWebNaviBar(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root adds the layout's children to the bar, which is why
		// initUI can find them with findViewById.
		inflater.inflate(R.layout.widget_common_webnavibar, this);
		initUI();
	}

	// This constructor is used when instantiating views from XML
	public MyWebNaviBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_common_webnavibar, this);
		initUI();
	}

	public MyWebNaviBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_common_webnavibar, this);
		initUI();
	}

	public void setNaviOnClickedListener(NaviBarClickedListener naviOnClickedListener){
		this.mNaviBarClickedListener = naviOnClickedListener;
	}

	/**
	 * 设置标题栏背景色
     */
	public void setMyBackground(int resId){
		// The argument is applied as a color value, so pass a resolved color int, not a color
		// resource id.
		relativeLayout.setBackgroundColor(resId);
	}

	private void initUI(){

		ivNaviLeft = (TextView) findViewById(R.id.tvNavLeft);
		tvNaviTitle = (TextView) findViewById(R.id.tvNavTitle);
		tvNaviSubTitle = (TextView) findViewById(R.id.tvNavSubTitle);
		ivNaviRight = (ImageView) findViewById(R.id.tvNavRight);
		ivNaviClose = (TextView) findViewById(R.id.tvNavClose);
		relativeLayout = (RelativeLayout) findViewById(R.id.topRelativeLayout);

		ivNaviLeft.setOnClickListener(clickListener);
		ivNaviRight.setOnClickListener(clickListener);
		ivNaviClose.setOnClickListener(clickListener);
	}


	/**
	 * 以下是方法可以将所有的UI元素都设置一个标准 不需要可忽略
	 */
	public void setRightBtnImage(int resId){
		ivNaviRight.setImageResource(resId);
	}

	public void setNaviTitle(String title){
		tvNaviTitle.setText(title);
	}

	/** 监听处理相应函数 */
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			// Taps are ignored until a listener is set, and ids outside the three controls match
			// no case.
			if(mNaviBarClickedListener != null){
				switch (v.getId()) {
				case R.id.tvNavLeft:
					mNaviBarClickedListener.onClickedLeftBtn();
					break;
				case R.id.tvNavClose:
					mNaviBarClickedListener.onClickedCloseBtn();
					break;
				case R.id.tvNavRight:
					mNaviBarClickedListener.onClickedRightBtn();
					break;
				}
			}
		}
	};

	//隐藏按钮方法
	public void hideButton(int buttonID){
		if(buttonID == LEFT_BTN){
			ivNaviLeft.setVisibility(GONE);
		}else if(buttonID == RIGHT_BTN){
			ivNaviRight.setVisibility(GONE);
		}else{
			ivNaviClose.setVisibility(GONE);
		}
	}

	//显示按钮
	public void showButton(int buttonID){
		if(buttonID == LEFT_BTN){
			ivNaviLeft.setVisibility(VISIBLE);
		}else if(buttonID == RIGHT_BTN){
			ivNaviRight.setVisibility(VISIBLE);
		}else{
			ivNaviClose.setVisibility(VISIBLE);
		}
	}


	public interface NaviBarClickedListener {//定义回调接口 供使用方实现

		//点击左边按钮时候被调用
		void onClickedLeftBtn();

		void onClickedCloseBtn();
		//点击右边按钮时候被调用
		void onClickedRightBtn();
	}

	/**
	 * color is a color value applied with setTextColor.
	 */
	public void setNaviTitle(String title,int color){
		tvNaviTitle.setText(title);
		tvNaviTitle.setTextColor(color);
	}

	public void setTvNaviSubTitle(String str){
		// Each call makes the subtitle visible before setting its text.
		tvNaviSubTitle.setVisibility(VISIBLE);
		tvNaviSubTitle.setText(str);
	}
}
