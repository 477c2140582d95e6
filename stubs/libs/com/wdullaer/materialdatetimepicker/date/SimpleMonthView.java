// Stand-in for MaterialDateTimePicker (com.wdullaer.materialdatetimepicker, replacing the served 3.6.4 whole): only the members this app calls.
package com.wdullaer.materialdatetimepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/** A month grid that circles the selected day in the accent colour and greys out days out of range. */
public class SimpleMonthView extends MonthView {
    public SimpleMonthView(Context context) {
        super(context);
    }

    public SimpleMonthView(Context context, AttributeSet attrs, DatePickerController controller) {
        super(context, attrs, controller);
    }

    @Override
    protected void drawMonthDay(Canvas canvas, int year, int month, int day, float x, float y, boolean selected, boolean outOfRange) {
        if (selected) {
            canvas.drawCircle(x, y, rowHeight() * 0.42f, selectedPaint);
            textPaint.setColor(Color.WHITE);
        } else if (outOfRange) {
            textPaint.setColor(Color.LTGRAY);
        } else if (controller != null && controller.isHighlighted(year, month, day)) {
            textPaint.setColor(selectedPaint.getColor());
        } else {
            textPaint.setColor(Color.BLACK);
        }
        canvas.drawText(String.valueOf(day), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
