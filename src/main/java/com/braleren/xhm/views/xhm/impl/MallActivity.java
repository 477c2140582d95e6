/*
 * Hosts MallFragment in the mall_content container, adding it only on first creation.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.braleren.xhm.R;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.views.mall.impl.MallFragment;

import butterknife.BindView;

/**
 * Host of the old goods mall: shows MallFragment, whose back button finishes this activity.
 */
public class MallActivity extends BaseActivity {

    @BindView(R.id.mall_content)
    FrameLayout mallContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_host);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second MallFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mall_content, new MallFragment())
                    .commit();
        }
    }
}
