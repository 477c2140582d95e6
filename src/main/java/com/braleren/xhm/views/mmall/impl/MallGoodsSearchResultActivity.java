/*
 * Lists mall goods matching a keyword from the starting Intent, one page at a time, with two sort
 * orders and add-to-cart on each row. onCreate wires the views, the StateView overlay and the list
 * adapter, then initStore works out shop_no from preferences and the local database and calls
 * initData, which empties the list and asks the presenter for page 1. The presenter answers
 * through getDataSuccess or getDataFail, which update the shared data list, currentPage and the
 * adapter's load-more state. Scrolling to the end calls onLoadMoreRequested for the next page,
 * while sort taps and retry start again from page 1 with the current sort, keyword and shop_no.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MallGoodsListAdapter;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MallGoodsPresenter;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mmall.IMallGoodsView;
import com.braleren.xhm.widget.IToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MallGoodsSearchResultActivity extends MvpActivity<MallGoodsPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, IMallGoodsView {
    @BindView(R.id.view_top_bg)
    View viewTopBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state_view)
    FrameLayout stateViewLayout;
    @BindView(R.id.tv_choose_desc)
    TextView tvChooseDesc;
    @BindView(R.id.iv_choose_desc)
    ImageView ivChooseDesc;

    /**
     * Overlay put into stateViewLayout that switches between the loading, empty, retry and content
     * views.
     */
    StateView stateView;
    MallGoodsListAdapter adapter;
    /**
     * List the adapter is built with, and the list that row clicks index by position; it is
     * cleared and refilled in place, and the adapter is notified after each change.
     */
    List<MallGoodsBean>data=new ArrayList<>();
    /**
     * Sort order sent to the server as a string: 1 from the ascending button, 2 from the
     * descending one, starting at 1.
     */
    int sort=1;
    /**
     * Page number of the last response; load-more asks for this plus one.
     */
    int currentPage =1;
    String keyText;
    DbManager db;
    /**
     * Store code from the matching store record; it stays null when no record is found and is
     * still sent with each request.
     */
    String shop_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search_result);
        ButterKnife.bind(this);

        // The overlay must exist before initStore runs, because initData calls showLoading on it.
        stateView = StateView.inject(stateViewLayout);
        stateView.setEmptyResource(R.layout.base_empty);
        stateView.setRetryResource(R.layout.base_retry);
        // Retry starts again from page 1 with the current sort.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallGoodsListAdapter(data);
        recyclerView.setAdapter(adapter);
        // Opens the details screen for the tapped row, passing its goods id, shop number and SKU
        // code.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MallGoodsSearchResultActivity.this, MallGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.get(position).getGoods_id());
                intent.putExtra("shop_no", data.get(position).getShop_no());
                intent.putExtra("sku_code", data.get(position).getSku_code());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon inside a row adds that item, always with quantity "1".
                if (view.getId() == R.id.iv_add_cart) {
                    MallGoodsBean bean = data.get(position);
                    mvpPresenter.addToCart(bean.getGoods_id(),bean.getShop_no(),bean.getSku_code(),"1" );
                }
            }
        });
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The keyword must be set before initStore, because the first request sends it.
        keyText = getIntent().getStringExtra("keyText");
        tvSearch.setText(keyText);
        initStore();
    }

    /**
     * Highlights the chosen sort label and arrow, greys the other pair, then reloads from page 1;
     * for example sort 2 colours the descending pair and the next request sends "2".
     */
    private void setSort(int sort) {
        this.sort=sort;
        if (sort == 1) {
            tvChoose.setTextColor(getResources().getColor(R.color.color_fa6147));
            ivChoose.setImageResource(R.drawable.shousuoye_ic_paixu_up);
            tvChooseDesc.setTextColor(getResources().getColor(R.color.color_969696));
            ivChooseDesc.setImageResource(R.drawable.shousuoye_ic_paixu_down_nor);
        } else {
            tvChoose.setTextColor(getResources().getColor(R.color.color_969696));
            ivChoose.setImageResource(R.drawable.shousuoye_ic_paixu_nor);
            tvChooseDesc.setTextColor(getResources().getColor(R.color.color_fa6147));
            ivChooseDesc.setImageResource(R.drawable.shousuoye_ic_paixu_down);
        }
        initData();
    }

    /**
     * Reads the saved store id and falls back to a fixed default when it is empty or "0", saving
     * that default back, then looks up the store record by id to get shop_no before the first
     * load. If the query throws, the error is printed and initData is not called, so no request is
     * made.
     */
    private void initStore() {
        String storeId = (String) SPUtils.get(this, "storeId", "");
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        if (StringUtils.stringIsEmpty(storeId) || storeId.equals("0")) {
            storeId = "514";
            SPUtils.put(this, "storeId", storeId);
        }

        try {
            StoreListRes.StoreBean bean = db.selector(StoreListRes.StoreBean.class)
                    .where("id", "=", storeId)
                    .findFirst();
            if (bean != null) {
                shop_no = bean.getWerks();
            }
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows loading, empties the list and notifies the adapter before asking for page 1, so rows
     * from an earlier sort never stay on screen during the reload.
     */
    private void initData(){
        stateView.showLoading();
        data.clear();
        adapter.notifyDataSetChanged();
        getData(1);
    }
    private void getData(int page){
        // The sort goes as a string, and the last argument is always empty on this screen.
        mvpPresenter.getMallGoods(page,""+sort,shop_no,keyText,"");
    }

    @Override
    protected MallGoodsPresenter createPresenter() {
        return new MallGoodsPresenter(this);
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.view_sort_asc, R.id.view_sort_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, MallSearchActivity.class);
                intent.putExtra("keyText", keyText);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.view_sort_asc:
                setSort(1);
                break;
            case R.id.view_sort_desc:
                setSort(2);
                break;
        }
    }

    /**
     * The container is made visible before the overlay switches to its retry view.
     */
    public void showFail() {
        stateViewLayout.setVisibility(View.VISIBLE);
        stateView.showRetry();
    }

    public void showNoData() {
        stateViewLayout.setVisibility(View.VISIBLE);
        stateView.showEmpty();
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage changes only when a response reaches getDataSuccess, so the page asked for
        // here follows the last page received.
        getData(currentPage+1);
    }

    @Override
    public void getDataSuccess(List<MallGoodsBean> datas, int currentPage, int total) {
        stateView.showContent();
        // Stored before the empty check, so an empty response still sets the page that the next
        // load-more builds on.
        this.currentPage=currentPage;
        if (total == 0) {
            stateView.showEmpty();
            return;
        }

        if (currentPage == 1) {
            // Page 1 replaces the rows and later pages append to them.
            data.clear();
        }

        // A null page adds nothing but still runs the load-more updates below.
        if (datas != null) {
            data.addAll(datas);
        }

        if (currentPage >= total) {
            adapter.loadMoreEnd(true);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {
                adapter.setNewData(data);
            } else {
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDataFail(int type, String msg) {
        if (type == 1) {
            View view = stateView.showRetry();
            TextView tvFail = (TextView) view.findViewById(R.id.tv_fail);
            tvFail.setText(msg);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void checkError(String msg, String code) {
        // The arguments are passed to isOk in reverse order, code first.
        isOk(code, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addToCart(int resultCode) {
        IToast.show("加入成功");
    }

    @Override
    public void addCartTip(int type,int max) {
        toastShow("库存不足");
    }
}
