/*
 * Screen that either prepares and submits an invoice for an order or shows one already issued,
 * chosen by the invoice_status intent extra. With status 1001 it resolves a werks code, asks
 * StoreInvoicePresenter for invoice data, and shows the submit button only once non-null data
 * arrives. Tapping that button sends the invoice number, an optional remark and the order keys
 * back through the presenter. For any other status it fills read-only fields from intent extras
 * without a request. Presenter results come back through the IStoreInvoiceView callbacks, which
 * update the views, show error toasts, and on success close the screen with RESULT_OK.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.bean.StoreInvoiceRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.StoreInvoicePresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IStoreInvoiceView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class StoreInvoiceActivity extends MvpActivity<StoreInvoicePresenter> implements IStoreInvoiceView {

    @BindView(R.id.payment_topnavbar)
    TopNaviBar topNaviBar;
    @BindView(R.id.invoice_num)
    TextView invoice_num;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    @BindView(R.id.invoice_remark)
    EditText invoice_remark;
    @BindView(R.id.invoice_to_pay)
    TextView invoice_to_pay;
    @BindView(R.id.invoice_date)
    TextView invoice_date;
    @BindView(R.id.invoice_date_layout)
    LinearLayout invoiceDateLayout;

    private String id;
    private String order_type;
    private String order_mode;
    private String werks;
    /**
     * Set by getInvoiceCallbacks; submit reads its invoice number, and the submit button is only
     * made visible after a non-null value is stored here.
     */
    private StoreInvoiceRes.InvoiceBean data;
    private BillPaymentOrderDetailRes.OrderBean orderBean;
    /**
     * These values come straight from intent extras and are used only in the already-issued
     * branch.
     */
    private String invoiceTime;
    private String invoiceNo, invoiceRemark, invoiceAmount;
    // 1001: invoice not yet submitted
    private int invoiceStatus = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_invoice);
        // Binding must happen before initUI and initData, because both touch the bound views.
        unbinder = ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        order_type = getIntent().getStringExtra("order_type");
        order_mode = getIntent().getStringExtra("order_mode");
        // If the extra is missing, the default 1001 applies, so the caller gets the
        // generate-and-submit flow.
        invoiceStatus = getIntent().getIntExtra("invoice_status", 1001);
        if (invoiceStatus == 1001) {
            generateInvoice();
        } else {
            invoiceNo = getIntent().getStringExtra("invoice_no");
            invoiceTime = getIntent().getStringExtra("invoice_time");
            invoiceRemark = getIntent().getStringExtra("invoice_remark");
            invoiceAmount = getIntent().getStringExtra("invoice_amount");
            showInvoice();
        }
    }

    private void showInvoice() {
        invoiceDateLayout.setVisibility(View.VISIBLE);
        invoice_to_pay.setVisibility(View.GONE);
        invoice_num.setText(invoiceNo);
        invoice_amount.setText(invoiceAmount);
        // Concatenating with an empty string passes the extra as text; when the extra is absent,
        // that text is "null".
        invoice_date.setText(DateTimeUtils.timeStamp2Date("" + invoiceTime, null));
        if (StringUtils.stringIsEmpty(invoiceRemark)) {
            // An empty or missing remark is shown as a single space.
            invoiceRemark = " ";
        }
        invoice_remark.setText(invoiceRemark);
        // The remark of an issued invoice is displayed but cannot be edited.
        invoice_remark.setEnabled(false);
    }

    private void getInvoice() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("order_mode", String.valueOf(order_mode));
        mvpPresenter.getBillOrderDetail(params);
    }

    private void generateInvoice() {
        // The store id is read from preferences; if none is saved, it defaults to an empty string.
        String mStoreId = (String) SPUtils.get(StoreInvoiceActivity.this, "storeId", "");
        StoreListRes.StoreBean mStore = null;
        try {
            // Any exception here is caught, including one from getWerks when no store row is
            // found, and werks stays unset so the fallback below applies.
            mStore = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig()).selector(StoreListRes.StoreBean.class).where("id", "=", mStoreId).findFirst();
            werks = mStore.getWerks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.stringIsEmpty(werks)) {
            // Falls back to the logged-in user's werks when the store lookup gives nothing.
            werks = ConstantXhm.getUserBean().getWerks();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("order_type", order_type);
        params.put("werks", werks);
        // The reply arrives in getInvoiceCallbacks, which decides whether submitting is possible.
        mvpPresenter.getInvoiceInfo(params);
    }

    private void initUI() {
        topNaviBar.setNaviTitle("确认开发票");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }


    @OnClick({R.id.invoice_to_pay})
    public void onViewClicked(View view) {
        // invoice_to_pay is the only id routed here, so this is the single click path to submit.
        switch (view.getId()) {
            case R.id.invoice_to_pay:
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("order_type", order_type);
        // werks was resolved in generateInvoice, so the submission names the same store as the
        // invoice request.
        params.put("werks", werks);
        // data is non-null here because the button that calls submit only appears after
        // getInvoiceCallbacks stored a non-null value.
        params.put("invoice_no", data.getInvoice_no());
        // The remark is trimmed first, and the key is left out when the result is empty, so a
        // whitespace-only remark such as "  " is never sent.
        if (StringUtils.stringIsNotEmpty(invoice_remark.getText().toString().trim())) {
            params.put("invoice_remark", invoice_remark.getText().toString().trim());
        }
        mvpPresenter.submit(params);
    }

    private void submitForGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("invoice_no", data.getInvoice_no());
        if (StringUtils.stringIsNotEmpty(invoice_remark.getText().toString().trim())) {
            params.put("invoice_remark", invoice_remark.getText().toString().trim());
        }
        mvpPresenter.submitForGoods(params);
    }

    @Override
    protected StoreInvoicePresenter createPresenter() {
        return new StoreInvoicePresenter(this);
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
    public void getInvoiceCallbacks(StoreInvoiceRes res) {
        if (res.isSuccess()) {
            data = res.getData();
            if (data != null) {
                invoice_num.setText(data.getInvoice_no());
                invoice_amount.setText(data.getPaid_money());
                // The button is revealed only in this branch; both failure branches hide it.
                invoice_to_pay.setVisibility(View.VISIBLE);
            } else {
                invoice_to_pay.setVisibility(View.GONE);
                toastShow("发票信息获取失败，请重试");
            }
        } else {
            toastShow(res.getMsg());
            invoice_to_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderInvoiceCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            toastShow("提交成功");
            // RESULT_OK tells the launching screen the submission succeeded before this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        } else {
            toastShow(res.getMsg());
            // The code is checked for emptiness before equals, so a missing code skips the
            // comparison.
            if (StringUtils.stringIsNotEmpty(res.getCode())) {
                if (res.getCode().equals("4000")) {
                    // On code "4000" the cached user held by ConstantXhm is cleared.
                    ConstantXhm.setUserBeanNull(null);
                }
            }
        }
    }

    @Override
    public void getBillPaymentOrderDetailCallbacks(BillPaymentOrderDetailRes res) {
        if (res.isSuccess()) {
            orderBean = res.getData();
            if (orderBean != null) {
                // This branch uses the same issued-invoice layout as showInvoice, but takes its
                // values from the fetched order and leaves the remark editable.
                invoiceDateLayout.setVisibility(View.VISIBLE);
                invoice_to_pay.setVisibility(View.GONE);
                invoice_num.setText(orderBean.getInvoice_no());
                invoice_amount.setText(orderBean.getPaid_money());
                // The invoice time is turned into text before formatting, matching the conversion
                // in showInvoice.
                invoice_date.setText(DateTimeUtils.timeStamp2Date("" + orderBean.getInvoice_time(), null));
                invoice_remark.setText(orderBean.getInvoice_remark());
            } else {
                // When the request succeeds but returns no order, only this toast is shown and the
                // fields stay unchanged.
                toastShow("发票信息获取失败");
            }
        } else {
            toastShow(res.getMsg());
            if (StringUtils.stringIsNotEmpty(res.getCode())) {
                // This mirrors orderInvoiceCallbacks: code "4000" clears the cached user.
                if (res.getCode().equals("4000")) {
                    ConstantXhm.setUserBeanNull(null);
                }
            }
        }
    }
}
