/*
 * Collects an identity card number and submits it through VerifiedPresenter. On a successful
 * response it updates the shared user bean and saves it to the xUtils database. The type extra
 * chooses the mode: "change_card" hides the name and bottom rows and hands the new number back to
 * the caller, while any other value opens BankListActivity after success. Both the bottom submit
 * view and the top bar's right button go through the same submitData validation.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.VerifiedPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IVerifiedView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class VerifiedActivity extends MvpActivity<VerifiedPresenter> implements IVerifiedView {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    /**
     * Only the exact value "change_card" switches to the card-change mode; null, empty or any
     * other string gets real-name verification behaviour.
     */
    String type;//区分是实名认证还是修改身份证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        // Binding must run before initUI, since initUI writes into the bound EditTexts and top
        // bar.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        String card = getIntent().getStringExtra("card");
        // A card extra is shown only when it is non-empty, whereas the name is set whatever the
        // extra holds.
        if (StringUtils.stringIsNotEmpty(card)) {
            idcard.setText(card);
        }
        username.setText(name);
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        if (StringUtils.stringIsNotEmpty(type)&&type.equals("change_card")){
            topbar.setNaviTitle("");
            bottomLl.setVisibility(View.GONE);
            nameLl.setVisibility(View.GONE);
            // In change_card mode the right button becomes the save action, because the bottom row
            // was just hidden.
            topbar.setRightBtnTextAndColor("保存",R.color.red_button,13);
        }else {
            topbar.setNaviTitle("实名认证");
        }
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                submitData();
            }
        });
    }

    @Override
    public void getDataFail(String error) {

    }

    @Override
    protected VerifiedPresenter createPresenter() {
        return new VerifiedPresenter(this);
    }

    @Override
    public void verifiedCallbacks(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            // Updates the bean from ConstantXhm with the trimmed number and a certification flag
            // of "1", then saveOrUpdate writes that same object to the database.
            LoginRes.UserBean userBean = ConstantXhm.getUserBean();
            userBean.setId_number(idcard.getText().toString().trim());
            userBean.setIs_certification("1");
            DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
            try {
                db.saveOrUpdate(userBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // change_card mode returns RESULT_OK with the trimmed number under "card". Otherwise
            // it goes on to BankListActivity, and in both cases the activity then finishes.
            if (StringUtils.stringIsNotEmpty(type)&&type.equals("change_card")){
                Intent intent = new Intent();
                intent.putExtra("card",idcard.getText().toString().trim());
                setResult(RESULT_OK, intent);
            }else {
                startActivity(new Intent(this, BankListActivity.class));
            }
            finish();
        } else {
            // On failure the server message is shown and the screen stays open, so the user can
            // retry.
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
        submitData();
    }

    //提交数据
    private void submitData() {
        // The text must be non-empty before trimming and at least 15 characters after trimming.
        // Example: "   " passes the first test, trims to length 0 and is rejected; a 15- or
        // 18-digit number is accepted. No other format check is made.
        if (StringUtils.stringIsNotEmpty(idcard.getText().toString()) && idcard.getText().toString().trim().length()>=15){
            Map<String,String> map = new HashMap<>();
            map.put("card",idcard.getText().toString().trim());
            // The presenter receives a single entry keyed "card"; its reply arrives in
            // verifiedCallbacks.
            mvpPresenter.verified(map);
        }else {
            idcard.requestFocus();
            idcard.setError("请输入正确的身份证号");
        }
    }


}
