/*
 * Runs a login screen with two modes, password and SMS code, chosen by a radio group, and passes
 * the entered fields to a LoginPresenter as a string map. Button clicks and the keyboard's Done
 * action both lead to login(). That method stops unless the privacy checkbox is ticked, checks the
 * fields of the active mode, records the push registration id and then calls the presenter. The
 * presenter answers through the ILoginView callbacks: loginSuccess replaces the cached user row in
 * the xUtils database, posts EventBus events and routes to a profile-completion screen or home,
 * while getVerificationCallbacks stops the code countdown when sending fails. The loginType and
 * timeCount fields are the state these paths share.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.LoginPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TimeCount;
import com.braleren.xhm.views.login.ILoginView;
import com.braleren.xhm.views.person.impl.WebActivity;
import com.braleren.xhm.views.xhm.impl.MallActivity;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class LoginActivity extends MvpActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    private Context mContext;
    /**
     * True while the password is shown in plain text; the eye-icon click flips it after changing
     * the input type.
     */
    private boolean pwVisiable = false;
    /**
     * Countdown shown on the get-code button; a new one is made on each code request, and
     * onDestroy or a failed send cancels it and sets it back to null.
     */
    private TimeCount timeCount;
    /**
     * Value sent as the "type" parameter: 2 for the password mode and 1 for the SMS-code mode. It
     * starts at 2, so the password branch of login() runs until the radio group reports the phone
     * option.
     */
    private int loginType = 2;
    /**
     * Privacy-consent checkbox; login() refuses to proceed while it is unticked.
     */
    private CheckBox cb;
    private boolean first;
    @BindView(R.id.login_topnavibar)
    TopNaviBar loginTopnavibar;
    @BindView(R.id.login_by_myt)
    RadioButton loginByMyt;
    @BindView(R.id.login_by_phone)
    RadioButton loginByPhone;
    @BindView(R.id.login_phone_et)
    ClearEditText loginPhoneEt;
    @BindView(R.id.login_pw_et)
    EditText loginPwEt;
    @BindView(R.id.login_pw_ll)
    RelativeLayout loginPwLl;
    @BindView(R.id.login_verification_et)
    EditText loginVerificationEt;
    @BindView(R.id.login_getverification)
    TextView loginGetverification;
    @BindView(R.id.login_getverification_ll)
    LinearLayout loginGetverificationLl;
    @BindView(R.id.login_bt)
    TextView loginBt;
    @BindView(R.id.login_tip)
    TextView loginTip;
    @BindView(R.id.login_type)
    RadioGroup loginTypeRg;
    @BindView(R.id.login_pw_visiable)
    ImageView loginPwVisiable;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.ossp_img)
    ImageView osspImg;
    @BindView(R.id.ossp_text)
    TextView osspText;
    @BindView(R.id.user_protocol)
    TextView userProtocol;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initUI, because initUI sets listeners on the bound views.
        ButterKnife.bind(this);

        mContext = this;

        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        cb = (CheckBox) findViewById(R.id.cb);
        // Ticking the box starts two SDKs through the application class; unticking does nothing,
        // so once started they stay started.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    XhmApplication.initBugly();
                    XhmApplication.initUmeng();
                }
            }
        });

        loginPwVisiable.setOnClickListener(this);
        loginGetverification.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        loginForget.setOnClickListener(this);

        // Returning true consumes every editor action on the password field, not only Done, but
        // only Done triggers login().
        loginPwEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                }
                return true;
            }
        });

        loginTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Password mode shows the password row and the forgot link and hides the code tip
                // and code row; the other branch does the reverse. Each branch also swaps the text
                // colours of the two radio buttons.
                if (checkedId == R.id.login_by_myt) {
                    loginByMyt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    loginByPhone.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
                    loginTip.setVisibility(View.GONE);
                    loginGetverificationLl.setVisibility(View.GONE);
                    loginPwLl.setVisibility(View.VISIBLE);
                    loginForget.setVisibility(View.VISIBLE);
                    loginType = 2;
                } else {
                    loginByMyt.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
                    loginByPhone.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    loginTip.setVisibility(View.VISIBLE);
                    loginGetverificationLl.setVisibility(View.VISIBLE);
                    loginPwLl.setVisibility(View.GONE);
                    loginForget.setVisibility(View.GONE);
                    loginType = 1;
                }
            }
        });

        // Prefills the phone last saved by loginSuccess; the default "" leaves the field empty on
        // first use.
        String phone = (String) SPUtils.get(this, "phone", "");
        loginPhoneEt.setText(phone);
    }

    private void initTopNaviBar() {
        loginTopnavibar.setNaviTitle(getString(R.string.login));
        loginTopnavibar.setLeftBtnImage(R.mipmap.back);
        loginTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_pw_visiable:
                // Changing the input type moves the cursor, so both branches put the selection
                // back at the end of the existing text.
                if (pwVisiable) {
                    loginPwEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eye);
                    Editable etable = loginPwEt.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    loginPwEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginPwVisiable.setImageResource(R.mipmap.signin_eyesel);
                    Editable etable = loginPwEt.getText();
                    Selection.setSelection(etable, etable.length());
                }
                pwVisiable = !pwVisiable;
                break;
            case R.id.login_getverification:
                // Only a non-empty phone is required here; the countdown starts before the request
                // is sent, so the button is counting even if sending later fails.
                if (checkPhone()) {
                    try {
                        // Built with 60 * 1000 (60 000) as its duration argument, the get-code
                        // button it updates and that button's label text.
                        timeCount = new TimeCount(mContext, 60 * 1000, 1, loginGetverification, "发送动态密码");
                        timeCount.start();
                    } catch (Exception e) {
                    }
                    // The "type" value "login" marks this code request as being for login rather
                    // than another purpose.
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", loginPhoneEt.getText().toString());
                    params.put("type", "login");
                    mvpPresenter.getVerification(params);
                }
                break;
            case R.id.login_bt:
                login();
                break;
            case R.id.login_register:
                intentRegister();
                break;
            case R.id.login_forget:
                intentFindPw();
                break;
        }
    }

    private void intentRegister() {
        startActivity(new Intent(mContext, RegisterPassActivity.class));
    }

    private void intentFindPw() {
        startActivity(new Intent(mContext, FindPwActivity.class));
    }

    /**
     * The phone and the isRegister flag go to the role screen, and request code 10001 lets
     * onActivityResult recognise the reply.
     */
    private void intentRoleAc(boolean isRegister) {
        Intent intent = new Intent(mContext, RoleSelectActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("phone", loginPhoneEt.getText().toString());
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the role screen returns a "close" extra set to true; a null
        // data intent or a missing extra keeps it open.
        if (requestCode == 10001) {
            if (data != null) {
                boolean close = data.getBooleanExtra("close", false);
                if (close) {
                    finish();
                }
            }
        }
    }

    private void login() {
        //判断隐私协议是否勾选
        if (!cb.isChecked()) {
            toastShow(R.string.check_private_protact);
            return;
        }
        // Both branches build the same map and differ only in where "code" comes from: the
        // password field for type 2 or the verification field for type 1.
        if (loginType == 2) {
            if (checkParamByMyt()) {
                Map<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(loginType));
                params.put("phone", loginPhoneEt.getText().toString());
                params.put("code", loginPwEt.getText().toString());
                // The registration id is stored in preferences only when it is non-empty, but it
                // is sent in the request in every case, even when it is empty.
                if (StringUtils.stringIsNotEmpty(XhmApplication.mPushAgent.getRegistrationId())) {
                    SPUtils.put(this, "device_token", XhmApplication.mPushAgent.getRegistrationId());
                }
                params.put("device_token", XhmApplication.mPushAgent.getRegistrationId());
                mvpPresenter.login(params);
            }
        } else {
            if (checkParamByPhone()) {
                Map<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(loginType));
                params.put("phone", loginPhoneEt.getText().toString());
                params.put("code", loginVerificationEt.getText().toString());
                if (StringUtils.stringIsNotEmpty(XhmApplication.mPushAgent.getRegistrationId())) {
                    SPUtils.put(this, "device_token", XhmApplication.mPushAgent.getRegistrationId());
                }
                params.put("device_token", XhmApplication.mPushAgent.getRegistrationId());
                mvpPresenter.login(params);
            }
        }
    }

    /**
     * Checks the phone first, so only the first empty field gets an error and focus; for example,
     * with both fields empty only the phone field is marked.
     */
    private boolean checkParamByMyt() {
        if (!checkPhone()) {
            return false;
        }
        if (StringUtils.stringIsEmpty(loginPwEt.getText().toString())) {
            loginPwEt.setError("请输入密码");
            loginPwEt.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * Same order as checkParamByMyt, but the second check is on the verification-code field.
     */
    private boolean checkParamByPhone() {
        if (!checkPhone()) {
            return false;
        }
        if (StringUtils.stringIsEmpty(loginVerificationEt.getText().toString())) {
            loginVerificationEt.setError("请输入动态密码");
            loginVerificationEt.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * Only emptiness is checked; any non-empty text passes as a phone number.
     */
    private boolean checkPhone() {
        if (StringUtils.stringIsEmpty(loginPhoneEt.getText().toString())) {
            loginPhoneEt.setError("请输入手机号");
            loginPhoneEt.requestFocus();
            return false;
        } else
            return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after the screen is gone.
        // Clearing the field tells any pending delayed task in getVerificationCallbacks to do
        // nothing.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void getVerificationCallbacks(SendMsgRes res) {
        // On success only a toast appears and the countdown keeps running; on failure the server
        // message is shown and the countdown is reset later.
        if (res.isSuccess()) {
            toastShow("动态密码发送成功");
        } else {
            toastShow(res.getMsg());
            if (timeCount != null) {
                // After 3000 ms the countdown is cancelled and its onFinish called directly, which
                // puts the button back into its finished state before the 60 000 run is over.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // the screen may have been closed in the meantime
                        if (timeCount == null) {
                            return;
                        }
                        timeCount.cancel();
                        timeCount.onFinish();
                        timeCount = null;
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void loginSuccess(LoginRes res) {
        if (res.isSuccess()) {
            // The group id is saved as "storeId" before the database work, so it is stored even if
            // saving the user later fails.
            LoginRes.UserBean data = res.getData();
            SPUtils.put(LoginActivity.this, "storeId", data.getGroup_id());
            Log.e("devlog", "登陆成功，用户信息：" + new Gson().toJson(data));
            LoginRes.UserBean userBean = ConstantXhm.getUserBean();
            XhmApplication app = (XhmApplication) getApplicationContext();
            DbManager dbManager = x.getDb(app.getDaoConfig());
            try {
                if (userBean != null) {
                    // Any previously cached user row is deleted first, so the database holds only
                    // the user who just logged in.
                    dbManager.delete(userBean);
                }
                // The boolean flag is copied into an int field (1 or 0) before saving.
                data.setShow_sale_input_int(data.isShow_sale_input() ? 1 : 0);
                dbManager.save(data);
                // Subscribers are told the user's type id for data syncing and that the login
                // state is now LOGIN, before this screen navigates away.
                EventBus.getDefault().post(new DataSynEvent(data.getType_id()));
                EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGIN));
                CommonUtils.hideSoftInputFromWindow(LoginActivity.this);
                // Type 6 with is_perfect 0 goes to the child profile-completion screen with the
                // supplier fields; type 4 with an empty id number goes to PerfectInfoActivity;
                // every other case, for example type 6 with is_perfect 1, goes to the home page.
                if (data.getType_id() == 6 && data.getIs_perfect() == 0) {
                    Intent intent = new Intent(this, PerfectInfoChildActivity.class);
                    intent.putExtra("supplier_no", data.getSupplier_no());
                    intent.putExtra("supplier_name", data.getSupplier_name());
                    intent.putExtra("supplier_type", data.getSupplier_type());
                    intent.putExtra("real_name", data.getReal_name());
                    intent.putExtra("username", data.getUsername());
                    intent.putExtra("recnnr", data.getRecnnr());
                    intent.putExtra("card_pic", data.getCard_picture());
                    intent.putExtra("certificate_picture", data.getCertificate_picture());
                    intent.putExtra("avatar", data.getAvatar());
                    intent.putExtra("business_picture", data.getBusiness_picture());
                    intent.putExtra("from", "login");
                    startActivity(intent);
                    finish();
                } else if (data.getType_id() == 4 && StringUtils.stringIsEmpty(data.getId_number())) {
                    Intent intent = new Intent(this, PerfectInfoActivity.class);
                    intent.putExtra("from", "perfect");
                    startActivity(intent);
                    finish();
                } else
                    toHomePage("login");
            } catch (DbException e) {
                e.printStackTrace();
            }

            // Runs after the try block, so the phone is remembered for the next prefill even when
            // a DbException was caught.
            SPUtils.put(LoginActivity.this, "phone", loginPhoneEt.getText().toString());
        } else {
            // Server code "2000" opens role selection with isRegister false instead of showing an
            // error; any other failure shows the server message.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("2000"))
                intentRoleAc(false);
            else
                toastShow(res.getMsg());
        }
    }

    private void toGoodsPage() {
        startActivity(new Intent(this, MallActivity.class));
    }

    @Override
    public void getDataFail(String msg) {
        // A failure message containing "SocketTimeoutException" gets the timeout toast; any other
        // message, including an empty one, gets the general network-error toast.
        if (StringUtils.stringIsNotEmpty(msg) && msg.contains("SocketTimeoutException"))
            toastShow("网络连接超时请稍后重试");
        else
            toastShow("网络连接异常");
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
     * These four views are wired by ButterKnife annotation rather than through onClick. Both ossp
     * views lead to the same role-selection screen.
     */
    @OnClick({R.id.ossp_img, R.id.ossp_text, R.id.private_protocol, R.id.user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ossp_img:
                intentOssp();
                break;
            case R.id.ossp_text:
                intentOssp();
                break;
            case R.id.private_protocol:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://app-api.example/html/privacyProtocol.html");
                intent.putExtra("title", getResources().getString(R.string.privacyProtocol));
                startActivity(intent);
                break;
            case R.id.user_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }

    /**
     * Opens role selection without extras or a request code, so onActivityResult never sees a
     * result from this path.
     */
    private void intentOssp() {
        startActivity(new Intent(this, RoleSelectActivity.class));
    }
}
