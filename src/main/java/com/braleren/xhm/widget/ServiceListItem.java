/*
 * Shows one service category as a name over a three-column grid of its services, with each item
 * opening a detail screen. Every constructor inflates widget_seviceitem into this layout and looks
 * up the name view and the grid. setData then fills them. It builds a new adapter and click
 * handler on each call, but sets up the layout manager and spacing decoration only the first time.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServicelistRcItemAdapter;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;

import java.util.List;

public class ServiceListItem extends LinearLayout{
    private Context mContext;
    private TextView tvName;
    private RecyclerView recyclerView;
    private ServicelistRcItemAdapter adapter;
    private GridLayoutManager layoutManager;

    public ServiceListItem(Context context) {
        super(context);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, which is why initUI can find them here.
        mInflater.inflate(R.layout.widget_seviceitem ,this);
        initUI();
    }

    public ServiceListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_seviceitem ,this);
        initUI();
    }

    public ServiceListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_seviceitem ,this);
        initUI();
    }

    private void initUI() {
        tvName = (TextView) findViewById(R.id.servicename_servicelist);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_servicelist);
    }

    /**
     * data must not be null; the grid is filled before the name is set.
     */
    public void setData(ServiceListRes.ServiceItemBean data){
        initRecyclerView(data);
        tvName.setText(data.getName());
    }

    private void initRecyclerView(ServiceListRes.ServiceItemBean data){
        final List<ServiceListRes.ServiceItemBean.ServiceDataBean> serviceDatas = data.getServiceData();
        // A fresh adapter on each call drops any items and click handler from an earlier call.
        adapter = new ServicelistRcItemAdapter(mContext);
        recyclerView.setHasFixedSize(true);
        // The guard keeps repeated setData calls from adding one more spacing decoration each
        // time, which would make the gaps grow.
        if (layoutManager == null ){
            layoutManager = new GridLayoutManager(mContext , 3 , LinearLayoutManager.VERTICAL , false){
                @Override
                public boolean canScrollVertically() {
                    // Turns off the grid's own vertical scrolling.
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
            // The spacing comes from the grid_layout_margin dimension, converted to pixels.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true ,0));
        }
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent  = new Intent(mContext, ServiceDetailActivity.class);
                // pos indexes the list captured for this call; the detail screen receives the id
                // as a String under the key "id".
                intent.putExtra("id", String.valueOf(serviceDatas.get(pos).getId()));
                mContext.startActivity(intent);
            }
        });
        // The click handler is attached before the items arrive, so every item can respond to
        // taps.
        adapter.setData(serviceDatas);

    }
}
