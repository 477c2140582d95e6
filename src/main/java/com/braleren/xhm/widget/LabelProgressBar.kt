/*
 * Draws a horizontal progress indicator with three layers: a light full-width rounded track, an
 * inner gradient bar whose length follows rate, and a right-aligned percentage label, all placed
 * within the top bigBgHeight pixels. Callers set rate as a fraction and then trigger a redraw.
 * onDraw caps rate at 1 and derives all geometry from the view's current width, so no layout state
 * has to be kept in sync between calls. onMeasure uses the offered size when it is bounded, and
 * otherwise falls back to padding plus the track height or the suggested minimum width.
 */
package com.braleren.xhm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.DensityUtil

class LabelProgressBar : View {
    //整个View的高度及宽度
    private var mWidth:Int = 0
    private var mHeight:Int = 0
    //大空心框的画笔
    private var mPaint:Paint = Paint()
    //显示进度条的画笔
    private var pPaint:Paint = Paint()
    private var textPaint:TextPaint = TextPaint()
    //进度
    var progress:Double = 0.00
    /**
     * This is the fraction actually drawn, independent of progress and max; onDraw only caps
     * values above 1, writing 1 back into this field.
     */
    var rate:Float = 0.00f //进度百分比
    //百分比文字大小
    private var textSize = 11
    //起止颜色
    private val startColor:Int = Color.parseColor("#ff606d")
    private val endColor:Int = Color.parseColor("#ffb6a9")
    //默认进度背景色
    private val bgColor:Int = Color.parseColor("#e1e1e1")
    //大空心框背景色
    private val bigBgColor:Int = Color.parseColor("#f5f5f5")
    //进度条的高度
    private val pHeight:Int = DensityUtil.dip2px(context, 12f)
    //大空心框的高度
    private val bigBgHeight:Int = DensityUtil.dip2px(context, 20f)
    //左侧的内边距
    private val leftMargin:Int = DensityUtil.dip2px(context, 4f)
    //右侧百分比文字的边距
    private val textMargin:Int = DensityUtil.dip2px(context, 8f)

    // 渐变颜色
    private var colors:IntArray = intArrayOf(Color.parseColor("#ff606d"), Color.parseColor("#ff776e"), Color.parseColor("#ff906f"), Color.parseColor("#ffaa70"), Color.parseColor("#ffc371"))
    //最大进度
    var max = 100
    //渐变各段的位置
    private var positions:FloatArray = floatArrayOf(0.00f,0.25f,0.50f,0.75f,1.00f)

    constructor(context: Context) : super(context) {
        textPaint.color = startColor
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.RIGHT
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelProgressBar)
        // Reads the label size in pixels from the styleable, falling back to 12sp converted by
        // DensityUtil; it must be read before recycle is called.
        textSize = a.getDimensionPixelOffset(13, DensityUtil.sp2px(12f, 1f))
        a.recycle()
        //设置画笔
        //大空心框画笔
        mPaint.color = bigBgColor
        mPaint.isAntiAlias = true
        mPaint.isDither = true

        //进度条画笔
        pPaint.isAntiAlias = true
        pPaint.isDither = true

        //百分文字画笔
        textPaint.color = startColor
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.RIGHT
    }

    /**
     * Caches the new size in mWidth and mHeight, although onDraw reads the View's own width
     * instead.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mWidth = w
        mHeight = h
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The cap is applied before any geometry is computed, so the bar never extends past the
        // right inset and the label never exceeds 100%.
        if (rate > 1) rate = 1f

        mPaint.color = bigBgColor;
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), bigBgHeight.toFloat()), (bigBgHeight / 2).toFloat(), (bigBgHeight / 2).toFloat(), mPaint);
        //画进度条颜色
        val pLeft = bigBgHeight / 2 - pHeight / 2
        val pRight = pLeft + pHeight
        // The gradient runs from leftMargin to the bar's current right end, so all five colour
        // stops are squeezed onto the filled part; for example, width 300, leftMargin 8 and rate
        // 0.5 give an end x of 8 + 284 × 0.5 = 150.
        pPaint.shader= LinearGradient(leftMargin.toFloat(), (bigBgHeight / 2).toFloat(), leftMargin + (width - leftMargin - leftMargin) * rate, (bigBgHeight / 2).toFloat(), colors, positions, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(leftMargin.toFloat(), pLeft.toFloat(), leftMargin + (width - leftMargin - leftMargin) * rate, pRight.toFloat()), (pHeight / 2).toFloat(), (pHeight / 2).toFloat(), pPaint);
        //画进度百分比
        val s:String = "${Math.round(rate * 100)}%"
        var rect = Rect()
        textPaint.textSize = textSize.toFloat()
        textPaint.getTextBounds(s, 0, s.length, rect);
        val textH = rect.height()
        // The label is right-aligned textMargin in from the right edge and is drawn after the bar,
        // so it sits on top of it; the baseline is the track's middle plus half the measured text
        // height, which roughly centres the glyphs vertically.
        canvas.drawText(s, width - textMargin.toFloat(), (bigBgHeight / 2 + textH / 2).toFloat(), textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    fun measureHeight(heightMeasureSpec:Int):Int {
         val measureMode = MeasureSpec.getMode(heightMeasureSpec);
         val measureSize = MeasureSpec.getSize(heightMeasureSpec);
         // EXACTLY and AT_MOST both take the full offered size, so under wrap_content the view
         // fills the available height rather than just the track height.
         if (measureMode == MeasureSpec.EXACTLY || measureMode == MeasureSpec.AT_MOST) {
             mHeight = measureSize
         } else{
             mHeight = getPaddingTop() + getPaddingBottom() + bigBgHeight
         }
        return mHeight
    }

    fun measureWidth(widthMeasureSpec:Int):Int {
        val measureMode = MeasureSpec.getMode(widthMeasureSpec)
        val measureSize = MeasureSpec.getSize(widthMeasureSpec)
        if (measureMode == MeasureSpec.EXACTLY || measureMode == MeasureSpec.AT_MOST) {
            mWidth = measureSize
        } else{
            // An UNSPECIFIED width yields padding plus the suggested minimum width, which comes
            // from minWidth or the background's minimum width.
            mWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth()
        }
        return mWidth
    }
}
