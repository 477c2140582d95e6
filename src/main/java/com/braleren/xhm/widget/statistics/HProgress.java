/*
 * Draws a horizontal progress bar with a rounded track, a fill scaled by currValue against
 * maxValue, a date label above the left end, the max value below the right end, a percentage near
 * the fill end, and a triangle marker with the current value. When currValue passes maxValue, the
 * track turns orange, the fill shrinks to maxValue/currValue, and a second marker labelled with
 * the excess appears above the bar. The constructor reads colours, sizes and both values from
 * styled attributes by index. onDraw lays everything out from mWidth and mHeight, which are set
 * during measuring and again in onSizeChanged. setProgress redraws at once, while setValue
 * animates the value.
 */
package com.braleren.xhm.widget.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.NumberUtils;

public class HProgress extends View {



    //背景颜色
    private int bgColor;
    //进度条开始颜色
    private int startColor;
    //进度条结束颜色
    private int endColor;
    //日期文字颜色
    private int dateColor;
    private int maxValueColor;
    private TextPaint textPaint;
    /**
     * Horizontal inset applied to both ends of the track; fixed at 10dp, not read from attributes.
     */
    private int marginLeft;
    // 画笔对象
    private Paint mPaint;
    //线的距离
    private  int arrow_text_space = 12;//三角形到顶部文字的距离
    private  int arrow_space = 5;//进度条到三角形的距离
    private  int text_space = 16;//日期文字到进度条的距离
    private  int arrowHeight = 18;//三角形的高度
    /**
     * The 500 defaults are replaced in the constructor by attribute values that default to 0.
     */
    private double currValue = 500;
    private double maxValue = 500;
    private Paint bgPaint;
    private String date="2018年";
    /**
     * Written by measureWidth/measureHeight and onSizeChanged, and read by onDraw to place the
     * bar.
     */
    private int mWidth;
    private int mHeight;
    private int textSize ;
    private int lineHeight;
    private Paint linePaint;
    private int valueColor;
    public String getDate() {
        return date;
    }

    /**
     * Does not invalidate, so the new date only shows at the next redraw.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public double getProgress() {
        return currValue;
    }

    public void setProgress(double progress) {
        this.currValue = progress;
        invalidate();
    }
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Does not invalidate, so the new maximum only shows at the next redraw.
     */
    public void setMaxValue(double value) {
        this.maxValue = value;
    }

