/*
 * Shows the mall home screen for one store. It reads the current store id from shared preferences,
 * using a fixed default when none is stored, and looks the store up in the local xUtils database
 * to show its name and get its werks code. It then asks the presenter for the home sections with
 * that code. Results come back through the IMallHomeView callbacks, which refill one shared list
 * that backs MallHomeAdapter. The hot-goods section, read at index 3, is paged through load-more
 * requests. Pull-to-refresh, the retry button and any store change from StoreListActivity or
 * onResume rerun initData, and a custom footer marks the end of the hot goods.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MallHomeAdapter;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallHomeItem;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.event.ChangeCartNumEvent;
import com.braleren.xhm.interfaces.MallAddGoodsInterface;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallHomePresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StatusBarCusCompat;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.mmall.IMallHomeView;
import com.braleren.xhm.widget.IToast;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * Serves as the view for MallHomePresenter and the adapter's load-more listener, and is passed to
 * MallHomeAdapter as its add-to-cart callback.
 */
public class MallHomeFragment extends MvpFragment<MallHomePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, IMallHomeView,MallAddGoodsInterface {
    @BindView(R.id.rl_top)
    View rlTop;
    @BindView(R.id.view_store)
    View viewStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.swiperefresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_zw)
    LinearLayout ll_zw;
    /**
     * Opened in initStore before setShopName queries it.
     */
    DbManager db;
    StateView stateView;
    Unbinder unbinder;
    /**
     * One list instance is handed to the adapter and refilled in place; the code reads the
     * hot-goods section from index 3.
     */
    List<MallHomeItem> data = new ArrayList<>();
    MallHomeAdapter homeAdapter;
    /**
     * Last hot-goods page loaded. It is reset to 1 on each full load and advanced only when a page
     * arrives.
     */
    int currentPage = 1;
    /**
     * Store code sent as shop_no in every request; set by setShopName or by the store picker
     * result.
     */
    String werks;
    private String storeId;
    LoginRes.UserBean userBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mall_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarCusCompat.translucentStatusBar(getActivity(), true);
        int statusBarHeight = ActivityUtils.getStatusBarHeight(getActivity());
        // Loading, retry and content states are shown in place of ll_zw, and retry reruns the full
        // load.
        stateView = StateView.inject(ll_zw);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
        // The top spacer is sized to the status bar height so that content under the translucent
        // status bar is not covered.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlTop.getLayoutParams();
        params.height = statusBarHeight;
        rlTop.setLayoutParams(params);
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeResources(R.color.color_fa6147, R.color.color_fa6147);
        mSwipeRefreshLayout.setRefreshHeader(materialHeader);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // pull-to-refresh is only enabled while the list is scrolled to the top
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // canScrollVertically(-1) is false only when nothing lies above, so a list that is
                // partly scrolled cannot start a refresh gesture.
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new MallHomeAdapter(data, this);
        homeAdapter.bindToRecyclerView(recyclerView);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//精选猜你喜欢
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_all || view.getId() == R.id.arrow_right) {
                    Intent intent = new Intent(getActivity(), MallStoreChoicestActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Reaching the end of the list calls onLoadMoreRequested for the next hot-goods page.
        homeAdapter.setEnableLoadMore(true);
        homeAdapter.setOnLoadMoreListener(this, recyclerView);
        userBean = ConstantXhm.getUserBean();
        // Performs the first load once the store is resolved.
        initStore();

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after currentPage. For example, once page 2 has loaded the next call
        // asks for page 3. Since currentPage changes only in getPageSuccess, a failed page is
        // requested again with the same number.
        mvpPresenter.getHotGoods(currentPage + 1, werks);

    }

    private void setShopName() {
        try {
            // Finds the store whose id column equals storeId. Its short name is shown, with name1
            // used when the short name is empty.
            StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
            if (storeBean != null) {
                if (StringUtils.stringIsNotEmpty(storeBean.getShort_name())) {
                    tvStoreName.setText(storeBean.getShort_name());
                } else {
                    tvStoreName.setText(storeBean.getName1());
                }
                // werks changes only when a matching row exists; otherwise the previous value is
                // kept and the fixed fallback name is shown.
                werks = storeBean.getWerks();
            } else {
                tvStoreName.setText("东门店");
            }
        } catch (Exception e) {
            // Database errors are only printed, and the name and werks are left unchanged.
            e.printStackTrace();
        }
    }

    private void initStore() {
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
        // An empty or "0" stored id is replaced with the default id and written back, so later
        // reads and the onResume comparison see the same value.
        if (StringUtils.stringIsEmpty(storeId) || storeId.equals("0")) {
            storeId = "514";
            SPUtils.put(getActivity(), "storeId", storeId);
        }
        setShopName();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the stored id is non-empty and differs from the id this fragment last
        // used, for example after another screen wrote a new storeId; when they match nothing is
        // fetched.
        String strId = (String) SPUtils.get(getActivity(), "storeId", "");
        if (!TextUtils.isEmpty(strId)
                && !TextUtils.isEmpty(storeId)
                && !storeId.equals(strId)) {
            // A user whose type_id is 5 is switched back to the default id, which is saved,
            // instead of taking the stored one.
            if (userBean != null && userBean.getType_id() == 5) {
                storeId = "514";
                SPUtils.put(getActivity(), "storeId", storeId);
            } else {
                storeId = strId;
            }
            setShopName();
            initData();
        }
    }

    private void initData() {
        // The loading view appears only when nothing is shown yet, so a refresh keeps the current
        // content on screen.
        if (data == null || data.size() == 0) {
            stateView.showLoading();
        }
        // Each of the four section requests gets its own map with the same shop_no, and the
        // hot-goods request always starts at page 1.
        Map<String, String> bannerMap = new HashMap<>();
        bannerMap.put("shop_no", werks);
        Map<String, String> nineMap = new HashMap<>();
        nineMap.put("shop_no", werks);
        nineMap.put("class", "retailIndex");
        Map<String, String> recommendMap = new HashMap<>();
        recommendMap.put("shop_no", werks);
        recommendMap.put("class", "retailIndex");
        Map<String, String> hotMap = new HashMap<>();
        hotMap.put("shop_no", werks);
        hotMap.put("class", "retailIndex");
        hotMap.put("page", "1");
        // Results arrive through getDataSuccess or getDataFail.
        mvpPresenter.getMallHomeData(bannerMap, nineMap, recommendMap, hotMap);
    }




    @Override
    protected MallHomePresenter createPresenter() {
        return new MallHomePresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which are null from here on.
        unbinder.unbind();
    }


    @OnClick({R.id.view_store, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_store:
                // Request code 100 links the store picker to onActivityResult.
                Intent intent=new Intent(getActivity(),StoreListActivity.class);
                intent.putExtra("from", "home");
                startActivityForResult(intent,100);
                break;
            case R.id.view_search:
                startActivity(new Intent(getActivity(), MallSearchActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data is the result Intent, which shadows the list field, and a missing storeId
        // extra becomes "-1". The id is saved right away, so onResume, which runs after this,
        // finds it unchanged and does not load a second time.
        if (requestCode == 100 && data != null) {
            tvStoreName.setText(data.getStringExtra("storeName"));
            storeId = data.getIntExtra("storeId", -1) +"";
            werks=data.getStringExtra("werks");
            SPUtils.put(getActivity(), "storeId", storeId);
            initData();
        }
    }

    @Override
    public void getDataSuccess(List<MallHomeItem> data) {
        mSwipeRefreshLayout.finishRefresh();
        stateView.showContent();
        // A full load replaces the whole list and resets paging to page 1.
        currentPage = 1;
        this.data.clear();
        this.data.addAll(data);
        homeAdapter.setNewData(this.data);
        // Any earlier end footer is removed first so that reloads do not stack footers.
        homeAdapter.removeAllFooterView();
        // When the hot-goods total is at most 1 there is no later page, so load-more ends with its
        // view hidden and the custom footer is shown. A total of 3, for example, leaves load-more
        // on, and the next request asks for page 2.
        if (currentPage >= this.data.get(3).getHotGoodsTotal()) {
            homeAdapter.loadMoreEnd(true);
            addFooter();
        }
    }

    private void addFooter() {
        // With a null parent the layout root's own layout parameters are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.footer_home, null);
        homeAdapter.addFooterView(view);
    }

    @Override
    public void getDataFail(String error) {
        mSwipeRefreshLayout.finishRefresh();
        // showRetry returns the retry view, and its tv_fail text is set to the error message.
        View failView = stateView.showRetry();
        TextView errorTv = failView.findViewById(R.id.tv_fail);
        errorTv.setText(error);
    }

    @Override
    public void checkError(String status, String message) {
        isOk(message, status);
    }

    @Override
    public void addToCart(int num) {
        IToast.show("加入成功");
        // Posts the new cart count on the default EventBus for any subscriber that displays it.
        EventBus.getDefault().post(new ChangeCartNumEvent(num));
    }

    @Override
    public void addCartTip(int value, int position) {
        toastShow("库存不足");
    }

    @Override
    public void getPageSuccess(List<MallGoodsBean> data, int currentPage, int totalPage) {
        if (data != null) {
            // New hot goods are appended to the list held by the section at index 3. A null page
            // adds nothing but still updates paging.
            this.data.get(3).getHotGoodsBeans().addAll(data);
        }
        this.currentPage = currentPage;
        // Reaching totalPage ends load-more and adds the footer; otherwise the adapter is told
        // this page finished so it can ask for the next one.
        if (currentPage >= totalPage) {
            homeAdapter.loadMoreEnd(true);
            addFooter();
        } else {
            homeAdapter.loadMoreComplete();
        }
        homeAdapter.changedData();

    }

    @Override
    public void getPageFail(int currentPage) {
        // Marks the load as failed so the adapter offers a retry. currentPage is unchanged, so the
        // retry asks for the same page.
        homeAdapter.loadMoreFail();
    }

    @Override
    public void addToCart(MallGoodsBean bean) {
        // Always adds a quantity of "1" for the goods' shop and SKU.
        mvpPresenter.addToCart(bean.getGoods_id(), bean.getShop_no(), bean.getSku_code(), "1");
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
