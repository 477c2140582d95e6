/*
 * Lists the floors for the plant passed in the intent and lets the user switch each floor's
 * subscription on or off before saving. initUI sets up the list and its click handler, then
 * requests the floors through the presenter. getFloorCallbacks stores the returned list in
 * subFloorBeanList and gives the same list to the adapter. The click handler changes entries of
 * that list in place, and submit sends the whole list as JSON together with werks. A successful
 * save shows a toast and closes the screen.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.SubscribeFloorAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeFloorRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SubscribeFloorPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.views.person.ISubscriptionFloorView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeFloorActivity extends MvpActivity<SubscribeFloorPresenter> implements ISubscriptionFloorView {


    @BindView(R.id.submit_bt)
    TextView submitBt;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.floor_rv)
    RecyclerView floorRv;
    private LinearLayoutManager linearLayoutManager;
    private SubscribeFloorAdapter adapter;
    private String werks = "";
    /**
     * The same list object is shared by the adapter, the click handler and submit. Until the first
     * successful response it is null.
     */
    private List<SubscribeFloorRes.SubFloorBean> subFloorBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_floor);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        int space = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        werks = getIntent().getStringExtra("werks");

        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new SubscribeFloorAdapter(this);
        floorRv.setLayoutManager(linearLayoutManager);
        floorRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, space, CommonUtils.getColor(this, R.color.bg_grey)));
        floorRv.setAdapter(adapter);

        // Toggle the subscription state of the clicked floor
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A type of 0 becomes 1, and any other value becomes 0. Changing the shared bean
                // in place is enough for the adapter to draw the new state.
                if (subFloorBeanList.get(position).getType() == 0) {
                    subFloorBeanList.get(position).setType(1);
                } else {
                    subFloorBeanList.get(position).setType(0);
                }
                adapter.notifyDataSetChanged();
            }
        });


        // The request is sent after the listener is set, so taps on the loaded rows are always
        // handled.
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        mvpPresenter.getFloorList(map);

    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("订阅楼层");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected SubscribeFloorPresenter createPresenter() {
        return new SubscribeFloorPresenter(this);
    }

    @Override
    public void getFloorCallbacks(SubscribeFloorRes res) {
        if (res.isSuccess()) {
            subFloorBeanList = res.getData();
            adapter.setData(subFloorBeanList);
        } else {
            // Failure messages that contain this phrase are not shown. Any other failure message
            // is shown to the user.
            if (!res.getMsg().contains("暂无")) {
                toastShow(res.getMsg());
            }
        }
    }

    @Override
    public void saveFloorCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            toastShow("订阅成功");
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick(R.id.submit_bt)
    public void onViewClicked() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // Gson writes every floor entry, including ones the user did not change. If the list never
        // loaded, it writes the JSON literal null.
        map.put("data", gson.toJson(subFloorBeanList));
        map.put("werks", werks);
        mvpPresenter.saveFloorList(map);
    }
}
