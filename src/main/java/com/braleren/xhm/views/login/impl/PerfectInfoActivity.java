/*
 * Shows and submits a user's profile form: real name, nickname, ID number, gender, avatar, store,
 * floor, seller, position and supplier. The intent's "from" extra picks a mode. In each of the
 * four known modes the screen loads the user's info, and that callback fills the fields and then
 * requests the suppliers for the loaded brand, store and floor. Store, floor and seller come back
 * from child screens through onActivityResult, and each choice clears the choices that depend on
 * it. Submitting runs checkParams, then sends a field map and the first avatar path through the
 * presenter, and registerCallbacks moves on to the home screen when the response succeeds.
 */
package com.braleren.xhm.views.login.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PerfectInfoPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IPerfectInfoView;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.NoEmojiEditText;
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
 * mvpPresenter, inherited from MvpActivity, carries every network request. The results come back
 * through the IPerfectInfoView callbacks below, and the TipDialog button callbacks at the end of
 * the class act on tipDialog.
 */
public class PerfectInfoActivity extends MvpActivity<PerfectInfoPresenter> implements IPerfectInfoView, TipDialog.TipDialogButtonListener {

    /**
     * Set to this in onCreate and used for intents, picker drawables and the popup's dismiss
     * handler.
     */
    Context mContext;

    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar perfectinfoTopnavibar;
    @BindView(R.id.perfectinfo_username)
    NoEmojiEditText perfectinfoUsername;
    @BindView(R.id.perfectinfo_nickname)
    NoEmojiEditText perfectinfoNickname;
    @BindView(R.id.perfectinfo_gender)
    TextView perfectinfoGender;
    @BindView(R.id.perfectinfo_shop)
    TextView perfectinfoShop;
    @BindView(R.id.perfectinfo_seller)
    TextView perfectinfoSeller;
    @BindView(R.id.perfectinfo_post)
    TextView perfectinfoPost;
    @BindView(R.id.perfectinfo_gys)
    TextView perfectinfoGys;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfoSubmit;
    @BindView(R.id.perfectinfo_reSelect_role)
    TextView reSelectRole;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;//头像
    @BindView(R.id.perfectinfo_idcard)
    NoEmojiEditText perfectinfoIdCard;
    @BindView(R.id.perfectinfo_floor)
    TextView perfectinfoFloor;
    @BindView(R.id.perfectinfo_seller_ll)
    LinearLayout perfectinfoSellerLl;
    @BindView(R.id.perfectinfo_shop_ll)
    LinearLayout perfectinfoShopLl;
    @BindView(R.id.avatar_layout)
    RelativeLayout avatar_layout;//头像

    @BindView(R.id.perfectinfo_floor_ll)
    LinearLayout perfectinfoFloorLl;

    @BindView(R.id.perfectinfo_post_ll)
    LinearLayout perfectinfoPostLl;

    @BindView(R.id.perfectinfo_gys_ll)
    LinearLayout perfectinfoGysLl;

    @BindView(R.id.ic_avatar)
    ImageView ic_avatar;

    /**
     * Created only in "perfect" mode. onBackPressed checks whether it is showing to decide between
     * dismissing it and logging out.
     */
    private TipDialog perfectInfoNoticeDialog;//信息完整度提示对话框

