/*
 * Shows a paged, sortable list of mall goods in one category, optionally filtered by a keyword,
 * all read from the launching intent. onCreate sets up the state view and the list adapter.
 * initStore then turns the saved store id into a shop number from the local database and starts
 * the first load. Every request goes to MallGoodsPresenter.getMallGoods, and the presenter answers
 * through getDataSuccess, getDataFail and checkError. Those callbacks fill the shared data list
 * and switch the state view between loading, content, empty and retry. The sort controls and the
 * retry button reload from page one.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class MallGoodsTypeSearchResultActivity extends MvpActivity<MallGoodsPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, IMallGoodsView {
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
    @BindView(R.id.view_sort_asc)
    View viewSortAsc;
    @BindView(R.id.view_sort_desc)
    View viewSortDesc;
    @BindView(R.id.tv_choose_desc)
    TextView tvChooseDesc;
    @BindView(R.id.iv_choose_desc)
    ImageView ivChooseDesc;
    @BindView(R.id.center_vertical)
    Guideline centerVertical;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    StateView stateView;
    MallGoodsListAdapter adapter;
    /**
     * The adapter holds this same list, so clearing or appending here changes what it shows once
     * notified. The click handlers index into it by adapter position.
     */
    List<MallGoodsBean>data=new ArrayList<>();
    private String searchTypeName,searchTypeId;
    private int i=0;
    /**
     * A value of 1 selects the ascending control and 2 the descending one. It is sent to the
     * presenter as a string, e.g. "1".
     */
    int sort=1;
    /**
     * This is the page number last reported by the presenter, and load-more asks for the page
     * after it.
     */
    int currentPage =1;
    String keyText;
    DbManager db;
    /**
     * This stays null when no stored store row matches, and it is passed to the presenter as is.
     */
    String shop_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_type_search_result);
        ButterKnife.bind(this);

        searchTypeName=getIntent().getStringExtra("searchTypeName");
        searchTypeId=getIntent().getStringExtra("searchTypeId");
        keyText=getIntent().getStringExtra("keyText");

        // The retry click calls initData, so a failed first load restarts from page one with the
        // current sort.
        stateView = StateView.inject(stateViewLayout);
        stateView.setEmptyResource(R.layout.base_empty);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });


        tvTypeName.setText(searchTypeName);
        if(!TextUtils.isEmpty(keyText)){
            tvSearch.setText(keyText);
        }

        tvSearch.setHint("搜索"+searchTypeName+"下的商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallGoodsListAdapter(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MallGoodsTypeSearchResultActivity.this,MallGoodsDetailsActivity.class);
                intent.putExtra("goods_id",data.get(position).getGoods_id());
                intent.putExtra("shop_no",data.get(position).getShop_no());
                intent.putExtra("sku_code",data.get(position).getSku_code());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_cart:
                        MallGoodsBean bean = data.get(position);
                        // Adds a quantity of "1" of the tapped row. The outcome returns through
                        // addToCart or addCartTip.
                        mvpPresenter.addToCart(bean.getGoods_id(), bean.getShop_no(), bean.getSku_code(), "1");
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Scrolling to the list end calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The first load happens inside initStore, after shop_no has been looked up, not directly
        // here.
        initStore();
    }

    /**
     * Stores the order, highlights the chosen control and greys the other, then reloads page one.
     * Any value other than 1, e.g. setSort(2), gets the descending styling.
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
    private void initStore() {
        String storeId = (String) SPUtils.get(this, "storeId", "");
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        // An empty or "0" store id is replaced by the default and saved, so later launches read
        // the same id.
        if (StringUtils.stringIsEmpty(storeId) || storeId.equals("0")) {
            storeId = "514";
            SPUtils.put(this, "storeId", storeId);
        }

        // Takes the werks of the first StoreBean whose id matches as shop_no. If the query throws,
        // initData is never reached and no goods request is made.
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
     * Shows loading and empties the list before requesting page 1, so rows from the previous sort
     * or query don't remain visible.
     */
    private void initData(){
        stateView.showLoading();
        data.clear();
        adapter.notifyDataSetChanged();
        getData(1);
    }
    private void getData(int page){
        mvpPresenter.getMallGoods(page,""+sort,shop_no,keyText,searchTypeId);
    }
    @Override
    protected MallGoodsPresenter createPresenter() {
        return new MallGoodsPresenter(this);
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back, R.id.view_search, R.id.view_sort_asc, R.id.view_sort_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_search:
                // Passes the current keyword and category to the search screen without animation
                // and finishes this screen, so search replaces it instead of stacking on it.
                Intent intent = new Intent(this, MallSearchActivity.class);
                intent.putExtra("keyText",keyText);
                intent.putExtra("searchTypeName",searchTypeName);
                intent.putExtra("searchTypeId",searchTypeId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0,0);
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


    @Override
    public void onLoadMoreRequested() {
        // The page requested is one more than the page in the last successful response.
        getData(currentPage+1);
    }

    @Override
    public void getDataSuccess(List<MallGoodsBean> datas, int currentPage, int total) {
        stateView.showContent();
        // The page comes from the response, not from the request, so onLoadMoreRequested stays in
        // step with what actually arrived.
        this.currentPage=currentPage;
        // When total is zero the empty view is shown and the list is left untouched.
        if (total == 0) {
            stateView.showEmpty();
            return;
        }

        if (currentPage == 1) {
            data.clear();
        }

        if (datas != null) {
            data.addAll(datas);
        }

        // total is compared with the page number, so it acts as a page count. With total 3, page 3
        // ends load-more, while page 1 replaces the adapter data with setNewData.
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
        // Type 1 puts the message into the retry view. Any other type marks only the load-more
        // footer as failed and keeps the rows already shown.
        if (type == 1) {
            View view = stateView.showRetry();
            TextView tvFail = (TextView) view.findViewById(R.id.tv_fail);
            tvFail.setText(msg);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void checkError(String code, String msg) {
        // Passes the message and code on to the base class's isOk, note the swapped argument
        // order.
        isOk(msg, code);
    }

    /**
     * Loading is shown through stateView instead, so these presenter hooks do nothing.
     */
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

    /**
     * Both type and max are ignored, and every call shows the same out-of-stock message.
     */
    @Override
    public void addCartTip(int type,int max) {
        toastShow("库存不足");
    }
}
