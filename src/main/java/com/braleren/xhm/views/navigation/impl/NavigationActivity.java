/*
 * Runs the app's main screen: a bottom tab bar whose tabs swap fragments into the content frame,
 * plus the dialogs and popups driven by presenter callbacks. onCreate builds the tabs, opens the
 * xUtils database and asks for the unread count and version; the unread callback then loads the
 * store list, which is cached statically and in the database. onResume picks a tab from static
 * flags and the "from" extra, refreshes user info and requests order tips; the user-info callback
 * updates the stored user and, while in the foreground, runs noticeAlert, which picks an
 * authentication dialog from the user's role and audit state. Order tips wait in tipBeans and are
 * shown one popup at a time, with the head item removed as each is handled. EventBus events
 * rebuild the tabs or reload user and store data.
 */
package com.braleren.xhm.views.navigation.impl;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AuthEvent;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ContactsRes;
import com.braleren.xhm.bean.DataSynEvent;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallIndexOrderTipBean;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.bean.MsgCustom;
import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.interfaces.HomeOrderTipInterface;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.NavigationPresenter;
import com.braleren.xhm.utils.AppStatusManager;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.PermissionsActivity;
import com.braleren.xhm.utils.PermissionsChecker;
import com.braleren.xhm.utils.PopOrderHelper;
import com.braleren.xhm.utils.PushUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;
import com.braleren.xhm.views.login.impl.PerfectInfoActivity;
import com.braleren.xhm.views.login.impl.PerfectInfoChildActivity;
import com.braleren.xhm.views.login.impl.PerfectInfoStaffActivity;
import com.braleren.xhm.views.login.impl.RoleSelectActivity;
import com.braleren.xhm.views.marketing.impl.MarketingFragment;
import com.braleren.xhm.views.member.adapter.NoticeAdapter;
import com.braleren.xhm.views.member.bean.AuthNotice;
import com.braleren.xhm.views.mmall.impl.MallOrderDetailsActivity;
import com.braleren.xhm.views.mmall.impl.MallOrderSubmitActivity;
import com.braleren.xhm.views.navigation.INavigationView;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.views.person.impl.PersonFragment;
import com.braleren.xhm.views.xhm.impl.XhmFragment;
import com.braleren.xhm.widget.AuthingDialog;
import com.braleren.xhm.widget.ListDialog;
import com.braleren.xhm.widget.ScreenAdapter;
import com.braleren.xhm.widget.TipDialog;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 主界面
 */

