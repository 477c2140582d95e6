/*
 * Builds a six-tab order browser whose ViewPager pages through one MallOrderFragment per tab, all
 * created for the my or all scope and the optional search key from the arguments. Tab selection
 * and page selection drive each other so the two stay in step. The orderType argument picks the
 * starting page, whose data is loaded at once, and an UpdateOrderListEvent reloads whichever page
 * is showing.
 */
package com.braleren.xhm.views.mmall.impl;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.event.UpdateOrderListEvent;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.GoodsOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderIndexFragment extends MvpFragment<GoodsOrderPresenter> {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    Unbinder unbinder;
    private List<MallOrderFragment> fragmentList = new ArrayList<>();
    int type;
    String searchKey;
    int orderType;

    public static MallOrderIndexFragment newInstance(int type, String searchKey) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        // An empty or null key is left out, so onCreate reads searchKey back as null.
        if (!TextUtils.isEmpty(searchKey)) args.putString("searchKey", searchKey);
        MallOrderIndexFragment fragment = new MallOrderIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MallOrderIndexFragment newInstance(int type, int orderType) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("orderType", orderType);
        MallOrderIndexFragment fragment = new MallOrderIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys the chosen factory did not store come back as 0, so an instance made with a search
        // key has orderType 0 and starts on the first tab.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            searchKey = getArguments().getString("searchKey");
            orderType = getArguments().getInt("orderType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected GoodsOrderPresenter createPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateOrderListEvent event) {
        if (mViewPager != null && fragmentList != null && fragmentList.size() >= mViewPager.getCurrentItem()) {
            // Only the visible page is told to reload.
            fragmentList.get(mViewPager.getCurrentItem()).initData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again when the view is recreated, and registering twice throws.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Title order fixes each page's position: page i is created with index i+1, and the
        // orderType switch below relies on the same order.
        String[] titles = {"购买", "领用", "退款", "退料","采购申请", "采购单"};

        // Added before any tab so that the first tab, selected automatically when added to an
        // empty TabLayout, is styled at once. The callbacks rely on the custom view being set
        // before addTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Does nothing until the adapter is set.
                mViewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setTextColor(getResources().getColor(R.color.color_fa6147));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ImageView imageView = view.findViewById(R.id.iv_tab_line);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setTextColor(getResources().getColor(R.color.color_626160));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ImageView imageView = view.findViewById(R.id.iv_tab_line);
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Type 0 builds pages for the my scope and any other value for all.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_order_item_view, null);
            tab.setCustomView(view);
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(titles[i]);
            tabLayout.addTab(tab);
            // A recreated view keeps the pages made before, which the pager finds again.
            if (fragmentList.size() < titles.length)
                fragmentList.add(MallOrderFragment.newInstance(i+1, type == 0 ? "my" : "all", searchKey));
        }

        // With six pages a limit of 5 keeps every page alive: from position 0 the farthest page,
        // 5, is still in range, so switching tabs never destroys one.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }


            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs onTabSelected, which restyles it; its setCurrentItem back
                // to the same page changes nothing.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int position=0;
        // orderType 1 maps to tab 0, 2 to tab 1 and 5 to tab 4; any other value, including the
        // default 0, opens tab 0.
        switch (orderType){
            case 1:
                position=0;
                break;
            case 2:
                position=1;
                break;
            case 5:
                position=4;
                break;
        }
        fragmentList.get(position).initData();
        // For position 0 the pager is already there and no page change fires, but that tab was
        // styled when added; other positions go through onPageSelected, which selects and styles
        // the tab.
        tabLayout.setScrollPosition(position,0,true);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
