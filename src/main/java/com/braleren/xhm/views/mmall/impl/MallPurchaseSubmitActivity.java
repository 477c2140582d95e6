/*
 * Loads a purchase order's supplier goods detail by order number, lets the user pick a supplier
 * and a delivery address in child screens, change each item's purchase quantity, and then submit
 * the order. onCreate sizes the top bar below the status bar, sets up the retry view and the goods
 * list, and requests the detail. The presenter's results arrive through the view callbacks. Picks
 * come back through onActivityResult under request codes 999 and 1000 and are kept in sectionBean
 * and addrBean, which submit reads. A successful submit posts an UpdateOrderListEvent and closes
 * the screen.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.util.ScreenUtils;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallPurchaseSubmitGoodsAdapter;
import com.braleren.xhm.bean.MallPurchaseEditAddrBean;
import com.braleren.xhm.bean.MallSupplierSectionBean;
import com.braleren.xhm.bean.SupplierGoodsBean;
import com.braleren.xhm.bean.event.UpdateOrderListEvent;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallSubmitPurchasePresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.views.mmall.IMallSubmitPurchaseView;
import com.braleren.xhm.widget.AmountViewDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MallPurchaseSubmitActivity extends MvpScreenActivity<MallSubmitPurchasePresenter> implements IMallSubmitPurchaseView, MallPurchaseSubmitGoodsAdapter.ClickAmountListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.view_top_zw)
    View viewTopZw;
    @BindView(R.id.iv_status_bg)
    ImageView ivStatusBg;
    @BindView(R.id.view_order_top)
    View viewOrderTop;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_take_addr)
    TextView tvTakeAddr;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_order_info_title)
    TextView tvOrderInfoTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_supplier_no)
    TextView tvSupplierNo;
    @BindView(R.id.tv_send_addr)
    TextView tvSendAddr;
    @BindView(R.id.et_auto_close_time)
    EditText etAutoCloseTime;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.view_remark)
    View viewRemark;
    @BindView(R.id.tv_remark_tip)
    TextView tvRemarkTip;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.state_layout)
    FrameLayout stateLayout;
    /**
     * Held so the ButterKnife bindings can be released in onDestroy.
     */
    Unbinder unbinder;

    StateView stateView;
    /**
     * Read from the launching intent. It is used for the detail request, passed to the supplier
     * picker, and sent on submit.
     */
    String order_sn;
    /**
     * Set only by a supplier picker result, so it stays null until the user picks one; submit then
     * falls back to supplierGoodsBean.
     */
    MallSupplierSectionBean sectionBean;
    /**
     * Null until the address screen returns one. When set, it is passed back to that screen on the
     * next open.
     */
    MallPurchaseEditAddrBean addrBean;
    /**
     * The last loaded detail; submit takes the supplier number from it when no supplier was
     * picked.
     */
    SupplierGoodsBean supplierGoodsBean;
    MallPurchaseSubmitGoodsAdapter purchaseSubmitGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_mall_order_purchase);
        unbinder = ButterKnife.bind(this);

        // The bar height is the status bar plus 44dp, and the top padding keeps its content below
        // the status bar. For example, a 72px status bar plus 44dp at density 3 (132px) gives
        // 204px.
        int statusBarH = ActivityUtils.getStatusBarHeight(this);
        int topH = ScreenUtils.dip2px(this, 44);
        int toalH = statusBarH + topH;
        android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBar.getLayoutParams();
        layoutParams.height = toalH;
        rlTopBar.setPadding(0, statusBarH, 0, 0);
        rlTopBar.setLayoutParams(layoutParams);
        // The spacer view gets the same total height so the content below starts under the bar
        // rather than behind it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewTopZw.getLayoutParams();
        params.height = toalH;
        viewTopZw.setLayoutParams(params);


        // Switches the state layout between loading, retry and content.
        stateView = StateView.inject(stateLayout);

        order_sn = getIntent().getStringExtra("order_sn");
        // Retry simply repeats the detail request for the same order_sn.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });

        // The list starts empty until the detail arrives. Passing this activity as the listener
        // routes quantity taps to clickAmount.
        purchaseSubmitGoodsAdapter = new MallPurchaseSubmitGoodsAdapter(new ArrayList<SupplierGoodsBean.GoodsBean>(), this);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setAdapter(purchaseSubmitGoodsAdapter);

        initData();
    }

    private void initData() {
        mvpPresenter.getSubmitSupplierDetail(order_sn);
    }

    @Override
    protected MallSubmitPurchasePresenter createPresenter() {
        return new MallSubmitPurchasePresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBgLoading() {
        stateView.showLoading();
    }

    @Override
    public void hideBgLoading() {

    }

    @Override
    public void checkError(String code, String msg) {
        isOk(msg, code);
    }

    @Override
    public void getSupplierGoodsDetail(SupplierGoodsBean data) {
        // Leaves the loading/retry state before filling the fields.
        stateView.showContent();
        supplierGoodsBean = data;
        tvSupplierNo.setText(data.getSupplier_no());
        tvPersonName.setText(data.getUser_name());
        tvPersonPhone.setText(data.getUser_phone());
        // Replaces the adapter's whole list with the loaded goods, whose quantities clickAmount
        // later edits in place.
        purchaseSubmitGoodsAdapter.replaceData(data.getGoods());
        tvOrderNo.setText(data.getShop_name() + "/" + data.getShop_no());
    }

    @Override
    public void getSupplierGoodsFail(String message) {
        // Expects the retry layout to contain a tv_fail TextView, which is used to show the
        // failure message.
        View v = stateView.showRetry();
        TextView tv = (TextView) v.findViewById(R.id.tv_fail);
        tv.setText(message);
    }

    @Override
    public void submitSupplierSuccess(String message) {
        toastShow(message);
        // Notifies any EventBus subscribers that the order list changed, before this screen
        // closes.
        EventBus.getDefault().post(new UpdateOrderListEvent());
        finish();
    }

    @Override
    public void submitSupplierFail(String message) {

    }

    /**
     * Tapping either the text or its arrow opens the same picker. The request codes tell the two
     * results apart in onActivityResult.
     */
    @OnClick({R.id.btn_submit, R.id.tv_supplier_no, R.id.tv_send_addr, R.id.iv_back, R.id.iv_supplier_arrow, R.id.iv_send_addr_arrow})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_supplier_no:
            case R.id.iv_supplier_arrow:
                intent = new Intent(this, MallSupplierSelectActivity.class);
                intent.putExtra("order_sn", order_sn);
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_send_addr:
            case R.id.iv_send_addr_arrow:
                intent = new Intent(this, MallPurchaseAddrActivity.class);
                // Passes the current address, when there is one, so the address screen can start
                // from it.
                if (addrBean != null) {
                    intent.putExtra("addr", addrBean);
                }
                startActivityForResult(intent, 1000);
                break;
        }
    }

    private void submit() {
        // Validation goes by the displayed text. The supplier text is filled either by the detail
        // load or by the picker, while the address text is set here only together with addrBean.
        if (TextUtils.isEmpty(tvSupplierNo.getText())) {
            toastShow("请选择供应商");
            return;
        }

        if (TextUtils.isEmpty(tvSendAddr.getText())) {
            toastShow("请选择送货地址");
            return;
        }
        // sku_code:purchase_number pairs, comma separated
        StringBuilder pickSkuCodes = new StringBuilder();
        // With two items, SKU A at quantity 2 and SKU B at 5, this builds "A:2,B:5". An empty list
        // gives an empty string, and the comma is skipped after the last item.
        for (int i = 0; i < purchaseSubmitGoodsAdapter.getData().size(); i++) {
            SupplierGoodsBean.GoodsBean bean = (SupplierGoodsBean.GoodsBean) purchaseSubmitGoodsAdapter.getData().get(i);
            pickSkuCodes.append(bean.getSku_code()).append(":").append(bean.getPurchase_number());
            if (i != purchaseSubmitGoodsAdapter.getData().size() - 1) {
                pickSkuCodes.append(",");
            }
        }
        // The supplier number sent is the one picked (sectionBean), else supplierGoodsBean's. The address
        // is the region text and the detail joined with no separator. Auto-close time and remark
        // are sent exactly as typed, and may be empty.
        mvpPresenter.submit(order_sn, pickSkuCodes.toString(), etAutoCloseTime.getText().toString(),
                sectionBean != null ? sectionBean.t.getSupplier_no() : supplierGoodsBean.getSupplier_no(), addrBean.getPhone(), addrBean.getName(),
                addrBean.getSelectAddr() + addrBean.getAddr(), etRemark.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only when the child returns RESULT_OK with data, so a cancel keeps the
        // previous supplier or address.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999){
                if (data!=null){
                    sectionBean = (MallSupplierSectionBean) data.getSerializableExtra("data");
                    // This shows "name/no"; submit sends this supplier's number.
                    tvSupplierNo.setText(sectionBean.t.getSupplier_name() + "/" + sectionBean.t.getSupplier_no());
                }
            } else if (requestCode == 1000){
                if (data!=null){
                    // The displayed address joins the region text and the detail with no
                    // separator, which is the same string submit sends.
                    addrBean = (MallPurchaseEditAddrBean) data.getSerializableExtra("addr");
                    tvSendAddr.setText(addrBean.getSelectAddr() + addrBean.getAddr());
                }
            }
        }
    }

    @Override
    public void clickAmount(int position) {
        // The item at the tapped position is edited in place. Because submit reads purchase_number
        // from this same list, a confirmed amount is what gets submitted.
        SupplierGoodsBean.GoodsBean model = (SupplierGoodsBean.GoodsBean) purchaseSubmitGoodsAdapter.getData().get(position);
        int oldNum = model.getPurchase_number();
        final AmountViewDialog dialog = new AmountViewDialog(this, oldNum, 999);
        dialog.setOnConfirmListener(new AmountViewDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int amount) {
                // Only the tapped row is redrawn, so the rest of the list keeps its state.
                model.setPurchase_number(amount);
                purchaseSubmitGoodsAdapter.notifyItemChanged(position);
            }
        });
        dialog.show();
        dialog.setNums(model.getPurchase_grain(),model.getPurchase_grain(),oldNum);
    }
}
