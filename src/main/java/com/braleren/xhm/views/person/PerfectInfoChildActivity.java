/*
 * Runs a two-stage supplier information form: the user enters a supplier number, the submit button
 * first looks it up through the presenter, and a successful lookup reveals the detail fields,
 * locks the number and switches the button into validate-and-register mode. When started with the
 * extra "from" equal to "login", intent extras prefill the detail stage and the back button logs
 * out instead of leaving. Photos come from ImgSelActivity; onActivityResult stores each chosen
 * path in a cache map keyed by slot. isAllDataOk copies those paths into lists that register
 * passes to one of two presenter registration calls, chosen by the company checkbox. Presenter
 * responses arrive through the IPerfectInfoChildView callbacks at the end.
 */
package com.braleren.xhm.views.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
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
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 补充供应商信息页
 */

public class PerfectInfoChildActivity extends MvpActivity<PerfectInfoChildPresenter> implements IPerfectInfoChildView {

    /**
     * Bound views are null until ButterKnife.bind runs in onCreate, so every method that touches
     * them must run after that.
     */
    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar topNaviBar;
    @BindView(R.id.company_auth_checkbox)
    CheckBox company_auth_checkbox;
    @BindView(R.id.perfectinfo_supply_name)
    TextView perfectinfo_supply_name;
    @BindView(R.id.perfectinfo_realname)
    TextView perfectinfo_realname;
    @BindView(R.id.perfectinfo_nickname)
    TextView perfectinfo_nickname;
    @BindView(R.id.perfectinfo_contract_num)
    TextView perfectinfo_contract_num;
    @BindView(R.id.idcard_photo_positive)
    ImageView idcard_photo_positive;
    @BindView(R.id.idcard_photo_back)
    ImageView idcard_photo_back;
    @BindView(R.id.company_photo_positive)
    ImageView company_photo_positive;
    @BindView(R.id.company_photo_back)
    ImageView company_photo_back;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfo_submit;
    @BindView(R.id.perfectinfo_supply_num)
    EditText perfectinfo_supply_num;
    /**
     * Holds the company photo slots; initUI's checkbox listener makes it visible only while the
     * company checkbox is checked.
     */
    @BindView(R.id.company_img_ll)
    LinearLayout company_img_ll;
    /**
     * Holds the detail fields of the second stage; it stays GONE until a supplier lookup succeeds
     * or setData shows it for the login entry.
     */
    @BindView(R.id.perfect_info_layout)
    LinearLayout perfect_info_layout;

    /**
     * These values are read from intent extras only on the login entry and are shown by setData.
     */
    private String supplier_name;
    private String real_name;
    private String username;
    private String recnnr;
    /**
     * card_pic and business_picture are expected to be JSON array strings; setData loads only
     * element 0 of each.
     */
    private String card_pic;
    private String certificate_picture;
    private String business_picture;

    private String supplier_no;
    /**
     * Read with a default of 2; only the value 1 checks the company checkbox in setData.
     */
    private int supplier_type;

    private String from;

    /**
     * Always the inverse of the company checkbox, so it starts true to match the unchecked box;
     * register uses it to pick the child or full registration call.
     */
    private boolean isChildSupply = true; //是否是子供应商

    /**
     * Each code is passed to multiSelect and switched on in onActivityResult to decide which cache
     * key receives the picked path.
     */
    public final static int REQUEST_CODE_IMG_IDCARD_POSITIVE = 1;
    public final static int REQUEST_CODE_IMG_IDCARD_BACK = 2;
    public final static int REQUEST_CODE_IMG_COMPANY_POSITIVE = 3;
    public final static int REQUEST_CODE_IMG_COMPANY_BACK = 4;

    /**
     * Rebuilt from the caches by isAllDataOk just before register; idCardPathList is also handed
     * to the picker as its preselected list for every slot.
     */
    private ArrayList<String> idCardPathList = new ArrayList<>();
    private ArrayList<String> companyPathList = new ArrayList<>();

    /**
     * Keys used are "idcard_positive", "idcard_back", "company_positive" and "company_back";
     * validation reads only the positive entries by key.
     */
    private Map<String, String> idCardCache = new HashMap<>();
    private Map<String, String> companyCache = new HashMap<>();

