/*
 * Shows the privacy agreement layout under a top bar whose left button closes the screen.
 */
package com.braleren.xhm.views.login.impl;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.TopNaviBar;

public class UserPrivateProtocolActivity extends BaseActivity {

    @BindView(R.id.user_protocol_topbar)
    TopNaviBar userProtocolTopbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_protocol);
        // Binding must come after setContentView so the views exist, and before initTopNaviBar,
        // which uses the bound bar.
        ButterKnife.bind(this);
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        // The title set here reads "privacy agreement".
        userProtocolTopbar.setNaviTitle("隐私协议");
        userProtocolTopbar.setLeftBtnImage(R.mipmap.back);

        userProtocolTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Finishing the activity returns to whichever screen started it.
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }
}