public class NavigationActivity extends MvpActivity<NavigationPresenter> implements INavigationView,
        ListDialog.OnDialButtonClickedListener, HomeOrderTipInterface {

    /**
     * Set once a non-empty tip list arrives; after that onResume stops requesting order tips for
     * this activity's life.
     */
    private boolean isRequestTip = false;
    /**
     * Queue of pending order tips. Index 0 is the tip whose popup is showing, and the handlers
     * below remove it before showing the next one.
     */
    private List<MallIndexOrderTipBean> tipBeans = new ArrayList<>();
    /**
     * Push payload parsed from the launching intent's "custom" extra. A type of 4 makes onResume
     * select the order tab once and then clear it.
     */
    MsgCustom msgCustom;
    /**
     * Role id of the logged-in user, -1 when unknown. When it is not -1 it is sent as "type_id"
     * with the store list request.
     */
    private int type_id = -1;
    PopupWindow popupWindow;

    @BindView(R.id.fgContent)
    FrameLayout fgContent;//内容区域
    private AlertDialog dialog;
    public static final String ORDER_TYPE_GOODS = "1";//商品订单
    public static final String ORDER_TYPE_SERVICE = "2";//服务订单
    public static final String ORDER_TYPE_PAYMENT = "4";//支付订单
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.tablayout)
    PageNavigationView tablayout;//底部导航栏
    /**
     * Rebuilt by every initNavigation call. Which position a tab index points to depends on
     * whether the supplier layout with five tabs was built.
     */
    public static NavigationController navigationController;
    private UserInfoRes.DataBean userInfo;//认证信息

    /**
     * Last fragment given to switchFragment. The back key checks it for StatisticFragment, and
     * noticeAlert only runs when it is the home fragment.
     */
    private static Fragment mContent;//当前展示的Fragment
    TipDialog tipDialog;

    /**
     * Set from the "from" extra in onNewIntent and consumed once in onResume: "role" selects tab 0
     * and "fpay_detail" selects tab 1.
     */
    private String from;//跳转到首页标识

    /**
     * Records whether the last initNavigation built the supplier layout. It is read before being
     * updated, so the LOGIN branch can map an index from the old layout.
     */
    private boolean isMarketingModel = false;

    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms exits
     * the app.
     */
    private long mExitTime;

    private LoginRes.UserBean userBean;
    private ContactsRes.DataEntityX dataEntityX;
    /**
     * Limits the refetch of user info after an empty contacts reply to once per activity instance.
     */
    private boolean isContactsRetried = false;
    private String phone;//当前登录用户电话
    private VersionRes.VersionBean versionBean;
    private String custom;

    TipDialog authFailedDialog;//认证失败
    AuthingDialog authingDialog;
    ListDialog listDialog;
    /**
     * Checked in onCreate and before every dial. If any of these permissions is missing,
     * PermissionsActivity is opened with REQUEST_CODE.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写外存储权限
            Manifest.permission.INTERNET,//网络访问权限
            Manifest.permission.CALL_PHONE,//电话权限
            Manifest.permission.CAMERA,//相机权限
    };
    private static final int REQUEST_CODE = 0;
    private PermissionsChecker mPermissionsChecker;
    //是否从支付结果返回到首页
    public static boolean isPayCallbacks = false;
    /**
     * Index passed to the most recent goToFragment. initNavigation reuses it to restore the tab
     * after a login.
     */
    private int selectedIndex = 0;//当前选中的fragment index
    /**
     * Static copy of the last successful store list, which is also written to the database.
     */
    private static List<StoreListRes.StoreBean> storeList;
    public static String orderType = "0";
    public static int order_mode = -1;
    public static String SHOW_DIALOG_ACTION = "show.dialog";
    private DbManager db;
    private TipDialog perfectDialog;
    TipDialog noticeDialog;
    /**
     * True between onResume and onStop. getUserInfoCallbacks only shows auth dialogs while it
     * holds.
     */
    public static boolean isForeground = false;
    /**
     * When true at onResume, tab 1 is selected and the flag is cleared. onNewIntent sets it from
     * the "isFromDataSubscribe" extra.
     */
    public static boolean isFromDataSubscribe = false;
    public static int childTabIndex = -1;
    private String auditRemark;
    private AuthInfoRes.AuthInfo authInfo;
    private TipDialog authNoticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The red status bar matches the home fragment that initNavigation shows first. Other tabs
        // switch it to grey in goToFragment.
        setNavStateBarColor(R.color.red_button);
        setContentView(R.layout.activity_navigation);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mvpPresenter.queryPayStatus("R10012110198888550003");
            }
        });
        // Views must be bound before initNavigation, which reads tablayout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole lifetime of this activity.
        EventBus.getDefault().register(this);
        // NORMAL status builds the tabs and puts the home fragment in place directly, without
        // selecting a tab through the controller.
        initNavigation(LoginStatusChangedEvent.LoginStatus.NORMAL);
        XhmApplication application = (XhmApplication) XhmApplication.context.getApplicationContext();
        // db must be set before the store list and user info callbacks arrive, because both write
        // through it.
        db = x.getDb(application.getDaoConfig());
        // Loads the cached user id and phone, then starts the unread-count and version requests.
        // Their callbacks chain into the store list load.
        getData();
        mPermissionsChecker = new PermissionsChecker(this);
        //缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
        // A push payload may arrive as JSON in the "custom" extra. A parse error is only printed
        // and leaves msgCustom null, so onResume does no push-driven tab jump.
        custom = getIntent().getStringExtra("custom");
        if (StringUtils.stringIsNotEmpty(custom)) {
            try {
                msgCustom = new Gson().fromJson(custom, MsgCustom.class);
                PushUtil.intentDealt(msgCustom, getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.log("NavigationActivity", "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("NavigationActivity", "onResume");
        isForeground = true;
        ScreenAdapter.cancelMatch(this);
        // If the user logged out while the supplier layout was shown, the tabs are rebuilt with
        // NORMAL status, which drops the marketing tab if isSupply is now false.
        if (ConstantXhm.getUserBean() == null && isMarketingModel)
            initNavigation(LoginStatusChangedEvent.LoginStatus.NORMAL);
        // orderIndex gives 3 with the supplier layout and 2 otherwise. The flag is only cleared
        // when the controller exists, so the jump waits for a later resume if it does not.
        if (isPayCallbacks) {
            if (navigationController != null) {
                isPayCallbacks = false;
                navigationController.setSelect(orderIndex());
            }
        }
        // Only push type 4 leads to the order tab. msgCustom is cleared after the jump, so later
        // resumes do not repeat it.
        if (msgCustom != null && msgCustom.getType() == 4) {
            if (navigationController != null) {
                navigationController.setSelect(orderIndex());
                msgCustom = null;
            }
        }
        // Selecting tab 1 goes through goToFragment, which sends a user who is not logged in to
        // the "my" tab instead of showing data.
        if (isFromDataSubscribe) {
            navigationController.setSelect(1);
            isFromDataSubscribe = false;
        }

        // "from" is cleared after use, so a later resume without a new intent keeps the tab the
        // user chose.
        if (StringUtils.stringIsNotEmpty(from) && "role".equals(from)) {
            navigationController.setSelect(0);
            from = null;
        }

        if (StringUtils.stringIsNotEmpty(from) && "fpay_detail".equals(from)) {
            navigationController.setSelect(1);
            from = null;
        }
        updateDeviceToken();

        // User info is refetched on every resume. Its callback persists role changes and may show
        // an auth dialog.
        mvpPresenter.getUserInfo();
        // Tips are requested with an empty parameter map, and only for a logged-in user. A reply
        // with no tips leaves isRequestTip false, so the request repeats on the next resume.
        if (!isRequestTip && ConstantXhm.getUserBean() != null) {
            Map<String, String> map = new HashMap<>();
            mvpPresenter.indexOrderTip(map);
        }
    }

    /**
     * Sends the push registration id with type "3" only when a user is logged in, an id exists,
     * and it differs from the value stored under "device_token" or nothing is stored. Example:
     * stored "" and id "abc" sends the id; stored "abc" and id "abc" sends nothing.
     */
    private void updateDeviceToken() {
        String device_token = (String) SPUtils.get(this, "device_token", "");
        if (XhmApplication.mPushAgent != null &&
                StringUtils.stringIsNotEmpty(XhmApplication.mPushAgent.getRegistrationId()) &&
                ConstantXhm.getUserBean() != null &&
                (StringUtils.stringIsEmpty(device_token) ||
                        StringUtils.stringIsNotEmpty(device_token) && !device_token.equals(XhmApplication.mPushAgent.getRegistrationId()))) {
            Map<String, String> map = new HashMap<>();
            map.put("device_token", XhmApplication.mPushAgent.getRegistrationId());
            map.put("type", "3");
            mvpPresenter.updateDeviceToken(map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auth dialogs are closed on pause so none stays up over another screen. noticeAlert opens
        // them again on a later home visit.
        hideAllDialog();
    }

    /**
     * Dismisses only the four auth-related dialogs that are showing. tipDialog, perfectDialog and
     * the order tip popup are not touched, so version and perfect-info prompts survive a pause.
     */
    private void hideAllDialog() {
        if (authFailedDialog != null && authFailedDialog.isShowing())
            authFailedDialog.dismiss();
        if (listDialog != null && listDialog.isShowing())
            listDialog.dismiss();
        if (authingDialog != null && authingDialog.isShowing())
            authingDialog.dismiss();
        if (noticeDialog != null && noticeDialog.isShowing())
            noticeDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Only forwards to super. Neither the permission result nor the 10001 result started by toAuth
     * is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        // With no cached user, type_id stays -1 and phone stays unset, so the store list is
        // requested without "type_id".
        userBean = ConstantXhm.getUserBean();
        if (userBean != null) {
            type_id = userBean.getType_id();
            phone = userBean.getPhone();
        }
        mvpPresenter.getUnreadNum(new HashMap<String, String>());
        updateVersion();
    }

    //认证提醒
    private void noticeAlert() {
        // Closes any open auth dialog first so that only one shows. For role 5: audit 0 shows the
        // "go authenticate" dialog; 1 shows the contacts list, fetching contacts first if none are
        // cached; 3 fetches audit info for the failure dialog; any other value fetches notices.
        // Users with any other role, or no user, only fetch notices.
        hideAllDialog();
        userBean = ConstantXhm.getUserBean();
        if (userBean != null && userBean.getType_id() == 5) {
            if (userBean.getAudit() == 0) {
                showAuthDialog();
            } else if (userBean.getAudit() == 1) {
                if (dataEntityX == null) {
                    mvpPresenter.getContacts(new HashMap<String, String>());
                } else {
                    showAuthinListDialog();
                }
            } else if (userBean.getAudit() == 3) {
                mvpPresenter.getAuthInfo(new HashMap<String, String>());
            } else {
                mvpPresenter.getAuthNotice(new HashMap<String, String>());
            }
        } else {
            mvpPresenter.getAuthNotice(new HashMap<String, String>());
        }
    }

    @Override
    public void getContactsCallbacks(ContactsRes res) {
        if (res != null) {
            // Code "4000" clears the cached user and opens login. It returns before any dialog or
            // retry logic runs.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && "4000".equals(res.getCode())) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
                return;
            }
            dataEntityX = res.getData();
        }
        // If no contacts were ever received, user info is fetched again, once. When the activity
        // is in the foreground, that callback runs noticeAlert again.
        if (dataEntityX == null) {
            if (!isContactsRetried) {
                isContactsRetried = true;
                mvpPresenter.getUserInfo();
            }
        } else {
            showAuthinListDialog();
        }
    }

    @Override
    public void getAuthInfoCallbacks(AuthInfoRes res) {
        // A null reply keeps any earlier authInfo. The failure dialog is shown either way, with
        // only the reason prefix if no info was ever received.
        if (res != null) {
            authInfo = res.getData();
        }
        showAuthFailedDialog();
    }

    private void showAuthFailedDialog() {
        // If the failure dialog is already showing, only its message is refreshed instead of
        // stacking a second dialog. Example: remark "no license" gives "失败原因：no license".
        if (authFailedDialog != null && authFailedDialog.isShowing()) {
            String msg = "失败原因：";
            if (authInfo != null) {
                msg = msg + authInfo.getAudit_remark();
            }
            authFailedDialog.setMsg(msg);
            return;
        }
        authFailedDialog = new TipDialog(NavigationActivity.this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                authFailedDialog.dismiss();
                toReAuth();
            }

            @Override
            public void onRightBtnClicked() {
                authFailedDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
                authFailedDialog.dismiss();
            }
        });
        // Left button goes to re-authentication and right button cancels. The center button and
        // the close button are hidden, and touching outside does not close the dialog.
        authFailedDialog.show();
        authFailedDialog.setLeftButtonVisibility(true);
        authFailedDialog.setRigheButtonVisibility(true);
        authFailedDialog.setCenterButtonVisibility(false);
        authFailedDialog.setLeftButtonText("重新认证");
        authFailedDialog.setRightButtonText("取消");
        authFailedDialog.setCanceledOnTouchOutside(false);
        authFailedDialog.setCancelable(true);
        authFailedDialog.setCloseButtonVisibility(false);
        authFailedDialog.setMyTitle("审核失败");
        String msg = "失败原因：";
        if (authInfo != null) {
            msg = msg + authInfo.getAudit_remark();
        }
        authFailedDialog.setMsg(msg);
    }

    private void toReAuth() {
        // Chooses the form from the audit info's role: 6 opens PerfectInfoChildActivity, 4 opens
        // PerfectInfoActivity, and any other value opens PerfectInfoStaffActivity. "from" is
        // "isEdit" when is_edit is 1 and "reAuth" otherwise. Without audit info, role selection
        // starts from scratch. The phone extra is "" when no user is cached.
        if (authInfo != null) {
            String from = "reAuth";
            if (authInfo.getIs_edit() == 1) {
                from = "isEdit";
            }
            if (authInfo.getType_id() == 6) {
                Intent intent = new Intent(this, PerfectInfoChildActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("phone", userBean != null ? userBean.getPhone() : "");
                startActivity(intent);
            } else if (authInfo.getType_id() == 4) {
                Intent intent = new Intent(NavigationActivity.this, PerfectInfoActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("phone", userBean != null ? userBean.getPhone() : "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(NavigationActivity.this, PerfectInfoStaffActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("phone", userBean != null ? userBean.getPhone() : "");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(NavigationActivity.this, RoleSelectActivity.class);
            intent.putExtra("phone", userBean != null ? userBean.getPhone() : "");
            startActivity(intent);
        }
    }

    @Override
    public void onDial(String phone) {
        startDial(phone);
    }

    private void startDial(String phone) {
        // Checks the whole PERMISSIONS set, not only CALL_PHONE. If any permission is missing, the
        // permissions screen opens and this call is dropped, so the user must dial again
        // afterwards.
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else
            CommonUtils.DialPhone(this, phone);
    }

    private void showAuthinListDialog() {
        // Only one contacts dialog at a time; an open one is left as it is.
        if (listDialog != null && listDialog.isShowing()) {
            return;
        }
        listDialog = new ListDialog(NavigationActivity.this, dataEntityX,
                new ListDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {
                        // Left button dials the selected contact and then closes the dialog. With
                        // no contact selected it shows a toast and keeps the dialog open.
                        ContactsRes.DataEntityX.DataEntity.UsersEntity selectedUser = listDialog.getSelectedUser();
                        if (selectedUser == null) {
                            toastShow("请选择联系人");
                            return;
                        }
                        startDial(selectedUser.getPhone());
                        listDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClicked() {
                        listDialog.dismiss();
                    }

                    @Override
                    public void onCenterBtnClicked() {
                        listDialog.dismiss();
                    }

                    @Override
                    public void onExpend() {

                    }
                });
        // Dial buttons inside the list reach onDial, which goes through the same permission check
        // in startDial.
        listDialog.setOnDialButtonClickedListener(this);
        listDialog.show();
    }

    private void showAuthDialog() {
        // Only one "go authenticate" dialog at a time; an open one is left as it is.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        noticeDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                noticeDialog.dismiss();
                toAuth();
            }

            @Override
            public void onRightBtnClicked() {
                noticeDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
        noticeDialog.setLeftButtonVisibility(true);
        noticeDialog.setRigheButtonVisibility(true);
        noticeDialog.setCenterButtonVisibility(false);
        noticeDialog.setLeftButtonText("前往认证");
        noticeDialog.setRightButtonText("取消");
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(true);
        noticeDialog.setCloseButtonVisibility(false);
        noticeDialog.setMyTitle("请进行角色认证");
        noticeDialog.setMsg(getResources().getString(R.string.auth_notice));
        // The "don't remind again" option is hidden here. Its listener stores the choice under
        // "notNoticeAgain_" plus the phone, and onDataSynEvent removes that key when type_id
        // becomes -1.
        noticeDialog.setNotNoticeAgainVisibility(false);
        noticeDialog.setNotNoticeAgainListener(new TipDialog.NotNoticeAgainListener() {

            @Override
            public void notNoticeAgain(boolean notNoticeAgain) {
                SPUtils.put(NavigationActivity.this, "notNoticeAgain_" + phone, notNoticeAgain);
            }
        });
    }

    private void toAuth() {
        // Role selection is opened as a non-registration flow with request code 10001.
        Intent intent = new Intent(this, RoleSelectActivity.class);
        intent.putExtra("isRegister", false);
        intent.putExtra("phone", phone);
        startActivityForResult(intent, 10001);
    }

    private void updateVersion() {
        // Sends platform "1" and the installed version name. A failed reply with code "5000" leads
        // to the update dialog.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "1");
        String versionName = CommonUtils.getAppVersionName(this);
        map.put("version_number", versionName);
        mvpPresenter.getVersion(map);
    }

    @Override
    protected void protectApp() {
        // Restarts the app flow from SplashActivity and closes this screen. onNewIntent also calls
        // this for action 9.
        LogUtil.log("应用被回收重启走流程", "应用被回收重启走流程");
        startActivity(new Intent(NavigationActivity.this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras, which onResume reads after
        // this method.
        setIntent(intent);
        from = getIntent().getStringExtra("from");
        isFromDataSubscribe = getIntent().getBooleanExtra("isFromDataSubscribe", false);
        // The action defaults to 6, so any new intent without it resets to the home tab.
        int key_home_action = intent.getIntExtra("key_home_action", 6);
        switch (key_home_action) {
            case 6://重置
                navigationController.setSelect(0);
                break;
            case 9://关闭程序
                protectApp();
                break;
            default:
                break;
        }
    }

    @Override
    protected NavigationPresenter createPresenter() {
        return new NavigationPresenter(this);
    }

    private int loginIndex() {
        // Index of the "my" tab, which is always last: 4 in the five-tab supplier layout and 3 in
        // the four-tab layout.
        if (ConstantXhm.isSupply()) {
            return 4;
        } else {
            return 3;
        }
    }

    private int orderIndex() {
        // Index of the work/order tab: 3 in the supplier layout and 2 otherwise.
        if (ConstantXhm.isSupply()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Called by the tab listener on every selection change. The index meaning depends on the
     * layout: supplier 0 home, 1 data, 2 marketing, 3 work, 4 my; otherwise 0 home, 1 data, 2
     * work, 3 my. Tabs that need login redirect to loginIndex and return early, skipping the
     * StoreManager clear and the fragment switch. Example: a user who is not logged in taps data
     * in the four-tab layout; checkToLogin fails and tab 3 is selected instead.
     */
    private void goToFragment(int index) {
        dismissProgress();
        Fragment newFragment = null;
        // Set before the login checks, so a redirected tap first records the requested index.
        selectedIndex = index;
        switch (index) {
            case 0:
                newFragment = showHomePage();
                break;
            case 1://数据
                if (!CommonUtils.checkToLogin(this)) {
                    navigationController.setSelect(loginIndex());
                    return;
                }

                setNavStateBarColor(R.color.grey_statusbar);
                newFragment = StatisticFragment.newInstance("", "");
                break;
            case 2://营销（供应商）/工作台
                if (!CommonUtils.checkToLogin(this)) {
                    navigationController.setSelect(loginIndex());
                    return;
                }
                setNavStateBarColor(R.color.grey_statusbar);
                if (ConstantXhm.isSupply())
                    newFragment = MarketingFragment.newInstance("", "");
                else
                    newFragment = new OrderCenterFragment();
                break;
            case 3://工作台（供应商）/我的
                // The status bar turns grey before the supplier login check, so a redirect to the
                // "my" tab still leaves it grey.
                setNavStateBarColor(R.color.grey_statusbar);
                if (ConstantXhm.isSupply()) {
                    if (!CommonUtils.checkToLogin(this)) {
                        navigationController.setSelect(loginIndex());
                        return;
                    }
                    newFragment = new OrderCenterFragment();
                } else
                    newFragment = new PersonFragment();
                break;
            case 4://我的
                setNavStateBarColor(R.color.grey_statusbar);
                newFragment = new PersonFragment();
                break;
            default:
                break;
        }
        // Store data held by StoreManager is cleared on each completed switch, so a new fragment
        // starts without the previous tab's data.
        StoreManager.getInstance().clearAllData();
        switchFragment(newFragment);
    }

    private void initNavigation(LoginStatusChangedEvent.LoginStatus status) {
        LogUtil.log("NavigationActivity", "initNavigation");
        // Tabs are added in a fixed order: home, data, marketing (suppliers only), work, my. This
        // order defines the indexes used by goToFragment, loginIndex and orderIndex.
        PageNavigationView.CustomBuilder builder = tablayout.custom()
                .addItem(newItem(R.mipmap.tab_hm_def, R.mipmap.tab_hm_sel, getString(R.string.tab_home)))
                .addItem(newItem(R.mipmap.ic_home_data_def, R.mipmap.ic_home_data_sel, getString(R.string.tab_data)));
        if (ConstantXhm.isSupply())
            builder.addItem(newItem(R.mipmap.ic_home_marketing_del, R.mipmap.ic_home_marketing, getString(R.string.tab_marketing)));
        builder.addItem(newItem(R.mipmap.tab_hm_order_def, R.mipmap.tab_hm_order_sel, getString(R.string.tab_work)))
                .addItem(newItem(R.mipmap.tab_hm_my_def, R.mipmap.tab_hm_my_sel, getString(R.string.tab_my)));

        navigationController = builder.build();
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                goToFragment(index);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
        // On LOGIN the previous tab is restored. If the supplier layout was not shown before and
        // the user is now a supplier, a four-tab index is mapped to its five-tab position. On
        // LOGOUT the "my" tab is selected.
        if (status == LoginStatusChangedEvent.LoginStatus.LOGIN) {
            if (ConstantXhm.isSupply()) {
                if (isMarketingModel)
                    navigationController.setSelect(selectedIndex);
                else {
                    // Example: a user on work (index 2) in the four-tab layout logs in as a
                    // supplier and is moved to index 3, the work tab in the new layout. Indexes 0
                    // and 1 select nothing here.
                    if (selectedIndex == 2)
                        navigationController.setSelect(3);
                    else if (selectedIndex == 3)
                        navigationController.setSelect(4);
                    else if (selectedIndex == 4)
                        navigationController.setSelect(4);
                }
            } else
                navigationController.setSelect(selectedIndex);

        } else if (status == LoginStatusChangedEvent.LoginStatus.LOGOUT) {
            navigationController.setSelect(loginIndex());
        } else {
            // Any other status replaces the content with the home fragment without a tab
            // selection, so selectedIndex keeps its old value.
            Fragment newFragment = new XhmFragment();
            switchFragment(newFragment);
        }
        // Updated after the LOGIN branch has used the old value, so the next rebuild compares
        // against this layout.
        if (ConstantXhm.isSupply()) {
            isMarketingModel = true;
        } else
            isMarketingModel = false;
    }

    @NonNull
    private Fragment showHomePage() {
        Fragment newFragment;
        setNavStateBarColor(R.color.red_button);
        newFragment = new XhmFragment();
        return newFragment;
    }

    private void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a switch run even after the activity state was saved, for
        // example when an event arrives in the background, at the cost of that change not being
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fgContent, fragment)
                .commitAllowingStateLoss();
        // The home fragment resizes for the keyboard while other tabs pan. The keyboard is kept
        // hidden in both cases.
        if (fragment instanceof XhmFragment) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContent = fragment;
        // Every switch to home runs noticeAlert, so each return to the home tab can show an auth
        // dialog again.
        if (mContent instanceof XhmFragment) {
            noticeAlert();
        }
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        // Text is grey when a tab is not selected and black when selected. The icons are given as
        // a default and a checked resource.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(CommonUtils.getColor(this, R.color.grey_text));
        normalItemView.setTextCheckedColor(CommonUtils.getColor(this, R.color.black_text));
        return normalItemView;
    }

    @Override
    public void getVersionCallbacks(VersionRes res) {
//        未最新
        if (!res.isSuccess() && res.getCode().equals("5000")) {
//            需要更新
            versionBean = res.getData();
            update();
        }
    }

    private void update() {
        // is_update 1 is a forced update: only the center button shows, the dialog cannot be
        // cancelled, and tapping it opens the download without dismissing. Any other value is
        // optional: the left button dismisses, and the right button dismisses and opens the
        // download.
        tipDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                if (versionBean.getIs_update() == 2) {
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onRightBtnClicked() {
                if (versionBean.getIs_update() == 2) {
                    tipDialog.dismiss();
                }
                getApk();
            }

            @Override
            public void onCenterBtnClicked() {
                if (versionBean.getIs_update() == 1) {
                    getApk();
                }
            }
        });
        tipDialog.show();

        if (versionBean.getIs_update() == 1) {
            tipDialog.setCenterButtonVisibility(true);
            tipDialog.setCenterButtonText("去更新");
            tipDialog.setLeftButtonVisibility(false);
            tipDialog.setRigheButtonVisibility(false);
        } else {//可选
            tipDialog.setLeftButtonVisibility(true);
            tipDialog.setRigheButtonVisibility(true);
            tipDialog.setCenterButtonVisibility(false);
            tipDialog.setLeftButtonText("暂不更新");
            tipDialog.setRightButtonText("去更新");
        }
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setMyTitle("检测到新版本");
        tipDialog.setMsg(versionBean.getContent());
    }

    private void getApk() {
        // If a specific app-store package is installed, this app's page opens in it. Otherwise the
        // download URL from versionBean opens through intentWeb.
        if (CommonUtils.isAvilible(this, "com.tencent.android.qqdownloader"))
            CommonUtils.launchAppDetail(CommonUtils.getAppPackageName(this), "com.tencent.android.qqdownloader");
        else
            CommonUtils.intentWeb(this, versionBean.getUrl());

    }

    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
        // Code "4000" clears the cached user. The "unRead" flag is reset to false, then set to
        // true only for a successful reply with a count above zero. Example: count 3 gives true; a
        // failed reply gives false. The store list loads in every case.
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000"))
            ConstantXhm.setUserBeanNull(null);
        SPUtils.put(this, "unRead", false);
        if (res.isSuccess()) {
            if (res.getData() > 0) {
                SPUtils.put(this, "unRead", true);
            }
        }
        initStoreList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMotionEvent(MotionEvent event) {
        // Motion events run on the main thread and re-run the auth reminder, which first closes
        // any auth dialog already open.
        noticeAlert();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(AuthEvent event) {
        LogUtil.log("认证处理事件,重新加载用户信息，并保存");
        // Refetches user info. Its callback persists the new audit state and, while in the
        // foreground, re-runs noticeAlert.
        mvpPresenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        LogUtil.log("登陆事件：" + event);
        // The event's type_id replaces the field. On -1 (logged out) phone is not updated, so the
        // removed "notNoticeAgain_" key belongs to the previous user.
        userBean = ConstantXhm.getUserBean();
        if (event != null) {
            type_id = event.getType_id();
        }
        if (type_id != -1) {
            if (userBean != null) {
                phone = userBean.getPhone();
            }
        } else {
            SPUtils.remove(this, "notNoticeAgain_" + phone);
        }
        initStoreList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChangedEvent(LoginStatusChangedEvent event) {
        // Login and logout rebuild the tab bar, because the supplier layout may change with the
        // user.
        initNavigation(event.getType());
    }

    private void initStoreList() {
        Map<String, String> map = new HashMap<>();
        // With type_id -1 the request goes out with no parameters.
        if (type_id != -1)
            map.put("type_id", type_id + "");
        mvpPresenter.getStoreList(map);
    }

    @Override
    public void getAllGroupSuccess(StoreListRes res) {
        // A successful reply replaces the static list and the whole StoreBean table: old rows are
        // deleted, then the new list is saved. A null list leaves the table as it is, and database
        // errors are only printed.
        if (res.isSuccess()) {
            storeList = res.getData();
            if (storeList != null) {
                Map<String, String> map = new HashMap<>();
                if (storeList.size() > 0)
                    map.put("group_id", String.valueOf(storeList.get(0).getId()));
                long time = System.currentTimeMillis();
                try {
                    db.delete(StoreListRes.StoreBean.class);
                    db.save(storeList);
                    LogUtil.log("批量插入" + storeList.size() + "条数据:"
                            + (System.currentTimeMillis() - time) + "ms\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getSellerListSuccess(SellerListRes res) {
        if (res.isSuccess()) {
            LogUtil.log("model.getData().getStoreList().size()", res.getData().size());
        }
    }

    @Override
    public void getUserInfoCallbacks(UserInfoRes res) {
        // Copies business type, isSeinforce and show_isAll into the cached user and saves each
        // column. Audit and type_id are rewritten only when one of them differs from the server. A
        // role-4 user with no id number gets the perfect-info prompt. A null data field returns
        // before any of this, including noticeAlert.
        if (res.isSuccess()) {
            userInfo = res.getData();
            if (userInfo == null) return;
            auditRemark = res.getData().getAudit_remark();
            userBean.setBusinessType(userInfo.getBusinessType());
            userBean.setIsSeinforce(userInfo.getIsSeinforce());
            userBean.setShow_isAll(userInfo.isShow_isAll());
            try {
                db.update(userBean, "businessType");
                db.update(userBean, "isSeinforce");
                db.update(userBean, "show_isAll");
            } catch (DbException e) {
                e.printStackTrace();
            }
            ConstantXhm.getUserBean().setBusinessType(userInfo.getBusinessType());
            ConstantXhm.getUserBean().setIsSeinforce(userInfo.getIsSeinforce());
            // The avatar is replaced only when the stored one is non-empty and does not start with
            // "http", for example a local path.
            if (StringUtils.stringIsNotEmpty(userBean.getAvatar())) {
                if (!userBean.getAvatar().startsWith("http")) {
                    userBean.setAvatar(userInfo.getAvatar());
                    try {
                        db.update(userBean, "avatar");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            if ((userBean != null && userBean.getAudit() != userInfo.getAudit())
                    || (userBean != null && userBean.getType_id() != userInfo.getType_id())) {
                userBean.setAudit(userInfo.getAudit());
                userBean.setType_id(userInfo.getType_id());
                try {
                    db.update(userBean, "audit");
                    db.update(userBean, "type_id");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.stringIsEmpty(userInfo.getId_number()) && userInfo.getType_id() == 4) {
                showPerfectDialog();
            }
        }
        // Runs after both successful and failed replies, so a failed refresh still shows an auth
        // dialog from the cached state.
        if (isForeground)
            noticeAlert();
    }

    @Override
    public void showTip(List<MallIndexOrderTipBean> list) {
        // An empty or null list changes nothing, so isRequestTip stays false and the next resume
        // asks again.
        if (list == null || list.size() == 0) {
            return;
        }
        isRequestTip = true;
        // New tips are appended to any that are still queued, and the head of the queue is shown.
        tipBeans.addAll(list);
        showTipPop();
    }

    private void showTipPop() {
        MallIndexOrderTipBean bean = tipBeans.get(0);

        // Shows the popup for the head tip, keyed by its type. This activity is passed as the
        // HomeOrderTipInterface, whose methods below advance the queue.
        popupWindow = PopOrderHelper.showOrderTipFirst(this, getWindow().getDecorView(), bean.getType() + "", bean, this);
    }

    private void showPerfectDialog() {
        // Only the center button shows, and the dialog cannot be cancelled. It leads to
        // PerfectInfoActivity with "from" set to "perfect_home".
        perfectDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {
                Intent intent = new Intent(NavigationActivity.this, PerfectInfoActivity.class);
                intent.putExtra("from", "perfect_home");
                startActivity(intent);
                perfectDialog.dismiss();
            }
        });
        perfectDialog.show();
        perfectDialog.setCenterButtonVisibility(true);
        perfectDialog.setCenterButtonText("确定");
        perfectDialog.setLeftButtonVisibility(false);
        perfectDialog.setRigheButtonVisibility(false);
        perfectDialog.setCanceledOnTouchOutside(false);
        perfectDialog.setCancelable(false);
        perfectDialog.setCloseButtonVisibility(false);
        perfectDialog.setMyTitle(getResources().getString(R.string.perfect_info_notice_title));
        perfectDialog.setMsg(getResources().getString(R.string.perfect_info_notice));
    }

    @Override
    public void getDataFail(String msg) {
        // Failures are only logged to the crash-report log; no dialog or toast is shown.
        BuglyLog.e(TAG, "错误消息：" + msg);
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
    public void cancelApplySuccess() {
        // The server cancel for the head tip succeeded, so it is dropped and the next tip, if any,
        // is shown.
        tipBeans.remove(0);
        if (tipBeans.size() > 0)
            showTipPop();
    }

    @Override
    public void cancelApplyFail() {
        // On failure the head tip stays queued and its popup is shown again.
        if (tipBeans.size() > 0)
            showTipPop();
    }

    @Override
    public void getOrderDataSuccess(MallConfirmOrderBean data, String orderSn, String orderType) {
        Intent intent = new Intent(NavigationActivity.this, MallOrderSubmitActivity.class);
        intent.putExtra("orderInfo", data);
        intent.putExtra("order_type", orderType);
        intent.putExtra("my_order_sn", orderSn);
        startActivity(intent);
        tipBeans.remove(0);
        if (tipBeans.size() > 0)
            showTipPop();
    }

    @Override
    public void getOrderFail() {
        // The head tip is kept and shown again so the user can retry.
        if (tipBeans.size() > 0)
            showTipPop();
    }

    @Override
    public void getAuthNoticeSuccess(List<AuthNotice> data) {
        // Nothing is shown for a null or empty notice list.
        if (data == null || data.size() == 0)
            return;
        final List<AuthNotice> data1 = data;
        // Shows the notices in a centered overlay over a half-transparent background, with zoom in
        // and out animations.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_auth_notice)
                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        RecyclerView rcy_notice = (RecyclerView) anyLayer.getView(R.id.rcy_notice);
                        NoticeAdapter adapter = new NoticeAdapter(anyLayer, data1);
                        rcy_notice.setLayoutManager(new LinearLayoutManager(NavigationActivity.this));
                        rcy_notice.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // Every item except the last gets a bottom offset of -380 px,
                                // which pulls the next item up over it so the cards stack and
                                // overlap. The last item keeps its normal spacing.
                                if (parent.getChildPosition(view) != data1.size() - 1) {
                                    outRect.bottom = -380;
                                }
                            }
                        });
                        rcy_notice.setAdapter(adapter);
                    }
                })
                .show();
    }

    @Override
    public void updateDeviceTokenCallbacks(BaseRes res) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is first offered to StatisticFragment, which can consume it. After that a
        // double press exits. Example: with mExitTime 0, a press at 10000 ms shows the toast and
        // stores 10000; a press at 11500 ms is 1500 ms later, which is not over 2000, so the app
        // exits.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//重写返回键逻辑
            if (mContent instanceof StatisticFragment && ((StatisticFragment) mContent).onBackPress())
                return true;
            if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();//更新mExitTime
            } else {
                // The app status is marked force-killed before the application exits and this
                // activity finishes.
                AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_FORCE_KILLED);
                XhmApplication.instance.exit();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("onDestroy", "app kill");
        // Pairs with the register call in onCreate. The push intent service class is cleared when
        // the push agent exists.
        EventBus.getDefault().unregister(this);
        if (XhmApplication.mPushAgent != null)
            XhmApplication.mPushAgent.setPushIntentServiceClass(null);
    }

    @Override
    public void orderBackFirst() {
        // Shows the head tip again without changing the queue.
        if (tipBeans == null || tipBeans.size() <= 0)
            return;
        showTipPop();
    }

    @Override
    public void orderNext() {
        // Asks the server to cancel the head tip's apply order. The cancelApply callbacks then
        // advance or re-show the queue.
        if (tipBeans == null || tipBeans.size() <= 0)
            return;
        mvpPresenter.cancelApplyOrder(tipBeans.get(0).getApply_order_sn());

    }

    @Override
    public void noCzNext() {
        // Drops the head tip locally without a server call, then shows the next one if any.
        if (tipBeans == null || tipBeans.size() <= 0)
            return;
        tipBeans.remove(0);
        if (tipBeans.size() > 0)
            showTipPop();
    }

    @Override
    public void goPay() {
        // Fetches order data for the head tip's order and type. getOrderDataSuccess then opens the
        // submit screen and advances the queue.
        if (tipBeans == null || tipBeans.size() <= 0)
            return;
        mvpPresenter.getOrderData(tipBeans.get(0).getOrder_sn(), tipBeans.get(0).getType() + "");

    }

    @Override
    public void seeOrder() {
        // Removes the head tip, tells the server it was shown, and opens its order details marked
        // as coming from a tip before showing the next tip.
        if (tipBeans == null || tipBeans.size() <= 0)
            return;
        MallIndexOrderTipBean bean = tipBeans.remove(0);
        mvpPresenter.applySetShow(bean.getApply_order_sn());
        Intent intent = new Intent(NavigationActivity.this, MallOrderDetailsActivity.class);
        intent.putExtra("order_sn", bean.getApply_order_sn());
        intent.putExtra("orderType", bean.getType() + "");
        intent.putExtra("isFromTip", true);
        startActivity(intent);
        if (tipBeans.size() > 0)
            showTipPop();
    }
}
