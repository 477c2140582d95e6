/*
 * Lists a store's featured goods page by page, sorted ascending or descending. Each row has
 * add-to-cart, and tapping a row opens the goods detail screen. On create it reads the current
 * store id from preferences and looks up that store's record in the local database to get shop_no.
 * It then requests page 1 through the presenter. The presenter reports back through getDataSuccess
 * or getDataFail with the page number, which decides whether rows are replaced or appended and
 * whether load-more ends or fails. Changing the sort or retrying restarts from page 1 with an
 * emptied list.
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
import com.braleren.xhm.presenter.MallStoreChoicestPresenter;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mmall.IMallChoicestView;
import com.braleren.xhm.widget.IToast;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MallStoreChoicestActivity extends MvpActivity<MallStoreChoicestPresenter> implements IMallChoicestView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_bar)
    TopNaviBar topBar;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_choose_desc)
    ImageView ivChooseDesc;
    @BindView(R.id.tv_choose_desc)
    TextView tvChooseDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state_view_layout)
    FrameLayout stateViewLayout;

    List<MallGoodsBean> data = new ArrayList<>();
    MallGoodsListAdapter adapter;

    StateView stateView;

    /**
     * Sent to the presenter as the string "1" or "2", and also picks which header setSort
     * highlights.
     */
    int sort = 1;//1:asc   2:desc
    /**
     * Last page the presenter reported back; load-more asks for currentPage + 1.
     */
    int currentPage = 1;

    /**
     * Stays null when no local store record matches, and the request is still sent with null.
     */
    String shop_no;//门店号

    DbManager db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_store_choiceness);
        ButterKnife.bind(this);
        // The state view overlays the frame layout; its retry button reloads from page 1.
        stateView = StateView.inject(stateViewLayout);
        stateView.setEmptyResource(R.layout.base_empty);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
               initData();
            }
        });
        initTopNaviBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallGoodsListAdapter(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MallStoreChoicestActivity.this, MallGoodsDetailsActivity.class);
                intent.putExtra("goods_id", data.get(position).getGoods_id());
                intent.putExtra("shop_no", data.get(position).getShop_no());
                intent.putExtra("sku_code", data.get(position).getSku_code());
                startActivity(intent);
            }
        });
        // Only the add-cart icon is handled, always with quantity "1"; the outcome comes back
        // through addToCart or addCartTip.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_add_cart:
                        MallGoodsBean bean  = data.get(position);
                        mvpPresenter.addToCart(bean.getGoods_id(),bean.getShop_no(),bean.getSku_code(),"1");
                        break;
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // setSort runs before initStore, so the ascending header is highlighted before the first
        // load.
        setSort();
        initStore();
    }

    /**
     * 初始化门店
     */
    private void initStore(){
        String storeId= (String) SPUtils.get(this,"storeId","");
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        // A missing id or "0" is replaced by a fixed default, which is also saved so later reads
        // get the same id.
        if(StringUtils.stringIsEmpty(storeId)||storeId.equals("0")){
            storeId="514";
            SPUtils.put(this,"storeId", "514");
        }
        StoreListRes.StoreBean res = null;
        try {
            // If the query throws, the exception is printed and initData is not reached, so no
            // request is made.
            res = (StoreListRes.StoreBean) db.selector(StoreListRes.StoreBean.class)
                    .where("id", "=", storeId).findFirst();
            if (res != null) {
                shop_no=res.getWerks();
            }
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSort(){
        if(sort ==1){//升序
            tvChoose.setTextColor(getResources().getColor(R.color.color_fa6147));
            ivChoose.setImageResource(R.drawable.shousuoye_ic_paixu_up);

            tvChooseDesc.setTextColor(getResources().getColor(R.color.color_969696));
            ivChooseDesc.setImageResource(R.drawable.shousuoye_ic_paixu_down_nor);
        }else {//降序
            tvChoose.setTextColor(getResources().getColor(R.color.color_969696));
            ivChoose.setImageResource(R.drawable.shousuoye_ic_paixu_nor);

            tvChooseDesc.setTextColor(getResources().getColor(R.color.color_fa6147));
            ivChooseDesc.setImageResource(R.drawable.shousuoye_ic_paixu_down);
        }
    }

    private void initTopNaviBar() {
        topBar.setNaviTitle("门店精选");
        topBar.setLeftBtnImage(R.mipmap.back);
        topBar.setMyBackground(R.color.white);
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void initData(){
        // The list is emptied and the adapter notified before the request, so rows from the
        // previous sort do not show while the new page loads.
        stateView.showLoading();
        data.clear();
        adapter.notifyDataSetChanged();
        getData(1);
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected MallStoreChoicestPresenter createPresenter() {
        return new MallStoreChoicestPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<MallGoodsBean> list, int pageNo, int pageCount) {
        // Content is shown first so every branch starts from the list view; pageCount 0 then
        // switches to the empty layout. currentPage is updated even in that case.
        stateView.showContent();
        this.currentPage=pageNo;
        if(pageCount==0){
            stateView.showEmpty();
            return;
        }
        if (pageNo == 1) {
            data.clear();
        }
        if (list!=null&&list.size() > 0) {
            data.addAll(list);
        }
        // Example: pageNo 2 of 3 appends rows and calls loadMoreComplete. pageNo 3 of 3 appends
        // and ends load-more. pageNo 1 of 1 replaces the rows and ends load-more at once.
        if (pageNo >= pageCount) {
            adapter.loadMoreEnd(true);
            adapter.notifyDataSetChanged();
        } else {
            if(pageNo==1){
                // The same list object is handed back to the adapter as its data, refreshing the
                // whole first page.
                adapter.setNewData(data);
            }else {
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDataFail(int pageNo, String msg) {
        // A first-page failure replaces the screen with the retry layout showing the message in
        // tv_fail. Later pages only mark load-more as failed and keep the rows already loaded.
        if(pageNo==1){
            View emptyView = stateView.showRetry();
            TextView tvFail = (TextView) emptyView.findViewById(R.id.tv_fail);
            tvFail.setText(msg);
        }else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void checkError(String code, String msg) {
        // Delegates to the base activity's isOk, passing the message first and the code second.
        isOk(msg,code);
    }

    @OnClick({R.id.view_sort_asc, R.id.view_sort_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_sort_asc://升序
                sort=1;
                setSort();
                initData();
                break;
            case R.id.view_sort_desc://降序
                sort=2;
                setSort();
                initData();
                break;
        }
    }

    private void getData(int page){
        mvpPresenter.getChoicestGoods(page, "" + sort, shop_no);
    }


    @Override
    public void onLoadMoreRequested() {
       // currentPage advances only when a success arrives, so after a failure the same page is
       // requested again.
       getData(currentPage+1);
    }

    @Override
    public void addToCart(int position) {
        //加入购物车
        IToast.show("加入成功");
    }

    @Override
    public void addCartTip(int status, int position) {
        // Shows the same stock message whatever status and position are passed.
        toastShow("库存不足");
    }
}
