/*
 * Lets a signed-in user edit their profile, with a different set of rows and rules for each user
 * type id (3, 4 or 6) read from the "user" intent extra. initData fills fields and views from that
 * user. Later choices come back either through onActivityResult from picker screens or from
 * in-place option pickers, and each choice is stored in a field and shown in a TextView. Presenter
 * callbacks fill supplier data and cached image paths asynchronously. On submit, checkParams
 * builds a type-specific map into the shared map field, and a confirmation dialog then calls
 * submitData, which sends that map together with the image paths through the presenter; a
 * successful reply leads back to the navigation screen.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PersonInfoEditPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.views.login.impl.SellerListByFloorActivity;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.IPersonInfoEditView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.PaymentDialog;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.ToastDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 个人信息编辑
 */
public class PersonInfoEditActivity extends MvpActivity<PersonInfoEditPresenter> implements IPersonInfoEditView, RadioGroup.OnCheckedChangeListener {


    /**
     * Position code for type 4 users: -1 means none chosen, which checkDogParams rejects;
     * otherwise it is 1 or 2, the picker index plus one.
     */
    private int postPosition = -1;
    private boolean isChange = false;
    private ServiceOrderImageAdapter serviceOrderImageAdapter;//图片显示
    @BindView(R.id.imageList_rv)
    RecyclerView imageListRv;
    @BindView(R.id.personinfo_store_ll)
    LinearLayout personinfoStoreLl;
    @BindView(R.id.personinfo_store)
    TextView personinfoStore;//门店名称
    @BindView(R.id.personinfo_topnavibar)
    TopNaviBar personinfoTopnavibar;
    @BindView(R.id.personinfo_position_ll)
    LinearLayout personinfoPositionLl;
    @BindView(R.id.personinfo_position)
    TextView personinfoPosition;
    @BindView(R.id.personinfo_seller_ll)
    LinearLayout personinfoSellerLl;
    @BindView(R.id.personinfo_seller)
    TextView personinfoSeller;
    @BindView(R.id.personinfo_floor_ll)
    LinearLayout personinfoFloorLl;
    @BindView(R.id.personinfo_floor)
    TextView personinfoFloor;
    @BindView(R.id.personinfo_gys_ll)
    LinearLayout personinfoGysLl;
    @BindView(R.id.personinfo_gys)
    TextView personinfoGys;
    @BindView(R.id.personinfo_gys_no_ll)
    LinearLayout personinfoGysNoLl;
    @BindView(R.id.personinfo_gys_no)
    TextView personinfoGysNo;
    @BindView(R.id.personinfo_gys_name_ll)
    LinearLayout personinfoGysNameLl;
    @BindView(R.id.personinfo_gys_name)
    TextView personinfoGysName;
    @BindView(R.id.personinfo_work_type_ll)
    LinearLayout personinfoWorkTypeLl;
    @BindView(R.id.personinfo_work_type)
    TextView workType;
    @BindView(R.id.submit_bt)
    TextView submitBt;


