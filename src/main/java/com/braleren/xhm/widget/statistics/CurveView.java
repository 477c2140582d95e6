/*
 * Plots up to seven daily rankings as a line chart. setData stores the entries, records the
 * largest ranking and count, and invalidates. onDraw spaces the points evenly between the left and
 * right margins and sets each point's height from its ranking. It writes the date under each slot
 * and "NO.n" over each point. A gradient band is painted first and the area above the line is then
 * filled white, so the gradient shows only beneath the line. init builds the paints from
 * attributes the constructor has already read, and onMeasure stores the width and height that
 * onDraw uses.
 */
package com.braleren.xhm.widget.statistics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CurveView extends View {

    private int width;
    private int height;
    private TextPaint textPaint;
    private TextPaint rankingPaint;
    private Paint linePaint;
    private Paint circlePaint;
    private Paint innerCirclePaint;
    private float textHeight;
    /**
     * setData never leaves this null; onDraw draws nothing while it is empty.
     */
    private List<TopListRes.DataBean.Last7dayEntity> datas = new ArrayList<>();
    private float radius;
    private float innerRadius;
    private int lineColor;
    private int dateColor;
    private int dateSize;
    private int textBottom;
    private int textTop;
    private int left;

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CurveView);
        left = typedArray.getDimensionPixelOffset(3,
                DensityUtil.dip2px(context,25));
        textBottom = typedArray.getDimensionPixelOffset(5,
                DensityUtil.dip2px(context,14));
        textTop = typedArray.getDimensionPixelOffset(6,
                DensityUtil.dip2px(context,20));
        dateSize = typedArray.getDimensionPixelOffset(1,
                DensityUtil.sp2px(12,1));
        lineColor = typedArray.getColor(2,
                context.getResources().getColor(R.color.red_button));
        dateColor = typedArray.getColor(0,
                context.getResources().getColor(R.color.color_969696));
        // The right margin mirrors the left one, so the points are centred across the width.
        right = left;
        radius = DensityUtil.dip2px(context,2.5f);
        innerRadius = DensityUtil.dip2px(context,1);
        space = DensityUtil.dip2px(context,5);
        lineWidth=DensityUtil.dip2px(context,1);

        typedArray.recycle();
        // init must come after the attribute reads because it copies lineColor and dateColor into
        // the paints.
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setDither(true);
        circlePaint.setColor(lineColor);
        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setDither(true);
        innerCirclePaint.setColor(Color.WHITE);
        textPaint = new TextPaint();
        textPaint.setColor(dateColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        rankingPaint = new TextPaint();
        rankingPaint.setColor(dateColor);
        rankingPaint.setAntiAlias(true);
        rankingPaint.setTextAlign(Paint.Align.CENTER);

    }

    public void setData(List<TopListRes.DataBean.Last7dayEntity> data) {
        // A null list becomes an empty one, which onDraw skips.
        if (data == null) {
            data = new ArrayList<>();
        }
        datas = data;
        int maxRanking = 0;
        int maxCount = 0;
        // Both maxima start at 0, so an empty list or all-negative values leave them at 0.
        for (int i = 0; i < data.size(); i++) {
            int ranking = data.get(i).getRanking();
            int count = data.get(i).getCount();
            if (ranking > maxRanking) {
                maxRanking = ranking;
            }
            if (count > maxCount) {
                maxCount = count;
            }
        }
        this.maxRanking = maxRanking;
        this.maxCount = maxCount;
        invalidate();
    }

    private float[] x;
    private float[] y;
    /**
     * Fixed number of x slots, however many entries there are; entries beyond it are not drawn.
     */
    private int count = 7;
    private int maxRanking;
    private int space;//数字与点的距离
    private int lineWidth;
    private int maxCount;
    private int right;

    @Override
    protected void onDraw(Canvas canvas) {
//        画折线
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Rebuilt each frame with count slots. Slots past datas.size() are set to y_max below.
        x = new float[count];
        y = new float[count];

        textPaint.setColor(dateColor);
        textPaint.setTextSize(dateSize);
        rankingPaint.setColor(Color.parseColor("#ff1e1e1e"));
        rankingPaint.setTextSize(dateSize);

        Rect rect = new Rect();
        String time = datas.get(0).getDate();

        // Only the first date is measured, and its height sets the room kept below the plot.
        textPaint.getTextBounds(time, 0, time.length(), rect);

        textHeight = rect.height();

        float temp_x = left;
        // Float division, so the last point sits exactly at the right margin.
        float dis = (float) (width - right - left) / (count - 1);

        // Guards dis_y against division by zero when no ranking is positive; the field itself
        // becomes 1.
        if (maxRanking == 0) {
            maxRanking = 1;
        }

        // Bottom of the plot: textBottom, the date height and textTop above the view's bottom
        // edge.
        float y_max = height - textBottom - textHeight - textTop;
        // Top of the plot, for ranking 0, leaving room for the "NO.n" label drawn space pixels
        // above its point.
        float space_y = space + textHeight + space;

        // With y_max 400, space_y 40 and maxRanking 10, dis_y is 36, so ranking 1 plots at 76 and
        // ranking 10 at 400.
        float dis_y = (y_max - space_y) / this.maxRanking;

        // With width 1080 and left = right = 75, dis = 930 / 6 = 155, giving x = 75, 230, … 1005.
        for (int i = 0; i < count; i++) {
            x[i] = temp_x + (i * dis);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < datas.size() && i < count; i++) {
            TopListRes.DataBean.Last7dayEntity data = datas.get(i);
            canvas.drawText(data.getDate(), x[i], height - textBottom, textPaint);
            int ranking = data.getRanking();
            // Rankings are clamped to maxRanking, which plots on y_max. A larger
            // ranking number plots lower.
            if (ranking > this.maxRanking) {
                ranking = this.maxRanking;
            }
            y[i] = (space_y + (dis_y * ((float) ranking)));
        }

        if (datas.size() < count) {
            for (int i = datas.size(); i < count; i++) {
                y[i] = y_max;
            }

        }

//        画阴影
        float minY = getMinY();

        Paint alphaPaint = new Paint();
        // Vertical gradient from the first colour at the band's bottom (y_max + textTop) to the
        // second at minY, the line's highest point, clamped beyond; the rect covers everything
        // above the band's bottom.
        alphaPaint.setShader(new LinearGradient(0, y_max+textTop, 0, minY, Color.parseColor("#ffffff"), Color.parseColor("#feefec"), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, y_max+textTop, alphaPaint);

        Path path = new Path();
        Path alphaPath = new Path();

        // alphaPath runs from the top-left corner down to the line, through every point, to the
        // right edge and back up, enclosing the region above the line that is filled white next.
        alphaPath.moveTo(0,0);
        alphaPath.lineTo(0,y[0]);
        // The line starts at the left edge at the first point's height and ends at the right edge
        // at the last point's height, so it spans the full width.
        path.moveTo(0,y[0]);
        for (int i = 0; i < y.length; i++) {
            path.lineTo(x[i], y[i]);
            alphaPath.lineTo(x[i],y[i]);
        }
        path.lineTo(width,y[y.length - 1]);
        alphaPath.lineTo(width,y[y.length-1]);
        alphaPath.lineTo(width,0);
        alphaPath.close();

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(alphaPath,linePaint);

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawPath(path, linePaint);

        // Markers and labels appear only for real entries, while padded slots keep the line at
        // y_max with no marker; the label shows the unclamped ranking, but the point uses the
        // clamped one.
        for (int i = 0; i < y.length && i < datas.size(); i++) {
            TopListRes.DataBean.Last7dayEntity data = datas.get(i);
            canvas.drawCircle(x[i], y[i], radius, circlePaint);
            canvas.drawCircle(x[i], y[i], innerRadius, innerCirclePaint);
            canvas.drawText("NO." + data.getRanking(), x[i], y[i] - space, rankingPaint);
        }

    }

    /**
     * The smallest y is the highest point on screen; y always holds count entries, so y[0] exists.
     */
    private float getMinY() {
        float min = y[0];
        for (int i = 0; i < y.length; i++) {
            if (y[i] < min) {
                min = y[i];
            }
        }
        return min;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if(mode==MeasureSpec.EXACTLY||mode==MeasureSpec.AT_MOST){
            // EXACTLY and AT_MOST both take the spec size.
            height = size;
        }else{
            // Unspecified, as a scrolling parent measures: the 160dp its layout gives the chart.
            height = DensityUtil.dip2px(getContext(),160);
        }
        return height;
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Under UNSPECIFIED the stored width is returned, which is 0 before any size is known.
        if(mode==MeasureSpec.EXACTLY||mode==MeasureSpec.AT_MOST){
            width = size;
        }
        return width;
    }
}
