/*
 * Runs a loan application screen. On start it shows the apply panel, prefills name and phone for a
 * logged-in user and asks the presenter for the current loan status. The confirm button works in
 * two steps: the first tap reveals the edit fields and relabels the button, the second validates
 * and submits. The success panel replaces the apply panel when a submission succeeds or when the
 * status check returns an unsuccessful result.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.LoanPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.ILoanView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：我要贷款
 */
public class LoanActivity extends MvpActivity<LoanPresenter> implements ILoanView {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.apply_layout)
    LinearLayout applyLayout;
    @BindView(R.id.apply_success_layout)
    LinearLayout applySuccessLayout;
    @BindView(R.id.cardview)
    CardView cardView;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.success_notice)
    TextView successNotice;

    /**
     * Read once in onCreate; it prefills the inputs and supplies the supplier number and name sent
     * with an application.
     */
    LoginRes.UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        userBean = CommonUtils.getUserBean(this);
        initUI();
    }

    @Override
    protected LoanPresenter createPresenter() {
        return new LoanPresenter(this);
    }

    private void initUI() {
        initTopBar();
        initEditView();

        // The prefill happens only when checkToLogin returns true.
        if(CommonUtils.checkToLogin(this)){
            phone.setText(userBean.getPhone());
            name.setText(userBean.getReal_name());
        }
        // The reply arrives in getLoanStatusCallback.
        mvpPresenter.getLoanStatus(new HashMap<>());
    }

    private void initEditView() {
        isEdit = false;
        applyLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        applySuccessLayout.setVisibility(View.GONE);
    }

    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("我要贷款");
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

    /**
     * False until the first confirm tap. While false, a tap reveals the form; once true, a tap
     * submits.
     */
    private boolean isEdit = false;

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if(isEdit){
                    applyLoan();
                }else{
                    confirm.setText("提交");
                    editLayout.setVisibility(View.VISIBLE);
                    isEdit = true;
                }
                break;
        }
    }

    private void applyLoan() {
        Map<String,String> params = new HashMap<>();
        String contactName = name.getText().toString().trim();
        String mobile = phone.getText().toString().trim();
        // Both inputs are trimmed first, so text of only spaces counts as empty and stops the
        // submission with a toast.
        if(StringUtils.stringIsEmpty(contactName)){
            toastShow("请输入名称");
            return;
        }
        if(StringUtils.stringIsEmpty(mobile)){
            toastShow("请输入手机号");
            return;
        }
        // Supplier number and name come from the stored user, not from the form.
        params.put("supplierNo",userBean.getSupplier_no());
        params.put("supplierName",userBean.getSupplier_name());
        params.put("contactName",contactName);
        params.put("mobile",mobile);

        mvpPresenter.applyLoan(params);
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
        toastShow(msg);
        LogUtil.log(TAG,msg);
    }

    @Override
    public void applyLoanCallback(BaseBeanRes<String> res) {
        // On failure, the server message is shown and the form stays open for another try.
        if (res.isSuccess()){
            applySuccessLayout.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.GONE);
        }else{
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getLoanStatusCallback(BaseBeanRes<String> res) {
        // A successful status reply leaves the initial apply layout in place.
        if(!res.isSuccess()){
            applySuccessLayout.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.GONE);
        }
    }
}
