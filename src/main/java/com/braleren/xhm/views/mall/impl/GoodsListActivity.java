/*
 * Shows a paged list of goods for the store id saved in preferences, narrowed by a top-level
 * category from the launching intent and by sort, price, brand and sub-category filters picked in
 * drop-down popups. Each filter change writes into queryConditionBean or the category string
 * fields; refreshList then resets paging, and getGoodsList turns that state into request
 * parameters for the presenter. getGoodsListCallbacks appends each returned page to the adapter.
 * The filter popup opens only after a brand request and then a second-level category request have
 * come back, because setupConditionData builds its tag grids from both results. Handlers given to
 * the tag adapters track selections while the popup is open, and the confirm button turns them
 * into query values.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.ConditionTagAdapter;
import com.braleren.xhm.adapter.GoodsListAdapter;
import com.braleren.xhm.bean.CondintionTag;
import com.braleren.xhm.bean.GoodsBrandRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCategorySecondRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.bean.QueryConditionBean;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.IGoodsListView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Acts as both the view the presenter reports to and the click listener for the confirm and reset
 * buttons inside the filter popup.
 */
public class GoodsListActivity extends MvpActivity<GoodsListPresenter> implements IGoodsListView, View.OnClickListener {

    private Context mContext;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.goodslist_type)
    TextView goodslistType;
    @BindView(R.id.goodslist_sort)
    TextView goodslistSort;
    @BindView(R.id.goodslist_filter)
    TextView goodslistFilter;
    @BindView(R.id.goodslist_seach_edit)
    EditText goodslistSeachEdit;
    @BindView(R.id.goodslist_rootview)
    LinearLayout goodslistRootview;
    @BindView(R.id.goodslist_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.goodslist_xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.goods_list_empty)
    TextView empty;
    @BindView(R.id.goodslist_condition_ll)
    LinearLayout goodslistConditionLl;
    @BindView(R.id.goodslist_topbar)
    TopNaviBar goodslistTopbar;
    /**
     * Stays 0 until the first page of a fresh load answers; while it is 0 or less, the callback
     * computes it from the reported total.
     */
    private int totalPage = 0;
    /**
     * One-based page sent as the "page" parameter; only refreshList resets it to 1, and only
     * onLoadMore moves it forward.
     */
    private int currentPage = 1;

    /**
     * Holds every page loaded since the last refresh, in order, so adapter positions index
     * straight into it when an item is tapped.
     */
    private List<GoodsListRes.GoodsBean.GoodsItemBean> goodsItemBeanList = new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;
    private LinearLayoutManager linearLayoutManager;
    String storeId;
    String categoryName;
    String categoryId;
    /**
     * Id of the confirmed second-level category, or null when none is chosen; it is set on confirm
     * and cleared by a type change, a deselect or a reset.
     */
    private String towCategoryStr;
    /**
     * Comma-joined ids of the confirmed third-level categories, e.g. "11,15", or null.
     */
    private String threeCategoryStr;
    QueryConditionBean queryConditionBean;

    private DbManager db;
    /**
     * Top-level categories read from the local database; stays null if the read fails, and
     * showType checks for that.
     */
    List<GoodsCategoryRes.GoodsCategoryBean> categoryList;
    /**
     * Shared by the type, sort and filter popups; each popup's dismiss listener sets it back to
     * null.
     */
    BackgroundDarkPopupWindow shopTypePop;

    List<String> brandList;
    List<GoodsCategorySecondRes.TowCategory> towCategory;
    List<GoodsCategorySecondRes.TowCategory.ThreeCategoryBean> threeCategory;
    /**
     * Built once on first use; index 0 is "全部", so list position p above 0 maps to categoryList
     * index p - 1.
     */
    List<String> typeDatas;
    RecyclerView conditionBrandRv, conditionCategoryRv, conditionTypeRv;
    TextView conditionBrandTv, conditionCategoryTv, conditionComfirm, conditionTypeTv, conditionReset;
    EditText conditionMaxPrice, conditionMinPrice;
    Gson gson;

    ConditionTagAdapter brandTagAdapter, threeCategoryAdapter, typeTagAdapter;
    /**
     * Tags of the second-level grid, kept so typeChangeHandler can read the title at a selected
     * position.
     */
    ArrayList<CondintionTag> types;
    /**
     * Brand names currently ticked; confirm rebuilds it from the adapter's checked positions, and
     * setupConditionData reads it to restore ticks.
     */
    List<String> brandSelectedList = new ArrayList<>();
    /**
     * Used as a set of third-level ids (key and value are the same string) so ticks survive a
     * rebuild of the third-level grid.
     */
    Map<String, String> threeCategorySelectedMap = new HashMap<>();
    int spacingInPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before initData, because initData ends by requesting the first page, and
        // the callback fills the adapter that initUI creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
        initData();
    }

    private void initData() {
        gson = new Gson();
        storeId = (String) SPUtils.get(this, "storeId", "");
        queryConditionBean = new QueryConditionBean();
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        goodslistFilter.setVisibility(View.VISIBLE);
        // With no category in the intent the list shows all goods, and the filter button is hidden
        // because filtering needs a top-level category id.
        if (StringUtils.stringIsEmpty(categoryName)) {
            categoryName = "全部";
            categoryId = "";
            goodslistFilter.setVisibility(View.INVISIBLE);
        }
        queryConditionBean.setCategoryId(categoryId);
        goodslistType.setText(StringUtils.setStrEllipsize(categoryName, 4));
        // This replaces the title that initTopNaviBar set during initUI.
        goodslistTopbar.setNaviTitle(StringUtils.setStrEllipsize(categoryName, 10));
        // Reads cached top-level categories from the local database; on failure the exception is
        // only printed and categoryList keeps its earlier value.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        try {
            categoryList = db.findAll(GoodsCategoryRes.GoodsCategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getGoodsList();
    }

    /**
     * Builds the request from the current filter state; only non-empty values are sent, except
     * group_id and page, which are always sent.
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        //价格排序
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getPriceSort())) {
            params.put("price", queryConditionBean.getPriceSort());
        }
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getCategoryId())) {
            params.put("category_one", queryConditionBean.getCategoryId());
        }
        // When both are set, the comma-joined third-level ids are written under the same
        // "category_two" key and replace the second-level id; a third-level value alone is never
        // sent.
        if (StringUtils.stringIsNotEmpty(towCategoryStr)) {
            params.put("category_two", towCategoryStr);
            if (StringUtils.stringIsNotEmpty(threeCategoryStr)) {
                params.put("category_two", threeCategoryStr);
            }
        }
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getSalesSort())) {
            params.put("sales", queryConditionBean.getSalesSort());
        }
        //最低成交价
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getMinPrice())) {
            params.put("lowest_price", queryConditionBean.getMinPrice());
        }
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getMaxPrice())) {
            params.put("maximum_price", queryConditionBean.getMaxPrice());
        }
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getBrand())) {
            params.put("brand", queryConditionBean.getBrand());
        }
        // Sends currentPage, so the caller must set it before calling: refreshList sets 1, and
        // onLoadMore increments it.
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getGoodsList(params);
    }

    private void initUI() {
        initXrefreshview();
        initAdapter();
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        goodslistTopbar.setNaviTitle(getResources().getString(R.string.goods_detail));
        goodslistTopbar.setLeftBtnImage(R.mipmap.back);
        goodslistTopbar.setRightBtnImage(R.mipmap.bottom_bar_car);
        goodslistTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                Intent intent = new Intent(GoodsListActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down refresh restarts at page 1; pull-up or auto load fetches the next page only while
     * pages remain.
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
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // With totalPage still 0 (first page not yet answered), no extra page is
                // requested; e.g. totalPage 3 allows loads of pages 2 and 3 only.
                if (currentPage < totalPage) {
                    currentPage++;
                    getGoodsList();
                }
            }
        });
    }

    /**
     * Clears the list and the adapter before fetching, so the next callback's page 1 is not
     * appended after stale rows.
     */
    private void refreshList() {
        currentPage = 1;
        totalPage = 0;
        goodsItemBeanList.clear();
        goodsListAdapter.setData(goodsItemBeanList);
        getGoodsList();
    }

    private void initAdapter() {
        recyclerview.setHasFixedSize(true);
        //添加分隔线
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, CommonUtils.getColor(mContext, R.color.bg_grey)));
        //设置适配器
        goodsListAdapter = new GoodsListAdapter(mContext);
        goodsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        recyclerview.setAdapter(goodsListAdapter);
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The tapped position indexes goodsItemBeanList, which is the same list handed to the
        // adapter, and its id is passed on as the "goodsId" extra.
        goodsListAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", String.valueOf(goodsItemBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    /**
     * Position in this array selects the sort parameters in showSort's switch, so the order here
     * must match those cases.
     */
    private String[] datas_sort = {"智能排序", "销量最高", "价格最高", "价格最低"};

    private void showType() {
        // Without cached categories there is nothing to list, so a toast is shown instead of a
        // popup.
        if (categoryList == null) {
            toastShow("无更多类型");
            return;
        }
        if (typeDatas == null) {
            typeDatas = new ArrayList<>();
            typeDatas.add("全部");
            for (int i = 0; i < categoryList.size(); i++) {
                typeDatas.add(categoryList.get(i).getName());
            }
        }
        // The header text goes dark while the popup is open, and the dismiss listener turns it
        // back to grey.
        goodslistType.setTextColor(CommonUtils.getColor(this, R.color.black_text));
        View popupView = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list_shopname_pop);
        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, typeDatas);
        listView.setAdapter(arrayAdapter);
        shopTypePop = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shopTypePop.setFocusable(true);
        shopTypePop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        shopTypePop.setAnimationStyle(android.R.style.Animation_Dialog);
        shopTypePop.setDarkStyle(-1);
        // Shading below the condition bar while the popup is open uses these calls; showSort and
        // showFilter repeat the same setup.
        shopTypePop.setDarkColor(Color.parseColor("#a0000000"));
        shopTypePop.resetDarkPosition();
        shopTypePop.darkBelow(goodslistConditionLl, 0);
        shopTypePop.showAsDropDown(goodslistConditionLl, 0, 0);
        shopTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shopTypePop = null;
                goodslistType.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking "全部" clears the category id and hides the filter button; any other row
                // maps back to categoryList by subtracting the "全部" entry.
                if(typeDatas.get(position).equals("全部")){
                    categoryId = "";
                    goodslistFilter.setVisibility(View.INVISIBLE);
                }else{
                    categoryId = String.valueOf(categoryList.get(position - 1).getId());
                    goodslistFilter.setVisibility(View.VISIBLE);
                }
                // Brand and sub-category choices belong to the previous top-level category, so
                // they are dropped; price and sort settings are kept.
                queryConditionBean.setBrand(null);
                towCategoryStr = null;
                threeCategoryStr = null;
                queryConditionBean.setCategoryId(categoryId);
                goodslistType.setText(StringUtils.setStrEllipsize(typeDatas.get(position), 4));
                goodslistTopbar.setNaviTitle(StringUtils.setStrEllipsize(typeDatas.get(position), 10));
                // Dismissing fires the listener that nulls shopTypePop, so nothing may use that
                // field after this line.
                shopTypePop.dismiss();
                refreshList();
            }
        });
    }

    private void showSort() {
        goodslistSort.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
        View popupView = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list_shopname_pop);
        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, datas_sort);
        listView.setAdapter(arrayAdapter);
        shopTypePop = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shopTypePop.setFocusable(true);
        shopTypePop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        shopTypePop.setAnimationStyle(android.R.style.Animation_Dialog);
        shopTypePop.setDarkStyle(-1);
        shopTypePop.setDarkColor(Color.parseColor("#a0000000"));
        shopTypePop.resetDarkPosition();
        shopTypePop.darkBelow(goodslistConditionLl, 0);
        shopTypePop.showAsDropDown(goodslistConditionLl, 0, 0);
        shopTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shopTypePop = null;
                goodslistSort.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodslistSort.setText(StringUtils.setStrEllipsize(datas_sort[position], 4));
                // Maps the chosen label to parameters: 0 sends neither, 1 sends sales=1, 2
                // ("价格最高") sends price=2, 3 ("价格最低") sends price=1; empty strings are left out of
                // the request.
                switch (position) {
                    case 0:
                        queryConditionBean.setPriceSort("");
                        queryConditionBean.setSalesSort("");
                        break;
                    case 1:
                        queryConditionBean.setPriceSort("");
                        queryConditionBean.setSalesSort("1");
                        break;
                    case 2:
                        queryConditionBean.setPriceSort("2");
                        queryConditionBean.setSalesSort("");
                        break;
                    case 3:
                        queryConditionBean.setPriceSort("1");
                        queryConditionBean.setSalesSort("");
                        break;

                }
                shopTypePop.dismiss();
                refreshList();
            }
        });
    }

    /**
     * Called only from getCategorySecondCallbacks, so brandList and towCategory already hold that
     * round's results when the grids are built.
     */
    private void showFilter() {
        goodslistFilter.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
        View view = getLayoutInflater().inflate(R.layout.goodslist_condition, null);
        // Each opening inflates a fresh layout, so the condition view fields are rebound here and
        // the adapters are rebuilt from saved state.
        initConditionUI(view);
        shopTypePop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shopTypePop.setFocusable(true);
        shopTypePop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        shopTypePop.setAnimationStyle(android.R.style.Animation_Dialog);
        shopTypePop.setDarkStyle(-1);
        shopTypePop.setDarkColor(Color.parseColor("#a0000000"));
        shopTypePop.resetDarkPosition();
        shopTypePop.darkBelow(goodslistConditionLl, 0);
        shopTypePop.showAsDropDown(goodslistConditionLl, 0, 0);
        shopTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shopTypePop = null;
                goodslistFilter.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            }
        });
    }

    private void initConditionUI(View view) {
        conditionBrandRv = (RecyclerView) view.findViewById(R.id.condition_brand_rv);
        conditionBrandTv = (TextView) view.findViewById(R.id.condition_brand_tv);
        conditionCategoryRv = (RecyclerView) view.findViewById(R.id.condition_category_rv);
        conditionCategoryTv = (TextView) view.findViewById(R.id.condition_category_tv);
        conditionComfirm = (TextView) view.findViewById(R.id.condition_comfirm);
        conditionMaxPrice = (EditText) view.findViewById(R.id.condition_max_price);
        conditionMinPrice = (EditText) view.findViewById(R.id.condition_min_price);
        conditionReset = (TextView) view.findViewById(R.id.condition_reset);
        conditionTypeTv = (TextView) view.findViewById(R.id.condition_type_tv);
        conditionTypeRv = (RecyclerView) view.findViewById(R.id.condition_type_rv);

        conditionComfirm.setOnClickListener(this);
        conditionReset.setOnClickListener(this);

        setupConditionData();
    }

    /**
     * Restores saved prices, ticked brands, the confirmed second-level category and its ticked
     * third-level categories into the newly inflated popup.
     */
    private void setupConditionData() {
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getMinPrice())) {
            conditionMinPrice.setText(queryConditionBean.getMinPrice());
        }
        if (StringUtils.stringIsNotEmpty(queryConditionBean.getMaxPrice())) {
            conditionMaxPrice.setText(queryConditionBean.getMaxPrice());
        }

        spacingInPixels = getResources().getDimensionPixelSize(R.dimen.condition_gridview_margin);
        if (brandList != null) {

            ArrayList<CondintionTag> data = new ArrayList<>();
            for (int i = 0; i < brandList.size(); i++) {
                CondintionTag condintionTag = new CondintionTag();
                // A brand is shown ticked only while a brand filter is active and the name is in
                // brandSelectedList.
                if (queryConditionBean.getBrand() != null && brandSelectedList.contains(brandList.get(i))) {
                    condintionTag.selected = true;
                } else {
                    condintionTag.selected = false;
                }
                condintionTag.title = brandList.get(i);

                data.add(condintionTag);
            }

            conditionBrandRv.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            conditionBrandRv.setLayoutManager(layoutManager);
            conditionBrandRv.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));
            brandTagAdapter = new ConditionTagAdapter(mContext, data);
            brandTagAdapter.setSelectCallback(brandHandler);
            conditionBrandRv.setAdapter(brandTagAdapter);

        }
        // Starts empty; setupThreeCategory fills it once a second-level category is chosen or
        // restored below.
        threeCategoryAdapter = new ConditionTagAdapter(mContext, null);

        conditionCategoryRv.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        conditionCategoryRv.setLayoutManager(layoutManager);
        conditionCategoryRv.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));
        conditionCategoryRv.setAdapter(threeCategoryAdapter);
        threeCategoryAdapter.setSelectCallback(threeCategoryHandler);
        if (towCategory != null) {
            types = new ArrayList<>();
            for (int i = 0; i < towCategory.size(); i++) {
                CondintionTag condintionTag = new CondintionTag();
                // Restores the confirmed second-level category by comparing ids as strings, and
                // loads its third-level tags with earlier ticks.
                if (towCategoryStr != null && towCategoryStr.equals(String.valueOf(towCategory.get(i).getId()))) {
                    condintionTag.selected = true;
                    setupThreeCategory(i);
                    conditionCategoryTv.setText(towCategory.get(i).getName());
                } else {
                    condintionTag.selected = false;
                }
                condintionTag.title = towCategory.get(i).getName();
                types.add(condintionTag);
            }
            typeTagAdapter = new ConditionTagAdapter(mContext, types);
            // One second-level category at a time, which typeChangeHandler and confirm's
            // getLatestSelect rely on.
            typeTagAdapter.setSingleChoose(true);

            conditionTypeRv.setHasFixedSize(true);
            GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            conditionTypeRv.setLayoutManager(layoutManager2);
            conditionTypeRv.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));
            typeTagAdapter.setSelectCallback(typeChangeHandler);
            conditionTypeRv.setAdapter(typeTagAdapter);
        }
    }

    /**
     * Reacts to second-level tag changes: what 1 means position arg1 was selected, and what 0
     * means it was deselected.
     */
    Handler typeChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            // Third-level ticks refer to the previous second-level category, so they are dropped
            // on any change.
            threeCategorySelectedMap.clear();
            if (msg.what == 1) {
                conditionCategoryTv.setText(types.get(position).title);
                setupThreeCategory(position);
            } else if (msg.what == 0) {
                conditionCategoryTv.setText("未选择类型");
                setupThreeCategory(-1);
                // A deselect clears the second-level filter at once, without waiting for confirm.
                towCategoryStr = null;

            }
        }
    };

    /**
     * Passing -1 empties the third-level grid; otherwise it shows the third-level list of
     * towCategory at position and stores that list in threeCategory for id lookups by position.
     */
    private void setupThreeCategory(int position) {
        if (position == -1) {
            threeCategoryAdapter.setData(null);
            return;
        }
        // Confirm and threeCategoryHandler turn grid positions into ids through this field, so it
        // must match what the grid shows.
        threeCategory = towCategory.get(position).getThreeCategory();
        if (threeCategory != null) {
            ArrayList<CondintionTag> data = new ArrayList<>();
            for (int i = 0; i < threeCategory.size(); i++) {
                CondintionTag condintionTag = new CondintionTag();
                if (threeCategorySelectedMap.containsKey(String.valueOf(threeCategory.get(i).getId()))) {
                    condintionTag.selected = true;
                } else {
                    condintionTag.selected = false;
                }
                condintionTag.title = threeCategory.get(i).getName();
                data.add(condintionTag);
            }
            threeCategoryAdapter.setData(data);
        }
    }

    /**
     * Keeps brandSelectedList in step with brand ticks: what 1 adds the name at arg1, what 0
     * removes one occurrence of it.
     */
    Handler brandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            if (msg.what == 1) {
                brandSelectedList.add(brandList.get(position));

            } else if (msg.what == 0) {
                brandSelectedList.remove(brandList.get(position));

            }
        }
    };
    /**
     * Records third-level ticks by id, so they can be restored when setupThreeCategory rebuilds
     * the grid.
     */
    Handler threeCategoryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            if (msg.what == 1) {
                threeCategorySelectedMap.put(String.valueOf(threeCategory.get(position).getId()), String.valueOf(threeCategory.get(position).getId()));
            } else if (msg.what == 0) {
                threeCategorySelectedMap.remove(String.valueOf(threeCategory.get(position).getId()));
            }
        }
    };

    @Override
    protected GoodsListPresenter createPresenter() {
        // Gives the presenter this activity as its view.
        return new GoodsListPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getGoodsListCallbacks(GoodsListRes goodListRes) {
        // On success the page's rows are appended; a null row list adds nothing, but paging and
        // the empty-state views are still updated.
        if (goodListRes.isSuccess()) {
            if (goodListRes.getData().getRows() != null) {
                goodsItemBeanList.addAll(goodListRes.getData().getRows());
                goodsListAdapter.setData(goodsItemBeanList);
            }
            if (goodsItemBeanList.size() > 0) {
                empty.setVisibility(View.GONE);
                xrefreshview.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                xrefreshview.setVisibility(View.GONE);
            }
            // Only true for the first answer after refreshList, so later pages do not recompute
            // the page count.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(goodListRes.getData().getTotal());
            }
            if (xrefreshview == null) return;
            // Stops pull-up loading once the last page is loaded; e.g. with totalPage 3, the
            // answer for page 3 disables it and a refresh enables it again.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }
            xrefreshview.stopLoadMore();
            xrefreshview.stopRefresh();
        } else {
            // On a failed answer the list is hidden and the empty view shown, even if earlier
            // pages were loaded.
            xrefreshview.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of opening the filter popup; its answer triggers the second-level category
     * request, whose answer shows the popup.
     */
    private void getBrandsData() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        params.put("category_one", categoryId);
        mvpPresenter.getBrands(params);
    }

    @Override
    public void getGoodsBrandCallbacks(GoodsBrandRes goodsBrandRes) {
        // On failure brandList keeps any earlier value, and the chain goes on regardless, so the
        // popup still opens.
        if (goodsBrandRes.isSuccess()) {
            brandList = goodsBrandRes.getData();
        }
        getCategorySecondData();
    }

    private void getCategorySecondData() {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        mvpPresenter.getGoodsCategorySecond(params);
    }

    @Override
    public void getCategorySecondCallbacks(GoodsCategorySecondRes goodsCategorySecondRes) {

        // As with brands, a failed answer keeps the earlier towCategory and the popup is still
        // shown.
        if (goodsCategorySecondRes.isSuccess()) {
            towCategory = goodsCategorySecondRes.getData();

        }
        showFilter();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.back_iv, R.id.goodslist_type, R.id.goodslist_sort, R.id.goodslist_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.goodslist_type:
                showType();
                break;
            case R.id.goodslist_sort:
                showSort();
                break;
            case R.id.goodslist_filter:
                // Filtering needs a top-level category id, because both filter requests send it;
                // with "全部" a toast is shown instead.
                if (StringUtils.stringIsNotEmpty(categoryId)) {
                    getBrandsData();
                } else {
                    toastShow("全部无筛选");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.condition_comfirm:
                // Prices are stored before validation, so a rejected range still stays in
                // queryConditionBean until the next confirm.
                String minPrice = conditionMinPrice.getText().toString();
                queryConditionBean.setMinPrice(minPrice);
                String maxPrice = conditionMaxPrice.getText().toString();
                queryConditionBean.setMaxPrice(maxPrice);
                if(StringUtils.stringIsNotEmpty(minPrice)&&StringUtils.stringIsNotEmpty(maxPrice)){
                    // Both values are parsed as int, and an equal pair is rejected too: min 100
                    // with max 100 fails, while min 50 with max 100 passes.
                    if(Integer.parseInt(minPrice)>=Integer.parseInt(maxPrice)){
                        toastShow("价格区间最大金额不能小于最小金额");
                        conditionMaxPrice.requestFocus();
                        return;
                    }
                }
                //品牌
                String brand_rows = null;
                if (brandTagAdapter != null) {
                    // Rebuilds the selection from the adapter's checked positions and sends it as
                    // a JSON array of names, e.g. ["A","B"]; with none checked the brand filter
                    // becomes null.
                    brandSelectedList.clear();
                    if (brandTagAdapter.getmCheckedPosList().size() > 0) {
                        Iterator<Integer> it = brandTagAdapter.getmCheckedPosList().iterator();
                        StringBuilder stringBuilder = new StringBuilder();
                        while (it.hasNext()) {
                            int pos = it.next();
                            brandSelectedList.add(brandList.get(pos));
                            stringBuilder.append(brandList.get(pos)).append(",");
                        }
                        brand_rows = gson.toJson(brandSelectedList);
                    }
                    queryConditionBean.setBrand(brand_rows);
                }
                if (typeTagAdapter != null) {
                    // Only a current selection (index 0 or above) sets the second-level id;
                    // otherwise towCategoryStr keeps the value left by earlier steps, such as a
                    // deselect.
                    if (typeTagAdapter.getLatestSelect() >= 0) {
                        LogUtil.log("typeTagAdapter", typeTagAdapter.getLatestSelect());
                        if(typeTagAdapter.getLatestSelect()!=-1){
                            towCategoryStr = String.valueOf(towCategory.get(typeTagAdapter.getLatestSelect()).getId());
                        }else{
                            towCategoryStr = null;
                        }
                    }
                }
                if (threeCategoryAdapter != null) {
                    if (threeCategoryAdapter.getmCheckedPosList().size() > 0) {
                        // Positions are mapped to ids through threeCategory, the list the grid was
                        // last built from.
                        if(threeCategory!=null&&threeCategory.size()>0){
                            Iterator<Integer> it = threeCategoryAdapter.getmCheckedPosList().iterator();
                            StringBuilder stringBuilder = new StringBuilder();
                            int pos ;
                            while (it.hasNext()) {
                                pos = it.next();
                                LogUtil.log("threeCategoryAdapter",""+threeCategory.get(pos).getId());
                                stringBuilder.append(threeCategory.get(pos).getId()).append(",");
                            }
                            // Drops the trailing comma: ids 11 and 15 build "11,15," and become
                            // "11,15".
                            threeCategoryStr = stringBuilder.substring(0, stringBuilder.length()-1);
                            LogUtil.log("threeCategoryStr",""+threeCategoryStr);
                        }else{
                            threeCategoryStr = null;
                        }
                    }else{
                        threeCategoryStr = null;
                    }
                }
                // Dismisses the popup and reloads from page 1 with the new filters.
                shopTypePop.dismiss();
                refreshList();
                break;
            // Clears brand, category and selection state and empties the price fields, but leaves
            // the popup open and the list as it is; the stored prices change only when confirm
            // reads the empty fields.
            case R.id.condition_reset:
                queryConditionBean.setBrand(null);
                towCategoryStr = null;
                threeCategoryStr = null;
                brandSelectedList.clear();
                threeCategorySelectedMap.clear();
                conditionMinPrice.setText("");
                conditionMaxPrice.setText("");
                if(brandTagAdapter!=null){
                    brandTagAdapter.resetData();
                }
                if(typeTagAdapter!=null){
                    typeTagAdapter.resetData();
                }
                if(threeCategoryAdapter!=null){
                    threeCategoryAdapter.resetData();
                }
                break;

        }
    }

}
