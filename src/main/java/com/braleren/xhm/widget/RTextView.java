/*
 * Builds a GradientDrawable background and a sized compound-drawable icon from the RTextView
 * styleable attributes when constructed. Code can change the background colour or the icon
 * afterwards. init reads all attributes, applies the background only when a background colour or
 * border width was given, and places the icon through setIcon, which setIconNormal also uses.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braleren.xhm.R;

/**
 * TextView with a rounded background (colour, border, corner radius) and an icon on one side,
 * set in the layout (attrs RTextView) or in code.
 */
public class RTextView extends TextView {

    /**
     * Values read from rtv_icon_direction. Any other value falls to setIcon's default branch and
     * puts the icon on the left.
     */
    public static final int ICON_DIR_LEFT = 1, ICON_DIR_TOP = 2, ICON_DIR_RIGHT = 3, ICON_DIR_BOTTOM = 4;

    /**
     * One drawable reused for every change, so setBackgroundColorNormal keeps the corner radius
     * and border set in init.
     */
    private final GradientDrawable backgroundNormal = new GradientDrawable();
    private Drawable iconNormal;
    private int iconDirection = ICON_DIR_LEFT;
    private int iconWidth;
    private int iconHeight;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        float cornerRadius = a.getDimension(R.styleable.RTextView_rtv_corner_radius, 0);
        int backgroundColor = a.getColor(R.styleable.RTextView_rtv_background_normal, Color.TRANSPARENT);
        int borderWidth = a.getDimensionPixelSize(R.styleable.RTextView_rtv_border_width_normal, 0);
        int borderColor = a.getColor(R.styleable.RTextView_rtv_border_color_normal, Color.TRANSPARENT);
        iconNormal = a.getDrawable(R.styleable.RTextView_rtv_icon_src_normal);
        iconDirection = a.getInt(R.styleable.RTextView_rtv_icon_direction, ICON_DIR_LEFT);
        iconWidth = a.getDimensionPixelSize(R.styleable.RTextView_rtv_icon_width, 0);
        iconHeight = a.getDimensionPixelSize(R.styleable.RTextView_rtv_icon_height, 0);
        // A corner radius or border colour alone does not install the background. Without a colour
        // or width, the view keeps the background given by the layout or theme.
        boolean hasBackground = a.hasValue(R.styleable.RTextView_rtv_background_normal)
                || a.hasValue(R.styleable.RTextView_rtv_border_width_normal);
        // Everything needed is read before recycle, since the TypedArray must not be used after
        // it.
        a.recycle();

        if (hasBackground) {
            backgroundNormal.setCornerRadius(cornerRadius);
            backgroundNormal.setColor(backgroundColor);
            backgroundNormal.setStroke(borderWidth, borderColor);
            setBackground(backgroundNormal);
        }
        if (iconNormal != null) {
            setIcon();
        }
    }

    /** Solid colour of the rounded background. */
    public void setBackgroundColorNormal(int color) {
        backgroundNormal.setColor(color);
        // setBackground is called again so that a view whose layout set no background attributes
        // also gets the rounded drawable.
        setBackground(backgroundNormal);
    }

    /** The icon, drawn on the side given by the layout (left by default). */
    public void setIconNormal(Drawable icon) {
        this.iconNormal = icon;
        setIcon();
    }

    private void setIcon() {
        Drawable icon = iconNormal;
        if (icon != null) {
            // A zero width or height falls back to the drawable's intrinsic size.
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, needs these bounds set
            // first.
            int w = iconWidth > 0 ? iconWidth : icon.getIntrinsicWidth();
            int h = iconHeight > 0 ? iconHeight : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, w, h);
        }
        // With a null icon, the chosen call passes four nulls and clears every compound drawable.
        switch (iconDirection) {
            case ICON_DIR_TOP:
                setCompoundDrawables(null, icon, null, null);
                break;
            case ICON_DIR_RIGHT:
                setCompoundDrawables(null, null, icon, null);
                break;
            case ICON_DIR_BOTTOM:
                setCompoundDrawables(null, null, null, icon);
                break;
            default:
                setCompoundDrawables(icon, null, null, null);
                break;
        }
    }
}