    ToastDialog toastDialog;
    /**
     * Index into suppliserByGroupBeans of the chosen supplier, or -1 when none is chosen. It is
     * reset to -1 whenever the store, floor or seller changes, because the list is cleared at the
     * same time.
     */
    int lastSelectIndex = -1;
    /**
     * Suppliers returned for the current brand, store and floor. The list is replaced by the
     * getSupplierByGroup callback and cleared on any upstream change.
     */
    List<SuppliserByGroupRes.SuppliserByGroupBean> suppliserByGroupBeans;
    private String type;
    /**
     * Mode selector compared against "perfect", "perfect_home", "reAuth" and "isEdit". A null or
     * other value matches none of them, so no user info is fetched.
     */
    private String from;
    /**
     * Loaded from user info. On submit, a non-empty "phone" intent extra takes precedence over it.
     */
    private String phone;//手机号
    /**
     * Set together with werks, either from user info or from the store picker (request 100). The
     * floor and seller pickers refuse to open while it is empty.
     */
    private String storeId;//门店id
    private String werks;//门店编号
    private String sellerName;//商家名称
    private String brand_no;//商家编码
    /**
     * Required before the seller picker opens. It is also sent as an optional filter when
     * suppliers are requested.
     */
    private String floorName;//楼层
    /**
     * Holds the position as a string. "1" is displayed as 店长 and anything else as 店员; both pickers
     * produce "1" or "2".
     */
    private String roleId;//角色id
    private String shopName;//门店名称
    private String nickName;//昵称
    private String realName;//真实姓名
    private String avatarPath;//头像
    /**
     * Display treats 1 as 男 and every other value as 女. The picker stores index + 1, so 男 gives 1
     * and 女 gives 2.
     */
    private int selectedGenderPos;//性别
    /**
     * Sent on submit only in the two "perfect" modes. The other modes send the picked supplier's
     * partner code instead.
     */
    private String supplier_no;//供应商编号
    private String selectedGender;//选中的性别
    private String selectedPositionName;//选中的岗位名称
    /**
     * Assigned in showpostPop and set back to null when that popup is dismissed.
     */
    private BackgroundDarkPopupWindow postPop;
    private TipDialog tipDialog;
    /**
     * Holds at most one local image path, since each writer clears it before adding. checkParams
     * requires it to be non-empty, and submit sends element 0.
     */
    private ArrayList<String> avatarList = new ArrayList<String>();

