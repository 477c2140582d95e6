/*
 * Builds a full-screen image pager in code from two intent extras, a list of image strings and a
 * start page. Each page is a PhotoView loaded through Glide, and tapping it closes the activity. A
 * page-change listener keeps a "current/total" label at the bottom in step with the pager.
 */
package com.braleren.xhm.widget.imagegallery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braleren.xhm.widget.ViewPagerFixed;
import com.braleren.xhm.widget.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen gallery of the images in the extra "list" (urls or paths), opened at the extra
 * "position". Pages are swiped, pictures zoom; a tap closes it. "n/total" shows the page.
 */
public class ImageGalleryActivity extends Activity {

    private ArrayList<String> list;
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so getCount and showIndex still work and the
        // pager shows no pages.
        list = getIntent().getStringArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPagerFixed viewPager = new ViewPagerFixed(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexTv = new TextView(this);
        indexTv.setTextColor(Color.WHITE);
        indexTv.setTextSize(16);
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30 dp is converted to pixels with the screen density, so the label stays the same
        // physical distance from the bottom.
        indexLp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(indexTv, indexLp);
        setContentView(root);

        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // A start position outside the list is ignored, and the pager stays on page 0.
        if (position >= 0 && position < list.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // The label is set directly here because the listener only fires on a page change, and
        // opening on page 0 changes nothing.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Pages count from 0 but the label counts from 1, so page 2 of 5 shows "3/5". An empty
        // list shows no text.
        indexTv.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any picture closes the whole gallery.
                    finish();
                }
            });
            // Glide is given each string as it is, so urls and file paths go through the same
            // call.
            Glide.with(ImageGalleryActivity.this).load(list.get(position)).into(photoView);
            // The page must be added to the container here and returned as its key.
            // isViewFromObject then matches it by identity, and destroyItem removes it by that
            // same key.
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
