/*
 * Shows a list of payment notices, optionally narrowed to one year-month picked in a date picker.
 * onCreate binds the views, sets up the navigation bar, pull-to-refresh and list adapter, then
 * sets rangeEndDate to the current date and sends the first request with an empty date. Picking a
 * month stores it in startDate and requests again, and a pull-down refresh repeats the request
 * with the same startDate. getPaymentListCallbacks(PaymentListRes) takes a response and shows
 * either the list or the empty label. Tapping a row opens the detail screen with its bill number,
 * and the search row opens PaymentSearchActivity.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.PaymentListAdapter;
import com.braleren.xhm.bean.PaymentListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PaymentListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IPaymentListView;
import com.braleren.xhm.views.xhm.impl.BillPaymentDetailActivity;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentListActivity extends MvpActivity<PaymentListPresenter> implements IPaymentListView {

    @BindView(R.id.topNaviBar)
    TopNaviBar topNaviBar;
    @BindView(R.id.payment_list_rv)
    RecyclerView paymentListRv;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.payment_list_date)
    TextView paymentListDate;
    @BindView(R.id.payment_list_search)
    TextView search;
    @BindView(R.id.empty)
    TextView empty;
    private PaymentListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; the response callback later replaces this
     * reference with the response's own list.
     */
    private List<PaymentListRes.PaymentListBean> paymentListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        // Binding has to come before initUI, which dereferences every bound view; the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // initUI runs before initData because it creates the adapter that the response callback
        // writes into.
        initUI();
        initData();

    }

    private void initData() {
        // Must be set before any tap on the date label: the picker code splits this value on "-"
        // and parses the first two parts as year and month, so it has to begin with year-month.
        rangeEndDate = DateTimeUtils.getCurrentDate(null);
        Log.e("davy", "rangeEndDate : " + rangeEndDate);
        // startDate is still "" at this point, so the first request carries no month filter.
        getData();
    }

    private void initUI() {
        topNaviBar.setNaviTitle("缴费通知单");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setLineVisibility(true);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        // Pull-up loading is off; onLoadMore below only closes the footer.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The refresh header is closed at once, before the request is made, so it does not
                // stay open while the request is pending.
                xrefreshview.stopRefresh();
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        paymentListRv.setHasFixedSize(true);
        paymentListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentListAdapter(this, paymentListBeanList);
        paymentListRv.setAdapter(adapter);
        // Adds a 5dp divider, converted to pixels for this display, in the gray background color.
        paymentListRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 5f), CommonUtils.getColor(this, R.color.gray_background)));
        adapter.setOnItemClickListener(new PaymentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int type, String billNo) {
                // Only the bill number is forwarded, under the key "bill_no"; the type argument is
                // ignored.
                Intent intent = new Intent(PaymentListActivity.this, BillPaymentDetailActivity.class);
                intent.putExtra("bill_no", billNo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected PaymentListPresenter createPresenter() {
        return new PaymentListPresenter(this);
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
    public void getPaymentListCallbacks(List<PaymentListRes.PaymentListBean> paymentListBeanList) {

    }

    @Override
    public void getPaymentListCallbacks(PaymentListRes paymentListRes) {
        // On failure the server message is toasted and the list hidden; on success with a null or
        // zero-size list only the empty label shows. The adapter is updated only when there are
        // rows, so after a 3-row response followed by an empty one it still holds the 3 rows, just
        // hidden.
        if(paymentListRes.isSuccess()){
            paymentListBeanList = paymentListRes.getData();
            if(paymentListBeanList != null && paymentListBeanList.size() > 0) {
                adapter.setData(paymentListBeanList);
                empty.setVisibility(View.GONE);
                paymentListRv.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.VISIBLE);
                paymentListRv.setVisibility(View.GONE);
            }
        }else {
            empty.setVisibility(View.VISIBLE);
            paymentListRv.setVisibility(View.GONE);
            toastShow(paymentListRes.getMsg());
        }
    }

    //获取数据
    private void getData() {
        // The only parameter is "date": "" for every month, or "Y-M" as built by the picker
        // listener.
        Map<String, String> options = new HashMap<>();
        options.put("date", startDate);
        mvpPresenter.getPaymentList(options);
    }

    @OnClick({R.id.payment_list_date, R.id.payment_list_search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_list_date:
                // The range bounds must be computed before onYearMonthPicker reads startY, startM,
                // endY and endM. Passing "" makes the range start at January 1980, and the end is
                // the year-month of rangeEndDate.
                initPickerStartDate("");
                initPickerEndDate(rangeEndDate);
                onYearMonthPicker();
                break;
            case R.id.payment_list_search_ll:
                startActivity(new Intent(this, PaymentSearchActivity.class));
                break;
        }
    }

    private DatePicker datePicker;

    /**
     * Set by initPickerStartDate and initPickerEndDate, and read only by onYearMonthPicker.
     */
    private int startY, startM; //开始日期的年份、月份
    private int endY, endM;   //结束日期的年份、月份

    private String rangeEndDate; //日期范围结束，默认当天日期
    /**
     * "" means no month filter; otherwise year and month joined by "-", which is also shown in the
     * date label.
     */
    private String startDate = "";

    //选择开单月份
    public void onYearMonthPicker() {
        // A fresh picker is built on every tap, so all settings below are applied again each time.
        datePicker = new DatePicker(this, 1);//年月模式
        datePicker.setHasAll(true);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(startY, startM, 1);//起始日期
        datePicker.setRangeEnd(endY, endM, 1);//结束日期
        // This default selection is replaced inside the try block below by startDate or
        // rangeEndDate.
        datePicker.setSelectedItem(DateTimeUtils.getYear(), DateTimeUtils.getMonth());//默认选中的日期（当月）
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));//取消按钮颜色
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));//确定按钮颜色
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));//分割线颜色
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));//文字颜色
        try {
            datePicker.setTitleText("请选择日期");

            //默认选中的日期
            if (StringUtils.stringIsNotEmpty(startDate)) {
                String[] s = startDate.split("-");
                datePicker.setSelectedItem(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
            } else {
                String[] s = rangeEndDate.split("-");
                datePicker.setSelectedItem(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
            }
        } catch (Exception e) {
            LogUtil.log("onYearMonthDayPicker Exception", e.toString());
        }

        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // When the picked year equals this literal, the month filter is cleared and the
                // label text restored; otherwise year and month are joined with "-". Every pick
                // sends a new request.
                if ("全部".equals(year)) {
                    startDate = "";
                    paymentListDate.setText("开单时间");
                } else {
                    startDate = year + "-" + month;
                    paymentListDate.setText(startDate);
                }
                getData();
            }
        });
        datePicker.show();
    }

    private void initPickerEndDate(String rangeEndDate) {
        // The parameter shadows the field, and an empty argument falls back to the field. Only the
        // first two "-"-separated parts are read, so "Y-M-D" gives endY = Y and endM = M; unlike
        // the picker's try block, parse errors here are not caught.
        if (StringUtils.stringIsEmpty(rangeEndDate)) {
            rangeEndDate = this.rangeEndDate;
        }
        String[] s = rangeEndDate.split("-");
        endY = Integer.parseInt(s[0]);
        endM = Integer.parseInt(s[1]);
    }

    private void initPickerStartDate(String enterpriseStartTime) {
        // An empty argument makes January 1980 the earliest selectable month; otherwise a "Y-M..."
        // string is parsed into year and month as in initPickerEndDate.
        if (StringUtils.stringIsEmpty(enterpriseStartTime)) {
            startY = 1980;
            startM = 1;
        } else {
            String[] s = enterpriseStartTime.split("-");
            startY = Integer.parseInt(s[0]);
            startM = Integer.parseInt(s[1]);
        }
    }
}
