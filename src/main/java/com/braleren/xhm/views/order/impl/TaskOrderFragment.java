/*
 * Builds four TaskOrderChildFragment pages in onCreateView and links the tab bar to the pager, so
 * tab i shows fragments[i] under titles[i]. The two lists must keep the same length and order.
 * Every child is created with true as its second argument, and every presenter callback is empty.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.OrderPresenter;
import com.braleren.xhm.views.order.IOrderView;
import com.braleren.xhm.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Task orders of the old order list (OrderFragment): one tab a processing status, each page a
 * TaskOrderChildFragment. Type "0" is the new-task list; the last tab passes no status (all).
 */
public class TaskOrderFragment extends MvpFragment<OrderPresenter> implements IOrderView {

    /**
     * Found by id in onCreateView, so both fields are null before it runs.
     */
    private TabLayout tabLayout;
    private ViewPagerFixed viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_order, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.task_order_tablayout);
        viewPager = (ViewPagerFixed) view.findViewById(R.id.task_order_viewpager);
        initUI();
        return view;
    }

    private void initUI() {
        // Titles match the fragments added below by index; a mismatch would label a tab with the
        // wrong list.
        String[] titles = {"新任务", getString(R.string.undealt), getString(R.string.dealt), getString(R.string.all)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TaskOrderChildFragment.newInstance("0", true));
        fragments.add(TaskOrderChildFragment.newInstance("1", true));
        fragments.add(TaskOrderChildFragment.newInstance("2", true));
        fragments.add(TaskOrderChildFragment.newInstance("", true));
        // Fixed mode spreads the four tabs across the bar without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new ServiceOrderViewpagerAd(getChildFragmentManager(), titles, fragments));
        // setupWithViewPager builds the tabs from the adapter's titles, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all four lists alive, so switching tabs doesn't
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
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
