/*
 * Shows the user's collected goods as a paged, pull-to-refresh list filtered by goods category,
 * with an edit mode for selecting and deleting entries. Once the view exists, the store id is read
 * from shared preferences and categories for that store are requested. The category callback picks
 * a category and then requests page one of the collection. Every list callback appends rows to
 * collectionBeanList, which the adapter shows and which also backs item clicks, selection counting
 * and deletion. The paging fields currentPage, totalPage and loadingMore are shared by the refresh
 * listener, the list callback and getDataFail. Deletion builds the list of kept rows before the
 * request and swaps it in only when the cancel callback reports success.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.CollectionGoodsAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.CollectionPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.impl.GoodsDetailActivity;
import com.braleren.xhm.views.person.ICollectionView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the goods-related ICollectionView callbacks have bodies here; the service callbacks and the
 * loading hooks do nothing.
 */
public class CollectionGoodsFragment extends CollectionFragment implements ICollectionView {
    @BindView(R.id.collection_select_all)
    CheckBox collectionSelectAll;
    @BindView(R.id.collection_select)
    TextView collectionSelect;
    @BindView(R.id.collection_edit)
    TextView collectionEdit;
    @BindView(R.id.collection_edit_ll)
    LinearLayout collectionEditLl;
    @BindView(R.id.collection_commodity_recyclerview)
    RecyclerView recyclerViewCommodity;
    @BindView(R.id.collection_commodity_xrefreshview)
    XRefreshView xrefreshviewCommodity;
    @BindView(R.id.collection_delete)
    TextView collectionDelete;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * initEdit flips this only after updating the views, so inside initEdit it still holds the
     * mode being left.
     */
    private boolean isEdit = false;

