// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout placed beside a highlight: to its left, right, top or bottom (gravity), padding away.
 * Subclasses may shift it in offsetMargin.
 */
public class RelativeGuide {
    /** Where the layout goes, as margins from the guide's top-left corner. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity = Gravity.LEFT | Gravity.TOP;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the layout into the guide, beside the highlight's rectangle. */
    public View place(ViewGroup guide, RectF highlight) {
        View view = LayoutInflater.from(guide.getContext()).inflate(layout, guide, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                info.leftMargin = (int) highlight.left - padding - view.getMeasuredWidth();
                info.topMargin = (int) highlight.top;
                break;
            case Gravity.TOP:
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) highlight.top - padding - view.getMeasuredHeight();
                break;
            case Gravity.BOTTOM:
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) highlight.bottom + padding;
                break;
            default:
                info.leftMargin = (int) highlight.right + padding;
                info.topMargin = (int) highlight.top;
        }
        offsetMargin(info, guide, view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = info.gravity;
        params.leftMargin = info.leftMargin;
        params.topMargin = info.topMargin;
        params.rightMargin = info.rightMargin;
        params.bottomMargin = info.bottomMargin;
        guide.addView(view, params);
        return view;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}
