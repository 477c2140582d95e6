/*
 * Draws a circular progress gauge. It paints a white disc, a pale full ring, a coloured arc that
 * sweeps clockwise from 9 o'clock in proportion to currentValue / maxValue, and the percentage
 * with a "达成率" caption at the centre. setProgress and setValue start a linear ValueAnimator whose
 * updates write currentValue and invalidate, so onDraw rebuilds the whole picture each frame. It
 * uses currentValue, maxValue and the width and height stored by onMeasure and onSizeChanged.
 * Colours and sizes come from styled attributes read once in the constructor, after init has
 * created the paints and the two-slot colors array.
 */
package com.braleren.xhm.widget.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;

public class CircleProgress extends View {

    private static final int DURATION = 100;
    private int startColor;
    private int endColor;
    private int circleColor;
    private Paint circlePaint;
    private Paint ballPaint;
    private Context context;
    private TextPaint textPaint;
    private ValueAnimator progressAnimator;
    private float step = 1;
    /**
     * Gradient stops [startColor, endColor], filled in the constructor and passed to the
     * SweepGradient on every draw.
     */
    private int[] colors;
    private float lastValue;
    private float mMinOffsetY;
    private Paint mMinPaint;
    //宽和高
    private int width;
    private int height;
    private int progressSize;

    private int textColor;
    private int textSize;

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Value that maps to a full ring (100%); onDraw treats 0 as 0%, so there is no division by
     * zero.
     */
    private double maxValue = 500;

    private static final int MSG_PROGRESS = 1000;
    /**
     * Value currently drawn, written by the animator on each frame and divided by maxValue in
     * onDraw; above maxValue the arc goes past a full turn.
     */
    private double currentValue = 0;

    public double getProgress() {
        return currentValue;
    }

    /**
     * Always animates up from 0, not from the value on screen; the run takes 500 ms, or 1000 ms
     * when the target exceeds maxValue, e.g. 600 of 500.
     */
    public void setProgress(double progressValue) {
        lastValue = 0;
        long duration = 500;
        if (progressValue > maxValue) {
            duration = 1000;
        }
        setValue(lastValue, (float) progressValue, duration);
    }

