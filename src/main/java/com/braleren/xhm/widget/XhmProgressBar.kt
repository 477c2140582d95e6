/*
 * Draws a horizontal progress indicator from one fraction, rate, which callers assign directly.
 * onDraw draws several layers in order: a full-width rounded frame, an inset rounded background, a
 * grey track and a gradient fill. It then places a ball bitmap at the fill's moving edge and, for
 * mid-range values, a person bitmap just left of the ball. The fill grows from the track's right
 * end toward the left. onMeasure stores its results in mWidth and mHeight, and onSizeChanged
 * overwrites them with the laid-out size, but drawing reads the View's own width.
 */
package com.braleren.xhm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.DensityUtil

/**
 * 进度条
 */
class XhmProgressBar: View {
    var progress:Double = 0.0
    /**
     * Filled fraction of the track, read in onDraw, where values above 1 are capped; as a plain
     * property with no setter, assigning it does not by itself request a redraw.
     */
    var rate:Float = 0f
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Shared by the frame, background and track; onDraw sets its colour before each shape, so the
     * colour given in the constructors is overwritten on every draw.
     */
    private var mPaint = Paint()
    /**
     * Used only for the fill; onDraw gives it a fresh gradient shader each frame.
     */
    private var pPaint = Paint()
    /***********************可设置的值*********************************/
    //进度条颜色
    private var startColor = Color.parseColor("#fb6046")
    private var endColor = Color.parseColor("#ffb6a9")
    // 背景颜色
    private var bgColor = Color.parseColor("#e1e1e1")
    // 大背景颜色
    private var bigBgColor = Color.parseColor("#f5f5f5")
    // 进度条高度
    private var pHeight =DensityUtil.dip2px(context,8f)
    // 大背景高度
    private var bigBgHeight = DensityUtil.dip2px(context,32f)
    // 头像离左边距离
    private var leftMargin = DensityUtil.dip2px(context,16f)
    // 进度条与背景框间的距离
    private var lineWidth = DensityUtil.dip2px(context,1f)
    // 小球大小
    private var ballSize = DensityUtil.dip2px(context,22f)
    // 人像宽度
    private var personWidth = DensityUtil.dip2px(context,22f)
    // 渐变色
    private var colors = intArrayOf(Color.parseColor("#fa6045"),Color.parseColor("#fd684e"),Color.parseColor("#ff7b64"),Color.parseColor("#ffa090"),Color.parseColor("#ffb6a9"))
    // 分布
    private var positions = floatArrayOf(0.0f,0.25f,0.5f,0.75f,1.0f)
    var max = 100// set 默认 100

    /**
     * All three constructors give both paints the same anti-alias and dither settings; the
     * two-argument one is the one used when the view is inflated from XML.
     */
    constructor(context: Context?) : super(context){
        mPaint.setColor(bigBgColor)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)