    /**
     * Animates currValue linearly from start to end over 500 ms and redraws on every frame; a
     * running animation keeps overwriting values set through setProgress.
     */
    public void setValue(float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields a Float, which is unboxed and widened into the double field.
                currValue = (float) (animation.getAnimatedValue());
                invalidate();
            }
        });
        valueAnimator.start();
    }
    public HProgress(Context context) {
        this(context, null);
    }

    public HProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their position in the HorizontalProgress array, and each falls
        // back to a resource colour or a dp-converted size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgress);
        bgColor = typedArray.getColor(3, context.getResources().getColor(R.color.color_ffeae6));
        startColor = typedArray.getColor(10, context.getResources().getColor(R.color.red_button));
        endColor = typedArray.getColor(5, context.getResources().getColor(R.color.color_fa7f6a));
        dateColor = typedArray.getColor(4, context.getResources().getColor(R.color.black_text));
        maxValueColor = typedArray.getColor(7, context.getResources().getColor(R.color.black_text));
        valueColor = typedArray.getColor(12, context.getResources().getColor(R.color.red_button));
        lineHeight = typedArray.getDimensionPixelOffset(9, DensityUtil.dip2px(context, 14));
        textSize = typedArray.getDimensionPixelOffset(13, DensityUtil.sp2px(12, 1));
        text_space = typedArray.getDimensionPixelOffset(11, DensityUtil.dip2px(context, 6));
        arrow_space = typedArray.getDimensionPixelOffset(1, DensityUtil.dip2px(context, 2));
        arrow_text_space = typedArray.getDimensionPixelOffset(2, DensityUtil.dip2px(context, 4));
        arrowHeight = typedArray.getDimensionPixelOffset(0, DensityUtil.dip2px(context, 6));
        marginLeft = DensityUtil.dip2px(context, 10);

        // Both values default to 0; with maxValue 0 the fill ratio stays 0.
        maxValue = typedArray.getFloat(6, 0);
        currValue = typedArray.getFloat(8, 0);
        // Recycled only after every attribute is read, since the array cannot be used afterwards.
        typedArray.recycle();
        // Runs after the colours are read, because the paints copy valueColor and dateColor.
        init(context);
    }

    private void init(Context context) {

        mPaint = new Paint();
        linePaint = new Paint();
        linePaint.setColor(valueColor); //设置画笔颜色
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true); //设置画笔的锯齿效果
        bgPaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setColor(dateColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws in a fixed order so later items sit on top: track, fill, date, max label, percentage,
     * excess marker, then the current-value marker. textPaint's colour and alignment carry over
     * between steps, so each step sets them again before drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint.setAntiAlias(true);//去掉锯齿
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);

        mPaint.setAntiAlias(true);//去掉锯齿
        mPaint.setDither(true);
        mPaint.setColor(startColor);

        //三角形底边
        double linewidth = arrowHeight * Math.tan(Math.PI / 6) * 2;

        float startXCircle = (marginLeft);
        // Centres the bar vertically; lineHeight/2 uses integer division.
        float startYCircle = (mHeight / 2);
        float startX = marginLeft;
        float endX = (mWidth - marginLeft);
        float startY = startYCircle - lineHeight / 2;
        float endY = startYCircle + lineHeight / 2;


        RectF rectF = new RectF();
        rectF.left = startX;
        rectF.top = startY;
        rectF.right = endX;
        rectF.bottom = endY;

        double rate = 0;//进度占比
        double exceedRate = 0;//超出占比
        // Example: current 300 and max 500 give rate 0.6; current 750 and max 500 give exceedRate
        // 1.5, an orange track, and rate 500/750 ≈ 0.667.
        if (maxValue != 0) {
            rate = currValue / maxValue;
            exceedRate = currValue / maxValue;
        }
        if (currValue > maxValue) {
            int color = Color.parseColor("#fffba244");
            bgPaint.setColor(color);
            rate = maxValue / currValue;
        }

        // Keeps the fill from running past the track end.
        if (rate > 1.0) {
            rate = 1.0;
        }

        // The full track is drawn before the fill so the fill covers it.
        canvas.drawRoundRect(rectF, lineHeight / 2, lineHeight / 2, bgPaint);


        //进度条已完成部分的宽度
        float progressWidth = (float) (rate * (endX - startX));
        // Right x of the fill; startXCircle equals startX, so this is the fill's end point.
        float length = progressWidth + startXCircle;

        RectF rectF1 = new RectF();
        rectF1.left = startX;
        rectF1.top = startY;
        rectF1.right = length;
        rectF1.bottom = endY;


        canvas.drawRoundRect(rectF1, lineHeight / 2, lineHeight / 2, mPaint);


        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(dateColor);
        textPaint.setTextSize(textSize);

        Rect dateRect = new Rect();
        textPaint.getTextBounds(date, 0, date.length(), dateRect);
        float dateTextWidth = dateRect.width();// 文本宽度

        // The date is left-aligned at the track start, with its baseline text_space above the bar.
        canvas.drawText(date, startX, startY - text_space, textPaint);

        float textMaxValueHeight = 0;
        float textMaxValueWidth = 0;

        // The max label is drawn only while under the maximum, right-aligned at endX below the
        // bar.
        if(currValue<maxValue) {
            String textMaxValue = NumberUtils.addComma(maxValue);
            Rect bounds1 = new Rect();
            textPaint.getTextBounds(textMaxValue, 0, textMaxValue.length(), bounds1);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // 文本高度
            textMaxValueHeight = bounds1.height();// 文本高度
            textMaxValueWidth = bounds1.width();// 文本宽度
            canvas.drawText(textMaxValue, endX, endY + text_space + textMaxValueHeight, textPaint);

            // The variable is reused to hold the max label's left x, which the marker placement
            // below compares against; it stays 0 when the label is skipped.
            textMaxValueWidth = endX-textMaxValueWidth;
        }

        //百分比
        double excessValue=0;
        // Splits the ratio: the shown percentage stops at 100 and the remainder becomes the
        // excess, so 1.5 shows 100% plus an excess of 0.5.
        if(exceedRate>1){
            excessValue=exceedRate-1;
            exceedRate=1;
        }
        // Rounds to a whole percent, so 0.6 becomes 60.
        long rateNumber= Math.round(exceedRate * 100);

        String rateStr = rateNumber + "%";
        textPaint.setColor(Color.WHITE);
        Rect bounds2 = new Rect();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(rateStr, 0, rateStr.length(), bounds2);
        // 文本高度
        float rateTextHeight = bounds2.height();// 文本高度
        float rateTextWidth = bounds2.width();// 文本宽度
        // A fill narrower than the text gets the label just past its end, grey when under the
        // maximum. A fill slightly wider is centred inside it, and otherwise the label is
        // right-aligned half a bar height inside the fill end. The baseline centres the text
        // vertically within the bar.
        if (progressWidth < rateTextWidth) {
            if(currValue<maxValue) {
                textPaint.setColor(Color.parseColor("#ff646464"));
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(rateStr, length + lineHeight / 2, endY - (lineHeight - rateTextHeight) / 2, textPaint);
        } else if (progressWidth > rateTextWidth && progressWidth < (rateTextWidth + (lineHeight / 2))) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(rateStr, progressWidth / 2 + startX, endY - (lineHeight - rateTextHeight) / 2, textPaint);
        } else {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rateStr, length - lineHeight / 2, endY - (lineHeight - rateTextHeight) / 2, textPaint);
        }
        //超额
        boolean isArrow=false;
        if(excessValue>0){
            //超额占比
            long excessRateNumber=Math.round(excessValue * 100);

            String excessRateStr = excessRateNumber + "%";
            textPaint.setColor(Color.WHITE);
            Rect excessBounds2 = new Rect();
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(excessRateStr, 0, excessRateStr.length(), excessBounds2);
            float excessTextWidth = excessBounds2.width();// 文本宽度
            // Right-end anchor, inset by half the bar height to clear the rounded cap.
            float xCircle = endX - lineHeight / 2;


            //超额部分能放下超额占比文字
            if (endX-length >(excessTextWidth + lineHeight/2)) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(excessRateStr, xCircle, endY - (lineHeight - rateTextHeight) / 2, textPaint);
                isArrow=true;
            }
            //箭头
            Path arrowpath1 = new Path();
            //底边中间的坐标
            float xCircle1 = xCircle;
            // The excess marker stays at the right-end anchor unless that falls within one
            // triangle base of the date text's end, in which case it moves to the date end plus
            // one base.
            xCircle = startX + dateTextWidth;
            //防止底边和日期重叠
            xCircle = (xCircle1 < (xCircle + linewidth)) ? (float) (xCircle + linewidth) : xCircle1;

            // The downward-pointing triangle has its tip arrow_space above the bar and its base
            // arrowHeight higher.
            arrowpath1.moveTo(xCircle, startY - arrow_space);
            arrowpath1.lineTo((float) (xCircle - linewidth / 2), startY - arrow_space - arrowHeight);
            arrowpath1.lineTo((float) (xCircle + linewidth / 2), startY - arrow_space - arrowHeight);
            arrowpath1.close();
            linePaint.setColor(Color.parseColor("#fffba244"));
            canvas.drawPath(arrowpath1, linePaint);

           //超额金额+超额占比
           Rect excessbounds = new Rect();
           // The label shows the excess amount, plus the percent in brackets when it was not drawn
           // inside the bar; it is right-aligned at the marker and drawn above it.
           String excessValueStr="+"+NumberUtils.addComma(currValue-maxValue);
           if(!isArrow){
               excessValueStr = excessValueStr+" ("+excessRateStr+")";
           }
           textPaint.getTextBounds(excessValueStr, 0, excessValueStr.length(), excessbounds);

           textPaint.setTextAlign(Paint.Align.RIGHT);
           textPaint.setColor(Color.parseColor("#fffba244"));

           canvas.drawText(excessValueStr, xCircle, startY - arrow_space - arrowHeight -arrow_text_space, textPaint);
        }

        //当前值
        Rect bounds3 = new Rect();
        String currentValue = NumberUtils.addComma(currValue);
        // Above the maximum, the label shows maxValue, because the excess has its own marker.
        if(currValue>maxValue) {
            currentValue = NumberUtils.addComma(maxValue);
        }
        textPaint.getTextBounds(currentValue, 0, currentValue.length(), bounds3);
        // 文本高度
        float CurrValueSize = bounds3.height();// 文本高度
        float CurrValueWidth = bounds3.width();// 文本宽度
        // The right edge of a label centred on the fill end.
        float xCircle = length;
        xCircle += (CurrValueWidth / 2);
        Path arrowpath = new Path();
        textPaint.setColor(valueColor);
        linePaint.setColor(valueColor);
        // Under the maximum, if that edge would come within 10 px of the max label below, the
        // marker and value go above the bar instead. The label is right-aligned at the same edge,
        // so it stays centred on the fill end.
        if (currValue < maxValue && (textMaxValueWidth - xCircle) <= 10) {
            arrowpath.moveTo(length, startY - arrow_space);
            arrowpath.lineTo((float) (length - linewidth / 2), startY - arrow_space - arrowHeight);
            arrowpath.lineTo((float) (length + linewidth / 2), startY - arrow_space - arrowHeight);
            arrowpath.close();
            canvas.drawPath(arrowpath, linePaint);

            //防止文字超出进度条右端
            xCircle = (xCircle > (float) (endX + linewidth / 2)) ? (float) (endX + linewidth / 2) : xCircle;
            textPaint.setTextAlign(Paint.Align.RIGHT);

            canvas.drawText(currentValue, xCircle, startY - arrow_space - arrowHeight -arrow_text_space, textPaint);
        } else {
            //箭头
            Path arrowpath2 = new Path();
            // The default marker sits below the bar and points up at the fill end.
            arrowpath2.moveTo(length, endY + arrow_space);
            arrowpath2.lineTo((float) (length - linewidth / 2), endY + arrow_space + arrowHeight);
            arrowpath2.lineTo((float) (length + linewidth / 2), endY + arrow_space + arrowHeight);
            arrowpath2.close();
            canvas.drawPath(arrowpath2, linePaint);

            //防止文字超出左边界
            textPaint.setTextAlign(Paint.Align.CENTER);
            xCircle = length;
            // If a centred label would start left of marginLeft minus half a base, it is
            // left-aligned at that x instead.
            if ((length - CurrValueWidth / 2) < (marginLeft - linewidth / 2)) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                xCircle = (float) (marginLeft - linewidth / 2);
            }
            // drawText takes a baseline, so the label height is added to place it fully below the
            // arrow gap.
            canvas.drawText(currentValue, xCircle, endY+arrow_space+arrowHeight+arrow_text_space+CurrValueSize,textPaint);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the offered size, so wrap_content fills the space
        // available.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            result = size;
        } else {
            // The bar is centred, so the height is the padding plus twice the taller side: half
            // the bar, the larger of the label gap and the arrow gaps, and one label.
            result = lineHeight;
            Rect bounds = new Rect();
            // Measures date and value together so the height covers the taller glyphs of either.
            String progress = date + currValue;
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(progress, 0, progress.length(), bounds);
            // 文本高度
            float textHeight = (float)bounds.height();// 文本高度

            // Example: lineHeight 42, text height 30, text_space 18 and arrow gaps 12+18+6 give 42
            // + 2·(30+36) = 174 px plus padding.
            result = result + getPaddingBottom() + getPaddingTop()
                    + 2 * ((int) textHeight
                    + Math.max(text_space, arrow_text_space + arrowHeight + arrow_space));
        }
        mHeight = result;
        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            result = size;
        } else { // UNSPECIFIED
            // With no size offered there is no intrinsic width, only padding.
            result = getPaddingLeft() + getPaddingRight();
        }
        mWidth = result;
        return result;
    }
}