    public void setValue(float lastValue, float newValue, long duration) {
        // Cancelling the previous animator first leaves a single animation writing currentValue,
        // so two runs cannot fight over the drawn value.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(lastValue, newValue);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // getAnimatedValue yields a Float from ofFloat; the cast unboxes it before it
                // widens into the double field.
                currentValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

    private float progress = 0;
    private float ringWidth;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (CircleProgress.this.currentValue < CircleProgress.this.progress) {
                CircleProgress.this.currentValue += step;
                LogUtil.log("max = " + maxValue + ",    progress = " + progress + ",    currentValue = " + currentValue);
                CircleProgress.this.invalidate();
                CircleProgress.this.postDelayed(runnable, DURATION);
            }
        }
    };
    private float currentAngle = 0;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);

        // Attributes are read by index in the styleable array, and each falls back to the given
        // default when the layout leaves it out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CircleProgress);
        ringWidth = typedArray.getDimensionPixelOffset(3,DensityUtil.dip2px(context,10));
        progressSize = typedArray.getDimensionPixelOffset(2,DensityUtil.sp2px(25,1));
        textSize = typedArray.getDimensionPixelOffset(6,DensityUtil.sp2px(16,1));

        textColor = typedArray.getColor(5,context.getResources().getColor(R.color.red_button));
        startColor = typedArray.getColor(4,context.getResources().getColor(R.color.red_button));
        endColor = typedArray.getColor(1,context.getResources().getColor(R.color.red_button));
        circleColor = typedArray.getColor(0,context.getResources().getColor(R.color.color_ffeae6));


        // colors is allocated in init, so init must run before these writes.
        colors[0] = startColor;
        colors[1] = endColor;

        typedArray.recycle();
    }

    private void init(Context context) {

        this.context = context;
        circlePaint = new Paint();
        ballPaint = new Paint();
        textPaint = new TextPaint();
        colors = new int[2];

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //初始化宽高
        width = w;
        height = h;
        // Stores the laid-out size, from which every coordinate in onDraw is derived.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float percent = 0f;
        // percent is an uncapped ratio, e.g. currentValue 250 with maxValue 500 gives 0.5, and 750
        // gives 1.5.
        if (maxValue != 0) {
            percent = (float) (currentValue / maxValue);
        }
        // A fresh paint on every draw means a shader set in an earlier frame never carries into a
        // frame above 100%, where no shader is set.
        mMinPaint = new Paint();
        mMinPaint.setColor(startColor);
        mMinPaint.setAntiAlias(true);
        mMinPaint.setDither(true);
        mMinPaint.setStyle(Paint.Style.STROKE);
        mMinPaint.setStrokeWidth(ringWidth);

        //底层圆环的画笔
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ringWidth);                         // 设置圆环的宽度

        ballPaint.setAntiAlias(true);
        ballPaint.setStyle(Paint.Style.FILL);
        ballPaint.setColor(Color.WHITE);

        // White disc of radius width / 2 behind the ring.
        canvas.drawCircle(width / 2, height / 2, width / 2, ballPaint);

        //绘制圆环的矩形框
        RectF oval = new RectF((ringWidth / 2) + 0 + 1, (ringWidth / 2) + 0 + 1,
                (width - ringWidth / 2) - 1 , (height - ringWidth / 2) - 1 );

        //画底层的完整圆环
        circlePaint.setColor(circleColor);
        // A stroke is centred on its path, so oval is inset by half the ring width plus 1 px on
        // each side to keep the whole ring inside the view; a 360° sweep draws the full background
        // ring.
        canvas.drawArc(oval, 90, 360, false, circlePaint);

        //绘制计数文本
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //绘制百分比数字
        textPaint.setTextSize(progressSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setFakeBoldText(true);

        // Below 1% the value goes through NumberUtils.returnTwo, because Math.round would turn
        // 0.4% into 0.
        if (percent < 0.01) {
            canvas.drawText(NumberUtils.returnTwo(percent * 100) + "%", width / 2, height / 2 - 5, textPaint);
        } else {
            canvas.drawText(Math.round(percent * 100) + "%", width / 2, height / 2 - 5, textPaint);
        }

        //绘制“达成率”文字
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(false);

        Rect rect = new Rect();
        // The caption is measured so its baseline sits one caption height plus 5 px below centre,
        // while the percentage baseline sits 5 px above centre.
        textPaint.getTextBounds("达成率", 0, 3, rect);

        canvas.drawText("达成率", width / 2, height / 2 + rect.height() + 5, textPaint);

        //百分比文字绘制完毕。

        //进度对应的角度
        float offsetAngle = percent * 360;

        //画圆弧
        mMinPaint.setStrokeCap(Paint.Cap.ROUND);
        // SweepGradient colours run clockwise from 3 o'clock; the 180° rotation about the centre
        // moves startColor to 9 o'clock, where the arc begins at angle 180.
        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        Matrix matrix = new Matrix();
        float a = ringWidth / (width / 2 - ringWidth / 2);
        a = (float) Math.asin(a);
        matrix.setRotate(180, width / 2, height / 2);
        sweepGradient.setLocalMatrix(matrix);
        mMinPaint.setColor(endColor);
        // Above 100% the arc is solid endColor, since a sweep gradient would come back round to
        // startColor after a full turn.
        if (percent > 1) {
            mMinPaint.clearShadowLayer();
            mMinPaint.setColor(endColor);
        } else {
            mMinPaint.setShader(sweepGradient);
        }

        // Sweep is percent × 360 clockwise from 9 o'clock; 0.5 gives 180° and ends at 3 o'clock,
        // and 1.25 gives 450°.
        canvas.drawArc(oval, 180, offsetAngle, false, mMinPaint);
        if(percent>0){
            ballPaint.setColor(startColor);
            if(percent<1){
                // Dot at the arc's start point on the left of the ring, drawn only while below
                // 100%.
                canvas.drawCircle(ringWidth/2+1,height / 2,ringWidth/2,ballPaint);
            }
            if(percent>0.9){
                if(percent>1){
                    //画进度末端的阴影圆点
                    double cross_x = width / 2 + ((double) (width / 2 - ringWidth / 2)) * Math.cos((float) ((180 + offsetAngle + 3) * Math.PI/180)) ;
                    // Shadow dot sits 3° beyond the arc's end on the ring's centre line, with x
                    // scaled by the width radius and y by the height radius.
                    double cross_y = height / 2 + ((double) (height / 2 - ringWidth / 2)) * Math.sin((float) ((180  + offsetAngle + 3) * Math.PI/180));
                    // Drawn before the end dot, which then covers most of it.
                    ballPaint.setColor(Color.parseColor("#0e000000"));
                    canvas.drawCircle(((float) cross_x )+1, (float) cross_y, (ringWidth / 2)*1 ,ballPaint);
                }

                //画进度末端的圆点
                double cross_x = width / 2 + ((double) (width / 2 - ringWidth / 2)) * Math.cos((float) ((180 + offsetAngle) * Math.PI/180)) ;
                // End dot at 180 + offsetAngle degrees, drawn only above 90%; at exactly 100% the
                // angle is 540°, so cos is -1 and x = ringWidth / 2 + 1, the same point as the
                // start dot.
                double cross_y = height / 2 + ((double) (height / 2 - ringWidth / 2)) * Math.sin((float) ((180  + offsetAngle) * Math.PI/180));
                ballPaint.setColor(endColor);
                canvas.drawCircle(((float) cross_x )+1, (float) cross_y, (ringWidth / 2), ballPaint);
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));

    }

    /**
     * 测量组件高度
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the spec size; under UNSPECIFIED the stored height is
        // returned, which is 0 before any size is known.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            height = size;
        }
        return height;
    }

    /**
     * 測量組件宽度
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Same rule as measureHeight: under UNSPECIFIED the stored width, 0 at first, is returned.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            width = size;
        }
        return width;
    }

}