    private Context mContext;
    /**
     * Request codes that onActivityResult uses to tell apart results from the profession list and
     * from the single-image selector for the business license.
     */
    private final int PERSONALTYPE_REQUEST_CODE = 3002;
    private final int COMPANY_PHOTO_POSITIVE = 3000;
    /**
     * Current selections for the form; selectedPositionName starts as "" so the position picker
     * opens with no preselected item until a position is known.
     */
    private String storeId, floor, sellerName, brand_no, gysName, selectedPositionName = "", personal_type, personal_type_name, supplier_no;
    private String certification_pic, business_picture;
    /**
     * werks is the value submitted for types 3 and 4; supplier users keep separate store-side and
     * company-side werks and names so switching the role radio can restore each side's earlier
     * choice.
     */
    private String werks, selectedStoreWerks, selectedCompanyWerks, selectedStoreWerkName, selectedCompanyWerkName;
    /**
     * Filled by the getSupplierByGroup callback; its indices line up with the entries of the
     * supplier picker, and lastSelectIndex points into it.
     */
    private List<SuppliserByGroupRes.SuppliserByGroupBean> suppliserByGroupBeans;
    /**
     * Picker index 0 becomes position code 1 and index 1 becomes code 2, matching the mapping in
     * setDogDefault.
     */
    private String[] positions = {"店长", "店员"};
    private DbManager db;
    private LoginRes.UserBean userBean;
    private BackgroundDarkPopupWindow sexPop, postPop;
    private int sexPosition;
    PaymentDialog paymentDialog;
    ToastDialog toastDialog;
    TipDialog tipDialog;
    /**
     * Certificate image paths; the adapter receives this list when it is created, and
     * onActivityResult can later replace the reference and pass the new list to the adapter.
     */
    private ArrayList<String> pathList = new ArrayList<>();//图片地址数组
    /**
     * supplier_type 1 matches the company radio button and 2 the shop radio button;
     * lastSelectIndex is the supplier chosen in showSupplier.
     */
    private int supplier_type = 2, lastSelectIndex = 0;
    /**
     * Holds the local file path of the business license photo under the key "company_positive",
     * which checkSupplierParams and submitData both read.
     */
    private Map<String, String> companyCache = new HashMap<>();
    /**
     * Built by checkParams when submit is pressed and kept until the confirmation dialog calls
     * submitData.
     */
    private Map<String, String> map;
    @BindView(R.id.auth_image_ll)
    LinearLayout authImgLl;
    @BindView(R.id.role_type_layout)
    LinearLayout roleTypeLl;
    @BindView(R.id.role_rg)
    RadioGroup roleRg;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.business_photo_positive)
    ImageView company_photo_positive;
    @BindView(R.id.business_image_ll)
    LinearLayout businessImgLl;
    @BindView(R.id.company_manager_rb)
    RadioButton companyRb;
    @BindView(R.id.shop_manager_rb)
    RadioButton shopRb;
    /**
     * The image selector uses this loader to draw thumbnails, loading each path with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * The views are bound before initUI touches them, and userBean is read before initUI because
     * initData branches on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit);
        ButterKnife.bind(this);
        initDb();
        // This may be null, in which case initData sends the user to login instead of filling the
        // form.
        userBean = (LoginRes.UserBean) getIntent().getSerializableExtra("user");
        // mContext must be set before initUI, because initImageRv passes it to the adapter
        // constructor.
        mContext = this;
        initUI();
    }

    private void initDb() {
        // The cast requires the application object to be an XhmApplication; the resulting db is
        // used only by updateUser.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUI() {
        initTopNaviBar();
        initImageRv();
        initData();
    }

    /**
     * Shows only the rows that belong to the user's type id, seeds the fields from the user, and
     * then starts loading any saved business license photo.
     */
    private void initData() {
        if (userBean == null) {
            toLogin();
            return;
        }
        submitBt.setVisibility(View.VISIBLE);
        personinfoStoreLl.setVisibility(View.VISIBLE);
        // storeId is what the floor and seller pickers receive; the floor row refuses to open
        // while it is empty.
        storeId = userBean.getGroup_id();
        if (userBean.getType_id() == 3) {
            werks = userBean.getWerks();
            personinfoWorkTypeLl.setVisibility(View.VISIBLE);
            setStoreDefault();
        } else if (userBean.getType_id() == 4) {
            werks = userBean.getWerks();
            personinfoFloorLl.setVisibility(View.VISIBLE);
            personinfoSellerLl.setVisibility(View.VISIBLE);
            personinfoPositionLl.setVisibility(View.VISIBLE);
            personinfoGysLl.setVisibility(View.VISIBLE);
            setDogDefault();
        } else if (userBean.getType_id() == 6) {
            // Type 6 reads authorized_werks as a comma-separated list: for example "A,B" splits
            // into 2 parts and forces supplier_type 1, while "A" or "A," (split drops the trailing
            // empty part, so length 1) falls back to the user's own supplier type.
            werks = userBean.getAuthorized_werks();
            if (StringUtils.stringIsNotEmpty(werks) && werks.contains(",") && werks.split(",").length > 1) {
                supplier_type = 1;
            } else {
                supplier_type = userBean.getSupplier_type();
            }
            supplier_no = userBean.getSupplier_no();
            personinfoGysNoLl.setVisibility(View.VISIBLE);
            personinfoGysNameLl.setVisibility(View.VISIBLE);
            // The supplier name row is not editable; its text comes only from the user record or
            // from a supplier number lookup.
            personinfoGysNameLl.setEnabled(false);
            roleTypeLl.setVisibility(View.VISIBLE);
            // The listener is removed so that the programmatic setChecked inside
            // setSupplierDefault does not run onCheckedChanged; setSupplierDefault attaches it
            // again at the end.
            roleRg.setOnCheckedChangeListener(null);
            setSupplierDefault();
        }
        // business_picture is a JSON array, and only its first entry is loaded; the cached path
        // goes into companyCache so that an already saved license passes validation without being
        // picked again.
        business_picture = userBean.getBusiness_picture();
        companyCache.clear();
        if (StringUtils.stringIsNotEmpty(business_picture)) {
            try {
                JSONArray cardPicArr = JSONArray.parseArray(business_picture);
                if (cardPicArr != null) {
                    if (cardPicArr.size() > 0) {
                        mvpPresenter.getImageCacheAsync(this, "" + cardPicArr.getString(0), new OnImageLoadListener() {
                            @Override
                            public void onImageLoadEnd(String path) {
                                if (StringUtils.stringIsNotEmpty(path)) {
                                    companyCache.put("company_positive", path);
                                    company_photo_positive.setImageBitmap(BitmapFactory.decodeFile(path));
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A parse failure shows the add-photo placeholder in place of the license.
                e.printStackTrace();
                company_photo_positive.setImageResource(R.mipmap.ic_add_photo_positive);
            }
        }
    }

    /**
     * The store name prefers the short name and falls back to the group name when that is empty.
     * Personnel type "2" shows the certificate area and loads the saved pictures; any other type
     * clears pathList and hides that area.
     */
    private void setStoreDefault() {
        personal_type_name = userBean.getPersonnel_name();
        workType.setText(personal_type_name);
        selectedStoreWerkName = userBean.getShort_name();
        if (StringUtils.stringIsEmpty(selectedStoreWerkName)) {
            selectedStoreWerkName = userBean.getGroup_name();
        }
        personinfoStore.setText(selectedStoreWerkName);
        personal_type = "" + userBean.getPersonnel_type();
        if ("2".equals(personal_type)) {
            authImgLl.setVisibility(View.VISIBLE);
            setDefaultCertificationPic();
        } else {
            if (pathList != null) {
                pathList.clear();
            }
            authImgLl.setVisibility(View.GONE);
        }
    }

    /**
     * For supplier_type 1, fills the company-side werks and name; for 2, fills the store side. Any
     * other value leaves both radio buttons unchecked. The checked-change listener is attached
     * again only after the programmatic check.
     */
    private void setSupplierDefault() {
        if (supplier_type == 1) {
            businessImgLl.setVisibility(View.VISIBLE);
            companyRb.setChecked(true);
            selectedCompanyWerks = userBean.getAuthorized_werks();
            selectedCompanyWerkName = userBean.getWerks_name();
            personinfoStore.setText(selectedCompanyWerkName);
            setCompanyNotice();
        } else if (supplier_type == 2) {
            businessImgLl.setVisibility(View.GONE);
            shopRb.setChecked(true);
            selectedStoreWerks = userBean.getAuthorized_werks();
            selectedStoreWerkName = userBean.getWerks_name();
            personinfoStore.setText(selectedStoreWerkName);
            setChildNotice();
        }
        roleRg.setOnCheckedChangeListener(this);
        personinfoGysNo.setText(userBean.getSupplier_no());
        personinfoGysName.setText(userBean.getSupplier_name());
    }

    /**
     * Positions 1 and 2 map to the two entries of positions; any other value leaves postPosition
     * at -1 and the name at "". The method ends by requesting suppliers for the user's brand,
     * floor and werks.
     */
    private void setDogDefault() {
        if (userBean.getPosition() == 1) {
            selectedPositionName = "店长";
            postPosition = 1;
        } else if (userBean.getPosition() == 2) {
            postPosition = 2;
            selectedPositionName = "店员";
        }
        floor = userBean.getFloor();
        brand_no = userBean.getBrand_no();
        sellerName = userBean.getBrand();
        selectedStoreWerkName = userBean.getShort_name();
        personinfoPosition.setText(selectedPositionName);
        personinfoSeller.setText(userBean.getBrand());
        personinfoFloor.setText(floor);
        personinfoStore.setText(selectedStoreWerkName);
        getSupplierByGroup();
    }

    private void setDefaultCertificationPic() {
        certification_pic = userBean.getCertificate_picture();
        setCertificationPic();
    }


    /**
     * 初始化标题
     */
    private void initTopNaviBar() {
        personinfoTopnavibar.setNaviTitle("个人信息编辑");
        personinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        personinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                PersonInfoEditActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    /**
     * 检查供应商
     */
    private void checkSupplierNo(String s) {
        // Empty input does nothing and the dialog stays open; the result arrives in
        // getSupplierInfoCallbacks.
        if (StringUtils.stringIsNotEmpty(s)) {
            Map<String, String> map = new HashMap<>();
            map.put("supplier_no", s);
            mvpPresenter.getSupplier(map);
        }
    }

    /**
     * 供应商编号输入
     */
    private void showDialog() {
        // Keeps a second supplier number dialog from opening on top of one that is already
        // showing.
        if (paymentDialog != null && paymentDialog.isShowing()) {
            return;
        }
        paymentDialog = new PaymentDialog(PersonInfoEditActivity.this, false, new PaymentDialog.PaymentDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                paymentDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked(String s) {
                // The dialog is not dismissed here; getSupplierInfoCallbacks dismisses it only
                // when a supplier is found, so the user can correct the number and retry.
                checkSupplierNo(s);
            }

            @Override
            public void onTipClicked() {
                paymentDialog.dismiss();
            }
        });
        paymentDialog.show();
        paymentDialog.setMyTitle("供应商编号");
        paymentDialog.setHint("请输入供应商编号");
        paymentDialog.setToast("请输入供应商编号");
        paymentDialog.setLeftButtonText("取消");
        paymentDialog.setRightButtonText("确定");
        paymentDialog.showEdit(true);
        paymentDialog.setCloseButtonVisibility(false);
        paymentDialog.setLeftButtonVisibility(true);
        paymentDialog.setRigheButtonVisibility(true);
        paymentDialog.setCanceledOnTouchOutside(true);
        paymentDialog.setCancelable(true);
    }

    /**
     * 初始化图片展示
     */
    private void initImageRv() {
        // A four-column grid whose adapter shares pathList; the adapter maximum of 5 matches
        // maxNum in multiSelect.
        imageListRv.setHasFixedSize(true);
        imageListRv.setLayoutManager(new GridLayoutManager(imageListRv.getContext(), 4));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        imageListRv.addItemDecoration(new DividerItemDecoration(this, 2, spacingInPixels, -1, false));
        serviceOrderImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);
        serviceOrderImageAdapter.setMax(5);
        imageListRv.setAdapter(serviceOrderImageAdapter);
        serviceOrderImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.log("type", serviceOrderImageAdapter.getAdapterItemViewType(position));
                // Any tile click opens the multi-image selector with request code 0, which
                // onActivityResult handles in its image-list branch.
                multiSelect(true, 0);
            }
        });
    }

    // 自由配置选项
    public void multiSelect(boolean isMulti, int requestCode) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(isMulti)
                // 使用沉浸式状态栏
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                // TitleBar背景色
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                // 第一个是否显示相机
                .needCamera(true)
                // 已选图片及最大选择图片数量
                .insertImagelist(pathList)
                .maxNum(5)
                .rememberSelected(true)
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, requestCode);
    }

    /**
     * 设置证书图片
     */
    private void setCertificationPic() {
        // Parses certificate_pic as a JSON array and fetches each entry through the presenter
        // cache. Paths are appended in the order the loads finish, not in array order, and the
        // adapter is refreshed only when the count equals the array size. For example, with 3
        // entries the refresh happens on the third successful callback, and a load that returns an
        // empty path keeps the count below 3.
        if (StringUtils.stringIsNotEmpty(certification_pic)) {
            try {
                final JSONArray cardPicArr = JSONArray.parseArray(certification_pic);
                // The list is cleared before the loads start, so only the freshly cached paths are
                // counted toward the array size.
                pathList.clear();
                if (cardPicArr != null) {
                    if (cardPicArr.size() > 0) {
                        for (int i = 0; i < cardPicArr.size(); i++) {
                            LogUtil.log("path : " + cardPicArr.get(i));
                            mvpPresenter.getImageCacheAsync(this, "" + cardPicArr.get(i), new OnImageLoadListener() {
                                @Override
                                public void onImageLoadEnd(String path) {
                                    if (StringUtils.stringIsNotEmpty(path)) {
                                        pathList.add(path);
                                        if (pathList.size() == cardPicArr.size()) {
                                            serviceOrderImageAdapter.setNewList(pathList);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择岗位
     *
     * @param sex 数据
     */
    private void showPosition(List<String> sex) {
        // A null or empty option list returns without showing a picker.
        if (sex == null || sex.size() == 0) {
            return;
        }

        OptionPicker picker = new OptionPicker(this, sex);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(selectedPositionName)) {
            picker.setSelectedItem(selectedPositionName);
        }
        picker.setShadowVisible(false);
        //这里可以动态改变取消按钮的文字颜色
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Submit is enabled only when the choice differs from the stored code; for
                // example, picking index 1 while postPosition is 2 leaves the button state
                // unchanged.
                if (postPosition != index + 1) {
                    submitBt.setEnabled(true);
                }
                selectedPositionName = item;
                postPosition = index + 1;
                personinfoPosition.setText(selectedPositionName);
            }
        });

        picker.show();
    }

    @Override
    protected PersonInfoEditPresenter createPresenter() {
        return new PersonInfoEditPresenter(this);
    }

    @Override
    public void editPersonInfoCallbacks(PersonInfoEditRes res) {
        // On success, an AuthEvent is posted to the default EventBus before the dialog appears; on
        // failure, the server message is shown.
        if (res.isSuccess()) {
            EventBus.getDefault().post(new AuthEvent());
            showToastDialog();
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * 提交成功，关闭提示后跳转回主页
     */
    private void showToastDialog() {
        // Dismissing the dialog in any way, including the close button, runs the dismiss listener
        // and so moves to the home screen.
        toastDialog = new ToastDialog(PersonInfoEditActivity.this, new ToastDialog.TipDialogButtonListener() {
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
            public void onDismiss(DialogInterface dialog) {
                toHome();
            }
        });
    }

    private void toHome() {
        // Opens the navigation screen with "from" set to "role", then finishes this screen so it
        // is removed from the back stack.
        startActivity(new Intent(this, NavigationActivity.class).putExtra("from", "role"));
        finish();
    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes res) {
        // A failed reply only shows the message and keeps the previous supplier list.
        if (res.isSuccess()) {
            suppliserByGroupBeans = res.getData();
            initSuppliserData();
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * 初始化供应商
     */
    private void initSuppliserData() {
        // Picks the first supplier by default and resets lastSelectIndex to 0, which keeps the
        // picker index within the new list. An empty or null list leaves supplier_no and the
        // supplier text as they were.
        if (suppliserByGroupBeans != null && suppliserByGroupBeans.size() > 0) {
            // 默认选中第一个供应商
            lastSelectIndex = 0;
            supplier_no = suppliserByGroupBeans.get(0).getPartner();
            personinfoGys.setText(suppliserByGroupBeans.get(0).getPartner_name());
        }
    }

    private void updateUser() {
        try {
            db.saveOrUpdate(userBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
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
        // When a supplier is found, its number replaces supplier_no, and all store and company
        // selections are cleared because the store pickers are opened with supplier_no. Response
        // code "4000" clears the saved user and goes to login; any other failure shows a not-found
        // toast.
        if (res.isSuccess()) {
            if (res.getData() != null) {
                submitBt.setEnabled(true);
                paymentDialog.dismiss();
                roleRg.setOnCheckedChangeListener(null);

                supplier_no = res.getData().getLifnr();
                // One chained assignment sets all five werks and name fields to "", so the
                // store-side and company-side choices are both cleared.
                selectedStoreWerkName = selectedCompanyWerkName = selectedStoreWerks = selectedCompanyWerks = werks = "";
                personinfoStore.setText("");

                roleRg.setOnCheckedChangeListener(this);
                personinfoGysNo.setText(res.getData().getLifnr());
                personinfoGysName.setText(res.getData().getName1());
            } else {
                toastShow("未查询到该供应商");
            }
        } else if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            //重新登录
            ConstantXhm.setUserBeanNull(null);
            toLogin();
        } else {
            toastShow("未查询到该供应商");
        }
    }

    /**
     * 弹出提示框
     */
    private void changeTip() {
        // The left button is the confirm action and calls submitData after dismissing; the right
        // and center buttons only close the dialog.
        tipDialog = new TipDialog(PersonInfoEditActivity.this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                submitData();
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
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setMsg("修改本页信息，账号会被冻结待重新审核，确认操作?");
    }

    /**
     * Results are dispatched by request code. The store pick (100) also requires resultCode 1, the
     * images, license and profession branches require RESULT_OK, and the seller (200) and floor
     * (800) branches check only that data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 100 && data != null) {
            submitBt.setEnabled(true);
            personinfoStore.setText(data.getStringExtra("storeName"));

            // A missing storeId extra becomes "-1", which is not empty and so passes the store
            // check in the floor row.
            String storeId_temp = "" + data.getIntExtra("storeId", -1);
            String werks_temp = data.getStringExtra("werks");
            String name = data.getStringExtra("storeName");

            if (userBean.getType_id() == 3) {
                storeId = storeId_temp;
                werks = werks_temp;
                selectedStoreWerkName = name;
                personinfoStore.setText(selectedStoreWerkName);
            } else if (userBean.getType_id() == 4) {
                storeId = storeId_temp;
                werks = werks_temp;
                selectedStoreWerkName = name;
                // For type 4, floor, seller and supplier name depend on the store, so they are
                // cleared along with their texts.
                gysName = sellerName = floor = null;
                personinfoStore.setText(selectedStoreWerkName);
                personinfoGys.setText("");
                personinfoSeller.setText("");
                personinfoFloor.setText("");
            } else if (supplier_type == 1) {
                werks = werks_temp;
                selectedCompanyWerkName = name;
                selectedCompanyWerks = werks;
                personinfoStore.setText(selectedCompanyWerkName);
            } else {
                werks = werks_temp;
                selectedStoreWerkName = name;
                selectedStoreWerks = werks;
                personinfoStore.setText(selectedStoreWerkName);
            }
        } else if (requestCode == 200 && data != null) {
            submitBt.setEnabled(true);
            // The seller is shown as "name [brand_no]". The supplier is cleared and fetched again
            // because the supplier list depends on brand, floor and werks.
            sellerName = data.getStringExtra("sellerName");
            brand_no = data.getStringExtra("brand_no");
            personinfoSeller.setText(sellerName + " [" + brand_no + "]");
            //请求供应商
            gysName = null;
            personinfoGys.setText("");
            getSupplierByGroup();
        } else if (requestCode == 800 && data != null) {
            submitBt.setEnabled(true);
            // A new floor clears the seller and supplier names and texts, since the seller list is
            // loaded per floor.
            floor = data.getStringExtra("floorName");
            personinfoFloor.setText(floor);
            //清空供应商和商家
            gysName = sellerName = null;
            personinfoGys.setText("");
            personinfoSeller.setText("");
        } else //获取图片
            if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                submitBt.setEnabled(true);
                // The selector result replaces the pathList reference, and the adapter receives
                // the new list when it is non-empty.
                pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    serviceOrderImageAdapter.setNewList(pathList);
                }
            } else //获取营业执照正面照
                if (requestCode == COMPANY_PHOTO_POSITIVE && resultCode == RESULT_OK && data != null) {
                    submitBt.setEnabled(true);
                    pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        // The first returned path is stored in companyCache and decoded directly
                        // into the license image view.
                        companyCache.put("company_positive", pathList.get(0));
                        company_photo_positive.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
                    }
                } else //请求工种
                    if (requestCode == PERSONALTYPE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
                        submitBt.setEnabled(true);
                        // Profession id 2 shows the certificate area; any other id clears the
                        // selected images and hides it, as setStoreDefault does.
                        ProfessionListRes.ProfessionBean professionBean = (ProfessionListRes.ProfessionBean) data.getSerializableExtra("data");
                        if (professionBean != null) {
                            personal_type = professionBean.getId() + "";
                            personal_type_name = professionBean.getName();
                            workType.setText(personal_type_name);
                            if ("2".equals(personal_type)) {
                                authImgLl.setVisibility(View.VISIBLE);
                            } else {
                                if (pathList != null) {
                                    pathList.clear();
                                }
                                authImgLl.setVisibility(View.GONE);
                            }
                        }
                    }
    }


    /**
     * 布局响应
     *
     * @param view
     */
    @OnClick({R.id.personinfo_store_ll, R.id.personinfo_seller_ll, R.id.personinfo_position_ll, R.id.personinfo_gys_ll, R.id.personinfo_work_type_ll, R.id.business_photo_positive,
            R.id.personinfo_floor_ll, R.id.submit_bt, R.id.personinfo_gys_no_ll, R.id.personinfo_gys_name_ll})
    public void onViewClicked(View view) {
        // Store, floor, seller and supplier form a chain: the floor row needs a store, the seller
        // row needs a floor, and the supplier row needs a seller. Each of these checks shows a
        // toast and stops.
        switch (view.getId()) {
            case R.id.personinfo_gys_no_ll:
                showDialog();
                break;
            case R.id.personinfo_store_ll:
                // Type 6 users with supplier_type 1 get the multi-store screen together with the
                // current werks. Other type 6 users get the store list filtered by supplier_no,
                // and every other type gets the full store list. All three options return under
                // request code 100.
                if (userBean.getType_id() == 6) {
                    if (supplier_type == 1) {
                        startActivityForResult(new Intent(this, MultiSelectStoreActivity.class)
                                .putExtra("werks", werks).putExtra("supplier_no", supplier_no), 100);
                    } else {
                        startActivityForResult(new Intent(this, StoreListActivity.class)
                                .putExtra("isPerfectInfo", true).putExtra("supplier_no", supplier_no), 100);
                    }
                } else {
                    Intent intent1 = new Intent(mContext, StoreListActivity.class);
                    intent1.putExtra("type", 0);
                    intent1.putExtra("isNeedAllStore", true);
                    startActivityForResult(intent1, 100);
                }
                break;
            case R.id.personinfo_position_ll:
                showPosition(Arrays.asList(positions));
                break;
            case R.id.personinfo_seller_ll:
                if (StringUtils.stringIsEmpty(floor)) {
                    toastShow("请选择楼层");
                    return;
                }
                Intent intent = new Intent(mContext, SellerListByFloorActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("storeId", storeId);
                intent.putExtra("floor", floor);
                startActivityForResult(intent, 200);
                break;
            case R.id.personinfo_floor_ll:
                if (StringUtils.stringIsEmpty(storeId)) {
                    toastShow("请选择门店");
                    return;
                }
                Intent intent1 = new Intent(mContext, FloorListActivity.class);
                intent1.putExtra("storeId", storeId);
                startActivityForResult(intent1, 800);
                break;
            case R.id.submit_bt:
                // A null map means validation failed and a toast has already been shown; otherwise
                // the map is kept for submitData and the confirmation dialog opens.
                map = checkParams();
                if (map != null) {
                    changeTip();
                }
                break;
            case R.id.personinfo_gys_ll:
                if (StringUtils.stringIsEmpty(sellerName)) {
                    toastShow("请选择商家");
                    return;
                }
                showSupplier();
                break;

            case R.id.business_photo_positive:
                multiSelect(false, COMPANY_PHOTO_POSITIVE);
                break;
            case R.id.personinfo_work_type_ll:
                selectPersonalType();
                break;
        }

    }

    /**
     * 检查参数
     */
    private Map<String, String> checkParams() {
        // A type id other than 3, 4 or 6 returns null, so pressing submit does nothing.
        Map<String, String> map = null;
        if (userBean.getType_id() == 3) {
            map = checkStaffParams();
        } else if (userBean.getType_id() == 4) {
            map = checkDogParams();
        } else if (userBean.getType_id() == 6) {
            map = checkSupplierParams();
        }
        return map;
    }

    /**
     * Checks run in order and the first failure shows its toast. The werks comes from the side
     * matching supplier_type, and type 1 also requires a license path. For example, type 1 with a
     * company werks and a license path gives supplier_no, that werks and supplier_type "1".
     */
    private Map<String, String> checkSupplierParams() {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsEmpty(supplier_no)) {
            toastShow("请选择供应商");
            return null;
        } else if ((supplier_type == 2 && StringUtils.stringIsEmpty(selectedStoreWerks)) ||
                (supplier_type == 1 && StringUtils.stringIsEmpty(selectedCompanyWerks))) {
            toastShow("请选择门店");
            return null;
        } else if (supplier_type == 1 && StringUtils.stringIsEmpty(companyCache.get("company_positive"))) {
            toastShow("请上传营业执照");
            return null;
        }
        map.put("supplier_no", supplier_no);
        if (supplier_type == 1) {
            map.put("werks", selectedCompanyWerks);
        } else if (supplier_type == 2) {
            map.put("werks", selectedStoreWerks);
        }
        map.put("supplier_type", supplier_type + "");
        return map;
    }

    /**
     * 狗道信息
     *
     * @return
     */
    private Map<String, String> checkDogParams() {
        // All five fields must be present; the first one missing, in the order store, floor,
        // seller, position, supplier, decides the toast.
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsEmpty(werks)) {
            toastShow("请选择门店");
            return null;
        } else if (StringUtils.stringIsEmpty(floor)) {
            toastShow("请选择楼层");
            return null;
        } else if (StringUtils.stringIsEmpty(brand_no)) {
            toastShow("请选择商家");
            return null;
        } else if (postPosition == -1) {
            toastShow("请选择岗位");
            return null;
        } else if (StringUtils.stringIsEmpty(supplier_no)) {
            toastShow("请选择供应商");
            return null;
        }
        map.put("werks", werks);
        map.put("floor", floor);
        map.put("position", postPosition + "");
        map.put("brand_no", brand_no);
        map.put("supplier_no", supplier_no);
        return map;
    }

    /**
     * 店员参数
     *
     * @return
     */
    private Map<String, String> checkStaffParams() {
        // A certificate is required only when the personnel type is "2". The images are not put in
        // the map; submitData sends pathList separately.
        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsEmpty(werks)) {
            toastShow("请选择门店");
            return null;
        } else if (StringUtils.stringIsEmpty(personal_type)) {
            toastShow("请选择工种");
            return null;
        } else if ("2".equals(personal_type)) {
            if (pathList == null || pathList.size() == 0) {
                toastShow("请上传证书");
                return null;
            }
        }
        map.put("werks", werks);
        map.put("personnel_type", personal_type);
        return map;
    }

    private void selectPersonalType() {
        // The result comes back in the PERSONALTYPE_REQUEST_CODE branch and is accepted only with
        // RESULT_OK.
        startActivityForResult(new Intent(this, PersonalTypeActivity.class), PERSONALTYPE_REQUEST_CODE);
    }

    /**
     * 提交
     */
    private void submitData() {
        // Sends the map saved at the last submit click. The license photo is included only for
        // supplier_type 1 and only when a path is cached, and pathList is always sent.
        List<String> companyPhotos = new ArrayList<>();
        if (supplier_type == 1) {
            String companyPositive = companyCache.get("company_positive");
            if (StringUtils.stringIsNotEmpty(companyPositive)) {
                companyPhotos.add(companyPositive);
            }
        }
        mvpPresenter.editPersonInfo(map, pathList, companyPhotos);
    }


    /**
     * 根据商家，楼层和门店获取供应商
     */
    private void getSupplierByGroup() {
        // Null fields are put into the map as they are; the reply arrives in the
        // getSupplierByGroup(SuppliserByGroupRes) callback.
        Map<String, String> params = new HashMap<>();
        params.put("brand_no", brand_no);
        params.put("floor", floor);
        params.put("werks", werks);
        mvpPresenter.getSupplierByGroup(params);
    }

    /**
     * 供应商选择
     */
    private void showSupplier() {
        // With no supplier list loaded, only a toast is shown. Picker entries are the partner
        // names in list order, so the picked index selects the matching bean.
        if (suppliserByGroupBeans == null || suppliserByGroupBeans.size() == 0) {
            toastShow("暂无供应商信息");
            return;
        }

        List<String> suppliers = new ArrayList<>();
        for (int i = 0; i < suppliserByGroupBeans.size(); i++) {
            suppliers.add(suppliserByGroupBeans.get(i).getPartner_name());
        }
        OptionPicker picker = new OptionPicker(this, suppliers);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        //这里可以动态改变取消按钮的文字颜色
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // The picker opens on the last chosen supplier when that supplier's name is not empty.
        if (StringUtils.stringIsNotEmpty(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name())) {
            picker.setSelectedItem(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name());
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Submit is enabled only when a different index is picked; the chosen bean
                // supplies both the shown name and supplier_no.
                if (index != lastSelectIndex) {
                    submitBt.setEnabled(true);
                }
                lastSelectIndex = index;
                gysName = suppliserByGroupBeans.get(lastSelectIndex).getPartner_name();
                supplier_no = suppliserByGroupBeans.get(lastSelectIndex).getPartner();
                personinfoGys.setText(gysName);
            }
        });
        picker.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching the role changes supplier_type, shows or hides the license area, and shows the
        // store name remembered for that side; the two sides' werks are stored separately, so
        // switching back restores the earlier choice.
        switch (checkedId) {
            case R.id.company_manager_rb:
                supplier_type = 1;
                businessImgLl.setVisibility(View.VISIBLE);
                personinfoStore.setText(selectedCompanyWerkName);
                setCompanyNotice();
                break;
            case R.id.shop_manager_rb:
                supplier_type = 2;
                businessImgLl.setVisibility(View.GONE);
                personinfoStore.setText(selectedStoreWerkName);
                setChildNotice();
                break;
        }
    }

    private void setCompanyNotice() {
        notice.setText("针对多个或全部门店的商铺进行管理,需进行个人身份及公司执照审核");
    }

    private void setChildNotice() {
        notice.setText("针对单个门店的商铺进行管理，需进行个人身份审核");
    }

    private void setSupplierView() {
    }

}