        pPaint.setAntiAlias(true)
        pPaint.setDither(true)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        mPaint.setColor(bigBgColor)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)

        pPaint.setAntiAlias(true)
        pPaint.setDither(true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mPaint.setColor(bigBgColor)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)

        pPaint.setAntiAlias(true)
        pPaint.setDither(true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Only the upper bound is enforced, and the capped value is written back to the property.
        if (rate>1) rate = 1f//保护视图不超过最大值

        /**************************** 画大背景 **************************************/
        var r = RectF(0f,0f,width.toFloat(),bigBgHeight.toFloat())
        mPaint.color = Color.parseColor("#eeeeee")
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(r,(bigBgHeight/2).toFloat(),(bigBgHeight/2).toFloat(),mPaint)


        /***************************** 画背景 **************************************/

        mPaint.color = bigBgColor
        // Inset by lineWidth on every side, so the outer shape shows around it as a border of that
        // thickness.
        r = RectF(lineWidth.toFloat(),lineWidth.toFloat(),(width-lineWidth).toFloat(),(bigBgHeight-lineWidth).toFloat())
        canvas.drawRoundRect(r,((bigBgHeight-lineWidth*2)/2).toFloat(),((bigBgHeight-lineWidth*2)/2).toFloat(),mPaint)


        /****************************** 画进度条 ***********************************/
        var pTop = bigBgHeight / 2 - pHeight / 2
        var pLeft = leftMargin
        var pRight = width - leftMargin
        var pBottom = pTop + pHeight
        mPaint.color = bgColor
        r = RectF(pLeft.toFloat(),pTop.toFloat(),pRight.toFloat(),pBottom.toFloat())
        canvas.drawRoundRect(r,(pHeight / 2).toFloat(),(pHeight / 2).toFloat(),mPaint)

        // This shadows View.width, so from here on width means the fill length; for a 200 px track
        // at rate 0.25 it is 50.
        var width = (pRight - pLeft) * rate

        // 画渐变 多区段渐变
        var multiLg = LinearGradient((pLeft).toFloat(), pBottom.toFloat(), pLeft.toFloat(), pTop.toFloat(), colors, positions, Shader.TileMode.CLAMP);
        pPaint.shader = multiLg
        // The fill is anchored at pRight and extends left; in the 200 px example it spans
        // pRight-50 to pRight.
        r = RectF(pRight.toFloat()-width.toFloat(),pTop.toFloat(),pRight.toFloat(),pBottom.toFloat())
        canvas.drawRoundRect(r,(pHeight/2).toFloat(),(pHeight/2).toFloat(),pPaint)


        /********************************* 画小球 ***********************************/
        var left = pRight.toFloat()-width.toFloat()
        // ret and bLeft hold the same value; ret positions the person bitmap below.
        var ret = left - ballSize / 2
        var bLeft = left - ballSize / 2
        var bTop = bigBgHeight / 2 - ballSize / 2

        // Decoded and scaled again on every draw.
        var bitMap = BitmapFactory.decodeResource(context.resources,R.mipmap.ball)
        bitMap = zoomImg(bitMap,ballSize.toInt(),ballSize.toInt())
        canvas.drawBitmap(bitMap,bLeft.toFloat(),bTop.toFloat(),Paint())

        /********************************* 画人 ***********************************/
       // 当进度超过90%，就隐藏人物
        if (rate<0.9 && rate>0){
           // ret  is  x
            var bitMapPerson = BitmapFactory.decodeResource(context.resources,R.mipmap.human)
            // Drawn only while rate is above 0 and below 0.9; the bitmap is stretched to
            // personWidth by the full band height, placed at the top, with its right edge meeting
            // the ball's left edge.
            bitMapPerson = zoomImg(bitMapPerson,personWidth.toInt(),bigBgHeight.toInt())
            canvas.drawBitmap(bitMapPerson,(ret-personWidth).toFloat(),0f,Paint())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * EXACTLY and AT_MOST both take the spec size, and UNSPECIFIED asks for padding plus
     * bigBgHeight; the result is also kept in mHeight.
     */
    fun measureHeight(heightMeasureSpec: Int): Int {
        var result = mHeight

        var specMode = MeasureSpec.getMode(heightMeasureSpec)
        var specSize = MeasureSpec.getSize(heightMeasureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY -> specSize//match_parent , accurate
           MeasureSpec.AT_MOST ->  specSize// wrap_content
            else -> paddingTop + paddingBottom + bigBgHeight
        }
        mHeight = result
        return mHeight
    }

    fun measureWidth(widthMeasureSpec: Int): Int {
        // UNSPECIFIED reuses the stored mWidth, but never less than the padding. mWidth starts at
        // 0 until a size change or earlier measure sets it.
        var result = mWidth
        var specMode = MeasureSpec.getMode(widthMeasureSpec)// 测试模式
        var specSize = MeasureSpec.getSize(widthMeasureSpec) // 测试大小
        result = when (specMode) {
            MeasureSpec.EXACTLY -> specSize//match_parent , accurate
            MeasureSpec.AT_MOST -> specSize// wrap_content
            else -> maxOf(paddingLeft + paddingRight, mWidth)
        }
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
        // The x and y factors are independent, so aspect ratio is not kept: a 44 by 88 bitmap
        // zoomed to 22 by 22 gets factors 0.5 and 0.25.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // Returns a scaled copy of the whole source bitmap, with filtering turned on by the last
        // argument.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }
}
