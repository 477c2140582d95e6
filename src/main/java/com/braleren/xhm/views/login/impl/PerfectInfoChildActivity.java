/*
 * Collects or edits a supplier user's profile: supplier number and name, real name, nickname,
 * gender, avatar, owning store or stores, an ID card photo and, for company managers, a business
 * licence photo. It then registers that profile through the presenter. The "from" extra picks the
 * mode. In login, reAuth and isEdit modes the form opens at once and is filled from
 * getUserInfoCallback. Otherwise the user first validates the supplier number, and
 * getSupplierInfoCallbacks reveals the form and turns the same button into submit. Role state in
 * isChildSupply decides which store picker opens and which register call is made. Picker results
 * land in onActivityResult, and a successful registration ends on NavigationActivity.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PerfectInfoChildPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IPerfectInfoChildView;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.impl.MultiSelectStoreActivity;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.ToastDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息
 */

public class PerfectInfoChildActivity extends MvpActivity<PerfectInfoChildPresenter> implements IPerfectInfoChildView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar topNaviBar;
    @BindView(R.id.perfectinfo_supply_num)
    EditText perfectinfo_supply_num;
    @BindView(R.id.perfectinfo_supply_name)
    TextView perfectinfo_supply_name;
    @BindView(R.id.role_rg)
    RadioGroup roleRg;
    @BindView(R.id.company_manager_rb)
    RadioButton companyRb;
    @BindView(R.id.shop_manager_rb)
    RadioButton shopRb;
    @BindView(R.id.store_more)
    ImageView store_more;
    @BindView(R.id.perfectinfo_shop)
    TextView shop;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.perfect_info_layout)
    LinearLayout perfect_info_layout;
    @BindView(R.id.perfectinfo_realname)
    TextView perfectinfo_realname;
    @BindView(R.id.perfectinfo_nickname)
    TextView perfectinfo_nickname;
    @BindView(R.id.perfectinfo_contract_num)
    TextView perfectinfo_contract_num;
    @BindView(R.id.perfectinfo_gender)
    TextView gender;
    @BindView(R.id.gender_more)
    ImageView gender_more;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfo_submit;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.avatar_layout)
    RelativeLayout avatarLayout;
    @BindView(R.id.avatar_more)
    ImageView avatar_more;
    @BindView(R.id.idcard_photo_positive)
    ImageView idcard_photo_positive;
    @BindView(R.id.idcard_photo_back)
    ImageView idcard_photo_back;
    @BindView(R.id.company_photo_positive)
    ImageView company_photo_positive;
    @BindView(R.id.company_photo_back)
    ImageView company_photo_back;
    @BindView(R.id.company_auth_checkbox)
    CheckBox company_auth_checkbox;
    @BindView(R.id.company_img_ll)
    LinearLayout company_img_ll;
    @BindView(R.id.perfectinfo_reSelect_role)
    TextView reSelectRole;
    @BindView(R.id.gender_layout)
    RelativeLayout genderLayout;
    @BindView(R.id.role_type_layout)
    LinearLayout roleTypeLayout;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.notice)
    TextView notice;

    /**
     * Created fresh by showToastDialog after each successful registration; its close button
     * dismisses it, and that dismissal leads to toHome.
     */
    ToastDialog toastDialog;
    private TipDialog tipDialog;
    /**
     * Request codes for the image picker, one per target image. The store pickers use 1002 instead
     * and are told apart in onActivityResult by a result code of 1.
     */
    public static final int REQUEST_CODE_IMG_IDCARD_POSITIVE = 1;
    public static final int REQUEST_CODE_IMG_IDCARD_BACK = 2;
    public static final int REQUEST_CODE_IMG_COMPANY_POSITIVE = 3;
    public static final int REQUEST_CODE_IMG_COMPANY_BACK = 4;
    public static final int REQUEST_CODE_IMG_AVATAR = 5;
    /**
     * Server role value as setViews reads it: 1 checks the company-manager button and 2 the
     * store-manager button.
     */
    private int supplier_type;
    private ArrayList<String> idCardPathList = new ArrayList<>();//身份证图片集合
    private ArrayList<String> companyPathList = new ArrayList<>();//公司图片集合
    private ArrayList<String> avatarList = new ArrayList<>();//头像
    private Map<String, String> idCardCache = new HashMap<>();//身份证图片缓存集合
    private Map<String, String> companyCache = new HashMap<>();//公司图片缓存集合
    /**
     * The image view that multiSelect was last opened for; onActivityResult loads every non-avatar
     * pick into it, so it must be set before the picker starts.
     */
    private ImageView currentImg;
    /**
     * True for a store manager and false for a company manager. The radio group, the licence
     * checkbox and setViews all write it, so the latest change wins. It selects the store picker,
     * the notice text, the licence check and the register call.
     */
    private boolean isChildSupply = true;
    private SupplierRes.SupplierBean supplierBean;
    /**
     * Set once a supplier number is confirmed by the server or loaded from user info;
     * onBackPressed uses it to step back to the number entry instead of leaving.
     */
    private boolean isValidateSupplierNo = false;
    /**
     * When false, the submit button only validates the supplier number; when true, it runs the
     * full check and registration.
     */
    private boolean isSubmit = false;
    private String savedSupplierNo;
    private String supplier_no;
    private String supplier_name;
    private String real_name;
    private String phone;
    private String recnnr;
    private String card_pic;
    private String certificate_picture;
    private String avatar_pic;
    private String from;//login:来自登录页,isEdit:编辑,reAuth:重新认证
    private String storeName;
    private String werks;
    private String selectedGender;
    /**
     * Gender as sent to the server: 0 means none chosen, 1 is "男", 2 is "女". This is the sexArr
     * index plus one.
     */
    private int selectedGenderPos;
    private String business_picture;
    private String[] sexArr = {"男", "女"};
    private String username;
    private String childWerks;
    private String companyWerks;
    private String childStoreName;
    private String companyStoreName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_child);
        // Views must be bound before initNavBar and init run, because both touch the bound fields
        // straight away.
        unbinder = ButterKnife.bind(this);
        initNavBar();
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on the mode: a login-mode user is logged out, reAuth and edit
        // simply leave, and the two-step flow first returns to the supplier-number step.
        if (isFromLoginPage()) {
            //登录进入时返回需注销
            logout();
            super.onBackPressed();
        } else if (isReAuth() || isEdit()) {
            //重新认证或编辑时直接返回
            super.onBackPressed();
        } else {//归位操作
            // Once a supplier number is validated, back re-enables the number, hides the form and
            // clears every entry, so the next press of the button validates again.
            if (isValidateSupplierNo) {
                perfectinfo_supply_num.setEnabled(true);
                perfect_info_layout.setVisibility(View.GONE);
                isValidateSupplierNo = false;
                perfectinfo_submit.setText("下一步");
                isSubmit = false;
                initViews();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void logout() {
        // The result returns through logout(BaseRes), which finishes the activity whether or not
        // the call succeeded.
        mvpPresenter.logout(new HashMap<String, String>());
    }

    private void init() {
        // The extras must be read before the mode checks below, since isFromLoginPage, isReAuth
        // and isEdit all test from.
        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");
        initUI();
        // All three modes show the form at once and request the stored user info; reAuth also
        // locks the supplier number and offers to pick a role again.
        if (isFromLoginPage()) {
            isSubmit = true;
            perfect_info_layout.setVisibility(View.VISIBLE);
            perfectinfo_submit.setText("提交");
            mvpPresenter.getUserInfo(new HashMap<String, String>());
        } else if (isReAuth()) {
            perfect_info_layout.setVisibility(View.VISIBLE);
            perfectinfo_supply_num.setEnabled(false);
            reSelectRole.setVisibility(View.VISIBLE);
            isSubmit = true;
            perfectinfo_submit.setText("提交");
            mvpPresenter.getUserInfo(new HashMap<String, String>());
        } else if (isEdit()) {
            perfect_info_layout.setVisibility(View.VISIBLE);
            isSubmit = true;
            perfectinfo_submit.setText("提交");
            mvpPresenter.getUserInfo(new HashMap<String, String>());
        }
    }

    /**
     * Fills the form from the fields getUserInfoCallback just set. In login mode each field that
     * already has a value is disabled, so only missing data can be entered.
     */
    private void setViews() {
        perfect_info_layout.setVisibility(View.VISIBLE);
        perfectinfo_supply_num.setEnabled(false);
        perfectinfo_submit.setText("提交");
        // A stored supplier number counts as already validated, so back in the two-step mode
        // behaves as after a server check.
        if (StringUtils.stringIsNotEmpty(supplier_no)) {
            if (isFromLoginPage()) {
                perfectinfo_supply_num.setEnabled(false);
            }
            perfectinfo_supply_num.setText(supplier_no);
            isValidateSupplierNo = true;
        }
        if (StringUtils.stringIsNotEmpty(supplier_name)) {
            if (isFromLoginPage()) {
                perfectinfo_supply_name.setEnabled(false);
            }
            perfectinfo_supply_name.setText(supplier_name);
        }
        if (StringUtils.stringIsNotEmpty(real_name)) {
            if (isFromLoginPage()) {
                perfectinfo_realname.setEnabled(false);
            }
            perfectinfo_realname.setText(real_name);
        }
        if (StringUtils.stringIsNotEmpty(username)) {
            if (isFromLoginPage()) {
                perfectinfo_nickname.setEnabled(false);
            }
            perfectinfo_nickname.setText(username);
        }
        if (StringUtils.stringIsNotEmpty(storeName)) {
            if (isFromLoginPage()) {
                shopLayout.setEnabled(false);
                store_more.setVisibility(View.INVISIBLE);
            }
            shop.setText(storeName);
        }
        // Gender text is shown only for a non-zero position; 0 leaves the label blank and
        // isAllDataOk will ask for it.
        if (selectedGenderPos != 0) {
            if (isFromLoginPage()) {
                genderLayout.setEnabled(false);
                gender_more.setVisibility(View.INVISIBLE);
            }
            gender.setText(selectedGender);
        }
        if (StringUtils.stringIsNotEmpty(recnnr)) {
            perfectinfo_contract_num.setText(recnnr);
        }
        if (StringUtils.stringIsNotEmpty(avatar_pic)) {
            if (isFromLoginPage()) {
                avatarLayout.setEnabled(false);
                avatar_more.setVisibility(View.INVISIBLE);
            }
            // The avatar is fetched asynchronously into a local file path. That path also becomes
            // avatarList, so a resubmit without a new pick still passes the avatar check.
            mvpPresenter.getImageCacheAsync(PerfectInfoChildActivity.this, "" + avatar_pic, new OnImageLoadListener() {
                @Override
                public void onImageLoadEnd(String uri) {
                    if (StringUtils.stringIsNotEmpty(uri)) {
                        avatarList.clear();
                        avatarList.add(uri);
                        File f = new File(uri);
                        avatar.setImageURI(f.toURI().toString());
                    }
                }
            });
        }
        if (StringUtils.stringIsNotEmpty(card_pic)) {
            try {
                // card_pic holds a JSON array and only its first element is loaded. It is stored
                // under "idcard_positive", the key isAllDataOk requires; a parse error restores
                // the placeholder.
                JSONArray cardPicJSONArray = JSONArray.parseArray(card_pic);
                if (cardPicJSONArray != null && cardPicJSONArray.size() > 0) {
                    mvpPresenter.getImageCacheAsync(PerfectInfoChildActivity.this, "" + cardPicJSONArray.getString(0), new OnImageLoadListener() {
                        @Override
                        public void onImageLoadEnd(String uri) {
                            if (StringUtils.stringIsNotEmpty(uri)) {
                                idCardCache.put("idcard_positive", uri);
                                idcard_photo_positive.setImageBitmap(BitmapFactory.decodeFile(uri));
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                idcard_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
            }
        }
        if (isFromLoginPage()) {
            // A login-mode user cannot change role, so the role choice is hidden.
            roleTypeLayout.setVisibility(View.GONE);
        }
        //设置角色类型,需先禁止roleRg的切换监听,再设置
        roleRg.setOnCheckedChangeListener(null);
        // Any supplier_type other than 1 or 2 leaves the radio group and isChildSupply as they
        // were.
        if (supplier_type == 1) {
            company_img_ll.setVisibility(View.VISIBLE);
            companyRb.setChecked(true);
            isChildSupply = false;
            setCompanyNotice();
        } else if (supplier_type == 2) {
            company_img_ll.setVisibility(View.GONE);
            shopRb.setChecked(true);
            isChildSupply = true;
            setChildNotice();
        }
        //角色设置完成后,对roleRg设置监听
        roleRg.setOnCheckedChangeListener(this);
        if (StringUtils.stringIsNotEmpty(business_picture)) {
            try {
                // Same handling as the ID card: the first array entry is cached under
                // "company_positive", which isAllDataOk copies into the licence upload list.
                JSONArray businessPicJSONArray = JSONArray.parseArray(business_picture);
                if (businessPicJSONArray != null && businessPicJSONArray.size() > 0) {
                    mvpPresenter.getImageCacheAsync(PerfectInfoChildActivity.this, "" + businessPicJSONArray.getString(0), new OnImageLoadListener() {
                        @Override
                        public void onImageLoadEnd(String uri) {
                            if (StringUtils.stringIsNotEmpty(uri)) {
                                companyCache.put("company_positive", uri);
                                company_photo_positive.setImageBitmap(BitmapFactory.decodeFile(uri));
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                company_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
            }
        }
    }

    @Override
    protected PerfectInfoChildPresenter createPresenter() {
        return new PerfectInfoChildPresenter(this);
    }

    private void initUI() {
        // The checkbox switches role on its own, apart from the radio group. Checked means company
        // manager and shows the licence section; unchecked means store manager.
        company_auth_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChildSupply = !isChecked;
                if (isChecked) {
                    company_img_ll.setVisibility(View.VISIBLE);
                } else {
                    company_img_ll.setVisibility(View.GONE);
                }
            }
        });
        roleRg.setOnCheckedChangeListener(this);//门店经理和公司经理的切换监听
        perfectinfo_supply_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initNavBar() {
        topNaviBar.setNaviTitle("完善信息");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setLineVisibility(true);
        // The left button goes through onBackPressed, so it follows the same mode-dependent back
        // rules as the system back key.
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private boolean isFromLoginPage() {
        // True only when from is exactly "login"; a null or other value gives false.
        return StringUtils.stringIsNotEmpty(from) && "login".equals(from);
    }

    /**
     * isReAuth:重新认证
     */
    private boolean isReAuth() {
        return StringUtils.stringIsNotEmpty(from) && "reAuth".equals(from);
    }

    /**
     * isEdit:编辑
     */
    private boolean isEdit() {
        return StringUtils.stringIsNotEmpty(from) && "isEdit".equals(from);
    }

    @OnClick({R.id.avatar_layout, R.id.idcard_photo_positive, R.id.idcard_photo_back, R.id.perfectinfo_submit,
            R.id.shop_layout, R.id.gender_layout,
            R.id.company_photo_back, R.id.company_photo_positive, R.id.perfectinfo_reSelect_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_layout:
                //头像
                multiSelect(avatar, REQUEST_CODE_IMG_AVATAR);
                break;
            case R.id.idcard_photo_positive:
                //身份证 正面
                multiSelect(idcard_photo_positive, REQUEST_CODE_IMG_IDCARD_POSITIVE);
                break;
            case R.id.idcard_photo_back:
                //身份证 背面
                multiSelect(idcard_photo_back, REQUEST_CODE_IMG_IDCARD_BACK);
                break;
            case R.id.shop_layout:
                //所属店铺
                toSelectShop();
                break;
            case R.id.gender_layout:
                //性别
                showGender(Arrays.asList(sexArr));
                break;
            case R.id.company_photo_positive:
                //公司 正面
                multiSelect(company_photo_positive, REQUEST_CODE_IMG_COMPANY_POSITIVE);
                break;
            case R.id.company_photo_back:
                //公司 背面
                multiSelect(company_photo_back, REQUEST_CODE_IMG_COMPANY_BACK);
                break;
            case R.id.perfectinfo_reSelect_role:
                //重新选择角色
                startActivity(new Intent(PerfectInfoChildActivity.this, RoleSelectActivity.class).putExtra("phone", phone).putExtra("childReAuth", true));
                finish();
                break;
            case R.id.perfectinfo_submit:
                //最后提交,在isSubmit为false的情况仅检查供应商编号,用于控制下一步的显示;为true时提交
                if (isSubmit) {
                    submit();
                } else {
                    checkSupplierNo();
                }
                break;
        }
    }

    /**
     * Both pickers use request code 1002 and must reply with result code 1 plus "werks" and
     * "storeName" extras, which onActivityResult reads.
     */
    private void toSelectShop() {
        //选择店铺的页面根据角色跳转时,各有不同
        if (isChildSupply) {
            //子供应商跳转到单选店铺的页面
            startActivityForResult(new Intent(PerfectInfoChildActivity.this, StoreListActivity.class)
                    .putExtra("isPerfectInfo", true)
                    .putExtra("supplier_no", supplier_no), 1002);
        } else {
            //公司跳转,为多选
            startActivityForResult(new Intent(PerfectInfoChildActivity.this, MultiSelectStoreActivity.class)
                    .putExtra("werks", werks)
                    .putExtra("supplier_no", supplier_no), 1002);
        }
    }

    private void checkSupplierNo() {
        if (!checkSupplierParams()) return;
        // The trimmed number is kept in supplier_no, which toSelectShop later passes to the store
        // pickers.
        supplier_no = perfectinfo_supply_num.getText().toString().trim();
        if (StringUtils.stringIsNotEmpty(supplier_no)) {
            // Cleared until getSupplierInfoCallbacks confirms the number, so a failed lookup
            // leaves the screen at the number step.
            isValidateSupplierNo = false;
            Map<String, String> params = new HashMap<>();
            params.put("supplier_no", supplier_no);
            mvpPresenter.getSupplier(params);
        }
    }

    private boolean checkSupplierParams() {
        if (StringUtils.stringIsEmpty(perfectinfo_supply_num.getText().toString().trim())) {
            perfectinfo_supply_num.setError("请输入供应商编号");
            perfectinfo_supply_num.requestFocus();
            return false;
        } else {
            String supplier_no = perfectinfo_supply_num.getText().toString().trim();
            // The number must be at least 10 characters and start with "00". For example,
            // "0012345678" passes while "0112345678" and "00123" are rejected; this check does not
            // reject a longer value.
            if (supplier_no.length() < 10 || !supplier_no.startsWith("00")) {
                toastShow("供应商编号应是以00开头的10位数");
                return false;
            }
        }
        return true;
    }

    private void submit() {
        if (!isAllDataOk()) return;
        register();
    }

    private void showGender(List<String> arrayList) {
        // Does nothing for a null or empty list, so no picker opens.
        if (arrayList == null || arrayList.size() == 0) return;
        OptionPicker picker = new OptionPicker(PerfectInfoChildActivity.this, arrayList);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        // Reopening the picker starts on the current choice.
        if (StringUtils.stringIsNotEmpty(selectedGender)) {
            picker.setSelectedItem(selectedGender);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(PerfectInfoChildActivity.this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(PerfectInfoChildActivity.this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(PerfectInfoChildActivity.this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(PerfectInfoChildActivity.this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedGender = item;
                // The picker index is zero-based, so "男" at 0 becomes 1 and "女" at 1 becomes 2,
                // the same coding getUserInfoCallback reads back.
                selectedGenderPos = index + 1;
                gender.setText(selectedGender);
            }
        });
        picker.show();
    }

    private void register() {
        Map<String, String> params = new HashMap<>();
        // The phone comes from the intent extra, or from user info when that was loaded.
        params.put("phone", phone);
        params.put("supplier_no", perfectinfo_supply_num.getText().toString().trim());
        params.put("real_name", perfectinfo_realname.getText().toString().trim());
        // Nickname is sent only when typed; otherwise the key is left out of the request.
        if (!TextUtils.isEmpty(perfectinfo_nickname.getText().toString())) {
            params.put("username", perfectinfo_nickname.getText().toString().trim());
        }
        params.put("werks", werks);
        // Sent as text, e.g. "2" for "女".
        params.put("sex", selectedGenderPos + "");
        // "1" only in login mode; reAuth, edit and the two-step flow send "0".
        params.put("is_perfect", isFromLoginPage() ? "1" : "0");
        // A store manager sends the avatar and ID card only; a company manager also sends the
        // licence list.
        if (isChildSupply) {
            mvpPresenter.childSupplierRegister(params, avatarList, idCardPathList);
        } else {
            mvpPresenter.supplierRegister(params, avatarList, idCardPathList, companyPathList);
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops, so the user fixes
     * one field at a time.
     */
    private boolean isAllDataOk() {
        if (StringUtils.stringIsEmpty(perfectinfo_supply_num.getText().toString().trim())) {
            perfectinfo_supply_num.setError("请输入供应商编号");
            return false;
        } else {
            String supllrNumStr = perfectinfo_supply_num.getText().toString().trim();
        }
        if (StringUtils.stringIsEmpty(perfectinfo_realname.getText().toString().trim())) {
            perfectinfo_realname.setError("请输入真实姓名");
            perfectinfo_realname.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(selectedGender)) {
            toastShow("请选择性别");
            return false;
        }
        if (avatarList.size() < 1) {
            toastShow("请选择头像");
            return false;
        }
        // werks is cleared whenever the role changes, so switching role after picking a store
        // makes the store required again.
        if (StringUtils.stringIsEmpty(werks)) {
            toastShow("请选择所属门店");
            return false;
        }
        // Only the front ID image is required, and only it is copied into the upload list, which
        // is rebuilt on each check.
        if (idCardCache.get("idcard_positive") == null) {
            toastShow("请选择身份证图片");
            return false;
        }
        idCardPathList.clear();
        idCardPathList.add(idCardCache.get("idcard_positive"));
        if (!isChildSupply) {
            // At least one licence entry must be cached; the front entry is the one copied into
            // companyPathList.
            if (companyCache.size() < 1) {
                toastShow("请选择公司营业执照图片");
                return false;
            }
            companyPathList.clear();
            companyPathList.add(companyCache.get("company_positive"));
        }
        return true;
    }

    /**
     * Returns the form to its blank state when back steps out of the validated form.
     */
    private void initViews() {
        perfectinfo_supply_name.setText("");
        perfectinfo_realname.setText("");
        perfectinfo_nickname.setText("");
        perfectinfo_contract_num.setText("");
        gender.setText("");
        shop.setText("");
        // The role listener is attached here, so this also fires onCheckedChanged, which sets
        // store-manager mode and the matching notice.
        shopRb.setChecked(true);
        Uri uri = Uri.parse("res://com.braleren.xhm/2131624186");
        avatar.setImageURI(uri);
        idcard_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
        company_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
        if (null != idCardCache) {
            idCardCache.clear();
        }
        if (null != idCardPathList) {
            idCardPathList.clear();
        }
        if (null != companyCache) {
            companyCache.clear();
        }
        if (null != companyPathList) {
            companyPathList.clear();
        }
        avatarList.clear();
        // Resetting the gender and store fields makes isAllDataOk require them again.
        selectedGender = null;
        selectedGenderPos = 0;
        werks = "";
        storeName = "";
    }

    /**
     * Display hook that the image selector uses to draw its thumbnails, backed by Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public void multiSelect(ImageView singleImg, int requestCode) {
        // Remembered so onActivityResult knows which view shows the chosen image.
        currentImg = singleImg;
        // Allows one image per pick, with camera capture and cropping enabled.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 使用相机
                .needCamera(true)
                // 使用裁剪
                .needCrop(true)
                //存在记录
                .insertImagelist(idCardPathList)
                // 允许最大选择数
                .maxNum(1)
                // 配置导航条样式
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 配置状态栏样式
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        ImgSelActivity.startActivity(this, config, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 marks a store-picker reply; the image picker replies with RESULT_OK.
        if (resultCode == 1) {
            if (requestCode == 1002 && data != null) {
                // The store result sets both the working werks used at submit and the per-role
                // copies for the current role.
                werks = data.getStringExtra("werks");
                storeName = data.getStringExtra("storeName");
                shop.setText(storeName);
                if (isChildSupply) {
                    childWerks = werks;
                    childStoreName = storeName;
                } else {
                    companyWerks = werks;
                    companyStoreName = storeName;
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                // The image picker returns paths under "result"; an empty or missing list leaves
                // everything unchanged.
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                if (pathList == null || pathList.size() == 0) {
                    return;
                }
                // The avatar goes to the avatar list and is shown through a file URI; every other
                // target is drawn into currentImg.
                if (requestCode == REQUEST_CODE_IMG_AVATAR) {
                    avatarList.clear();
                    avatarList.add(pathList.get(0));
                    File f = new File(pathList.get(0));
                    avatar.setImageURI(f.toURI().toString());
                } else {
                    Glide.with(this).load(pathList.get(0)).into(currentImg);
                    // Each request code writes its own cache key; only "idcard_positive" and
                    // "company_positive" are read by isAllDataOk.
                    switch (requestCode) {
                        case REQUEST_CODE_IMG_IDCARD_POSITIVE://身份证 正面
                            idCardCache.put("idcard_positive", pathList.get(0));
                            break;
                        case REQUEST_CODE_IMG_IDCARD_BACK://身份证 背面
                            idCardCache.put("idcard_back", pathList.get(0));
                            break;
                        case REQUEST_CODE_IMG_COMPANY_POSITIVE://公司营业执照 正面
                            companyCache.put("company_positive", pathList.get(0));
                            break;
                        case REQUEST_CODE_IMG_COMPANY_BACK://公司营业执照 背面
                            companyCache.put("company_back", pathList.get(0));
                            break;
                    }
                }
            }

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

    @Override
    public void getSupplierInfoCallbacks(SupplierRes supplierRes) {
        // A successful lookup with data reveals the form, locks the number and switches the button
        // to submit. Success without data shows the message and keeps the form hidden.
        if (supplierRes.isSuccess()) {
            supplierBean = supplierRes.getData();
            if (supplierBean != null) {
                savedSupplierNo = perfectinfo_supply_num.getText().toString().trim();
                perfectinfo_supply_name.setText(supplierBean.getName1());
                perfect_info_layout.setVisibility(View.VISIBLE);
                perfectinfo_supply_num.setEnabled(false);
                if (isChildSupply) {
                    setChildNotice();
                } else {
                    setCompanyNotice();
                }
                perfectinfo_submit.setText("提交");
                isValidateSupplierNo = true;
                isSubmit = true;
            } else {
                toastShow(supplierRes.getMsg());
                perfect_info_layout.setVisibility(View.GONE);
            }
        } else {
            perfect_info_layout.setVisibility(View.GONE);
            toastShow(supplierRes.getMsg());
            // The response code is passed to checkLogin so a failed response can be handled there
            // too.
            checkLogin(supplierRes.getCode());
        }
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void registerCallbacks(RegisterPassRes registerPassRes) {
        if (registerPassRes.isSuccess()) {
            // AuthEvent is posted on EventBus before the success dialog, so subscribers hear of it
            // even if the user lingers.
            EventBus.getDefault().post(new AuthEvent());
            showToastDialog();
        } else {
            checkLogin(registerPassRes.getCode());
            toastShow(registerPassRes.getMsg());
        }
    }

    @Override
    public void logout(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            //清除所有数据
            ConstantXhm.setUserBeanNull(null);
            //发eventbus通知退出成功
            EventBus.getDefault().post(new DataSynEvent(-1));
        }
        // Runs on failure too, so the screen always closes after a logout reply.
        finish();
    }

    @Override
    public void getUserInfoCallback(UserInfoRes userInfoRes) {
        if (userInfoRes.isSuccess()) {
            UserInfoRes.DataBean dataBean = userInfoRes.getData();
            if (dataBean != null) {
                supplier_no = dataBean.getSupplier_no();
                supplier_name = dataBean.getSupplier_name();
                supplier_type = dataBean.getSupplier_type();
                real_name = dataBean.getReal_name();
                username = dataBean.getUsername();
                phone = dataBean.getPhone();
                recnnr = dataBean.getRecnnr();
                card_pic = dataBean.getCard_picture();
                certificate_picture = dataBean.getCertificate_picture();
                business_picture = dataBean.getBusiness_picture();
                avatar_pic = dataBean.getAvatar();
                storeName = dataBean.getWerks_name();
                werks = dataBean.getAuthorized_werks();
                //根据授权门店数量判断角色类型
                if (isFromLoginPage() && StringUtils.stringIsNotEmpty(werks) && werks.contains(",")) {
                    String[] werkss = werks.split(",");
                    if (werkss.length > 1 || (werkss.length == 1 && supplier_type == 1)) {
                        supplier_type = 1;
                    } else {
                        supplier_type = 2;
                    }
                }
                selectedGenderPos = dataBean.getSex();
                // A sex of 0 leaves no gender; any other value than 1 yields "女". setViews only
                // shows the text when the position is non-zero.
                selectedGender = selectedGenderPos == 0 ? null : (selectedGenderPos == 1 ? "男" : "女");
                // Called last, so every field it reads is already set from the response.
                setViews();
            }
        } else {
            toastShow(userInfoRes.getMsg());
            checkLogin(userInfoRes.getCode());
        }
    }

    @Override
    public void getAuthInfoCallback(AuthInfoRes authInfoRes) {
        if (authInfoRes.isSuccess()) {
            authInfoRes.getData();
        }
    }

    private void showToastDialog() {
        // Dismissing the dialog in any way triggers toHome, so closing it also leaves this screen.
        toastDialog = new ToastDialog(this, new ToastDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                toastDialog.dismiss();
            }
        });
        toastDialog.show();
        toastDialog.setCloseButtonVisibility(true);
        toastDialog.setMsg(getResources().getString(R.string.authing));
        toastDialog.setStatusIcon(R.mipmap.success_info);
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                toHome();
            }
        });
    }

    private void toHome() {
        // Finishing afterwards keeps this form off the back stack once registration succeeds.
        startActivity(new Intent(this, NavigationActivity.class).putExtra("from", "role"));
        finish();
    }

    ///////////////////////////切换监听///////////////////////////

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each role opens a different store picker (single-select versus multi-select), so
        // switching role clears any store already chosen.
        switch (checkedId) {
            case R.id.company_manager_rb:
                //公司经理
                company_img_ll.setVisibility(View.VISIBLE);
                isChildSupply = false;
                //清空门店
                shop.setText("");
                setCompanyNotice();
                werks = "";
                storeName = "";
                break;
            case R.id.shop_manager_rb:
                //门店经理
                isChildSupply = true;
                company_img_ll.setVisibility(View.GONE);
                //清空门店
                shop.setText("");
                setChildNotice();
                werks = "";
                storeName = "";
                break;
        }
    }

    private void setCompanyNotice() {
        notice.setText("针对多个或全部门店的商铺进行管理,需进行个人身份及公司执照审核");
    }

    private void setChildNotice() {
        notice.setText("针对单个门店的商铺进行管理，需进行个人身份审核");
    }
}
