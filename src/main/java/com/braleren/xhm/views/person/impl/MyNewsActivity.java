/*
 * Message centre screen. onCreate builds the top bar, labels six rows and makes each row open
 * MyNewsListActivity with its index as newsType, then asks the presenter for the message types.
 * The presenter answers through the IMyNewsView callbacks: an unsuccessful response passes its
 * code to checkLogin, a failure is toasted, and loading shows or hides the progress dialog. A
 * successful response changes nothing on screen.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MsgTypeRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyNewsPresenter;
import com.braleren.xhm.views.person.IMyNewsView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;

/**
 * Message centre: one row per message kind, each opening MyNewsListActivity with its newsType.
 */
public class MyNewsActivity extends MvpActivity<MyNewsPresenter> implements IMyNewsView {
    /**
     * A row's position in this array is the newsType it sends, from 0 for system to 5 for warn.
     * titles must have one entry per id, in the same order.
     */
    private static final int[] ROW_IDS = {R.id.mynews_system, R.id.mynews_notice, R.id.mynews_order,
            R.id.mynews_ad, R.id.mynews_fpay, R.id.mynews_warn};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        TopNaviBar topbar = (TopNaviBar) findViewById(R.id.mynews_topbar);
        topbar.setNaviTitle("消息中心");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
        String[] titles = {"系统消息", "公告", "订单消息", "广告消息",
                getResources().getString(R.string.fpay_news), getResources().getString(R.string.warn_news)};
        for (int i = 0; i < ROW_IDS.length; i++) {
            // Copied into a final local so each listener keeps its own index; tapping the third
            // row (order) sends newsType 2.
            final int newsType = i;
            TextView row = (TextView) findViewById(ROW_IDS[i]);
            row.setText(titles[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyNewsActivity.this, MyNewsListActivity.class);
                    intent.putExtra("newsType", newsType);
                    startActivity(intent);
                }
            });
        }
        // The map is empty, so no request parameters are added here.
        mvpPresenter.getMsgType(new HashMap<String, String>());
    }

    @Override
    protected MyNewsPresenter createPresenter() {
        return new MyNewsPresenter(this);
    }

    @Override
    public void getMsgTypeCallbacks(MsgTypeRes msgTypeRes) {
        if (!msgTypeRes.isSuccess()) {
            checkLogin(msgTypeRes.getCode());
        }
    }

    @Override
    public void getDataFail(String errorMsg) {
        toastShow(errorMsg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }
}
