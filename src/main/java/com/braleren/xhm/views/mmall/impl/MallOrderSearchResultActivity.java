/*
 * Shows the order list filtered by a search keyword. onCreate reads the keyword and a type index
 * from the launching intent, shows the keyword in the search box, and places one list fragment
 * built from both into the frame container. Tapping the search text reopens the search entry
 * screen with the same keyword and type, then closes this one, so the two screens swap instead of
 * stacking. The back icon only finishes.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.GoodsBuyPresenter;

public class MallOrderSearchResultActivity extends MvpScreenActivity<GoodsBuyPresenter> {


    @BindView(R.id.view_top_bg)
    View viewTopBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    String searchKey;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_search);
        ButterKnife.bind(this);
        searchKey = getIntent().getStringExtra("keyText");
        // A missing extra gives type 0, which becomes the fragment index and is also sent back to
        // the search screen.
        type = getIntent().getIntExtra("type", 0);
        tvSearch.setText(searchKey);

        changeFragment(type);

    }

    private void changeFragment(int index) {
        // Uses replace rather than add, so any fragment already in the container is swapped out.
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, MallOrderIndexFragment.newInstance(index, searchKey))
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Carries the current keyword and type forward so the search screen can prefill
                // them; finishing afterwards keeps only one of the two screens in the back stack.
                Intent intent = new Intent(this, MallOrderSearchActivity.class);
                intent.putExtra("keyText", searchKey);
                intent.putExtra("type", type);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected GoodsBuyPresenter createPresenter() {
        return null;
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

}
