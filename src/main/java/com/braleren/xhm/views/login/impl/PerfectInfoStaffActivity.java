/*
 * Collects a staff member's profile (real name, work number, nickname, avatar, sex, store type,
 * store, profession, certification photos and optional bank details) and hands it to
 * PerfectInfoStaffPresenter for submission. The "from" intent extra decides the start: re-auth and
 * edit modes first load the user's stored info to prefill the form, then load the profession list,
 * while other modes load the profession list directly. Pickers, popups and child activities write
 * their choices into shared string and list fields, which checkParams validates and submitData
 * packs into a request map. A successful submit shows a dialog, posts an AuthEvent, and on
 * dismissal opens NavigationActivity.
 */
package com.braleren.xhm.views.login.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PerfectInfoStaffPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IPerfectInfoStaffView;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.ToastDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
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
 * @desc:{完善信息}
 */
public class PerfectInfoStaffActivity extends MvpActivity<PerfectInfoStaffPresenter>
        implements IPerfectInfoStaffView, TipDialog.TipDialogButtonListener {
    @BindView(R.id.perfectinfo_topnavibar)
    TopNaviBar perfectinfoTopnavibar;
    @BindView(R.id.avatar)
    SimpleDraweeView personinfoAvatar;
    @BindView(R.id.personinfo_avatar_ll)
    LinearLayout personinfoAvatarLl;
    @BindView(R.id.person_more_iv)
    ImageView personMoreIv;
    @BindView(R.id.perfectinfo_username)
    NoEmojiEditText perfectinfoUsername;
    @BindView(R.id.tv_work_id)
    NoEmojiEditText tv_work_id;
    @BindView(R.id.perfectinfo_nickname)
    NoEmojiEditText perfectinfoNickname;
    @BindView(R.id.perfectinfo_sex)
    TextView perfectinfoSex;
    @BindView(R.id.perfectinfo_sex_ll)
    LinearLayout perfectinfoSexLl;
    @BindView(R.id.perfectinfo_email)
    EditText perfectinfoEmail;
    @BindView(R.id.perfectinfo_email_ll)
    LinearLayout perfectinfoEmailLl;
    @BindView(R.id.perfectinfo_idcard)
    EditText perfectinfoIdcard;
    @BindView(R.id.perfectinfo_idcard_ll)
    LinearLayout perfectinfoIdcardLl;
    @BindView(R.id.perfectinfo_shop_ll)
    LinearLayout perfectinfoShopLl;
    @BindView(R.id.perfectinfo_storetype)
    TextView perfectinfoStoretype;
    @BindView(R.id.perfectinfo_storetype_ll)
    LinearLayout perfectinfoStoretypeLl;
    @BindView(R.id.perfectinfo_store)
    TextView perfectinfoStore;
    @BindView(R.id.perfectinfo_store_ll)
    LinearLayout perfectinfoStoreLl;
    @BindView(R.id.perfectinfo_submit)
    TextView perfectinfoSubmit;
    @BindView(R.id.perfectinfo_reSelect_role)
    TextView reSelectRole;
    @BindView(R.id.btn_choose_work_type)
    TextView btnChooseWorkType;
    @BindView(R.id.add_bank)
    TextView addBank;


    /**
     * Popup shared by showpostPop and showTypePop; its dismiss listener sets it back to null, so
     * it is non-null only while one of those popups is open.
     */
    private BackgroundDarkPopupWindow postPop;
    Context mContext;
    /**
     * Sex code sent as "sex": "1" for the first gender option and "2" for the second, set by
     * showGender, showpostPop or the loaded user info; empty until chosen, which checkParams
     * rejects.
     */
    private String sexType = "";
    /**
     * Store type code sent as "interior_position": the picker index as a string, so "0" for 门店 and
     * "1" for 工程公司, the same mapping getUserInfoCallback uses for display.
     */
    private String storeType;

    /**
     * Profession options from the server; the work type button does nothing while this is null or
     * empty.
     */
    private List<ProfessionListRes.ProfessionBean> professionList;
    private TipDialog tipDialog;

    @BindView(R.id.imageList_rv)
    RecyclerView imageListRv;
    @BindView(R.id.imageList_ll)
    LinearLayout imageListLl;
    LinearLayoutManager linearLayoutManager;
    ServiceOrderImageAdapter serviceOrderImageAdapter;
    /**
     * Local paths of certification photos. The adapter is built on this list, and it is either
     * filled by cached downloads in setCertificationPic or replaced by the picker result for
     * request code 0.
     */
    private ArrayList<String> pathList = new ArrayList<String>();//图片数组
    /**
     * Holds at most one avatar path, from the cache or from the avatar picker; submitData sends
     * its first element, which checkParams guarantees exists.
     */
    private ArrayList<String> avatarPath = new ArrayList<String>();//图片数组
    boolean isAuthen = false;
    /**
     * Request code for AddBankInfoActivity, kept apart from the other codes used here (0, 2 and
     * 100) so onActivityResult can tell the results apart.
     */
    private int ADD_BANK_INFO = 10101;
    /**
     * Bank fields from AddBankInfoActivity; when non-empty they are merged into the submit map
     * with is_bank "1", otherwise is_bank is "0".
     */
    Map<String, String> bankParamsMap = new HashMap<>();
    /**
     * Store code sent as "werks", taken from the user info or from the store list result.
     */
    private String werks;
    /**
     * Intent extra that selects the mode; see isReAuth and isEdit.
     */
    private String from;
    private String personnel_type_name;
    /**
     * Profession id as a string; set before the profession list arrives in edit flows, so
     * getProfessionListCallbacks can find and preselect the matching entry.
     */
    private String personnel_type;
    private String avatar_pic;
    private String certification_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_staff);
        ButterKnife.bind(this);
        mContext = this;
        // Must run after ButterKnife.bind, because initUI touches the bound views.
        initUI();
    }

    private void initUI() {
        initTopNaviBar();
        initImageRv();
        from = getIntent().getStringExtra("from");
        // In re-auth mode the reselect-role entry is shown; both re-auth and edit first fetch user
        // info, and getUserInfoCallback then requests the profession list itself.
        if (isReAuth()) {
            reSelectRole.setVisibility(View.VISIBLE);
            mvpPresenter.getUserInfo(new HashMap<>());//获取用户信息
        } else if (isEdit()) {
            mvpPresenter.getUserInfo(new HashMap<>());//获取用户信息
        } else {

            // A fresh form has nothing to prefill, so the profession list is requested at once.
            mvpPresenter.getProfessionList(new HashMap<>());//获取工种
        }
        btnChooseWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is still loading or came back empty, so there is nothing to offer.
                if (professionList == null || professionList.size() == 0) {
                    return;
                }
                PickOption pickOption = getPickDefaultOptionBuilder(PerfectInfoStaffActivity.this).build();
                // The current selection is passed in so the picker can start on it; the callback
                // stores both the bean (checked by checkParams) and its id (sent as
                // personnel_type).
                DataPicker.pickData(PerfectInfoStaffActivity.this, selectedProfessionBean, professionList, pickOption, new OnDataPickListener<ProfessionListRes.ProfessionBean>() {
                    @Override
                    public void onDataPicked(int position, String name, ProfessionListRes.ProfessionBean item) {
                        selectedProfessionBean = item;
                        personnel_type = String.valueOf(item.getId());
                        btnChooseWorkType.setText(name);
                    }
                });
            }
        });
    }

    private boolean isReAuth() {
        // True only when the "from" extra equals "reAuth"; a missing extra makes both this and
        // isEdit false.
        return StringUtils.stringIsNotEmpty(from) && "reAuth".equals(from);
    }

    private boolean isEdit() {
        return StringUtils.stringIsNotEmpty(from) && "isEdit".equals(from);
    }

    /**
     * Sets up the certification photo grid: four columns with equal spacing, an adapter showing
     * pathList, and a limit of five images.
     */
    private void initImageRv() {
        imageListRv.setHasFixedSize(true);
        imageListRv.setLayoutManager(new GridLayoutManager(imageListRv.getContext(), 4));
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        imageListRv.addItemDecoration(new GridSpacingItemDecoration(4, spacing, true, 0));
        serviceOrderImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);

        // Matches maxNum(5) in Multiselect, so the grid and the picker agree on the image limit.
        serviceOrderImageAdapter.setMax(5);
        imageListRv.setAdapter(serviceOrderImageAdapter);
        serviceOrderImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.log("type", serviceOrderImageAdapter.getAdapterItemViewType(position));
                // Any item tap, whatever its view type, reopens the multi-image picker, which is
                // preloaded with the current selection.
                Multiselect(view);
            }
        });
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
                // The right button finishes with result code 1 and close=true, the same result
                // onCenterBtnClicked returns, so the caller can tell this exit from the plain back
                // button.
                Intent intent = new Intent();
                intent.putExtra("close", true);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected PerfectInfoStaffPresenter createPresenter() {
        return new PerfectInfoStaffPresenter(this);
    }


    @Override
    public void registerCallbacks(BaseRes observable) {
        if (observable.isSuccess()) {
            showToastDialog();
            EventBus.getDefault().post(new AuthEvent());
        } else {
            toastShow(observable.getMsg());

        }
    }

    private void showToastDialog() {
        // The close button only dismisses the dialog; the dismiss listener added below then
        // navigates home, so any dismissal of the dialog leads to NavigationActivity.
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
        // NavigationActivity receives from=role, and this screen finishes so it is not left on the
        // back stack.
        startActivity(new Intent(this, NavigationActivity.class).putExtra("from", "role"));
        finish();
    }

    @Override
    public void getDataFail(String msg) {

    }

    ToastDialog toastDialog;

    @Override
    public void getProfessionListCallbacks(ProfessionListRes observable) {
        if (observable.isSuccess()) {
            professionList = observable.getData();
            if (!TextUtils.isEmpty(personnel_type)) {
                for (ProfessionListRes.ProfessionBean bean : professionList) {
                    if (String.valueOf(bean.getId()).equals(personnel_type)) {
                        selectedProfessionBean = bean;
                        btnChooseWorkType.setText(bean.getName());
                        break;
                    }
                }
            }
        } else {
            toastShow(observable.getMsg());
        }
    }


    /**
     * Shared look for the work type picker: grey cancel title on the left, accent confirm title on
     * the right, dark middle title on a white bar.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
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
    public void getUserInfoCallback(UserInfoRes observable) {
        if (observable.isSuccess()) {
            UserInfoRes.DataBean data = observable.getData();
            if (data != null) {
                avatar_pic = data.getAvatar();
                certification_pic = data.getCertificate_picture();
                perfectinfoUsername.setText(data.getReal_name());
                tv_work_id.setText(data.getJobNo());
                perfectinfoNickname.setText(data.getUsername());
                // Concatenating with "" turns the sex value into the same string form the picker
                // writes, such as "1".
                sexType = data.getSex() + "";
                perfectinfoSex.setText("1".equals(sexType) ? "男" : "女");
                storeType = data.getInterior_position();
                perfectinfoStoretype.setText("1".equals(storeType) ? "工程公司" : "门店");
                perfectinfoStore.setText(data.getWerks_name());
                storeId = data.getGroup_id();
                werks = data.getWerks();
                phone = data.getPhone();
                personnel_type = data.getPersonnel_type() + "";
                // Both images are downloaded into local files through the presenter, because
                // submission uses local paths.
                setAvatar();
                setCertificationPic();
            }
            mvpPresenter.getProfessionList(new HashMap<>());//获取工种
        }
    }

    private void setCertificationPic() {
        // certification_pic holds a JSON array of image references; any parse or load error is
        // caught and printed, leaving pathList as it was.
        if (StringUtils.stringIsNotEmpty(certification_pic)) {
            try {
                JSONArray cardPicArr = JSONArray.parseArray(certification_pic);
                if (cardPicArr != null && cardPicArr.size() > 0) {
                    for (int i = 0; i < cardPicArr.size(); i++) {
                        LogUtil.log("path : " + cardPicArr.get(i));
                        // Each entry is fetched separately, and the callbacks may arrive in any
                        // order, so pathList ends up in completion order.
                        mvpPresenter.getImageCacheAsync(this, "" + cardPicArr.get(i), new OnImageLoadListener() {
                            @Override
                            public void onImageLoadEnd(String path) {
                                if (StringUtils.stringIsNotEmpty(path)) {
                                    pathList.add(path);
                                    // The adapter is refreshed once pathList reaches the array
                                    // size; for example, with three entries this happens on the
                                    // third non-empty result. If any load returns an empty path,
                                    // that count is never reached.
                                    if (pathList.size() == cardPicArr.size()) {
                                        serviceOrderImageAdapter.setNewList(pathList);
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAvatar() {
        if (StringUtils.stringIsNotEmpty(avatar_pic)) {
            mvpPresenter.getImageCacheAsync(this, "" + avatar_pic, new OnImageLoadListener() {
                @Override
                public void onImageLoadEnd(String path) {
                    if (StringUtils.stringIsNotEmpty(path)) {
                        // Clearing first keeps avatarPath at a single entry, so a cached avatar
                        // replaces any earlier value.
                        avatarPath.clear();
                        avatarPath.add(path);
                        File file = new File(path);
                        // The cached file is shown through a file URI built from its path.
                        personinfoAvatar.setImageURI(file.toURI().toString());
                    }
                }
            });
        }

    }

    @OnClick({R.id.perfectinfo_reSelect_role, R.id.perfectinfo_storetype, R.id.add_bank, R.id.perfectinfo_store_ll, R.id.perfectinfo_sex_ll, R.id.perfectinfo_submit, R.id.avatar_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectinfo_reSelect_role://重新选择职务
                // Passes the phone taken from user info and a staffReAuth flag, then finishes so
                // the user does not come back to this form.
                startActivity(new Intent(this, RoleSelectActivity.class).putExtra("phone", phone).putExtra("staffReAuth", true));
                finish();
                break;
            case R.id.avatar_layout:
                selectAvatar();
                break;
            case R.id.perfectinfo_sex_ll:
                showGender(Arrays.asList(datas_gender));
                break;
            case R.id.perfectinfo_storetype:
                // datas_type order sets the codes: 门店 is index 0 and 工程公司 is index 1.
                showStoreType(Arrays.asList(datas_type));
                break;
            case R.id.perfectinfo_store_ll:
                Intent intent = new Intent(mContext, StoreListActivity.class);
                intent.putExtra("type", 0);
                // Request code 100 is matched in onActivityResult to read storeName, storeId and
                // werks.
                startActivityForResult(intent, 100);

                break;
            case R.id.perfectinfo_submit:
                submitData();
                break;
            case R.id.add_bank:
                Intent intentBank = new Intent(mContext, AddBankInfoActivity.class);
                startActivityForResult(intentBank, ADD_BANK_INFO);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request only after checkParams passes. The phone comes from the launching
     * intent's extra, not from the phone field loaded with user info. Email is added only when
     * filled in, and bank fields only when AddBankInfoActivity returned them.
     */
    private void submitData() {
        if (checkParams()) {
            Map<String, String> pas = new HashMap<>();
            pas.put("phone", getIntent().getStringExtra("phone"));
            pas.put("real_name", perfectinfoUsername.getText().toString());
            pas.put("jobNo", tv_work_id.getText().toString());
            pas.put("username", perfectinfoNickname.getText().toString());
            pas.put("group", storeId);
            pas.put("werks", werks);
            pas.put("sex", sexType);
            pas.put("personnel_type", personnel_type);
            pas.put("interior_position", storeType);
            if (StringUtils.stringIsNotEmpty(perfectinfoEmail.getText().toString()))
                pas.put("email", perfectinfoEmail.getText().toString());
            if (bankParamsMap != null && bankParamsMap.size() > 0) {
                pas.put("is_bank", "1");
                // putAll adds cardnum, bankname, banksub and cardtype next to the profile keys.
                pas.putAll(bankParamsMap);
            } else {
                pas.put("is_bank", "0");
            }


            // Certification photos go as the whole list and the avatar as its single path;
            // avatarPath.get(0) relies on checkParams having rejected an empty avatar list.
            mvpPresenter.submitData(pas, pathList, avatarPath.get(0));

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: work number, nickname, avatar,
     * sex, store, work type, then certification photos. Text fields get an inline error and focus,
     * and the rest show a toast.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(tv_work_id.getText().toString())) {
            tv_work_id.setError("请输入工号");
            tv_work_id.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(perfectinfoNickname.getText().toString())) {
            perfectinfoNickname.setError("昵称");
            perfectinfoNickname.requestFocus();
            return false;
        }
        if (avatarPath == null || avatarPath.size() <= 0) {
            toastShow("请选择头像");
            return false;
        }
        if (StringUtils.stringIsEmpty(sexType)) {
            toastShow("请选择性别");
            return false;
        }
        // storeId is a string; a store result without a storeId extra makes it "-1", which this
        // check accepts.
        if (StringUtils.stringIsEmpty(storeId)) {
            toastShow("请选择门店");
            return false;
        }


        ProfessionListRes.ProfessionBean selectedBean = selectedProfessionBean;
        if (selectedBean == null) {
            toastShow("请选择工种");
            return false;
        }
        String selectedProfessionBeanName = selectedBean.getName();
        // Certification photos are required only when the chosen profession's name contains 特种;
        // other professions may be submitted without them.
        if (selectedProfessionBeanName.contains("特种")) {
            if (pathList == null || pathList.size() <= 0) {
                toastShow("请选择认证照片");
                return false;
            }
        }


        return true;
    }

    @Override
    public void onCenterBtnClicked() {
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

    /**
     * Group id sent as "group", from user info or from the store list result.
     */
    String storeId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store branch does not check resultCode: any result carrying data replaces the store
        // name, id and werks, with a missing storeId becoming "-1".
        if (requestCode == 100 && data != null) {
            perfectinfoStore.setText(data.getStringExtra("storeName"));
            storeId = data.getIntExtra("storeId", -1) + "";
            werks = data.getStringExtra("werks");
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // Assigns a new list instead of editing the old one, so the adapter gets it through
            // setNewList; an empty result leaves the grid unchanged while pathList is already the
            // empty list.
            pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                serviceOrderImageAdapter.setNewList(pathList);//显示图片
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // Same replacement for the avatar; the preview uses a file URI built from the first
            // path.
            avatarPath = data.getStringArrayListExtra("result");
            if (avatarPath != null && avatarPath.size() > 0) {
                Uri parse = Uri.parse("file://" + avatarPath.get(0));
                personinfoAvatar.setImageURI(parse);//显示图片
            }
        } else if (requestCode == ADD_BANK_INFO && resultCode == Activity.RESULT_OK && data != null) {
            // A fresh map each time, so a second bank entry fully replaces the first.
            bankParamsMap = new HashMap<>();
            bankParamsMap.put("cardnum", data.getStringExtra("cardnum"));
            bankParamsMap.put("bankname", data.getStringExtra("bankname"));
            bankParamsMap.put("banksub", data.getStringExtra("banksub"));
            bankParamsMap.put("cardtype", data.getStringExtra("cardtype"));
        }
    }


    /**
     * Opens the image selector for a single avatar with camera and cropping enabled; the result
     * returns under request code 2.
     */
    private void selectAvatar() {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .backResId(R.drawable.ic_back)
                .title("选择头像")
                .titleColor(Color.WHITE)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .cropSize(1, 1, 750, 750)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, 2);
    }


    @SuppressWarnings("deprecation")
    public void Multiselect(View v) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                .needCamera(true)
                .insertImagelist(pathList)
                .maxNum(5)
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, 0);
    }


    private String[] datas_gender = {"男", "女"};
    /**
     * Gender labels used by showpostPop; datas_id at the same index gives the code stored in
     * sexType, for example position 1 gives "2".
     */
    private String[] datas_shop = {"男", "女"};
    private String[] datas_id = {"1", "2"};
    private String[] datas_type = {"门店", "工程公司"};
    private List<ProfessionListRes.ProfessionBean> positionData;//职务list
    private String selectedStoreTypeName;
    private String selectedGender;
    /**
     * Chosen profession; checkParams requires it and reads its name to decide whether
     * certification photos are needed.
     */
    private ProfessionListRes.ProfessionBean selectedProfessionBean;
    /**
     * Phone from user info, passed only to RoleSelectActivity; submitData reads its phone from the
     * intent instead.
     */
    private String phone;

    /**
     * Wheel picker for gender that starts on the last chosen label if there is one; the picked
     * index plus one becomes sexType, so index 0 gives "1" and index 1 gives "2".
     */
    private void showGender(List<String> options) {
        if (options == null || options.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, options);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(selectedGender)) {
            picker.setSelectedItem(selectedGender);
        }
        // This later call sets the shadow to hidden.
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectedGender = item;
                sexType = "" + (index + 1);
                perfectinfoSex.setText(StringUtils.setStrEllipsize(item, 15));
            }
        });
        picker.show();
    }

    /**
     * List popup for sex, shown below the sex row over a darkened screen; a tap writes the label
     * and the datas_id code, then dismisses, and the dismiss listener clears postPop.
     */
    private void showpostPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView shop = (ListView) view.findViewById(R.id.list_shopname_pop);
        ArrayAdapter<String> postAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datas_shop);
        shop.setAdapter(postAdapter);
        postPop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        postPop.setFocusable(true);
        postPop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        postPop.setAnimationStyle(android.R.style.Animation_Dialog);
        postPop.setDarkStyle(Color.WHITE);
        postPop.setDarkColor(Color.parseColor("#a0000000"));
        postPop.resetDarkPosition();
        postPop.darkFillScreen();
        postPop.showAsDropDown(perfectinfoSexLl, 0, 0);
        postPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                postPop = null;
            }
        });


        shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap handler reads the label and code at the tapped position, then dismisses
                // the popup; postPop is still set at this point because the dismiss listener runs
                // only after the dismiss call.
                perfectinfoSex.setText(StringUtils.setStrEllipsize(datas_shop[position], 15));
                sexType = datas_id[position];
                postPop.dismiss();
            }
        });

    }

    /**
     * 选择门店类型
     *
     * @param options
     */
    private void showStoreType(List<String> options) {
        if (options == null || options.size() == 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, options);
        picker.setCycleDisable(true);
        picker.setShadowVisible(true);
        if (StringUtils.stringIsNotEmpty(selectedStoreTypeName)) {
            picker.setSelectedItem(selectedStoreTypeName);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));

        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));


        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                perfectinfoStoretype.setText(StringUtils.setStrEllipsize(item, 15));
                // The index is stored as the code, so picking 工程公司 (index 1) gives "1", which
                // getUserInfoCallback also shows as 工程公司.
                storeType = index + "";
                selectedStoreTypeName = item;
            }
        });
        picker.show();
    }

    /**
     * 选择门店类型
     */
    private void showTypePop() {
        // Same popup pattern as showpostPop but for store types, shown below the store type row;
        // the tapped position becomes storeType in the same index-as-code form.
        View view = getLayoutInflater().inflate(R.layout.pop_shop_xhm, null);
        ListView shop = (ListView) view.findViewById(R.id.list_shopname_pop);
        ArrayAdapter<String> postAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datas_type);
        shop.setAdapter(postAdapter);
        postPop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        postPop.setFocusable(true);
        postPop.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        postPop.setAnimationStyle(android.R.style.Animation_Dialog);
        postPop.setDarkStyle(Color.WHITE);
        postPop.setDarkColor(Color.parseColor("#a0000000"));
        postPop.resetDarkPosition();
        postPop.darkFillScreen();
        postPop.showAsDropDown(perfectinfoStoretypeLl, 0, 0);
        postPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                postPop = null;
            }
        });


        shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                perfectinfoStoretype.setText(StringUtils.setStrEllipsize(datas_type[position], 15));
                storeType = position + "";
                postPop.dismiss();
            }
        });

    }


    //图片加载
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };
}
