/*
 * Runs the second sign-up step for a supplier account: after the phone number from the launching
 * intent, the user enters a real name, a nickname and a supplier code. The submit button works in
 * two phases, switched by isNeedCheck: the first tap validates the fields and asks the presenter
 * to look up the supplier code, and getSupplier stores the result and locks the form. A later tap
 * sends the registration through the presenter, and registerCallbacks shows a waiting dialog and
 * posts an AuthEvent. The dialog's center button returns result code 1 to the caller and closes
 * the screen.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PerfectInfoPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IPerfectInfoView;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for PerfectInfoPresenter and as the listener for the TipDialog buttons;
 * the presenter callbacks this screen does not use are left empty.
 */
public class PerfectInfoGysActivity extends MvpActivity<PerfectInfoPresenter> implements IPerfectInfoView, TipDialog.TipDialogButtonListener {
    Context mContext;
    @BindView(R.id.perfectinfo_ossp_ll)
    LinearLayout perfectinfoOsspLl;
    @BindView(R.id.perfectinfo_gys)
    TextView perfectinfoGys;
    @BindView(R.id.perfectinfo_ossp)
    EditText perfectinfoOssp;
    @BindView(R.id.perfectinfo_gys_ll)
    LinearLayout perfectinfoGysLl;
    @BindView(R.id.perfectinfo_username)
    NoEmojiEditText perfectinfoUsername;
    @BindView(R.id.perfectinfo_username_ll)
    LinearLayout perfectinfoUsernameLl;
    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar perfectinfoTopnavibar;
    @BindView(R.id.perfectinfo_nickname)
    NoEmojiEditText perfectinfoNickname;
    @BindView(R.id.perfectinfo_nickname_ll)
    LinearLayout perfectinfoNicknameLl;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfoSubmit;

    /**
     * Set only when a supplier lookup succeeds; submitData reads its getLifnr value, which is
     * reachable only after isNeedCheck has become false.
     */
    SupplierRes.SupplierBean supplierBean;
    private String phone;
    private TipDialog tipDialog;
    // true until the supplier code has been looked up successfully; then the submit button registers
    boolean isNeedCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_gys);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        Intent intent = getIntent();
        // Read once here; submitData reads the same extra again from the intent rather than using
        // this field.
        phone = intent.getStringExtra("phone");
    }

    private void initTopNaviBar() {
        perfectinfoTopnavibar.setNaviTitle(getString(R.string.perfect_info));
        perfectinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        perfectinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                // Returns result code 1 with a close extra of true; the dialog's center button
                // uses the same code but a different extra.
                Intent intent = new Intent();
                intent.putExtra("close", true);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected PerfectInfoPresenter createPresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    public void registerCallbacks(RegisterPassRes res) {
        if (res.isSuccess()) {
            // The dialog is built with this activity as its button listener, so its center button
            // ends up in onCenterBtnClicked.
            tipDialog = new TipDialog(this, true, this);
            tipDialog.show();
            tipDialog.setMsg("请耐心等待门店审核，审核通过将有短信通知");
            // Outside taps and the close button cannot dismiss the dialog.
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCloseButtonVisibility(false);
            // Tells EventBus subscribers elsewhere in the app that an authorization request was
            // sent.
            EventBus.getDefault().post(new AuthEvent());
        } else {
            // On failure the form stays as it is, so the user can tap submit again to retry the
            // registration.
            toastShow(res.getMsg());
        }

    }

    @Override
    public void getUserInfoCallback(UserInfoRes res) {

    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes res) {

    }

    @Override
    public void getSupplier(SupplierRes res) {
        if (res.isSuccess()) {
            // On failure supplierBean stays null and isNeedCheck stays true, so the next tap
            // repeats the lookup instead of registering.
            supplierBean = res.getData();
            showPerfectUI();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getFloor(FloorListRes res) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getSubData(CheckSubRes res) {

    }

    @Override
    public void getAuthInfoCallback(AuthInfoRes res) {

    }

    @Override
    public void logout(BaseRes res) {

    }

    @OnClick(R.id.perfectinfo_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectinfo_submit:
                // For example, the first tap with all three fields filled calls checkCode; once
                // getSupplier has succeeded, the next tap calls submitData.
                if (isNeedCheck) {
                    checkCode();
                } else {
                    submitData();
                }
                break;
        }
    }

    private void checkCode() {
        // Fields are checked in order (name, nickname, supplier code), and only the first empty
        // one gets an error and focus; no request is sent until all three have text.
        if (StringUtils.stringIsEmpty(perfectinfoUsername.getText().toString())) {
            perfectinfoUsername.setError("请输入姓名");
            perfectinfoUsername.requestFocus();
        } else if (StringUtils.stringIsEmpty(perfectinfoNickname.getText().toString())) {
            perfectinfoNickname.setError("请输入昵称");
            perfectinfoNickname.requestFocus();
        } else if (StringUtils.stringIsEmpty(perfectinfoOssp.getText().toString())) {
            perfectinfoOssp.setError("请输入供应商编码");
            perfectinfoOssp.requestFocus();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("supplier_no", perfectinfoOssp.getText().toString());
            // The answer arrives later through getSupplier, not as a return value here.
            mvpPresenter.getSupplier(map);
        }
    }

    private void showPerfectUI() {
        isNeedCheck = false;
        // Disabling the code field keeps the code on screen matching the supplierBean whose code
        // will be registered.
        perfectinfoOssp.setEnabled(false);
        perfectinfoOssp.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        perfectinfoGysLl.setVisibility(View.VISIBLE);
        // Shows the name of the supplier that was found so the user can confirm it before
        // registering.
        perfectinfoGys.setText(supplierBean.getName1());
    }

    private void submitData() {
        if (checkParams()) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", getIntent().getStringExtra("phone"));
            map.put("real_name", perfectinfoUsername.getText().toString());
            map.put("username", perfectinfoNickname.getText().toString());
            // Every registration from this screen sends these two fixed strings.
            map.put("type_id", "6");
            map.put("supplier_type", "1");
            // The supplier number comes from the looked-up bean, not from the text typed into the
            // code field.
            map.put("supplier_no", supplierBean.getLifnr());
            mvpPresenter.registered(map);
        }
    }

    /**
     * Only the real-name field is rechecked here; when it is empty, this marks it and returns
     * false, so submitData sends nothing.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(perfectinfoUsername.getText().toString())) {
            perfectinfoUsername.setError("请输入真实姓名");
            perfectinfoUsername.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onLeftBtnClicked() {

    }

    @Override
    public void onRightBtnClicked() {

    }

    @Override
    public void onCenterBtnClicked() {
        Intent intent = new Intent();
        // Reached from the waiting dialog after a successful registration; it hands the caller
        // result code 1 with RegistreResult set to true.
        intent.putExtra("RegistreResult", true);
        setResult(1, intent);
        finish();
    }
}
