/*
 * Runs the phone registration screen: the user enters a phone number, requests an SMS code, sets
 * and confirms a password and must tick the consent checkbox before submitting. Input is checked
 * on the screen, then the presenter is asked for the code or to register and log in, and it
 * answers through the IRegisterPassView callbacks. A successful login replaces the stored user
 * record in the local database, posts a DataSynEvent and moves to RoleSelectActivity. The
 * timeCount field ties the code button's countdown to onClick, the send-failure callback and
 * onDestroy.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.RegisterPassPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TimeCount;
import com.braleren.xhm.views.login.IRegisterPassView;
import com.braleren.xhm.views.person.impl.WebActivity;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class RegisterPassActivity extends MvpActivity<RegisterPassPresenter> implements IRegisterPassView, View.OnClickListener {
    /**
     * Set to this activity in onCreate; used as the context for the countdown and for the
     * role-select intent.
     */
    private Context mContext;
    @BindView(R.id.registerpass_topnavibar)
    TopNaviBar registerpassTopnavibar;
    @BindView(R.id.registerpass_phone_et)
    EditText registerpassPhoneEt;
    @BindView(R.id.registerpass_verification_et)
    EditText registerpassVerificationEt;
    @BindView(R.id.registerpass_getverification)
    TextView registerpassGetverification;
    @BindView(R.id.registerpass_bt)
    TextView registerpassBt;
    @BindView(R.id.user_protocol)
    TextView userProtocol;
    @BindView(R.id.registerpass_pw)
    EditText registerpassPw;
    @BindView(R.id.registerpass_pw_comfirm)
    EditText registerpassPwComfirm;
    /**
     * Not bound by Butter Knife; looked up in onCreate and checked before each registration
     * attempt.
     */
    private CheckBox cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pass);
        // setContentView must come first, otherwise this lookup and ButterKnife.bind below find no
        // views.
        cb = (CheckBox) findViewById(R.id.cb);

        // Ticking the box calls XhmApplication.initBugly and initUmeng; unticking does nothing, so
        // those calls run again on each new tick.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    XhmApplication.initBugly();
                    XhmApplication.initUmeng();
                }
            }
        });
        // Binding must happen before initUI, which calls methods on bound fields and would
        // otherwise hit null views.
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        // The register and get-code buttons go through onClick below; the two protocol links go
        // through the @OnClick method onViewClicked instead.
        registerpassBt.setOnClickListener(this);
        registerpassGetverification.setOnClickListener(this);
        registerpassPhoneEt.requestFocus();
    }

    private void initTopNaviBar() {
        registerpassTopnavibar.setNaviTitle(getString(R.string.register_myt));
        registerpassTopnavibar.setLeftBtnImage(R.mipmap.back);
        registerpassTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerpass_bt://注册
                // Registration is refused with a toast until the consent box is ticked; the fields
                // are validated only after that.
                if (!cb.isChecked()) {
                    toastShow(R.string.check_private_protact);
                    return;
                }
                registerpass();
                break;
            case R.id.registerpass_getverification://获取验证码
                // Only a number accepted by checkPhone starts the countdown on the get-code button
                // and sends the request; an empty or wrong-length number sends nothing.
                if (checkPhone()) {
                    timeCount = new TimeCount(mContext, 60000L, 1L, registerpassGetverification, getString(R.string.get_dynamic_password));
                    timeCount.start();
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", registerpassPhoneEt.getText().toString());
                    params.put("type", "register");
                    mvpPresenter.getVerification(params);
                }
                break;
        }
    }

    /**
     * Null when no countdown is tracked; set in onClick, cleared in onDestroy and by the delayed
     * task after a failed send.
     */
    private TimeCount timeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so it does not outlive the activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void registerpass() { //注册并登录
        // Stops before building any request; checkParamByPhone has already marked the offending
        // field.
        if (!checkParamByPhone()) {
            return;
        }
        String phone = registerpassPhoneEt.getText().toString();
        String pw = registerpassPw.getText().toString();
        //发送注册请求参数
        Map<String, String> registerpassParams = new HashMap<>();
        registerpassParams.put("phone", phone);
        registerpassParams.put("code", registerpassVerificationEt.getText().toString());
        registerpassParams.put("password", pw);
        // The one password value is sent as both password and check_password, since
        // checkParamByPhone has already required the confirmation to match.
        registerpassParams.put("check_password", pw);
        //发送登陆请求参数
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", String.valueOf(2));
        loginParams.put("phone", phone);
        loginParams.put("code", registerpassPw.getText().toString());
        //更换友盟推送id
        if (StringUtils.stringIsNotEmpty(XhmApplication.mPushAgent.getRegistrationId())) {
            // The push registration id is saved under device_token only when non-empty, but it is
            // put into loginParams below either way.
            SPUtils.put(this, "device_token", XhmApplication.mPushAgent.getRegistrationId());
        }
        loginParams.put("device_token", XhmApplication.mPushAgent.getRegistrationId());
        mvpPresenter.registerAndLogin(registerpassParams, loginParams);
    }

    /**
     * Checks in a fixed order and stops at the first failure, marking that field: phone, code,
     * password, confirmation, password length, confirmation length, then equality. For example
     * password "ab" with confirmation "ab" fails the length check at two characters before
     * equality is reached.
     */
    private boolean checkParamByPhone() {
        if (!checkPhone()) {
            return false;
        } else if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
            return false;
        } else if (StringUtils.stringIsEmpty(registerpassPw.getText().toString())) {
            registerpassPw.setError("请设置密码");
            registerpassPw.requestFocus();
            return false;
        } else if (StringUtils.stringIsEmpty(registerpassPwComfirm.getText().toString())) {
            registerpassPwComfirm.setError("请确认密码");
            registerpassPwComfirm.requestFocus();
            return false;
        } else if (registerpassPw.getText().toString().length() < 3) {
            registerpassPw.setError("密码至少3位");
            registerpassPw.requestFocus();
            return false;
        } else if (registerpassPwComfirm.getText().toString().length() < 3) {
            registerpassPwComfirm.setError("密码至少3位");
            registerpassPwComfirm.requestFocus();
            return false;
        } else if (!registerpassPw.getText().toString().equals(registerpassPwComfirm.getText().toString())) {
            // A mismatch is reported by toast rather than setError, with focus moved to the
            // confirmation field.
            toastShow("设置密码与确认密码不一致");
            registerpassPwComfirm.requestFocus();
            return false;
        } else if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Requires exactly 11 characters, so an entry of 10 or 12 gets the input_right_phone error;
     * only the length is checked, not the characters.
     */
    private boolean checkPhone() {
        if (StringUtils.stringIsEmpty(registerpassPhoneEt.getText().toString())) {
            registerpassPhoneEt.setError(getString(R.string.input_phone));
            registerpassPhoneEt.requestFocus();
            return false;
        } else if (registerpassPhoneEt.getText().toString().length() != 11) {
            registerpassPhoneEt.setError(getString(R.string.input_right_phone));
            registerpassPhoneEt.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected RegisterPassPresenter createPresenter() {
        // The presenter gets this activity as its view and reports back through the callback
        // methods below.
        return new RegisterPassPresenter(this);
    }

    @Override
    public void getVerificationCallbacks(SendMsgRes sendMsgRes) {
        if (sendMsgRes.isSuccess()) {
            toastShow("发送成功，请查收短信");
        } else {
            toastShow(sendMsgRes.getMsg());
            //发送失败时3秒后结束倒计时
            if (timeCount != null) {
                // timeCount is checked again inside the delayed task because onDestroy may have
                // cleared it during the wait; onFinish is called directly right after cancel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (timeCount != null) {
                            timeCount.cancel();
                            timeCount.onFinish();
                            timeCount = null;
                        }
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void registerCallbacks(RegisterPassRes registerpassRes) {
        // On failure the server's message is shown and the user stays on this screen.
        if (registerpassRes.isSuccess()) {
            login();
        } else {
            toastShow(registerpassRes.getMsg());
        }
    }

    @Override
    public void loginSuccess(LoginRes loginRes) {
        // On success the group id is stored as storeId, the user returned by
        // ConstantXhm.getUserBean, if any, is deleted from the database and the new one is saved.
        if (loginRes.isSuccess()) {
            LoginRes.UserBean userBean = loginRes.getData();
            SPUtils.put(this, "storeId", userBean.getGroup_id());
            Log.e("register", "登陆成功，用户信息：" + new Gson().toJson(userBean));
            LoginRes.UserBean userBeanNew = ConstantXhm.getUserBean();
            DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
            try {
                if (userBeanNew != null) {
                    db.delete(userBeanNew);
                }
                db.save(userBean); //保存
                // The event, keyboard hiding and navigation all follow the save inside the try, so
                // a DbException skips them, prints the trace and leaves the user here.
                EventBus.getDefault().post(new DataSynEvent(userBean.getType_id()));
                CommonUtils.hideSoftInputFromWindow(this);

                SPUtils.put(this, "phone", registerpassPhoneEt.getText().toString());
                intentRoleAc(false);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.stringIsNotEmpty(loginRes.getCode()) && loginRes.getCode().equals("2000")) {
            intentRoleAc(false);
        } else {
            toastShow(loginRes.getMsg());
        }
    }

    private void login() {
    }

    /**
     * Compared in onActivityResult; results with any other request code are ignored.
     */
    private int REQUEST_CODE = 1020;

    /**
     * Passes the isRegister flag and the phone number, then finishes so back navigation does not
     * return here.
     */
    private void intentRoleAc(boolean isRegisterpass) { //跳转角色选择界面
        Intent intent = new Intent(mContext, RoleSelectActivity.class);
        intent.putExtra("isRegister", isRegisterpass);
        intent.putExtra("phone", registerpassPhoneEt.getText().toString());

        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the result carries RegistreResult set to true; a missing
        // extra counts as false.
        if (requestCode == REQUEST_CODE && data != null) {
            boolean registreResult = data.getBooleanExtra("RegistreResult", false);
            if (registreResult) {
                finish();
            }
        }
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @OnClick({R.id.user_protocol, R.id.private_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.private_protocol://跳转隐私协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://api.example/html/privacyProtocol.html");
                intent.putExtra("title", getResources().getString(R.string.privacyProtocol));
                startActivity(intent);
                break;
            case R.id.user_protocol://用户协议
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }
}
