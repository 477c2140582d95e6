/*
 * Displays a read-only list of brands. onCreate binds the views, sets up the recycler view with a
 * divider and an adapter, and then requests the brand list once with no parameters. The
 * presenter's callback either passes the data to the adapter or shows the server message. Unlike
 * the bank list, this screen does not fetch again on resume and has no pull-to-refresh.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BrandListAdapter;
import com.braleren.xhm.bean.BrandListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BrandListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.views.person.IBrandListView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class BrandListActivity extends MvpActivity<BrandListPresenter> implements IBrandListView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.recyclerview_brand)
    RecyclerView recyclerview;

    private LinearLayoutManager linearLayoutManager;

    BrandListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI(){

        initTopNaviBar();

        // Adds a 2-unit divider in bg_grey between rows; its vertical orientation matches the
        // layout manager set next.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,2, CommonUtils.getColor(this,R.color.bg_grey)));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BrandListAdapter(this);
        recyclerview.setAdapter(adapter);

        // The request is sent only after the adapter is attached, so getBrandListCallbacks always
        // finds a non-null adapter.
        getData();
    }

    private void getData(){
        Map<String,String> params = new HashMap<>();
        // The brand list request carries an empty parameter map.
        mvpPresenter.getBrandList(params);
    }

    //初始化顶部NavitaBar控件
    private void initTopNaviBar() {
        topbar.setNaviTitle("品牌信息");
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
    public void getDataFail(String err) {

    }

    @Override
    protected BrandListPresenter createPresenter() {
        return new BrandListPresenter(this);
    }

    @Override
    public void getBrandListCallbacks(BrandListRes res) {
        if(res.isSuccess()){

            adapter.setBrandBeanList(res.getData());

        }else {
            toastShow(res.getMsg());
        }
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