    private String[] datas_gender = {"男", "女"};
    private String[] datas_shop = {"店长", "店员"};
    /**
     * Parallel to datas_shop: index i in one maps to index i in the other, so 店长 maps to "1" and
     * 店员 maps to "2", which matches the roleId display rule.
     */
    private String[] datas_id = {"1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        // Both extras are read before initUI, because every mode test there depends on from.
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        initUI();
        // The notice appears only for "perfect", not for "perfect_home", although both modes lock
        // the same fields later.
        if (isPerfectInfo()) {
            showPerfectInfoNotice();
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        initTopNaviBar();
        // Re-auth mode also reveals the re-select-role button. Both branches fetch user info with
        // an empty parameter map, and unmatched modes leave the form blank.
        if (isReAuth()) {
            reSelectRole.setVisibility(View.VISIBLE);
            mvpPresenter.getUserInfo(new HashMap<>());
        } else if (isEdit() || isPerfectInfo() || isPerfectInfoFromHome()) {
            mvpPresenter.getUserInfo(new HashMap<>());
        }
    }

    /**
     * 是否是完善信息界面
     *
     * @return
     */
    private boolean isPerfectInfo() {
        // String.equals on a literal returns false for a null from, so a missing extra makes this
        // and the three tests below all false.
        return StringUtils.stringIsNotEmpty(from) && "perfect".equals(from);
    }

    /**
     * 是否是从首页进入的完善信息界面
     *
     * @return
     */
    private boolean isPerfectInfoFromHome() {
        return StringUtils.stringIsNotEmpty(from) && "perfect_home".equals(from);
    }

    /**
     * 是否是重新认证
     *
     * @return
     */
    private boolean isReAuth() {
        return StringUtils.stringIsNotEmpty(from) && "reAuth".equals(from);
    }

    /**
     * 是否是编辑界面
     *
     * @return
     */
    private boolean isEdit() {
        return StringUtils.stringIsNotEmpty(from) && "isEdit".equals(from);
    }

    /**
     * 初始化顶部标题条
     */
    private void initTopNaviBar() {
        perfectinfoTopnavibar.setNaviTitle(getString(R.string.perfect_info));
        if (isPerfectInfo() || isPerfectInfoFromHome()) {
            // Both "perfect" modes hide button 0 of the bar, while the other modes keep it.
            perfectinfoTopnavibar.hideButton(0);
        }
        perfectinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        perfectinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {
                // The right button returns result code 1 with close=true to the caller, then
                // finishes.
                Intent intent = new Intent();
                intent.putExtra("close", true);
                setResult(1, intent);
                finish();
            }
        });
    }

    private void logout() {
        mvpPresenter.logout(new HashMap<>());
    }

    @Override
    public void onBackPressed() {
        // In the "perfect" modes, back first dismisses a visible notice and otherwise logs out.
        // The user leaves only by submitting or by logging out, which finishes through
        // logout(BaseRes).
        if (isPerfectInfo() || isPerfectInfoFromHome()) {
            if (perfectInfoNoticeDialog != null && perfectInfoNoticeDialog.isShowing()) {
                perfectInfoNoticeDialog.dismiss();
            } else {
                logout();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected PerfectInfoPresenter createPresenter() {
        return new PerfectInfoPresenter(this);
    }

    /**
     * These three results trigger no action on this screen.
     */
    @Override
    public void getSubData(CheckSubRes obj) {

    }

    @Override
    public void getSupplier(SupplierRes obj) {

    }

    @Override
    public void getFloor(FloorListRes obj) {

    }

    @Override
    public void logout(BaseRes obj) {
        // Runs whatever the response holds: it clears the stored user, posts DataSynEvent(-1) to
        // EventBus subscribers, opens the login screen and closes this one.
        ConstantXhm.setUserBeanNull(null);
        EventBus.getDefault().post(new DataSynEvent(-1));
        toLogin();
        finish();
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void registerCallbacks(RegisterPassRes obj) {
        // On success, the "perfect" modes go straight home and the other modes show a confirmation
        // first. AuthEvent is posted in both cases; a failure only toasts the server message.
        if (obj.isSuccess()) {
            if (isPerfectInfo() || isPerfectInfoFromHome()) {
                toHome();
            } else {
                showToastDialog();
            }
            EventBus.getDefault().post(new AuthEvent());
        } else {
            toastShow(obj.getMsg());
        }
    }

    private void showPerfectInfoNotice() {
        // All three buttons only dismiss. Since only the center button is made visible and outside
        // touches don't cancel it, the user has to press 确定.
        perfectInfoNoticeDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                perfectInfoNoticeDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                perfectInfoNoticeDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
                perfectInfoNoticeDialog.dismiss();
            }
        });
        perfectInfoNoticeDialog.show();
        perfectInfoNoticeDialog.setCenterButtonVisibility(true);
        perfectInfoNoticeDialog.setCenterButtonText("确定");
        perfectInfoNoticeDialog.setLeftButtonVisibility(false);
        perfectInfoNoticeDialog.setRigheButtonVisibility(false);
        perfectInfoNoticeDialog.setCanceledOnTouchOutside(false);
        perfectInfoNoticeDialog.setCloseButtonVisibility(false);
        perfectInfoNoticeDialog.setMyTitle(getResources().getString(R.string.perfect_info_notice_title));
        perfectInfoNoticeDialog.setMsg(getResources().getString(R.string.perfect_info_notice));
    }

    private void showToastDialog() {
        // The close button dismisses the dialog, and the dismiss listener then opens home, so
        // every way of dismissing it leads home.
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
            public void onDismiss(DialogInterface dialog) {
                toHome();
            }
        });
    }

    private void toHome() {
        // Opens the navigation screen with from=role and closes this screen.
        startActivity(new Intent(this, NavigationActivity.class)
                .putExtra("from", "role"));
        finish();
    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes obj) {
        // In any known mode, searches for the supplier whose brand_no equals ours. The loop keeps
        // the last match: with brand numbers [A, B, A] and brand_no A, lastSelectIndex becomes 2.
        if (obj.isSuccess()) {
            suppliserByGroupBeans = obj.getData();
            if (isEdit() || isReAuth() || isPerfectInfo() || isPerfectInfoFromHome()) {
                if (StringUtils.stringIsNotEmpty(brand_no)) {
                    if (suppliserByGroupBeans != null && suppliserByGroupBeans.size() > 0) {
                        for (int i = 0; i < suppliserByGroupBeans.size(); i++) {
                            if (brand_no.equals(suppliserByGroupBeans.get(i).getBrand_no())) {
                                lastSelectIndex = i;
                            }
                        }
                    }
                }
            }
            // Runs after the index search, so the arrow hint reflects the newly loaded list.
            initSuppliserData();
        } else {
            toastShow(obj.getMsg());
        }
    }

    private void initSuppliserData() {
        // The down-arrow hint is added only when suppliers exist. An empty or null list leaves the
        // drawable unchanged.
        if (suppliserByGroupBeans != null && suppliserByGroupBeans.size() > 0) {
            CommonUtils.setTextviewRightDrawable(this, perfectinfoGys, R.mipmap.ic_order_down_def);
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
    public void getAuthInfoCallback(AuthInfoRes obj) {
        if (obj.isSuccess()) {
            obj.getData();
        }
    }

    @Override
    public void getUserInfoCallback(UserInfoRes obj) {
        // A failed response or null data leaves every field untouched.
        if (obj.isSuccess()) {
            UserInfoRes.DataBean dataBean = obj.getData();
            if (dataBean != null) {
                // Concatenation turns the numeric position into a string, so 2 becomes "2" and is
                // displayed as 店员.
                roleId = dataBean.getPosition() + "";
                storeId = dataBean.getGroup_id();
                werks = dataBean.getWerks();

                selectedGenderPos = dataBean.getSex();
                sellerName = dataBean.getBrand();
                brand_no = dataBean.getBrand_no();
                floorName = dataBean.getFloor();
                shopName = dataBean.getWerks_name();
                avatarPath = dataBean.getAvatar();
                phone = dataBean.getPhone();
                supplier_no = dataBean.getSupplier_no();

                perfectinfoUsername.setText(dataBean.getReal_name());
                perfectinfoNickname.setText(dataBean.getUsername());
                perfectinfoIdCard.setText(dataBean.getId_number());
                // Sets selectedGender from the loaded value so checkParams passes and the picker
                // opens on the current choice.
                selectedGender = selectedGenderPos == 1 ? "男" : "女";
                perfectinfoGender.setText(selectedGender);
                perfectinfoPost.setText("1".equals(roleId) ? "店长" : "店员");
                perfectinfoShop.setText(shopName);
                perfectinfoFloor.setText(floorName);
                perfectinfoSeller.setText(sellerName);
                perfectinfoGys.setText(dataBean.getSupplier_name());
                // Must come after brand_no, werks and floorName are assigned, because the request
                // is built from them.
                getSupplierByGroup();
                setAvatar();
                // Locking happens after the fields are filled, so the loaded choices stay visible
                // but cannot be changed.
                if (isPerfectInfo() || isPerfectInfoFromHome()) {
                    disableLayout();
                }
            }
        }
    }

    private void getSupplierByGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("brand_no", brand_no);
        map.put("werks", werks);
        // Floor is added only when non-empty, whereas brand_no and werks are always put, even if
        // null.
        if (StringUtils.stringIsNotEmpty(floorName)) {
            map.put("floor", floorName);
        }
        mvpPresenter.getSupplierByGroup(map);
    }

    /**
     * In the "perfect" modes, the store, floor, seller, position, supplier and avatar rows stop
     * responding to clicks, their arrow icons are removed and the avatar icon is hidden. The real
     * name and nickname stay enabled.
     */
    private void disableLayout() {
        perfectinfoUsername.setEnabled(true);
        perfectinfoNickname.setEnabled(true);
        perfectinfoShopLl.setEnabled(false);
        perfectinfoShop.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this, perfectinfoShop);
        perfectinfoFloorLl.setEnabled(false);
        perfectinfoFloor.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this, perfectinfoFloor);
        perfectinfoSellerLl.setEnabled(false);
        perfectinfoSeller.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this, perfectinfoSeller);
        perfectinfoPostLl.setEnabled(false);
        perfectinfoPost.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this, perfectinfoPost);
        perfectinfoGysLl.setEnabled(false);
        perfectinfoGys.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this, perfectinfoGys);
        avatar_layout.setEnabled(false);
        ic_avatar.setVisibility(View.GONE);
    }

    private void setAvatar() {
        // The presenter resolves the remote avatar to a local file path asynchronously. A
        // non-empty result replaces avatarList, so an unchanged avatar still passes checkParams
        // and gets submitted.
        if (StringUtils.stringIsNotEmpty(avatarPath)) {
            mvpPresenter.getImageCacheAsync(this, avatarPath + "", new OnImageLoadListener() {
                @Override
                public void onImageLoadEnd(String s) {
                    if (StringUtils.stringIsNotEmpty(s)) {
                        avatarList.clear();
                        avatarList.add(s);
                        File file = new File(s);
                        avatar.setImageURI(file.toURI().toString());
                    }
                }
            });
        }
    }

    /**
     * Glide-backed loader that the image selector uses to draw images.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @OnClick({R.id.perfectinfo_submit, R.id.perfectinfo_seller_ll, R.id.avatar_layout,
            R.id.perfectinfo_shop_ll, R.id.perfectinfo_reSelect_role, R.id.perfectinfo_floor_ll,
            R.id.perfectinfo_gender, R.id.perfectinfo_post_ll, R.id.perfectinfo_gys_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_layout:
                // Request code 1005 is matched in onActivityResult. Store uses 100, floor 800 and
                // seller 200.
                multiSelect(avatar, 1005);
                break;
            case R.id.perfectinfo_floor_ll:
                // Floors are listed per store, so the store has to be chosen first.
                if (StringUtils.stringIsEmpty(storeId)) {
                    toastShow("请选择所属门店");
                    return;
                }
                Intent intent5 = new Intent(mContext, FloorListActivity.class);
                intent5.putExtra("storeId", storeId);
                startActivityForResult(intent5, 800);
                break;

            case R.id.perfectinfo_shop_ll:
                Intent intent1 = new Intent(mContext, StoreListActivity.class);
                intent1.putExtra("type", 0);
                startActivityForResult(intent1, 100);
                break;
            case R.id.perfectinfo_seller_ll:
                // Sellers are listed per store and floor, so both have to be chosen before this
                // screen opens.
                if (StringUtils.stringIsEmpty(storeId)) {
                    toastShow("请选择所属门店");
                    return;
                }
                if (StringUtils.stringIsEmpty(floorName)) {
                    toastShow("请选择所属楼层");
                    return;
                }
                Intent intent2 = new Intent(mContext, SellerListByFloorActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("storeId", storeId);
                intent2.putExtra("floor", floorName);
                startActivityForResult(intent2, 200);
                break;
            case R.id.perfectinfo_post_ll:
                showPosition(Arrays.asList(datas_shop));
                break;
            case R.id.perfectinfo_gys_ll:
                showSupplier();
                break;
            case R.id.perfectinfo_reSelect_role:
                // Hands the phone and a dgReAuth flag to role selection and closes this screen,
                // discarding the form.
                startActivity(new Intent(this, RoleSelectActivity.class)
                        .putExtra("phone", phone)
                        .putExtra("dgReAuth", true));
                finish();
                break;
            case R.id.perfectinfo_submit:
                submitData();
                break;
            case R.id.perfectinfo_gender:
                showGender(Arrays.asList(datas_gender));
                break;

            default:
                break;

        }
    }

    /**
     * An empty or null list shows nothing. The current selectedGender is preselected, and the
     * second setShadowVisible call (false) is the one that stays in effect.
     */
    private void showGender(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(selectedGender)) {
            picker.setSelectedItem(selectedGender);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedGender = item;
                // Converts the zero-based picker index to the stored code: 男 at index 0 gives 1, 女
                // at index 1 gives 2.
                selectedGenderPos = index + 1;
                perfectinfoGender.setText(selectedGender);
            }
        });
        picker.show();
    }

    /**
     * Picking 店员 at index 1 stores roleId "2", the same code datas_id gives for that entry.
     */
    private void showPosition(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(selectedPositionName)) {
            picker.setSelectedItem(selectedPositionName);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedPositionName = item;
                roleId = (index + 1) + "";
                perfectinfoPost.setText(selectedPositionName);
            }
        });
        picker.show();
    }

    /**
     * Dropdown list alternative to the position picker. A tap sets the text, shortened by
     * setStrEllipsize to 15, and the datas_id code; dismissing restores the arrow and clears
     * postPop.
     */
    private void showpostPop() {
        View popView = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView listView = (ListView) popView.findViewById(R.id.list_shopname_pop);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datas_shop));
        postPop = new BackgroundDarkPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        postPop.setFocusable(true);
        postPop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        postPop.setAnimationStyle(android.R.style.Animation_Dialog);
        postPop.setDarkStyle(-1);
        postPop.setDarkColor(Color.parseColor("#a0000000"));
        postPop.resetDarkPosition();
        postPop.darkFillScreen();
        postPop.showAsDropDown(perfectinfoPostLl, 0, 0);
        postPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                postPop = null;
                CommonUtils.setTextviewRightDrawable(mContext, perfectinfoPost, R.mipmap.ic_order_down_def);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                perfectinfoPost.setText(StringUtils.setStrEllipsize(datas_shop[position], 15));
                roleId = datas_id[position];
                postPop.dismiss();
            }
        });
    }


    /**
     * Opens a single-image selector with camera and crop, preselecting the current avatar. The
     * chosen path comes back in onActivityResult under requestCode.
     */
    public void multiSelect(ImageView imageView, int requestCode) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .needCamera(true)
                .needCrop(true)
                .insertImagelist(avatarList)
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        ImgSelActivity.startActivity(this, config, requestCode);
    }


    private void showSupplier() {
        // Does nothing until suppliers have loaded. Choosing a store, floor or seller empties the
        // list until the seller's request returns.
        if (suppliserByGroupBeans == null || suppliserByGroupBeans.size() == 0) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < suppliserByGroupBeans.size(); i++) {
            items.add(suppliserByGroupBeans.get(i).getPartner_name());
        }
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // Preselects the earlier choice, or the brand match found in the getSupplierByGroup
        // callback, by its partner name.
        if (lastSelectIndex != -1 && StringUtils.stringIsNotEmpty(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name())) {
            picker.setSelectedItem(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name());
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only the index is kept. submitData reads the partner code from the list at this
                // index.
                lastSelectIndex = index;
                perfectinfoGys.setText(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name());
            }
        });
        picker.show();
    }

    private void submitData() {
        if (checkParams()) {
            Map<String, String> map = new HashMap<>();
            // A phone number passed in by the caller wins over the one loaded from user info.
            String phoneReg = getIntent().getStringExtra("phone");
            map.put("phone", StringUtils.stringIsEmpty(phoneReg) ? phone : phoneReg);
            map.put("real_name", perfectinfoUsername.getText().toString());
            map.put("username", perfectinfoNickname.getText().toString());
            map.put("id_number", perfectinfoIdCard.getText().toString());
            map.put("position", roleId);
            map.put("group", storeId);
            map.put("werks", werks);
            map.put("sex", selectedGenderPos + "");
            map.put("brand", sellerName);
            map.put("brand_no", brand_no);
            map.put("floor", floorName);
            // supplier_type and type_id are sent as fixed codes on every submit.
            map.put("supplier_type", "0");
            map.put("type_id", "4");
            if (isPerfectInfo() || isPerfectInfoFromHome()) {
                map.put("supplier_no", supplier_no);
            } else {
                // checkParams has already rejected lastSelectIndex == -1 in these modes, so the
                // lookup targets a chosen supplier.
                map.put("supplier_no", suppliserByGroupBeans.get(lastSelectIndex).getPartner());
            }
            // checkParams guarantees avatarList is non-empty, so element 0 exists.
            mvpPresenter.submitData(map, avatarList.get(0));
        }
    }

    /**
     * Stops at the first failure, in this order: name, ID, nickname, avatar, gender, store, floor,
     * seller, position, supplier. The two name fields get inline errors and focus; the rest get a
     * toast.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(perfectinfoUsername.getText().toString())) {
            perfectinfoUsername.setError("请输入真实姓名");
            perfectinfoUsername.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(perfectinfoIdCard.getText().toString())) {
            toastShow("请输入身份证号码");
            return false;
        }
        if (StringUtils.stringIsEmpty(perfectinfoNickname.getText().toString())) {
            perfectinfoNickname.setError("请输入昵称");
            perfectinfoNickname.requestFocus();
            return false;
        }
        if (avatarList.size() == 0) {
            toastShow("请选择头像");
            return false;
        }
        if (StringUtils.stringIsEmpty(selectedGender)) {
            toastShow("性别");
            return false;
        }
        if (StringUtils.stringIsEmpty(storeId)) {
            toastShow("请选择门店");
            return false;
        }
        if (StringUtils.stringIsEmpty(floorName)) {
            toastShow("请选择楼层");
            return false;
        }
        if (StringUtils.stringIsEmpty(sellerName)) {
            toastShow("请选择商家");
            return false;
        }
        if (StringUtils.stringIsEmpty(roleId)) {
            toastShow("请选择岗位");
            return false;
        }

        // The "perfect" modes rely on supplier_no loaded from user info, since their supplier row
        // is locked. The other modes need a picked entry in the loaded list.
        if (isPerfectInfo() || isPerfectInfoFromHome()) {
            if (StringUtils.stringIsEmpty(supplier_no)) {
                toastShow("请选择供应商");
                return false;
            }
        } else {
            if (lastSelectIndex == -1 || suppliserByGroupBeans == null || suppliserByGroupBeans.size() == 0 || suppliserByGroupBeans.get(lastSelectIndex) == null) {
                toastShow("请选择供应商");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            // Only the first returned path is kept, matching the single-image selector
            // configuration.
            ArrayList<String> imagePath = data == null ? null : data.getStringArrayListExtra("result");
            if (imagePath == null || imagePath.size() == 0) {
                return;
            }
            avatarList.clear();
            avatarList.add(imagePath.get(0));
            File file = new File(imagePath.get(0));
            avatar.setImageURI(file.toURI().toString());
            return;
        }
        if (requestCode == 100 && data != null) {
            perfectinfoShop.setText(data.getStringExtra("storeName"));
            // The store id arrives as an int. A missing extra yields "-1", which is non-empty and
            // so passes the store checks.
            storeId = data.getIntExtra("storeId", -1) + "";
            werks = data.getStringExtra("werks");
            // A new store invalidates the floor, seller and supplier, so they are cleared and the
            // user has to pick them again in order.
            perfectinfoSeller.setText("");
            sellerName = null;
            perfectinfoFloor.setText("");
            floorName = null;
            perfectinfoGys.setText("");
            if(null!=suppliserByGroupBeans)suppliserByGroupBeans.clear();
            lastSelectIndex = -1;
        }
        if (requestCode == 800 && data != null) {
            // A new floor keeps the store but clears the seller and supplier chosen under the old
            // floor.
            perfectinfoFloor.setText(data.getStringExtra("floorName"));
            floorName = data.getStringExtra("floorName");
            perfectinfoSeller.setText("");
            sellerName = null;
            perfectinfoGys.setText("");
            if(null!=suppliserByGroupBeans)suppliserByGroupBeans.clear();
            lastSelectIndex = -1;
        }
        if (requestCode == 200 && data != null) {
            // Shows the seller as name[brand_no], for example name "X" with number "9" displays
            // X[9]. The supplier list is then reloaded for the new brand.
            perfectinfoSeller.setText(data.getStringExtra("sellerName") + "[" + data.getStringExtra("brand_no") + "]");
            brand_no = data.getStringExtra("brand_no");
            sellerName = data.getStringExtra("sellerName");
            perfectinfoGys.setText("");
            if(null!=suppliserByGroupBeans)suppliserByGroupBeans.clear();
            lastSelectIndex = -1;
            getSupplierByGroup();
        }
    }

    @Override
    public void onCenterBtnClicked() {
        // Closes the same way as the top bar's right button: result code 1 with close=true, then
        // finish.
        tipDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("close", true);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onLeftBtnClicked() {

    }

    @Override
    public void onRightBtnClicked() {

    }
}
