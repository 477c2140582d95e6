/*
 * Shows and edits the signed-in user's profile screen. On every resume it asks the presenter for
 * the user, and getUserInfoCallbacks stores the returned bean so initData can fill the rows and
 * choose, by the account's type_id, which rows show and which can be tapped. Edits go out through
 * pop-up lists, child screens started for a result, or the image picker. editPersonInfo records
 * the pending field in editName, and editPersonInfoCallbacks reads it back to update the row, the
 * bean and the local database. A store or seller change sets isChange, and leaving the screen
 * afterwards clears the user cached by ConstantXhm for most account types.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AvatarEditRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PersonInfoPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.SellerListActivity;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.member.ApplyLeaveActivity;
import com.braleren.xhm.views.person.IPersonInfoView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PersonInfoActivity extends MvpActivity<PersonInfoPresenter> implements IPersonInfoView {

    Context mContext;
    /**
     * Local xUtils database, opened in onCreate from the application's DAO config; updateUser
     * writes the bean here and the "group" callback reads stored stores from it.
     */
    DbManager db;
    /**
     * Set only when a store or seller pick returns (request codes 100 and 200); the back button
     * and the navigation bar's left button read it to decide whether to clear the cached user
     * before finishing.
     */
    boolean isChange = false;
    @BindView(R.id.personinfo_topnavibar)
    TopNaviBar personinfoTopnavibar;
    @BindView(R.id.personinfo_avatar)
    SimpleDraweeView personinfoAvatar;
    @BindView(R.id.personinfo_username)
    TextView personinfoUsername;
    @BindView(R.id.personinfo_truename)
    TextView personinfoTruename;
    @BindView(R.id.personinfo_phone)
    TextView personinfoPhone;
    @BindView(R.id.personinfo_crm)
    TextView personinfoCrm;
    @BindView(R.id.personinfo_truename_ll)
    LinearLayout personinfoTruenameLl;
    @BindView(R.id.personinfo_avatar_ll)
    LinearLayout personinfoAvatarLl;
    @BindView(R.id.personinfo_username_ll)
    LinearLayout personinfoUsernameLl;
    @BindView(R.id.personinfo_store)
    TextView personinfoStore;
    @BindView(R.id.personinfo_seller_ll)
    LinearLayout personinfoSellerLl;
    @BindView(R.id.store_arrow)
    ImageView storeArrow;
    @BindView(R.id.person_more_iv)
    ImageView personMoreIv;
    @BindView(R.id.personinfo_phone_ll)
    LinearLayout personinfoPhoneLl;
    @BindView(R.id.personinfo_sex)
    TextView personinfoSex;
    @BindView(R.id.personinfo_sex_ll)
    LinearLayout personinfoSexLl;
    @BindView(R.id.personinfo_crm_ll)
    LinearLayout personinfoCrmLl;
    @BindView(R.id.personinfo_seller)
    TextView personinfoSeller;
    @BindView(R.id.personinfo_gys)
    TextView personinfoGys;
    @BindView(R.id.personinfo_gys_ll)
    LinearLayout personinfoGysLl;
    @BindView(R.id.personinfo_floor)
    TextView personinfoFloor;
    @BindView(R.id.personinfo_floor_ll)
    LinearLayout personinfoFloorLl;
    @BindView(R.id.personinfo_idcard)
    TextView personinfoIdcard;
    @BindView(R.id.personinfo_idcard_ll)
    LinearLayout personinfoIdcardLl;
    @BindView(R.id.floor_arrow)
    ImageView floorArrow;
    @BindView(R.id.gys_arrow)
    ImageView gysArrow;
    @BindView(R.id.personinfo_supplier_type)
    TextView supplierType;
    @BindView(R.id.personinfo_gys_no)
    TextView supplierNo;
    @BindView(R.id.personinfo_supplier_type_ll)
    LinearLayout personinfoSupplierTypeLl;
    @BindView(R.id.personinfo_gys_no_ll)
    LinearLayout personinfoSupplierNoLl;
    @BindView(R.id.personinfo_gys_name)
    TextView gysName;
    @BindView(R.id.personinfo_department)
    TextView personinfoDepartment;
    @BindView(R.id.personinfo_department_ll)
    LinearLayout personinfoDepartmentLl;
    @BindView(R.id.personinfo_work_type_ll)
    LinearLayout personinfoWorkTypeLl;
    @BindView(R.id.personinfo_work_type)
    TextView workType;
    @BindView(R.id.personinfo_store_ll)
    LinearLayout personinfoStoreLl;
    @BindView(R.id.post_arrow)
    ImageView postArrow;
    @BindView(R.id.personinfo_post)
    TextView personinfoPost;
    @BindView(R.id.personinfo_post_ll)
    LinearLayout personinfoPostLl;
    /**
     * Glide-backed loader that the image picker uses to draw thumbnails, passed into ImgSelConfig
     * in selectAvatar.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };
    /**
     * Null until the first successful getUserInfoCallbacks; click handlers that read it check for
     * null first, but the result and edit callbacks assume it is set.
     */
    private LoginRes.UserBean userBean;
    /**
     * Labels shown in the post pop-up; postArr_position holds the code sent to the server at the
     * same index, so picking index 1 sends "2".
     */
    private String[] postArr = {"店长", "店员"};
    private String[] postArr_position = {"1", "2"};
    /**
     * Index chosen in the post pop-up, kept until editPersonInfoCallbacks turns it back into a
     * label and a numeric position.
     */
    private int postPosition;
    private BackgroundDarkPopupWindow postPop;
    /**
     * Sex labels for the pop-up, paired by index with sexArr_position; index 0 sends "1" and index
     * 1 sends "2", matching the codes initData shows.
     */
    private String[] sexArr = {"男", "女"};
    private BackgroundDarkPopupWindow sexPop;
    private int sexPosition;
    private String[] sexArr_position = {"1", "2"};
    /**
     * Name of the field whose edit request is in flight ("position", "brand", "group", "sex" or
     * "floor"); editPersonInfoCallbacks branches on it, so it must be set before the presenter
     * call returns.
     */
    private String editName;
    /**
     * Store id kept as a string: taken from the bean's group_id, replaced by a store-list result,
     * and parsed back to an Integer for the database lookup.
     */
    private String storeId;

    /**
     * Request code for the ID-card result handled at the end of onActivityResult.
     */
    private int CHANGE_CARD = 1010;
    /**
     * Brand chosen in the seller list, held until the "brand" edit succeeds; set to null when the
     * store changes so a stale brand is not shown.
     */
    private String sellerName;
    /**
     * Floor name from the request-800 result, held until the "floor" edit succeeds.
     */
    private String floor;

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        mContext = this;
        // The database must be open before any callback calls updateUser or the store lookup.
        initDb();
    }

    private void initDb() {
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any child screen fetches the user again and
        // re-runs initData with fresh server data.
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        // Asynchronous; the answer arrives in getUserInfoCallbacks, which is where userBean is
        // first set.
        mvpPresenter.getUserInfo();
    }

    /**
     * Fills the rows from userBean and sets row visibility and clickability by type_id. Type 5
     * stops after the common fields; types 0 to 3 show internal staff rows, 6 shows supplier rows
     * and 4 shows store, floor, seller and post rows.
     */
    private void initData() {
        // Only type 4 gets the bottom bar with the leave-request button, which passes the user's
        // id as a string extra.
        if (userBean.getType_id() == 4) {
            findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_apply_leave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PersonInfoActivity.this, ApplyLeaveActivity.class);
                    intent.putExtra("user_id", String.valueOf(userBean.getId()));
                    startActivity(intent);
                }
            });

        }
        // An empty avatar leaves whatever image the view already has instead of loading a blank
        // URI.
        if (StringUtils.stringIsNotEmpty(userBean.getAvatar())) {
            personinfoAvatar.setImageURI("" + userBean.getAvatar());
        }
        personinfoUsername.setText(userBean.getUsername());
        personinfoTruename.setText(userBean.getReal_name());
        personinfoPhone.setText(userBean.getPhone());
        personinfoCrm.setText(userBean.getCrm_no());
        sellerName = userBean.getBrand();
        storeId = userBean.getGroup_id();
        // Sex codes map 1, 2 and 0 to the three labels; any other value leaves the previous text
        // in place.
        if (userBean.getSex() == 1) {
            personinfoSex.setText("男");
        } else if (userBean.getSex() == 2) {
            personinfoSex.setText("女");
        } else if (userBean.getSex() == 0) {
            personinfoSex.setText("保密");
        }
        // Type 5 gets only avatar, names, phone, CRM number and sex; none of the store, supplier
        // or post rows are filled.
        if (userBean.getType_id()==5){
            return;
        }
        String werks_name = userBean.getWerks_name();
        String name;
        // The werks name is preferred; the group name is the fallback only when the werks name is
        // empty.
        if (StringUtils.stringIsEmpty(werks_name)){
            name = userBean.getGroup_name();
        }else {
            name = werks_name;
        }
        personinfoStore.setText(name);
        String sellerName = userBean.getBrand();
        String brand_no = userBean.getBrand_no();
        personinfoSeller.setText(userBean.getBrand());
        personinfoGys.setText(userBean.getSupplier_name());
        personinfoFloor.setText(userBean.getFloor());
        // Re-enabled on every load because the type 6 branch below disables it, and the screen may
        // be refilled after a resume.
        personinfoFloorLl.setEnabled(true);

        // Internal staff types: the post row is read-only with its arrow hidden. Only type 3 keeps
        // the work-type row and a tappable store row; types 0, 1 and 2 lose both.
        if (userBean.getType_id() == 0 || userBean.getType_id() == 1 || userBean.getType_id() == 2
                || userBean.getType_id() == 3  ) {
            personinfoStoreLl.setVisibility(View.VISIBLE);
            personinfoDepartmentLl.setVisibility(View.VISIBLE);
            personinfoWorkTypeLl.setVisibility(View.VISIBLE);
            personinfoPostLl.setVisibility(View.VISIBLE);
            postArrow.setVisibility(View.INVISIBLE);
            personinfoPost.setText(userBean.getInterior_position());
            personinfoPostLl.setEnabled(false);
            personinfoDepartment.setText(userBean.getInterior_department());
            workType.setText(userBean.getPersonnel_name());
            if (userBean.getType_id() != 3  ) {
                personinfoWorkTypeLl.setVisibility(View.GONE);
                personinfoStoreLl.setEnabled(false);
                storeArrow.setVisibility(View.INVISIBLE);
            }

        } else if (userBean.getType_id() == 6) {
            personinfoSupplierTypeLl.setVisibility(View.VISIBLE);
            personinfoStoreLl.setVisibility(View.VISIBLE);
            personinfoFloorLl.setVisibility(View.VISIBLE);
            personinfoSellerLl.setVisibility(View.VISIBLE);
            personinfoSupplierNoLl.setVisibility(View.VISIBLE);
            personinfoGysLl.setVisibility(View.VISIBLE);
            gysName.setText("供应商名称");
            personinfoGysLl.setEnabled(false);
            floorArrow.setVisibility(View.INVISIBLE);
            gysArrow.setVisibility(View.INVISIBLE);
            personinfoFloorLl.setEnabled(false);

            supplierNo.setText(userBean.getSupplier_no());
            if (userBean.getSupplier_type() == 1) {
                supplierType.setText("公司负责人");
            } else if (userBean.getSupplier_type() == 2) {
                supplierType.setText("门店负责人");
            }

        } else if (userBean.getType_id() == 4) {
            gysName.setText("供应商");

            personinfoStoreLl.setVisibility(View.VISIBLE);
            personinfoFloorLl.setVisibility(View.VISIBLE);
            personinfoSellerLl.setVisibility(View.VISIBLE);
            personinfoPostLl.setVisibility(View.VISIBLE);
            personinfoGysLl.setVisibility(View.VISIBLE);

            if (userBean.getPosition() == 1) {
                personinfoPost.setText("店长");
            } else if (userBean.getPosition() == 2) {
                personinfoPost.setText("店员");
            }
        }
    }

    private void initTopNaviBar() {
        personinfoTopnavibar.setNaviTitle(getString(R.string.person_info));
        personinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        // The listener is registered again on each resume, replacing the earlier one.
        personinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The three branches together cover every case: no bean yet, or types 2 and 3, or
                // nothing changed, just finish. Any other type with isChange set clears the cached
                // user first, presumably so the next screen reloads it.
                if (userBean == null) {
                    finish();
                } else if (userBean.getType_id() == 2 || userBean.getType_id() == 3
                        || (!isChange)) {
                    finish();
                } else if ((userBean.getType_id() != 2 && userBean.getType_id() != 3
                        && isChange)) {
                    ConstantXhm.setUserBeanNull(null);
                    finish();
                }
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    public void editPersonInfoCallbacks(PersonInfoEditRes res) {
        if (res.isSuccess()) {
            if (editName.equals("position")) {
                // Long labels are cut to 15 characters before display; the bean stores the numeric
                // code, for example index 0 becomes 1.
                personinfoPost.setText(StringUtils.setStrEllipsize(postArr[postPosition], 15));
                userBean.setPosition(Integer.valueOf(postArr_position[postPosition]));
                updateUser();
            } else if (editName.equals("brand")) {
                personinfoSeller.setText(sellerName);
                userBean.setBrand(sellerName);
                updateUser();
            } else if (editName.equals("group")) {
                // Reads the chosen store from the local store table by id so the bean gets its id
                // and name. If the lookup fails or finds nothing, the bean keeps its old group
                // fields but is still saved.
                StoreListRes.StoreBean storeBean = null;
                try {
                    storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", Integer.valueOf(storeId)).findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (storeBean != null) {
                    userBean.setGroup(String.valueOf(storeBean.getId()));
                    userBean.setGroup_id(String.valueOf(storeBean.getId()));
                    userBean.setGroup_name(storeBean.getName1());
                }
                updateUser();
                // A store change leaves the seller blank, so the seller row is clicked in code to
                // go straight on to choosing a brand for the new store.
                personinfoSellerLl.performClick();
            } else if (editName.equals("sex")) {
                personinfoSex.setText(sexArr[sexPosition]);
                userBean.setSex(Integer.valueOf(sexArr_position[sexPosition]));
                updateUser();
            } else if (editName.equals("floor")) {
                personinfoFloor.setText(floor);
                userBean.setFloor(floor);
                updateUser();
            }
        }
    }

    /**
     * Writes the current bean to the local database by insert or update; a database error is only
     * printed, and the screen keeps the new value anyway.
     */
    private void updateUser() {
        try {
            db.saveOrUpdate(userBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editAvatarCallbacks(AvatarEditRes res) {
        if (res.isSuccess()) {
            userBean.setAvatar(res.getData().getAvatar());
            if (ConstantXhm.getUserBean() != null) {
                ConstantXhm.getUserBean().setAvatar(res.getData().getAvatar());
            }
            updateUser();
            if (StringUtils.stringIsNotEmpty(userBean.getAvatar())) {
                personinfoAvatar.setImageURI("" + userBean.getAvatar());
            }
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String errorMsg) {
        toastShow(errorMsg);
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
    public void getUserInfoCallbacks(LoginRes res) {
        if (res.isSuccess()) {
            userBean = res.getData();
            if (userBean != null) {
                initData();
            } else {
                toastShow("加载个人信息失败");
            }
        } else {
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * One handler for the tappable rows. Rows disabled in initData do not reach it, so which cases
     * fire depends on the account type.
     */
    @OnClick({R.id.personinfo_avatar_ll, R.id.personinfo_username_ll, R.id.personinfo_sex_ll, R.id.personinfo_post_ll,
            R.id.personinfo_seller_ll, R.id.personinfo_store_ll, R.id.personinfo_floor_ll,
            R.id.personinfo_idcard_ll, R.id.personinfo_gys_ll, R.id.personinfo_supplier_type_ll, R.id.personinfo_gys_no_ll,
            R.id.personinfo_work_type_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personinfo_avatar_ll:
                selectAvatar();
                break;
            case R.id.personinfo_username_ll:
                if (userBean != null) {
                    intentChangeInfo("username", userBean.getUsername());
                }
                break;
            // All of these rows open the same full edit screen rather than editing one field in
            // place.
            case R.id.personinfo_store_ll:
            case R.id.personinfo_work_type_ll:
            case R.id.personinfo_floor_ll:
            case R.id.personinfo_gys_ll:
            case R.id.personinfo_supplier_type_ll:
            case R.id.personinfo_gys_no_ll:
                toEditInfo();
                break;
            case R.id.personinfo_sex_ll:
                showSexPop();
                break;
            // Type 4 edits its post on the full edit screen; other types get the pick list, though
            // initData disables the post row for types 0 to 3.
            case R.id.personinfo_post_ll:
                if (userBean == null) {
                    break;
                }
                if (userBean.getType_id() == 4) {
                    toEditInfo();
                } else {
                    showpostPop();
                }
                break;
            case R.id.personinfo_seller_ll:
                if (userBean == null) {
                    break;
                }
                // Supplier accounts manage brands in their own list screen; every other type goes
                // to the full edit screen.
                if (userBean.getType_id() == 6) {
                    startActivity(new Intent(this, BrandListActivity.class));
                } else {
                    toEditInfo();
                }
                break;
        }
    }

    private void toEditInfo() {
        // Request code 2000 has no branch in onActivityResult; the refreshed data comes from the
        // getUserInfo call in onResume when this screen returns.
        startActivityForResult(new Intent(this, PersonInfoEditActivity.class).putExtra("user", userBean), 2000);
    }

    TipDialog tipDialog;

    /**
     * Confirmation dialog before a store or seller change. Type 0 opens the store list (request
     * 100) and type 1 opens the seller list for the current storeId (request 200). The right and
     * center buttons only close it.
     */
    private void changeTip(final int type) {
        tipDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                switch (type) {
                    case 0:
                        Intent intent = new Intent(mContext, StoreListActivity.class);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        intent = new Intent(mContext, SellerListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("storeId", storeId);
                        startActivityForResult(intent, 200);
                        break;
                }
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
        // Buttons and message are set after show(), so they are configured on a dialog that is
        // already visible.
        tipDialog.show();
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setMsg("修改门店/商家信息，账号会被冻结待重新审核，确认操作?");
    }

    /**
     * Opens the single-field change screen with request code 300; its result only updates the row
     * text, and the bean is not touched here.
     */
    private void intentChangeInfo(String type, String oldValue) {
        Intent intent = new Intent(this, ChangePersonInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("oldValue", oldValue);
        startActivityForResult(intent, 300);
    }

    /**
     * Starts the picker for one image with the camera allowed, cropped square to 750 by 750.
     * Request code 0 is what onActivityResult uses to find the chosen path.
     */
    private void selectAvatar() {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(ContextCompat.getColor(this,R.color.red_button))
                .backResId(R.drawable.ic_back)
                .title("选择头像")
                .titleColor(Color.WHITE)
                .titleBgColor(ContextCompat.getColor(this,R.color.red_button))
                .cropSize(1, 1, 750, 750)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
        ImgSelActivity.startActivity(this, config, 0);
    }

    /**
     * Builds a fresh bottom pop-up each time, with a dimmed full-screen backdrop and the postArr
     * labels in a list.
     */
    private void showpostPop() {

        View pop_view = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView post_list_pop = (ListView) pop_view.findViewById(R.id.list_shopname_pop);

        post_list_pop.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, postArr));
        postPop = new
                BackgroundDarkPopupWindow(pop_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        postPop.setFocusable(true);
        postPop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        postPop.setAnimationStyle(android.R.style.Animation_Dialog);
        postPop.setDarkStyle(-1);
        postPop.setDarkColor(Color.parseColor("#a0000000"));
        postPop.resetDarkPosition();
        postPop.darkFillScreen();
        postPop.showAtLocation(personinfoPostLl.getRootView(), Gravity.BOTTOM, 0, 0);
        postPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared on dismiss, so a new pop-up is built on the next tap.
                postPop = null;
            }
        });
        post_list_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissing first also nulls postPop through the listener above. That is fine
                // here because postPop is not read again in this handler.
                postPop.dismiss();
                postPosition = i;
                editName = "position";
                editPersonInfo(editName, postArr_position[i]);
            }
        });
    }

    /**
     * Sends one field change as editName and editValue and records the field, so the callback
     * knows which row and bean field to update.
     */
    private void editPersonInfo(String type, String value) {
        editName = type;
        Map<String, String> params = new HashMap<>();
        params.put("editName", type);
        params.put("editValue", value);
        mvpPresenter.editPersonInfo(params);
    }

    /**
     * Same pop-up as the post picker, filled with the sex labels; choosing a label sends its code
     * through editPersonInfo.
     */
    private void showSexPop() {

        View pop_view = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView sex_list_pop = (ListView) pop_view.findViewById(R.id.list_shopname_pop);

        sex_list_pop.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sexArr));
        sexPop = new
                BackgroundDarkPopupWindow(pop_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sexPop.setFocusable(true);
        sexPop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        sexPop.setAnimationStyle(android.R.style.Animation_Dialog);
        sexPop.setDarkStyle(-1);
        sexPop.setDarkColor(Color.parseColor("#a0000000"));
        sexPop.resetDarkPosition();
        sexPop.darkFillScreen();
        sexPop.showAtLocation(personinfoSexLl.getRootView(), Gravity.BOTTOM, 0, 0);
        sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexPop = null;
            }
        });
        sex_list_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is kept before dismissing so the callback can map it back to a label
                // and code.
                sexPosition = i;
                sexPop.dismiss();
                editName = "sex";
                editPersonInfo(editName, sexArr_position[i]);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("result");
                if (paths != null) {
                    if (paths.size() > 0) {
                        HashMap<String, String> params = new HashMap<>();
                        // Uploads only the first chosen path with empty params; the answer comes
                        // to editAvatarCallbacks.
                        mvpPresenter.editPersonInfo(params, paths.get(0));
                    }
                }
            }
        } else if (requestCode == 300 && data != null) {
            String type = data.getStringExtra("type");
            String newValue = data.getStringExtra("newValue");
            if (type.equals("username")) {
                personinfoUsername.setText(newValue);
            } else if (type.equals("sex")) {
                personinfoSex.setText(newValue);
            } else if (type.equals("phone")) {
                personinfoPhone.setText(newValue);
            }
        } else if (requestCode == 100 && data != null) {
            personinfoStore.setText(data.getStringExtra("storeName"));
            // A missing storeId extra turns into "-1". The seller is cleared on screen and in
            // sellerName, so the new store must be confirmed before a brand is chosen.
            storeId = data.getIntExtra("storeId", -1) + "";
            personinfoSeller.setText("");
            isChange = true;
            sellerName = null;
            // Its success path looks the store up and then clicks the seller row to continue the
            // change.
            editPersonInfo("group", storeId);
        } else if (requestCode == 200 && data != null) {
            sellerName = data.getStringExtra("sellerName");
            isChange = true;
            editPersonInfo("brand", sellerName);
        } else if (requestCode == 400 && data != null && StringUtils.stringIsNotEmpty(data.getStringExtra("phone"))) {
            personinfoPhone.setText(data.getStringExtra("phone"));
            userBean.setPhone(data.getStringExtra("phone"));
            updateUser();
        }
        if (requestCode == 800 && data != null) {
            floor = data.getStringExtra("floorName");
            editPersonInfo("floor", floor);
        }
        // The ID card, like the phone, is written to the bean and the database without an edit
        // request.
        if (requestCode == CHANGE_CARD && data != null) {
            String card = data.getStringExtra("card");
            personinfoIdcard.setText(card);
            userBean.setId_number(card);
            updateUser();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userBean != null && (userBean.getType_id() == 1 || userBean.getType_id() == 2
                    || userBean.getType_id() == 3)) {
                finish();
            } else {
                if (isChange) {
                    ConstantXhm.setUserBeanNull(null);
                }
                finish();
            }
            return true;
        }
        return false;
    }

}
