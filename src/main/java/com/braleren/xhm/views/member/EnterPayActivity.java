/*
 * Shows an order's details before payment and opens a payment-method sheet for it. On setup it
 * reads the "sn" extra, binds the views, prepares a goods list with a 1dp gap between rows, and
 * asks the member presenter for pay info keyed by that sn. The answer arrives in
 * getPayInfoSuccess, which stores the PayInfo and fills the goods list, total, status, shop,
 * supplier, order number and creation time. The pay button does nothing until that answer is
 * stored. After that it opens EnterPaySelectFragment for the returned order number, with this
 * activity as its listener.
 */
package com.braleren.xhm.views.member;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.member.adapter.EnterPaymentAdapter;
import com.braleren.xhm.views.member.bean.PayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The payment sheet calls back through MallOrderPayListener: refreshData after a failed or
 * unconfirmed payment, and hidePay when closed by the user.
 */
public class EnterPayActivity extends BaseMemberActivity implements MallOrderPayListener {
    private TextView payDetail;
    private ConstraintLayout lyHeader;
    private TextView shopGuide;
    private TextView payment;
    private RecyclerView rcyPayment;
    private TextView sum;
    private TextView tvSum;
    private TextView orderInfo;
    private TextView orderStatus;
    private TextView tvStatus;
    private TextView shop;
    private TextView supplier;
    private TextView orderNo;
    private TextView orderTime;
    private TextView btnGotoPay;
    private TextView tvShop;
    private TextView tvSupplier;
    private TextView tvOrderNo;
    private TextView tvOrderTime;

    private boolean edit;

    @Override
    protected int getContentView() {
        return R.layout.activity_enter_pay;
    }

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.pay);
    }

    @Override
    protected void setTitleRight(TextView title) {
    }

    @Override
    protected XRefreshView getRefreshView() {
        // This screen offers no pull-to-refresh view.
        return null;
    }

    private String sn;

    @Override
    protected void inView() {
        // The order key from the launching intent; it is passed to the presenter as is, so a
        // missing extra sends a null value under "sn".
        sn = getIntent().getStringExtra("sn");
        payDetail = findViewById(R.id.pay_detail);
        lyHeader = findViewById(R.id.ly_header);
        shopGuide = findViewById(R.id.shop_guide);
        payment = findViewById(R.id.payment);
        rcyPayment = findViewById(R.id.rcy_payment);
        sum = findViewById(R.id.sum);
        tvSum = findViewById(R.id.tv_sum);
        orderInfo = findViewById(R.id.order_info);
        orderStatus = findViewById(R.id.order_status);
        tvStatus = findViewById(R.id.tv_status);
        shop = findViewById(R.id.shop);
        tvShop = findViewById(R.id.tv_shop);
        supplier = findViewById(R.id.supplier);
        tvSupplier = findViewById(R.id.tv_supplier);
        orderNo = findViewById(R.id.order_no);
        tvOrderNo = findViewById(R.id.tv_order_no);
        orderTime = findViewById(R.id.order_time);
        tvOrderTime = findViewById(R.id.tv_order_time);
        btnGotoPay = findViewById(R.id.btn_goto_pay);
        // Starts empty so the list can be attached now; rows come later from setNewData in
        // getPayInfoSuccess.
        enterPaymentAdapter = new EnterPaymentAdapter(new ArrayList<>());

        rcyPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyPayment.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(),1f)));
        rcyPayment.setAdapter(enterPaymentAdapter);


        btnGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the pay info has loaded are ignored, because the sheet needs the
                // server's order number.
                if (payInfo == null) {
                    return;
                }
                // Uses the order number from the server response, not the "sn" extra.
                showPay(payInfo.getOrder_sn());
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("sn",sn);
        ((MemberPresenter) mvpPresenter).getPayInfo(map);

    }

    private void showPay(String order_sn) {
        paySelectFragment = EnterPaySelectFragment.newInstance(order_sn);
        paySelectFragment.show(getSupportFragmentManager(),"pay");
        // Because this activity implements MallOrderPayListener, onAttach in the sheet already
        // picks it up; this call sets the same listener explicitly.
        paySelectFragment.setListener(this);
    }

    /**
     * Nothing is reloaded here, so the shown order stays as first loaded after a failed payment.
     */
    @Override
    public void refreshData() {
    }
   private PayInfo payInfo;

    @Override
    public void getPayInfoSuccess(PayInfo payInfo) {
        super.getPayInfoSuccess(payInfo);
        this.payInfo = payInfo;
        enterPaymentAdapter.setNewData(payInfo.getGoods());
        // Prefixes the rmb string resource to the paid total; getPayment() must be non-null or
        // this line throws.
        tvSum.setText(getContext().getResources().getString(R.string.rmb) + payInfo.getPayment().getPaid_total());
        tvStatus.setText(payInfo.getStatus_title());
        tvShop.setText(payInfo.getShop_name());
        tvSupplier.setText(payInfo.getSupplier_name());
        tvOrderNo.setText(payInfo.getOrder_sn());
        tvOrderTime.setText(payInfo.getCreate_time());
    }

    private EnterPaySelectFragment paySelectFragment;

    private EnterPaymentAdapter enterPaymentAdapter;

    /**
     * The sheet dismisses itself before calling this, so nothing is left to do here.
     */
    @Override
    public void hidePay() {

    }
}
