/*
 * Shows the member's points total and card level from a JfBean passed in the jfBean intent extra,
 * falling back to 0 and 未知 when no bean is given; the back button closes the screen and the
 * jf_shop text opens a web page.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.JfRes;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * 我的积分
 */

public class MyJfActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.jf)
    TextView jf;
    @BindView(R.id.jf_shop)
    TextView jfShop;
    @BindView(R.id.expired_jf)
    TextView expiredJf;
    @BindView(R.id.expired_time)
    TextView expiredTime;
    @BindView(R.id.expired_ll)
    LinearLayout expiredLl;
    JfRes.JfBean jfBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jf);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        jfBean = (JfRes.JfBean) getIntent().getSerializableExtra("jfBean");
        if (jfBean != null) {
            // Concatenating with an empty string turns getIntegral's value into a String for
            // setText.
            jf.setText(jfBean.getIntegral() + "");
            level.setText(jfBean.getCard());
        } else {
            jf.setText("0");
            level.setText("未知");
        }
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("我的积分");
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
    }


    @OnClick(R.id.jf_shop)
    public void onViewClicked(View view) {
        // Only jf_shop is bound to this handler, so every call made through the binding passes
        // this check.
        if (view.getId() == R.id.jf_shop) {
            // Opens a fixed external page through CommonUtils.intentWeb.
            CommonUtils.intentWeb(this, "http://www.baidu.com");
        }
    }
}
