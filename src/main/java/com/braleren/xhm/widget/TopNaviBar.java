package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the screens: a back button on the left, a centred title, a right image or text
 * button and a bottom line. Its children are built in code; clicks on the left and right buttons
 * go to NaviBarClickedListener.
 */
public class TopNaviBar extends RelativeLayout {

	/** Ids for hideButton. */
	public static final int LEFT_BTN = 0;
	public static final int RIGHT_BTN = 1;

	private ImageView ivNaviLeft;      //左部按钮
	private TextView tvNaviTitle;      //标题
	private ImageView ivNaviRight;     //右部图片按钮
	private TextView tvNaviRight;      //右部文字按钮
	private boolean lineVisible = false;   //底部的线
	private final Paint linePaint = new Paint();

	private NaviBarClickedListener mNaviBarClickedListener;  //回调接口

	public TopNaviBar(Context context) {
		super(context);
		initUI(context);
	}

	// This constructor is used when instantiating views from XML
	public TopNaviBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(context);
	}

	public TopNaviBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI(context);
	}

	private int dp(float value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void initUI(Context context) {
		if (getBackground() == null) {
			setBackgroundColor(Color.WHITE);
		}
		int height = dp(44);

		ivNaviLeft = new ImageView(context);
		ivNaviLeft.setScaleType(ImageView.ScaleType.CENTER);
		LayoutParams leftLp = new LayoutParams(height, height);
		leftLp.addRule(ALIGN_PARENT_LEFT);
		leftLp.addRule(CENTER_VERTICAL);
		addView(ivNaviLeft, leftLp);

		tvNaviTitle = new TextView(context);
		tvNaviTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tvNaviTitle.setTextColor(Color.parseColor("#333333"));
		tvNaviTitle.setTypeface(Typeface.DEFAULT_BOLD);
		tvNaviTitle.setGravity(Gravity.CENTER);
		tvNaviTitle.setSingleLine(true);
		tvNaviTitle.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		titleLp.addRule(CENTER_IN_PARENT);
		titleLp.leftMargin = height;
		titleLp.rightMargin = height;
		addView(tvNaviTitle, titleLp);

		ivNaviRight = new ImageView(context);
		ivNaviRight.setScaleType(ImageView.ScaleType.CENTER);
		ivNaviRight.setVisibility(GONE);
		LayoutParams rightLp = new LayoutParams(height, height);
		rightLp.addRule(ALIGN_PARENT_RIGHT);
		rightLp.addRule(CENTER_VERTICAL);
		addView(ivNaviRight, rightLp);

		tvNaviRight = new TextView(context);
		tvNaviRight.setGravity(Gravity.CENTER);
		tvNaviRight.setPadding(dp(12), 0, dp(12), 0);
		tvNaviRight.setVisibility(GONE);
		LayoutParams rightTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		rightTextLp.addRule(ALIGN_PARENT_RIGHT);
		rightTextLp.addRule(CENTER_VERTICAL);
		addView(tvNaviRight, rightTextLp);

		linePaint.setColor(Color.parseColor("#E5E5E5"));

		ivNaviLeft.setOnClickListener(clickListener);
		ivNaviRight.setOnClickListener(clickListener);
		tvNaviRight.setOnClickListener(clickListener);
	}

	public void setNaviOnClickedListener(NaviBarClickedListener naviOnClickedListener) {
		this.mNaviBarClickedListener = naviOnClickedListener;
	}

	/**
	 * 设置标题栏背景色, resId is a colour resource.
	 */
	public void setMyBackground(int resId) {
		setBackgroundColor(ContextCompat.getColor(getContext(), resId));
	}

	public void setNaviTitle(String title) {
		tvNaviTitle.setText(title);
	}

	/** The title in the colour resource colorId. */
	public void setNaviTitle(String title, int colorId) {
		tvNaviTitle.setText(title);
		tvNaviTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
	}

	/** Sets the back icon; a button hidden by hideButton stays hidden. */
	public void setLeftBtnImage(int resId) {
		ivNaviLeft.setImageResource(resId);
	}

	/** Leaves the left side empty: no icon and no click. */
	public void setLeftBtnNull() {
		ivNaviLeft.setImageDrawable(null);
		ivNaviLeft.setClickable(false);
		ivNaviLeft.setVisibility(INVISIBLE);
	}

	public void setRightBtnImage(int resId) {
		tvNaviRight.setVisibility(GONE);
		ivNaviRight.setVisibility(VISIBLE);
		ivNaviRight.setImageResource(resId);
	}

	/**
	 * Shows a text button on the right in the colour resource colorId, size in sp.
	 */
	public void setRightBtnTextAndColor(String text, int colorId, float size) {
		ivNaviRight.setVisibility(GONE);
		tvNaviRight.setVisibility(VISIBLE);
		tvNaviRight.setText(text);
		tvNaviRight.setTextColor(ContextCompat.getColor(getContext(), colorId));
		tvNaviRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setRightInfoBtnTextAndColor(String text, int colorId, float size) {
		setRightBtnTextAndColor(text, colorId, size);
	}

	/** Right margin of the right text button, in dp. */
	public void setRightInfoBtnMarginRight(int marginDp) {
		LayoutParams lp = (LayoutParams) tvNaviRight.getLayoutParams();
		lp.rightMargin = dp(marginDp);
		tvNaviRight.setLayoutParams(lp);
		tvNaviRight.setPadding(tvNaviRight.getPaddingLeft(), 0, 0, 0);
	}

	public void setLineVisibility(boolean visible) {
		lineVisible = visible;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (lineVisible) {
			canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
		}
	}

	//隐藏按钮方法
	public void hideButton(int buttonID) {
		if (buttonID == LEFT_BTN) {
			ivNaviLeft.setVisibility(GONE);
		} else {
			ivNaviRight.setVisibility(GONE);
			tvNaviRight.setVisibility(GONE);
		}
	}

	/** 监听处理相应函数 */
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			if (mNaviBarClickedListener == null) {
				return;
			}
			if (v == ivNaviLeft) {
				mNaviBarClickedListener.onClickedLeftBtn();
			} else {
				mNaviBarClickedListener.onClickedRightBtn();
			}
		}
	};

	public interface NaviBarClickedListener {//定义回调接口 供使用方实现

		//点击左边按钮时候被调用
		void onClickedLeftBtn();

		//点击右边按钮时候被调用
		void onClickedRightBtn();
	}
}
