/*
 * Draws a bar chart of up to seven daily entries, where each bar shows the sale amount as a share
 * of that day's sales target, capped at full height and laid over a rounded background track, with
 * a tilted time label beneath it. The constructor reads sizes and colours from styled attributes,
 * and the measure and size callbacks record the view width that onDraw uses to space the bars.
 * onDraw rebuilds the positions list of bar centres on every pass, and the touch hit test reads
 * that list, so hit testing only works after at least one draw. A press inside a bar's slot sets
 * clickedPosition and isClicked and redraws with a tooltip box of four lines; lifting or
 * cancelling the press hides the tooltip again.
 */
package com.braleren.xhm.widget.statistics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */

public class BarChart extends View {
    private static final String TAG = "BarChart";
    private Paint maxValuePaint,valuePaint;

    /**
     * Entries to plot; only the first seven are drawn, and clickedPosition indexes into this list.
     */
    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> datas = new ArrayList<>();
    private String date = "2018-03-24";
    private int textSpacing = 4;
    private TextPaint textPaint;
    private Paint rectPaint;
    /**
     * X coordinate of each drawn bar's centre, refilled by onDraw and read by
     * identifyWhickItemClick.
     */
    private List<Float> positions = new ArrayList<>();
    private int degree = 50;
    /**
     * Horizontal gap between neighbouring bars, computed in onDraw and reused by the hit test to
     * size each bar's slot.
     */
    private float spaceWidth;
    private int width,height;
    private GestureDetector gestureDetector;
    private boolean isClicked = false;
    private int clickedPosition;
    private int ext;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled after all attributes are read; the textSpacing default
        // of 11 is in raw pixels, while the other size defaults are converted from dp or sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
        textSize = typedArray.getDimensionPixelSize(R.styleable.BarChart_textSize,DensityUtil.sp2px(12,1));
        textColor = typedArray.getColor(R.styleable.BarChart_textColor, context.getResources().getColor(R.color.color_646464));
        barWidth = typedArray.getDimensionPixelOffset(R.styleable.BarChart_barWidth,DensityUtil.dip2px(context, 10));
        barHeight = typedArray.getDimensionPixelOffset(R.styleable.BarChart_barHeight,DensityUtil.dip2px(context,157));
        barMarginRight = typedArray.getDimensionPixelOffset(R.styleable.BarChart_barMarginRight,DensityUtil.dip2px(context,28));
        barMarginLeft = typedArray.getDimensionPixelOffset(R.styleable.BarChart_barMarginLeft,DensityUtil.dip2px(context,50));
        bgColor = typedArray.getColor(R.styleable.BarChart_bgColor,context.getResources().getColor(R.color.color_ffeae6));
        startColor = typedArray.getColor(R.styleable.BarChart_startColor,context.getResources().getColor(R.color.red_button));
        endColor = typedArray.getColor(R.styleable.BarChart_endColor,context.getResources().getColor(R.color.color_fa7f6a));
        textSpacing = typedArray.getDimensionPixelOffset(R.styleable.BarChart_textSpacing,11);
        textSpace = DensityUtil.dip2px(context, 5);
        typedArray.recycle();
        init(context);
    }

    /**
     * An empty or null list clears the tooltip flag; a non-empty list turns the tooltip on for
     * entry 0, so the next draw shows the first day's details.
     */
    public void setDatas(List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> datas){
        if(datas == null || datas.size() == 0){
            datas = initData();
            isClicked = false;
        } else {
            isClicked = true;
            clickedPosition = 0;
        }
        this.datas = datas;
        invalidate();
    }

    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> initData() {
        List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> entities = new ArrayList<>();
        return entities;
    }

    private int textSize;
    private int textColor;

    private int barWidth;
    private int barHeight;
    private int barMarginRight;
    private int barMarginLeft;
    private int bgColor;
    private int startColor;
    private int endColor;
    private int textSpace;

    /**
     * Paint styles are left to onDraw, which sets them on every pass.
     */
    private void init(Context context){
        maxValuePaint = new Paint();
        valuePaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        rectPaint = new Paint();

        gestureDetector = new GestureDetector(context, new OnBarChartGestureListener());

        ext = DensityUtil.dip2px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maxValuePaint.setAntiAlias(true);
        maxValuePaint.setDither(true);
        maxValuePaint.setStyle(Paint.Style.STROKE);
        maxValuePaint.setStrokeWidth(barWidth);
        maxValuePaint.setColor(bgColor);
        maxValuePaint.setStrokeCap(Paint.Cap.ROUND);

        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(barWidth);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(startColor);

        rectPaint.setAntiAlias(true);
        rectPaint.setDither(true);
        rectPaint.setColor(Color.parseColor("#70000000"));

        // Colour and alignment are reset on each draw because the tooltip step below leaves
        // textPaint white and left-aligned.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // barWidth / 2 is integer division, so for barWidth 10 the first centre sits at
        // barMarginLeft + 5.
        float startX = barMarginLeft+barWidth / 2;

        // Splits the room left for seven bars into six equal gaps; for example width 400, margins
        // 50 and 28 and barWidth 10 give (400 - 28 - 5 - 55 - 60) / 6 = 42, so centres fall at 55,
        // 107, 159 and so on.
        spaceWidth = (width - barMarginRight - barWidth / 2 - startX - (barWidth * 6)) / 6;
        positions.clear();

        int size = datas.size() > 7 ? 7 : datas.size();
        for (int i = 0; i < size; i++) {
            float position = startX + (barWidth + spaceWidth) * i;
            // The background track ends at barWidth / 2 because the round cap extends half the
            // stroke width past each end, which puts the top of the cap at y = 0.
            canvas.drawLine(position, barHeight, position, barWidth / 2, maxValuePaint);

            double percent = 1;
            // Both strings must parse as numbers, or a NumberFormatException escapes onDraw; a
            // zero target gives Infinity, which is capped to 1 below, while 0 / 0 gives NaN, and
            // no value bar is then drawn.
            percent = Double.parseDouble(datas.get(i).getSaleAmount()) / Double.parseDouble(datas.get(i).getSales_task());
            if (percent > 1){
                percent = 1;
            }

            float value = (float) (barHeight * percent);
            // A tiny nonzero value is raised just above half the bar width, so that a visible stub
            // remains; with barWidth 10, a value of 3 becomes 6.
            if (0 < value && value <= barWidth/2){
                value = barWidth/2 + 1;
            }
            // This is the Y coordinate of the top end, moved down by half the bar width so that
            // the round cap reaches exactly barHeight - value; for barHeight 157 and a value of
            // 78.5, highX is 83.5.
            float highX = (barHeight - value) + barWidth / 2;
            LinearGradient shader = new LinearGradient(position, barHeight,
                    position, highX, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);

            // The gradient from startColor at the baseline to endColor at the top is applied only
            // when the bar is longer than half its width.
            if (barHeight - highX > barWidth / 2){
                valuePaint.setShader(shader);
            }
            if (value > 0){
                canvas.drawLine(position, barHeight, position, highX, valuePaint);
            }

            positions.add(position);

            Rect rect = new Rect();
            String text = datas.get(i).getTime();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            int height = rect.height();
            canvas.save();
            // The label is right-aligned, so it ends at the anchor just right of the bar's centre,
            // below the baseline by textSpace plus the text height, and it is tilted 45 degrees
            // around that anchor.
            canvas.rotate(-45, position + barWidth / 2, barHeight + textSpace + height);
            canvas.drawText(text, position + barWidth / 2, barHeight + textSpace + height, textPaint);
            canvas.restore();
        }

        // The tooltip reads datas.get(clickedPosition), so the index must be valid for the current
        // list.
        if (isClicked){
            textPaint.setColor(0xffffffff);
            textPaint.setTextSize(textSize);
            TaskProcessRes.DataEntity.HistoryEntity.DayEntity entity =  datas.get(clickedPosition);
            String s1 = "日期：" + entity.getTime();
            String s2 = "实际销售额：" + entity.getSaleAmount();
            String s3 = "目标销售额：" + entity.getSales_task();
            String s4 = "目标达成率：" + entity.getCompletion_rate();

            float width = getMaxWidthText(s1, s2, s3, s4);
            Rect rect = new Rect();
            textPaint.getTextBounds(s1, 0, s1.length(), rect);
            int height = rect.height();
            // Lines are indented twice the spacing from the view's left edge, one spacing inside
            // the box.
            float targetX = textSpacing + textSpacing;
            float targetY = textSpacing;

            RectF rectF = new RectF();
            rectF.left = textSpacing;
            // The box is as wide as the widest line plus three spacings, and as tall as four text
            // heights plus six spacings.
            rectF.right = textSpacing+width+3*textSpacing;
            rectF.top = textSpacing;
            rectF.bottom = textSpacing+height * 4 + 6 * textSpacing;
            canvas.drawRoundRect(rectF, 10, 10, rectPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Each baseline moves down by one text height plus one spacing, and every line uses
            // the height of s1.
            canvas.drawText(s1,targetX, targetY+ height + textSpacing,textPaint);
            canvas.drawText(s2,targetX, targetY + 2 * height + 2*textSpacing,textPaint);
            canvas.drawText(s3,targetX, targetY + 3 * height + 3*textSpacing,textPaint);
            canvas.drawText(s4,targetX, targetY + 4 * height + 4*textSpacing,textPaint);
        }
    }

    /**
     * Measures the bounds of each string with the current textPaint, reusing one Rect, and returns
     * the largest width.
     */
    private float getMaxWidthText(String s1, String s2, String s3, String s4) {
        Rect rect = new Rect();
        textPaint.getTextBounds(s1, 0, s1.length(), rect);
        LogUtil.log("s1.width = " + rect.width());
        float maxWidth = rect.width();
        textPaint.getTextBounds(s2, 0, s2.length(), rect);
        LogUtil.log("s2.width = " + rect.width());
        maxWidth = rect.width() < maxWidth ? maxWidth : rect.width();
        textPaint.getTextBounds(s3, 0, s3.length(), rect);
        LogUtil.log("s3.width = " + rect.width());
        maxWidth = rect.width() < maxWidth ? maxWidth : rect.width();
        textPaint.getTextBounds(s4, 0, s4.length(), rect);
        LogUtil.log("s4.width = " + rect.width());
        maxWidth = rect.width() < maxWidth ? maxWidth : rect.width();
        return maxWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the rest of the gesture, so
        // the UP or CANCEL event that hides the tooltip arrives.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                int position = identifyWhickItemClick(event.getX(), event.getY());
                if(-1 != position){
                    LogUtil.log("点击了：position = " + position);
                    isClicked = true;
                    clickedPosition = position;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // The tooltip shows only while the finger is down.
                isClicked = false;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Each bar owns a slot of half a gap on either side of its centre; with the example numbers,
     * slot 0 spans 29 to 81 and slot 1 spans 81 to 133, so x = 100 returns 1, and x = 81 returns 0
     * because earlier slots are checked first.
     */
    private int identifyWhickItemClick(float x, float y){
        for (int i = 0; i < positions.size(); i++) {
            //要画的子条空间左边界
            float left = positions.get(i) - barWidth/2 - spaceWidth/2;
            float right = positions.get(i) + barWidth/2 + spaceWidth/2;
            // Centres increase from left to right, so an x left of this slot misses every later
            // slot as well; a y outside the track's vertical range ends the search at once.
            if (x < left || y < barWidth/2 || y > barHeight)
                break;
            if (left <= x && x <= right){
                //当前点击到了position个
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps the size for the spacing calculation in onDraw.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    /**
     * 测量高度
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        // AT_MOST and EXACTLY both take the offered size; UNSPECIFIED keeps the previously stored
        // height, which starts at 0.
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.AT_MOST){
            this.height = specSize;
        } else if (specModel == MeasureSpec.EXACTLY) {
            this.height = specSize;
        }
        return this.height;
    }

    /**
     * 测量宽度
     * @param measureSpec
     * @return
     */
    private int measureWidth(int measureSpec) {
        // This follows the same rules as measureHeight, and it also stores the field that onDraw
        // reads for spacing.
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.AT_MOST){
            this.width = specSize;
        } else if (specModel == MeasureSpec.EXACTLY) {
            this.width = specSize;
        }
        return this.width;
    }

    /**
     * Listener handed to the GestureDetector built in init.
     */
    class OnBarChartGestureListener implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            // Uses the same hit test and state change as ACTION_DOWN in onTouchEvent.
            int position = identifyWhickItemClick(e.getX(), e.getY());
            if(-1 != position){
                LogUtil.log("点击了：position = " + position);
                isClicked = true;
                clickedPosition = position;
                invalidate();
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Logs the x coordinates of the two events and reports the scroll as handled.
            LogUtil.log("onScroll  distanceX = " + e1.getX() + "，distanceY = " + e2.getX());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
