/*
 * Hosts the task screen: it sets the layout, wires a back button and an update button, then picks
 * a fragment from the logged-in user's type id and places it in the content container. The update
 * button posts a WarnClickEvent carrying that type on the default EventBus. The button's
 * visibility follows the presenter's isShowWarnSetting reply, and getDataFail also shows it. With
 * no stored user, it opens LoginActivity and places no fragment.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.IsShowWarnSettingRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.TaskDataPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.ITaskDataView;
import com.braleren.xhm.views.login.impl.LoginActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TaskDataActivity extends MvpActivity<TaskDataPresenter> implements ITaskDataView {


    public static final int TASK_BRAND = 2;//品牌负责人
    public static final int TASK_PERSONAL = 3;//个人
    public static final int TASK_STORE_MANAGER = 1;//店铺经理
    @BindView(R.id.tvNavLeft)
    TextView tvNavLeft;
    @BindView(R.id.tvNavTitle)
    TextView tvNavTitle;
    @BindView(R.id.update)
    TextView update;

    private LoginRes.UserBean userBean;
    /**
     * Set from the user's type id in setFragment. Until then, or when no user is stored, it stays
     * 0, and an update click posts a WarnClickEvent carrying 0.
     */
    private int type = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_data);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initUI() {
        initTopNaviBar();
        setFragment();
    }
    private void initTopNaviBar() {
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when the click happens, not when the listener is attached, so it
                // reflects whatever setFragment assigned.
                EventBus.getDefault().post(new WarnClickEvent(type));
            }
        });
        tvNavTitle.setText("任务单");
    }
    private void setFragment() {
        userBean = ConstantXhm.getUserBean();
        // Without a stored user, the login screen is started and neither the presenter call nor a
        // fragment switch happens; this activity is not finished.
        if (userBean==null){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Asks the presenter, with empty parameters, whether the update button should show; the
        // reply arrives in isShowWarnSettingCallback.
        mvpPresenter.isShowWarnSetting(new HashMap<String, String>());
        type=userBean.getType_id();
        // Types 0 to 2 get a MultipleRoleFragment, and types 3, 4 and 6 get a SingleRoleFragment;
        // any other value, such as 5, places no fragment. For example, type 4 builds
        // SingleRoleFragment.newInstance(TASK_STORE_MANAGER, 4), that is (1, 4), and marks it with
        // setForground(true).
        switch (type){
            case 0:
            case 1:
            case 2:
                switchFragment(MultipleRoleFragment.newInstance("", type));
                break;
            case 3:
            case 4:
            case 6:
                SingleRoleFragment singleRoleFragment=SingleRoleFragment.newInstance(TASK_STORE_MANAGER,type);
                singleRoleFragment.setForground(true);
                switchFragment(singleRoleFragment);
                break;
        }
    }
    private void switchFragment(Fragment targetFragment) {
        // replace removes any fragment already in R.id.content, and commit schedules the change
        // rather than running it immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, targetFragment);
        transaction.commit();
    }
    @Override
    protected TaskDataPresenter createPresenter() {
        return new TaskDataPresenter(this);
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
     * Any data failure reveals the update button.
     */
    @Override
    public void getDataFail(String msg) {
        update.setVisibility(View.VISIBLE);
    }

    @Override
    public void isShowWarnSettingCallback(IsShowWarnSettingRes res) {
        // Only a successful reply whose data reports isShow false hides the button; a success
        // without data, or any failure, shows it. On failure the message is logged, and a
        // non-empty code equal to "4000" also clears the stored user and calls toLogin.
        if(res.isSuccess()){
            if (res.getData() != null) {
                if(!res.getData().isShow()){
                    update.setVisibility(View.GONE);
                }else{
                    update.setVisibility(View.VISIBLE);
                }
            }else{
                update.setVisibility(View.VISIBLE);
            }
        }else{
            update.setVisibility(View.VISIBLE);
            LogUtil.log(res.getMsg());
            if(StringUtils.stringIsNotEmpty(res.getCode())){
                if(res.getCode().equals("4000")){
                    ConstantXhm.setUserBeanNull(null);
                    toLogin();
                }
            }
        }

    }
}
