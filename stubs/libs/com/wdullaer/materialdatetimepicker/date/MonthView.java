// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One month as a grid: a title row, a weekday row and up to six rows of days. Tapping a day that
 * the controller does not put out of range tells the day-click listener. Subclasses draw the days.
 */
public abstract class MonthView extends View {
    protected final DatePickerController controller;
    protected int year;
    protected int month;
    protected int selectedDay = -1;
    protected int weekStart = Calendar.SUNDAY;
    protected int daysInMonth;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnDayClickListener onDayClickListener;

    public MonthView(Context context) {
        this(context, null, null);
    }

    public MonthView(Context context, AttributeSet attrs, DatePickerController controller) {
        super(context, attrs);
        this.controller = controller;
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectedPaint.setColor(controller == null ? Color.BLUE : controller.getAccentColor());
        Calendar today = Calendar.getInstance(timeZone());
        setMonthParams(-1, today.get(Calendar.YEAR), today.get(Calendar.MONTH), -1);
    }

    /** Shows the month (0-based) of the year, with the given day marked (-1 for none). */
    public void setMonthParams(int selectedDay, int year, int month, int weekStart) {
        this.selectedDay = selectedDay;
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance(timeZone());
        this.weekStart = weekStart >= Calendar.SUNDAY && weekStart <= Calendar.SATURDAY ? weekStart : calendar.getFirstDayOfWeek();
        calendar.clear();
        calendar.set(year, month, 1);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    protected TimeZone timeZone() {
        return controller == null || controller.getTimeZone() == null ? TimeZone.getDefault() : controller.getTimeZone();
    }

    protected int titleHeight() {
        return (int) (40 * density);
    }

    protected int weekHeight() {
        return (int) (24 * density);
    }

    protected int rowHeight() {
        return (int) (40 * density);
    }

    /** Empty cells before day 1 in the first row. */
    protected int dayOffset() {
        Calendar calendar = Calendar.getInstance(timeZone());
        calendar.clear();
        calendar.set(year, month, 1);
        return (calendar.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    protected int rows() {
        return (dayOffset() + daysInMonth + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) width = (int) (320 * density);
        setMeasuredDimension(width, titleHeight() + weekHeight() + rows() * rowHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        Locale locale = controller == null || controller.getLocale() == null ? Locale.getDefault() : controller.getLocale();
        Calendar calendar = Calendar.getInstance(timeZone(), locale);
        textPaint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(locale, "%d-%02d", year, month + 1), getWidth() / 2f, titleHeight() * 0.65f, textPaint);
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, (weekStart - 1 + i) % 7 + 1);
            String name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
            canvas.drawText(name == null ? "" : name, cell * (i + 0.5f), titleHeight() + weekHeight() * 0.7f, textPaint);
        }
        int offset = dayOffset();
        for (int day = 1; day <= daysInMonth; day++) {
            int index = offset + day - 1;
            float x = cell * (index % 7 + 0.5f);
            float y = titleHeight() + weekHeight() + rowHeight() * (index / 7 + 0.5f);
            boolean outOfRange = controller != null && controller.isOutOfRange(year, month, day);
            drawMonthDay(canvas, year, month, day, x, y, day == selectedDay, outOfRange);
        }
    }

    /** Draws one day centred on (x, y). */
    protected abstract void drawMonthDay(Canvas canvas, int year, int month, int day, float x, float y, boolean selected, boolean outOfRange);

    /** The day under the point, or -1 when the point is on no day. */
    public int getDayFromLocation(float x, float y) {
        float top = titleHeight() + weekHeight();
        if (y < top || x < 0 || x >= getWidth() || getWidth() == 0) return -1;
        int column = (int) (x * 7 / getWidth());
        int row = (int) ((y - top) / rowHeight());
        int day = row * 7 + column - dayOffset() + 1;
        return day < 1 || day > daysInMonth ? -1 : day;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = getDayFromLocation(event.getX(), event.getY());
            if (day > 0) {
                performClick();
                onDayClick(day);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onDayClick(int day) {
        if (controller != null && controller.isOutOfRange(year, month, day)) return;
        if (controller != null) controller.tryVibrate();
        if (onDayClickListener != null) onDayClickListener.onDayClick(this, new MonthAdapter.CalendarDay(year, month, day));
    }

    public interface OnDayClickListener {
        void onDayClick(MonthView view, MonthAdapter.CalendarDay day);
    }
}
