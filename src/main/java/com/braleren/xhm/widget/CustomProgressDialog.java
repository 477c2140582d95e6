/*
 * Shows a loading dialog with an optional message, built through its nested Builder. The Builder
 * creates the dialog in its constructor with a custom style and an inflated layout. Its setters
 * only store options, and create() applies them, binds the message view into the dialog and
 * registers the Builder as the show and dismiss listener. Those callbacks are passed on to an
 * optional OnPDStateChangeListener. Calling create() again returns the same dialog instance.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.braleren.xhm.R;

/***
 * 加载提示弹窗
 */
public class CustomProgressDialog extends Dialog {
	/**
	 * Each create() points this field at that Builder's text view, so setMessage updates this
	 * dialog's own text.
	 */
	private TextView msgTv;
	
	public CustomProgressDialog(@NonNull Context context) {
		super(context);
	}
	
	public CustomProgressDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}
	
	/**
	 * Has no effect until this dialog's Builder has called create().
	 */
	public void setMessage(String message) {
		// Makes the text visible even when create() hid it because the message was empty.
		if (msgTv != null) {
			msgTv.setVisibility(View.VISIBLE);
			msgTv.setText(message);
		}
	}
	
	public static class Builder implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
		/**
		 * These options are read only in create(), so changing them afterwards doesn't affect a
		 * dialog that was already created.
		 */
		private boolean isCancelable;// 标记提示框是否可以使用back键取消
		private boolean canceledOnTouchOutside;// 标记提示框是否可用点击外部取消
		private String message;  // 提示框内容
		private CustomProgressDialog dialog;
		private View layout;
		private View contentView;
		
		private GifView gifView;
		
		private OnPDStateChangeListener pdStateChangeListener;
		
		/**
		 * Both cancel options default to true. The dialog and its layout exist from here on, but
		 * no message view is bound until create().
		 */
		public Builder(Context context) {
			this.isCancelable = true;
			this.canceledOnTouchOutside = true;
			//通过设置自定义的样式来使用自定义的Dialog的实现
			dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
			//通过LayoutInflater来加载一个xml的布局文件作为一个View对象
			layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
			//使用dialog.addContentView 代替 dialog.setContentView方法就不会影响layout的布局设置，ViewGrounp.LayoutParams为自定义布局
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		//        设置提示框内容
		public Builder setMsg(String msg) {
			this.message = msg;
			return this;
		}
		
		
		/**
		 * 设置progress状态变化监听
		 */
		public Builder setPDStateChangeListener(OnPDStateChangeListener pdStateChangeListener) {
			this.pdStateChangeListener = pdStateChangeListener;
			return this;
		}
		
		
		/*
		 * 是否可用back取消提示框
		 */
		public Builder setCancelable(boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}
		
		/*
		 * 是否可以点击外部取消提示框
		 */
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}
		
		
		public CustomProgressDialog create() {
			//设置提示框文字内容
			TextView msgTv = dialog.msgTv = (TextView) layout.findViewById(R.id.tipTextView);  //提示内容
			// Both null and an empty string hide the text view instead of showing blank space.
			if (message != null && !message.equals("")) {
				msgTv.setVisibility(View.VISIBLE);
				msgTv.setText(message);
			} else {
				msgTv.setVisibility(View.GONE);
			}
			
			// Makes the window wrap its content in both directions at full opacity.
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.alpha = 1f;// 透明度
			dialog.getWindow().setAttributes(lp);
			
			// 设置是否可以按返回键取消
			dialog.setCancelable(isCancelable);
			// 设置点击外部是否可以取消提示框
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			// create() registers this Builder as both the show and the dismiss listener.
			dialog.setOnShowListener(this);
			dialog.setOnDismissListener(this);
			
			return dialog;
		}
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (pdStateChangeListener != null) {
				pdStateChangeListener.onPDHideListener();
			}
		}
		
		@Override
		public void onShow(DialogInterface dialog) {
			if (pdStateChangeListener != null) {
				pdStateChangeListener.onPDShowListener();
			}
		}
	}
	
	
	public interface OnPDStateChangeListener {
		/**
		 * ProgressDialog显示监听
		 */
		void onPDShowListener();
		
		/**
		 * ProgressDialog隐藏监听
		 */
		void onPDHideListener();
	}
}
