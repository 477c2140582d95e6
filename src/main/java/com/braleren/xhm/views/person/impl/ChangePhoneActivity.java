/*
 * Lets the user replace their phone number. The number is checked locally, an SMS verification
 * code is requested through ChangePhonePresenter while a TimeCount is attached to the send button,
 * and the number and code are then submitted as an edit. The presenter answers through
 * getVerificationCallbacks, editPhoneCallbacks and getDataFail. On success the new number goes
 * back to the caller as the activity result. The timeCount field is created by the send tap and
 * cancelled and cleared by both getDataFail and onDestroy.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ChangePhonePresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TimeCount;
import com.braleren.xhm.views.person.IChangePhoneView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends MvpActivity<ChangePhonePresenter> implements IChangePhoneView {

    @BindView(R.id.changephone_topnavibar)
    TopNaviBar changephoneTopnavibar;
    @BindView(R.id.changephone_phone_et)
    EditText changephonePhoneEt;
    @BindView(R.id.changephone_verification_et)
    EditText changephoneVerificationEt;
    @BindView(R.id.changephone_getverification)
    TextView changephoneGetverification;
    @BindView(R.id.changephone_bt)
    TextView changephoneBt;

    private Context mContext;
    /**
     * Null until the first successful send tap, and set back to null whenever it is cancelled.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mContext = this;
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        changephoneTopnavibar.setNaviTitle(getString(R.string.edit_phone));
        changephoneTopnavibar.setLeftBtnImage(R.mipmap.back);
        changephoneTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from touching the bound button after the activity is
        // gone.
        if (timeCount != null){
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    public void getVerificationCallbacks(SendMsgRes res) {
        if (res.isSuccess()){
            toastShow("发送成功，请查收短信");
        }else {
            toastShow(res.getMsg());
        }
    }

    /**
     * The phone is read again from the field, not from the request, so the caller gets whatever
     * the field holds now. Result code 1 (the value of RESULT_FIRST_USER) with the "phone" extra
     * is what the caller receives.
     */
    @Override
    public void editPhoneCallbacks(PersonInfoEditRes res) {
        if (res.isSuccess()){
            Intent intent = new Intent();
            intent.putExtra("phone",changephonePhoneEt.getText().toString());
            setResult(1,intent);
            finish();
        }else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        // If a request fails, the timer is cancelled and its onFinish is called directly so its
        // finish handling runs at once instead of waiting. Clearing the field then keeps onDestroy
        // from cancelling it a second time.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
            timeCount = null;
        }
    }

    @OnClick({R.id.changephone_bt, R.id.changephone_getverification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changephone_bt:
                if (checkParam()){
                    Map<String, String> param = new HashMap<>();
                    param.put("phone", changephonePhoneEt.getText().toString());
                    param.put("code", changephoneVerificationEt.getText().toString());
                    // The edit request sends only "phone" and "code". The result arrives in
                    // editPhoneCallbacks or getDataFail.
                    mvpPresenter.editPhone(param);
                }
                break;
            case R.id.changephone_getverification:
                // The timer starts before the request is sent. Every tap that passes checkPhone
                // builds a new TimeCount and assigns it to the field.
                if (checkPhone()){
                    timeCount = new TimeCount(mContext,60000,1,changephoneGetverification,
                            getString(R.string.send_verification));
                    timeCount.start();
                    Map<String, String> param = new HashMap<>();
                    param.put("phone", changephonePhoneEt.getText().toString());
                    // The "edit" type goes with the phone to the SMS request.
                    param.put("type","edit");
                    mvpPresenter.getVerification(param);
                }
                break;
        }
    }
    /**
     * The phone is validated first, so an empty code only gets flagged once the number is
     * acceptable.
     */
    private boolean checkParam() {
        if (!checkPhone()){
            return false;
        }
        if (StringUtils.stringIsEmpty(changephoneVerificationEt.getText().toString())){
            changephoneVerificationEt.setError(getString(R.string.input_verification));
            changephoneVerificationEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only emptiness and a length of exactly 11 characters are checked. For example, "1380013800"
     * (10 characters) fails with input_right_phone. Each failure puts the error on the field and
     * focuses it.
     */
    private boolean checkPhone() {
        if (StringUtils.stringIsEmpty(changephonePhoneEt.getText().toString())) {
            changephonePhoneEt.setError(getString(R.string.input_phone));
            changephonePhoneEt.requestFocus();
            return false;
        }
        if (changephonePhoneEt.getText().toString().length() != 11) {
            changephonePhoneEt.setError(getString(R.string.input_right_phone));
            changephonePhoneEt.requestFocus();
            return false;
        }
        return true;
    }
}
