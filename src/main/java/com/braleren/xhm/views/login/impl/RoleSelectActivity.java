/*
 * Lets a user pick one of three roles (supplier, seller, staff) and sends them to the next screen
 * for that role. Launch extras read in onCreate decide the route. When isRegister is true, seller
 * and staff picks go to RegisterPassActivity with a type id. Otherwise they open profile screens
 * carrying the phone and, for sellers, user_id. The supplier pick first asks the presenter for a
 * supplier type by phone, and getSupplierTypeCallbacks then chooses the screen. Backing out opens
 * NavigationActivity before this screen closes.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SupplierTypeRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.RoleSelectPresenter;
import com.braleren.xhm.views.login.IRoleSelectView;
import com.braleren.xhm.views.member.MemberEnterActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择角色
 */

public class RoleSelectActivity extends MvpActivity<RoleSelectPresenter> implements IRoleSelectView {

    @BindView(R.id.role_topbar)
    TopNaviBar roleTopbar;
    @BindView(R.id.role_ossp)
    TextView roleOssp;
    @BindView(R.id.role_seller)
    TextView roleSeller;
    @BindView(R.id.role_staff)
    TextView roleStaff;
    @BindView(R.id.role_ossp_rl)
    RelativeLayout roleOsspRl;
    @BindView(R.id.role_seller_rl)
    RelativeLayout roleSellerRl;
    @BindView(R.id.role_staff_rl)
    RelativeLayout roleStaffRl;
    /**
     * Set from the isRegister launch extra; when true, seller and staff picks open the
     * registration screen instead of a profile screen.
     */
    boolean isRegister;
    String phone;

    TipDialog tipDialog;
    /**
     * Holds this activity so the Intent constructors in helpers and listeners have a Context.
     */
    private Context mContext;
    private boolean dgReAuth=false;
    private boolean staffReAuth=false;
    private boolean childReAuth=false;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_select);
        // Read before initData so intentPerfectInfo can decide on edit mode; a null or empty value
        // leaves edit mode off.
        user_id=getIntent().getStringExtra("user_id");
        // Binding must come before initUI, which uses roleTopbar.
        ButterKnife.bind(this);
        mContext = this;
        initUI();
        initData();
    }

    @Override
    protected RoleSelectPresenter createPresenter() {
        return new RoleSelectPresenter(this);
    }

    /**
     * Every boolean defaults to false and phone to null when the caller did not supply the extra.
     */
    private void initData() {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        phone = getIntent().getStringExtra("phone");
        dgReAuth=getIntent().getBooleanExtra("dgReAuth",false);
        staffReAuth=getIntent().getBooleanExtra("staffReAuth",false);
        childReAuth=getIntent().getBooleanExtra("childReAuth",false);
    }

    private void initUI() {
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        roleTopbar.setNaviTitle("选择用户角色");
        roleTopbar.setLeftBtnImage(R.mipmap.back);
        roleTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {
                // Result code 1 with close=true asks the caller to close as well, the same result
                // onActivityResult forwards.
                setResult(1, new Intent().putExtra("close", true));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back and the left nav button both go through toHome instead of only closing this
        // screen.
        toHome();
    }

    private void toHome() {
        startActivity(new Intent(this, NavigationActivity.class).putExtra("from","role"));
        // Runs after NavigationActivity is started; the default back handling then finishes this
        // screen.
        super.onBackPressed();
    }

    /**
     * Type 2 opens PerfectInfoSubGysActivity; any other value, such as 0 or 1, opens
     * PerfectInfoChildActivity. Both screens receive the phone.
     */
    private void dgys(int type) {
        Intent intent;
        if (type == 2) {
            intent = new Intent(mContext, PerfectInfoSubGysActivity.class);

        } else {
            intent = new Intent(mContext, PerfectInfoChildActivity.class);
        }
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    /**
     * 导购
     */
    private void seller() {
        // Registration passes type id "4" and, unlike the staff path, leaves this screen open
        // behind RegisterPassActivity.
        if (isRegister) {
            intentRegister("4");
        } else {
            intentPerfectInfo("login");
        }
    }

    private void intentPerfectInfo(String from) {
        Intent intent = new Intent(mContext, MemberEnterActivity.class);
        // With a user_id the member screen gets that id and edit=true; without one no extras are
        // added.
        if(!TextUtils.isEmpty(user_id)){
            intent.putExtra("user_id",user_id);
            intent.putExtra("edit",true);
        }

        startActivity(intent);
        // Finishing removes role selection from the back stack, so back from MemberEnterActivity
        // does not return here.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 is checked. A close=true extra is copied into this activity's own
        // result with code 1, but this activity does not finish here.
        if (requestCode == 10001) {
            if (data!=null) {
                if (data.getBooleanExtra("close", false)) {
                    setResult(1, new Intent().putExtra("close", true));
                }
            }
        }
    }


    /**
     * 员工
     */
    private void staff() {
        if (isRegister) {
            // Registration uses type id "3" and then closes this screen.
            intentRegister("3");
            finish();
        } else {
            Intent intent = new Intent(mContext, PerfectInfoStaffActivity.class);
            intent.putExtra("phone", phone);
            // from is "reAuth" when the staffReAuth extra was true, else an empty string.
            intent.putExtra("from", staffReAuth?"reAuth":"");
            startActivity(intent);
        }
    }

    private void intentRegister(String typeId) {
        Intent intent = new Intent(mContext, RegisterPassActivity.class);
        intent.putExtra("type_id", typeId);
        startActivity(intent);
    }

    /**
     * 提示框
     */
    private void showTip() {
        // The center button finishes this activity; the left and right buttons do nothing.
        tipDialog = new TipDialog(RoleSelectActivity.this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
            }

            @Override
            public void onCenterBtnClicked() {
                finish();
            }

            @Override
            public void onRightBtnClicked() {
            }
        });
        tipDialog.show();
        tipDialog.setMsg("该账号无权限，请联系门店管理员");
        // The dialog cannot be dismissed by an outside tap and its close button is hidden.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCloseButtonVisibility(false);
    }


    @Override
    public void getDataFail(String msg) {

    }



    @Override
    public void getSupplierTypeCallbacks(SupplierTypeRes res) {
        // On success getData() is the supplier type handed to dgys; on failure the server message
        // is toasted and no screen opens.
        if (res.isSuccess()){
            dgys(res.getData());
        }else
            toastShow(res.getMsg());
    }

    @Override
    public void showLoading() {
        showProgress();

    }

    @Override
    public void hideLoading() {
        dismissProgress();

    }

    @OnClick({R.id.role_ossp_rl, R.id.role_seller_rl, R.id.role_staff_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.role_ossp_rl:
                /*供应商*/
                Map<String,String> map=new HashMap<>();
                // The phone from the launch extras is the only parameter; the reply arrives in
                // getSupplierTypeCallbacks.
                map.put("phone",phone);
                mvpPresenter.getSupplierType(map);
                break;
            case R.id.role_seller_rl:
                seller();
                break;
            case R.id.role_staff_rl:
                /*员工*/
                staff();
                break;
        }
    }


}
