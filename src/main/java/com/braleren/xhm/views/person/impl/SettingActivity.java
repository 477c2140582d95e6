/*
 * Settings screen that shows push, password, logout and account-cancellation options according to
 * the cached user. onCreate binds the views, reads the user from ConstantXhm, wires the listeners
 * in initUI, then asks the presenter for this device's push state. The presenter answers through
 * the ISettingView callbacks below. The push switch, the two dialogs and the password rows each
 * send a request through mvpPresenter. A successful logout or cancellation clears the cached user,
 * posts two EventBus events and closes the screen.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.DeviceTokenRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SettingPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.person.ISettingView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.umeng.message.IUmengCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MvpActivity<SettingPresenter> implements ISettingView {
    /**
     * Logout confirmation dialog, built anew on every logout tap.
     */
    TipDialog tipDialog;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.news_switch)
    CheckBox newsSwitch;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.setup_data_pw)
    TextView setupDataPw;
    @BindView(R.id.setup_zhangkou_pw)
    TextView setupZhangKouPw;
    @BindView(R.id.btn_zhuxiao)
    ConstraintLayout btn_zhuxiao;
    /**
     * Account-cancellation dialog, created on the first tap and reused on later taps.
     */
    private TipDialog tipDialog1;
    /**
     * Cached user read once in onCreate; the second-password row visibility and the data-password
     * branch both test this copy.
     */
    private LoginRes.UserBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        userBean = ConstantXhm.getUserBean();
        initUI();
        // Sent after initUI, so the switch listener is already attached when
        // getDeviceTokenCallbacks sets the switch state.
        mvpPresenter.getDeviceToken(new HashMap<>());
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    private void initUI() {
        // Reads ConstantXhm directly rather than userBean; with no cached user, the logout row
        // keeps its layout visibility.
        if (ConstantXhm.getUserBean() != null){
            logout.setVisibility(View.VISIBLE);
        }

        //注销账号
        btn_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipDialog1 == null) {
                    tipDialog1 = new TipDialog(SettingActivity.this, false, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked() {
                            tipDialog1.dismiss();
                            // The left button is the confirm button (its text is set below); it
                            // sends the logoff request, and a success arrives in logoffSuccess.
                            mvpPresenter.logoff(new HashMap<>());
                        }

                        @Override
                        public void onRightBtnClicked() {
                            tipDialog1.dismiss();
                        }

                        @Override
                        public void onCenterBtnClicked() {

                        }
                    });
                }
                // Flags and texts are applied after show() on every tap, so they are set again
                // each time the dialog opens.
                tipDialog1.show();

                tipDialog1.setCanceledOnTouchOutside(false);
                tipDialog1.setCenterButtonVisibility(false);
                tipDialog1.setLeftButtonText("确定");
                tipDialog1.setRightButtonText("取消");
                tipDialog1.setMsg("账号注销后个人信息将被清空\n确定要注销账号吗");
            }
        });

        // Only type_id 6 with supplier_type 1 or 2 shows the second-password row; type_id 2, any
        // other combination or no user hides it. Example: type_id 6 with supplier_type 3 falls
        // through to the last branch and is hidden.
        if (userBean != null&&userBean.getType_id()==6&&userBean.getSupplier_type()==1){
            setupZhangKouPw.setVisibility(View.VISIBLE);
        }else if (userBean != null&&userBean.getType_id()==6&&userBean.getSupplier_type()==2){
            setupZhangKouPw.setVisibility(View.VISIBLE);
        }else if (userBean != null&&userBean.getType_id()==2){
            setupZhangKouPw.setVisibility(View.GONE);
        }else {
            setupZhangKouPw.setVisibility(View.GONE);
        }
        initTopNaviBar();

        newsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends type "1" and enables the Umeng push agent; unchecked sends "2" and
                // disables it. Both agent callbacks are empty, so the screen does not react to
                // their outcome.
                if (isChecked){
                    updateDeviceToken("1");
                    XhmApplication.mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }else {
                    updateDeviceToken("2");
                    XhmApplication.mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the push agent's registration id as device_token together with the given type; the
     * reply comes back in updateDeviceTokenCallbacks.
     */
    private void updateDeviceToken(String type) {
        Map<String,String> map = new HashMap<>();
        map.put("device_token",XhmApplication.mPushAgent.getRegistrationId());
        map.put("type",type);
        mvpPresenter.updateDeviceToken(map);
    }

    private void initTopNaviBar(){
        topbar.setNaviTitle("系统设置");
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

    /**
     * Confirming sends the logout request, whose reply lands in logout(BaseRes); cancelling only
     * closes the dialog.
     */
    private void logOut(){

        tipDialog = new TipDialog(SettingActivity.this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                mvpPresenter.logout(new HashMap<String, String>());
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });

        tipDialog.show();

        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确定退出登录？");

    }

    @Override
    public void getDataFail(String errMsg) {

    }

    /**
     * Sets the switch from the server: is_push equal to 1 checks it, and any other value or a
     * failed response unchecks it. Because the listener is already attached, a change of state
     * here also runs onCheckedChanged, which resends the token and toggles the push agent.
     */
    @Override
    public void getDeviceTokenCallbacks(DeviceTokenRes res) {
        if (res.isSuccess()){
            if (res.getData().getIs_push()==1){
                newsSwitch.setChecked(true);
            }else {
                newsSwitch.setChecked(false);
            }
        }else {
            newsSwitch.setChecked(false);
        }
    }

    @Override
    public void updateDeviceTokenCallbacks(BaseRes res) {
        // A success is silent; only a failure shows the server message.
        if (res.isSuccess()){

        }else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void logout(BaseRes res) {
        // Clears the cached user, then posts a DataSynEvent with -1 and a LOGOUT status change so
        // EventBus subscribers can react, and finally closes the screen.
        Log.e("avery","登出");
        ConstantXhm.setUserBeanNull(null);
        EventBus.getDefault().post(new DataSynEvent(-1));
        EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGOUT));

        finish();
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
    public void logoffSuccess(BaseRes bean) {
        // Runs the same teardown as logout, after a successful account cancellation.
        Log.e("avery","登出");
        ConstantXhm.setUserBeanNull(null);
        EventBus.getDefault().post(new DataSynEvent(-1));
        EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGOUT));
        finish();
    }
    /**
     * Opens DataPwSettingActivity with the given number in the "type" extra: 1 or 2 from the
     * data-password row, 3 from the second-password row.
     */
    private void toSetPwd(int type){
        Intent dataPwSettingIntent = new Intent(SettingActivity.this,DataPwSettingActivity.class);
        dataPwSettingIntent.putExtra("type",type);
        startActivity(dataPwSettingIntent);
    }
    @OnClick({R.id.logout, R.id.setup_data_pw, R.id.setup_zhangkou_pw})
    public void onViewClicked(View view) {
        // Data password: type_id 6 with supplier_type 1 or 2 opens type 1, and type_id 2 opens
        // type 2. Any other user, or no user, gets no reaction.
        switch (view.getId()) {
            case R.id.logout:
                logOut();
                break;
            case R.id.setup_data_pw:
                if (userBean != null&&userBean.getType_id()==6&&userBean.getSupplier_type()==1){
                    toSetPwd(1);
                }else if (userBean != null&&userBean.getType_id()==6&&userBean.getSupplier_type()==2){
                    toSetPwd(1);
                }else if (userBean != null&&userBean.getType_id()==2){
                    toSetPwd(2);
                }
                break;
            case R.id.setup_zhangkou_pw:
                toSetPwd(3);
                break;
        }
    }
}
