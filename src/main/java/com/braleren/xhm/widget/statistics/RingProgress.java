/*
 * Draws a circular progress ring made of a full background ring and a sweep-gradient arc that
 * covers currentValue / maxValue of the circle, starting at the top. A bold percentage title sits
 * above the centre. Below it is either the comma-formatted value with a small icon or a
 * placeholder text. setProgress stores realValue, copies it into currentValue and chooses the
 * palette: a two-color gradient below the maximum and a three-color boil gradient at or above it.
 * setValue instead animates currentValue from 0 to a target and leaves realValue and the palette
 * unchanged, while realValue still decides in onDraw whether the value line and icon appear.
 */
package com.braleren.xhm.widget.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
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

public class RingProgress extends View {
    private static final int MSG_PROGRESS = 1000;

    /**
     * This is the delay between runs of runnable.
     */
    private static final int DURATION = 100;//毫秒

    private Paint mMinPaint;
    private Paint circlePaint;

    private Context context;
    private float mMinOffsetY;
    private int width;
    private int height;
    /**
     * This is the amount runnable adds to currentValue on each run.
     */
    private float step = 1;

    /**
     * colors holds either two or three gradient colors, and onDraw picks the gradient positions
     * from its length.
     */
    private int[] colors;
    private TextPaint textPaint;

    private double maxValue = 1;
    private double currentValue = 0;

    private float progress = 0;

    private String title = "--";
    private String subtitle = "";

    private int startColor;
    private int endColor;
    private int boilStartColor;
    private int boilEndColor;
    private int circleColor;


    private int titleSize;
    private int subtitleSize;
    //进度圆弧的宽度
    private float progressWidth;
    //圆的宽度
    private float ringWidth;

    private int textColor;

    private int iconWidth;
    private float textSpace;

    private float currentAngle = 0;

    private ValueAnimator progressAnimator;
    Handler handler = new Handler();
    /**
     * Each run adds step to currentValue and redraws, then reschedules itself DURATION ms later
     * while currentValue is still below realValue. The last step can therefore pass realValue by
     * less than step; for example, a gap of 4.5 with step 1 ends 0.5 over.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (currentValue < realValue) {
                currentValue += step;
                invalidate();
                postDelayed(runnable, DURATION);
            }
        }
    };
    /**
     * realValue is the target set by setProgress, while currentValue is the value that gets drawn.
     */
    private double realValue;

    public RingProgress(Context context) {
        this(context, null);

    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs first because it allocates colors, which the constructor fills further down.
        init(context);
        // Attributes are read by index in the RingProgress styleable, with resource colors and dp
        // or sp sizes as defaults. The boil colors, icon size and text gap are fixed.
        final TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.RingProgress);
        ringWidth = arr.getDimensionPixelOffset(3, DensityUtil.dip2px(context, 7));
        progressWidth = arr.getDimensionPixelOffset(2, DensityUtil.dip2px(context, 10));

        titleSize = arr.getDimensionPixelOffset(7, DensityUtil.sp2px(16, 1));
        subtitleSize = arr.getDimensionPixelOffset(5, DensityUtil.sp2px(12, 1));

        textColor = arr.getColor(6, context.getResources().getColor(R.color.color_ffac9e));

        startColor = arr.getColor(4, context.getResources().getColor(R.color.color_ffac9e));
        endColor = arr.getColor(1, context.getResources().getColor(R.color.red_button));

        circleColor = arr.getColor(0, context.getResources().getColor(R.color.gray_background));

        colors[0] = startColor;
        colors[1] = endColor;
        iconWidth = DensityUtil.dip2px(context, 10);
        boilStartColor = Color.parseColor("#ffd2a2");
        boilEndColor = Color.parseColor("#fba244");

        textSpace = DensityUtil.dip2px(context, 3);
        arr.recycle();
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * The maximum is only stored here; the palette choice in setProgress and the percent in onDraw
     * read it later.
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getProgress() {
        return currentValue;
    }

