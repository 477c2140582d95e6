/*
 * Shows service orders as four swipeable pages, each a ServiceOrderChildFragment created with a
 * status string ("1", "2", "3" or empty), under a fixed TabLayout. onCreateView binds the views
 * and builds two parallel four-element lists, one of underline views and one of radio buttons,
 * then initUI creates the tab titles, the pages and the pager adapter. Selecting a tab moves the
 * pager through onTabSelected, and setupWithViewPager ties the pager back to the tabs. Clicking a
 * radio button restyles that row through setupUnderline, which uses the UNDERLINE_ constants as
 * indexes into both lists, so the two lists must keep the same order.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderListAdapter;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.OrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.order.IOrderView;
import com.braleren.xhm.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Arrays;

public class ServiceOrderFragment extends MvpFragment<OrderPresenter> implements IOrderView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.serviceorder_list_undealt)
    RadioButton undealtRb;
    @BindView(R.id.underline_undealt)
    View underlineUndealt;
    @BindView(R.id.serviceorder_list_dealt)
    RadioButton dealtRb;
    @BindView(R.id.underline_dealt)
    View underlineDealt;
    @BindView(R.id.serviceorder_list_comment)
    RadioButton commentRb;
    @BindView(R.id.underline_comment)
    View underlineComment;
    @BindView(R.id.serviceorder_list_all)
    RadioButton allRb;
    @BindView(R.id.underline_all)
    View underlineAll;
    @BindView(R.id.service_order_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.service_order_xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.serviceorder_tablayout)
    TabLayout serviceorderTablayout;
    @BindView(R.id.serviceorder_viewpager)
    ViewPagerFixed serviceorderViewpager;
    Unbinder unbinder;
    ServiceOrderListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Indexes into underlineGroup and radioButtonGroup, which are both built in the order undealt,
     * dealt, comment, all.
     */
    private final int UNDERLINE_UNDEALT = 0, UNDERLINE_DEALT = 1, UNDERLINE_COMMENT = 2, UNDERLINE_ALL = 3;
    private ArrayList<View> underlineGroup;
    private ArrayList<RadioButton> radioButtonGroup;



    private String[] titles;
    /**
     * Page fragments in tab order. The adapter receives this list together with titles, so
     * position n in each describes the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ServiceOrderViewpagerAd viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_order, container, false);
        unbinder = ButterKnife.bind(this,view);
        // The order here fixes which views each UNDERLINE_ constant selects. ButterKnife.bind must
        // run first, or these lists would hold null views.
        underlineGroup = new ArrayList<>(Arrays.asList(underlineUndealt, underlineDealt, underlineComment, underlineAll));
        radioButtonGroup = new ArrayList<>(Arrays.asList(undealtRb, dealtRb, commentRb, allRb));
        initUI();
        return view;
    }

    private void initUI() {
        // Three titles come from resources and the third is a literal. The array order must match
        // the order in which the fragments are added below.
        titles = new String[]{getResources().getString(R.string.undealt),getResources().getString(R.string.dealt),"待评价",getResources().getString(R.string.all)};
        serviceorderTablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            serviceorderTablayout.addTab(serviceorderTablayout.newTab().setText(title));
        }
        // Each page is handed a status string. The fourth page gets an empty string and is paired
        // with the R.string.all title.
        fragments.add(ServiceOrderChildFragment.newInstance("1",true));
        fragments.add(ServiceOrderChildFragment.newInstance("2",true));
        fragments.add(ServiceOrderChildFragment.newInstance("3",true));
        fragments.add(ServiceOrderChildFragment.newInstance("",true));

        serviceorderTablayout.setOnTabSelectedListener(this);
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        viewPagerAdapter = new ServiceOrderViewpagerAd(getChildFragmentManager(),titles,fragments);
        serviceorderViewpager.setAdapter(viewPagerAdapter);
        serviceorderTablayout.setupWithViewPager(serviceorderViewpager);

        // With four pages, a limit of 4 keeps every other page alive beside the current one, so
        // switching tabs never destroys and recreates a page's view.
        serviceorderViewpager.setOffscreenPageLimit(4);
    }

    /**
     * Sets up pull-down refresh and pull-up loading, whose handlers only end the animation after
     * 500 ms. onRefresh turns pull loading back on and onLoadMore turns it off, so one load-more
     * disables further loading until the next refresh.
     */
    private void initXrefreshview() {

        xrefreshview.setPinnedTime(1000);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                super.onRefresh();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // ButterKnife's unbind clears the bound fields in onDestroyView, so a
                        // delayed runnable that fires after the view is gone finds null and does
                        // nothing.
                        if (xrefreshview != null) {
                            xrefreshview.stopRefresh();
                            xrefreshview.setPullLoadEnable(true);
                        }
                    }
                }, 500);
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (xrefreshview != null) {
                            xrefreshview.stopLoadMore();
                            xrefreshview.setPullLoadEnable(false);
                        }
                    }
                }, 500);
            }
        });
    }

    private void initAdapter() {
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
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

    @OnClick({R.id.serviceorder_list_undealt, R.id.serviceorder_list_dealt, R.id.serviceorder_list_comment, R.id.serviceorder_list_all})
    public void onViewClicked(View view) {
        // Maps the clicked button's id to its index. Only the ids listed in @OnClick reach this
        // switch.
        switch (view.getId()) {
            case R.id.serviceorder_list_undealt:
                setupUnderline(UNDERLINE_UNDEALT);
                break;
            case R.id.serviceorder_list_dealt:
                setupUnderline(UNDERLINE_DEALT);
                break;
            case R.id.serviceorder_list_comment:
                setupUnderline(UNDERLINE_COMMENT);
                break;
            case R.id.serviceorder_list_all:
                setupUnderline(UNDERLINE_ALL);
                break;
        }
    }

    /**
     * Hides all four underlines and greys all button texts, then highlights only index i. For
     * example, tapping the dealt button passes 1, which turns dealtRb black and makes
     * underlineDealt visible. i must be 0 to 3, or get throws IndexOutOfBoundsException.
     */
    private void setupUnderline(int i) {
        for (View view : underlineGroup) {
            view.setVisibility(View.INVISIBLE);
        }
        for (RadioButton radioButton : radioButtonGroup) {
            radioButton.setTextColor(CommonUtils.getColor(getActivity(),R.color.grey_text));
        }
        radioButtonGroup.get(i).setTextColor(CommonUtils.getColor(getActivity(),R.color.black_text));
        underlineGroup.get(i).setVisibility(View.VISIBLE);

    }

    /**
     * Keeps the pager on the page at the same position as the tab just chosen.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        serviceorderViewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
