/*
 * Shows the user's collected services for one first-level service category in a paged
 * pull-to-refresh list, and lets the user select and cancel collections in bulk. When the view is
 * created it reads the store id from preferences and asks the presenter for first-level
 * categories. That callback picks the first category and requests page 1 of the collection list.
 * Paging state (currentPage, totalPage, loadingMore) is shared by the refresh listener, the list
 * callback and getDataFail, which undoes a failed page step. Deletion first collects the
 * unselected rows in collectionBeanListNew, and only the success callback swaps them into the
 * visible list.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.braleren.xhm.adapter.CollectionServiceAdapter;
import com.braleren.xhm.adapter.ServiceLevelOneAdapter;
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
import com.braleren.xhm.views.person.ICollectionView;
import com.braleren.xhm.views.xhm.impl.ServiceDetailActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;

/**
 * Only the service-related ICollectionView callbacks do work here; the goods callbacks are left
 * empty.
 */
public class CollectionServiceFragment extends CollectionFragment implements ICollectionView {
    private Context mContext;
    @BindView(R.id.collection_select_all)
    CheckBox collectionSelectAll;
    @BindView(R.id.collection_select)
    TextView servicenameSpinner;
    @BindView(R.id.collection_edit)
    TextView collectionEdit;
    @BindView(R.id.collection_edit_ll)
    LinearLayout collectionEditLl;
    @BindView(R.id.collection_service_recyclerview)
    RecyclerView recyclerViewService;
    @BindView(R.id.collection_xrefreshview)
    XRefreshView xRefreshViewService;
    @BindView(R.id.collection_delete)
    TextView collectionDelete;
    @BindView(R.id.empty)
    TextView empty;
    private LinearLayoutManager linearLayoutManager;
    private BackgroundDarkPopupWindow serviceNamePop;
    private CollectionServiceAdapter serviceAdapter;
    private boolean isEdit = false;
    private String storeId;
    DbManager db;
    /**
     * Rows from every loaded page, appended in page order; adapter positions index straight into
     * this list.
     */
    List<ServiceCollectlListRes.DataBean.ServiceCollectionBean> collectionBeanList = new ArrayList<>();
    /**
     * Rows that stay after a pending delete, filled by deleteCollection and applied only when the
     * server confirms.
     */
    List<ServiceCollectlListRes.DataBean.ServiceCollectionBean> collectionBeanListNew = new ArrayList<>();
    /**
     * Zero means the page count is unknown; the next successful list response computes it once.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    /**
     * True only while a next-page request is outstanding, so a failure knows to roll currentPage
     * back.
     */
    private boolean loadingMore = false;
    List<ServiceLevelOneRes.ServiceLevelOne> levelOneList;
    String level_one_name = "";
    private String level_one_id = "";

