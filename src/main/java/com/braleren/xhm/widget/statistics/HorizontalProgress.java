/*
 * Draws a horizontal bar with rounded ends. The filled part has a gradient and its length is
 * currValue / maxValue. A white percentage label sits inside the fill, a date label sits above the
 * left end, and the formatted maximum sits below the right end. A triangular marker with the
 * formatted current value points at the end of the fill. The constructor reads colors, sizes and
 * starting values from the HorizontalProgress styleable and then calls init to build the paints,
 * and onDraw sets up bgPaint and mPaint again on every pass. The marker and its label go below the
 * bar unless they would run into the maximum label, in which case both move above it.
 */
package com.braleren.xhm.widget.statistics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.NumberUtils;

public class HorizontalProgress extends View {
    private Paint mPaint, linePaint, bgPaint;
    /**
     * The measure helpers and onSizeChanged both write these, so onDraw uses whichever size was
     * set last.
     */
    private int mWidth, mHeight;
    private TextPaint textPaint;

    private String date = "2018年";
    private double currValue = 500;// 金额
    private double maxValue = 500;//最大值

    /**
     * The constructor replaces these pixel defaults with attribute values or dp-based defaults
     * before any drawing happens.
     */
    private int arrow_space = 5;
    private int text_space = 16;
    private int arrowHeight = 18;
    private int bgColor;
    private int startColor;
    private int endColor;
    private int dateColor;
    private int maxValueColor;
    private int valueColor;
    private int lineHeight;
    private int textSize;

    private int marginLeft;

