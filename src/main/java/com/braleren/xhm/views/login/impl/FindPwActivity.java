/*
 * Resets a forgotten password using the phone number and an SMS verification code. The "get code"
 * click checks the phone and starts a TimeCount countdown on that button. It then asks the
 * FindPwPresenter to send the code, and the presenter answers through getVerificationCallbacks or
 * getDataFail. The reset click validates every field and hands them to the presenter, whose result
 * arrives in setNewPwCallbacks. The timeCount field is the only state the callbacks share: it is
 * set when a code is sent, and it is cancelled and cleared on failure.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.FindPwPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TimeCount;
import com.braleren.xhm.views.login.IFindPwView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class FindPwActivity extends MvpActivity<FindPwPresenter> implements IFindPwView {
    @BindView(R.id.registerpass_topnavibar)
    TopNaviBar registerpassTopnavibar;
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
    @BindView(R.id.registerpass_bt)
    TextView registerpassBt;

    /**
     * Holds this activity itself, assigned in onCreate, and passed to TimeCount.
     */
    private Context mContext;
    /**
     * Stays null until a code is requested, and each request replaces it with a new instance. The
     * failure paths cancel it and set it back to null, so a null check guards every use.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pw);
        // The fields marked @BindView stay null until this bind call, so initTopNaviBar must run
        // after it.
        ButterKnife.bind(this);
        mContext = this;
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        registerpassTopnavibar.setNaviTitle("忘记密码");
        registerpassTopnavibar.setLeftBtnImage(R.mipmap.back);
        registerpassTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The left button closes the screen without sending anything, and the right button
                // does nothing.
                FindPwActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected FindPwPresenter createPresenter() {
        return new FindPwPresenter(this);
    }

    /**
     * Failures reaching here are shown, and they reset the countdown.
     */
    @Override
    public void getDataFail(String error) {
        toastShow(error);
        // A failure can arrive when no countdown is running, for example after a reset request, so
        // the reset only runs if one exists. Setting the field to null keeps a second failure from
        // cancelling it again.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
            timeCount = null;
        }
    }

    @Override
    public void setNewPwCallbacks(BaseRes res) {
        // A success closes the screen. Any other result shows the server's message and leaves the
        // entered fields in place for another try.
        if (res.isSuccess()) {
            toastShow("密码重置成功");
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getVerificationCallbacks(SendMsgRes res) {
        if (res.isSuccess()) {
            toastShow("发送成功，请查收短信");
        } else {
            toastShow(res.getMsg());
            if (timeCount != null){
                // Sending failed: reset the countdown after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when this runs, 3000 ms after posting, not when the
                        // Runnable was posted.
                        timeCount.cancel();
                        timeCount.onFinish();
                        timeCount = null;
                    }
                },3000);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.registerpass_bt, R.id.registerpass_getverification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerpass_bt:
                resetPw();
                break;
            case R.id.registerpass_getverification:
                if (checkPhone()) {
                    // The countdown starts before the request is sent, so the button shows the
                    // countdown while the request is in progress, and the callbacks reset it if
                    // sending fails.
                    timeCount = new TimeCount(mContext, 60000, 1, registerpassGetverification, getString(R.string.get_dynamic_password));
                    timeCount.start();
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", registerpassPhoneEt.getText().toString());
                    // The value "forget" tells the presenter which kind of code this is. The phone
                    // text is sent as typed, after checkPhone has accepted it.
                    map.put("type", "forget");
                    mvpPresenter.getVerification(map);
                }
                break;
        }
    }

    private void resetPw() {
        if (checkParamByPhone()) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", registerpassPhoneEt.getText().toString());
            map.put("code", registerpassVerificationEt.getText().toString());
            map.put("password", registerpassPw.getText().toString());
            map.put("check_password", registerpassPwComfirm.getText().toString());
            // Both password fields are sent, even though checkParamByPhone has already confirmed
            // they match.
            mvpPresenter.resetPw(map);
        }
    }

    /**
     * Checks the fields in screen order and stops at the first problem, marking that field with an
     * error and focusing it. For example, the password pair "ab"/"ab" fails the 3-character
     * minimum. The pair "abc"/"abd" passes both length checks but fails the match, which shows a
     * toast instead of a field error.
     */
    private boolean checkParamByPhone() {
        if (!checkPhone())
            return false;
        if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(registerpassPw.getText().toString())) {
            registerpassPw.setError("请设置密码");
            registerpassPw.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(registerpassPwComfirm.getText().toString())) {
            registerpassPwComfirm.setError("请确认密码");
            registerpassPwComfirm.requestFocus();
            return false;
        }
        if (registerpassPw.getText().toString().length() < 3) {
            registerpassPw.setError("密码至少3位");
            registerpassPw.requestFocus();
            return false;
        }
        if (registerpassPwComfirm.getText().toString().length() < 3) {
            registerpassPwComfirm.setError("密码至少3位");
            registerpassPwComfirm.requestFocus();
            return false;
        }
        if (!registerpassPw.getText().toString().equals(registerpassPwComfirm.getText().toString())) {
            toastShow("设置密码与确认密码不一致");
            registerpassPwComfirm.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(registerpassVerificationEt.getText().toString())) {
            registerpassVerificationEt.setError(getString(R.string.input_dynamic_password));
            registerpassVerificationEt.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * The phone is accepted when it is non-empty and exactly 11 characters long. Its content is
     * not checked, so a 10-character entry fails but any 11 characters pass.
     */
    private boolean checkPhone() {
        if (StringUtils.stringIsEmpty(registerpassPhoneEt.getText().toString())) {
            registerpassPhoneEt.setError(getString(R.string.input_phone));
            registerpassPhoneEt.requestFocus();
            return false;
        }
        if (registerpassPhoneEt.getText().toString().length() != 11) {
            registerpassPhoneEt.setError(getString(R.string.input_right_phone));
            registerpassPhoneEt.requestFocus();
            return false;
        }
        return true;
    }
}
