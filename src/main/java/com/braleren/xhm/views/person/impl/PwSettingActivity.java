/*
 * Password settings screen with a title bar and one entry that leads to DataPwSettingActivity.
 * onCreate binds the views and reads the current user once from ConstantXhm. The click handler
 * then picks the mode passed to the next screen from that user's type and supplier fields.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.TopNaviBar;

public class PwSettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.setup_data_pw)
    TextView setupDataPw;
    /**
     * Read once in onCreate; a null value leads the click handler to the no-permission toast.
     */
    LoginRes.UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pw_setting);
        ButterKnife.bind(this);
        userBean = ConstantXhm.getUserBean();
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("设置密码");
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

    @OnClick(2131364425)
    public void onViewClicked() {
        // Type 6 with supplier type 1 opens the next screen in mode 1, and type 2 opens it in mode
        // 2. Every other user, and a null user, gets a no-permission toast. For example, type_id 6
        // with supplier_type 0 falls through to the toast.
        if (userBean != null
                && userBean.getType_id() == 6
                && userBean.getSupplier_type() == 1) {
            startActivity(new Intent(this, DataPwSettingActivity.class).putExtra("type", 1));
        } else if (userBean != null && userBean.getType_id() == 2) {
            startActivity(new Intent(this, DataPwSettingActivity.class).putExtra("type", 2));
        } else {
            toastShow("你的账号无此权限");
        }

    }
}
