/*
 * Shows the mall shopping cart by hosting a MallCartFragment, passing it false and the goods id
 * string read from the launching intent.
 */
package com.braleren.xhm.views.mmall.impl;

import android.os.Bundle;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.GoodsBuyPresenter;

/**
 * 商城购物车页面
 */
public class MallCartActivity extends MvpScreenActivity<GoodsBuyPresenter> {

    @Override
    protected GoodsBuyPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mall_cart);
        String goodsIds = getIntent().getStringExtra("goodsId");
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // only here keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, MallCartFragment.newInstance(false,goodsIds))
                    .commitAllowingStateLoss();
        }
    }
}
