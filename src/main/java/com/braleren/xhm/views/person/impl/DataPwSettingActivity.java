/*
 * Screen that sets a six-digit password, either the data password (type 1 or 2) or the
 * account-deduction payment password (type 3), using the type passed in the launching intent.
 * onCreate binds the views, reads the type, sets the title and prefills the phone field from the
 * current user. The code button checks the phone, starts a countdown and asks the presenter to
 * send a code. The submit button validates every field, MD5-hashes both passwords and sends them
 * with the code and type. The presenter answers through getVerificationCallbacks, setPwCallbacks
 * or getDataFail, and the shared countdown is cancelled on failure and on destroy.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SetPwPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TimeCount;
import com.braleren.xhm.views.person.IDataPwSettingView;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置数据密码或者账扣支付密码
 */
public class DataPwSettingActivity extends MvpActivity<SetPwPresenter> implements IDataPwSettingView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.registerpass_phone_et)
    EditText registerpassPhoneEt;
    @BindView(R.id.registerpass_verification_et)
    EditText registerpassVerificationEt;
    @BindView(R.id.registerpass_getverification)
    TextView registerpassGetverification;
    @BindView(R.id.registerpass_pw)
    EditText registerpassPw;
    @BindView(R.id.registerpass_pw_comfirm)
    EditText registerpassPwComfirm;
    @BindView(R.id.login_pw_visiable)
    ImageView loginPwVisiable;
    @BindView(R.id.login_pw_ll)
    LinearLayout loginPwLl;
    @BindView(R.id.registerpass_bt)
    TextView registerpassBt;


    //type == 1 || type == 2  是 数据密码设置
    //type == 3  是 账扣支付密码设置
    private int type;

    Context mContext;

    private TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_pw_setting);
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;

        // initData must run before initUI, since the title switch reads type.
        initData();

        initUI();
    }

    private void initData() {
        // A missing extra gives -1, which matches no title case and is still sent as the type on
        // submit.
        type = getIntent().getIntExtra("type", -1);
        Log.e("davy", "DataPwSettingActivity type=" + type);
    }

    @Override
    protected SetPwPresenter createPresenter() {
        return new SetPwPresenter(this);
    }

    private boolean pwVisiable = false;

    private void initUI() {
        initTopNaviBar();
        // The prefilled phone stays editable, and checkPhone validates whatever the field holds
        // when a button is pressed.
        registerpassPhoneEt.setText(ConstantXhm.getUserBean().getPhone());
    }

    private void initTopNaviBar() {
        String title = "";
        // Cases 1 and 2 fall through to the same title, so type 2 shows the data password title.
        switch (type) {
            case 1:
            case 2:
                title = "数据密码设置";
                break;
            case 3:
                title = "账扣支付密码设置";
        }
        topbar.setNaviTitle(title);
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

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
        // Any presenter failure, including one from setPw, stops and drops the countdown so the
        // next code request builds a new one; the null check covers failures when no countdown was
        // started.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
            timeCount = null;
        }
    }

    @OnClick({R.id.login_pw_visiable, R.id.registerpass_getverification, R.id.registerpass_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_pw_visiable:
                // Only the confirmation field switches between hidden and visible, and the eye
                // icon follows pwVisiable. The cursor is moved back to the end after each input
                // type change.
                if (pwVisiable) {
                    registerpassPwComfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eye);
                    Editable etable =registerpassPwComfirm.getText();
                    Selection.setSelection(etable, etable.length()); //光标移动到最后
                } else {
                    registerpassPwComfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eyesel);
                    Editable etable =registerpassPwComfirm.getText();
                    Selection.setSelection(etable, etable.length()); //光标移动到最后
                }
                pwVisiable = !pwVisiable;
                break;
            case R.id.registerpass_getverification:
                if (checkPhone()){
                    // The countdown starts before the request is sent, and getDataFail cancels it
                    // if the request fails.
                    timeCount = new TimeCount(mContext, 60000L, 1L, registerpassGetverification, getString(R.string.get_dynamic_password));
                    timeCount.start();
                    Map<String,String> map = new HashMap<>();
                    map.put("phone",registerpassPhoneEt.getText().toString());
                    map.put("type","commen");
                    mvpPresenter.getVerification(map);
                }

                break;
            case R.id.registerpass_bt:
                registerpass();
                break;
        }
    }

    private void registerpass() {
        if (checkParamByPhone()) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", registerpassPhoneEt.getText().toString().trim());
            map.put("code", registerpassVerificationEt.getText().toString().trim());
            // Lengths were checked on the untrimmed text, but the trimmed text is what gets
            // hashed, so " 12345" passes the six-character check and sends the hash of "12345".
            map.put("password", HttpUtil.getMD5(registerpassPw.getText().toString().trim().getBytes()));
            map.put("check_password", HttpUtil.getMD5(registerpassPwComfirm.getText().toString().trim().getBytes()));
            // The type travels as a string, so type 3 is sent as "3".
            map.put("type", String.valueOf(type));
            mvpPresenter.setPw(map);
        }
    }

    /**
     * Checks run in order, and only the first failing field gets an error and focus; true is
     * returned only when every check passes. The phone branch is empty because checkPhone already
     * sets its own error.
     */
    private boolean checkParamByPhone(){
        if (!checkPhone()){

        }else if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
        } else if (StringUtils.stringIsEmpty(registerpassPw.getText().toString())) {
            registerpassPw.setError("请设置密码");
            registerpassPw.requestFocus();
        } else if (StringUtils.stringIsEmpty(registerpassPwComfirm.getText().toString())) {
            registerpassPwComfirm.setError("请确认密码");
            registerpassPwComfirm.requestFocus();
        } else if (registerpassPw.getText().toString().length() != 6) {
            registerpassPw.setError("请输入6位密码");
            registerpassPw.requestFocus();
        } else if (registerpassPwComfirm.getText().toString().length() != 6) {
            registerpassPwComfirm.setError("请输入6位密码");
            registerpassPwComfirm.requestFocus();
        } else if (!registerpassPw.getText().toString().equals(registerpassPwComfirm.getText().toString())) {
            toastShow("设置密码与确认密码不一致");
            registerpassPwComfirm.requestFocus();
        } else if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    private boolean checkPhone(){
        // Only emptiness and an exact length of 11 characters are checked, so a 10-character entry
        // fails the second branch.
        if (StringUtils.stringIsEmpty(registerpassPhoneEt.getText().toString()))//手机号判空
        {
            registerpassPhoneEt.setError(getString(R.string.input_phone));
            registerpassPhoneEt.requestFocus();
        } else if (registerpassPhoneEt.getText().toString().length() != 11)//手机号长度
        {
            registerpassPhoneEt.setError(getString(R.string.input_right_phone));
            registerpassPhoneEt.requestFocus();
        }else{
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the countdown from updating the code button after the activity is
        // gone.
        if (timeCount!=null){
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void getVerificationCallbacks(SendMsgRes res) {
        // A successful send only shows a toast, and the countdown keeps running.
        if (res.isSuccess()){
            toastShow("发送成功");
        }else{
            toastShow(res.getMsg());
        }
    }

    @Override
    public void setPwCallbacks(BaseRes res) {
        // The screen closes only on success; on failure it stays open with its fields so the user
        // can retry.
        if (res.isSuccess()){
            toastShow("设置成功");
            finish();
        }else{
            toastShow(res.getMsg());
        }
    }
}
