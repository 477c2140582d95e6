/*
 * Runs a sub-supplier's profile completion in two stages that share one submit button. The first
 * tap checks the name and authorization code and asks the presenter to verify the code for the
 * phone number from the launching intent. A successful reply stores the store, brand and supplier
 * data, shows the hidden rows and requests the floor list. The second tap checks the completed
 * form and sends the registration. Presenter results come back through the IPerfectInfoView
 * callbacks, and several of those are left empty here.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PerfectInfoPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IPerfectInfoView;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;

/**
 * The activity is the view for PerfectInfoPresenter, which createPresenter builds with this
 * activity, so every network reply comes back through the overridden view callbacks below.
 */
public class PerfectInfoSubGysActivity extends MvpActivity<PerfectInfoPresenter> implements IPerfectInfoView, TipDialog.TipDialogButtonListener {

    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar perfectinfoTopnavibar;
    @BindView(R.id.perfectinfo_username)
    NoEmojiEditText perfectinfoUsername;
    @BindView(R.id.perfectinfo_username_ll)
    LinearLayout perfectinfoUsernameLl;
    @BindView(R.id.perfectinfo_nickname)
    NoEmojiEditText perfectinfoNickname;
    @BindView(R.id.perfectinfo_nickname_ll)
    LinearLayout perfectinfoNicknameLl;
    @BindView(R.id.perfectinfo_seller)
    TextView perfectinfoSeller;
    @BindView(R.id.perfectinfo_seller_ll)
    LinearLayout perfectinfoSellerLl;
    @BindView(R.id.perfectinfo_gys)
    TextView perfectinfoGys;
    @BindView(R.id.perfectinfo_gys_ll)
    LinearLayout perfectinfoGysLl;
    @BindView(R.id.perfectinfo_shop)
    TextView perfectinfoShop;
    @BindView(R.id.perfectinfo_shop_ll)
    LinearLayout perfectinfoShopLl;
    @BindView(R.id.perfectinfo_floor)
    TextView perfectinfoFloor;
    @BindView(R.id.perfectinfo_floor_ll)
    LinearLayout perfectinfoFloorLl;
    @BindView(R.id.perfectinfo_code)
    EditText perfectinfoCode;
    @BindView(R.id.perfectinfo_code_ll)
    LinearLayout perfectinfoCodeLl;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfoSubmit;
    private TipDialog tipDialog;


