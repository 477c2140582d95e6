/*
 * Lists the services of one category in a three-column grid and opens ServiceDetailActivity for a
 * tapped one. onCreate finds the views, sets the bar title, wires item clicks and calls getData.
 * getData builds the request from the saved storeId and the intent extras and hands it to the
 * presenter. The result comes back in getNewServiceList, which gives the same list to the field
 * and to the adapter, so a click position maps to the item shown. The empty text appears when
 * nothing usable arrived.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.NewServicelistItemAdapter;
import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceListPresenter;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IServiceListView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Services of one second-level category of the home page, three to a row (v3.Service/
 * getThreeServiceByType); a tap opens the service detail. Extras: "title" (category name),
 * "type" ("1" repair, "2" service), "level_one_id" (int) and "id" (second-level category id).
 */
public class ServiceListActivity extends MvpActivity<ServiceListPresenter> implements IServiceListView {

    private TopNaviBar topBar;
    private RecyclerView recyclerView;
    private TextView empty;
    private NewServicelistItemAdapter adapter;
    /**
     * The same list the adapter shows. It is null until the first successful response, and a
     * failed response keeps the previous list.
     */
    private List<NewServiceListRes.ServiceBean> serviceList;
    /**
     * Set in getData and sent with each detail intent, so it matches the group_id of the request.
     */
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        topBar = (TopNaviBar) findViewById(R.id.service_list_topbar);
        recyclerView = (RecyclerView) findViewById(R.id.service_list_recycler);
        empty = (TextView) findViewById(R.id.empty);

        String title = getIntent().getStringExtra("title");
        // A missing extra gives an empty title instead of null.
        topBar.setNaviTitle(title == null ? "" : title);
        topBar.setLeftBtnImage(R.mipmap.back);
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });

        adapter = new NewServicelistItemAdapter(this);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores taps before any data has arrived and positions outside the list, such as
                // position 3 in a 3-item list.
                if (serviceList == null || position < 0 || position >= serviceList.size()) return;
                Intent intent = new Intent(ServiceListActivity.this, ServiceDetailActivity.class);
                intent.putExtra("id", serviceList.get(position).getId());
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });
        // Three columns: seven services fill three rows, the last holding one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        // Defaults to "" when no storeId was saved, and that value is still sent as group_id.
        storeId = (String) SPUtils.get(this, "storeId", "");
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        String type = getIntent().getStringExtra("type");
        // type and level_two_id are sent only when stringIsNotEmpty accepts them; level_one_id is
        // always sent.
        if (StringUtils.stringIsNotEmpty(type)) {
            params.put("type", type);
        }
        // A missing int extra becomes -1, so the request carries level_one_id "-1" instead of
        // leaving the key out.
        params.put("level_one_id", String.valueOf(getIntent().getIntExtra("level_one_id", -1)));
        String levelTwoId = getIntent().getStringExtra("id");
        if (StringUtils.stringIsNotEmpty(levelTwoId)) {
            params.put("level_two_id", levelTwoId);
        }
        mvpPresenter.getNewServiceList(params);
    }

    @Override
    protected ServiceListPresenter createPresenter() {
        return new ServiceListPresenter(this);
    }

    @Override
    public void getNewServiceList(NewServiceListRes res) {
        // On failure the message is toasted and serviceList keeps its earlier value, so the
        // visibility check below sees the old list.
        if (res.isSuccess()) {
            serviceList = res.getData();
            adapter.setData(serviceList);
        } else {
            toastShow(res.getMsg());
        }
        // Runs after both branches and shows the text when the list is null or has zero items.
        empty.setVisibility(serviceList == null || serviceList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * getData calls only getNewServiceList, so the other results are ignored here.
     */
    @Override
    public void getServiceList(ServiceListRes res) {
    }

    @Override
    public void getServiceLevelOneListCallbacks(ServiceLevelOneRes res) {
    }

    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
    }

    @Override
    public void getDataFail(String msg) {
        // Shows the empty text even if the grid still shows an earlier list.
        toastShow(msg);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }
}
