/*
 * Builds a sectioned list on top of the refresh library's BaseRecyclerAdapter, drawing each
 * XhmServiceBean row with one of two layouts chosen by the row's type. Rows of type 1 show a
 * series name, a "more" link and up to three service thumbnails; rows of type 0 use a separate
 * layout and are routed to initCommonServiceView. setXhmServiceBeanList supplies the rows and
 * getAdapterItemViewType reads each row's type. onCreateViewHolder and the holder's init use that
 * same type to pick which layout to inflate and which views to look up. Taps start
 * HotServiceListActivity for a whole series or ServiceDetailActivity for one service, passing ids
 * as strings in the Intent.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.CommonServiceRes;
import com.braleren.xhm.bean.XhmServiceBean;
import com.braleren.xhm.bean.XhmServiceListRes;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.xhm.impl.HotServiceListActivity;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerview的数据适配器
 */

public class XhmRecyclerviewAdapter extends BaseRecyclerAdapter<XhmRecyclerviewAdapter.XhmAdapterViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is never set to null, because setXhmServiceBeanList replaces a null
     * argument with an empty list.
     */
    private List<XhmServiceBean> xhmServiceBeanList=new ArrayList<>();
    private List<CommonServiceRes.CommonBean> commonserviceList=new ArrayList<>();
    private int currentindex_hotview=0;
    Gson gson;



    public XhmRecyclerviewAdapter(Context context){
        mContext=context;
        gson=new Gson();
    }



    @Override
    public XhmRecyclerviewAdapter.XhmAdapterViewHolder getViewHolder(View view) {
        // Holders built here pass isItem false, so init looks up no child views and only the view
        // itself is wrapped.
        return new XhmRecyclerviewAdapter.XhmAdapterViewHolder(view,false);
    }


    //数据适配
    public void setXhmServiceBeanList(List<XhmServiceBean> datas){
        // A null argument becomes an empty list, which keeps the field non-null and makes the item
        // count zero.
        if (datas!=null){
            this.xhmServiceBeanList =datas;
        }else {
            this.xhmServiceBeanList =new ArrayList<>();
        }
        notifyDataSetChanged();
    }



    @Override
    public XhmRecyclerviewAdapter.XhmAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View v=null;
        // viewType is the row's getType value: 1 inflates the series layout and 0 the hot-service
        // layout. The same type is passed to the holder so that init looks up the ids belonging to
        // that layout.
        if (viewType==1){

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xhm_rv, parent, false);

        } else if (viewType==0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xhmoften_rv, parent, false);

        }
        return new XhmRecyclerviewAdapter.XhmAdapterViewHolder(v,viewType,true);
    }

    @Override
    public void onBindViewHolder(XhmRecyclerviewAdapter.XhmAdapterViewHolder holder, int position, boolean isItem) {

        // The type is read again from the row rather than from the holder, so it must match the
        // type the holder was created for, or the series fields will be null.
        if (getAdapterItemViewType(position)==0){//热门服务

            initCommonServiceView(holder,position);

        }else {//系列服务


            initServiceView(holder,position);
        }

    }


    /** 系列服务 && 推荐服务*/
    private void initServiceView(final XhmAdapterViewHolder holder, final int position) {
        final XhmServiceListRes.ServiceBean serviceBean=xhmServiceBeanList.get(position).getServiceBean();


        // A new listener is set on every bind, so a recycled holder's "more" link refers to the
        // position it is showing now.
        holder.tvServicemore.setOnClickListener(new OnMoreLisenter(position));

        holder.tvServicename.setText(serviceBean.getName());

        initServiceDetail(holder,serviceBean.getServiceData(),position);

    }


    /**
     * 服务详情三张图
     * @param holder
     * @param list
     * @param position
     */
    private void initServiceDetail(XhmRecyclerviewAdapter.XhmAdapterViewHolder holder, List<XhmServiceListRes.ServiceBean.ServiceDataBean> list, int position) {
        //默认隐藏
        holder.tvName0.setVisibility(View.INVISIBLE);
        // All three slots are hidden first because holders are reused; otherwise a series with
        // fewer than three services would keep the previous row's names and pictures. INVISIBLE
        // keeps each slot's space, so the layout does not shift.
        holder.sdv0.setVisibility(View.INVISIBLE);

        holder.tvName1.setVisibility(View.INVISIBLE);
        holder.sdv1.setVisibility(View.INVISIBLE);

        holder.tvName2.setVisibility(View.INVISIBLE);
        holder.sdv2.setVisibility(View.INVISIBLE);


        int size = list.size();
        // Caps the loop at three entries. With five services only indexes 0 to 2 are shown; with
        // two services slots 0 and 1 are shown and slot 2 stays hidden.
        for (int i = 0; i < ((size > 3) ? 3 : size); i++) { //只显示三个项目
            // desc_img is parsed as a JSON string array. Its first entry becomes the cover, and a
            // missing or empty array leaves the URL as an empty string.
            String[] ss = gson.fromJson(list.get(i).getDesc_img(),String[].class);
            String imageUrl = "";
            //取第一张图作为服务封面
            if (ss != null && ss.length > 0) {
                imageUrl = "" + ss[0];
            }

            LogUtil.log("imageUrl", imageUrl);

            if (i==0){
                holder.tvName0.setVisibility(View.VISIBLE);
                holder.sdv0.setVisibility(View.VISIBLE);

                holder.tvName0.setText(list.get(i).getName());
                holder.sdv0.setImageURI(imageUrl);
                // The service id is captured as a string at bind time, unlike the "more" link,
                // which looks its row up at click time.
                holder.sdv0.setOnClickListener(new XhmRecyclerviewAdapter.OnServiceLisenter(String.valueOf(list.get(i).getId())));
            }

            if (i==1){
                holder.tvName1.setVisibility(View.VISIBLE);
                holder.sdv1.setVisibility(View.VISIBLE);
                holder.tvName1.setText(list.get(i).getName());
                holder.sdv1.setImageURI(imageUrl);
                holder.sdv1.setOnClickListener(new XhmRecyclerviewAdapter.OnServiceLisenter(String.valueOf(list.get(i).getId())));
            }

            if (i==2){
                holder.tvName2.setVisibility(View.VISIBLE);
                holder.sdv2.setVisibility(View.VISIBLE);
                holder.tvName2.setText(list.get(i).getName());
                holder.sdv2.setImageURI(imageUrl);
                holder.sdv2.setOnClickListener(new XhmRecyclerviewAdapter.OnServiceLisenter(String.valueOf(list.get(i).getId())));
            }


        }
    }


    /** 通用服务(热门&常用服务)  */
    private void initCommonServiceView(XhmAdapterViewHolder holder, int position) {
    }



    @Override
    public int getAdapterItemViewType(int position) {
        // Type 0 selects the hot-service layout and type 1 the series layout.
        return xhmServiceBeanList!=null? xhmServiceBeanList.get(position).getType() : 1;
    }

    @Override
    public int getAdapterItemCount() {
        return xhmServiceBeanList!=null? xhmServiceBeanList.size() :0;
    }



    public class XhmAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvServicemore;
        private TextView tvServicename;

        private TextView tvName0;
        private TextView tvName1;
        private TextView tvName2;
        private SimpleDraweeView sdv0;
        private SimpleDraweeView sdv1;
        private SimpleDraweeView sdv2;


        private RecyclerView hotRecyclerView;
        private LinearLayout llImageCount;

        public XhmAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            init(itemView,1,isItem);
        }


        public XhmAdapterViewHolder(View itemView, int type, boolean isItem) {
            super(itemView);

            init(itemView,type,isItem);
        }

        /**
         * With isItem false nothing is looked up. For items, type 0 finds only the image-count
         * layout and type 1 finds the series name, the "more" link and three name/image pairs,
         * leaving the other layout's fields null.
         */
        private void init(View itemView, int type, boolean isItem) {
            if (isItem){
                if (type==0){//热门服务

                    llImageCount = (LinearLayout) itemView.findViewById(R.id.light_layout_xhm);

                }
                else if(type==1){//系列服务

                    this.tvServicemore=itemView.findViewById(R.id.servicemore_xhm_tv);
                    this.tvServicename=itemView.findViewById(R.id.servicename_xhm_tv);

                    this.tvName0=itemView.findViewById(R.id.tv0_item_xhm);
                    this.tvName1=itemView.findViewById(R.id.tv1_item_xhm);
                    this.tvName2=itemView.findViewById(R.id.tv2_item_xhm);

                    this.sdv0 = itemView.findViewById(R.id.sdv0_item_xhm);
                    this.sdv1 = itemView.findViewById(R.id.sdv1_item_xhm);
                    this.sdv2 = itemView.findViewById(R.id.sdv2_item_xhm);
                }
            }


        }

    }




    /**系列服务更多服务*/
    private class OnMoreLisenter implements View.OnClickListener{
        private int position;

        public OnMoreLisenter(int position){
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // The row is read at click time, so if the list was replaced after binding, the stored
            // index points into the new list.
            XhmServiceListRes.ServiceBean serviceBean=xhmServiceBeanList.get(position).getServiceBean();
            Intent intent = new Intent(mContext, HotServiceListActivity.class);
            // The series id and name are passed under the keys level_one_id and level_one_name.
            intent.putExtra("level_one_id", String.valueOf(serviceBean.getId()));
            intent.putExtra("level_one_name", serviceBean.getName());
            mContext.startActivity(intent);

        }
    }

    /**跳转到系列服务详情页*/
    private class OnServiceLisenter implements View.OnClickListener{
        private String serviceId;

        public OnServiceLisenter(String serviceId){
            this.serviceId=serviceId;
        }
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(mContext, ServiceDetailActivity.class);
            // The service id is passed under the key "id".
            intent.putExtra("id", serviceId);
            mContext.startActivity(intent);
        }
    }



}
