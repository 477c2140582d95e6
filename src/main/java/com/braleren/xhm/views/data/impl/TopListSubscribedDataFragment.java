/*
 * Shows a floor's brand rankings for today, this week and this month, plus a seven-day curve and a
 * brand count, starting from a bean passed in the fragment arguments. Each period's list starts
 * collapsed to its first three entries. Tapping that period's look-more layout swaps in the full
 * list and the user's rank, and tapping any row collapses it again. Pull-down refresh and brand
 * picks both go through getData, which sends floor, shop and brand filters to the presenter; the
 * answer comes back in getFloorTopListDataCallback, which replaces the lists and redraws. A host
 * can register a listener to learn when a brand change starts, succeeds or finds the data expired.
 */
package com.braleren.xhm.views.data.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.TopListAdapter;
import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.TopListSubscribedDataPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.ITopListSubscribedDataView;
import com.braleren.xhm.widget.statistics.CurveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopListSubscribedDataFragment extends DataLoadFragment<TopListSubscribedDataPresenter> implements ITopListSubscribedDataView {

    /**
     * Bundle keys written by newInstance and read in onCreate: param1 holds the ranking bean,
     * param2 the brand list, param3 the floor, param4 the shop number and param5 the brand number.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    @BindView(R.id.total_brand)
    TextView totalBrand;
    @BindView(R.id.curve)
    CurveView curveView;
    @BindView(R.id.my_rank_today)
    TextView myTodayRank;
    @BindView(R.id.look_today_more_layout)
    RelativeLayout todayMoreLayout;
    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    @BindView(R.id.my_rank_today_layout)
    RelativeLayout myTodayRankLayout;
    @BindView(R.id.my_rank_week)
    TextView myWeekRank;
    @BindView(R.id.my_rank_week_layout)
    RelativeLayout myWeekRankLayout;
    @BindView(R.id.look_week_more_layout)
    RelativeLayout weekMoreLayout;
    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    @BindView(R.id.my_rank_month)
    TextView myMonthRank;
    @BindView(R.id.my_rank_month_layout)
    RelativeLayout myMonthRankLayout;
    @BindView(R.id.look_month_more_layout)
    RelativeLayout monthMoreLayout;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;
    @BindView(R.id.my_brand)
    TextView myBrand;
    @BindView(R.id.brand_ic)
    ImageView brandIc;
    @BindView(R.id.today_title)
    TextView todayTitle;
    @BindView(R.id.week_title)
    TextView weekTitle;
    @BindView(R.id.month_title)
    TextView monthTitle;
    @BindView(R.id.today_ll)
    LinearLayout today_ll;
    @BindView(R.id.week_ll)
    LinearLayout week_ll;
    @BindView(R.id.month_ll)
    LinearLayout month_ll;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.today_emtpy)
    TextView todayEmpty;
    @BindView(R.id.week_emtpy)
    TextView weekEmpty;
    @BindView(R.id.month_emtpy)
    TextView monthEmpty;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;


    /**
     * Set in onCreateView and cleared in onDestroyView; getFloorTopListDataCallback treats null as
     * meaning there is no view and drops late results.
     */
    private Unbinder unbinder;
    /**
     * Brands the user may pick from. brandStrList is built in the same order, so a picker index
     * maps straight to an entry here.
     */
    private ArrayList<DataShopRes.FloorEntity.BrandListEntity> brandListEntities;

    /**
     * Name shown on myBrand; showBrandList uses it to preselect the current brand in the picker.
     */
    private String brandName;

    private DataShopRes.FloorEntity.BrandListEntity selectedBrand;

    /**
     * Current rankings per period. They are replaced from dataEntity on each successful refresh
     * and read by setView and the row click listeners to decide whether a list can collapse.
     */
    private List<TopListRes.DataBean.DataEntity> todayList;
    private List<TopListRes.DataBean.DataEntity> weekList;
    private List<TopListRes.DataBean.DataEntity> monthList;
    /**
     * Latest ranking bean, taken from the arguments at first and then from each successful
     * response; the look-more handlers copy full lists out of it.
     */
    private TopListRes.DataBean dataEntity;

    private TopListAdapter todayDataAdapter;
    private TopListAdapter weekDataAdapter;
    private TopListAdapter monthDataAdapter;


    /**
     * Brand names for the picker. The list is built only when there is more than one brand, so
     * otherwise it stays null and showBrandList returns without showing anything.
     */
    private List<String> brandStrList;

    private OnTopBrandChangedListener listener;

    /**
     * Filters sent by getData; each one is left out of the request when empty. selectedBrandNo
     * changes when the user picks a brand.
     */
    private String selectedBrandNo;
    private String selectedFloor;
    private String selectedShopNo;

    public TopListSubscribedDataFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment calls onChangedStart right before reloading for a picked brand, onChangeSuccess
     * with the floor's brand count after a successful load that has data, and onDataExpird when
     * the server answers with code -2.
     */
    public interface OnTopBrandChangedListener {
        void onChangeSuccess(int brandCount);

        void onChangedStart(DataShopRes.FloorEntity.BrandListEntity brand);

        void onChangeFailed(String msg);

        void onDataExpird();
    }

    public void setOnTopBrandChangedListener(OnTopBrandChangedListener listener) {
        this.listener = listener;
    }


    /**
     * xrefreshview is null until ButterKnife binds it in onCreateView, and again once the binding
     * is undone, so a host calling this outside that window is ignored instead of crashing.
     */
    @Override
    public void enableRefresh(boolean enable) {
        if (this.xrefreshview != null) {
            this.xrefreshview.setPullRefreshEnable(enable);
        }
    }


    /**
     * Packs the initial bean, the brand list and the filters into the arguments Bundle so they
     * come back when the fragment is recreated. The brand entries must be Serializable at runtime
     * for putSerializable to work.
     */
    public static TopListSubscribedDataFragment newInstance(String brandNo, String floor, String shopNo
            , ArrayList<DataShopRes.FloorEntity.BrandListEntity> brandListEntities, TopListRes.DataBean dataEntity) {
        TopListSubscribedDataFragment fragment = new TopListSubscribedDataFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataEntity);
        args.putSerializable(ARG_PARAM2, brandListEntities);
        args.putString(ARG_PARAM3, floor);
        args.putString(ARG_PARAM4, shopNo);
        args.putString(ARG_PARAM5, brandNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, so initUI skips its data section and all three
        // lists start as null.
        if (getArguments() != null) {
            dataEntity = (TopListRes.DataBean) getArguments().getSerializable(ARG_PARAM1);
            brandListEntities = (ArrayList<DataShopRes.FloorEntity.BrandListEntity>) getArguments().getSerializable(ARG_PARAM2);
            selectedFloor = getArguments().getString(ARG_PARAM3);
            selectedShopNo = getArguments().getString(ARG_PARAM4);
            selectedBrandNo = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_list_subscribed_data, container, false);
        // Binding has to happen before initUI, which uses the bound views directly.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder tells getFloorTopListDataCallback that the view is gone, because a
        // response may still arrive after this point.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initData() {
    }

    /**
     * Fills the views from dataEntity, gives each list an adapter with a collapse-on-tap listener,
     * sets up pull-down refresh and prepares the brand selector. It runs from onCreateView each
     * time a view is created.
     */
    private void initUI() {
        if (dataEntity != null) {
            todayList = dataEntity.getTaday();
            weekList = dataEntity.getWeek();
            monthList = dataEntity.getMonth();
            String week_date = dataEntity.getWeek_date();
            // An empty date gets a placeholder title here, while a refresh in
            // getFloorTopListDataCallback leaves the title blank instead.
            String week = StringUtils.stringIsNotEmpty(week_date) ? "(" + week_date + ")" : "(周一暂无数据)";
            String month_date = dataEntity.getMonth_date();
            String month = StringUtils.stringIsNotEmpty(month_date) ? "(" + month_date + ")" : "(每月1号暂无数据)";
            weekTitle.setText(week);
            monthTitle.setText(month);
            curveView.setData(dataEntity.getLast7day());
            totalBrand.setText(Html.fromHtml("本楼层共" + dataEntity.getBrand_count() + "个品牌"));
        }

        // setView reads the lists assigned just above, so it must run after them.
        setView();

        LinearLayoutManager todayLlm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        todayRv.setLayoutManager(todayLlm);
        // The adapter starts in the collapsed state: at most three rows, the whole list when it
        // has three or fewer entries, or null when there is no data.
        todayDataAdapter = new TopListAdapter(getTopThreeData(todayList), getContext());
        todayRv.setAdapter(todayDataAdapter);
        todayDataAdapter.setItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //只有在哪一个view没显示的时候才进入，防止重复点击刷新
                if (todayList != null && todayList.size() > 3 && todayMoreLayout.getVisibility() == View.GONE) {
                    // A GONE look-more layout means the list is expanded. This tap collapses it
                    // back to three rows, brings back the look-more layout, hides the rank line
                    // and scrolls to the top so the short list is in view. A list of three or
                    // fewer entries never expands, so taps on it do nothing.
                    todayDataAdapter.setData(getTopThreeData(dataEntity.getTaday()));
                    todayMoreLayout.setVisibility(View.VISIBLE);
                    myTodayRankLayout.setVisibility(View.GONE);
                    todayLlm.scrollToPosition(0);
                }
            }
        });

        LinearLayoutManager weekLlm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        weekRv.setLayoutManager(weekLlm);
        weekDataAdapter = new TopListAdapter(getTopThreeData(weekList), getContext());
        weekRv.setAdapter(weekDataAdapter);
        weekDataAdapter.setItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //只有在哪一个view没显示的时候才进入，防止重复点击刷新
                if (weekList != null && weekList.size() > 3 && weekMoreLayout.getVisibility() == View.GONE) {
                    // Same collapse as for the today list, applied to the week rankings.
                    weekDataAdapter.setData(getTopThreeData(dataEntity.getWeek()));
                    weekMoreLayout.setVisibility(View.VISIBLE);
                    myWeekRankLayout.setVisibility(View.GONE);
                    weekLlm.scrollToPosition(0);
                }
            }
        });


        LinearLayoutManager monthLlm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        monthRv.setLayoutManager(monthLlm);
        monthDataAdapter = new TopListAdapter(getTopThreeData(monthList), getContext());
        monthRv.setAdapter(monthDataAdapter);
        monthDataAdapter.setItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //只有在哪一个view没显示的时候才进入，防止重复点击刷新
                if (monthList != null && monthList.size() > 3 && monthMoreLayout.getVisibility() == View.GONE) {
                    // Same collapse as for the today list, applied to the month rankings.
                    monthDataAdapter.setData(getTopThreeData(dataEntity.getMonth()));
                    monthMoreLayout.setVisibility(View.VISIBLE);
                    myMonthRankLayout.setVisibility(View.GONE);
                    monthLlm.scrollToPosition(0);
                }
            }
        });

        // 设置静默自动刷新时间和允许自动刷新
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        // Only pull-down refresh is used. Load-more and auto load are off, and the load-more
        // callback below stops loading at once.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Reloads with the current floor, shop and brand filters;
                // getFloorTopListDataCallback stops the refresh spinner.
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        // The first brand becomes the default selection. selectedBrandNo is not changed here, so
        // requests keep using the brand number from the arguments until the user picks a brand.
        if (brandListEntities != null && brandListEntities.size() > 0) {
            selectedBrand = brandListEntities.get(0);
            brandName = selectedBrand.getBrand_name();
            myBrand.setText(brandName);
            // With a single brand there is nothing to pick, so the selector is disabled and its
            // icon hidden; brandStrList stays null.
            if (brandListEntities.size() == 1) {
                myBrand.setEnabled(false);
                brandIc.setVisibility(View.GONE);
            } else {
                myBrand.setEnabled(true);
                CommonUtils.setTextviewRightDrawable(getContext(), myBrand, R.mipmap.ic_shop_down);
                brandIc.setVisibility(View.VISIBLE);

                brandStrList = new ArrayList<>();
                for (DataShopRes.FloorEntity.BrandListEntity entity : brandListEntities) {
                    brandStrList.add(entity.getBrand_name());
                }
            }
        }
    }

    /**
     * Turns sections on from the current lists. The today title shows only when the today list is
     * null or empty; otherwise the today block shows. The week and month blocks show when their
     * lists are non-empty, and each look-more layout shows when its list has more than three
     * entries. Apart from the today title, this method only sets views VISIBLE and never hides
     * them.
     */
    private void setView() {
        /**
         * 设置today默认view
         */
        if ((todayList == null || todayList.size() == 0)) {
            todayTitle.setVisibility(View.VISIBLE);
        } else {
            todayTitle.setVisibility(View.GONE);
            today_ll.setVisibility(View.VISIBLE);
        }

        /**
         * 设置week默认view
         */
        if (weekList != null && weekList.size() != 0) {
            week_ll.setVisibility(View.VISIBLE);
        }

        /**
         * 设置month默认view
         */
        if (monthList != null && monthList.size() != 0) {
            month_ll.setVisibility(View.VISIBLE);
        }

        if (todayList != null && todayList.size() > 3) {
            todayMoreLayout.setVisibility(View.VISIBLE);
        }

        if (weekList != null && weekList.size() > 3) {
            weekMoreLayout.setVisibility(View.VISIBLE);
        }

        if (monthList != null && monthList.size() > 3) {
            monthMoreLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获得数据前三条
     */
    private List<TopListRes.DataBean.DataEntity> getTopThreeData(List<TopListRes.DataBean.DataEntity> list) {
        // Returns a new list with the first three items when there are more than three; otherwise
        // it returns the argument itself, null included. For example, five entries give entries 0,
        // 1 and 2, while exactly three entries give back the same list object.
        if (list != null && list.size() > 3) {
            List<TopListRes.DataBean.DataEntity> temp = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                temp.add(list.get(i));
            }
            return temp;
        } else {
            return list;
        }
    }


    @OnClick({R.id.look_today_more_layout, R.id.look_week_more_layout, R.id.look_month_more_layout, R.id.my_brand})
    public void onViewClicked(View view) {
        // A look-more tap expands that period's list. A tap on the brand name opens the picker,
        // which does nothing when brandStrList is null.
        switch (view.getId()) {
            case R.id.look_today_more_layout:
                showMoreTodayData();
                break;
            case R.id.look_week_more_layout:
                showMoreWeekData();
                break;
            case R.id.look_month_more_layout:
                showMoreMonthData();
                break;
            case R.id.my_brand:
                showBrandList(brandStrList);
                break;
        }
    }

    /**
     * Expands the month list. The adapter gets a fresh ArrayList holding the full list, the
     * look-more layout is hidden (which marks the list as expanded for the row click listener) and
     * the user's month rank is shown. The data comes from dataEntity, so it reflects the last
     * successful response.
     */
    private void showMoreMonthData() {
        List<TopListRes.DataBean.DataEntity> temp = new ArrayList<>();
        temp.addAll(dataEntity.getMonth());
        monthDataAdapter.setData(temp);
        monthMoreLayout.setVisibility(View.GONE);
        myMonthRankLayout.setVisibility(View.VISIBLE);
        myMonthRank.setText("我的排名 NO." + dataEntity.getMonth_rank());
    }

    /**
     * Same expansion as the month list, using the week entries and week rank.
     */
    private void showMoreWeekData() {
        List<TopListRes.DataBean.DataEntity> temp = new ArrayList<>();
        temp.addAll(dataEntity.getWeek());
        weekDataAdapter.setData(temp);
        weekMoreLayout.setVisibility(View.GONE);
        myWeekRankLayout.setVisibility(View.VISIBLE);
        myWeekRank.setText("我的排名 NO." + dataEntity.getWeek_rank());
    }

    /**
     * Same expansion as the month list, using the today entries and today rank.
     */
    private void showMoreTodayData() {
        List<TopListRes.DataBean.DataEntity> temp = new ArrayList<>();
        temp.addAll(dataEntity.getTaday());
        todayDataAdapter.setData(temp);
        todayMoreLayout.setVisibility(View.GONE);
        myTodayRankLayout.setVisibility(View.VISIBLE);
        myTodayRank.setText("我的排名 NO." + dataEntity.getTaday_rank());
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void loadData() {
    }

    /**
     * Adds only non-empty filters, so an empty floor, shop or brand is left out of the request.
     * For example, floor "3", an empty shop and brand "B1" send {floor=3, brand_no=B1}.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(selectedFloor)) {
            params.put("floor", selectedFloor);
        }
        if (StringUtils.stringIsNotEmpty(selectedShopNo)) {
            params.put("shop_no", selectedShopNo);
        }
        if (StringUtils.stringIsNotEmpty(selectedBrandNo)) {
            params.put("brand_no", selectedBrandNo);
        }
        // The presenter's answer arrives in getFloorTopListDataCallback.
        mvpPresenter.getFloorTopListData(params);
    }

    private void hideAllView() {
        empty.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
    }

    private void showDataLayout() {
        empty.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    protected TopListSubscribedDataPresenter createPresenter() {
        return new TopListSubscribedDataPresenter(this);
    }

    @Override
    public void getFloorTopListDataCallback(TopListRes res) {
        // The bound views are gone after onDestroyView, so a response that arrives later is
        // dropped before anything touches them.
        if (unbinder == null) {
            return;
        }
        if (res.isSuccess()) {
            dataEntity = res.getData();
            if (dataEntity != null) {
                curveView.setData(dataEntity.getLast7day());
                //刷新today总数据
                todayList = dataEntity.getTaday();
                // Each list goes back to its collapsed top three, whether or not it was expanded
                // before.
                todayDataAdapter.setData(getTopThreeData(todayList));

                //刷新week总数据
                weekList = dataEntity.getWeek();
                weekDataAdapter.setData(getTopThreeData(weekList));

                //刷新month总数据
                monthList = dataEntity.getMonth();
                monthDataAdapter.setData(getTopThreeData(monthList));

                if (listener != null) {
                    // The host gets the floor's brand count only after a successful load that has
                    // data.
                    listener.onChangeSuccess(dataEntity.getBrand_count());
                }

                String week_date = dataEntity.getWeek_date();
                // Unlike initUI, an empty date leaves the title blank, and a non-empty date gets a
                // leading space before the bracket.
                String week = StringUtils.stringIsNotEmpty(week_date) ? " (" + week_date + ")" : "";
                String month_date = dataEntity.getMonth_date();
                String month = StringUtils.stringIsNotEmpty(month_date) ? " (" + month_date + ")" : "";
                weekTitle.setText(week);
                monthTitle.setText(month);

                totalBrand.setText(Html.fromHtml("本楼层共" + dataEntity.getBrand_count() + "个品牌"));
                // setView turns on the sections and look-more layouts the new lists call for, and
                // showDataLayout then hides the empty view.
                setView();
                showDataLayout();
            } else {
                // A success flag with no data counts as a failure and shows the empty view.
                toastShow("加载数据失败，请重试");
                showEmpty();
            }
        } else {
            toastShow(res.getMsg());
            // Code -2 tells the host the data expired, and code 4000 clears the stored user and
            // opens login. Any other code only shows the message.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && "-2".equals(res.getCode())) {
                if (listener != null) {
                    listener.onDataExpird();
                }
            } else {
                if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                    //如果4000验证错误就退出登录
                    ConstantXhm.setUserBeanNull(null);
                    toLogin();
                }
            }
        }
        // Every path after the view check reaches this line, so the pull-down spinner stops on
        // success, on empty data and on failure alike.
        xrefreshview.stopRefresh();
    }

    private void showStore(List<String> strings) {
        if (strings == null || strings.size() == 0) {
            return;
        }
        final OptionPicker picker = new OptionPicker(getActivity(), strings);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        //设置按钮文字颜色
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        //设置滚动item文字颜色
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
            }
        });
        picker.show();
    }

    /**
     * Opens a wheel picker over the brand names with the current brand preselected. It returns at
     * once when there are no names, which is the case when there is only one brand.
     */
    private void showBrandList(List<String> strings) {
        if (strings == null || strings.size() == 0) {
            return;
        }
        final OptionPicker picker = new OptionPicker(getActivity(), strings);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        //默认选中当前品牌
        if (StringUtils.stringIsNotEmpty(brandName)) {
            picker.setSelectedItem(brandName);
        }
        //设置按钮文字颜色
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        //设置滚动item文字颜色
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index is checked against brandListEntities, which shares brandStrList's
                // order. If the index were out of range, the previous selectedBrand and brand
                // number would stay in place while the shown name still changed.
                if (brandListEntities != null && brandListEntities.size() > index) {
                    selectedBrand = brandListEntities.get(index);
                    selectedBrandNo = selectedBrand.getBrand_no();
                }
                brandName = item;
                myBrand.setText(brandName);
                if (listener != null && selectedBrand != null) {
                    listener.onChangedStart(selectedBrand);
                }
                // Reloads the rankings with the new brand number; the result reaches the listener
                // through getFloorTopListDataCallback.
                getData();
            }
        });
        picker.show();
    }
}
