/*
 * Text view that shifts its drawing by the gap between the font's top and ascent, trimming the
 * extra space above the glyphs.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class XhmTextView: TextView{
    var fontMetricsInt: Paint.FontMetricsInt? = null

    constructor(context : Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onDraw(canvas: Canvas) {
        if (fontMetricsInt == null) {
            fontMetricsInt = Paint.FontMetricsInt()
            getPaint().getFontMetricsInt(fontMetricsInt)
        }
        // Example: top -30 and ascent -26 give -4, which moves the text up 4 px. The metrics are
        // read once, on the first draw, and kept.
        val translateY = (fontMetricsInt!!.top - fontMetricsInt!!.ascent).toFloat()
        canvas.translate(0f, translateY)
        super.onDraw(canvas)
    }

}
