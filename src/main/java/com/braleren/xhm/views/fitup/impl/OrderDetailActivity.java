/*
 * Shows the details of one fit-up order, identified by the order number passed in the launching
 * intent, and offers the actions the server allows for it. inView binds the views and wires the
 * buttons, then asks the presenter for the order detail. getOrderDetailSuccess fills the screen
 * and chooses which action buttons appear. A successful refund request, a successful refund
 * review, or any PayEvent posted on the EventBus each request the same detail again, so the screen
 * redraws with the order's new state and buttons.
 */
package com.braleren.xhm.views.fitup.impl;

import android.animation.Animator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.event.PayEvent;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.views.fitup.BaseFitupActivity;
import com.braleren.xhm.views.fitup.EngineerPaySelectFragment;
import com.braleren.xhm.views.fitup.OrderExamineProcessActivity;
import com.braleren.xhm.views.fitup.adapter.PayGoodsAdapter;
import com.braleren.xhm.views.fitup.bean.OrderDetailBean;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.wxapi.WXUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class OrderDetailActivity extends BaseFitupActivity implements MallOrderPayListener {

    private TextView tvOrderStatus;
    private TextView tvOrderNo;
    private TextView tvEngineeringName;
    private TextView tvShop;
    private TextView tvBrand;
    private TextView tvBrandLocationNo;
    private TextView tvSupplier;
    private TextView tvSupplierNo;
    private TextView tvContractName;
    private TextView tvContractNo;
    private TextView tvBusinessNo;
    private TextView tvPayType1;
    private TextView tvOrderTime;
    private TextView tvPayType;
    private TextView tvPaymentPrice;
    private TextView tvSum;
    private HorizontalScrollView layoutBottom;
    private TextView btnViewProcess;
    private TextView btnTopay;
    private TextView btnRefund;
    private TextView btnExamine;
    private AnyLayer fitUpOrderRefundExamineDialog;
    private TipDialog1 refundDialog;
    private RecyclerView rcyPayItem;
    /**
     * Refund number sent when a refund is reviewed. It starts as the intent extra and is replaced
     * by the value from each loaded order detail.
     */
    private String refund_no;
    /**
     * Order number from the intent. It is the key for loading the detail, for payment and for
     * refund requests, and it is passed to the approval-process screen.
     */
    private String order_sn;
    private EngineerPaySelectFragment paySelectFragment;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.order_detail);
    }

    /**
     * Builds a new payment sheet for the given order each time it is called and registers this
     * activity as its listener, so the pay callbacks of MallOrderPayListener reach this class.
     */
    private void showPay(String order_sn) {
        paySelectFragment = EngineerPaySelectFragment.newInstance(order_sn);
        paySelectFragment.show(getSupportFragmentManager(), "pay");
        paySelectFragment.setListener(this);
    }

    @Override
    protected void inView() {
        super.inView();
        WXUtil.InitWXAPI(this, "YOUR_WX_APP_ID");
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // is paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutBottom = findViewById(R.id.layout_bottom);
        // Both extras may be null if the caller did not set them. order_sn is then sent as null in
        // every request.
        refund_no = getIntent().getStringExtra("refund_no");
        order_sn = getIntent().getStringExtra("order_sn");
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvEngineeringName = findViewById(R.id.tv_engineering_name);
        tvShop = findViewById(R.id.tv_shop);
        tvBrand = findViewById(R.id.tv_brand);
        tvBrandLocationNo = findViewById(R.id.tv_brand_location_no);
        tvSupplier = findViewById(R.id.tv_supplier);
        tvSupplierNo = findViewById(R.id.tv_supplier_no);
        tvContractName = findViewById(R.id.tv_contract_name);
        tvContractNo = findViewById(R.id.tv_contract_no);
        rcyPayItem = findViewById(R.id.rcy_pay_item);
        tvSum = findViewById(R.id.tv_sum);
        tvBusinessNo = findViewById(R.id.tv_business_no);
        tvPayType1 = findViewById(R.id.tv_pay_type1);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvPaymentPrice = findViewById(R.id.tv_payment_price);
        btnViewProcess = findViewById(R.id.btn_view_process);
        btnTopay = findViewById(R.id.btn_topay);
        btnRefund = findViewById(R.id.btn_refund);
        btnExamine = findViewById(R.id.btn_examine);
        btnViewProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看审批流程
                Intent intent = new Intent(getContext(), OrderExamineProcessActivity.class);
                intent.putExtra("order_sn", order_sn);
                startActivity(intent);
            }
        });
        btnTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay(order_sn);
            }
        });
        btnExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核退款
                fitUpOrderRefundExamineDialog = AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_examine_refund)
                        .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                        .gravity(Gravity.CENTER)
                        .onClickToDismiss(R.id.btn_cancel)
                        .onClick(R.id.btn_submit, new LayerManager.OnLayerClickListener() {
                            private EditText etRemark;
                            private RadioButton rbHege;
                            private RadioButton rbBuhege;
                            private RadioGroup rg;

                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                // The views are looked up inside the click, so they always belong
                                // to the layer instance that was clicked.
                                rg = anyLayer.getView(R.id.rg);
                                rbHege = anyLayer.getView(R.id.rb_hege);
                                rbBuhege = anyLayer.getView(R.id.rb_buhege);
                                etRemark = anyLayer.getView(R.id.et_remark);
                                // A rejection needs a reason. With neither option checked,
                                // getCheckedRadioButtonId returns -1, so this check passes and the
                                // next one reports the missing choice instead.
                                if (rg.getCheckedRadioButtonId() == R.id.rb_buhege && TextUtils.isEmpty(etRemark.getText().toString())) {
                                    toastShow(R.string.input_refuse_reason);
                                    return;
                                }
                                if (!rbHege.isChecked() && !rbBuhege.isChecked()) {
                                    toastShow(R.string.choose_pass);
                                    return;
                                }
                                Map<String, String> params = new HashMap<>();
                                params.put("refund_no", refund_no);
                                // Only the two radio buttons can reach this line, so the status is
                                // binary. A checked rb_hege sends "1" and a checked rb_buhege
                                // sends "2". The remark is sent even when it is empty on approval.
                                params.put("audit_status", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2");
                                params.put("description", etRemark.getText().toString());
                                // The dialog stays open here. It closes only when the presenter
                                // reports success through fitUpOrderRefundExamineSuccess.
                                mvpPresenter.fitUpOrderRefundExamine(params);

                            }
                        })
                        .contentAnim(new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View target) {
                                return AnimHelper.createAlphaInAnim(target);
                            }

                            @Override
                            public Animator outAnim(View target) {
                                return AnimHelper.createAlphaOutAnim(target);
                            }
                        });
                fitUpOrderRefundExamineDialog.show();

            }
        });
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundDialog != null && refundDialog.isShowing()) {
                    //把弹窗return出去，不然弹窗实例会被新建，第一个弹窗消失不掉
                    return;
                }
                refundDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked(String plainText) {
                        refundDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClicked(String plainText) {
                        Map<String, String> params = new HashMap<>();
                        params.put("order_sn", order_sn);
                        // An empty reason shows a toast and returns before the request is sent,
                        // and the dialog stays open so the user can type one.
                        if (TextUtils.isEmpty(refundDialog.getSecondRemark())) {
                            toastShow(R.string.input_refund_reason);
                            return;
                        }
                        params.put("reason", refundDialog.getSecondRemark());
                        // Like the review dialog, this one closes only in
                        // applyRefundFitupOrderSuccess after the server accepts the request.
                        mvpPresenter.applyRefundFitupOrder(params);
                    }

                    @Override
                    public void onCenterBtnClicked(String plainText) {
                        refundDialog.dismiss();
                    }
                });
                // The dialog is shown first and its texts are set afterwards. The hint, title and
                // button labels come from string resources.
                refundDialog.showEditTextDialog(getResources().getString(R.string.input_refund_reason));
                refundDialog.setTitle(R.string.sure_to_refund);
                refundDialog.setLeftButtonText(getResources().getString(R.string.cancel));
                refundDialog.setRightButtonText(getResources().getString(R.string.confirm));
                refundDialog.setMyTitle(getResources().getString(R.string.sure_to_refund));
            }
        });
        // This is the first load of the order. Everything below the title is filled in by
        // getOrderDetailSuccess when the presenter answers.
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        mvpPresenter.getOrderDetail(params);
    }


    @Override
    public void refreshData() {

    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean data) {
        super.getOrderDetailSuccess(data);
        // The detail's refund number replaces the intent value, so a later review uses the
        // server's current refund.
        refund_no = data.getRefund_no();
        // The server sends button codes: 1 shows the approval process, 2 shows pay, 3 shows refund
        // review and 4 shows refund request. Any other code shows nothing. A null or empty list
        // hides the whole bottom bar.
        List<Integer> buttons = data.getButtons();
        if (buttons != null && buttons.size() != 0) {
            layoutBottom.setVisibility(View.VISIBLE);
            btnViewProcess.setVisibility(buttons.contains(1) ? View.VISIBLE : View.GONE);
            btnTopay.setVisibility(buttons.contains(2) ? View.VISIBLE : View.GONE);
            btnExamine.setVisibility(buttons.contains(3) ? View.VISIBLE : View.GONE);
            btnRefund.setVisibility(buttons.contains(4) ? View.VISIBLE : View.GONE);
            // With exactly one code, for example [2], only the pay button is visible. All four
            // buttons get the filled background and white text, but only the visible one shows the
            // change. With [1, 2] both buttons keep their layout styling.
            if (buttons.size() == 1) {
                btnViewProcess.setBackground(getResources().getDrawable(R.drawable.bg_btn_add_engineering));
                btnTopay.setBackground(getResources().getDrawable(R.drawable.bg_btn_add_engineering));
                btnExamine.setBackground(getResources().getDrawable(R.drawable.bg_btn_add_engineering));
                btnRefund.setBackground(getResources().getDrawable(R.drawable.bg_btn_add_engineering));
                btnViewProcess.setTextColor(getResources().getColor(R.color.white));
                btnTopay.setTextColor(getResources().getColor(R.color.white));
                btnExamine.setTextColor(getResources().getColor(R.color.white));
                btnRefund.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        tvOrderStatus.setText(data.getStatus());
        tvOrderNo.setText(data.getOrder_sn());
        tvEngineeringName.setText(data.getPro_name());
        tvShop.setText(data.getShop_name());
        tvBrand.setText(data.getBrand_name());
        tvBrandLocationNo.setText(data.getLocation());
        tvSupplier.setText(data.getSupplier_name());
        tvSupplierNo.setText(data.getSupplier_no());
        tvContractName.setText(data.getRecnnr_name());
        tvContractNo.setText(data.getRecnnr());
        tvBusinessNo.setText(data.getThird_trade_no());
        // Order types 1 to 4 each set a fixed label. Any other value leaves the label as it was,
        // which is the layout text on the first load or the previous order's label on a reload.
        switch (data.getOrder_type()) {
            case 1:
                tvPayType1.setText("新增工程");
                break;
            case 2:
                tvPayType1.setText("整改罚款");
                break;
            case 3:
                tvPayType1.setText("会员进场");
                break;
            case 4:
                tvPayType1.setText("变更工期");
                break;
            default:
                break;
        }
        // Swaps every dash for a dot, so a value shaped like YYYY-MM-DD hh:mm is shown as
        // YYYY.MM.DD hh:mm. Other characters are left untouched.
        tvOrderTime.setText(data.getCreate_time().replace("-", "."));
        tvPayType.setText(data.getPay_type());
        // Amounts are shown as the server sends them, prefixed with a currency sign, with no
        // rounding or formatting here.
        tvPaymentPrice.setText("￥" + data.getPaid_total());
        tvSum.setText("￥" + data.getGoods_total());
        // A new adapter and layout manager are set on every load, so the goods list always
        // reflects the latest detail.
        PayGoodsAdapter adapter = new PayGoodsAdapter(data.getGoods());
        rcyPayItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyPayItem.setAdapter(adapter);
    }

    @Override
    public void applyRefundFitupOrderSuccess() {
        super.applyRefundFitupOrderSuccess();
        // Closes the refund dialog and reloads, which normally changes the status and the set of
        // buttons shown.
        refundDialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        mvpPresenter.getOrderDetail(params);
    }

    @Override
    public void fitUpOrderRefundExamineSuccess() {
        fitUpOrderRefundExamineDialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        mvpPresenter.getOrderDetail(params);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops payment events from reaching this activity after it is
        // destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it leads to UI updates. Its content is not read: any
     * PayEvent, success or not, reloads the order so the server decides the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(PayEvent payEvent) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        mvpPresenter.getOrderDetail(params);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void hidePay() {

    }
}
