/*
 * Draws a thin rounded track with a fixed-width coloured bar whose horizontal position follows the
 * fraction rate. slideWidth is the distance the bar can travel. The constructors set it from
 * default dimensions, onSizeChanged resets it to the view width minus the bar width, and onDraw
 * maps rate onto it. The view only draws; no touch handling appears here, and measurement follows
 * the same spec rules as XhmProgressBar.
 */
package com.braleren.xhm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.utils.DensityUtil

/**
 * XhmSeekBar 自定义进度条
 */
class XhmSeekBar : View {

    var progress: Double = 0.0
    /**
     * Position fraction read in onDraw, where values above 1 are capped; assigning it does not by
     * itself request a redraw.
     */
    var rate: Float = 0f
    private var mWidth: Int = DensityUtil.dip2px(context, 65f)
    private var mHeight: Int = DensityUtil.dip2px(context, 3f)
    private var mPaint = Paint()


    private var bgColor = Color.parseColor("#f5f5f5")
    private var barColor = Color.parseColor("#fa5f44")
    // 背景高度
    private var pHeight = DensityUtil.dip2px(context, 3f) //barHeight
    /**
     * Subtracted from the view width when slideWidth is computed, so at rate 1 the bar's right
     * edge meets the view's right edge.
     */
    private var barWidth = DensityUtil.dip2px(context, 15f)

    var max = 100// set 默认 100

    var slideWidth = 0

    /**
     * Both constructors set up the paint the same way; onDraw reassigns its colour before each
     * shape.
     */
    constructor(context: Context?) : super(context) {

        mPaint.setColor(bgColor)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)

        // The bar's travel range starts here as the 65dp default minus the 15dp bar, which is
        // 50dp. onSizeChanged updates it to the laid-out width.
        slideWidth = mWidth - barWidth

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        mPaint.setColor(bgColor)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)

        slideWidth = mWidth - barWidth

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Keeps the travel range matched to the real width; for example, 300 px wide with a 40 px
        // bar gives 260.
        slideWidth = w - barWidth
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (rate > 1) rate = 1f//保护视图不超过最大值
        //画整个进度
        var r = RectF(0f, 0f, width.toFloat(), pHeight.toFloat())
        mPaint.color = bgColor
        canvas.drawRoundRect(r, (pHeight).toFloat(), (pHeight).toFloat(), mPaint)

        //画出控制条
        var barCenter = slideWidth * rate + barWidth / 2
        var barLeft = barCenter - barWidth / 2
        var barRight = barCenter + barWidth / 2
        var barHeight = pHeight

        mPaint.color = barColor
        // Same height as the track and drawn over it.
        r = RectF(barLeft.toFloat(), 0f, barRight.toFloat(), barHeight.toFloat())
        canvas.drawRoundRect(r, (barHeight).toFloat(), (barHeight).toFloat(), mPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    fun measureHeight(heightMeasureSpec: Int): Int {
        // EXACTLY and AT_MOST both take the spec size. UNSPECIFIED falls back to padding plus the
        // 3dp bar height, or for width, the 65dp default width.
        var result = mHeight

        var specMode = MeasureSpec.getMode(heightMeasureSpec)
        var specSize = MeasureSpec.getSize(heightMeasureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY -> specSize//match_parent , accurate
            MeasureSpec.AT_MOST -> specSize// wrap_content
            else -> paddingTop + paddingBottom + pHeight
        }
        mHeight = result
        return mHeight
    }

    fun measureWidth(widthMeasureSpec: Int): Int {
        var result = mWidth
        var specMode = MeasureSpec.getMode(widthMeasureSpec)// 测试模式
        var specSize = MeasureSpec.getSize(widthMeasureSpec) // 测试大小
        result = when (specMode) {
            MeasureSpec.EXACTLY -> specSize//match_parent , accurate
            MeasureSpec.AT_MOST -> specSize// wrap_content
            else -> paddingLeft + paddingRight + DensityUtil.dip2px(context, 65f)
        }
        // Kept in mWidth until onSizeChanged replaces it with the laid-out width.
        mWidth = result
        return mWidth
    }


    /**
     * 缩放图片
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        // Scales x and y independently, so the result has exactly the requested proportions,
        // whatever the source's aspect ratio.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }
}
