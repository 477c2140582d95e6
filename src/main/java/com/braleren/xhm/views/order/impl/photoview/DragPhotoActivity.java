/*
 * Collects image URLs in onCreate, builds a black full-screen pager in code instead of from a
 * layout file, and has PhotoAdapter make one PhotoView for each URL, loaded by Glide.
 * dispatchTouchEvent sees every touch before the pages do, and finish is overridden so that each
 * way of closing skips the exit animation.
 */
package com.braleren.xhm.views.order.impl.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braleren.xhm.bean.InvoiceImageBean;
import com.braleren.xhm.widget.ViewPagerFixed;
import com.braleren.xhm.widget.photoview.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the invoice images (ElecInvoiceActivity): the extra "list" of
 * InvoiceImageBean, or else the comma-separated extra "invoice_url". Pictures zoom; a tap, or a
 * drag down by a fifth of the screen, closes it without an animation.
 */
public class DragPhotoActivity extends Activity {

    /**
     * Filled once in onCreate before the adapter is set; getCount reads its size, so it must not
     * change later without notifying the adapter.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Raw screen y of the last finger-down, compared when the finger goes up.
     */
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object list = getIntent().getSerializableExtra("list");
        // instanceof also rejects a missing extra; entries that aren't InvoiceImageBean, or whose
        // url is null, are skipped.
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof InvoiceImageBean && ((InvoiceImageBean) o).getUrl() != null) {
                    urls.add(((InvoiceImageBean) o).getUrl());
                }
            }
        }
        String invoiceUrl = getIntent().getStringExtra("invoice_url");
        // The string extra is used only when the list gave no URL. Splitting on commas turns "a,b"
        // into two pages; a trailing comma adds no entry, but ",,b" gives two empty URLs before b.
        if (urls.isEmpty() && invoiceUrl != null && invoiceUrl.length() > 0) {
            for (String url : invoiceUrl.split(",")) {
                urls.add(url);
            }
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPagerFixed viewPager = new ViewPagerFixed(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        viewPager.setAdapter(new PhotoAdapter());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are relative to the screen, so the distance stays correct while the
        // pager moves. On a screen 1920 pixels tall the threshold is 384: a release 400 pixels
        // below the press closes the viewer, 300 does not, and an upward drag never does.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && ev.getRawY() - downY > getResources().getDisplayMetrics().heightPixels / 5f) {
            finish();
            // Returning true keeps the release from also reaching the pager and photo after
            // closing.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that a 0,0 transition replaces the default exit animation,
        // whether the viewer closes by tap or by drag.
        overridePendingTransition(0, 0);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the PhotoView itself, so comparing identities is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide.with ties the request to this activity, so loading stops when the activity is
            // destroyed.
            Glide.with(DragPhotoActivity.this).load(urls.get(position)).into(photoView);
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, as the pager discards pages that move
            // out of range.
            container.removeView((View) object);
        }
    }
}
