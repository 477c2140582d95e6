/*
 * Lets the user set the price of one task order. onCreate inflates and binds the views, sets up
 * the title bar, then requests the order detail using the id from the intent;
 * getTaskOrderDetailCallbacks fills the read-only fields. Submitting validates the remark and
 * amount and sends them with the same id. pricingCallbacks then closes with RESULT_OK and a
 * pricing flag, or stays open and shows the server message.
 */
package com.braleren.xhm.views.order;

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
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PricingPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：定价
 */

public class PricingActivity extends MvpActivity<PricingPresenter> implements IPricingView {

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

    /**
     * Order id from the intent's id extra, null if absent; it is sent unchanged in both the detail
     * request and the pricing request.
     */
    private String id;
    /**
     * Null until a successful detail response carries data; only initUI reads it.
     */
    private TaskOrderDetailRes.OrderDetailBean orderBean;

    @Override
    protected PricingPresenter createPresenter() {
        return new PricingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind looks up each required view, and the title
        // bar setup needs the bound fields.
        setContentView(R.layout.activity_pricing);
        ButterKnife.bind(this);
        initTopNaviBar();
        initData();
    }

    private void initData(){
        id = getIntent().getStringExtra("id");
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        mvpPresenter.getTaskOrderDetail(map);
    }

    private void initUI() {
        // The status line joins the two status texts with " | ", and the price gets a ¥ prefix, so
        // 120 shows as ¥120.
        orderNum.setText(orderBean.getSn());
        orderStatus.setText(CommonUtils.getServiceTradingStatus(orderBean.getTrading_status()) + " | " + CommonUtils.getProcessingStatus(orderBean.getProcessing_status()));
        serviceName.setText(orderBean.getService_name());
        serviceNum.setText(String.valueOf(orderBean.getNumber()));
        serviceLocation.setText(orderBean.getAddress());
        changepricePaid.setText("¥" + orderBean.getService_money());
    }

    /**
     * 设置标题栏
     */
    private void initTopNaviBar() {
        changepriceTopbar.setNaviTitle("定价");
        changepriceTopbar.setLeftBtnImage(R.mipmap.back);
        changepriceTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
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
    public void getDataFail(String message) {
        toastShow(message);
    }

    //定价
    @Override
    public void pricingCallbacks(BaseRes baseRes) {
        // The caller sees RESULT_OK with pricing=true; on failure the screen stays open so the
        // input can be corrected.
        if (baseRes.isSuccess()) {
            toastShow("定价成功");
            Intent intent = new Intent();
            intent.putExtra("pricing", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void getTaskOrderDetailCallbacks(TaskOrderDetailRes orderDetailRes) {
        if (orderDetailRes.isSuccess()) {
            orderBean = orderDetailRes.getData();
            // A success with no data leaves the fields as inflated.
            if (null != orderBean) {
                initUI();
            }
        } else {
            toastShow(orderDetailRes.getMsg());
        }
    }

    @OnClick(R.id.changeprice_submit)
    public void onViewClicked() {
        // The remark is optional: checkStr runs only on non-empty text, and a rejected remark
        // stops submission.
        if (StringUtils.stringIsNotEmpty(returnReason.getText().toString())) {
            if (!CommonUtils.checkStr(returnReason.getText().toString())) {
                toastShow("备注信息不能包含特殊符号");
                return;
            }
        }

        // Emptiness is judged on the trimmed text but the raw text is sent, so " 50 " passes and
        // goes out as " 50 ".
        if (StringUtils.stringIsEmpty(changepriceAddprice.getText().toString().trim())) {
            toastShow("请输入订单金额");
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("total_money",changepriceAddprice.getText().toString());
        // An empty remark is still sent, as an empty string.
        map.put("remark",returnReason.getText().toString());
        mvpPresenter.pricing(map);

    }
}
