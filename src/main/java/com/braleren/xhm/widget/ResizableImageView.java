/*
 * Sizes itself so that its drawable fills the width it is offered while keeping the drawable's
 * proportions. Without a drawable it falls back to normal ImageView measuring. It logs the chosen
 * and intrinsic sizes on each measure pass.
 */
package com.braleren.xhm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.braleren.xhm.utils.LogUtil;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {
	public ResizableImageView(Context context) {
		super(context);
	}

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		// keep the drawable's aspect ratio at the measured width
		if (d != null) {
			// Takes the offered size whatever the measure mode, so the view always claims the full
			// width it is given.
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// For a 600x400 drawable at width 1080 the height is ceil(1080 * 400 / 600) = 720;
			// ceil rounds any fractional pixel up.
			int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
			LogUtil.log("屏幕width -= "  + width + ", height = " + height);
			LogUtil.log("width -= "  + d.getIntrinsicWidth() + ", height = " + d.getIntrinsicHeight());


			setMeasuredDimension(width, height);
		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
