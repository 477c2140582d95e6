// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Puts a guide over the activity: a full-screen layer on the decor view that darkens everything
 * but the highlighted views, with the page layout and the highlights' guide layouts on it.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private Activity activity;
    private GuideLayout layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty()) return;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null label is kept here under an empty key, while NewbieGuide's Builder throws when
        // show() is called without a label.
        String key = builder.label == null ? "" : builder.label;
        if (!builder.alwaysShow && prefs.getInt(key, 0) > 0) return;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        showPage(0);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    /** Shows the page at the index in place of the current one; past the last page the guide ends. */
    public void showPage(int index) {
        if (activity == null) return;
        if (index < 0 || index >= builder.pages.size()) {
            remove();
            return;
        }
        final GuidePage page = builder.pages.get(index);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layer != null) decor.removeView(layer);
        current = index;
        layer = new GuideLayout(activity, page);
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), layer, false);
            layer.addView(view);
            if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        final GuideLayout shown = layer;
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page.isEverywhereCancelable()) showPage(current + 1);
            }
        });
        layer.post(new Runnable() {
            @Override
            public void run() {
                if (shown == layer) shown.placeHighlights();
            }
        });
    }

    /** Takes the guide off the screen and tells the listener. */
    public void remove() {
        if (layer == null) return;
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) parent.removeView(layer);
        layer = null;
        current = -1;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(page.getBackgroundColor());
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        /** Works out each highlight's rectangle in this layer and places its guide layout. */
        void placeHighlights() {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            int[] origin = new int[2];
            getLocationInWindow(origin);
            for (HighLight highLight : page.getHighLights()) {
                View target = highLight.getView();
                if (target == null) continue;
                int[] at = new int[2];
                target.getLocationInWindow(at);
                int p = highLight.getPadding();
                RectF rect = new RectF(at[0] - origin[0] - p, at[1] - origin[1] - p,
                        at[0] - origin[0] + target.getWidth() + p, at[1] - origin[1] + target.getHeight() + p);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                        break;
                    case OVAL:
                        path.addOval(rect, Path.Direction.CW);
                        break;
                    case ROUND_RECTANGLE:
                        path.addRoundRect(rect, highLight.getRound(), highLight.getRound(), Path.Direction.CW);
                        break;
                    default:
                        path.addRect(rect, Path.Direction.CW);
                }
                if (highLight.getRelativeGuide() != null) highLight.getRelativeGuide().place(this, rect);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (path.isEmpty()) canvas.drawColor(page.getBackgroundColor());
            else canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }
}
