/*
 * Screen that collects four bank card fields and returns them to the screen that launched it.
 * Tapping the right bar button runs checkParams; when every field is filled, the values go back as
 * intent extras with RESULT_OK and the screen closes, otherwise the first empty field shows an
 * error. The presenter is created through createPresenter, and addBankCallbacks closes the screen
 * on success or shows the server message.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.AddBankPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IAddBankView;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * 功能描述：添加银行卡信息
 */
public class AddBankInfoActivity extends MvpActivity<AddBankPresenter> implements IAddBankView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are package-private so the
     * binding class can assign them directly.
     */
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.bank_num)
    EditText bankNum;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_sub)
    EditText bankSub;
    @BindView(R.id.card_type)
    EditText cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankinfo);
        ButterKnife.bind(this);
        // Runs after binding, because it configures topbar, which stays null until
        // ButterKnife.bind has run.
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("添加银行卡");
        topbar.setRightBtnTextAndColor("完成", R.color.red_button, 12);
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                AddBankInfoActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {
                // Nothing is returned until all four fields pass; on failure the screen stays open
                // with the error shown on the offending field.
                if (checkParams()) {
                    Intent intent = new Intent();
                    intent.putExtra("cardnum", bankNum.getText().toString());
                    intent.putExtra("bankname", bankName.getText().toString());
                    intent.putExtra("banksub", bankSub.getText().toString());
                    intent.putExtra("cardtype", cardType.getText().toString());
                    // The caller reads the values under the keys cardnum, bankname, banksub and
                    // cardtype, so changing a key here breaks the receiving side.
                    AddBankInfoActivity.this.setResult(RESULT_OK, intent);
                    AddBankInfoActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected AddBankPresenter createPresenter() {
        return new AddBankPresenter(this);
    }

    @Override
    public void addBankCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String error) {
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, e.g. with only the
     * card number filled, bank name gets the error and focus and the last two fields are not
     * checked. Returns true only when all four are non-empty.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(bankNum.getText().toString())) {
            bankNum.setError("请输入银行卡号");
            bankNum.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(bankName.getText().toString())) {
            bankName.setError("请输入银行名称");
            bankName.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(bankSub.getText().toString())) {
            bankSub.setError("请输入支行名称");
            bankSub.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(cardType.getText().toString())) {
            cardType.setError("请输入银行卡类型");
            cardType.requestFocus();
            return false;
        }
        return true;
    }
}