    /**
     * Zero means the page count is not known yet; it is set from the first successful list
     * response and reset to zero by refreshList.
     */
    private int totalPage = 0;
    /**
     * One-based page number, sent as the "page" parameter.
     */
    private int currentPage = 1;
    private Context mContext;
    private CollectionGoodsAdapter commodityAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String storeId;
    /**
     * Rows of every page loaded so far, in order; adapter positions index straight into it for
     * item clicks.
     */
    private List<GoodsCollectListRes.DataBean.GoodsCollectionBean> collectionBeanList = new ArrayList<>();
    /**
     * Rows left unselected by the last delete request, copied into collectionBeanList once the
     * delete succeeds.
     */
    private List<GoodsCollectListRes.DataBean.GoodsCollectionBean> collectionBeanListNew = new ArrayList<>();
    private BackgroundDarkPopupWindow serviceNamePop;
    /**
     * An empty or null value means the "category_id" parameter is left out of the list request.
     */
    String category_id;
    String category_name;
    /**
     * Built once from the first non-empty category response, in the same order as categoryBeans,
     * so a popup position maps to both lists.
     */
    List<String> categoryStr;
    /**
     * True while a next-page request is pending, so that getDataFail knows to roll currentPage
     * back.
     */
    private boolean loadingMore = false;
    private List<GoodsCategoryRes.GoodsCategoryBean> categoryBeans;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_goods, container, false);
        // Binding has to come before initUI, which touches the bound views. mContext is set before
        // initUI too, because the divider and the adapter are built with it.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If preferences hold no store id, a fixed default is used; the value is sent as
        // "group_id" when categories are requested.
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = "518";
        }
        // Only categories are requested here; the goods list is requested from
        // getGoodsCategoryCallbacks, whether or not that call succeeded.
        getGoodsCategory();
    }

    private void getGoodsCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        mvpPresenter.getGoodsCategory(params);
    }

    /**
     * Each call asks for one page. For example, category "7" on page 2 sends {category_id=7,
     * page=2}, and with no category only {page=2} is sent.
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(category_id)) {
            params.put("category_id", category_id);
        }
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getGoodsCollection(params);
    }

    private void initUI() {
        initXrefreshview();
        initCommodityAdapter();
        setCheckboxChangeListener();
    }

    /**
     * selectedChangeCallbacks removes this listener and then reattaches it around its own
     * setChecked calls, so those changes do not push setSelectAll back into the adapter.
     */
    private void setCheckboxChangeListener() {
        collectionSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    collectionSelectAll.setText("全选");
                } else {
                    collectionSelectAll.setText("取消全选");
                }
                if (commodityAdapter != null) {
                    commodityAdapter.setSelectAll(isChecked);
                }
            }
        });
    }

    private void initXrefreshview() {
        xrefreshviewCommodity.setPinnedTime(500);
        xrefreshviewCommodity.setPullLoadEnable(true);
        // Auto load-more starts off. The list callback turns it on while more pages remain and off
        // on the last page.
        xrefreshviewCommodity.setAutoLoadMore(false);
        xrefreshviewCommodity.enableReleaseToLoadMore(true);
        xrefreshviewCommodity.enableRecyclerViewPullUp(true);
        xrefreshviewCommodity.enablePullUpWhenLoadCompleted(true);
        xrefreshviewCommodity.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The indicator is stopped at once, and the list is filled again when the list
                // callback arrives.
                xrefreshviewCommodity.stopRefresh();
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                super.onLoadMore(isPullUp);
                xrefreshviewCommodity.stopLoadMore();
                // A new page is requested only while pages remain. For example, with totalPage 3
                // and currentPage 3 a pull-up does nothing, and with currentPage 2 it asks for
                // page 3.
                if (currentPage < totalPage) {
                    currentPage++;
                    loadingMore = true;
                    getGoodsList();
                }
            }
        });
    }

    /**
     * Goes back to page 1, empties the shown list and clears totalPage before asking again, so the
     * callback appends to an empty list and works out the page count afresh.
     */
    private void refreshList() {
        //刷新
        currentPage = 1;
        loadingMore = false;
        totalPage = 0;
        collectionBeanList.clear();
        commodityAdapter.setData(collectionBeanList);
        getGoodsList();
    }

    private void initCommodityAdapter() {
        recyclerViewCommodity.setHasFixedSize(true);
        recyclerViewCommodity.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, CommonUtils.getColor(mContext, R.color.bg_grey)));
        // The adapter is given the selectedChangeCallbacks handler, and messages sent to that
        // handler trigger the selection recount below.
        commodityAdapter = new CollectionGoodsAdapter(mContext,selectedChangeCallbacks);

                commodityAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        recyclerViewCommodity.setAdapter(commodityAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewCommodity.setLayoutManager(linearLayoutManager);
        //跳转商品详情界面
        commodityAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The position is used as an index into collectionBeanList, which matches only while
            // the adapter shows that same list.
            intent.putExtra("goodsId", String.valueOf(collectionBeanList.get(position).getGoods_id()));//跳过来的是根据position提取到的goods_id
            intent.putExtra("storeId",String.valueOf(collectionBeanList.get(position).getGroup_id()));
                startActivity(intent);
           }
        });
    }

    /**
     * Appends a successful page, switches between the list and the empty view, and works out
     * totalPage with CommonUtils.getTotalPage from the reported total. Pull-up loading stays
     * enabled only while currentPage is below totalPage.
     */
    @Override
    public void getGoodsCollectionListCallbacks(GoodsCollectListRes res) {
        loadingMore = false;
        if (res.isSuccess()) {
            if (res.getData().getRows() != null) {
                collectionBeanList.addAll(res.getData().getRows());
                commodityAdapter.setData(collectionBeanList);
            }
            if (collectionBeanList.size() > 0) {
                xrefreshviewCommodity.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            } else {
                xrefreshviewCommodity.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
            // totalPage is worked out only once per refresh cycle, from the first successful
            // response.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            if (xrefreshviewCommodity == null) {
                return;
            }
            // If totalPage comes out as 0, this branch is also taken, so loading more stays off.
            if (currentPage >= totalPage) {
                xrefreshviewCommodity.setPullLoadEnable(false);
                xrefreshviewCommodity.setAutoLoadMore(false);
            } else {
                xrefreshviewCommodity.setPullLoadEnable(true);
                xrefreshviewCommodity.setAutoLoadMore(true);
            }
        } else {
            // On a failed response the empty view is shown, even if rows from earlier pages are
            // already loaded.
            xrefreshviewCommodity.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
        xrefreshviewCommodity.stopLoadMore();
        xrefreshviewCommodity.stopRefresh();
    }

    /**
     * On success the shown rows are replaced with the rows that deleteCollection kept. On failure
     * nothing changes, so the rows and their selections stay.
     */
    @Override
    public void cancelGoodsCollectCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            if (collectionBeanList == null) {
                collectionBeanList =new ArrayList<>();
            }
            collectionBeanList.clear();
            collectionBeanList.addAll(collectionBeanListNew);
            commodityAdapter.setData(collectionBeanList);

            if (collectionBeanList.size() == 0) {
                xrefreshviewCommodity.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            toastShow(res.getMsg());
        }
    }
    /**
     * Counts the selected rows and syncs the select-all box and the adapter's all-selected flag
     * with that count, but only while isAllEdit() is false. An empty list counts as fully
     * selected, because 0 equals 0.
     */
    Handler selectedChangeCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //记录选中的个数
            int selectedCount = 0;
            for (int i = 0; i < collectionBeanList.size(); i++) {
                if (collectionBeanList.get(i).isEditSelected()) {
                    selectedCount += 1;
                }
            }
            if (selectedCount == collectionBeanList.size()) {
//                全选
                if (!commodityAdapter.isAllEdit()) {
                    commodityAdapter.setEditSelectAllNotRefresh(true);
                    // The listener is detached so that this setChecked does not call setSelectAll;
                    // the adapter has already been updated through setEditSelectAllNotRefresh.
                    collectionSelectAll.setOnCheckedChangeListener(null);
                    collectionSelectAll.setChecked(true);
                    setCheckboxChangeListener();
                }
            } else {
                //取消全选
                if (!commodityAdapter.isAllEdit()) {
                    commodityAdapter.setEditSelectAllNotRefresh(false);
                    collectionSelectAll.setOnCheckedChangeListener(null);
                    collectionSelectAll.setChecked(false);
                    setCheckboxChangeListener();
                }
            }
        }
    };

    @Override
    public void getServiceCollectionListCallbacks(ServiceCollectlListRes res) {

    }

    @Override
    public void getServiceLevelOneListCallbacks(ServiceLevelOneRes res) {

    }

    /**
     * On success with categories, the first one becomes the filter. With an empty list the filter
     * is cleared and the label shows "全部". On failure category_id keeps its old value. In every
     * case getGoodsList runs next.
     */
    @Override
    public void getGoodsCategoryCallbacks(GoodsCategoryRes res) {
        if (res.isSuccess()) {
            categoryBeans = res.getData();
            if (categoryBeans != null && categoryBeans.size() > 0) {
                // Names are collected only on the first non-empty response; later responses update
                // categoryBeans but not these labels.
                if (categoryStr == null) {
                    categoryStr = new ArrayList<>();
                    for (int i = 0; i < categoryBeans.size(); i++) {
                        categoryStr.add(categoryBeans.get(i).getName());
                    }
                }
//                类型添加全部 不添加
                category_id = String.valueOf(categoryBeans.get(0).getId());
                // The label is shortened with setStrEllipsize to a limit of 10.
                collectionSelect.setText(StringUtils.setStrEllipsize(categoryStr.get(0), 10));
            } else {
//                类型添加全部
                category_id = "";
                category_name = "全部";
                collectionSelect.setText(category_name);
            }
        } else {
            toastShow(res.getMsg());
        }
        getGoodsList();
    }

    @Override
    public void cancelServiceCollectCallbacks(BaseRes res) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only a failed load-more request rolls the page back. For example, if page 3 fails,
     * currentPage returns to 2, so the next pull-up asks for page 3 again.
     */
    @Override
    public void getDataFail(String msg) {
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        toastShow(msg);
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.collection_select, R.id.collection_edit, R.id.collection_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_select:
                showTypePop();
                break;
            case R.id.collection_edit:
                initEdit();
                break;
            case R.id.collection_delete:
                deleteCollection();
                break;
        }
    }

    /**
     * Splits the rows into selected ids and kept rows. Selected ids 12 and 40 produce "12,40" once
     * the trailing comma is cut. If nothing is selected, a toast is shown and no request is sent.
     */
    private void deleteCollection() {
        collectionBeanListNew.clear();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < collectionBeanList.size(); i++) {
            if (collectionBeanList.get(i).isEditSelected()) {
                ids.append(collectionBeanList.get(i).getGoods_id());
                ids.append(",");
            } else {
                collectionBeanListNew.add(collectionBeanList.get(i));
            }
        }
        // A comma is present only if at least one row was selected.
        if (ids.toString().contains(",")) {
            Map<String, String> params = new HashMap<>();
            params.put("goods_ids", ids.substring(0, ids.length() - 1));
            mvpPresenter.cancelGoodsCollection(params);
        }else {
            toastShow("请选择物资");
        }
    }

    /**
     * Does nothing until categories have loaded. Picking a row sets the label and category_id from
     * the same position and then reloads from page 1 through refreshList.
     */
    private void showTypePop() {
        if (categoryStr == null) {
            return;
        }
        View popView = mActivity.getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView listView = (ListView) popView.findViewById(R.id.list_shopname_pop);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, categoryStr);
        listView.setAdapter(typeAdapter);
        //创建弹窗
        serviceNamePop = new BackgroundDarkPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        serviceNamePop.setFocusable(true);
        serviceNamePop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        serviceNamePop.setAnimationStyle(android.R.style.Animation_Dialog);
        serviceNamePop.setDarkStyle(-1);
        serviceNamePop.setDarkColor(Color.parseColor("#a0000000"));
        serviceNamePop.resetDarkPosition();
        serviceNamePop.darkBelow(collectionSelect, 0);
        serviceNamePop.showAsDropDown(collectionSelect, 0, 1);
        serviceNamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared on dismiss, so each call to showTypePop builds a new popup.
                serviceNamePop = null;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                collectionSelect.setText(StringUtils.setStrEllipsize(categoryStr.get(position), 10));
                category_id = String.valueOf(categoryBeans.get(position).getId());
                serviceNamePop.dismiss();
                refreshList();
            }
        });
    }

    /**
     * Entering edit mode shows the select-all box and the delete button, hides the category
     * selector and adds 160 px of bottom padding to the list. Leaving edit mode reverses all of
     * this.
     */
    private void initEdit() {
        if (isEdit) {
            collectionSelectAll.setVisibility(View.INVISIBLE);
            collectionDelete.setVisibility(View.GONE);
            collectionSelect.setVisibility(View.VISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
            collectionEdit.setText("编辑");
            xrefreshviewCommodity.setPadding(0, 0, 0, 0);
        } else {
            collectionSelectAll.setVisibility(View.VISIBLE);
            collectionDelete.setVisibility(View.VISIBLE);
            collectionSelect.setVisibility(View.INVISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.red_button));
            collectionEdit.setText("完成");
            xrefreshviewCommodity.setPadding(0, 0, 0, 160);
            // If the box was checked, this unchecks it, and the listener then clears every
            // selection in the adapter through setSelectAll(false).
            collectionSelectAll.setChecked(false);
        }
        commodityAdapter.setEdit(!isEdit);
        isEdit = !isEdit;
    }

    /**
     * isChecked true leaves edit mode and hides the whole edit bar. False shows the bar and enters
     * edit mode. This method does not update isEdit.
     */
    @Override
    public void onEditChecked(boolean isChecked) {
        if (isChecked) {
            collectionEditLl.setVisibility(View.GONE);
            collectionDelete.setVisibility(View.GONE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
            collectionEdit.setText("编辑");
            xrefreshviewCommodity.setPadding(0, 0, 0, 0);
        } else {
            collectionEditLl.setVisibility(View.VISIBLE);
            collectionDelete.setVisibility(View.VISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.red_button));
            collectionEdit.setText("完成");
            xrefreshviewCommodity.setPadding(0, 0, 0, 160);
            collectionSelectAll.setChecked(false);
        }
        commodityAdapter.setEdit(!isChecked);
    }
}
