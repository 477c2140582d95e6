/*
 * Lets the user pick a supplier for the order whose order_sn arrives in the launching intent, and
 * returns the choice to the caller as an activity result. onCreate binds the views, sets up the
 * top bar and a StateView over the list, and then asks MallSupplierSelectPresenter for suppliers.
 * The presenter reports back through the IMallSupplierSelectView callbacks. On success a sectioned
 * list appears, and tapping a non-header row returns that entry under "data" with RESULT_OK. On
 * failure a retry view appears, and its button repeats the request.
 */
package com.braleren.xhm.views.mmall.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallSupplierSectionAdapter;
import com.braleren.xhm.bean.MallSupplierSectionBean;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallSupplierSelectPresenter;
import com.braleren.xhm.views.mmall.IMallSupplierSelectView;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.List;

public class MallSupplierSelectActivity extends MvpScreenActivity<MallSupplierSelectPresenter> implements IMallSupplierSelectView{
    @BindView(R.id.top_bar)
    TopNaviBar topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the bindings made in onCreate so that onDestroy can release them.
     */
    Unbinder unbinder;
    /**
     * Wraps recyclerView and switches it between the loading, content and retry views.
     */
    StateView stateView;
    String order_sn;

    @Override
    protected MallSupplierSelectPresenter createPresenter() {
        return new MallSupplierSelectPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_supplier);
        unbinder = ButterKnife.bind(this);
        topBar.setNaviTitle("选择供应商");
        topBar.setMyBackground(R.color.white);
        topBar.setLeftBtnImage(R.mipmap.back);
        // Read before initData so that every request carries this order number. It is null if the
        // launching intent has no such extra.
        order_sn = getIntent().getStringExtra("order_sn");
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        // Injected before the first initData, so the loading, success and failure callbacks have a
        // view to switch.
        stateView = StateView.inject(recyclerView);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the same request with the same order_sn.
                initData();
            }
        });
        initData();
    }

    private void initData() {
        mvpPresenter.getSupplierList(order_sn);
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void getSupplierSuccess(List<MallSupplierSectionBean> data) {
        stateView.showContent();
        // Each success builds a new layout manager and adapter, replacing any earlier list rather
        // than adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MallSupplierSectionAdapter sectionAdapter = new MallSupplierSectionAdapter(data);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows only label a section and are never returned as a choice.
                if (sectionAdapter.getData().get(position).isHeader){
                    return;
                }
                Intent intent=new Intent();
                // The tapped entry is cast to Serializable so it fits in the result intent, and
                // the caller reads it back under "data".
                intent.putExtra("data", (Serializable) sectionAdapter.getData().get(position));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void getSupplierFail(String msg) {
        // showRetry returns the retry layout, and its tv_fail text is then replaced with the
        // failure message.
        View view = stateView.showRetry();
        TextView tvFail=view.findViewById(R.id.tv_fail);
        tvFail.setText(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void checkError(String httpCode, String msg) {
        // Passes the message and the code, in that order, to the base class isOk.
        isOk(msg,httpCode);
    }


    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings once the activity is destroyed.
        unbinder.unbind();
    }
}
