/*
 * Lets the user pick a brand, optionally narrowed by floor, category and search text, and returns
 * the choice to the calling activity. Every reload goes through getData, which builds a parameter
 * map from shop_id, the search box text and the floor or category filter, clears the current
 * lists, and asks the presenter for either the letter-grouped list (type 1) or the list ranked by
 * completion ratio or amount (types 2 and 3, with a day, month or year limit). The response
 * callbacks prepend an "所有品牌" entry, install a fresh adapter and switch between the list and the
 * empty view. Floor and category chips are mutually exclusive filters, the sort radio group
 * animates the limit bar open or closed and reloads when the animation ends, and tapping a brand
 * writes it into the result intent and finishes.
 */
package com.braleren.xhm.views.data.impl;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.RateBrandListAdapter;
import com.braleren.xhm.adapter.SortedBrandAdapter;
import com.braleren.xhm.bean.CompletionBrandRes;
import com.braleren.xhm.bean.DefaultSortBrandRes;
import com.braleren.xhm.bean.FloorAndCateRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BrandSelectPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IBrandSelectView;
import com.braleren.xhm.widget.HorizontalListView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 品牌选择页面
 */
public class BrandSelectActivity extends MvpActivity<BrandSelectPresenter> implements IBrandSelectView,
        RcOnItemClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(per.goweii.burred.R.id.radio)
    RadioGroup radio;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;

    @BindView(R.id.date_radio)
    RadioGroup date_radio;
    @BindView(R.id.date_rb1)
    RadioButton date_rb1;
    @BindView(R.id.date_rb2)
    RadioButton date_rb2;
    @BindView(R.id.date_rb3)
    RadioButton date_rb3;


    @BindView(R.id.xefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.search_listview) RecyclerView recyclerView;
    private RateBrandListAdapter adapter;
    /**
     * Replaced by each ranked-list response; after setCompletionRateData its index 0 is the "所有品牌"
     * placeholder, so list indexes match adapter positions.
     */
    private List<CompletionBrandRes.BrandData> completeBrandList;

    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    @BindView(R.id.sort_list_layout)
    FrameLayout sortLayout;

    private SortedBrandAdapter sortedAdapter;
    /**
     * Groups of brands under one letter, replaced by each sorted-list response; group 0 is the
     * placeholder added in setDefaultSortedData.
     */
    private List<DefaultSortBrandRes.LetterData> sortBrandList;

    /**
     * Letter of each group in sortBrandList, in the same order, so a letter's index is its group
     * index; rebuilt only when the sorted list loads.
     */
    private List<String> letters = new ArrayList<>();

    @BindView(R.id.category_listview) HorizontalListView categoryListview;
    @BindView(R.id.floor_listview)    HorizontalListView floorListview;
    @BindView(R.id.search_et)         IconCenterEditText searchEt;
    @BindView(R.id.search_topbar)     TopNaviBar searchTopbar;
    @BindView(R.id.limit_layout)      RelativeLayout limitLayout;

    private String shop_id;

    private int type = 1;   //数据排列方式  type==1:首字母，  type==2:完成率   type==3:金额
    private int limit = 1;  //limit==1表示 日   limit==2表示 月， limit==3表示 年
    /**
     * Natural height of the limit bar, measured once in initUI and used as the end value when it
     * animates open and the start value when it closes.
     */
    private int limitLayoutHeight;
    private String searchKey = "";

    private Timer searchTimer;
    private List<FloorAndCateRes.DataBean.FilterBean> floorList = new ArrayList<>();
    private List<FloorAndCateRes.DataBean.FilterBean> categoryList = new ArrayList<>();

    FilterAdapter floorAdapter;
    FilterAdapter categoryAdapter;

    /**
     * Any message posted here triggers a full reload; the handler is created in a field
     * initializer of the activity, so it binds to the main thread's looper and getData touches
     * views safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_select);
        initTopBar();
        initUI();
        // shop_id must be read before the two requests below, because both copy it into their
        // parameter maps.
        shop_id = getIntent().getStringExtra("shop_id");
        getFloorAndCate();
        getData();
    }

    private void getFloorAndCate() {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            // This request uses the key "shopId", while getData uses "shop_id" for the brand
            // lists.
            map.put("shopId", shop_id);
        }
        mvpPresenter.getFloorAndCate(map);
    }

    /**
     * -1 means no chip has been tapped yet, so the first tap on any chip, including position 0,
     * passes the change check and reloads.
     */
    int selectedFloorPosition = -1;
    int selectedCategoryPosition = -1;
    /**
     * Empty means the filter is left out of the request; the "所有品类" and "所有楼层" chips are mapped to
     * empty for this reason.
     */
    String cateTitle = "";
    String floor = "";
    /**
     * Guards the two animations so that opening an open bar or closing a closed one does not
     * animate again.
     */
    boolean isLimitShowing = false;

    /**
     * Rebuilds the request from scratch each time, so any trigger (search button, chip tap, radio
     * change, pull to refresh, end of an animation) sends the current search text and filters. For
     * example, type 3 with limit 2 sends class=money and limit=month to getBrandList, while type 1
     * ignores limit and sends no class.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            map.put("shop_id", shop_id);
        }
        // Read from the edit text on every call rather than on each keystroke, so typed text takes
        // effect only on the next reload.
        searchKey = searchEt.getText().toString().trim();
        if (StringUtils.stringIsNotEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }

        if (StringUtils.stringIsNotEmpty(floor)) {
            map.put("floor", floor);
        }
        if (StringUtils.stringIsNotEmpty(cateTitle)) {
            map.put("cateTitle", cateTitle);
        }

        //先更新数据
        if (sortBrandList != null) {
            // The adapters were given these same list objects, so clearing them and passing them
            // back empties the visible list while the request is in flight.
            sortBrandList.clear();
        }
        if (sortedAdapter != null) {
            sortedAdapter.setData(sortBrandList);
        }

        if (completeBrandList != null) {
            completeBrandList.clear();
        }
        if (adapter != null) {
            adapter.setData(completeBrandList);
        }
        if (type == 1) { //首字母
            mvpPresenter.getSortedBrandList(map);
        } else {//完成率
            if (type == 2) { //完成率
                map.put("class", "ratio");
            } else if (type == 3) { //金额
                map.put("class", "money");
            }
            // Only the ranked lists take a period; an unknown limit value falls back to "day" in
            // getLimitString.
            map.put("limit", getLimitString(limit));
            mvpPresenter.getBrandList(map);
        }
    }

    private void initUI() {
        initXrefreshview();
        initListView();
        initFloorListView();
        initCategoryListView();

        searchEt.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                getData();//搜索  editext里面需要的数据
            }
        });
        // The sidebar shows the touched letter in the dialog text view.
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // The position is the letter's index in letters, which is also the group index in
                // sortBrandList; an unknown letter (-1) or an empty letters list scrolls to the
                // top.
                int position;
                if (letters != null && letters.size() > 0) {
                    position = letters.indexOf(s);
                } else {
                    position = 0;
                }
                if (position == -1) {
                    position = 0;
                }
                LogUtil.log("letter position : " + position);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Offset 0 puts the target item at the very top of the visible area.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);//设置滚动位置
            }
        });

        //监听 输入框文字变化
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only the ratio and amount buttons get the arrow, as those are the options that reveal
        // the limit bar.
        setDrawable(rb2);
        setDrawable(rb3);
        // Both radio groups share onCheckedChanged; their button ids differ, so the switch there
        // tells the groups apart.
        radio.setOnCheckedChangeListener(this);
        date_radio.setOnCheckedChangeListener(this);
        // Measuring with 0 for both specs is MeasureSpec.UNSPECIFIED, which yields the bar's
        // natural height before any layout pass has run.
        limitLayout.measure(0, 0);
        limitLayoutHeight = limitLayout.getMeasuredHeight();
    }


    private void initFloorListView() {
        floorAdapter = new FilterAdapter(this, floorList);
        floorListview.setAdapter(floorAdapter);
        floorListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the chip that is already selected does nothing, which avoids a duplicate
                // request.
                if (selectedFloorPosition != position) {
                    selectedFloorPosition = position;
                    for (int i = 0; i < floorList.size(); i++) {
                        floorList.get(i).setSelected(i == position);
                    }

                    // Choosing a floor clears the category selection and its filter, so a request
                    // never carries both floor and cateTitle.
                    floor = floorList.get(position).getFilter();
                    if ("所有楼层".equals(floor)) {
                        floor = "";
                    }
                    cateTitle = "";
                    selectedCategoryPosition = -1;
                    if (categoryList != null && categoryList.size() > 0) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            categoryList.get(i).setSelected(false);
                        }
                    }

                    // The chip lists hold the same bean objects whose selected flag was just
                    // changed, so a redraw is enough to move the highlight.
                    if (floorAdapter != null) {
                        floorAdapter.notifyDataSetChanged();
                    }
                    if (categoryAdapter != null) {
                        categoryAdapter.notifyDataSetChanged();
                    }
                    getData();
                }
            }
        });
    }

    private void initCategoryListView() {
        categoryAdapter = new FilterAdapter(this, categoryList);
        categoryListview.setAdapter(categoryAdapter);
        categoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the floor handler: choosing a category clears any floor selection so
                // only one filter is sent.
                if (selectedCategoryPosition != position) {
                    selectedCategoryPosition = position;
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setSelected(i == position);
                    }

                    cateTitle = categoryList.get(position).getFilter();
                    if ("所有品类".equals(cateTitle)) {
                        cateTitle = "";
                    }
                    floor = "";
                    selectedFloorPosition = -1;
                    if (floorList != null && floorList.size() > 0) {
                        for (int i = 0; i < floorList.size(); i++) {
                            floorList.get(i).setSelected(false);
                        }
                    }
                    if (floorAdapter != null) {
                        floorAdapter.notifyDataSetChanged();
                    }
                    if (categoryAdapter != null) {
                        categoryAdapter.notifyDataSetChanged();
                    }
                    getData();
                }
            }
        });
    }


    /**
     * Collapses the bar over 100 ms by shrinking its layout height from limitLayoutHeight to 0,
     * and reloads only when the animation ends. If the bar is already hidden it returns at once,
     * and no reload is started here.
     */
    private void hideLimitLayout() {
        if (!isLimitShowing) {
            return;
        }
        isLimitShowing = false;
        ValueAnimator va = ValueAnimator.ofInt(limitLayoutHeight, 0);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reloading at the end, not the start, keeps the list request from competing with
                // the layout changes of each frame.
                getData();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // Setting the layout height and calling requestLayout on each frame is what
                // actually resizes the bar; the animator only produces the numbers.
                limitLayout.getLayoutParams().height = currentValue;
                limitLayout.requestLayout();
            }
        });
        va.setDuration(100);
        va.start();
    }

    private void showLimitLayout() {
        // Switching between ratio and amount while the bar is already open needs no animation, but
        // the new type still has to be loaded, so it reloads right away.
        if (isLimitShowing) {
            getData();
            return;
        }
        isLimitShowing = true;
        // Grows the bar from 0 to its measured height in 100 ms, then reloads in onAnimationEnd.
        ValueAnimator va = ValueAnimator.ofInt(0, limitLayoutHeight);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getData();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                limitLayout.getLayoutParams().height = currentValue;
                limitLayout.requestLayout();
            }
        });
        va.setDuration(100);
        va.start();
    }

    private void setDrawable(RadioButton rb) {
        Drawable drawable = getResources().getDrawable(R.drawable.up_arrow_selector);
        // setCompoundDrawables draws using the drawable's own bounds, so bounds of 23 by 12 dp
        // must be set first or the arrow would not show.
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 12));
        // Placed as the bottom drawable, under the button text.
        rb.setCompoundDrawables(null, null, null, drawable);
    }

    private void initListView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
    }

    /**
     * Only pull-down refresh is used, and it reloads through getData. Load-more is disabled, and
     * if it fires anyway it is stopped immediately, since both lists arrive complete in one
     * response.
     */
    private void initXrefreshview() {
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });
    }


    //初始化标题栏
    private void initTopBar() {
        searchTopbar.setNaviTitle("选择品牌");
        searchTopbar.setLeftBtnImage(R.mipmap.back);
        searchTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                CommonUtils.hideSoftInputFromWindow(BrandSelectActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }

        });
    }

    @Override
    protected BrandSelectPresenter createPresenter() {
        return new BrandSelectPresenter(this);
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
        // The refresh spinner must be stopped on failure as well, or it would keep spinning after
        // the error toast.
        xrefreshview.stopRefresh();
        toastShow(msg);
    }

    @Override
    public void getBrandListCallback(CompletionBrandRes res) {
        if (res.isSuccess()) {    //服务端返回正确的数据
            completeBrandList = res.getData();
            if (completeBrandList == null || completeBrandList.size() == 0) {
                showEmptyView();
            } else {
                setCompletionRateData();
                showListView();
            }
        } else {
            toastShow(res.getMsg());
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
            showEmptyView();
        }
        xrefreshview.stopRefresh();


    }

    /**
     * Inserts a placeholder at index 0 and creates a new adapter on every load. Because the
     * placeholder shifts real brands down by one in both the list and the adapter, a tap at
     * position n reads completeBrandList.get(n) directly; position 0 returns isAll=true with an
     * empty brand_no.
     */
    private void setCompletionRateData() {
        CompletionBrandRes.BrandData brandData = new CompletionBrandRes.BrandData();
        brandData.setBrand_cname("所有品牌");
        completeBrandList.add(0, brandData);
        // The adapter is given the current type, so ratio and amount lists are built with the mode
        // that was active when the request finished.
        adapter = new RateBrandListAdapter(this, completeBrandList, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (position == 0) {
                    setResult(true, "所有品牌", "");
                } else {
                    CompletionBrandRes.BrandData brand = completeBrandList.get(position);
                    setResult(false, brand.getBrand_cname(), brand.getBrand_no());
                }
            }
        });
    }

    @Override
    public void getDefaultSortedBrandListCallback(DefaultSortBrandRes res) {
        if (res.isSuccess()) {//服务端返回正确的数据
            sortBrandList = res.getData();
            if (sortBrandList == null || sortBrandList.size() == 0) {
                showEmptyView();
            } else {
                setDefaultSortedData();
                showListView();
            }
        } else {
            toastShow(res.getMsg());
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
            showEmptyView();
        }
        xrefreshview.stopRefresh();
    }

    @Override
    public void getFloorAndCateCallback(FloorAndCateRes res) {
        if (res.isSuccess()) {

            floorList = res.getData().getFloorFilterList();
            if (floorList == null) {
                floorList = new ArrayList<>();
            }

            FloorAndCateRes.DataBean.FilterBean filterBean = new FloorAndCateRes.DataBean.FilterBean();
            filterBean.setSelected(true);
            filterBean.setFilter("所有楼层");
            floorList.add(0, filterBean);
            floorAdapter.setData(floorList);

            categoryList = res.getData().getCateFilterList();
            if (categoryList == null) {
                categoryList = new ArrayList<>();
            }
            FloorAndCateRes.DataBean.FilterBean bean = new FloorAndCateRes.DataBean.FilterBean();
            bean.setSelected(false);
            bean.setFilter("所有品类");
            categoryList.add(0, bean);
            categoryAdapter.setData(categoryList);
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * Builds a group 0 with an empty letter and a single "所有品牌" brand, so a tap in group 0 means
     * "all brands"; any other tap takes the brand at childPosition inside that group.
     */
    private void setDefaultSortedData() {
        DefaultSortBrandRes.LetterData letterData = new DefaultSortBrandRes.LetterData();
        letterData.setLetter("");
        List<DefaultSortBrandRes.LetterData.BrandData> datas = new ArrayList<>();
        DefaultSortBrandRes.LetterData.BrandData brandData = new DefaultSortBrandRes.LetterData.BrandData();
        brandData.setBrand_cname("所有品牌");
        datas.add(brandData);
        letterData.setData(datas);
        sortBrandList.add(0, letterData);
        sortedAdapter = new SortedBrandAdapter(this, sortBrandList);
        recyclerView.setAdapter(sortedAdapter);
        sortedAdapter.setOnItemClickListener(new SortedBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int groupPosition, int childPosition) {
                if (groupPosition == 0) {
                    setResult(true, "所有品牌", "");
                } else {
                    //点击的是品牌
                    DefaultSortBrandRes.LetterData.BrandData brand = sortBrandList.get(groupPosition).getData().get(childPosition);
                    setResult(false, brand.getBrand_cname(), brand.getBrand_no());
                }
            }
        });

        // 字母索引需与当前列表的位置一一对应
        letters.clear();
        // Run after the placeholder is inserted, so letters[0] is the empty letter and every real
        // letter's index lines up with its group.
        for (DefaultSortBrandRes.LetterData sortBrand : sortBrandList) {
            letters.add(sortBrand.getLetter());
        }
    }

    /**
     * The result reuses the intent that started this activity, adding brand_name, brand_no and
     * isAll, and finishing returns it with RESULT_OK.
     */
    private void setResult(boolean isAll, String brand_name, String brand_no) {
        Intent intent = getIntent();
        intent.putExtra("brand_name", brand_name);
        intent.putExtra("brand_no", brand_no);
        intent.putExtra("isAll", isAll);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void showListView() {
        empty.setVisibility(View.GONE);
        sortLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);
    }
    private boolean isSortList() {
        return this.type == 1;
    }

    private boolean isCompleteRate() {
        return type == 2 || type == 3;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                this.type = 1;
                hideLimitLayout();
                sidebar.setVisibility(View.VISIBLE);
                break;
            case R.id.rb2:
                this.type = 2;
                showLimitLayout();
                sidebar.setVisibility(View.GONE);
                break;
            case R.id.rb3:
                this.type = 3;
                showLimitLayout();
                sidebar.setVisibility(View.GONE);
                break;
            case R.id.date_rb1:
                limit = 1;
                getData();
                break;
            case R.id.date_rb2:
                limit = 2;
                getData();
                break;
            case R.id.date_rb3:
                limit = 3;
                getData();
                break;
        }
    }

    /**
     * Maps the limit codes 1, 2 and 3 to the strings the request expects; any other value returns
     * "day".
     */
    private String getLimitString(int limit) {
        switch (limit) {
            case 1:
                return "day";
            case 2:
                return "month";
            case 3:
                return "year";
        }
        return "day";
    }

    @Override
    public void onClick(View v, int position) {
    }

    /**
     * Adapter for the horizontal floor and category chip rows. It keeps a reference to the list it
     * is given, so changes to the beans' selected flags show after notifyDataSetChanged, and
     * setData swaps in a new list when the filter response arrives.
     */
    private class FilterAdapter extends BaseAdapter {

        LayoutInflater inflate;
        List<FloorAndCateRes.DataBean.FilterBean> list;

        public FilterAdapter(@NonNull Context context, @NonNull List<FloorAndCateRes.DataBean.FilterBean> list) {
            this.inflate = LayoutInflater.from(context);
            this.list = list;
        }

        public void setData(List<FloorAndCateRes.DataBean.FilterBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public FloorAndCateRes.DataBean.FilterBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses rows through a view holder stored in the tag. A selected chip gets the badge
         * background with white text and an unselected one a plain background with black text;
         * both branches set the colour, so a recycled row never keeps the previous item's look.
         */
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.item_date_settle, parent, false);
                holder = new Holder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            FloorAndCateRes.DataBean.FilterBean item = getItem(position);
            if (item != null && item.isSelected()) {
                holder.checkBox.setBackgroundResource(R.drawable.badage_1);
                holder.checkBox.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.null_drawable);
                holder.checkBox.setTextColor(Color.parseColor("#000000"));
            }
            holder.checkBox.setText(item.getFilter());
            return convertView;
        }
        private class Holder {
            CheckBox checkBox;
        }
    }

}
