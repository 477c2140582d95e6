/*
 * Draws a fixed-slot bar chart of daily sales against targets, with a gray-or-tinted track per
 * bar, a gradient fill for the completion ratio, a tilted date label under each bar, and a tooltip
 * for the selected bar. setDatas supplies the entries, and onDraw lays out at most barCount bars
 * and rebuilds positions. onTouchEvent hit-tests against positions from the last draw to toggle
 * the tooltip. The width field is written by both measuring and onSizeChanged, and onDraw reads
 * it, so layout must run before drawing gives usable geometry.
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
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view whose selection state is isClicked plus clickedPosition; both index into datas and
 * positions, so they only make sense after a draw.
 */
public class Histogram extends View {

    private static final String TAG = "Histogram";
    /**
     * Entries shown as bars; only the first barCount are drawn, and the tooltip reads the entry at
     * clickedPosition.
     */
    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> datas = new ArrayList<>();
    private Paint maxValuePaint;
    private Paint valuePaint;
    private Paint rectPaint;
    private TextPaint textPaint;
    private int width;
    private int height;
    private String date = "2018-03-24";
    private int textSpacing = 4;
    /**
     * Bar center x coordinates, cleared and refilled in draw order on every onDraw; hit testing
     * and tooltip placement depend on this list.
     */
    private List<Float> positions = new ArrayList<>();
    private int degree = 50;
    private boolean isClicked = false;
    private int barCount = 7;
    private boolean isDefaultData = true;
    private int currentPosition = this.clickedPosition;
    private int ext;
    /**
     * Index of the bar whose tooltip is shown; setDatas resets it to 0 for real data.
     */
    private int clickedPosition;
    private float spaceWidth;
    private GestureDetector gestureDetector;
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

    public Histogram(Context context) {
        this(context, null);
    }

