/*
 * Draws a ring progress view. It paints a background ring, then a sweep-gradient arc that runs
 * clockwise from the top in proportion to currentValue/maxValue, and writes a percentage title and
 * a subtitle in the centre. It can also add an arrowhead at the arc tip, plus a warning dot or a
 * warning arc. setProgress picks the color scheme and value, and setValue animates currentValue
 * from 0. onDraw recomputes everything each frame and writes the dot position into the shared
 * Circle and the warning arc angles into fields. onTouchEvent reads those values back for
 * hit-testing, so touches reflect the last drawn frame.
 */
package com.braleren.xhm.widget.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.braleren.xhm.R;
import com.braleren.xhm.interfaces.OnCircleTouchListener;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义带箭头环形进度条
 */
public class ArrowProgress extends View {
    private static final int DURATION = 100;
    private static final int MSG_PROGRESS = 1000;
    private float step = 1;
    private int width;
    private int height;
    private TextPaint textPaint;
    private Paint arrowPaint;
    private Paint mMinPaint;
    private Paint WarnPaint;//预警红线
    private Paint circlePaint;
    private Context context;
    /**
     * Default 500; onDraw leaves rate at 0 instead of dividing when this is 0.
     */
    private double maxValue = 500;
    /**
     * Value actually drawn; setValue animates it, while realValue holds the target that decides
     * colors, dot, arrow and warning arc.
     */
    private double currentValue = 0;
    private float progress = 0;
    /****************************************************************************************/
    private String title="--";//百分比文字
    private String subtitle= "\u8fbe\u6210\u7387";//描述文字
    private int progressSize;//标题文字大小
    private int textSize;//描述文字大小
    private int textColor;//文字颜色
    private int titleSize;//标题文字大小
    private int subtitleSize;//描述文字大小

    private int startColor;//进度条开始颜色
    private int endColor;//进度条结束颜色
    private int circleColor;//进度条背景颜色
    /**
     * Length is 2 or 3, and onDraw builds a positions array of the same length from it.
     */
    private int[] colors;//进度条颜色

    private float progressWidth;//进度条宽度
    private float ringWidth;
    private float mMinOffsetY;
    private float space;//外部空白
    /**
     * Canvas angles start at 3 o'clock and go clockwise, so -90 puts the arc start at the top.
     */
    private float startAngle = -90;//起始角度
    private float currentAngle = 0;//当前进度所对应的角度
    private int boilStartColor;//超出部分颜色
    private int boilEndColor;
    /**
     * Fraction of maxValue, so setWarnRate(80) stores 0.8.
     */
    private double terminalPercent;//预警线终点率
    private float touchCircleRadius;//预警点点击区域半径
    private float textSpace;//文本间距
    /**
     * Written by onDraw and read by isPointInAngle, so the touch target follows the last drawn
     * warning arc.
     */
    private float warnStartAngle;//预警红线起点
    private float warnEndAngle;//预警红线扫过的角度（终点为 warnStartAngle + warnEndAngle）
    private ValueAnimator progressAnimator;

    private boolean showWarn;//是否显示预警红线
    /**
     * Holds the warning dot centre in view coordinates, updated by onDraw.
     */
    private Circle circle;
    private double realValue;//实际完成值

    public ArrowProgress(Context context) {
        this(context, null);
    }

    public void setOnCircleTouchListener(OnCircleTouchListener onCircleTouchListener) {
        this.onCircleTouchListener = onCircleTouchListener;
    }

    private OnCircleTouchListener onCircleTouchListener;

    public Circle getCircle(){
        return circle;
    }


    /**
     * Euclidean distance from a view-local point to the dot centre; hits are strictly inside
     * touchCircleRadius, which is twice ringWidth.
     */
    private boolean isPointInCircle(float rawX, float rawY){
        double calculate = Math.sqrt(Math.pow(Math.abs(circle.x - rawX), 2) + Math.pow(Math.abs(circle.y - rawY), 2));
        return calculate < touchCircleRadius;
    }

