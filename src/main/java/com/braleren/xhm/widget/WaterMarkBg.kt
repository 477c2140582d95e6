/*
 * A Drawable that paints a white rounded rectangle over its bounds and then tiles a watermark
 * bitmap resource across it. `setBounds` caches the bounds as the `RectF` that `draw` uses for the
 * background, so bounds must be set before drawing. The tiles take `bounds.right` and
 * `bounds.bottom` as their extent and start from the canvas origin.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.annotation.IntRange

import com.braleren.xhm.R
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil

/**
 * 水印背景图
 */
class WaterMarkBg : Drawable{
    private var rect:RectF? = null
    private var paint : Paint
    private var context: Context
    constructor(context:Context) {
        this.context = context
        paint = Paint()
    }

    override fun draw(canvas: Canvas) {
        val mWidth: Int = bounds.right
        val mHeight:Int = bounds.bottom
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        //  画出背景矩形
        canvas.drawRoundRect(rect,DensityUtil.dip2px(context,3f).toFloat(), DensityUtil.dip2px(context,3f).toFloat(), paint)
        canvas.save()
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.fpay_sharepay_moy)
        val lineWidth = bitmap.width
        val lineHeight = bitmap.height
        // Each direction gets one extra tile. Width 330 with a 100 px bitmap gives 4 per row, and
        // height 250 with a 120 px bitmap gives 3 rows, so 12 tiles in all; tile i = 5 lands at
        // left 100, top 120.
        val lineRowNum = mWidth / lineWidth + 1
        val lineColumnNum = mHeight / lineHeight + 1
        val count: Int = lineRowNum * lineColumnNum
        LogUtil.log("横向应该绘制个数：$lineRowNum")
        LogUtil.log("纵向应该绘制个数：$lineColumnNum")
        LogUtil.log("总共应该绘制个数：$count")
        for (i in 0 until count){
            var leftDistance = i % lineRowNum * lineWidth
            var topDistance = i / lineRowNum * lineHeight

            canvas.drawBitmap(bitmap, Rect(0, 0, lineWidth, lineHeight), Rect(leftDistance, topDistance, leftDistance + lineWidth, topDistance + lineHeight), paint)
        }
        canvas.restore()
    }

    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }


    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    companion object {
        /**
         * Adding 0.5 before truncating rounds to the nearest pixel: 11 sp at a scaled density of
         * 1.5 gives 16.5 + 0.5, so 17.
         */
        fun sp2px(context: Context, spValue: Float): Int {
            return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }
    }
}
