/*
 * Lets the user add a bank card. onCreate fills the read-only name and a masked ID number from the
 * stored user bean. Tapping submit runs checkParams and, only if every field passes, sends the
 * card details through the presenter. addBankCallbacks closes the screen on success and otherwise
 * shows the server message, so the user can correct the fields and submit again.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.AddBankPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IAddBankView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class AddBankActivity extends MvpActivity<AddBankPresenter> implements IAddBankView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.bank_num)
    EditText bankNum;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_sub)
    EditText bankSub;
    @BindView(R.id.card_type)
    EditText cardType;
    @BindView(R.id.bank_phone)
    EditText bankPhone;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        userBean = ConstantXhm.getUserBean();
        userName.setText(userBean.getReal_name());
        try {
            // Masking keeps the first and last characters with ten asterisks between, whatever the
            // real length, e.g. A12345678Z becomes A**********Z. A null ID number, or an empty one
            // (substring(0,1) throws on an empty string), falls into the catch and shows a fixed
            // placeholder instead.
            int length = userBean.getId_number().length();
            idcard.setText(userBean.getId_number().substring(0,1)+"**********"+userBean.getId_number().substring(length-1,length));
        }catch (Exception e){
            idcard.setText("4***********9");
        }
        initTopNaviBar();
    }

    private void initTopNaviBar(){
        topbar.setNaviTitle("添加银行卡");
        topbar.setLeftBtnImage(R.mipmap.back);//设置按钮图标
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
    protected AddBankPresenter createPresenter() {
        return new AddBankPresenter(this);
    }

    /**
     * Request failures show nothing, and the screen stays as it was.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void addBankCallbacks(BaseRes baseRes) {
        if(baseRes.isSuccess()){
            finish();
        }else{
            toastShow(baseRes.getMsg());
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

    @OnClick(R.id.submit)
    public void onViewClicked() {
        if(checkParams()){
            // Only the typed card fields are sent: the displayed name and the masked ID are not
            // part of the request, and type is always "0".
            Map<String,String> params = new HashMap<>();
            params.put("cardnum",bankNum.getText().toString());
            params.put("bankname",bankName.getText().toString());
            params.put("banksub",bankSub.getText().toString());
            params.put("cardtype",cardType.getText().toString());
            params.put("type","0");
            params.put("reserved_phone",bankPhone.getText().toString());
            mvpPresenter.addBank(params);
        }
    }

    /**
     * Checks run top to bottom and stop at the first empty or invalid field, which gets the error
     * text and focus, so at most one error shows per tap.
     */
    private boolean checkParams() {
        if(StringUtils.stringIsEmpty(bankNum.getText().toString())){
            bankNum.setError("请输入银行卡号");
            bankNum.requestFocus();
            return false;
        }
        if(StringUtils.stringIsEmpty(bankName.getText().toString())){
            bankName.setError("请输入银行名称");
            bankName.requestFocus();
            return false;
        }
        if(StringUtils.stringIsEmpty(bankSub.getText().toString())){
            bankSub.setError("请输入支行名称");
            bankSub.requestFocus();
            return false;
        }
        if(StringUtils.stringIsEmpty(cardType.getText().toString())){
            cardType.setError("请输入银行卡类型");
            cardType.requestFocus();
            return false;
        }
        if(StringUtils.stringIsEmpty(bankPhone.getText().toString())){
            bankPhone.setError("请输入预留手机号");
            bankPhone.requestFocus();
            return false;
        }
        // The phone must be exactly 11 characters after trimming, so 12 digits fails here. The
        // value sent in params is the untrimmed text.
        if(bankPhone.getText().toString().trim().length()!=11){
            bankPhone.setError("手机号不正确");
            bankPhone.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Set in onCreate from ConstantXhm and read only there.
     */
    LoginRes.UserBean userBean;
}
