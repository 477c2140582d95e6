/*
 * Shows the paid amount after an order is submitted, then sends the user back to the mall home
 * screen. onCreate binds the views, reads the order bean from the "orderInfo" extra and then fills
 * the top bar and the amount. Both buttons post a sticky event carrying the order type and open
 * the home activity with a tab index.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.event.ChangeOrderTabEvent;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.PaymentPresenter;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.widget.TopNaviBar;

import org.greenrobot.eventbus.EventBus;

public class MallSubmitOrderResultActivity extends MvpScreenActivity<PaymentPresenter> {

    @BindView(R.id.top_bar)
    TopNaviBar topbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_see_order)
    TextView tvSeeOrder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    MallOrderStatusBean orderStatusBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_submit_order_result);
        ButterKnife.bind(this);
        // The bean must be read before initTopBar, which dereferences it to show the amount.
        orderStatusBean = (MallOrderStatusBean) getIntent().getSerializableExtra("orderInfo");
        initTopBar();
    }

    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("支付成功");
        topbar.setMyBackground(R.color.white);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        tvMoney.setText(NumberUtils.returnTwo(orderStatusBean.getPayed_amount()));
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return null;
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.tv_see_order, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_order:
                // The values 3 and 0 are passed unchanged as the goToIndex extra to the home
                // activity.
                goMain(3);
                break;
            case R.id.tv_back_home:
                goMain(0);
                break;
        }
    }

    private void goMain(int goToIndex) {
        // Posting it sticky lets a subscriber that registers after the home activity starts still
        // receive the order type.
        EventBus.getDefault().postSticky(new ChangeOrderTabEvent(orderStatusBean.getOrder_type()));
        Intent intent = new Intent(this, MallHomeActivity.class);
        intent.putExtra("goToIndex", goToIndex);
        startActivity(intent);
        // Finishing here drops this screen, so pressing back from home does not return to it.
        finish();
    }
}
