// Stand-in for BadgeView (not served by any registry): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * A red badge with a number, drawn over the top-right corner of the view given to bindTarget (in
 * that view's overlay, so its layout is left alone).
 */
public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int number;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xffe84e40);
        text.setColor(0xffffffff);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
            target.removeOnLayoutChangeListener(relayout);
        }
        target = targetView;
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener(relayout);
        place();
        return this;
    }

    private final OnLayoutChangeListener relayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void place() {
        if (target == null) return;
        Paint.FontMetrics fm = text.getFontMetrics();
        float h = fm.descent - fm.ascent + padding;
        float w = Math.max(h, text.measureText(label()) + padding * 2);
        int right = target.getWidth();
        drawable.setBounds((int) (right - w), 0, right, (int) h);
        target.invalidate();
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics()) : padding;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        place();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) background.setShadowLayer(2f, 0f, 1f, 0x55000000);
        else background.clearShadowLayer();
        return this;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            // A negative number draws nothing in this stub, the same as 0; in BadgeView a negative
            // number shows a plain dot with no text.
            if (number <= 0) return;
            RectF r = new RectF(getBounds());
            canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, background);
            Paint.FontMetrics fm = text.getFontMetrics();
            canvas.drawText(label(), r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
