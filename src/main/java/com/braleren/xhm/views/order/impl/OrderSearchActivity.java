/*
 * Hosts one order list fragment under a search box and passes the typed query to that fragment.
 * onCreate reads page, orderType and goodsOrderType from the launching Intent, then sets up the
 * top bar, the keyboard search action and the fragment, in that order. Which fragment is shown
 * depends on page and on whether the user's type id is 4 or 6. Pressing search on the keyboard
 * calls refreshData, which hands the stored order type and the trimmed query to the hosted
 * fragment.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.OrderSearchPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.data.impl.RealTimeBaseFragment;
import com.braleren.xhm.views.order.IOrderSearchView;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * 搜索订单
 */

public class OrderSearchActivity extends MvpActivity<OrderSearchPresenter> implements IOrderSearchView {
    @BindView(R.id.search_topbar) TopNaviBar searchTopbar;
    @BindView(R.id.search_et) IconCenterEditText searchEt;
    @BindView(R.id.empty) TextView empty;
    @BindView(R.id.search_listview) RecyclerView searchListview;
    @BindView(R.id.xefreshView) XRefreshView xrefreshview;

    private int currentPage;
    private int totalPage;
    private int page = 0;
    private String searchTxt = "";
    Fragment fragment;
    private int orderType = 1;
    private int goodsOrderType = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        page = getIntent().getIntExtra("page", 0);
        // When the Intent lacks these extras, the defaults are whatever OrderCenterFragment's
        // static fields hold at this moment, not fixed constants.
        orderType = getIntent().getIntExtra("orderType", OrderCenterFragment.orderType);
        goodsOrderType = getIntent().getIntExtra("goodsOrderType", OrderCenterFragment.goodsOrderType);

        initTopBar();
        initUI();
        init();
    }

    /**
     * For example, page 2 gives a type 4 or 6 user a GoodsOrderFragment and any other user an
     * AssignedOrderFragment, while pages 3 and 4 ignore the user type.
     */
    private void init() {
        switch (page) {
            case 0:
                if (isSupplier()) {
                    // The string argument differs by branch: supplier fragments get "" while
                    // NewTaskOrderFragment gets "1" or "2" depending on page.
                    fragment = AssignedOrderFragment.newInstance("", true, true);
                } else {
                    fragment = NewTaskOrderFragment.newInstance("1", true, true);
                }
                break;
            case 1:
                if (isSupplier()) {
                    fragment = PaymentOrderFragment.newInstance("", true, true);
                } else {
                    fragment = NewTaskOrderFragment.newInstance("2", true, true);
                }
                break;
            case 2:
                if (isSupplier()) {
                    fragment = GoodsOrderFragment.newInstance("", true);
                } else {
                    fragment = AssignedOrderFragment.newInstance("", true, true);
                }
                break;
            case 3:
                fragment = PaymentOrderFragment.newInstance("", true, true);
                break;
            case 4:
                fragment = GoodsOrderFragment.newInstance("", true);
                break;
        }
        // Added once from onCreate; after recreation the restored fragment is used instead.
        // A page outside 0 to 4 leaves fragment unset.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
        if (restored != null) {
            fragment = restored;
        } else {
            addFragment(fragment);
        }
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    // 是否供应商 4 6
    private boolean isSupplier() {
        // The user bean is read once per comparison; a type id of 4 or 6 counts as a supplier and
        // every other id does not.
        return ConstantXhm.getUserBean().getType_id() == 4 || ConstantXhm.getUserBean().getType_id() == 6;
    }

    private void initUI() {
        //选择搜索完成的监听事件
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a refresh, but true is returned for every action,
                // so all editor actions from this field are treated as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                }
                return true;
            }
        });
    }

    private void refreshData() {
        // RealTimeBaseFragment is tested before GoodsOrderFragment, and in each branch the order
        // type is set before loadData so the request uses it. A fragment of neither type receives
        // nothing. The query is trimmed, so "  abc " is sent as "abc" and a blank box sends "".
        if (fragment != null) {
            if(fragment instanceof RealTimeBaseFragment) {
                ((RealTimeBaseFragment) fragment).setOrderType(orderType);
                ((RealTimeBaseFragment) fragment).loadData(searchEt.getText().toString().trim());
            }else if(fragment instanceof GoodsOrderFragment) {
                ((GoodsOrderFragment) fragment).setOrderType(goodsOrderType);
                ((GoodsOrderFragment) fragment).loadData(searchEt.getText().toString().trim());
            }
        }
    }

    /**
     * The presenter is given this activity as its IOrderSearchView, which is how the loading and
     * failure callbacks below are reached.
     */
    @Override protected OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter(this);
    }

    private void initTopBar() {
        searchTopbar.setNaviTitle("搜索订单");
        searchTopbar.setLeftBtnImage(R.mipmap.back);
        searchTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override public void onClickedLeftBtn() {
                // The soft keyboard is hidden before finishing so it is not left open after this
                // screen closes.
                CommonUtils.hideSoftInputFromWindow(OrderSearchActivity.this);
                finish();
            }

            // The right button has no action on this screen.
            @Override public void onClickedRightBtn() {
            }
        });
    }

    /**
     * Loading and hiding map straight onto the base activity's progress helpers, and a failure
     * message is shown as a toast.
     */
    @Override public void showLoading() {
        showProgress();
    }

    @Override public void hideLoading() {
        dismissProgress();
    }

    @Override public void getDataFail(String msg) {
        toastShow(msg);
    }
}
