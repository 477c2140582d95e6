package com.braleren.xhm.views.order.v3;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.OrderCenterPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.order.FitupOrderFragment;
import com.braleren.xhm.views.order.IOrderCenterView;
import com.braleren.xhm.views.order.impl.AssignedOrderFragment;
import com.braleren.xhm.views.order.impl.GoodsOrderFragment;
import com.braleren.xhm.views.order.impl.MarketingOrderFragment;
import com.braleren.xhm.views.order.impl.NewTaskOrderFragment;
import com.braleren.xhm.views.order.impl.OrderSearchActivity;
import com.braleren.xhm.views.order.impl.PaymentOrderFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作台: the Work tab of the main screen. One tab a order list; the pages follow
 * OrderSearchActivity's "page" numbering, so the search button opens the search of the shown list.
 * Staff: new tasks, task orders, service orders, payment orders, goods orders.
 * Suppliers (type 4, 6): service orders, payment orders, goods orders, fit-up orders, and for
 * type 6 the marketing (SMS) orders.
 */
public class OrderCenterFragment extends MvpFragment<OrderCenterPresenter> implements IOrderCenterView {

    /** Sub-filter of the shown service/task/payment list; written by the lists, read by the search. */
    public static int orderType = 1;
    /** Sub-filter of the shown goods/fit-up list; written by the lists, read by the search. */
    public static int goodsOrderType = 1;
    /** The tab bar of the live order center; the task list selects tab 1 after a confirmation. */
    public static TabLayout staticTab;

    private static final String[] STAFF_TITLES = {"新任务", "任务订单", "服务订单", "缴费订单", "商品订单"};
    private static final String[] SUPPLIER_TITLES = {"服务订单", "缴费订单", "商品订单", "装修订单", "营销订单"};
    /** Pages that OrderSearchActivity can search; a supplier's fit-up and marketing lists can't. */
    private static final int SUPPLIER_SEARCH_PAGES = 3;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView searchIv;
    private String[] titles;
    private boolean supplier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_center, container, false);
        view = createStatusBar(view, getResources().getColor(R.color.grey_statusbar));
        tabLayout = (TabLayout) view.findViewById(R.id.order_center_tab);
        viewPager = (ViewPager) view.findViewById(R.id.order_center_vp);
        searchIv = (ImageView) view.findViewById(R.id.order_center_search);
        staticTab = tabLayout;
        initPages();
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch();
            }
        });
        return view;
    }

    private void initPages() {
        supplier = isSupplier();
        List<Fragment> fragments = new ArrayList<>();
        if (supplier) {
            fragments.add(AssignedOrderFragment.newInstance("", true, false));
            fragments.add(PaymentOrderFragment.newInstance("", true, false));
            fragments.add(GoodsOrderFragment.newInstance("", false));
            fragments.add(FitupOrderFragment.newInstance("", false));
            if (ConstantXhm.isSupply()) {
                fragments.add(MarketingOrderFragment.Companion.newInstance("", ""));
            }
            titles = SUPPLIER_TITLES;
        } else {
            fragments.add(NewTaskOrderFragment.newInstance("1", true, false));
            fragments.add(NewTaskOrderFragment.newInstance("2", true, false));
            fragments.add(AssignedOrderFragment.newInstance("", true, false));
            fragments.add(PaymentOrderFragment.newInstance("", true, false));
            fragments.add(GoodsOrderFragment.newInstance("", false));
            titles = STAFF_TITLES.clone();
        }
        viewPager.setAdapter(new ServiceOrderViewpagerAd(getChildFragmentManager(), titles, fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                searchIv.setVisibility(!supplier || position < SUPPLIER_SEARCH_PAGES ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /** Opens the search of the shown list, with the list's current filters. */
    private void toSearch() {
        int page = viewPager.getCurrentItem();
        if (supplier && page >= SUPPLIER_SEARCH_PAGES) {
            return;
        }
        Intent intent = new Intent(getActivity(), OrderSearchActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("orderType", orderType);
        intent.putExtra("goodsOrderType", goodsOrderType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supplier && ConstantXhm.getUserBean() != null) {
            mvpPresenter.getNewTaskInfo(new HashMap<String, String>());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (staticTab == tabLayout) {
            staticTab = null;
        }
    }

    /** Suppliers are type 4 and 6, as in OrderSearchActivity; no user counts as staff. */
    private boolean isSupplier() {
        return ConstantXhm.getUserBean() != null
                && (ConstantXhm.getUserBean().getType_id() == 4 || ConstantXhm.getUserBean().getType_id() == 6);
    }

    @Override
    protected OrderCenterPresenter createPresenter() {
        return new OrderCenterPresenter(this);
    }

    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
    }

    /** The number of new tasks goes into the first tab's title. */
    @Override
    public void getNewTaskInfoCallbacks(BaseBeanRes<Integer> data) {
        if (tabLayout == null || supplier || !data.isSuccess()) {
            return;
        }
        Integer count = data.getData();
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText(count != null && count > 0 ? STAFF_TITLES[0] + "(" + count + ")" : STAFF_TITLES[0]);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getDataFail(String msg) {
    }
}
