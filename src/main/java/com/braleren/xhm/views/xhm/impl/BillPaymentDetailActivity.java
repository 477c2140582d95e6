/*
 * Shows one payment notice bill and lets the user go on to pay it. onCreate reads the bill number
 * from the intent, builds the views, then getData asks the presenter for the bill's details. The
 * presenter answers through getBillPaymentDetailCallbacks or getDataFail. A successful answer is
 * stored in the bean fields and passes through setView and generateData, which fill three lists
 * (basic info, supplier info and payment lines) and the item total. Every load needs a logged-in
 * user: without one, getData opens the login screen, and onResume uses two flags to reload or
 * close when the user comes back.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BillPaymentBasicAdapter;
import com.braleren.xhm.adapter.BillPaymentDetailAdapter;
import com.braleren.xhm.bean.BillPaymentDetailRes;
import com.braleren.xhm.bean.SampleBean;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BillPaymentDetailPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.xhm.IBillPaymentDetailView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the presenter drives the progress display through showLoading and
 * hideLoading, and delivers results through the two result callbacks.
 */
public class BillPaymentDetailActivity extends MvpActivity<BillPaymentDetailPresenter> implements IBillPaymentDetailView {
    @BindView(R.id.supplier_info_rv)
    RecyclerView suppierInfoRv;
    @BindView(2131364852)
    TopNaviBar topNaviBar;
    @BindView(R.id.detail_info_rv)
    RecyclerView detailInfoRv;
    @BindView(R.id.bill_payment_topay)
    TextView toPay;
    @BindView(R.id.bill_payment_topay_rl)
    RelativeLayout toPayRl;
    @BindView(R.id.basic_info_rv)
    RecyclerView basicInfoRv;
    @BindView(2131362510)
    TextView empty;
    private BillPaymentDetailRes.BillPamentDetailBean.BasicInformationBean basicInformationBean;
    private BillPaymentDetailRes.BillPamentDetailBean.SupplierInformationBean supplierInformationBean;
    private BillPaymentBasicAdapter supplierAdapter;
    /**
     * Starts empty for the adapter built in initUI. A successful load replaces this reference, so
     * the adapter only sees the new list through setData in generateData.
     */
    private List<BillPaymentDetailRes.BillPamentDetailBean.PaymentDetailedBean> paymentDetailedBeenList = new ArrayList<>();
    private BillPaymentDetailAdapter detailInfoAdapter;
    private BillPaymentBasicAdapter basicAdapter;
    /**
     * Cleared and refilled on every successful load, so repeated refreshes never stack duplicate
     * rows.
     */
    private ArrayList<SampleBean> basicInfoList = new ArrayList<>();
    private ArrayList<SampleBean> supplierInfoList = new ArrayList<>();
    @BindView(R.id.bill_payment_ll)
    LinearLayout billPaymentLl;
    @BindView(R.id.detail_total)
    TextView detail_total;
    /**
     * First set from the intent, then replaced by each successful load. The pay click reads the
     * bill number and amount from it.
     */
    private BillPaymentDetailRes.BillPamentDetailBean paymentDetailBean;
    private String bill_no;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.xscrollView)
    XScrollView xscrollView;
    private int count=0;
    /**
     * False until the first onResume, which onResume skips because onCreate has already started a
     * load.
     */
    private boolean resumedOnce;
    /**
     * Set when getData opens the login screen, so the next onResume can tell the user left login
     * without logging in.
     */
    private boolean loginShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_detail);
        ButterKnife.bind(this);
        // Only bill_no is sent in the request. The serialized bean serves the pay button until a
        // load replaces it.
        paymentDetailBean= (BillPaymentDetailRes.BillPamentDetailBean) getIntent().getSerializableExtra("bill_payment");
        bill_no= getIntent().getStringExtra("bill_no");
        // initUI must run before initData, because the result callbacks write into the adapters
        // and views that initUI sets up.
        initUI();
        initData();
    }

    @OnClick({2131362032})
    public void onViewClicked(View view) {
        // Acts only when the clicked view is the pay button. It passes the bill number as both
        // orderId and bill_sn, along with the amount shown on this screen.
        if(view.getId()==R.id.bill_payment_topay){
            Intent intent=new Intent(BillPaymentDetailActivity.this,PayActivity.class);
            intent.putExtra("orderId",paymentDetailBean.getBasicInformation().getBILL_NO_());
            intent.putExtra("title","缴费通知单");
            intent.putExtra("order_type","4");
            intent.putExtra("totalPrice",paymentDetailBean.getBasicInformation().getAMOUNT_());
            intent.putExtra("bill_type",2);
            intent.putExtra("bill_sn",paymentDetailBean.getBasicInformation().getBILL_NO_());
            startActivity(intent);
            // Closing this screen after starting payment means going back from the pay screen does
            // not return to a stale bill.
            finish();
        }
    }

    /**
     * Reloads on every return to the screen, e.g. after login. On first start it is skipped, as
     * onCreate has already loaded. Coming back from login without a user closes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        if (loginShown && ConstantXhm.getUserBean()==null) {
            finish();
            return;
        }
        // Cleared before reloading, so only a login opened by this reload's getData affects the
        // next resume.
        loginShown = false;
        initData();
    }


    private void initData() {
        getData();
    }

    private void getData() {
        // With no stored user, no request is sent. Login opens instead, and the load is retried in
        // onResume after the user returns.
        if (ConstantXhm.getUserBean()==null){
            startActivity(new Intent(BillPaymentDetailActivity.this,LoginActivity.class));
            loginShown = true;
            return;
        }
        Map<String,String> map=new HashMap<>();
        // The request is keyed only by the bill number taken from the intent.
        map.put("BILL_NO",bill_no);
        mvpPresenter.getBillPaymentDetailByBillSN(map);
    }

    private void initUI() {
        topNaviBar.setNaviTitle(getString(R.string.bill_payment_title));
        topNaviBar.setLineVisibility(true);
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedRightBtn() {

            }

            @Override
            public void onClickedLeftBtn() {
                BillPaymentDetailActivity.this.finish();
            }
        });
        //扩大X轴滑动范围
        xrefreshview.setMoveForHorizontal(true);
        //设置刷新完成以后，headerview固定的时间
        xrefreshview.setPinnedTime(500);
        //禁止加载更多
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        //设置是否满一页时推到加载更多
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The refresh header closes at once; loading feedback then comes from showLoading
                // while getData's request runs.
                xrefreshview.stopRefresh();
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Loading more is disabled above, so any load-more event is simply ended.
                xrefreshview.stopLoadMore();

            }
        });

        // Each list has its own adapter. The basic and supplier lists share one adapter class that
        // shows SampleBean label/value rows.
        detailInfoRv.setHasFixedSize(true);
        detailInfoRv.setLayoutManager(new LinearLayoutManager(this));
        detailInfoAdapter=new BillPaymentDetailAdapter(BillPaymentDetailActivity.this,paymentDetailedBeenList);
        detailInfoRv.setAdapter(detailInfoAdapter);
        suppierInfoRv.setHasFixedSize(true);
        suppierInfoRv.setLayoutManager(new LinearLayoutManager(this));
        supplierAdapter=new BillPaymentBasicAdapter(BillPaymentDetailActivity.this,supplierInfoList);
        suppierInfoRv.setAdapter(supplierAdapter);
        basicInfoRv.setHasFixedSize(true);
        basicInfoRv.setLayoutManager(new LinearLayoutManager(this));
        basicAdapter = new BillPaymentBasicAdapter(BillPaymentDetailActivity.this,basicInfoList);
        basicInfoRv.setAdapter(basicAdapter);
    }

    @Override
    protected BillPaymentDetailPresenter createPresenter() {
        return new BillPaymentDetailPresenter(this);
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
        // On failure the empty view replaces both the content block and the pay bar, so a bill
        // that did not load cannot be paid.
        empty.setVisibility(View.VISIBLE);
        billPaymentLl.setVisibility(View.GONE);
        toPayRl.setVisibility(View.GONE);

    }

    @Override
    public void getBillPaymentDetailCallbacks(BillPaymentDetailRes billPaymentDetailRes) {
        if (billPaymentDetailRes.isSuccess()){
            paymentDetailBean = billPaymentDetailRes.getData();
            basicInformationBean = paymentDetailBean.getBasicInformation();
            supplierInformationBean = paymentDetailBean.getSupplierInformation();
            paymentDetailedBeenList=paymentDetailBean.getPaymentDetailed();
            setView();
        }else {
            toastShow(billPaymentDetailRes.getMsg());
            empty.setVisibility(View.VISIBLE);
            billPaymentLl.setVisibility(View.GONE);
            toPayRl.setVisibility(View.GONE);
        // A failed response with code 4000 clears the stored user. The next getData, from
        // pull-to-refresh or onResume, then opens login instead of sending a request.
        if (StringUtils.stringIsNotEmpty(billPaymentDetailRes.getCode()) && billPaymentDetailRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
        }

    }

    /**
     * Undoes the failure state from getDataFail, so a successful refresh after an error shows the
     * content and pay bar again.
     */
    private void setView() {
        billPaymentLl.setVisibility(View.VISIBLE);
        toPayRl.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        generateData();
    }

    private void generateData() {
        basicInfoList.clear();
        // This local variable hides the field of the same name; the field that getData sends is
        // left unchanged.
        String bill_no = basicInformationBean.getBILL_NO_();
        String createTime=basicInformationBean.getCREATE_TIME_();
        String amount=basicInformationBean.getAMOUNT_();
        String company=basicInformationBean.getCOLLECTING_COMPANY_();
        String craeteBy=basicInformationBean.getCREATE_BY_();

        // Empty values are shown as "--". The amount gets a yuan sign only when present, so
        // "120.50" shows as "¥120.50" and an empty amount shows as "--".
        basicInfoList.add(new SampleBean(getResources().getString(R.string.BILLNO),StringUtils.stringIsEmpty(bill_no)?"--":bill_no));
        basicInfoList.add(new SampleBean(getResources().getString(R.string.CREATETIME),StringUtils.stringIsEmpty(createTime)?"--":createTime));
        basicInfoList.add(new SampleBean(getResources().getString(R.string.BAISC_AMOUNT_),StringUtils.stringIsEmpty(amount)?"--":"¥"+amount));
        basicInfoList.add(new SampleBean(getResources().getString(R.string.COLLECTINGCOMPANY),StringUtils.stringIsEmpty(company)?"--":company));
        basicInfoList.add(new SampleBean(getResources().getString(R.string.CREATEBY),StringUtils.stringIsEmpty(craeteBy)?"--":craeteBy));

        supplierInfoList.clear();
        String supplierNO=supplierInformationBean.getSUPPLIER_NO_();
        String supplierName=supplierInformationBean.getSUPPLIER_NAME_();
        String bankName=supplierInformationBean.getBANK_NAME_();
        String account=supplierInformationBean.getACCOUNT_();
        String address=supplierInformationBean.getADDRESS_();
        String contactNumber=supplierInformationBean.getCONTACT_NUMBER_();

        supplierInfoList.add(new SampleBean(getResources().getString(R.string.SUPPLIERNO),StringUtils.stringIsEmpty(supplierNO)?"--":supplierNO));
        supplierInfoList.add(new SampleBean(getResources().getString(R.string.SUPPLIERNAME),StringUtils.stringIsEmpty(supplierName)?"--":supplierName));
        supplierInfoList.add(new SampleBean(getResources().getString(R.string.BANKNAME),StringUtils.stringIsEmpty(bankName)?"--":bankName));
        supplierInfoList.add(new SampleBean(getResources().getString(R.string.ACCOUNT_),StringUtils.stringIsEmpty(account)?"--":account));
        supplierInfoList.add(new SampleBean(getResources().getString(R.string.ADDRESS_),StringUtils.stringIsEmpty(address)?"--":address));
        supplierInfoList.add(new SampleBean(getResources().getString(R.string.CONTACTNUMBER),StringUtils.stringIsEmpty(contactNumber)?"--":contactNumber));
        // The adapters receive the lists through setData; the detail list is the new reference
        // taken from the response.
        basicAdapter.setData(basicInfoList);
        supplierAdapter.setData(supplierInfoList);
        detailInfoAdapter.setData(paymentDetailedBeenList);
        // The total comes from the response's count, not from the list size. A count of 3 shows as
        // "共3项".
        detail_total.setText("共"+paymentDetailBean.getCount()+"项");
    }


}