    String brand_no;
    Context mContext;
    private String phone;
    /**
     * Set only by a successful getSubData, and isNeedCheck turns false only after that, so
     * submitData can read getSupplier_no without a null check.
     */
    CheckSubRes.SubBean subBean;
    private String storeId;
    private String werks;
    private String sellerName;
    /**
     * Null means the floors have not loaded yet or the request failed; an empty list means the
     * server returned no floors, and showFloor handles these two cases differently.
     */
    List<String> floorList;
    private String floorName;
    DbManager db;
    int repeatTime = 0;
    /**
     * Sends the submit button to checkCode while true and to submitData once showPerfectUI has set
     * it to false; nothing sets it back to true.
     */
    boolean isNeedCheck = true;
    boolean isReQuestFloor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_subgys);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        // Kept for the auth-code check; submitData reads the same extra again from the intent.
        phone = getIntent().getStringExtra("phone");
    }

    private void initTopNaviBar() {
        perfectinfoTopnavibar.setNaviTitle(getString(R.string.perfect_info));
        perfectinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        perfectinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                // Result code 1 with "close" set to true lets the calling screen close as well,
                // while the left button just finishes.
                Intent intent = new Intent();
                intent.putExtra("close", true);
                setResult(1, intent);
                finish();
            }
        });

    }

    @Override
    protected PerfectInfoPresenter createPresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    public void getSupplier(SupplierRes res) {

    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes res) {

    }

    @Override
    public void registerCallbacks(RegisterPassRes res) {
        // On success, an AuthEvent is posted on the default EventBus before finish() so that
        // subscribers elsewhere hear about the pending review; on failure the server message is
        // shown and the screen stays open.
        if (res.isSuccess()) {
            toastShow("请耐心等待门店审核，审核通过将有短信通知");
            EventBus.getDefault().post(new AuthEvent());
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getAuthInfoCallback(AuthInfoRes res) {

    }

    @Override
    public void getUserInfoCallback(UserInfoRes res) {

    }

    @Override
    public void getSubData(CheckSubRes res) {
        // Order matters: the fields must be copied before showPerfectUI reads subBean, and
        // brand_no and werks must be set before getFloor puts them into the request.
        if (res.isSuccess()) {
            subBean = res.getData();
            storeId = subBean.getGroup_id();
            werks = subBean.getWerks();
            sellerName = subBean.getBrandname();
            brand_no = subBean.getBrandno();
            showPerfectUI();
            getFloor();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getFloor(FloorListRes res) {
        // A failed reply leaves floorList unchanged, so a null list makes the next floor tap ask
        // again.
        if (res.isSuccess()) {
            floorList = res.getData();
        }
    }

    private void showFloor() {
        // With no list yet, this tap only starts a request and shows no picker, so the user has to
        // tap again after the reply arrives.
        if (floorList == null) {
            getFloor();
            return;
        }
        if (floorList.size() == 0) {
            toastShow("暂无楼层信息");
            return;
        }
        OptionPicker picker = new OptionPicker(this, floorList);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // Preselects the floor picked earlier, so reopening the picker starts on the current
        // choice.
        if (StringUtils.stringIsNotEmpty(floorName)) {
            picker.setSelectedItem(floorName);
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked index maps straight into floorList. For example, with ["1F","2F"],
                // index 1 stores "2F", which is the value submitData sends.
                floorName = floorList.get(index);
                perfectinfoFloor.setText(floorName);
            }
        });
        picker.show();
    }

    /**
     * Floors are looked up by brand and werks, both copied from the auth-code check, so this only
     * makes sense after getSubData has succeeded.
     */
    private void getFloor() {
        Map<String, String> map = new HashMap<>();
        map.put("brand_no", brand_no);
        map.put("werks", werks);
        mvpPresenter.getFloorList(map);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void logout(BaseRes res) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({2131363818, 2131363814, 2131363823, 2131363798})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectinfo_floor_ll:
                showFloor();
                break;
            case R.id.perfectinfo_submit:
                if (isNeedCheck) {
                    checkCode();
                } else {
                    submitData();
                }

                break;
        }
    }

    /**
     * Stops at the first empty field, putting an inline error on it and focusing it. For example,
     * an empty name with a filled code never reaches the code check. Only a name and a code are
     * required at this stage; the nickname is checked later in checkParams.
     */
    private void checkCode() {
        if (StringUtils.stringIsEmpty(perfectinfoUsername.getText().toString())) {
            perfectinfoUsername.setError("请输入姓名");
            perfectinfoUsername.requestFocus();
            return;
        }
        if (StringUtils.stringIsEmpty(perfectinfoCode.getText().toString())) {
            perfectinfoCode.setError("请输入授权码");
            perfectinfoCode.requestFocus();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("auth_code", perfectinfoCode.getText().toString());
        mvpPresenter.getSubData(map);
    }

    private void showPerfectUI() {
        // Flipping the flag first means the next submit tap goes to submitData even before the
        // floor list has loaded.
        isNeedCheck = false;
        perfectinfoSubmit.setText("提交");
        perfectinfoSellerLl.setVisibility(View.VISIBLE);
        perfectinfoGysLl.setVisibility(View.VISIBLE);
        perfectinfoShopLl.setVisibility(View.VISIBLE);
        perfectinfoFloorLl.setVisibility(View.VISIBLE);
        perfectinfoGys.setText(subBean.getName1());
        perfectinfoShop.setText(subBean.getGroup_name1());
        // Fills the supplier, store and brand rows from the verified data; the user can't edit
        // these values.
        perfectinfoSeller.setText(subBean.getBrandname());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(perfectinfoSubmit.getWindowToken(), 0);
    }

    private void submitData() {
        if (!checkParams()) return;
        // Sends the form together with values taken from the auth-code reply. The auth code is
        // read from the field again at send time, so it is whatever the field holds now.
        Map<String, String> params = new HashMap<>();
        params.put("phone", getIntent().getStringExtra("phone"));
        params.put("real_name", perfectinfoUsername.getText().toString());
        params.put("username", perfectinfoNickname.getText().toString());
        params.put("group", storeId);
        params.put("werks", werks);
        params.put("brand", sellerName);
        params.put("floor", floorName);
        params.put("type_id", "6");
        params.put("supplier_type", "2");
        params.put("supplier_no", subBean.getSupplier_no());
        params.put("auth_code", perfectinfoCode.getText().toString());
        mvpPresenter.registered(params);
    }

    /**
     * Name, nickname and floor problems are shown to the user. Empty storeId or sellerName come
     * from the server, so they fail without any message and the submit tap has no visible effect.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(perfectinfoUsername.getText().toString())) {
            perfectinfoUsername.setError("请输入真实姓名");
            perfectinfoUsername.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(perfectinfoNickname.getText().toString())) {
            perfectinfoNickname.setError("请输入昵称");
            perfectinfoNickname.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(storeId)) {
            return false;
        }
        if (StringUtils.stringIsEmpty(floorName)) {
            toastShow("请选择楼层");
            return false;
        }
        if (StringUtils.stringIsEmpty(sellerName)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply to request code 800 that carries data sets the floor label and floorName, which
        // is a second way to fill floorName besides the picker.
        if (requestCode == 800 && data != null) {
            perfectinfoFloor.setText(data.getStringExtra("floorName"));
            floorName = data.getStringExtra("floorName");
        }
    }

    @Override
    public void onLeftBtnClicked() {

    }

    /**
     * Closes the tip dialog and returns result code 1 with "RegistreResult" set to true before
     * finishing.
     */
    @Override
    public void onCenterBtnClicked() {
        tipDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("RegistreResult", true);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onRightBtnClicked() {

    }
}
