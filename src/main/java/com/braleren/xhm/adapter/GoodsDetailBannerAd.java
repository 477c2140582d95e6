/*
 * Pages through a list of image URLs, building a fresh SimpleDraweeView for each page as the
 * ViewPager asks for it and removing it when the page is destroyed. setData swaps the URL list and
 * tells the pager to rebuild. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture pager of a goods or service detail, fed with image URLs. Each page is a new SimpleDraweeView showing one image.
 */
public class GoodsDetailBannerAd extends PagerAdapter {
    private Context context;
    private List<String> images = new ArrayList<>();

    public GoodsDetailBannerAd(Context context) {
        this.context = context;
    }

    public void setData(List<String> images) {
        // A null list becomes an empty one, so getCount and instantiateItem never read a null
        // field.
        this.images = images != null ? images : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the right match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view created in instantiateItem; nothing else keeps a reference to it.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        String url = images.get(position);
        // A null URL loads nothing, leaving the placeholder image shown.
        if (url != null) {
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
        // Each page gets its own hierarchy: FIT_XY stretches the picture to the view's bounds, and
        // the same default mipmap stands in while loading and when loading fails.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(R.mipmap.ic_defual);
        hierarchy.setPlaceholderImage(R.mipmap.ic_defual);
        simpleDraweeView.setHierarchy(hierarchy);
        // Adds at index 0 of the container and returns the view as the page key.
        container.addView(simpleDraweeView, 0);
        return simpleDraweeView;
    }
}
