/*
 * Shows payment-page banners as images loaded with Glide, and opens a banner's advertising URL in
 * H5PostActivity when it is tapped. setData swaps the whole banner list. The click handler reads
 * the list at tap time, so it uses the current data for the tapped position. Each tap also logs an
 * analytics event through MobclickAgent before the page starts.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayBannerAdapter extends RecyclerView.Adapter<PayBannerAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeBannerRes.BannerBean> bannerBeen;

    public PayBannerAdapter(Context context, List<HomeBannerRes.BannerBean> data) {
        mContext = context;
        // The list is kept as given, even if null, in which case getItemCount reports 0.
        bannerBeen = data;
    }

    public void setData(List<HomeBannerRes.BannerBean> bean) {
        this.bannerBeen = bean;
        notifyDataSetChanged();
    }

    @Override
    public PayBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_banner, parent, false);
        return new PayBannerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayBannerAdapter.ViewHolder holder, int position) {
        // Any exception while reading the bean or starting the load is printed and the bind ends,
        // leaving the image view as it was.
        try {
        Log.e("debuglog","banner : "+bannerBeen.get(position).getImage_url());
         Glide.with(mContext).load( bannerBeen.get(position).getImage_url() + "").into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return bannerBeen != null ? bannerBeen.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.pay_banner);
            // Only the image is clickable, not the whole row.
            img.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A row that is being removed or not yet laid out has no adapter position, and
            // indexing the list with it would fail.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String advertising_url = bannerBeen.get(position).getAdvertising_url();
            if (StringUtils.stringIsEmpty(advertising_url)){
                return;
            }
            Intent intent = new Intent(mContext, H5PostActivity.class);
            String scheme = Uri.parse(advertising_url).getScheme();
            if (scheme == null || "".equals(scheme)) {
                intent.putExtra("url", "http://" + advertising_url);  //SCHEME_HTTP
            } else {
                intent.putExtra("url", advertising_url);
            }
            // The event name comes from CommonUtils and is keyed by the tapped position.
            MobclickAgent.onEvent(mContext, CommonUtils.getMobclickEvent(getAdapterPosition()));
            mContext.startActivity(intent);
        }
    }

}