    /**
     * Reads sizes and colors from the BarChart styleable by index, falling back to density-scaled
     * defaults, then recycles the TypedArray before creating paints.
     */
    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
        textSize = ta.getDimensionPixelSize(8, DensityUtil.sp2px(12, 1));
        textColor = ta.getColor(7, context.getResources().getColor(R.color.color_646464));
        barWidth = ta.getDimensionPixelOffset(6, DensityUtil.dip2px(context, 10));
        barHeight = ta.getDimensionPixelOffset(2, DensityUtil.dip2px(context, 157));
        barMarginRight = ta.getDimensionPixelOffset(4, DensityUtil.dip2px(context, 28));
        barMarginLeft = ta.getDimensionPixelOffset(3, DensityUtil.dip2px(context, 50));
        bgColor = ta.getColor(0, context.getResources().getColor(R.color.color_ffeae6));
        startColor = ta.getColor(5, context.getResources().getColor(R.color.red_button));
        endColor = ta.getColor(1, context.getResources().getColor(R.color.color_fa7f6a));
        textSpacing = ta.getDimensionPixelOffset(9, 11);
        textSpace = DensityUtil.dip2px(context, 5);
        ta.recycle();
        init(context);
    }

    /**
     * A null or empty list is replaced by seven zero placeholders and the tooltip is hidden; a
     * real list selects its first entry, so the tooltip shows at once.
     */
    public void setDatas(List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> datas) {

        if (datas == null || datas.size() == 0) {
            this.datas = initData();
            isClicked = false;
            isDefaultData = true;

        } else {
            isDefaultData = false;
            this.datas = datas;
            isClicked = true;
            clickedPosition = 0;
        }

        invalidate();
    }

    /**
     * Builds seven zero entries dated with getStatetime offsets -1 to -7, so the chart still draws
     * a full row of empty tracks and labels.
     */
    private List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> initData() {
        List<TaskProcessRes.DataEntity.HistoryEntity.DayEntity> data = new ArrayList<>();
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-1)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-2)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-3)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-4)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-5)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-6)));
        data.add(new TaskProcessRes.DataEntity.HistoryEntity.DayEntity("0", "0%", "0", DateTimeUtils.getStatetime(-7)));
        return data;
    }

    /**
     * Paint colors and shaders are left to onDraw; ext is computed here but the drawing code does
     * not read it.
     */
    private void init(Context context) {
        maxValuePaint = new Paint();
        valuePaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        rectPaint = new Paint();
        gestureDetector = new GestureDetector(context, new OnBarChartGestureListener());
        ext = DensityUtil.dip2px(context, 2);
    }


    /**
     * Paints are reconfigured on every draw because the tooltip pass switches textPaint to white
     * and left alignment, and the bar labels need the right-aligned text color again next time.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maxValuePaint.setAntiAlias(true);// 抗锯齿
        maxValuePaint.setDither(true);// 防抖动
        maxValuePaint.setColor(bgColor);

        valuePaint.setAntiAlias(true);// 抗锯齿
        valuePaint.setDither(true);// 防抖动
        valuePaint.setColor(startColor);

        rectPaint.setAntiAlias(true);// 抗锯齿
        rectPaint.setDither(true);// 防抖动
        rectPaint.setColor(Color.parseColor("#70000000"));

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // 所有柱子所占的距离
        float distance = width - barMarginRight - barMarginLeft;
        // Bars are spread evenly, with the first bar's left edge at barMarginLeft. For example,
        // width 400, margins 50 and 28, barWidth 10 and 7 bars give distance 322 and spaceWidth
        // (322 - 70) / 6 = 42.
        spaceWidth = (distance - (barCount * barWidth)) / (barCount - 1);
        positions.clear();
        int size = datas.size();
        if (datas.size() > barCount) {
            size = barCount;
        }
        // For bar i, left = 52 * i + 50 in the example above, so bar 2 spans 154 to 164 with
        // center 159.
        for (int i = 0; i < size; i++) {
            float left = (barWidth + spaceWidth) * i + barMarginLeft;
            float right = left + barWidth;
            float mHeight = barHeight;

            // Both amounts are parsed as doubles, so a non-numeric string throws
            // NumberFormatException and aborts the draw.
            double rst = Double.parseDouble(datas.get(i).getSales_task());
            double st = Double.parseDouble(datas.get(i).getSaleAmount());
            // A zero sale amount draws the track in a fixed neutral color instead of bgColor, so
            // days without sales stand out.
            if (st == 0) {
                maxValuePaint.setColor(Color.parseColor("#fff5f5f5"));
            } else {
                maxValuePaint.setColor(bgColor);
            }

            RectF maxRect = new RectF(left, 0, right, mHeight);
            canvas.drawRoundRect(maxRect, barWidth / 2, barWidth / 2, maxValuePaint);

            // 完成比例，最多为 1
            double degree = 0;
            // A zero target leaves the ratio at 0, avoiding division by zero; ratios above 1 are
            // capped. For example, sales 150 against target 100 gives 1.5, clamped to a full bar.
            if (rst != 0) {
                degree = st / rst;
            }
            if (degree > 1) {
                degree = 1;
            }

            float sHeight = (float) (mHeight * degree);
            float centerX = (left + (barWidth / 2));
            // The gradient runs from startColor at the bottom of the bar to endColor at the top of
            // the filled part, and a new shader replaces the previous bar's.
            LinearGradient lg = new LinearGradient(centerX, mHeight, centerX, mHeight - sHeight, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);

            valuePaint.setShader(lg);
            RectF rect = new RectF(left, mHeight - sHeight, right, mHeight);
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, valuePaint);
            positions.add(centerX);
            Rect rect1 = new Rect();
            String time = datas.get(i).getTime();
            textPaint.getTextBounds(time, 0, time.length(), rect1);
            int rectHeight = rect1.height();
            // The label is rotated 45 degrees around its right-aligned anchor below the bar; save
            // and restore keep the rotation from affecting the next bar.
            canvas.save();
            canvas.rotate(-45, centerX + barWidth / 2, barHeight + textSpace + rectHeight);
            canvas.drawText(time, centerX + barWidth / 2, barHeight + textSpace + rectHeight, textPaint);
            canvas.restore();
        }

        // Tooltip pass; clickedPosition must be below both datas.size() and positions.size(),
        // otherwise get throws.
        if (isClicked) {
            textPaint.setColor(Color.WHITE);

            textPaint.setTextSize(textSize);

            TaskProcessRes.DataEntity.HistoryEntity.DayEntity dayEntity = datas.get(clickedPosition);

            String count1 = "日期：" + dayEntity.getTime();
            String count2 = "实际销售额：" + NumberUtils.addComma(Double.parseDouble(dayEntity.getSaleAmount()));
            String count3 = "目标销售额：" + NumberUtils.addComma(Double.parseDouble(dayEntity.getSales_task()));
            String count4 = "目标达成率：" + dayEntity.getCompletion_rate();
            float maxWidthText = getMaxWidthText(count1, count2, count3, count4);
            Rect bounds = new Rect();
            textPaint.getTextBounds(count1, 0, count1.length(), bounds);
            int textHeight = bounds.height();
            // Box width is the widest line plus three spacings: one on the left for the text inset
            // and the rest as right padding.
            float rectWidth = maxWidthText + textSpacing * 3;

            float centerX = positions.get(clickedPosition);
            int top = textSpacing + 0;
            // 提示框居中于柱子，但不超出视图左右边界
            float left = centerX - rectWidth / 2;
            // Clamps the centered box into the view. For example, centerX 20, rectWidth 120,
            // spacing 11 and width 400 give left -40, raised to 11; the right limit 269 is larger,
            // so 11 stays.
            float leftSpace = left > textSpacing ? left : textSpacing;
            float rightSpace = width - textSpacing - rectWidth;
            left = leftSpace < rightSpace ? leftSpace : rightSpace;

            float textLeft = left + textSpacing;
            RectF rectF = new RectF();
            rectF.left = left;
            rectF.right = left + rectWidth;
            rectF.top = top;
            // Four text lines with six spacings; baselines sit at top + k * (textHeight +
            // textSpacing) for k = 1 to 4, leaving two spacings below the last line.
            rectF.bottom = top + textHeight * 4 + textSpacing * 6;
            canvas.drawRoundRect(rectF, 10, 10, rectPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);

            canvas.drawText(count1, textLeft, top + textHeight + textSpacing, textPaint);
            canvas.drawText(count2, textLeft, top + textHeight * 2 + textSpacing * 2, textPaint);
            canvas.drawText(count3, textLeft, top + textHeight * 3 + textSpacing * 3, textPaint);
            canvas.drawText(count4, textLeft, top + textHeight * 4 + textSpacing * 4, textPaint);
        }
    }

    /**
     * Measures each string into one reused Rect and keeps the largest width; equal widths simply
     * overwrite with the same value.
     */
    private float getMaxWidthText(String s1, String s2, String s3, String s4) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(s1, 0, s1.length(), bounds);

        float width = bounds.width();
        textPaint.getTextBounds(s2, 0, s2.length(), bounds);
        if (!(bounds.width() < width)) {
            width = bounds.width();
        }
        textPaint.getTextBounds(s3, 0, s3.length(), bounds);
        if (!(bounds.width() < width)) {
            width = bounds.width();
        }
        textPaint.getTextBounds(s4, 0, s4.length(), bounds);
        if (!(bounds.width() < width)) {
            width = bounds.width();
        }

        return width;
    }

    /**
     * Only ACTION_DOWN is handled. Tapping the bar whose tooltip is showing hides it, and any
     * other bar shows it for that bar. Returning true consumes every event, including taps that
     * miss.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = identifyWhickItemClick(event.getX(), event.getY());
            if (position != -1) {
                LogUtil.log("点击了：position = " + position);
                if (isClicked && position == clickedPosition) {
                    isClicked = false;
                } else {
                    isClicked = true;
                }
                clickedPosition = position;
                invalidate();
            }
        }
        return true;
    }


    // 判断是点哪个条形的
    private int identifyWhickItemClick(float x, float y) {
        for (int i = 0; i < positions.size(); i++) {
            float left2 = positions.get(i) - barWidth / 2 - spaceWidth / 2;// 图标左边的2条线
            float right2 = positions.get(i) + barWidth / 2 + spaceWidth / 2;// 图标右边的2条线
            if (x < left2) {
                return -1;
            }
            if (y < barWidth / 2) {
                return -1;
            }
            if (y > barHeight) {
                return -1;
            }
            if (left2 <= x && x <= right2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the final size for onDraw; this overwrites the width and height already set during
     * measuring.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * AT_MOST and EXACTLY both take the spec size; UNSPECIFIED falls through and returns the
     * current height field, which is 0 before any size is set.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {// 相当于我们设置为wrap_content
            height = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {// 相当于我们设置为match_parent或者是有具体的值
            height = specSize;
        }
        return height;
    }

    /**
     * Same rule as measureHeight, writing the shared width field that onDraw uses for bar spacing.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {// 相当于我们设置为wrap_content
            width = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {// 相当于我们设置为match_parent或者是有具体的值
            width = specSize;
        }
        return width;
    }

    /**
     * Gesture callbacks that only select on touch down and log scrolls; unlike onTouchEvent,
     * onDown always shows the tooltip rather than toggling it.
     */
    class OnBarChartGestureListener implements GestureDetector.OnGestureListener {

        /**
         * A hit shows the tooltip for that bar and redraws; a miss changes nothing. Returning true
         * claims the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            int position = identifyWhickItemClick(e.getX(), e.getY());
            if (position != -1) {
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
