/*
 * Feeds a ViewPager with one Fresco image view per banner, created when a page is instantiated and
 * removed when it is destroyed. Tapping a banner either posts an EventBus event for users with
 * type_id 5, opens the loan screen for the special URL value, opens the link in a browser when
 * target is "blank", or otherwise opens it in the in-app H5 screen. saveState returns null and
 * restoreState does nothing, so the pager keeps no adapter state across restores.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.braleren.xhm.views.xhm.impl.LoanActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerAdapter extends PagerAdapter {
    private Context context;
    private List<HomeBannerRes.BannerBean> bannersBeanList = new ArrayList<>();

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeBannerRes.BannerBean> bannersBeanList) {
        // The list is kept by reference. It must not be null, because getCount calls size() on it.
        this.bannersBeanList = bannersBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bannersBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        String url = bannersBeanList.get(position).getImage_url();
        // A null image URL gives a null URI, so no image is requested for that page.
        Uri uri = url == null ? null : Uri.parse(url);
        if(url!=null&&!url.contains("res")){
            uri = Uri.parse("" + bannersBeanList.get(position).getImage_url());
        }
        simpleDraweeView.setImageURI(uri);
        // FIT_XY stretches the image to fill the view, and the same mipmap serves as both
        // placeholder and failure image.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(R.mipmap.ic_defual);
        hierarchy.setPlaceholderImage(R.mipmap.ic_defual);
        simpleDraweeView.setHierarchy(hierarchy);
        // The limits come from the container's measured size, which is 0 if the container has not
        // been measured yet.
        simpleDraweeView.setMaxWidth(container.getMeasuredWidth());
        simpleDraweeView.setMaxHeight(container.getMeasuredHeight());
        container.addView(simpleDraweeView, 0);
        // The listener stores only the index, so the banner is looked up again from the current
        // list when tapped.
        simpleDraweeView.setOnClickListener(new onItemListner(position));
        return simpleDraweeView;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    private void toLoan() {
        Intent intent=new Intent(context, LoanActivity.class);
        context.startActivity(intent);
    }

    private class onItemListner implements View.OnClickListener {
        private int index;

        public onItemListner(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            if (ConstantXhm.getUserBean() != null) {
                // Users with type_id 5 only trigger MotionEvent(1), with no navigation and no
                // analytics event.
                if (ConstantXhm.getUserBean().getType_id() == 5) {
                    EventBus.getDefault().post(new MotionEvent(1));
                    return;
                }
            }
            // Guards against a tap on a page whose index no longer exists after setData replaced
            // the list with a shorter one.
            if (index >= bannersBeanList.size()) return;
            MobclickAgent.onEvent(context.getApplicationContext(),"home_banner");
            HomeBannerRes.BannerBean bannerBean = bannersBeanList.get(index);
            String url = bannerBean.getAdvertising_url();
            if (StringUtils.stringIsEmpty(url)) return;
                // The exact value "daikuan" is treated as a command to open LoanActivity rather
                // than as a link.
                if ("daikuan".equals(url)){
                    toLoan();
                }else {
            Uri uri = Uri.parse(url);
                if(uri.getScheme()==null||"".equals(uri.getScheme())){
                    url = "http://" + bannerBean.getAdvertising_url();
                }

                if("blank".equals(bannerBean.getTarget())){
                    // For target "blank" the trimmed URL is sent as an ACTION_VIEW intent, so the
                    // system chooses the app that opens it.
                    Intent intent = new Intent(Intent.ACTION_VIEW); //非H5页面 用浏览器打开
                    context.startActivity(new Intent(intent).setData(Uri.parse(url.trim())));
                }else {
                    // Any other target opens the trimmed URL inside H5PostActivity, passed as the
                    // "url" extra.
                    Intent intent = new Intent(context,H5PostActivity.class);
                    intent.putExtra("url",url.trim());
                    context.startActivity(intent);
                }
            }
        }
    }

}
