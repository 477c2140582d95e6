/*
 * Screen where the user types a receipt's serial number on an on-screen keypad and looks that
 * receipt up. Keys from PasswordKeyboardView fill CellNumInput, whose completion enables or
 * disables the confirm button. Pressing confirm sends the number as order_sn to
 * ReceiptOperatePresenter.getReceiptInfo. The presenter answers through one of two
 * getReceiptInfoCallback overloads. On success the data is passed as the "data" extra to
 * ReceiptOperateActivity or FpayReceiptOperateActivity and this screen finishes; otherwise a
 * non-cancellable retry dialog is shown, or reused if already visible.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.OrderSnRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.ShopRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ReceiptOperatePresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IReceiptOperateView;
import com.braleren.xhm.widget.CellNumInput;
import com.braleren.xhm.widget.NormalDialog;
import com.braleren.xhm.widget.PasswordKeyboardView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：小票录入流水
 */

public class ReceiptSaleNoInputActivity extends MvpActivity<ReceiptOperatePresenter> implements IReceiptOperateView {


    @BindView(R.id.navi_bar)
    TopNaviBar topNaviBar;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.view_keyboard)
    PasswordKeyboardView passwordKeyboard;
    @BindView(R.id.cell_num_input)
    CellNumInput numInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init calls below use the view fields, so they follow setContentView.
        setContentView(R.layout.activity_receipt_sale_no_input);
        initTopNaviBar();
        initUI();
    }

    private void initUI() {
        // Two listeners set confirm's enabled state, this watcher on input and the cell listener
        // below, so whichever fires last decides it.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when input holds non-whitespace text; for example "  " trims to
                // length 0 and leaves confirm disabled.
                confirm.setEnabled(input.getText().toString().trim().length() > 0);
            }
        });

        passwordKeyboard.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String key) {
                // Only the first character of the key string is passed on, so each key press adds
                // one cell; the key must be non-empty.
                numInput.setText(key.toCharArray()[0]);
            }

            @Override
            public void onDeleteKeyEvent() {
                numInput.delText();
            }
        });
        numInput.setOnCellNumChangedListener(new CellNumInput.OnCellNumChangedListener() {
            @Override
            public void onCellNumChanged(String num, boolean isComplete) {
                LogUtil.log("num = " + num + ",   isComplete = " + isComplete);
                // Confirm becomes usable only once every cell is filled, so a partial serial
                // number cannot be submitted this way.
                if (isComplete) {
                    confirm.setEnabled(true);
                } else {
                    confirm.setEnabled(false);
                }

            }
        });
    }

    private void initTopNaviBar() {
        topNaviBar.setNaviTitle("请输入流水号");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setMyBackground(R.color.grey_statusbar);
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

    /**
     * If the dialog is already showing, only its message is replaced, so repeated failures never
     * stack dialogs.
     */
    private void showScanFailedDialog(String errorCode) {
        if (authingDialog != null && authingDialog.isShowing()) {
            authingDialog.setMsg(errorCode);
            return;
        }
        authingDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                // Closing the dialog also empties the cells, which disables confirm again through
                // the cell listener.
                authingDialog.dismiss();
                numInput.clearText();
            }
        });
        authingDialog.show();
        authingDialog.setButtonText("重新输入");
        authingDialog.setMsg(errorCode);
        authingDialog.setButtonVisibility(true);
        // With outside touch and back both disabled, the retry button is the only way to close the
        // dialog.
        authingDialog.setCanceledOnTouchOutside(false);
        authingDialog.setCancelable(false);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirm) {
            // The number is read from numInput, not from the input EditText.
            String orderNo = numInput.getText();
            if (StringUtils.stringIsEmpty(orderNo)) {
                toastShow("请输入订单流水号");
                return;
            }
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("order_sn", orderNo);
            // The lookup result comes back through one of the getReceiptInfoCallback overloads
            // below.
            mvpPresenter.getReceiptInfo(queryParams);
        }
    }

    /**
     * Null until the first failure; kept afterwards so a later failure can reuse it while it is
     * still showing.
     */
    NormalDialog authingDialog;

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @Override
    public void getDataFail(String error) {
        toastShow(error);
    }

    @Override
    protected ReceiptOperatePresenter createPresenter() {
        return new ReceiptOperatePresenter(this);
    }

    @Override
    public void operateCallback(ReceiptOperateRes receiptOperateRes) {

    }

    @Override
    public void getReceiptInfoCallback(ReceiptRes res) {
        // Status "0" counts as success; any other status shows the response's error message in the
        // retry dialog.
        if ("0".equals(res.getStatus())) {
            ReceiptRes.DataEntity dataEntity = res.getData();
            if (dataEntity != null) {
                // An order with isReturn equal to 1 is refused in the dialog, and the user stays
                // on this screen.
                if (dataEntity.getIsReturn() == 1) {
                    showScanFailedDialog("该订单已退货!");
                    return;
                }
                // The entity goes to the next screen as the "data" extra, then this screen
                // finishes so going back skips the entry step.
                startActivity(new Intent(this, ReceiptOperateActivity.class).putExtra("data", dataEntity));
                finish();
            } else {
                showScanFailedDialog("获取小票信息失败，请重试");
            }
        } else {
            String errorMsg = res.getErrorMsg();
            showScanFailedDialog(errorMsg);
        }

    }

    @Override
    public void getReceiptShopNameCallback(ShopRes shopRes) {

    }

    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes res) {

    }

    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes goodInfoRes) {

    }

    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes orderInfoRes) {
        // Success is accepted if either isSucceed() is true or the code is "0000"; a success with
        // null data still falls to the retry dialog.
        if (orderInfoRes.isSucceed() || "0000".equals(orderInfoRes.getCode())) {
            if (orderInfoRes.getData() != null) {
                startActivity(new Intent(this, FpayReceiptOperateActivity.class).putExtra("data", orderInfoRes.getData()));
                finish();
            } else {
                showScanFailedDialog("小票信息加载失败");
            }
        } else if ("4001".equals(orderInfoRes.getCode())) {
            showScanFailedDialog(orderInfoRes.getMsg());
        } else if ("1001".equals(orderInfoRes.getCode())) {
            showScanFailedDialog(orderInfoRes.getMsg());
        } else {
            toastShow(orderInfoRes.getMsg());
            checkLogin(orderInfoRes.getCode());
        }
    }

    @Override
    public void getGoodsCountCallback(ShopCartSampleRes shopCartSampleRes) {

    }

    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> orderRes) {

    }

    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> codeRes, Map<String, String> stringMap) {

    }

    @Override
    public void getOrderSnCallback(OrderSnRes orderSnRes) {

    }
}