    public HorizontalProgress(Context context) {
        this(context, null);
    }

    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each attribute is read by its index in the HorizontalProgress styleable. An unset color
        // falls back to a resource color and an unset size falls back to a dp or sp conversion,
        // while maxValue and currValue default to 100 and 0.
        final TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgress);
        bgColor = arr.getColor(3, context.getResources().getColor(R.color.color_ffeae6));
        startColor = arr.getColor(10, context.getResources().getColor(R.color.red_button));
        endColor = arr.getColor(5, context.getResources().getColor(R.color.color_fa7f6a));
        dateColor = arr.getColor(4, context.getResources().getColor(R.color.black_text));
        maxValueColor = arr.getColor(7, context.getResources().getColor(R.color.black_text));
        valueColor = arr.getColor(12, context.getResources().getColor(R.color.red_button));
        lineHeight = arr.getDimensionPixelOffset(9, DensityUtil.dip2px(context, 14));
        textSize = arr.getDimensionPixelOffset(13, DensityUtil.sp2px(12, 1));

        text_space = arr.getDimensionPixelOffset(11, DensityUtil.dip2px(context, 6));
        arrow_space = arr.getDimensionPixelOffset(1, DensityUtil.dip2px(context, 2));
        arrow_text_space = arr.getDimensionPixelOffset(2, DensityUtil.dip2px(context, 4));
        arrowHeight = arr.getDimensionPixelOffset(0, DensityUtil.dip2px(context, 6));
        marginLeft = DensityUtil.dip2px(context, 10);
        maxValue = arr.getFloat(6, 100);
        currValue = arr.getFloat(8, 0);


        arr.recycle();
        // init has to come after the attribute reads because it copies valueColor and dateColor
        // into the paints.
        init(context);
    }

    public String getDate() {
        return date;
    }

    /**
     * The new date appears only on the next redraw, since no invalidate is issued here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public double getProgress() {
        return currValue;
    }

    public void setProgress(double value) {
        currValue = value;
        invalidate();
    }

    /**
     * Both values are set before a single invalidate, so the next draw never pairs a new value
     * with an old maximum.
     */
    public void setProgress(double maxValue, double value) {
        currValue = value;
        this.maxValue = maxValue;
        invalidate();
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Like setDate, the new maximum is only seen on the next redraw.
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * linePaint fills the marker triangle in valueColor. mPaint and bgPaint are only created here,
     * because onDraw configures them on each pass.
     */
    private void init(Context context) {
        //进度条
        mPaint = new Paint();
        //箭头
        linePaint = new Paint();
        linePaint.setColor(valueColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        // 背景条
        bgPaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setColor(dateColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This is the gap between the marker's base and the value label, and the constructor
     * overwrites it as well.
     */
    private int arrow_text_space = 12;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Style.STROKE);
        bgPaint.setStrokeWidth(lineHeight);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Style.STROKE);
        mPaint.setStrokeWidth(lineHeight);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //箭头的底边
        double arrowBase = 0;
        // This is the base of a triangle whose sides meet at 60 degrees at the tip. With
        // arrowHeight 18 it is 18 × tan(30°) × 2 ≈ 20.8 px.
        arrowBase = arrowHeight * Math.tan(Math.PI / 6) * 2;

        // Round caps reach lineHeight/2 past each endpoint, so this inset keeps the painted bar
        // between marginLeft and mWidth - marginLeft. With marginLeft 20 and lineHeight 28, startX is
        // 34 and endX is mWidth - 34.
        float startX = marginLeft + lineHeight / 2;
        float endX = mWidth - marginLeft - lineHeight / 2;
        float centerY = mHeight / 2;
        canvas.drawLine(startX, centerY, endX, centerY, bgPaint);//背景条

        // A 0/0 ratio gives NaN, which is drawn as an empty bar. A positive value over a zero
        // maximum gives infinity, and the cap below turns it into a full bar, as it does for any
        // value above maxValue.
        double i = currValue / maxValue;
        if (Double.isNaN(i)) {
            i = 0;
        }
        if (i > 1) {
            i = 1;
        }
        // width is the filled length, while fillEndX is the absolute x of the fill's end point.
        float width = (float) (i * (endX - startX));
        float fillEndX = (float) (i * (endX - startX)) + startX;

        // The gradient runs to fillEndX + lineHeight/2, so its end color falls on the outer edge
        // of the fill's right cap rather than on the cap's centre.
        final LinearGradient gradient = new LinearGradient(startX, centerY, fillEndX + lineHeight / 2,
                centerY, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(gradient);
        canvas.drawLine(startX, centerY, fillEndX, centerY, mPaint);

        //画出左侧日期文本
        textPaint.setTextAlign(Align.LEFT);
        textPaint.setColor(dateColor);
        textPaint.setTextSize(textSize);
        // The baseline sits text_space above the bar's top edge, and startX - lineHeight/2 lines the
        // text up with the outer edge of the left cap.
        canvas.drawText(date, startX - lineHeight / 2, centerY - lineHeight / 2 - text_space, textPaint);// 左上角日期


        //最大值矩形的宽
        String maybeText = NumberUtils.returnTwo(maxValue);
        Rect maybeTextRect = new Rect();
        textPaint.getTextBounds(maybeText, 0, maybeText.length(), maybeTextRect);
        textPaint.setTextAlign(Align.RIGHT);
        float maybeTextHeight = maybeTextRect.height();
        float maybeTextWidth = maybeTextRect.width();

        float drawTextX = endX + lineHeight / 2;
        float maybeTextX = endX - maybeTextWidth + lineHeight / 2;
        //画出右侧最大值文本
        canvas.drawText(maybeText, drawTextX, centerY + lineHeight / 2 + text_space + maybeTextHeight, textPaint);//最大值
        // The capped ratio is rounded, so 0.456 becomes "46%".
        String textContent = Math.round(i * 100) + "%";

        // With no fill, centering would put half the text left of the bar, so it starts at startX
        // instead.
        if (width == 0) {
            textPaint.setTextAlign(Align.LEFT);
        } else {
            textPaint.setTextAlign(Align.CENTER);
        }

        textPaint.setColor(Color.WHITE);
        Rect rect = new Rect();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(textContent, 0, textContent.length(), rect);
        //画出条中间比例文本
        canvas.drawText(textContent, startX + (fillEndX - startX) / 2, centerY + lineHeight / 2 - (lineHeight - rect.height()) / 2, textPaint);

        //三角形的范围
        float valueX = fillEndX + (lineHeight / 2);
        // 如果进度为0，三角形起始点从左侧边距开始
        if (width == 0) {
            valueX = marginLeft;
        }
        Rect valuelRect = new Rect();
        String valueText = NumberUtils.returnTwo(currValue);
        textPaint.getTextBounds(valueText, 0, valueText.length(), valuelRect);

        float valueTextHeight = valuelRect.height();
        // This is half the label width, so valueTextX is the right edge of a value label centred
        // on valueX.
        float valueTextWidth = valuelRect.width() / 2f;
        //进度文本的范围
        float valueTextX = valueX + valueTextWidth;
        Path path;
        textPaint.setColor(valueColor);
        //当最大值的矩形框超过进度文本矩形框的最小位10px
        if ((maybeTextX - valueTextX) <= 10) {//当value文本接近最大值文本，将value文本放在三角形的上方

            path = new Path();
            //在箭头上角往下画，定义箭头的三点坐标
            path.moveTo(valueX, centerY - lineHeight / 2 - arrow_space);
            path.lineTo((float) (valueX - arrowBase / 2), centerY - lineHeight / 2 - arrow_space - arrowHeight);
            path.lineTo(((float) (valueX + arrowBase / 2)), centerY - lineHeight / 2 - arrow_space - arrowHeight);
            path.close();
            canvas.drawPath(path, linePaint);

            //进度文本
            float left = endX + lineHeight / 2 + (float) (arrowBase / 2);
            if (valueTextX > left) {
                valueTextX = left;
            }
            textPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(valueText, valueTextX,
                    centerY - lineHeight / 2 - arrow_space - arrowHeight - arrow_text_space, textPaint);

        } else {
            path = new Path();
            //定义箭头的三点坐标
            path.moveTo(valueX, centerY + lineHeight / 2 + arrow_space);
            path.lineTo((float) (valueX - arrowBase / 2), centerY + lineHeight / 2 + arrow_space + arrowHeight);
            path.lineTo(((float) (valueX + arrowBase / 2)), centerY + lineHeight / 2 + arrow_space + arrowHeight);
            path.close();
            canvas.drawPath(path, linePaint);
            textPaint.setTextAlign(Align.CENTER);
            // This is the left limit for the label: half an arrow base left of the bar's outer
            // left edge.
            float offsetX = (float) (marginLeft - (arrowBase / 2));
            //文本超出左侧起始位置时改为左对齐
            if ((valueX - valueTextWidth) < offsetX) {
                valueX = offsetX;
                textPaint.setTextAlign(Align.LEFT);
            }

            // The baseline is arrow_text_space plus the label height below the marker base, so the
            // top of the text sits arrow_text_space under the marker.
            canvas.drawText(valueText, valueX,
                    centerY + lineHeight / 2 + arrow_space + arrowHeight
                            + arrow_text_space + valueTextHeight, textPaint);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // This keeps the final layout size for onDraw.
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY both take the full spec size, so a bounded wrap_content fills the
        // available height.
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            mHeight = specSize;
        } else {
            // Otherwise the bar is centred, so the height is the padding plus twice the taller
            // side: half the bar, the larger of the label gap and the arrow gaps, and one label,
            // measured at textSize.
            Rect maybeTextRect = new Rect();
            // The date and currValue are joined only to measure a label height.
            String text = date + currValue;
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), maybeTextRect);
            float textHeight = maybeTextRect.height();
            // For example, with lineHeight 28, text_space 12, arrow gaps 4 + 12 + 8 and a 20 px
            // label, halfHeight is 14 + 24 + 20 = 58, giving 116 plus padding.
            float halfHeight = lineHeight / 2f
                    + Math.max(text_space, arrow_space + arrowHeight + arrow_text_space) + textHeight;
            mHeight = (int) Math.ceil(getPaddingBottom() + getPaddingTop() + 2 * halfHeight);
        }
        return mHeight;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            mWidth = specSize;
        } else {
            // Without a bound, the width is only the horizontal padding.
            mWidth = getPaddingLeft() + getPaddingRight();
        }
        return mWidth;
    }

}
