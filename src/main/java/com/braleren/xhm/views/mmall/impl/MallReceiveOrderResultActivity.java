/*
 * Shows a success screen after an order application, with a back control and two buttons that both
 * return to MallHomeActivity at a chosen page index. Before leaving, goMain posts a sticky
 * ChangeOrderTabEvent, so a subscriber that registers after the home screen starts still receives
 * it. The order button also posts UpdateOrderListEvent.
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
import com.braleren.xhm.bean.event.ChangeOrderTabEvent;
import com.braleren.xhm.bean.event.UpdateOrderListEvent;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.PaymentPresenter;
import com.braleren.xhm.widget.TopNaviBar;

import org.greenrobot.eventbus.EventBus;

public class MallReceiveOrderResultActivity extends MvpScreenActivity<PaymentPresenter> {
    @BindView(R.id.top_bar)
    TopNaviBar topbar;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_see_order)
    TextView tvSeeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_receiver_order_result);
        ButterKnife.bind(this);
        initTopBar();
    }

    /**
     * The left button only closes this screen, without posting the events that goMain posts.
     */
    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("申请成功");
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
    }

    @OnClick({R.id.tv_back_home, R.id.tv_see_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                goMain(0);
                break;
            // Index 3 goes to the home screen, and UpdateOrderListEvent is posted only after the
            // home screen has been started and this one finished.
            case R.id.tv_see_order:
                goMain(3);
                EventBus.getDefault().post(new UpdateOrderListEvent());
                break;
        }
    }

    /**
     * The sticky post comes first, so the event is already waiting when the home screen and its
     * subscribers start; the index travels as the goToIndex extra, and finish removes this screen
     * from the back stack.
     */
    private void goMain(int position) {
        EventBus.getDefault().postSticky(new ChangeOrderTabEvent(2));
        Intent intent = new Intent(this, MallHomeActivity.class);
        intent.putExtra("goToIndex", position);
        startActivity(intent);
        finish();
    }

    /**
     * No presenter is created, and this class never uses mvpPresenter.
     */
    @Override
    protected PaymentPresenter createPresenter() {
        return null;
    }

    /**
     * A white status bar matches the white top bar set in initTopBar.
     */
    @Override
    public int statusBarColor() {
        return R.color.white;
    }
}