    /**
     * Hit-tests the warning arc: the point must lie in a band reaching ringWidth either side of
     * the arc's centre radius v. Its angle must also fall strictly between warnStartAngle and its
     * end. For example, width 300, space 30 and progressWidth 30 give v = 105; with ringWidth 21
     * the band is 84 to 126 px.
     */
    private boolean isPointInAngle(float rawX, float rawY){
        float circleX = this.width / 2;
        float circleY = this.height / 2;
        float outerRadius = this.width / 2;
        float v = this.width / 2 - space - progressWidth / 2;
        float innerRadius = v - ringWidth;
        float length = (float) Math.sqrt(Math.pow(Math.abs(rawX - circleX), 2) + Math.pow(Math.abs(rawY - circleY), 2));
        // Adding startAngle turns the top-based clockwise rotation into canvas angles; a touch
        // right of centre gives 90 - 90 = 0.
        float angle = startAngle + getRotationBetweenLines(circleX, circleY, rawX, rawY);
        if ((length < outerRadius - space - progressWidth / 2 + ringWidth) && (length > innerRadius) && (angle > warnStartAngle) && (angle < warnStartAngle + warnEndAngle)) {
            return true;
        }
        return false;
    }

    /**
     * Returns whole degrees, clockwise from straight up, of the point around the centre.
     */
    public static int getRotationBetweenLines(float centerX, float centerY, float xInView, float yInView) {
        double rotation;
        //以竖直向上为0度，顺时针计算触摸点相对圆心的角度
        double k1 = (double) (centerY - centerY) / (double) (centerX * 2 - centerX);
        double k2 = (double) (yInView - centerY) / (double) (xInView - centerX);
        double tmpDegree = Math.atan((Math.abs(k1 - k2)) / (1 + k1 * k2)) / Math.PI * 180;

        // Quadrant mapping; for example, a point at (cx+10, cy-10) gives k2 = -1, tmpDegree = 45,
        // rotation 90 - 45 = 45.
        if (xInView > centerX && yInView < centerY) {
            rotation = 90 - tmpDegree;
        } else if (xInView > centerX && yInView > centerY) {
            rotation = 90 + tmpDegree;
        } else if (xInView < centerX && yInView > centerY) {
            rotation = 270 - tmpDegree;
        } else if (xInView < centerX && yInView < centerY) {
            rotation = 270 + tmpDegree;
        } else if (xInView == centerX && yInView < centerY) {
            rotation = 0;
        } else if (xInView == centerX && yInView > centerY) {
            rotation = 180;
        } else {
            rotation = 0;
        }
        return (int) rotation;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports only ACTION_DOWN that hits the warning arc (when showWarn) or the dot (when a
        // warn rate is set); getRawX - getX is the view's screen offset, turning the dot centre
        // into screen coordinates.
        if (((showWarn && isPointInAngle(event.getX(), event.getY())) || (terminalPercent > 0 && isPointInCircle(event.getX(), event.getY())))&& event.getAction() == MotionEvent.ACTION_DOWN){
            if (onCircleTouchListener != null) {
                onCircleTouchListener.onCircleTouched(this.circle.getX() + (event.getRawX() - event.getX()), this.circle.getY() + (event.getRawY() - event.getY()));
            }
        }

        // The super result is returned in every case, so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 设置预警线
     * @param rate 终点率
     */
    public void setWarnRate(double rate){
        this.terminalPercent = rate / 100;
    }

    /**
     * 是否显示预警线
     * @param display 是否显示
     */
    public void showWarn(boolean display){
        this.showWarn = display;
    }

    public double getProgress(){
        return currentValue;
    }
    /**
     * Chooses one of three color schemes and sets currentValue at once without animation. At or
     * above a nonzero max it uses a three-color gradient, which onDraw pairs with three positions
     * and a 45° rotation. With max 0 only the ring and text colors change and colors keeps its
     * last contents.
     */
    public void setProgress(double currentValue){
        this.realValue = currentValue;
        if (this.realValue >= maxValue){
            if (maxValue == 0){
                circleColor = Color.parseColor("#fff5f5f5");
                textColor = Color.parseColor("#ff969696");
            }else {
                colors = new int[3];
                colors[0] = boilStartColor;
                colors[1] = boilEndColor;
                colors[2] = boilStartColor;
                textColor = boilEndColor;
                circleColor = Color.parseColor("#ffffeae6");

            }
         } else{
            if (this.realValue == 0 ){
                textColor = Color.parseColor("#ff969696");
            }else {
                textColor = Color.parseColor("#fffa5f44");
            }
            circleColor = Color.parseColor("#ffffeae6");
            colors = new int[2];
            colors[0] = startColor;
            colors[1] = endColor;
        }
        if (this.realValue > maxValue) {
        }
        this.currentValue = this.realValue;
        invalidate();
    }

    /**
     * Animates only currentValue, from 0 to the target, linearly; realValue and colors come from
     * setProgress, so that should be called first for the final state to match.
     */
    public void setValue(float currentValue, long duration){
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, currentValue);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value arrives boxed as Float, and each frame redraws.
                ArrowProgress.this.currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

    public ArrowProgress(Context context, AttributeSet attrs){
        super(context,attrs);

        // Must run before colors[0] is written below, because init allocates the colors array.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowProgress);
        ringWidth = typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_ring_width, DensityUtil.dip2px(context, 7));
        progressWidth = typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_progress_width, DensityUtil.dip2px(context, 10));
        progressSize= typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_progress_size, DensityUtil.sp2px(25,1));
        textSize= typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_text_size, DensityUtil.sp2px(16,1));
        titleSize= typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_title_size, DensityUtil.sp2px(16,1));
        subtitleSize= typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_subtitle_size, DensityUtil.sp2px(12,1));
        textColor = typedArray.getColor(R.styleable.ArrowProgress_title_color, context.getResources().getColor(R.color.red_button));
        startColor = typedArray.getColor(R.styleable.ArrowProgress_progress_start_color, context.getResources().getColor(R.color.color_ffac9e));
        endColor = typedArray.getColor(R.styleable.ArrowProgress_progress_end_color, context.getResources().getColor(R.color.red_button));
        circleColor = typedArray.getColor(R.styleable.ArrowProgress_circle_color, context.getResources().getColor(R.color.color_ffeae6));
        colors[0]=startColor;
        colors[1]=endColor;
        //外部空白
        space =typedArray.getDimensionPixelOffset(R.styleable.ArrowProgress_space, DensityUtil.dip2px(context, 10));
        //超预期颜色
        boilStartColor = Color.parseColor("#ffd2a2");
        boilEndColor = Color.parseColor("#fba244");
        //点击区域半径
        touchCircleRadius = ringWidth * 2;
        //文字间距
        textSpace = DensityUtil.dip2px(context,3);
        typedArray.recycle();
    }

    /**
     * Allocates the paints, the two-slot colors array and the Circle once, so onDraw reuses them
     * every frame.
     */
    private void init(Context context) {
        this.context=context;
        mMinPaint = new Paint();
        WarnPaint = new Paint();
        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        circlePaint = new Paint();
        textPaint = new TextPaint();
        colors=new int[2];
        circle = new Circle();

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // onMeasure also writes width and height; this keeps them at the final laid-out size.
        this.width=w;
        this.height=h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float rate = 0;
        if (maxValue != 0){
             rate = (float) (currentValue / maxValue);
        }
        // Half the stroke width, seen from the centre at the arc's radius r, spans asin((pw/2)/r)
        // radians; width 300, space 30 and pw 30 give r = 105 and about 8.2°.
        double angle = Math.asin((progressWidth / 2.0f) / ((width - space * 2.0f) / 2.0f - progressWidth / 2.0f));
        //箭头整体角度
        float arrowAngle = (float) Math.toDegrees(angle);
         mMinPaint.setColor(startColor);
        mMinPaint.setAntiAlias(true);
        mMinPaint.setDither(true);
        mMinPaint.setStyle(Paint.Style.STROKE);
        mMinPaint.setStrokeWidth(progressWidth);

        WarnPaint.setColor(Color.parseColor("#ffda2b0c"));
        WarnPaint.setAntiAlias(true);
        WarnPaint.setDither(true);
        WarnPaint.setStyle(Paint.Style.STROKE);
        WarnPaint.setStrokeWidth(ringWidth);

        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ringWidth);

        // Arc centre radius along x, the same r used for the arrow tip.
        double sqrt = (this.width - this.space * 2.0f) /2.0f - this.progressWidth / 2.0f;
        float left = this.progressWidth / 2.0f + space;
        float top = this.progressWidth / 2.0f + space;
        float right = (this.width - this.space) - this.progressWidth / 2.0f;
        // Bottom uses height, so a non-square view draws an ellipse while the radius math above
        // uses width.
        float bottom = (this.height - this.space) - this.progressWidth / 2.0f;


        RectF oval = new RectF(left, top, right, bottom);
        circlePaint.setColor(this.circleColor);
        canvas.drawArc(oval, 90.0f, 360.0f, false, circlePaint);

        //预警点
         if (realValue / this.maxValue < terminalPercent ){
            // For example, terminalPercent 0.25 gives -90 + 90 = 0°, a point level with the centre
            // on the right.
            double radians = (float) ((startAngle + 360.0f * (float) terminalPercent) * (Math.PI / 180));
            double x = width / 2 + sqrt * Math.cos(radians);
            double y = height / 2 + ((this.height - this.space * 2.0f) / 2.0f - this.progressWidth / 2.0f) * Math.sin(radians);
            circle.setX((float) x);
            circle.setY((float) y);

             // With showWarn on, the warning arc below stands in for this dot.
             if (!showWarn){
                arrowPaint.setColor(Color.parseColor("#ffda2b0c"));
                canvas.drawCircle((float)x, (float) y, ringWidth/2, arrowPaint);

            }
        }

        this.textPaint.setColor(textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(progressSize);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setFakeBoldText(true);

        // Below 100% the title is formatted by NumberUtils.returnTwo; at or above, it is rounded,
        // so rate 1.234 gives "123%"; zero shows "--".
        if (rate > 0){
            if (rate < 0.01){
                this.title = NumberUtils.returnTwo(rate * 100)+"%";
            }else if (rate < 1){
                this.title = NumberUtils.returnTwo(rate * 100)+"%";
            }else {
                this.title = Math.round(rate * 100)+"%";
            }
        }else {
            this.title = "--";
        }
        canvas.drawText(title, this.width / 2, this.height / 2 - textSpace, textPaint);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setFakeBoldText(false);
        Rect bounds = new Rect();
        // The measured subtitle height pushes the subtitle below centre by that height plus
        // textSpace.
        if ("--".equals(subtitle)){
            this.textPaint.getTextBounds("00", 0, subtitle.length(), bounds);
        }else {
            this.textPaint.getTextBounds(subtitle, 0, subtitle.length(), bounds);
        }
        canvas.drawText(subtitle, this.width / 2, this.height / 2 + bounds.height() + textSpace, textPaint);

        // Clamps to a full circle, so values over max draw a closed ring.
        float progress = rate > 1 ? 1: rate;

        // Partial arcs stop arrowAngle short so the arrowhead fits past the end; rate 0.5 with
        // 8.2° gives 171.8°.
        float section = rate > 0 && rate < 1 ? 360.0f * progress - arrowAngle : 360.0f * progress;

        float[] positions = {0, progress};
        if (colors.length == 3){
            positions = new float[]{0,0.5f,progress};
        }
        // SweepGradient needs colors and positions to be the same length, so three positions are
        // picked here exactly when setProgress built three colors.
        SweepGradient sweepGradient = new SweepGradient(this.width / 2, this.height / 2, colors, positions);
        Matrix matrix = new Matrix();
        // Rotating by startAngle makes gradient position 0 line up with the top where the arc
        // starts.
        if (maxValue > 0 && realValue >= maxValue){
            matrix.setRotate(this.startAngle + 45.0f, this.width / 2, this.height / 2);
        }else {
            matrix.setRotate(this.startAngle, this.width / 2, this.height / 2);
        }
        sweepGradient.setLocalMatrix(matrix);
        //绘制当前的进度条
        this.mMinPaint.setColor(endColor);
        this.mMinPaint.setShader(sweepGradient);
        // Hidden until an animation is within 5 units of realValue. It sweeps from the arc tip to
        // terminalPercent of the circle, so a tip past the warn point gives a negative sweep. It
        // is drawn before the progress arc, which covers it.
        if (showWarn && realValue - currentValue <5){
            //绘制预警范围
            warnStartAngle = startAngle + section;
            warnEndAngle = (float) (terminalPercent * 360)-section;
            canvas.drawArc(oval, warnStartAngle, warnEndAngle, false, WarnPaint);
        }
        // Partial arcs get one extra degree, reaching slightly into the arrowhead's base.
        canvas.drawArc(oval, this.startAngle, progress > 0 && progress < 1 ? section + 1 : section, false, this.mMinPaint);

        // The arrowhead is drawn only between 10% and max.
        if (rate > 0.10 && realValue<maxValue) {
            drawArrow(canvas, arrowAngle, this.startAngle, section);
        }
    }

    /**
     * 绘制箭头
     *
     * @param canvas     画布
     * @param angle      整个箭头的角度
     * @param startAngle 现在角度正好是现在的起始角度
     * @param section    当前进度对应的角度
     */
    private void drawArrow(Canvas canvas, float angle, float startAngle, float section) {

        arrowPaint.setColor(endColor);

        //画三角形的箭头，注意箭头和进度条的距离
        float a1;
        float b1;
        float a2;
        float b2;
        float a3;
        float b3;
        float percent;

        // Tip point a1,b1 sits on radius r, arrowAngle beyond the arc's end.
        percent = startAngle + section + angle;
        //角度转为弧度，入参值为弧度
        double v = (float) (percent * (Math.PI / 180));
        a1 = (float) (width / 2 + ((width - 2.0f * space) / 2.0f - progressWidth / 2.0f) * Math.cos(v));
        b1 = (float) (height / 2 + ((height - 2.0f * space) / 2.0f - progressWidth / 2.0f) * Math.sin(v));

        percent = startAngle + section;
        double vv = (float) (percent * (Math.PI / 180));
        // a2,b2 and a3,b3 lie at the arc's end on the stroke's inner edge (R - pw) and outer edge
        // (R), so the triangle's base spans the stroke.
        a2 = (float) (width / 2 + ((width - 2.0f * space) / 2.0f - progressWidth - 0) * Math.cos(vv));
        b2 = (float) (height / 2 + ((height - 2.0f * space) / 2.0f - progressWidth - 0) * Math.sin(vv));
        a3 = (float) (width / 2 + ((width - 2.0f * space) / 2.0f - 0) * Math.cos(vv));
        b3 = (float) (height / 2 + ((height - 2.0f * space) / 2.0f - 0) * Math.sin(vv));

        Path path = new Path();
        path.moveTo(a1, b1);
        path.lineTo(a2, b2);
        path.lineTo(a3, b3);
        canvas.drawPath(path, arrowPaint);

        // drawLine strokes regardless of the FILL style, so these lines are 3 dp wide with round
        // caps; the settings persist on arrowPaint for later draws.
        arrowPaint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        //过点P1(x1,y1)和P2(x2,y2)的直线的解析方程式为(y-y1)/(y2-y1)=(x-x1)/(x2-x1)
        double offset = progressWidth / 2.0f / Math.cos(Math.toRadians(45)) / 2;
        double x1 = a1;
        double y1 = b1;
        double x2 = a2;
        double y2 = b2;
        // Extends the tip-to-inner-corner edge past the corner by offset, then draws a 3 px dot
        // there and a line back to the tip.
        Map<String, Double> ox = getNextPoit(x1, y1, x2, y2, offset);
        float a4 = ox.get("x").floatValue();
        float b4 = ox.get("y").floatValue();

        //辅助圆
        canvas.drawCircle(a4, b4, 3, arrowPaint);
        canvas.drawLine(a1, b1, a4, b4, arrowPaint);
        x2 = a3;
        y2 = b3;

        ox = getNextPoit(x1, y1, x2, y2, offset);
        float a5 = ox.get("x").floatValue();
        float b5 = ox.get("y").floatValue();

        //辅助圆
        canvas.drawCircle(a5, b5, 3, arrowPaint);
        canvas.drawLine(a1, b1, a5, b5, arrowPaint);
    }

    /**
     * Returns, under keys "x" and "y", the point on the line through both points lying distance
     * beyond (x2,y2) along the x direction from (x1,y1). For example, (0,0) to (3,4) with distance
     * 5 gives k = 4/3, offset 3 and the point (6,8).
     */
    private Map<String, Double> getNextPoit(double x1, double y1, double x2, double y2, double distance) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double offset;

        if (dx > 0) {
            double k = dy / dx;
            offset = Math.sqrt(distance * distance / (k * k + 1));
        } else {
            double k = dy / dx;
            offset = -Math.sqrt(distance * distance / (k * k + 1));
        }
        double x = x2 + offset;
        double y = y2 + dy / dx * offset;
        Map<String, Double> result = new HashMap<>();
        result.put("x", x);
        result.put("y", y);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY and AT_MOST both take the spec size; UNSPECIFIED returns the current width or
        // height field, which is 0 before any sizing.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            height = size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            height = size;
        }
        return height;
    }

    private int measureWidth(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            width = size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            width = size;
        }
        return width;
    }

    /**
     * Holds the dot centre; onDraw sets x and y and onTouchEvent reads them, while rawX and rawY
     * are separate fields with their own accessors.
     */
    public static class Circle{
        private float rawX;

        public float getRawX() {
            return rawX;
        }

        public void setRawX(float rawX) {
            this.rawX = rawX;
        }

        public float getRawY() {
            return rawY;
        }

        public void setRawY(float rawY) {
            this.rawY = rawY;
        }

        private float rawY;
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ")";
        }
    }
}
