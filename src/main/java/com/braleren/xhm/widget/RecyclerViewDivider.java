/*
 * Reserves a gap after each item of a RecyclerView and paints a divider into it. The constructor
 * picks the look: the theme's list divider drawable, a drawable resource, or a solid colour paint.
 * In the colour case the theme drawable is kept as well, so both can be painted. getItemOffsets
 * makes room below items in a vertical list and to their right in a horizontal one. onDraw then
 * paints into that room, dispatching on the same orientation.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

	private Paint mPaint;
	private Drawable mDivider;
	private int mDividerHeight = 2;//分割线高度，默认为2px
	private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
	private static final int[] ATTRS = new int[]{
			android.R.attr.listDivider
	};

	/**
	 * 默认分割线：高度为2px
	 *
	 * @param context
	 * @param orientation 列表方向
	 */
	public RecyclerViewDivider(Context context, int orientation) {
		// Only the two LinearLayoutManager constants are accepted, since every later branch tests
		// mOrientation against VERTICAL and treats anything else as horizontal.
		if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		mOrientation = orientation;
		// The theme's android:listDivider becomes the default drawable; the styled array must be
		// recycled after reading.
		final TypedArray a = context.obtainStyledAttributes(ATTRS);
		mDivider = a.getDrawable(0);
		a.recycle();
	}

	/**
	 * 自定义分割线
	 *
	 * @param context
	 * @param orientation   列表方向
	 * @param drawableId 分割线图片
	 */
	public RecyclerViewDivider(Context context, int orientation, int drawableId) {
		this(context, orientation);
		mDivider = ContextCompat.getDrawable(context, drawableId);
		// The gap follows the drawable's intrinsic height, which replaces the 2px default.
		mDividerHeight = mDivider.getIntrinsicHeight();
	}

	/**
	 * 自定义分割线
	 *
	 * @param context
	 * @param orientation  列表方向
	 * @param dividerHeight 分割线高度
	 * @param dividerColor 分割线颜色
	 */
	public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
		this(context, orientation);
		mDividerHeight = dividerHeight;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(dividerColor);
		mPaint.setStyle(Paint.Style.FILL);
	}


	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Uses the layout position, so it is compared against the adapter's item count to find the
		// final row.
		int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
		int itemCount = parent.getAdapter().getItemCount();

		if(isLast(parent, position, itemCount)){
			outRect.set(0, 0, 0, 0);
		}else {
			// Space is reserved below the child in a vertical list and on its right edge in a
			// horizontal one; the last adapter position gets none.
			if (mOrientation == LinearLayoutManager.VERTICAL) {
				outRect.set(0, 0, 0, mDividerHeight);
			} else {
				outRect.set(0, 0, mDividerHeight, 0);
			}
		}
	}

	/**
	 * Returns true only when the position is the last one (for 10 items, position 9) and the
	 * manager is a grid or linear one. For any other manager it is false, so every item gets a
	 * gap.
	 */
	private boolean isLast(RecyclerView parent, int position , int itemCount){
		boolean isLast = false;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if(layoutManager instanceof GridLayoutManager){
			if(position == itemCount - 1){
				isLast = true;
			}

		}else if(layoutManager instanceof LinearLayoutManager){
			if(position == itemCount - 1){
				isLast = true;
			}

		}
		return isLast;
	}


	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			drawHorizontal(c, parent);
		} else {
			drawVertical(c, parent);
		}
	}

	/**
	 * Draws full-width strips between the parent's left and right padding. Example: a child with
	 * bottom 300, bottom margin 0 and gap 2 gets a strip from 300 to 302.
	 */
	private void drawHorizontal(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft();
		int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(c);
			}
			if (mPaint != null) {
				c.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}


	/**
	 * Draws full-height strips right of each child except the last attached one. Only the paint is
	 * used, so a drawable alone leaves horizontal lists unpainted.
	 */
	private void drawVertical(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDividerHeight;
			if (mPaint != null) {
				c.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}
}