    /**
     * The view that shows the next picker result; multiSelect sets it before launching the picker.
     */
    private ImageView currentImg;

    private SupplierRes.SupplierBean supplierBean;
    /**
     * Set to the number that the lookup matched, in getSupplierInfoCallbacks.
     */
    private String savedSupplierNo;
    private TipDialog tipDialog;
    /**
     * True once a number has been matched (or prefilled on the login entry); onBackPressed uses it
     * to return to the number stage instead of closing.
     */
    private boolean isValidateSupplierNo = false;
    /**
     * Controls the submit button: false sends a supplier lookup, true validates the form and
     * registers.
     */
    private boolean isSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_child1);
        // unbinder is kept by the parent class; binding must precede initNavBar and init because
        // both use bound views.
        unbinder = ButterKnife.bind(this);
        initNavBar();
        init();
    }

    @Override
    public void onBackPressed() {
        // On the login entry, back never pops directly; logout asks the presenter, and the logout
        // callback finishes the activity.
        if (isFromLoginPage()) {
            logout();
        } else {
            // In the detail stage, back returns to the number stage: the number becomes editable,
            // the details hide, both flags reset and initViews clears entered text and photos.
            if (isValidateSupplierNo) {
                perfectinfo_supply_num.setEnabled(true);
                perfect_info_layout.setVisibility(View.GONE);
                isValidateSupplierNo = false;
                isSubmit = false;
                initViews();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void logout() {
        mvpPresenter.logout(new HashMap<String, String>());
    }

    private void init() {
        // Read first so isFromLoginPage works; the extras below are read only on the login entry.
        from = getIntent().getStringExtra("from");
        initUI();
        if (isFromLoginPage()) {
            supplier_no = getIntent().getStringExtra("supplier_no");
            supplier_name = getIntent().getStringExtra("supplier_name");
            // The default 2 leaves the company checkbox unchecked, which keeps the child
            // registration path.
            supplier_type = getIntent().getIntExtra("supplier_type", 2);
            real_name = getIntent().getStringExtra("real_name");
            username = getIntent().getStringExtra("username");
            recnnr = getIntent().getStringExtra("recnnr");
            card_pic = getIntent().getStringExtra("card_pic");
            certificate_picture = getIntent().getStringExtra("certificate_picture");
            business_picture = getIntent().getStringExtra("business_picture");

            setData();
        }
    }

    /**
     * 处理从登录页进来的数据
     */
    private void setData() {
        // The login entry skips the lookup and shows the detail stage at once, but isSubmit stays
        // false, so the first submit tap still runs checkSupplierNo.
        perfect_info_layout.setVisibility(View.VISIBLE);
        perfectinfo_supply_num.setEnabled(false);
        perfectinfo_submit.setText("提交");
        // isValidateSupplierNo is set only when a number came in, so back from a prefilled form
        // with no number leaves the activity.
        if (StringUtils.stringIsNotEmpty(supplier_no)) {
            perfectinfo_supply_num.setText(supplier_no);
            isValidateSupplierNo = true;
        }
        if (StringUtils.stringIsNotEmpty(supplier_name)) {
            perfectinfo_supply_name.setText(supplier_name);
        }
        if (StringUtils.stringIsNotEmpty(real_name)) {
            perfectinfo_realname.setText(real_name);
        }
        if (StringUtils.stringIsNotEmpty(username)) {
            perfectinfo_nickname.setText(username);
        }
        if (StringUtils.stringIsNotEmpty(recnnr)) {
            perfectinfo_contract_num.setText(recnnr);
        }
        //身份证正面显示
        if (StringUtils.stringIsNotEmpty(card_pic)) {
            try {
                // Malformed JSON throws here, and the catch below restores the placeholder image.
                JSONArray jsonArray = JSONArray.parseArray(card_pic);
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Loading is asynchronous; the listener stores the returned local path under
                    // "idcard_positive" so isAllDataOk accepts the prefilled photo without a new
                    // pick.
                    mvpPresenter.getImageCacheAsync(this, "" + jsonArray.getString(0), new OnImageLoadListener() {
                        @Override
                        public void onImageLoadEnd(String path) {
                            if (StringUtils.stringIsNotEmpty(path)) {
                                idCardCache.put("idcard_positive", path);
                                // An empty path from the loader leaves the cache and the view
                                // unchanged.
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                idcard_photo_positive.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                idcard_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
            }
        }

        // initUI has already set the checkbox listener, so this also updates isChildSupply and the
        // company layout; for example supplier_type 1 checks the box, isChildSupply becomes false
        // and company_img_ll becomes visible.
        company_auth_checkbox.setChecked(supplier_type == 1 ? true : false);

        if (StringUtils.stringIsNotEmpty(business_picture)) {
            try {
                JSONArray jsonArray = JSONArray.parseArray(business_picture);
                if (jsonArray != null && jsonArray.size() > 0) {
                    mvpPresenter.getImageCacheAsync(this, "" + jsonArray.getString(0), new OnImageLoadListener() {
                        @Override
                        public void onImageLoadEnd(String path) {
                            if (StringUtils.stringIsNotEmpty(path)) {
                                // Same pattern as the ID card photo: the cached path makes the
                                // company photo count as chosen during validation.
                                companyCache.put("company_positive", path);
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                company_photo_positive.setImageBitmap(bitmap);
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
        /**
         * 企业授权开关
         */
        company_auth_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means a company supplier, so the child flag is its negation.
                isChildSupply = !isChecked;
                if (isChecked) {
                    company_img_ll.setVisibility(View.VISIBLE);
                } else {
                    company_img_ll.setVisibility(View.GONE);
                }
            }
        });

        // All three callbacks are empty, so editing the number has no side effect here.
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

    /**
     * 判断是否是从登录页进来
     */
    private boolean isFromLoginPage() {
        // True only when the "from" extra is exactly "login"; a missing extra gives false.
        return (StringUtils.stringIsNotEmpty(from) && "login".equals(from));
    }

    @OnClick({R.id.idcard_photo_positive, R.id.idcard_photo_back, R.id.company_photo_positive, R.id.company_photo_back, R.id.perfectinfo_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idcard_photo_positive:
                multiSelect(idcard_photo_positive, REQUEST_CODE_IMG_IDCARD_POSITIVE);
                break;
            case R.id.idcard_photo_back:
                multiSelect(idcard_photo_back, REQUEST_CODE_IMG_IDCARD_BACK);
                break;
            case R.id.company_photo_positive:
                multiSelect(company_photo_positive, REQUEST_CODE_IMG_COMPANY_POSITIVE);
                break;
            case R.id.company_photo_back:
                multiSelect(company_photo_back, REQUEST_CODE_IMG_COMPANY_BACK);
                break;
            case R.id.perfectinfo_submit:
                // The same button serves both stages; isSubmit is set only by a successful lookup
                // in getSupplierInfoCallbacks.
                if (isSubmit) {
                    submit();
                } else {
                    checkSupplierNo();
                }
                break;
            default:
                break;
        }
    }

    private void checkSupplierNo() {
        // Stops before any request when the number is empty or has the wrong form.
        if (!checkSupplierParams()) return;
        String supply_number = perfectinfo_supply_num.getText().toString().trim();
        if (StringUtils.stringIsNotEmpty(supply_number)) {
            // Cleared before the request; getSupplierInfoCallbacks sets it back to true only when
            // a supplier comes back.
            isValidateSupplierNo = false;
            Map<String, String> params = new HashMap<>();
            params.put("supplier_no", supply_number);
            mvpPresenter.getSupplier(params);
        }
    }

    //校验输入数据
    private boolean checkSupplierParams() {
        //供应商编号判断
        if (StringUtils.stringIsEmpty(perfectinfo_supply_num.getText().toString().trim())) {
            perfectinfo_supply_num.setError("请输入供应商编号");
            perfectinfo_supply_num.requestFocus();
            return false;
        }
        String supplier_number = perfectinfo_supply_num.getText().toString().trim();//供应商编号
        // Only a minimum length and the prefix are checked: "0012345678" passes, "001234" fails on
        // length, "1200345678" fails on prefix, and an 11-character "00123456789" also passes.
        if (supplier_number.length() < 10 || !supplier_number.startsWith("00")) {
            toastShow("供应商编号应是以00开头的10位数");
            return false;
        }

        return true;
    }

    private void submit() {
        // Registration is sent only after every field and required photo passes isAllDataOk, which
        // also fills the path lists that register reads.
        if (!isAllDataOk()) return;

        register();
    }

    /**
     * The guard keeps a second dialog from stacking on one already showing; the left button
     * registers anyway, while the right and center buttons only dismiss.
     */
    private void showDialog() {
        if (tipDialog != null && tipDialog.isShowing()) return;
        tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                register();
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        // Button texts and visibility are applied after show().
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("继续提交");
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRightButtonText("取消");
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setMsg("根据您填写的供应商编号未查询到相关供应商信息，供应商编号可能无效，是否继续提交?");
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCancelable(true);
    }

    /**
     * Only the three text fields go in params; photos travel separately as the path lists filled
     * by isAllDataOk, so calling this without that validation sends whatever the lists last held.
     */
    private void register() {
        Map<String, String> params = new HashMap<>();
        params.put("supplier_no", perfectinfo_supply_num.getText().toString().trim());//供应商编号
        params.put("real_name", perfectinfo_realname.getText().toString().trim());//真实姓名
        params.put("username", perfectinfo_nickname.getText().toString().trim());//昵称
        // Unchecked company box: only ID card paths are sent; checked: company paths are sent as
        // well.
        if (isChildSupply) {
            mvpPresenter.childSupplierRegister1(params, idCardPathList);
        } else {
            mvpPresenter.supplierRegister1(params, idCardPathList, companyPathList);
        }
    }

    //数据校验
    private boolean isAllDataOk() {
        //供应商编号判断
        if (StringUtils.stringIsEmpty(perfectinfo_supply_num.getText().toString().trim())) {
            // The number checks repeat checkSupplierParams, so a number edited since the lookup is
            // still checked in form.
            perfectinfo_supply_num.setError("请输入供应商编号");
            perfectinfo_supply_num.requestFocus();
            return false;
        }
        String supplier_number = perfectinfo_supply_num.getText().toString().trim();//供应商编号
        if (supplier_number.length() < 10 || !supplier_number.startsWith("00")) {
            toastShow("供应商编号应是以00开头的10位数");
            return false;
        }
        //真实姓名
        if (StringUtils.stringIsEmpty(perfectinfo_realname.getText().toString().trim())) {
            perfectinfo_realname.setError("请输入真实姓名");
            perfectinfo_realname.requestFocus();
            return false;
        }
        //昵称
        if (StringUtils.stringIsEmpty(perfectinfo_nickname.getText().toString().trim())) {
            perfectinfo_nickname.setError("请输入昵称");
            perfectinfo_nickname.requestFocus();
            return false;
        }

        // Cleared on every attempt so repeated submits do not pile up paths from earlier attempts.
        idCardPathList.clear();
        companyPathList.clear();
        //身份证正面照校验
        if (idCardCache.get("idcard_positive") == null) {
            toastShow("请选择身份证图片");
            return false;
        } else {
            idCardPathList.add(idCardCache.get("idcard_positive"));
        }

        // Company photos are demanded only for a company supplier, that is, when the checkbox is
        // checked.
        if (!isChildSupply) {
            //公司营业执照校验
            if (companyCache.size() < 1) {
                toastShow("请选择公司营业执照图片");
                return false;
            } else {
                companyPathList.add(companyCache.get("company_positive"));
            }
        }

        return true;
    }

    /**
     * 初始化页面已填的数据
     */
    private void initViews() {
        // Resets the detail stage to blank; the supplier number field keeps its text so the user
        // can edit it.
        perfectinfo_supply_name.setText("");
        perfectinfo_realname.setText("");
        perfectinfo_nickname.setText("");
        perfectinfo_contract_num.setText("");

        // Unchecking fires the checkbox listener, which sets isChildSupply back to true and hides
        // company_img_ll.
        company_auth_checkbox.setChecked(false);

        idcard_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
        company_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);

        // Clearing the caches means previously picked or prefilled photos no longer satisfy
        // validation.
        if (idCardCache != null) idCardCache.clear();
        if (idCardPathList != null) idCardPathList.clear();
        if (companyCache != null) companyCache.clear();
        if (companyPathList != null) companyPathList.clear();
    }

    /**
     * The picker calls this to draw its thumbnails, loading each path with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public void multiSelect(ImageView imageView, int REQUEST_CODE) {
        // Stored so onActivityResult knows which view shows the picked image, since the result
        // carries only the request code.
        currentImg = imageView;
        // Single-image mode with camera and crop enabled; every slot passes idCardPathList as the
        // preselected list.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .needCamera(true)
                .needCrop(true)
                .insertImagelist(idCardPathList)
                .maxNum(1)
                        .titleBgColor(ContextCompat.getColor(this, R.color.red_button)) // 标题背景颜色
                        .statusBarColor(ContextCompat.getColor(this, R.color.red_button)) // 状态栏颜色
                        .build(),
                REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing, and an empty or missing "result" list is ignored.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            // Shows the first picked path in the view chosen by the multiSelect call that started
            // this pick.
            Glide.with(this).load(pathList.get(0)).into(currentImg);
            // An unknown request code still updates the image above but stores no path.
            switch (requestCode) {
                case REQUEST_CODE_IMG_IDCARD_POSITIVE:
                    idCardCache.put("idcard_positive", pathList.get(0));  // 选择图片
                    break;
                case REQUEST_CODE_IMG_IDCARD_BACK:
                    idCardCache.put("idcard_back", pathList.get(0));  // 选择图片
                    break;
                case REQUEST_CODE_IMG_COMPANY_POSITIVE:
                    companyCache.put("company_positive", pathList.get(0));  // 选择图片
                    break;
                case REQUEST_CODE_IMG_COMPANY_BACK:
                    companyCache.put("company_back", pathList.get(0));  // 选择图片
                    break;
            }

        }
    }

    @Override
    public void getAuthInfoCallback(AuthInfoRes res) {

    }

    @Override
    public void getUserInfoCallback(UserInfoRes res) {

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
    public void getSupplierInfoCallbacks(SupplierRes res) {
        // Three outcomes: a supplier opens the detail stage, a success without data shows the
        // server message, and a failure shows a not-found message; the last two keep the details
        // hidden.
        if (res.isSuccess()) {
            supplierBean = res.getData();
            if (supplierBean != null) {
                // Remembers the matched number; the number field is then locked so register sends
                // this same value.
                savedSupplierNo = perfectinfo_supply_num.getText().toString().trim();
                perfectinfo_supply_name.setText(supplierBean.getName1());
                perfect_info_layout.setVisibility(View.VISIBLE);
                perfectinfo_supply_num.setEnabled(false);
                perfectinfo_submit.setText("提交");
                isValidateSupplierNo = true;
                // The next submit tap now validates the full form and registers instead of looking
                // up again.
                isSubmit = true;
            } else {
                toastShow(res.getMsg());
                perfect_info_layout.setVisibility(View.GONE);
            }
        } else {
            toastShow("未查询到该供应商");
            perfect_info_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFail(String response) {
        // Presenter failures only show the message; stage flags stay unchanged, so the user can
        // tap again.
        toastShow(response);
    }

    @Override
    public void registerCallbacks(RegisterPassRes res) {
        // On success an AuthEvent is posted to EventBus and the activity closes; a failure shows
        // the server message and keeps the form.
        if (res.isSuccess()) {
            toastShow("请耐心等待门店审核，审核通过将有短信通知");
            EventBus.getDefault().post(new AuthEvent());
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void logout(BaseRes res) {
        if (res.isSuccess()) {
            // Only a successful logout clears the stored user and posts DataSynEvent(-1); the
            // activity finishes either way.
            ConstantXhm.setUserBeanNull(null);
            EventBus.getDefault().post(new DataSynEvent(-1));
        }
        finish();
    }

}