    public CollectionServiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_service, container, false);
        // Binding must come before initUI, because initUI configures the bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to a fixed store id when none is saved, so the category request always has a
        // group_id.
        storeId = (String) SPUtils.get(getActivity(), "storeId", "");
        //storeId为空时使用默认门店
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = "518";
        }
        Map<String, String> serviceOneMap = new HashMap<>();
        serviceOneMap.put("group_id", storeId);
        // Starts the load chain: categories first, then the collection list for the first
        // category.
        mvpPresenter.getServiceLevelOneList(serviceOneMap);
    }

    private void initUI() {
        initXrefreshview();
        initServiceAdapter();
        setCheckboxChangeListener();
    }

    /*
  获取列表数据
   */
    private void getServiceList() {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", level_one_id);
        // Pages are 1-based; currentPage is advanced by onLoadMore and reset by refreshList.
        map.put("page", String.valueOf(currentPage));
        mvpPresenter.getServiceCollection(map);
    }

    /**
     * Resets paging and pushes the emptied list to the adapter, so old rows vanish before the new
     * page 1 arrives; totalPage 0 makes the response recompute the page count.
     */
    private void refreshList() {
        currentPage = 1;
        loadingMore = false;
        totalPage = 0;
        collectionBeanList.clear();
        serviceAdapter.setData(collectionBeanList);
        getServiceList();
    }

    private void setCheckboxChangeListener() {
        // Besides switching the label, the listener tells the adapter to select or clear every
        // row. The handler below detaches this listener while it sets the box, so its changes
        // don't loop back into the adapter.
        collectionSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (!checked) {
                    collectionSelectAll.setText("全选");
                } else {
                    collectionSelectAll.setText("取消全选");
                }
                if (null != serviceAdapter) {
                    serviceAdapter.setSelectAll(checked);
                }
            }
        });
    }

    //初始化刷新控件
    private void initXrefreshview() {
        recyclerViewService.setHasFixedSize(true);
        recyclerViewService.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, CommonUtils.getColor(mContext, R.color.bg_grey)));// 加下划线
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewService.setLayoutManager(linearLayoutManager);
        // Pull-up load is enabled here, but getServiceCollectionListCallbacks turns it off again
        // once the last page is reached.
        xRefreshViewService.setPinnedTime(500);
        xRefreshViewService.setPullLoadEnable(true);
        xRefreshViewService.setAutoLoadMore(false);
        xRefreshViewService.enableReleaseToLoadMore(true);
        xRefreshViewService.enableRecyclerViewPullUp(true);
        xRefreshViewService.enablePullUpWhenLoadCompleted(true);
        xRefreshViewService.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The indicator is stopped right away; refreshList then clears the list and
                // requests page 1 again.
                xRefreshViewService.stopRefresh();
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xRefreshViewService.stopLoadMore();
                // Only asks for a page that exists: on page 2 of 3 it requests page 3, and on page
                // 3 of 3 nothing is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    loadingMore = true;
                    getServiceList();
                }
            }
        });
    }

    private void initServiceAdapter() {
        serviceAdapter = new CollectionServiceAdapter(mContext, selectedChangeCallbacks);
        serviceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        recyclerViewService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                // Works because the adapter was given this same list through setData, so positions
                // match.
                intent.putExtra("id", String.valueOf(collectionBeanList.get(position).getService_id()));
                intent.putExtra("storeId", String.valueOf(collectionBeanList.get(position).getGroup_id()));
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter sends a message whenever a row's selection changes. Counting the selected rows
     * keeps the select-all box in step: with 3 rows all selected it is checked, and after one is
     * cleared 2 != 3 unchecks it. An empty list counts as all selected, because 0 == 0.
     */
    Handler selectedChangeCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = 0;
            for (int i = 0; i < collectionBeanList.size(); i++) {
                if (collectionBeanList.get(i).isEditSelected()) {
                    count++;
                }
            }
            if (count == collectionBeanList.size()) {
                if (!serviceAdapter.isAllEdit()) {
                    // The adapter flag is set without a redraw, and the listener is detached so
                    // setChecked doesn't call setSelectAll and reselect every row.
                    serviceAdapter.setEditSelectAllNotRefresh(true);
                    collectionSelectAll.setOnCheckedChangeListener(null);
                    collectionSelectAll.setChecked(true);
                    setCheckboxChangeListener();
                }
            } else {
                if (serviceAdapter.isAllEdit()) {
                    serviceAdapter.setEditSelectAllNotRefresh(false);
                    collectionSelectAll.setOnCheckedChangeListener(null);
                    collectionSelectAll.setChecked(false);
                    setCheckboxChangeListener();
                }
            }
        }
    };

    @Override
    public void getServiceCollectionListCallbacks(ServiceCollectlListRes res) {
        // Cleared whatever the outcome, since the request has finished.
        loadingMore = false;
        if (res.isSuccess()) {
            if (res.getData().getRows() != null) {
                // Appends rather than replaces, so load-more pages accumulate; refreshList is what
                // empties the list.
                collectionBeanList.addAll(res.getData().getRows());
                serviceAdapter.setData(collectionBeanList);
            }
            if (collectionBeanList.size() > 0) {
                xRefreshViewService.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            } else {
                xRefreshViewService.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
            if (totalPage <= 0) {
                // Computed only for the first response after a reset, from the total row count in
                // the response.
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            if (xRefreshViewService == null) {
                return;
            }
            // On the last page (for example currentPage 2, totalPage 2) further pull-up loads are
            // disabled.
            if (currentPage >= totalPage) {
                xRefreshViewService.setPullLoadEnable(false);
                xRefreshViewService.setAutoLoadMore(false);
            } else {
                xRefreshViewService.setPullLoadEnable(true);
                xRefreshViewService.setAutoLoadMore(true);
            }
        } else {
            xRefreshViewService.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
        // Runs on both success and failure, so the indicators never stay spinning.
        xRefreshViewService.stopLoadMore();
        xRefreshViewService.stopRefresh();
    }

    @Override
    public void getGoodsCollectionListCallbacks(GoodsCollectListRes res) {
    }

    @Override
    public void cancelServiceCollectCallbacks(BaseRes res) {
        // The server list is not fetched again: the kept rows from deleteCollection become the
        // list, and the paging counters stay unchanged.
        if (res.isSuccess()) {
            if (collectionBeanList == null) {
                collectionBeanList = new ArrayList<>();
            }
            collectionBeanList.clear();
            collectionBeanList.addAll(collectionBeanListNew);
            serviceAdapter.setData(collectionBeanList);
            if (collectionBeanList.size() == 0) {
                xRefreshViewService.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the list and its selections stay as they were, so the user can retry.
            toastShow(res.getMsg());
        }
    }

    @Override
    public void cancelGoodsCollectCallbacks(BaseRes res) {

    }

    private void initServiceList() {
        // The first category is the default. A null or empty category list leaves the screen
        // without a list request.
        if (levelOneList != null && levelOneList.size() != 0) {
            level_one_name = levelOneList.get(0).getName();
            level_one_id = String.valueOf(levelOneList.get(0).getId());
            servicenameSpinner.setText(level_one_name);
            getServiceList();
        }
    }

    @Override
    public void getServiceLevelOneListCallbacks(ServiceLevelOneRes res) {
        if (res.isSuccess()) {
            levelOneList = res.getData();
            initServiceList();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getGoodsCategoryCallbacks(GoodsCategoryRes res) {

    }

    @Override
    public void getDataFail(String msg) {
        // Undoes onLoadMore's increment: if the request for page 3 fails, currentPage returns to
        // 2, so the next pull-up asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        toastShow(msg);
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

    /*
  删除
   */
    private void deleteCollection() {
        // Walks the list once, splitting rows into selected ids and kept rows. Selected ids 5 and
        // 9 give "5,9,", and the trailing comma is cut to send "5,9". With no comma at all,
        // nothing was selected and no request is made.
        collectionBeanListNew.clear();
        StringBuilder deleteId = new StringBuilder();
        for (int i = 0; i < collectionBeanList.size(); i++) {
            if (collectionBeanList.get(i).isEditSelected()) {
                deleteId.append(collectionBeanList.get(i).getService_id());
                deleteId.append(",");
            } else {
                collectionBeanListNew.add(collectionBeanList.get(i));
            }
        }
        if (deleteId.toString().contains(",")) {
            Map<String, String> map = new HashMap<>();
            map.put("service_ids", deleteId.substring(0, deleteId.length() - 1));
            mvpPresenter.cancelServiceCollection(map);
        } else {
            toastShow("请选择服务");
        }
    }

    private void showTypePop() {
        View darkView;
        // A new popup and adapter are built on every tap, from whatever levelOneList holds at that
        // moment.
        darkView = mActivity.getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView listView = (ListView) darkView.findViewById(R.id.list_shopname_pop);
        ServiceLevelOneAdapter adapter = new ServiceLevelOneAdapter(mContext, levelOneList);
        listView.setAdapter(adapter);
        //创建BackgroundDarkPopupWindow实例
        serviceNamePop = new
                BackgroundDarkPopupWindow(darkView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置是否可获得焦点，如果为true，一点击PopuWindow界面以外的地方，PopuWindow会消失
        serviceNamePop.setFocusable(true);
        //设置PopuWindow背景
        serviceNamePop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        //设置PopuWindow动画
        serviceNamePop.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置暗背景style
        serviceNamePop.setDarkStyle(-1);
        serviceNamePop.setDarkColor(Color.parseColor("#a0000000"));
        //重置暗背景显示的位置
        serviceNamePop.resetDarkPosition();
        //指定要覆盖的View
        serviceNamePop.darkBelow(servicenameSpinner, 0);
        //PopuWindow相对于 v 的偏移位置x，y
        serviceNamePop.showAsDropDown(servicenameSpinner, 0, 1);
        //PopuWindow的取消事件
        serviceNamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dropping the reference on dismiss leaves no stale popup behind between taps.
                serviceNamePop = null;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first; the chosen category then replaces the current one and
                // the list reloads from page 1.
                serviceNamePop.dismiss();
                level_one_name = levelOneList.get(position).getName();
                level_one_id = String.valueOf(levelOneList.get(position).getId());
                servicenameSpinner.setText(level_one_name);
                refreshList();
            }
        });
    }

    /**
     * Toggles edit mode. Entering it shows select-all and delete, hides the category picker and
     * adds 160 px of bottom padding for the delete bar. Unchecking select-all fires its listener,
     * which clears every row's selection. Leaving it restores the normal layout.
     */
    private void initEdit() {
        if (isEdit) {
            collectionSelectAll.setVisibility(View.INVISIBLE);
            collectionDelete.setVisibility(View.GONE);
            servicenameSpinner.setVisibility(View.VISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
            collectionEdit.setText("编辑");
            xRefreshViewService.setPadding(0, 0, 0, 0);
        } else {
            collectionSelectAll.setVisibility(View.VISIBLE);
            collectionDelete.setVisibility(View.VISIBLE);
            servicenameSpinner.setVisibility(View.INVISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.red_button));
            collectionEdit.setText("完成");
            xRefreshViewService.setPadding(0, 0, 0, 160);
            collectionSelectAll.setChecked(false);
        }
        // The adapter is told the new mode before isEdit flips, so both end up in the same state.
        serviceAdapter.setEdit(!isEdit);
        isEdit = !isEdit;
    }

    @Override
    public void onEditChecked(boolean checked) {
        if (checked) {
            collectionEditLl.setVisibility(View.GONE);
            collectionDelete.setVisibility(View.GONE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
            collectionEdit.setText("编辑");
            xRefreshViewService.setPadding(0, 0, 0, 0);
        } else {
            collectionEditLl.setVisibility(View.VISIBLE);
            collectionDelete.setVisibility(View.VISIBLE);
            collectionEdit.setTextColor(ContextCompat.getColor(mContext, R.color.red_button));
            collectionEdit.setText("完成");
            xRefreshViewService.setPadding(0, 0, 0, 160);
            collectionSelectAll.setChecked(false);
        }
        serviceAdapter.setEdit(!checked);
        isEdit = !checked;
    }
}