    public void setProgress(double realValue) {
        this.realValue = realValue;
        // 达到或超过最大值时：最大值为0使用灰色，否则使用沸点的颜色
        if (this.realValue >= this.maxValue) {
            if (this.maxValue == 0) {
                circleColor = Color.parseColor("#fff5f5f5");
                textColor = Color.parseColor("#ff969696");
            } else {
                colors = new int[3];
                colors[0] = colors[2] = boilStartColor;
                colors[1] = boilEndColor;
                textColor = boilEndColor;
                circleColor = Color.parseColor("#ffffeae6");
            }
        } else {
            if (this.realValue == 0) {
                textColor = Color.parseColor("#ff969696");
            } else {
                textColor = Color.parseColor("#fffa5f44");
            }
            circleColor = Color.parseColor("#ffffeae6");
            colors = new int[2];
            colors[0] = startColor;
            colors[1] = endColor;
        }

        // The ring jumps straight to the new value; no animation starts here.
        currentValue = this.realValue;
        invalidate();
    }


    /**
     * currentValue moves linearly from 0 to target over time milliseconds, with a redraw on every
     * frame. realValue and colors stay untouched, so the icon line and palette still follow the
     * last setProgress call.
     */
    public void setValue(float target, long time) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }


    /**
     * The context is kept for decoding icon bitmaps in onDraw and getBitmap.
     */
    private void init(Context context) {
        this.context = context;
        //进度条
        mMinPaint = new Paint();
        //背景圆
        circlePaint = new Paint();

        textPaint = new TextPaint();
        colors = new int[2];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent;
        // A zero maximum gives 0% instead of a division by zero.
        if (maxValue != 0) {
            percent = (float) (currentValue / maxValue);
        } else {
            percent = 0;
        }
        mMinPaint.setColor(startColor);
        mMinPaint.setAntiAlias(true);
        mMinPaint.setDither(true);
        mMinPaint.setStyle(Style.STROKE);
        mMinPaint.setStrokeWidth(progressWidth);//圆弧

        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setStrokeWidth(ringWidth);
        // The rectangle is inset by half the progress stroke plus 1 px on each side, so the wider
        // stroke stays inside the view; with a 200 px view and progressWidth 10 it spans 6 to 194.
        // Width and height are inset separately, so a non-square view gives an oval.
        RectF arcRect = new RectF(
                0 + progressWidth / 2 + 1,
                0 + progressWidth / 2 + 1,
                width - progressWidth / 2 - 1,
                height - progressWidth / 2 - 1);
        circlePaint.setColor(circleColor);
        // The background is a full 360° sweep that starts at the bottom.
        canvas.drawArc(arcRect, 90, 360, false, circlePaint);//背景

        this.textPaint.setColor(textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Align.CENTER);
        //百分比文本
        if (percent > 0) {
            if (percent < 0.01) {
                title = NumberUtils.returnTwo(percent * 100) + "%";
            } else if (percent < 1) {
                title = NumberUtils.returnTwo(percent * 100) + "%";
            } else if (percent >= 1) {
                title = NumberUtils.returnTwo(percent * 100) + "%";
            }
            if (percent >= 1) {
                textPaint.setColor(boilEndColor);
            } else {
                textPaint.setColor(Color.parseColor("#fffa5f44"));
            }
        } else {
            title = "--";
            textPaint.setColor(Color.parseColor("#ff969696"));
        }
        this.textPaint.setTextSize(titleSize);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setFakeBoldText(true);
        // The title baseline sits textSpace above the centre and the subtitle's top sits textSpace
        // below it, so the two lines straddle the centre.
        canvas.drawText(title, width / 2, (height / 2) - textSpace, textPaint);


        this.textPaint.setTextSize(subtitleSize);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setFakeBoldText(false);
        Rect rect1 = new Rect();

        int drawableId = R.mipmap.fact;
        float subtimeY, subtitleX;
        //销售文本
        if (realValue > 0) {
            if (percent >= 1) {
                drawableId = R.mipmap.up;
                textPaint.setColor(boilEndColor);
            } else {
                textPaint.setColor(Color.parseColor("#fffa5f44"));
            }
            subtitle = NumberUtils.addCommaForInt(currentValue);
            textPaint.getTextBounds(subtitle, 0, subtitle.length(), rect1);
            subtimeY = height / 2 + rect1.height() + textSpace;
            // The text is shifted right by half the icon width so the icon and text together stay
            // centred.
            subtitleX = width / 2 + iconWidth / 2;
            LogUtil.log("bottom = " + rect1.bottom);
            LogUtil.log("height = " + rect1.height());

            // This puts the icon's right edge about 3 px left of the text. For example, with
            // subtitleX 105, a 60 px text and a 10 px icon, dx is 105 − 35 − 5 − 3 = 62, so the
            // icon spans 62 to 72 and the text starts at 75.
            float dx = subtitleX - (rect1.width() / 2 - iconWidth / 2 + iconWidth) - iconWidth / 2 - 3;//3代表微调
            float dy;
            // Both branches centre the icon vertically on the text bounds, whose top is subtimeY −
            // rect1.height(). The draw call then moves the icon down by half of rect1.bottom, the
            // part of the text below its baseline.
            if (iconWidth < rect1.height()) {//文本高度大于图片高度
                dy = subtimeY - rect1.height() + (rect1.height() - iconWidth) / 2;
            } else {
                dy = subtimeY - rect1.height() - (iconWidth - rect1.height()) / 2;
            }

            // The icon is decoded and scaled on every draw.
            Bitmap bitmap = zoomImg(BitmapFactory.decodeResource(context.getResources(),
                    drawableId), iconWidth, iconWidth);

            canvas.drawBitmap(bitmap, dx, dy + rect1.bottom / 2, new Paint());
        } else {
            textPaint.setColor(Color.parseColor("#ff969696"));
            subtitle = "暂无销售数据";
            textPaint.getTextBounds(subtitle, 0, subtitle.length(), rect1);
            // The placeholder uses a fixed 5 px gap instead of textSpace and is centred without an
            // icon.
            subtimeY = height / 2 + rect1.height() + 5;
            subtitleX = width / 2;
        }
        canvas.drawText(subtitle, subtitleX, subtimeY, textPaint);

        // For example, percent 0.25 gives a 90° arc. Anything over 1 is drawn as a full circle,
        // and percent is capped as well so it can serve as the last gradient position.
        float sweepAngle = 360 * percent;
        if (percent > 1) {
            percent = 1;
            sweepAngle = 360;
        }

        // Ending the color ramp at percent spreads the whole color change over the drawn arc, for
        // example from 0 to 0.25 for a quarter arc. With three colors the positions become {0,
        // 0.5, 1} once percent is capped.
        float[] positionArray = {0, percent};
        // colors and positions must be the same length, so three positions are picked here
        // exactly when setProgress built three colors.
        if (colors.length == 3) {
            positionArray = new float[]{0, 0.5f, percent};
        }
        SweepGradient gradient = new SweepGradient(width / 2, height / 2, colors, positionArray);
        Matrix matrix = new Matrix();
        // SweepGradient starts at the 3 o'clock direction, so a −90° rotation lines its start up
        // with the arc's start at the top. In the boil state it is turned −45° instead.
        if (maxValue > 0 && realValue >= maxValue) {
            matrix.setRotate(-45, width / 2, height / 2);
        } else {
            matrix.setRotate(-90, width / 2, height / 2);
        }
        gradient.setLocalMatrix(matrix);
        mMinPaint.setColor(endColor);
        mMinPaint.setShader(gradient);

        canvas.drawArc(arcRect, -90, sweepAngle, false, mMinPaint);

    }

    /**
     * 获得大小缩放的bitmap
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // The scale factors map the source size onto newWidth × newHeight, so a 40×40 icon scaled
        // to 10×10 uses 0.25 on both axes. createBitmap with filtering then returns the scaled
        // bitmap.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Decodes the resource using the context kept by init.
     */
    private Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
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
        // Bounded specs use their size. Otherwise the last height from measurement or
        // onSizeChanged is kept, which is 0 before any layout.
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            height = specSize;
        }
        return height;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            // Width follows the same rule as height.
            width = specSize;
        }
        return width;
    }
}
