/*
 * Shows a list of picture addresses full screen in a swipeable pager on black, with a
 * "current/total" counter near the bottom. newInstance stores a copy of the list and the start
 * position in the fragment arguments, so both survive the fragment being recreated. onCreateDialog
 * reads them back, builds the views in code, clamps the start page and wraps everything in a
 * full-screen dialog. Each page loads its picture with Glide and closes the dialog when tapped.
 */
package com.braleren.xhm.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a list of pictures, swiped through from the one at position; a tap
 * closes it.
 */
public class BrowsePictureDialog extends DialogFragment {

    private static final String ARG_URLS = "urls";
    private static final String ARG_POSITION = "position";

    public static BrowsePictureDialog newInstance(List<String> urls, int position) {
        BrowsePictureDialog dialog = new BrowsePictureDialog();
        Bundle args = new Bundle();
        // A null list is stored as an empty one, and the list is copied into an ArrayList because
        // the bundle only accepts that type.
        args.putStringArrayList(ARG_URLS, urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        args.putInt(ARG_POSITION, position);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the dialog still opens, showing an empty pager at position 0.
        final ArrayList<String> urls = getArguments() == null ? new ArrayList<String>()
                : getArguments().getStringArrayList(ARG_URLS);
        int position = getArguments() == null ? 0 : getArguments().getInt(ARG_POSITION);

        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getActivity());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(getActivity());
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 30 dp above the bottom edge, converted to pixels for the screen density.
        indicatorParams.bottomMargin = DensityUtil.dip2px(getActivity(), 30);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem, so view
                // and key match by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismissAllowingStateLoss closes the dialog even if the activity has
                        // already saved its state, where a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                });
                Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager keeps only pages near the current one and asks for the others to be
                // dropped here.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Page indices start at 0 and the counter starts at 1, so page 2 of 5 shows "3/5".
                indicator.setText((i + 1) + "/" + urls.size());
            }
        });
        // Clamps the requested position into the list: with 4 pictures, 7 becomes 3 and -2 becomes
        // 0; an empty list starts at 0.
        int start = urls == null || urls.isEmpty() ? 0 : Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(start);
        // Set directly so the counter is right from the start, since a start page of 0 is no page
        // change and onPageSelected is not called.
        indicator.setText(urls == null || urls.isEmpty() ? "" : (start + 1) + "/" + urls.size());

        // Full-screen black theme with no title bar; the window below is also made black and full
        // size.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
