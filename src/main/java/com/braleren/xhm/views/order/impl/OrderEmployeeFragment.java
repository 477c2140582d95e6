/*
 * Puts one child fragment into order_fl and replaces it whenever the radio group changes:
 * GoodsOrderFragment when goods is checked, otherwise a new TaskOrderFragment. The search icon
 * opens OrderSearchActivity with a page number chosen by the same radio state. The month label
 * shows the current year and month, and clicking it does nothing. Every presenter callback is
 * empty, so the presenter changes nothing on this screen.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.OrderPresenter;
import com.braleren.xhm.views.order.IOrderView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Orders of an employee (older screen, opened by nothing): a service/goods switch over one list,
 * the current month, and the order search.
 */
public class OrderEmployeeFragment extends MvpFragment<OrderPresenter> implements IOrderView {
    @BindView(R.id.order_service) RadioButton orderService;
    @BindView(R.id.order_goods) RadioButton orderGoods;
    @BindView(R.id.order_type_group) RadioGroup orderTypeGroup;
    @BindView(R.id.collection_topbar) RelativeLayout collectionTopbar;
    @BindView(R.id.order_fl) FrameLayout orderFl;
    @BindView(R.id.search_iv) ImageView searchIv;
    @BindView(R.id.order_month) TextView orderMonth;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_employee, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The pattern yyyy-MM gives a four-digit year and a two-digit month; it is set once and
        // not updated while the view lives.
        orderMonth.setText(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        // Each change builds a new child fragment, so the earlier list's scroll position and
        // loaded data are not kept.
        orderTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showList();
            }
        });
        // Fills the container for the initial checked state, since the listener runs only on later
        // changes.
        showList();
        return view;
    }

    /** Service orders are the task lists; goods orders the goods list. */
    private void showList() {
        // A new instance on every call; the goods list gets an empty string and false as its
        // arguments.
        Fragment fragment = orderGoods.isChecked() ? GoodsOrderFragment.newInstance("", false) : new TaskOrderFragment();
        // replace removes whatever fragment order_fl held; commit schedules the change instead of
        // running it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.order_fl, fragment).commit();
    }

    @OnClick({R.id.search_iv, R.id.order_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                Intent intent = new Intent(getActivity(), OrderSearchActivity.class);
                // Goods searches open with page 4, anything else with page 0.
                intent.putExtra("page", orderGoods.isChecked() ? 4 : 0);
                startActivity(intent);
                break;
            case R.id.order_month:
                break;
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view is destroyed before onCreateView has bound
        // it.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getDataFail(String message) {
    }
}
