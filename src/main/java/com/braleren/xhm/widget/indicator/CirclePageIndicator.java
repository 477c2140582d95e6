/*
 * Draws one dot per page of the attached ViewPager, in a row or a column centred in the view, and
 * fills the dot of mCurrentPage in the accent colour. The indicator listens to the pager for page
 * selections, and it reads the page count from the pager's adapter at each measure and draw. It
 * has no adapter observer, so a count change appears only when some other call triggers a layout
 * or redraw.
 */
package com.braleren.xhm.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row (or column) of dots, one per page of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private int mCurrentPage;
    private int mOrientation = LinearLayout.HORIZONTAL;
    /**
     * The radius is 3 dp in pixels, for example 6 px at density 2. The spacing between dots and
     * the measured size are both derived from it.
     */
    private final float mRadius;
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.parseColor("#D8D8D8"));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.parseColor("#FA5F44"));
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    /**
     * Moves the page listener from the old pager to the new one so that only one pager drives the
     * dots. Passing the same pager again does nothing.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            mCurrentPage = mViewPager.getCurrentItem();
        }
        // The measured length depends on the page count, so the view is laid out again as well as
        // redrawn.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentPage;
    }

    /**
     * mCurrentPage is set even without a pager. With a pager, the pager's own onPageSelected
     * callback may set it again to the same value.
     */
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        invalidate();
    }

    /**
     * Without a pager or adapter the count is 0, and onDraw then draws nothing.
     */
    private int pageCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // The distance between dot centres is three radii, which leaves one radius of space
        // between neighbouring dots.
        float gap = mRadius * 3;
        boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
        float length = horizontal ? getWidth() : getHeight();
        float across = horizontal ? getHeight() : getWidth();
        // This centres the dots along the view. For example, with a width of 100 px, 3 pages and a
        // 6 px radius (18 px gap), start is (100 - 36) / 2 = 32, so the centres are at 32, 50 and
        // 68.
        float start = (length - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            float along = start + i * gap;
            float cx = horizontal ? along : across / 2f;
            float cy = horizontal ? across / 2f : along;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPageFill);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // The length is count diameters plus (count - 1) radii of spacing, plus padding and 1 px
        // for rounding. With 3 pages and a 6 px radius this is 36 + 12 + 1 = 49 px, which matches
        // the 48 px span drawn in onDraw.
        int lengthNeeded = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int acrossNeeded = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        if (mOrientation == LinearLayout.HORIZONTAL) {
            // resolveSize uses the needed size unless the parent's spec fixes it or caps it lower.
            // The two sizes swap axes for a vertical indicator.
            setMeasuredDimension(resolveSize(lengthNeeded, widthMeasureSpec), resolveSize(acrossNeeded, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(acrossNeeded, widthMeasureSpec), resolveSize(lengthNeeded, heightMeasureSpec));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dot follows the selected page, not the scroll offset.
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
