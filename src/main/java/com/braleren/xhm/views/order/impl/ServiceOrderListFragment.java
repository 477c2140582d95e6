/*
 * Shows one paged, pull-to-refresh list of service orders whose processing_status comes from the
 * "type" argument, defaulting to "0". onCreateView reads that argument and sets up the refresh
 * view and the adapter; onViewCreated then asks ServiceOrderPresenter for page 1.
 * serviceOrderListCallbacks appends the returned rows and turns load-more on or off by comparing
 * currentPage with totalPage. Pull-down resets paging and the list, and pull-up requests the next
 * page. orderBeanList is shared by the callback, the adapter and the item click handler, so
 * adapter positions index straight into it.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.ServiceOrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.views.order.IServiceOrderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceOrderListFragment extends MvpFragment<ServiceOrderPresenter> implements IServiceOrderView {
    @BindView(R.id.service_order_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.service_order_xrefreshview)
    XRefreshView xrefreshview;
    /**
     * currentPage is 1-based and holds the page last requested. A totalPage of 0 means unknown
     * until a successful response sets it.
     */
    private int totalPage = 0, currentPage = 1;
    // The processing_status asked for; "0" lists the unhandled orders.
    private String type = "0";

    Unbinder unbinder;
    ServiceOrderListAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Accumulates the rows of every page loaded since the last refresh.
     */
    private List<ServiceOrderListRes.OrderBean.ServiceOrderBean> orderBeanList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_orderlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments the default "0" stays. With a bundle lacking "type", getString yields
        // null, and that null is then sent as the status.
        if (args!= null){
            type =args.getString("type");
        }
        LogUtil.log("SolUndealtFragment type",type);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request is made here, after initUI has created the adapter that the response
        // callback writes to.
        getOrderList();
    }

    private void initUI() {
        initXrefreshview();
        initAdapter();
    }

    private void initXrefreshview() {
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Asks for the next page only while pages remain. For example, with totalPage 3
                // and currentPage 3, nothing is requested.
                if(currentPage < totalPage){
                    ++currentPage;
                    getOrderList();
                }
            }
        });
    }

    /**
     * Resets totalPage to 0 so the next response recomputes it. The adapter is emptied before the
     * request so the old rows disappear at once.
     */
    private void refreshList() {
        currentPage = 1;
        totalPage = 0;
        orderBeanList.clear();
        adapter.setData(orderBeanList);
        getOrderList();
    }

    private void getOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("processing_status",type);
        // page carries currentPage, which onLoadMore raises before calling and the failure branch
        // lowers again.
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getOrderList(params);
    }

    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        int margin_10 = getActivity().getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        // Draws a bg_grey divider, layout_margin_10 pixels thick, between rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, margin_10, CommonUtils.getColor(getActivity(),R.color.bg_grey)));
        adapter = new ServiceOrderListAdapter(getActivity(),getActivity());
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ServiceCommentActivity.class);
                // position indexes orderBeanList, which matches the adapter's data because each
                // change to the list is followed by setData.
                intent.putExtra("id", String.valueOf(orderBeanList.get(position).getId()));
                intent.putExtra("bean", orderBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected ServiceOrderPresenter createPresenter() {
        return new ServiceOrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * The urge, refund, progress and cancel results belong to IServiceOrderView, and this list
     * takes no action on them.
     */
    @Override
    public void urgeOrderCallbacks(BaseRes baseRes) {

    }

    @Override
    public void refundOrderCallbacks(BaseRes baseRes) {

    }

    @Override
    public void serviceProgressCallbacks(ServiceOrderProgressRes progressRes) {

    }

    @Override
    public void serviceOrderListCallbacks(ServiceOrderListRes listRes) {
        // On success the rows are appended before the refresh view is checked, so the adapter is
        // updated even when the view has already been unbound.
        if (listRes.isSuccess()) {
            if (listRes.getData().getRows()!=null) {
                orderBeanList.addAll(listRes.getData().getRows());
                adapter.setData(orderBeanList);
            }

            // Computed only while totalPage is unknown, which is once per refresh cycle, from the
            // reported total via CommonUtils.getTotalPage.
            if (totalPage <= 0)
                totalPage = CommonUtils.getTotalPage(listRes.getData().getTotal());

            // The field is null after onDestroyView unbinds, so a late response stops here.
            if(xrefreshview == null)
                return;

            // On the last page, for example currentPage 3 of totalPage 3, both manual and
            // automatic load-more are turned off. A later response that is not the last page turns
            // them back on.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }

            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
        } else {
            toastShow(listRes.getMsg());
            // Rolls back the page advanced by onLoadMore so the next pull-up retries it. For
            // example, a failed page 2 leaves currentPage at 1, while a failed page 1 stays at 1.
            if (currentPage > 1)
                --currentPage;
            if (xrefreshview != null) {
                xrefreshview.stopLoadMore();
                xrefreshview.stopRefresh();
            }
        }
    }

    @Override
    public void cancelOrderCallbacks(BaseRes baseRes) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Maps the presenter's loading signals to MvpFragment's progress helpers.
     */
    @Override
    public void showLoading() {showProgress();}

    @Override
    public void hideLoading() {dismissProgress();}
}
