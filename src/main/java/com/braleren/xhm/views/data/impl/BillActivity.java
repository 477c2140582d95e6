/*
 * Shows a paged list of settlement bills that the user can filter by month, status, store, floor
 * and brand, and opens a bill's detail page on tap. The activity sends its filter fields as
 * request parameters through the presenter, and the presenter answers through the IBillView
 * callbacks, which append pages to the list and turn load-more on or off. Each filter change calls
 * refreshList, which resets paging to page 1 before asking again. Status names are fetched once at
 * start and kept with an extra "all" entry at index 0, so status picker indexes run one ahead of
 * the status beans. Users of type 2 or 3 filter by floor and brand, and all other users filter by
 * store.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BillListAdapter;
import com.braleren.xhm.bean.BillRes;
import com.braleren.xhm.bean.BillStatusRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BillPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IBillView;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.views.login.impl.SellerListActivity;
import com.braleren.xhm.views.login.impl.SellerListByFloorActivity;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends MvpActivity<BillPresenter> implements IBillView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.bill_status_tv)
    TextView billStatusTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.store_tv)
    TextView storeTv;
    @BindView(R.id.store_ll)
    LinearLayout storeLl;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.brand_ll)
    LinearLayout brandLl;
    @BindView(R.id.floor_tv)
    TextView floorTv;
    @BindView(R.id.floor_ll)
    LinearLayout floorLl;

    /**
     * Paging state: totalPage 0 means the page count is not yet known, and it is filled from the
     * first successful response after each reset; currentPage is the last page requested, starting
     * at 1.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    /**
     * True only while a load-more request is in flight, so that a failure can step currentPage
     * back.
     */
    private boolean loadingMore = false;
    /**
     * Filter values, where an empty value leaves that parameter out of the request; floor and
     * brand_no are set to null when cleared.
     */
    private String bill_status = "";
    private String time = "";
    private String shop_id = "";
    private String floor = "";
    private String brand_no = "";

    private List<BillRes.DataBean.BillBean> billBeanList = new ArrayList<>();
    BillListAdapter billListAdapter;
    private LinearLayoutManager linearLayoutManager;
    Context mContext;
    private List<BillStatusRes.BillStatusBean> billStatusBeanList;
    /**
     * Index into billStatusStrList, which counts the "all" entry at 0, used to preselect the last
     * picked status.
     */
    int lastSelectIndex = 0;
    /**
     * Index into storelist, used to preselect the last picked store.
     */
    int storelastSelectIndex = 0;
    private List<String> billStatusStrList = new ArrayList<>();
    DatePicker datePicker;
    private int startY;
    private int startM;
    private int endY;
    private int endM;
    private String rangeEndDate;
    LoginRes.UserBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        mContext = this;
        userBean = ConstantXhm.getUserBean();
        initUI();
    }

    private void initUI() {
        // Type 2 and 3 users get the floor and brand filters in place of the store filter; a null
        // user gets the store filter.
        if (userBean != null && (userBean.getType_id() == 2 || userBean.getType_id() == 3)) {
            brandLl.setVisibility(View.VISIBLE);
            floorLl.setVisibility(View.VISIBLE);
            storeLl.setVisibility(View.GONE);
        } else {
            brandLl.setVisibility(View.GONE);
            floorLl.setVisibility(View.GONE);
            storeLl.setVisibility(View.VISIBLE);
        }
        initTopNaviBar();
        initXrefreshview();
        initAdapter();
        // The first page is requested before the status names, and both go through the presenter,
        // so the two answers may come back in either order.
        getBillData();
        getBillStatus(true);
        rangeEndDate = DateTimeUtils.getCurrentDate(null);
        // 1: year and month only
        datePicker = new DatePicker(this
                , 1);
        datePicker.setHasAll(true);

        // storelist holds the business store names first and then the staff store names, and the
        // store picker's index is read against those same lists.
        storelist.clear();

        businessStoreBrandList = StoreManager.getInstance().getBusinessStores();
        staffStoreBeanList = StoreManager.getInstance().getStaffStores();
        if (businessStoreBrandList != null) {

            // Keeps the first business store seen for each shop_id, so duplicate rows from
            // StoreManager show up once; the rebuilt list then follows HashMap order, not the
            // original order.
            HashMap<String, BusinessStoreBrandRes.BusinessStoreBrand> hashMap = new HashMap<>();
            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                if (hashMap.get(businessStoreBrandList.get(i).getShop_id()) == null) {
                    hashMap.put(businessStoreBrandList.get(i).getShop_id(), businessStoreBrandList.get(i));
                }
            }
            businessStoreBrandList = new ArrayList<>(hashMap.values());

            for (int i = 0; i < businessStoreBrandList.size(); i++) {
                storelist.add(businessStoreBrandList.get(i).getShop_name());
            }
        }
        if (staffStoreBeanList != null) {
            for (int i = 0; i < staffStoreBeanList.size(); i++) {
                storelist.add(staffStoreBeanList.get(i).getName1());
            }
        }

    }

    private void getBillStatus(boolean isShowProgress) {
        // The status list request sends no parameters.
        HashMap<String, String> params = new HashMap<>();
        mvpPresenter.getBillStatus(params, isShowProgress);
    }

    private void getBillData() {
        Map<String, String> blillParam = new HashMap<>();
        // The page is always sent, while every other filter goes in only when non-empty; for
        // example, with a month picked and no status, the map is page and time only.
        blillParam.put("page", String.valueOf(currentPage));
        if (StringUtils.stringIsNotEmpty(time)) {
            blillParam.put("time", time);
        }
        if (StringUtils.stringIsNotEmpty(bill_status)) {
            blillParam.put("bill_status", bill_status);
        }
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            blillParam.put("shop_id", shop_id);
        }
        if (StringUtils.stringIsNotEmpty(floor)) {
            blillParam.put("floor", floor);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            blillParam.put("brand_no", brand_no);
        }

        mvpPresenter.getBillList(blillParam);
    }

    private void initAdapter() {
        recyclerview.setHasFixedSize(true);

        int margin = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);

        recyclerview.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, margin, CommonUtils.getColor(mContext, R.color.bg_grey)));
        billListAdapter = new BillListAdapter(mContext);
        billListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        recyclerview.setAdapter(billListAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);

        // A tap builds form-encoded post data from the tapped bill's id and its bill type id, such
        // as "id=12&bill_type=3", and hands it with the detail URL to H5PostActivity.
        billListAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                StringBuilder postParams = new StringBuilder();
                postParams.append("id=");
                postParams.append(billBeanList.get(position).getId_());
                postParams.append("&");
                postParams.append("bill_type=");
                postParams.append(billBeanList.get(position).getBill_type_().getId());

                Intent intent = new Intent(BillActivity.this, H5PostActivity.class);
                intent.putExtra("url", "http://api.store.example/v2.Statement/detail");
                intent.putExtra("postParams", postParams.toString());
                Log.e("devuser", "url = http://api.store.example/v2.Statement/detail");
                Log.e("devuser", "postParams = " + postParams.toString());
                startActivity(intent);
            }
        });
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("结算单");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setLineVisibility(true);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedRightBtn() {

            }

            @Override
            public void onClickedLeftBtn() {
                finish();
            }
        });
    }

    private void initXrefreshview() {
        // Auto load-more is on at start; getBillListCallbacks turns it off once the last known
        // page has been loaded.
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                super.onRefresh(isSilence);
                // 结束下拉刷新...
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xrefreshview != null) {
                            xrefreshview.stopRefresh();
                        }
                    }
                }, 2000);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // 结束加载更多...
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xrefreshview != null) {
                            xrefreshview.stopLoadMore();
                        }
                    }
                }, 2000);

                // Load-more only asks for the next page while pages remain; loadingMore is set
                // before the request so that getDataFail can undo the page step.
                if (currentPage < totalPage) {
                    currentPage++;
                    loadingMore = true;
                    getBillData();
                }
            }
        });
    }

    /**
     * Resets paging and replaces the list with a new instance. The adapter is given the new list
     * at once.
     */
    private void refreshList() {
        // Resetting before getBillData makes the request go out with page 1, and the new empty
        // list is shown until the answer arrives.
        totalPage = 0;
        currentPage = 1;
        loadingMore = false;
        billBeanList = new ArrayList<>();
        billListAdapter.setData(billBeanList);
        getBillData();
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    public void getDataFail(String errStr) {
        // On failure the progress dialog is hidden. A failed load-more steps the page back so it
        // is requested again; list contents stay as they were.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        dismissProgress();
    }

    @Override
    public void getBillListCallbacks(BillRes billRes) {
        loadingMore = false;
        // Both the list and the empty text are hidden first, and then exactly one of them is shown
        // again below.
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        if (billRes.isSuccess()) {

            if (billRes.getData().getList() != null) {
                // Each page is appended to the current list, so after a refresh the first page
                // lands in the fresh empty list made by refreshList.
                billBeanList.addAll(billRes.getData().getList());
                billListAdapter.setData(billBeanList);
            }

            if (billBeanList.size() > 0) {
                xrefreshview.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }

            // The page count comes from the first successful response after a reset and is not
            // recomputed for later pages.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(billRes.getData().getTotal());
            }

            if (xrefreshview == null) {
                return;
            }
            // With totalPage 3, loading pages 1 and 2 keeps load-more on, and page 3 turns it off;
            // with totalPage 0, page 1 already satisfies 1 >= 0 and turns it off.
            if (currentPage >= totalPage) {
                xrefreshview.setPullLoadEnable(false);
                xrefreshview.setAutoLoadMore(false);
            } else {
                xrefreshview.setPullLoadEnable(true);
                xrefreshview.setAutoLoadMore(true);
            }

        } else {
            // A response without success shows the empty text and clears both the list and the
            // paging state, just as refreshList does.
            empty.setVisibility(View.VISIBLE);

            currentPage = 1;
            totalPage = 0;
            billBeanList = new ArrayList<>();
            billListAdapter.setData(billBeanList);
        }

        xrefreshview.stopLoadMore();
        xrefreshview.stopRefresh();
    }

    @Override
    public void getBillStatusCallbacks(BillStatusRes billStatusRes) {
        if (billStatusRes.isSuccess()) {
            // The names are copied in server order, and "全部" is then put at index 0, so the bean
            // at position i is shown at i + 1; a null data list leaves the name list empty.
            billStatusBeanList = billStatusRes.getData();
            billStatusStrList.clear();
            if (billStatusBeanList != null) {
                for (int i = 0; i < billStatusBeanList.size(); i++) {
                    billStatusStrList.add(i, billStatusBeanList.get(i).getName());
                }
                billStatusStrList.add(0, "全部");
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.bill_status_tv, R.id.end_time_tv, R.id.store_tv, R.id.brand_tv, R.id.floor_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_time_tv:
                onYearMonthDayPicker(endTimeTv);
                break;
            case R.id.bill_status_tv:
                showStatus();
                break;
            case R.id.store_tv:
                showStore();
                break;
            case R.id.brand_tv:
                // When a floor is set, the brand list is opened per floor and given that floor;
                // otherwise the plain seller list opens. Both use request code 200.
                Intent brand = new Intent(mContext, SellerListActivity.class);
                if (StringUtils.stringIsNotEmpty(floor)) {
                    brand = new Intent(mContext, SellerListByFloorActivity.class);
                    brand.putExtra("floor", floor);
                }
                brand.putExtra("all", true);
                brand.putExtra("type", 1);
                brand.putExtra("storeId", userBean.getGroup_id());
                startActivityForResult(brand, 200);
                break;
            case R.id.floor_tv:

                Intent floor = new Intent(mContext, FloorListActivity.class);
                floor.putExtra("storeId", userBean.getGroup_id());
                floor.putExtra("all", true);
                startActivityForResult(floor, 800);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch fires only for its own request code and needs non-null data, so a cancelled
        // picker that returns no Intent changes no filter.
        if (requestCode == 100 && data != null) {
            storeTv.setText(data.getStringExtra("storeName"));
            shop_id = data.getStringExtra("werks");
            refreshList();
        }

        // Picking a floor, or "All", also clears the brand, because the brand list for the next
        // pick depends on the floor.
        if (requestCode == 800 && data != null) {
            if ("All".equals(data.getStringExtra("floorName"))) {
                floorTv.setText("楼层");
                floor = null;
            } else {
                floorTv.setText(data.getStringExtra("floorName"));
                floor = data.getStringExtra("floorName");
            }
            brandTv.setText("品牌");
            brand_no = null;
            refreshList();
        }

        if (requestCode == 200 && data != null) {
            // An empty seller name means the "all" choice, which clears the brand filter and
            // restores the label.
            if (StringUtils.stringIsEmpty(data.getStringExtra("sellerName"))) {
                brandTv.setText("品牌");
                brand_no = null;
            } else {
                brandTv.setText(data.getStringExtra("sellerName"));
                brand_no = data.getStringExtra("brand_no");
            }
            refreshList();
        }

    }

    List<String> storelist = new ArrayList<>();
    private List<StaffStoreRes.StaffStoreBean> staffStoreBeanList;
    private List<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrandList;

    private void showStore() {
        // Nothing opens when neither StoreManager list gave any names.
        if (storelist.isEmpty()) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, storelist);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setShadowVisible(false);
        picker.setSelectedItem(storelist.get(storelastSelectIndex));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                storelastSelectIndex = index;
                // The picked index is read from the list storelist was built from: the business
                // stores when they are set (StoreManager keeps one list only), else the staff stores.
                if (businessStoreBrandList != null) {
                    shop_id = businessStoreBrandList.get(index).getShop_id();
                    storeTv.setText(businessStoreBrandList.get(index).getShop_name());
                } else {
                    shop_id = staffStoreBeanList.get(index).getWerks();
                    storeTv.setText(staffStoreBeanList.get(index).getName1());
                }
                refreshList();
            }
        });
        picker.show();
    }

    public void onYearMonthDayPicker(View view) {
        // Passing empty strings makes the range run from January 1980 up to the year and month of
        // rangeEndDate, which is read once in initUI.
        initPickerStartDate("");
        initPickerEndDate("");
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, 1);
        datePicker.setRangeEnd(endY, endM, 1);
        // The current year and month are preselected on each opening, not the last picked month.
        datePicker.setSelectedItem(DateTimeUtils.getYear(), DateTimeUtils.getMonth());
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {

                // The "全部" choice clears the month filter; any other choice is sent as year and
                // month joined by a dash, exactly as the picker gives them.
                if ("全部".equals(year)) {
                    time = "";
                    endTimeTv.setText("截止时间");
                } else {
                    time = year + "-" + month;
                    endTimeTv.setText(time);
                }

                refreshList();
            }
        });
        datePicker.show();
    }

    private void initPickerEndDate(String parentCreateDate) {

        String startTime = "";
        if (StringUtils.stringIsEmpty(parentCreateDate)) {
            startTime = rangeEndDate;
        } else {
            startTime = parentCreateDate;
        }
        // The date string is split on dashes, and only its first two parts are read as year and
        // month, so any day part is dropped.
        String[] createDates = startTime.split("-");
        endY = Integer.parseInt(createDates[0]);
        endM = Integer.parseInt(createDates[1]);

    }

    private void initPickerStartDate(String parentCreateDate) {
        if (!StringUtils.stringIsEmpty(parentCreateDate)) {
            String[] createDates = parentCreateDate.split("-");
            startY = Integer.parseInt(createDates[0]);
            startM = Integer.parseInt(createDates[1]);
        } else {
            // With no parent date given, the range starts at January 1980.
            startY = 1980;
            startM = 1;
        }

    }

    private void showStatus() {
        //状态列表不为空的时候
        if (billStatusStrList.size() > 1) {

            OptionPicker picker = new OptionPicker(this, billStatusStrList);
            picker.setCycleDisable(true);
            picker.setLineVisible(true);
            picker.setShadowVisible(true);
            picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
            picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
            picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
            picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            picker.setShadowVisible(false);
            picker.setSelectedItem(billStatusStrList.get(lastSelectIndex));
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    lastSelectIndex = index;
                    LogUtil.log("item ：" + item);
                    LogUtil.log("index ：" + index);
                    // The status picker list carries the "all" entry at 0, so with statuses [A, B]
                    // the list is ["全部", A, B], and picking index 2 gives fixIndex 1, which is B.
                    if (index == 0 || "全部".equals(item)) {
                        bill_status = "";
                        billStatusTv.setText("结算状态");
                    } else {

                        int fixIndex = index - 1;

                        bill_status = billStatusBeanList.get(fixIndex).getId();
                        billStatusTv.setText(billStatusBeanList.get(fixIndex).getName());
                    }
                    refreshList();
                }
            });


            picker.show();


        }
        //状态列表为空的时候
        else {
            // A size of 1 or less means no status names were loaded, so the user is told and the
            // list is requested again without a progress dialog.
            toastShow("状态列表获取失败，请重试");
            getBillStatus(false);
        }

    }


}
