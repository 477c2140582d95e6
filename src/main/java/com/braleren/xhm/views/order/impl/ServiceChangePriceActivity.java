/*
 * Shows a service task order passed in the "bean" extra and lets the user submit an extra amount
 * with an optional remark. initUI fills the read-only order fields. The submit tap builds a map of
 * id, replenish_money and remark and passes it to ChangePricePresenter.changeprice, whose answer
 * comes back through changepriceCallbacks. On success the caller receives RESULT_OK with
 * "changeprice" set to true.
 */
package com.braleren.xhm.views.order.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.TaskOrderRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ChangePricePresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IChangePriceView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class ServiceChangePriceActivity extends MvpActivity<ChangePricePresenter> implements IChangePriceView {
    @BindView(R.id.changeprice_topbar)
    TopNaviBar changepriceTopbar;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_num)
    TextView serviceNum;
    @BindView(R.id.service_location)
    TextView serviceLocation;
    @BindView(R.id.changeprice_paid)
    TextView changepricePaid;
    @BindView(R.id.changeprice_addprice)
    EditText changepriceAddprice;
    @BindView(R.id.return_reason)
    EditText returnReason;
    @BindView(R.id.changeprice_submit)
    TextView changepriceSubmit;
    @BindView(R.id.changeprice_rootview)
    FrameLayout changepriceRootview;

    private String id = "";
    /**
     * Order data from the intent; without it the screen closes at once.
     */
    TaskOrderRes.OrderBean.TaskOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_price);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        id = getIntent().getStringExtra("id");
        orderBean = (TaskOrderRes.OrderBean.TaskOrderBean) getIntent().getSerializableExtra("bean");
        // A missing bean finishes the activity and returns before any field reads from it.
        if (orderBean == null) {
            finish();
            return;
        }
        orderNum.setText(orderBean.getOrder_sn());
        // The status line joins the trading and processing labels from CommonUtils with " | ".
        orderStatus.setText(CommonUtils.getServiceTradingStatus(orderBean.getTrading_status()) + " | " + CommonUtils.getProcessingStatus(orderBean.getProcessing_status()));
        serviceName.setText(orderBean.getService_name());
        serviceNum.setText(String.valueOf(orderBean.getNumber()));
        serviceLocation.setText(orderBean.getAddress());
        // Amount already paid, shown as the bean returns it, after ¥.
        changepricePaid.setText("¥" + orderBean.getPaid_money());
    }

    /**
     * 初始化顶部栏
     */
    private void initTopNaviBar() {
        changepriceTopbar.setNaviTitle("调价");
        changepriceTopbar.setLeftBtnImage(R.mipmap.back);
        changepriceTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected ChangePricePresenter createPresenter() {
        return new ChangePricePresenter(this);
    }

    @Override
    public void changepriceCallbacks(BaseRes res) {
        // Success shows a toast, reports back to the caller and closes the screen; failure shows
        // the server message and keeps the entered values.
        if (res.isSuccess()) {
            toastShow("调价成功");
            Intent intent = new Intent();
            intent.putExtra("changeprice", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            toastShow(res.getMsg());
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

    @OnClick(R.id.changeprice_submit)
    public void onViewClicked() {
        // The remark is optional: only non-empty text is checked with CommonUtils.checkStr, and
        // rejected text stops the submit.
        if (StringUtils.stringIsNotEmpty(returnReason.getText().toString())) {
            if (!CommonUtils.checkStr(returnReason.getText().toString())) {
                toastShow("备注信息不能包含特殊符号");
                return;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The amount is sent exactly as typed, and the remark may be an empty string.
        map.put("replenish_money", changepriceAddprice.getText().toString());
        map.put("remark", returnReason.getText().toString());

        mvpPresenter.changeprice(map);
    }

}
