/*
 * Feeds a ViewPager with one page per banner entry, in one of two modes fixed at construction. In
 * advertisement mode each page is a Fresco image loaded from the entry's URL and stretched to
 * fill, with a failure image, and a tap reports the position and entry to the page-item listener.
 * In guide mode each page shows two drawable resources from the entry, a page indicator on the
 * first two pages and a home button shown only on the last page, which calls the home-button
 * listener. The pager creates and removes pages through instantiateItem and destroyItem.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页适配器 <br/>
 */
public class SplashAdapter extends PagerAdapter {

    /**
     * Mode values compared in instantiateItem; any value other than TYPE_ADV gets the guide
     * layout.
     */
    public static final int TYPE_GUIDE=1;
    public static final int TYPE_ADV=2;

    private Context context;
    private OnHomeButtonClickListener onHomeButtonClickListener;
    private OnPageItemClickListener  onPageItemClickListener;

    /**
     * Set only by the constructor, so the mode cannot change once pages exist.
     */
    private int type=TYPE_ADV;

    public void setOnHomeButtonClickListener(OnHomeButtonClickListener onHomeButtonClickListener) {
        this.onHomeButtonClickListener = onHomeButtonClickListener;
    }

    public SplashAdapter(List<HomeBannerRes.BannerBean> data, Context context,int type) {
        // A null list becomes an empty one so getCount returns 0 instead of failing; a non-null
        // list is stored as given, not copied.
        this.bannersBeanList = data==null ? new ArrayList<HomeBannerRes.BannerBean>() : data;
        this.context = context;
        this.type=type;
    }


    private List<HomeBannerRes.BannerBean> bannersBeanList;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView;

        if(type==TYPE_ADV){//广告页的值是2  引导页的值是1
            itemView= LayoutInflater.from(context).inflate(R.layout.item_vp_adv,null);
            SimpleDraweeView sdv_xhm_banner=itemView.findViewById(R.id.sdv_xhm_banner);
            String imageUrl= bannersBeanList.get(position).getImage_url();
            // The empty check runs before startsWith. URLs starting with "res" are parsed
            // unchanged; anything else goes through string concatenation before parsing, so a null
            // URL there becomes the text "null".
            if (StringUtils.stringIsNotEmpty(imageUrl) && imageUrl.startsWith("res")){
                sdv_xhm_banner.setImageURI(Uri.parse(imageUrl));
            }else {
                sdv_xhm_banner.setImageURI(Uri.parse(""+bannersBeanList.get(position).getImage_url()));
            }
            // A new hierarchy is built for each page so the scale type and failure image apply per
            // view; FIT_XY stretches the image to the view's bounds without keeping its aspect
            // ratio.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);//设置图片的显示样式
            hierarchy.setFailureImage(R.mipmap.ic_defual);//设置加载失败的图片
            sdv_xhm_banner .setHierarchy(hierarchy);

            // Caps the image view at the pager's measured size; before the pager has been measured
            // these values are 0.
            sdv_xhm_banner.setMaxWidth(container.getMeasuredWidth());
            sdv_xhm_banner.setMaxHeight(container.getMeasuredHeight());

            // position is captured as final, so each page reports the index it was created for.
            sdv_xhm_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onPageItemClickListener!=null){
                        onPageItemClickListener.onPageItemClick(position,bannersBeanList.get(position));
                    }
                }
            });
        }else {
            itemView= LayoutInflater.from(context).inflate(R.layout.item_vp,null);
        ImageView img_title = itemView.findViewById(R.id.title_img);
        ImageView img = itemView.findViewById(R.id.sdv_xhm_banner);
        ImageView indicator = itemView.findViewById(R.id.indicator);
        img_title.setImageResource(bannersBeanList.get(position).getTitleResId());
        img.setImageResource(bannersBeanList.get(position).getImageResId());
        indicator.setVisibility(View.VISIBLE);
        // Only pages 0 and 1 have indicator images; a third page at position 2, for example, hides
        // the indicator.
        switch (position){
            case 0:
                indicator.setImageResource(R.mipmap.indicator_1);
                break;
            case 1:
                indicator.setImageResource(R.mipmap.indicator_2);
                break;
            default:
                indicator.setVisibility(View.GONE);
                break;

        }
        // With three entries, only position 2 shows the home button; the click listener is
        // attached on every page, but the button is hidden on the others.
        if(position==bannersBeanList.size()-1){
            itemView.findViewById(R.id.homeBt).setVisibility(View.VISIBLE);
        }else{
            itemView.findViewById(R.id.homeBt).setVisibility(View.GONE);
        }
        itemView.findViewById(R.id.homeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onHomeButtonClickListener!=null){
                    onHomeButtonClickListener.onHomeButtonClicked();
                }
            }
        });
        }


        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return bannersBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == object;
    }


    public interface OnHomeButtonClickListener {
        void onHomeButtonClicked();
    }

    public interface  OnPageItemClickListener{
        void onPageItemClick(int position, HomeBannerRes.BannerBean bannerBean);
    }
    
    /**
     * Like the home-button listener, this field is read when a page is clicked, not when it is
     * built, so it can be set after pages exist.
     */
    public void setOnPageItemClickListener(OnPageItemClickListener onPageItemClickListener){
        this.onPageItemClickListener=onPageItemClickListener;
    }
}
