/*
 * Shows a paged list of discounted goods for the store id saved in shared preferences, requesting
 * each page through DiscountPresenter and receiving results in getGoodsListCallbacks or
 * getDataFail. Rows from each successful page are appended to goodsItemBeanList, which backs both
 * the adapter and row-click lookups. Pulling down clears the list and restarts at page 1, while
 * loading more advances currentPage only while pages remain. A failed request steps the page
 * number back and stops the refresh indicators. Tapping a row opens its detail screen, and the
 * bar's right button opens the shopping cart.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsListAdapter;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.DiscountPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.mall.IDiscountView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠推荐
 */

public class DiscountGoodsActivity extends MvpActivity<DiscountPresenter> implements IDiscountView{

    @BindView(R.id.goodslist_topbar)
    TopNaviBar goodslistTopbar;
    @BindView(R.id.goodslist_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.goodslist_xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.goodslist_rootview)
    LinearLayout goodslistRootview;

    private LinearLayoutManager linearLayoutManager;
    private GoodsListAdapter goodsListAdapter;

    private Context mContext;

    /**
     * Zero means the page count is not yet known; only a successful response received while it is
     * zero or less sets it.
     */
    private int totalPage = 0;
    /**
     * One-based page number sent as the "page" parameter of each request.
     */
    private int currentPage = 1;

    /**
     * Adapter rows and click positions both index this list, so every change is passed on with
     * goodsListAdapter.setData to keep them matched.
     */
    private List<GoodsListRes.GoodsBean.GoodsItemBean> goodsItemBeanList = new ArrayList<>();
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_goods);
        ButterKnife.bind(this);
        mContext = this;

        // initUI runs first because initData starts a request, and refreshList and the callbacks
        // rely on the adapter and refresh view that initUI sets up.
        initUI();
        initData();
    }

    private void initData() {
        // If no store id has been saved, the default passed here is sent as group_id.
        storeId = (String) SPUtils.get(this, "storeId", "");
        getGoodsList();
    }

    private void initUI() {
        initXrefreshview();
        initAdapter();
        initTopNaviBar();
    }


    /**
     * 初始化顶部导航栏
     */
    private void initTopNaviBar() {
        goodslistTopbar.setNaviTitle("优惠推荐");
        goodslistTopbar.setLeftBtnImage(R.mipmap.back);
        goodslistTopbar.setRightBtnImage(R.mipmap.bottom_bar_car);

        goodslistTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                DiscountGoodsActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {
                Intent intent = new Intent(DiscountGoodsActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initXrefreshview() {
        xrefreshview.setPinnedTime(500);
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
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // For example, with totalPage 3 and currentPage 3 no request is made; while
                // totalPage is still 0, load-more never fires a request.
                if (currentPage < totalPage) {
                    currentPage++;
                    getGoodsList();
                }

            }
        });
    }

    /**
     * 获取列表
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        params.put("price", "1");
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getGoodsList(params);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Resetting totalPage to 0 makes the next successful callback recompute it from the fresh
        // total.
        currentPage = 1;
        totalPage = 0;
        // Clearing the list and handing it to the adapter removes old rows at once, so new pages
        // are not appended after them.
        goodsItemBeanList.clear();
        goodsListAdapter.setData(goodsItemBeanList);
        getGoodsList();
    }

    /**
     * 填充布局
     */
    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, CommonUtils.getColor(mContext, R.color.bg_grey)));
        goodsListAdapter = new GoodsListAdapter(mContext);
        goodsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        recyclerview.setAdapter(goodsListAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        goodsListAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Position indexes goodsItemBeanList directly, so it relies on the list matching
                // what the adapter shows.
                intent.putExtra("goodsId", String.valueOf(goodsItemBeanList.get(position).getId()));
                startActivity(intent);
            }
        });

    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter(this);
    }

    @Override
    public void getGoodsListCallbacks(GoodsListRes goodsListRes) {
        if (goodsListRes.isSuccess()){
            if (goodsListRes.getData().getRows() != null) {
                goodsItemBeanList.addAll(goodsListRes.getData().getRows());
                goodsListAdapter.setData(goodsItemBeanList);
            }
            // Later pages keep the count taken from the first response after a refresh.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(goodsListRes.getData().getTotal());
            }
            // Rows have already been added at this point; a null view only skips the footer and
            // indicator updates.
            if (xrefreshview == null) {
                return;
            }
            //控制上拉加载更多
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();

        }else {
            // Unsuccessful responses take the same path as request failures, so the page rollback
            // applies to both.
            getDataFail(goodsListRes.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        // Undoes the increment made in onLoadMore so the next load-more asks for the same page
        // again; page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        if (xrefreshview != null) {
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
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
