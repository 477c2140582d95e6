/*
 * One vlayout section holding an image carousel. The constructor copies the banner image strings
 * into its own list; each bind looks up the Banner view, gives it a Glide-based image loader and
 * the images, and starts it.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页banner
 */
public class SuppliesHomeBannerAdapter extends SubAdapter {

    /**
     * Filled from the constructor argument element by element, so later changes to the caller's
     * list are not seen; a null argument leaves it empty.
     */
    private List<String> imageList=new ArrayList<>();

    public SuppliesHomeBannerAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> banners) {
        super(context, layoutHelper, count, layoutParams);
        if(banners!=null){
            imageList.clear();
            imageList.addAll(banners);
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Applies SubAdapter's copied layout params before the banner is set up.
        super.onBindViewHolder(holder, position);
        Banner banner =holder.itemView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // setImages and start run on every bind, so a rebound item calls start again with the same
        // images.
        banner.setImages(imageList);
        banner.start();
    }

}
