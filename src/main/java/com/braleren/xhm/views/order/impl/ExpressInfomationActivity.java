/*
 * Screen for entering return or exchange shipping details. onCreate inflates the layout, binds the
 * two text inputs, the submit view and the title bar, and then gives the title bar a back button
 * that finishes the activity.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.OrderPresenter;
import com.braleren.xhm.views.order.IOrderView;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * 物流信息
 */

public class ExpressInfomationActivity extends MvpActivity<OrderPresenter> implements IOrderView {

    @BindView(R.id.expressinfo_topbar)
    TopNaviBar expressinfoTopbar;
    @BindView(R.id.expressinfo_expressname)
    EditText expressinfoExpressname;
    @BindView(R.id.expressinfo_expressnum)
    EditText expressinfoExpressnum;
    @BindView(R.id.expressinfo_submit)
    TextView expressinfoSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_infomation);
        // Must follow setContentView, since every bound id has to exist in the inflated layout or
        // binding throws.
        ButterKnife.bind(this);

        // Runs after binding because it dereferences expressinfoTopbar.
        initTopNaviBar();
    }

    /**
     * 标题栏
     */
    private void initTopNaviBar() {
        expressinfoTopbar.setNaviTitle("填写退/换货物流信息");
        expressinfoTopbar.setLeftBtnImage(R.mipmap.back);
        expressinfoTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * The loading and failure callbacks are empty, so presenter results produce no visible effect
     * here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String error) {

    }
}
