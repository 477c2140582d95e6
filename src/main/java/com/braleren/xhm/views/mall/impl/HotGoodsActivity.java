/*
 * Shows a paged list of hot goods for the store id read from shared preferences, requesting pages
 * through the presenter and appending each page to one list that the adapter displays. Paging
 * state lives in currentPage and totalPage. Refresh resets both and clears the list, load-more
 * advances the page only while pages remain, and the success callback turns further loading on or
 * off. A failed request steps the page back so the same page is asked for again.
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
import com.braleren.xhm.adapter.HotGoodsListAdapter;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.HotGoodsPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.mall.IHotGoodsView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotGoodsActivity extends MvpActivity<HotGoodsPresenter> implements IHotGoodsView {
  @BindView(R.id.goodslist_topbar)
  TopNaviBar goodslistTopbar;
  @BindView(R.id.goodslist_recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.goodslist_xrefreshview)
  XRefreshView xrefreshview;
  @BindView(R.id.goodslist_rootview)
  LinearLayout goodslistRootview;
  private String storeId;
  private HotGoodsListAdapter mallHotAdapter;
  private LinearLayoutManager linearLayoutManager;
  /**
   * Zero means the page count is not yet known; it is set from the first successful response after
   * a start or refresh.
   */
  private int totalPage = 0;
  private int currentPage = 1;
  /**
   * The adapter is handed this same list, and click positions index into it, so rows and list must
   * stay in step.
   */
  private List<GoodsHotRes.GoodsHotBean.HotItemBean> hotItemBeanList = new ArrayList<>();
  private Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hot_goods);
    ButterKnife.bind(this);
    mContext = this;
    // The UI is set up before the first request because the request's callback writes to
    // mallHotAdapter and xrefreshview.
    initUI();
    initData();
  }

  private void initData() {
    storeId = (String) SPUtils.get(this, "storeId", "");
    getGoodsList();
  }

  private void initUI() {
    initXrefreshview();
    initAdapter();
    initTopNaviBar();
  }

  private void initTopNaviBar() {
    goodslistTopbar.setNaviTitle("热销物资");
    goodslistTopbar.setLeftBtnImage(R.mipmap.back);
    goodslistTopbar.setRightBtnImage(R.mipmap.bottom_bar_car);
    goodslistTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {

      @Override
      public void onClickedLeftBtn() {
        finish();
      }

      @Override
      public void onClickedRightBtn() {
        Intent intent = new Intent(HotGoodsActivity.this, ShoppingCartActivity.class);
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
      public void onLoadMore(boolean isPullDown) {
        super.onLoadMore(isPullDown);
        // Before the first response totalPage is 0, so no request is sent; with totalPage 3 and
        // currentPage 3, nothing more is loaded.
        if (currentPage < totalPage) {
          ++currentPage;
          getGoodsList();
        }
      }
    });
  }

  private void getGoodsList() {
    Map<String, String> params = new HashMap<>();
    params.put("group_id", storeId);
    params.put("price", "1");
    params.put("page", String.valueOf(currentPage));
    mvpPresenter.getGoodsHot(params);
  }

  private void refreshList() {
    currentPage = 1;
    totalPage = 0;
    // The cleared list is pushed to the adapter at once so old rows vanish before page 1 arrives;
    // otherwise refreshed rows would be appended after stale ones.
    hotItemBeanList.clear();
    mallHotAdapter.setData(hotItemBeanList);
    getGoodsList();
  }

  private void initAdapter() {
    recyclerview.setHasFixedSize(true);
    int space = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
    recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, space, CommonUtils.getColor(mContext, R.color.bg_grey)));
    mallHotAdapter = new HotGoodsListAdapter(mContext);
    mallHotAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
    recyclerview.setAdapter(mallHotAdapter);
    linearLayoutManager = new LinearLayoutManager(mContext);
    recyclerview.setLayoutManager(linearLayoutManager);
    mallHotAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
      @Override
      public void onClick(View v, int pos) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        // pos is taken as an index into hotItemBeanList, and the numeric id is sent as a string
        // extra under "goodsId".
        intent.putExtra("goodsId", String.valueOf(hotItemBeanList.get(pos).getId()));
        startActivity(intent);
      }
    });
  }

  @Override
  protected HotGoodsPresenter createPresenter() {
    return new HotGoodsPresenter(this);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void getGoodsHotCallbacks(GoodsHotRes res) {
    if (res.isSuccess()) {
      if (res.getData().getRows() != null) {
        hotItemBeanList.addAll(res.getData().getRows());
        mallHotAdapter.setData(hotItemBeanList);
      }
      // The page count is computed only once per refresh cycle, from the total in the response;
      // refreshList sets it back to 0 so it is recomputed.
      if (totalPage <= 0) {
        totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
      }
      // The list is already updated by this point; only the refresh view handling is skipped when
      // the view is null.
      if (xrefreshview == null) {
        return;
      }
      // For example, with totalPage 2, after page 2 loads 2 >= 2, so pull and auto load-more are
      // switched off until a refresh.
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
      onRequestFailed(res.getMsg());
    }
  }

  @Override
  public void getDataFail(String msg) {
    onRequestFailed(msg);
  }

  private void onRequestFailed(String msg) {
    // This undoes the increment made in onLoadMore, so a failed page 3 sets currentPage back to 2
    // and the next load-more asks for page 3 again; page 1 is never lowered.
    if (currentPage > 1) {
      --currentPage;
    }
    toastShow(msg);
    if (xrefreshview != null) {
      xrefreshview.stopLoadMore();
      xrefreshview.stopRefresh();
    }
  }
}
