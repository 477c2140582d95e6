/*
 * Shows a login form with an account field and a password field, checks that both are non-empty,
 * and passes them as a map to LoginOsspPresenter, which answers through the IOsspLoginView
 * callbacks. On a successful response the returned user replaces the stored user in the xUtils
 * database, a LOGIN status event is posted on the default EventBus, and the home page opens.
 * ButterKnife.bind in onCreate fills the view fields, so they are null before that call.
 * pwVisiable holds the password-visibility state from one eye-icon tap to the next.
 */
package com.braleren.xhm.views.login.impl;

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
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.LoginOsspPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IOsspLoginView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class OsspLoginActivity extends MvpActivity<LoginOsspPresenter> implements IOsspLoginView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_pw_et)
    EditText loginPwEt;
    @BindView(R.id.login_pw_visiable)
    ImageView loginPwVisiable;
    @BindView(R.id.login_pw_ll)
    LinearLayout loginPwLl;
    @BindView(R.id.login_bt)
    TextView loginBt;

    /**
     * False while the password is masked; flipped after each tap on the eye icon, so the next tap
     * takes the other branch.
     */
    private boolean pwVisiable=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ossp_login);
        //注入
        ButterKnife.bind(this);
        // Must come after bind, because initTopNaviBar uses the bound topbar field.
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("ossp授权登录");
        topbar.setLeftBtnImage(R.mipmap.back);
        // The left button closes this screen; the right button does nothing.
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
    protected LoginOsspPresenter createPresenter() {
        return new LoginOsspPresenter(this);
    }

    @Override
    public void loginSuccess(LoginRes res) {
        // As LoginActivity.loginSuccess: the user replaces the stored one, then the main screen opens.
        if (res.isSuccess()) {
            LoginRes.UserBean data = res.getData();
            // The database handle comes from the application's DAO config, so the application
            // context must be an XhmApplication or this cast throws.
            DbManager dbManager = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
            try {
                // The old user record is deleted before the new one is saved; this step is skipped
                // when ConstantXhm holds no user.
                if (ConstantXhm.getUserBean() != null) {
                    dbManager.delete(ConstantXhm.getUserBean());
                }
                // Copies the boolean flag into an int field before saving: true is stored as 1,
                // false as 0.
                data.setShow_sale_input_int(data.isShow_sale_input() ? 1 : 0);
                dbManager.save(data);
                // The event is posted and the home page opened only after save succeeds; a
                // DbException skips both, only prints the stack trace, and leaves the user on this
                // screen.
                EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGIN));
                toHomePage("login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // The server rejected the login, so its message is shown and the screen stays open.
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Closes any progress dialog, then shows a fixed retry toast; the msg argument is not
        // displayed.
        dismissProgress();
        toastShow("数据返回失败，请刷新页面重试");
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
     * Both clickable views come here, each through a debouncing listener set up in
     * OsspLoginActivity_ViewBinding.
     */
    @OnClick({R.id.login_bt, R.id.login_pw_visiable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                login();
                break;
            case R.id.login_pw_visiable:
                if (pwVisiable){
                    // Masked state: the text input class combined with the password variation.
                    loginPwEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eye);
                    Editable etable1 = loginPwEt.getText();
                    // Moves the cursor back to the end of the current text after the input type
                    // changes.
                    Selection.setSelection(etable1, etable1.length());
                }else{
                    // Unmasked state: the visible-password variation shows the characters as
                    // typed.
                    loginPwEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eyesel);
                    Editable etable2 = loginPwEt.getText();
                    Selection.setSelection(etable2, etable2.length());
                }
                pwVisiable=!pwVisiable;
                break;
        }
    }

    private void login() {
        if (checkParamByMyt()){
            Map<String,String> paramMap=new HashMap<>();
            // Both values are sent exactly as typed, and the password goes under the key "code".
            paramMap.put("phone",loginPhoneEt.getText().toString());
            paramMap.put("code",loginPwEt.getText().toString());
            mvpPresenter.login(paramMap);
        }
    }

    /**
     * Checks the account field first, then the password; the first empty one gets an inline error
     * and focus and the method returns false, so each tap shows at most one error.
     */
    private boolean checkParamByMyt() {
        if (StringUtils.stringIsEmpty(loginPhoneEt.getText().toString())){
            loginPhoneEt.setError("请输入供应商编号");
            loginPhoneEt.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(loginPwEt.getText().toString())){
            loginPwEt.setError("请输入密码");
            loginPwEt.requestFocus();
            return false;
        }
        return true;
    }
}
