/*
 * Renders the personal-center screen in one of two layouts: a logged-in layout whose optional
 * entries depend on the cached user's type_id and flags, or a logged-out layout with a login
 * prompt. On every resume it rereads the user from ConstantXhm, then asks the presenter for user
 * info and the unread count. The unread callback leads to the statistics request or straight to
 * the points request, and the statistics callback also ends in the points request. Any of these
 * callbacks receiving code "4000" clears the cached user and switches to the logged-out layout.
 * The month in statisticeMonth is shared by the statistics request and the performance pages
 * opened on click, and isUserAuthed blocks most entries for type_id 5.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.JfRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MotionEvent;
import com.braleren.xhm.bean.StatisticsRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.PersonPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.fastpay.impl.PersonRefundActivity;
import com.braleren.xhm.views.fitup.EngineeringListActivity;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.login.impl.RoleSelectActivity;
import com.braleren.xhm.views.person.IPersonView;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PersonFragment extends MvpFragment<PersonPresenter> implements IPersonView {


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, so bound
     * views must not be touched after that.
     */
    Unbinder unbinder;
    @BindView(R.id.person_info_rl)
    RelativeLayout personInfoRl;
    @BindView(R.id.personal_info)
    TextView personalInfo;
    @BindView(R.id.person_collect_ll)
    LinearLayout personCollectLl;
    @BindView(R.id.person_address_ll)
    LinearLayout personAddressLl;
    @BindView(R.id.person_invoice_ll)
    LinearLayout personInvoiceLl;
    @BindView(R.id.person_bank_ll)
    LinearLayout personBankLl;
    @BindView(R.id.person_help_ll)
    LinearLayout personHelpLl;
    @BindView(R.id.person_feedback_ll)
    LinearLayout personFeedbackLl;
    @BindView(R.id.person_about_ll)
    LinearLayout personAboutLl;
    @BindView(R.id.person_seting_ll)
    LinearLayout personSetingLl;
    @BindView(R.id.person_subscription_ll)
    LinearLayout personSubscriptionLl;
    @BindView(R.id.person_performance_ll)
    LinearLayout personPerformanceLl;
    LinearLayout performanceLl;
    @BindView(R.id.person_authoriz_ll)
    LinearLayout personAuthorizLl;
    @BindView(R.id.person_staff_ll)
    LinearLayout personStaffLl;
    @BindView(R.id.person_performance_deparment_ll)
    LinearLayout personPerformanceDeparmentLl;
    @BindView(R.id.person_avatar)
    SimpleDraweeView personAvatar;
    @BindView(R.id.person_username)
    TextView personUsername;
    @BindView(R.id.person_complete_num)
    TextView personCompleteNum;
    @BindView(R.id.person_ordertask_num)
    TextView personOrdertaskNum;
    @BindView(R.id.person_undone_num)
    TextView personUndoneNum;
    @BindView(R.id.person_performance)
    TextView personPerformance;
    @BindView(R.id.person_performance_deparment)
    TextView personPerformanceDeparment;
    @BindView(R.id.person_today_performance)
    TextView personTodayPerformance;
    @BindView(R.id.person_yesterday_performance)
    TextView personYesterdayPerformance;
    @BindView(R.id.person_month_performance)
    TextView personMonthPerformance;
    @BindView(R.id.add_bank)
    LinearLayout addBank;
    @BindView(R.id.service_order_ll)
    LinearLayout serviceOrderLl;
    @BindView(R.id.my_jf_ll)
    LinearLayout myJfLl;
    @BindView(R.id.my_jf_tx)
    TextView myJfTx;
    @BindView(R.id.my_news_ll)
    LinearLayout myNewsLl;
    @BindView(R.id.my_news_tx)
    TextView myNewsTx;
    @BindView(R.id.triangle)
    TextView triangle;
    @BindView(R.id.my_jl)
    LinearLayout myJl;
    @BindView(R.id.person_vrified_ll)
    LinearLayout personVrifiedLl;
    @BindView(R.id.my_news_circle)
    View myNewsCircle;
    @BindView(R.id.placeholder)
    TextView titlePlaceHolder;
    @BindView(R.id.my_department_ll)
    LinearLayout personDepartmentLl;
    @BindView(R.id.fpay_refund_ll)
    LinearLayout fpayRefundLl;

    @BindView(R.id.fpay_bind_pad_ll)
    LinearLayout fpayPadBindLl;
    @BindView(R.id.fpay_goods_manage_ll)
    LinearLayout fpayGoodsManageLl;
    @BindView(R.id.data_reporting_ll)
    LinearLayout dataReportingLl;
    @BindView(R.id.person_more_iv)
    ImageView personMoreIv;
    /**
     * Opened in onCreate from the application's DaoConfig; getUserInfoCallbacks writes single
     * columns of the user row through it.
     */
    private DbManager db;
    /**
     * Looked up with findViewById rather than bound, and shown only for type_id 3, 6 or 2.
     */
    private LinearLayout llFitupAdmission;

    /**
     * Set by initPerformance to "1", "2" or "3" for the tapped tab.
     */
    String statisticsType = "1";
    /**
     * Sent as "month" by getStatistics and appended to the performance page post parameters;
     * seeded from the current month in onCreateView and replaced when the picker confirms an item.
     */
    String statisticeMonth = "1";
    /**
     * Picker item text last confirmed, used to preselect it the next time the picker opens; empty
     * until the first pick.
     */
    private String lastSelectMonth = "";

    /**
     * Null means logged out; reloaded from ConstantXhm in onResume and isUserAuthed, and mutated
     * in place by getUserInfoCallbacks.
     */
    LoginRes.UserBean userBean;
    /**
     * Last successful points payload, handed to MyJfActivity; stays null until getJfCallbacks
     * succeeds once.
     */
    JfRes.JfBean jfBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database configuration comes from the application object, so this fragment shares
        // the app's user table.
        DbManager.DaoConfig daoConfig = ((XhmApplication) XhmApplication.context.getApplicationContext()).getDaoConfig();
        db = x.getDb(daoConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container,
                false);
        // Looked up on the freshly inflated layout, before createStatusBar returns the view that
        // ButterKnife binds against.
        llFitupAdmission = view.findViewById(R.id.ll_fitup_admission);
        view = createStatusBar(view, getResources().getColor(R.color.person_title));
        unbinder = ButterKnife.bind(this, view);
        // Clears the stored "unRead" flag each time the view is built.
        SPUtils.put(getActivity(), "unRead", false);
        // The label gets "-" plus the month, while the picker path passes its item text to
        // getYearMonthStr instead.
        statisticeMonth = DateTimeUtils.getCurrentMonth();
        personMonthPerformance.setText(DateTimeUtils.getYearMonthStr("-" + statisticeMonth));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so a login or logout done on another screen shows up here.
        userBean = ConstantXhm.getUserBean();
        if (userBean != null) {
            // initUI both shows the role entries and fires the user-info request.
            initUI();
            // Starts the callback chain: unread count, then statistics or points.
            mvpPresenter.getUnreadNum(new HashMap<>());
        } else initLogoutUI();
    }


    /**
     * Only makes entries visible, except the fit-up entry, which is also hidden; entries shown for
     * one user stay visible until initLogoutUI hides them.
     */
    private void initUI() {
        personalInfo.setVisibility(View.VISIBLE);
        personUsername.setText(userBean.getReal_name());
        // With no avatar the image view keeps whatever it showed before.
        if (StringUtils.stringIsNotEmpty(userBean.getAvatar()))
            personAvatar.setImageURI(userBean.getAvatar() + "");
        myJl.setVisibility(View.VISIBLE);
        titlePlaceHolder.setVisibility(View.GONE);
        if (userBean.getType_id() != 0) {
            userBean.getType_id();
        }
        // Subscription entry for type_id 2 or 3; getUnreadNumCallbacks shows it again for the same
        // types.
        if (userBean.getType_id() == 2 || userBean.getType_id() == 3) {
            personSubscriptionLl.setVisibility(View.VISIBLE);
        }
        String personnel_type = userBean.getPersonnel_type();
        LogUtil.log(TAG, "userBean = " + userBean.getShow_sale_input_int());
        //显示部门管理按钮
        if (ConstantXhm.isOperations())
            personDepartmentLl.setVisibility(View.VISIBLE);
        //显示流水录入按钮
        if (userBean.getShow_sale_input_int() == 1)
            dataReportingLl.setVisibility(View.VISIBLE);
        //显示退款管理按钮
        if (userBean.getType_id() == 6 || userBean.getType_id() == 4 || (
                userBean.getType_id() == 3 && (
                        "5".equals(personnel_type) || "20".equals(personnel_type) || "4".equals(personnel_type)
                )
        )
                ) {
            // Reached for type_id 6 or 4, or for type_id 3 with personnel_type "5", "20" or "4";
            // for example, type 3 with personnel_type "7" leaves the refund entry hidden.
            fpayRefundLl.setVisibility(View.VISIBLE);
        }
        if (userBean.getType_id() == 6) {
            userBean.getSupplier_type();
        }
        if (userBean.getType_id() == 6) {
            personBankLl.setVisibility(View.VISIBLE);
        }
        // Because && binds tighter than ||, position 1 is required only for type_id 4; type_id 6
        // and 3 always get the staff entry.
        if (userBean.getType_id() == 4 && (userBean.getPosition() == 1)
                || (userBean.getType_id() == 6)
                || (userBean.getType_id() == 3)
        ) {
            personStaffLl.setVisibility(View.VISIBLE);
        }
        if (ConstantXhm.isSupplyOrDaogou()) {
            serviceOrderLl.setVisibility(View.VISIBLE);
        }
        // Type 4 gets pad binding, and goods management as well when businessType is 2;
        // businessType comes from the cached bean, which getUserInfo refreshes only for later
        // passes.
        if (userBean.getType_id() == 4) {
            fpayPadBindLl.setVisibility(View.VISIBLE);
            if (userBean.getBusinessType() == 2) {
                fpayGoodsManageLl.setVisibility(View.VISIBLE);
            }
        }


        if (userBean.getType_id() == 10)
            personVrifiedLl.setVisibility(View.VISIBLE);
        if (userBean.getType_id() == 3
                || userBean.getType_id() == 6
                || userBean.getType_id() == 2
        ) {
            llFitupAdmission.setVisibility(View.VISIBLE);
        } else {
            llFitupAdmission.setVisibility(View.GONE);
        }

        // The reply updates audit, businessType and the sale-input flag, but this pass has already
        // read the cached values, so the new ones apply from the next resume.
        mvpPresenter.getUserInfo();
    }

    /**
     * Hides every role-dependent entry, shows the placeholder title, and resets the avatar, name
     * label and unread badge; this is the only place those entries are hidden again.
     */
    private void initLogoutUI() {
        personalInfo.setVisibility(View.GONE);
        personVrifiedLl.setVisibility(View.GONE);
        addBank.setVisibility(View.GONE);
        personPerformanceLl.setVisibility(View.GONE);
        personSubscriptionLl.setVisibility(View.GONE);
        personAuthorizLl.setVisibility(View.GONE);
        llFitupAdmission.setVisibility(View.GONE);
        Uri uri = Uri.parse("res://com.braleren.xhm/2131624186");
        personAvatar.setImageURI(uri);
        // The name label becomes a "log in now" prompt.
        personUsername.setText("立即登录");
        myNewsTx.setText("0");
        myNewsCircle.setVisibility(View.GONE);
        myJl.setVisibility(View.GONE);
        personStaffLl.setVisibility(View.GONE);
        personDepartmentLl.setVisibility(View.GONE);
        titlePlaceHolder.setVisibility(View.VISIBLE);
        serviceOrderLl.setVisibility(View.GONE);
        personBankLl.setVisibility(View.GONE);
        fpayRefundLl.setVisibility(View.GONE);
        fpayPadBindLl.setVisibility(View.GONE);
        fpayGoodsManageLl.setVisibility(View.GONE);
        dataReportingLl.setVisibility(View.GONE);
    }

    @Override
    public void getDataFail(String msg) {

    }


    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
        // A positive count fills the badge and shows the dot; zero or less shows "0" and hides the
        // dot.
        if (res.isSuccess()) {
            if (res.getData() > 0) {
                myNewsTx.setText(res.getData() + "");
                myNewsCircle.setVisibility(View.VISIBLE);
            } else {
                myNewsTx.setText("0");
                myNewsCircle.setVisibility(View.GONE);
            }
        } else {
            // Code "4000" clears the cached user, switches to the logged-out layout and opens
            // login, then returns, so no statistics or points request follows.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                initLogoutUI();
                intentLogin();
                return;
            } else
                toastShow(res.getMsg());
        }

        // The performance block is hidden each time. Type 3 then loads statistics only when audit
        // is 2, and the statistics callback requests points, so type 3 with another audit value
        // gets no points request at all. Type 2 and every other type request points directly.
        personPerformanceLl.setVisibility(View.GONE);
        if (userBean != null && userBean.getType_id() == 3) {
            LogUtil.log("getType_id", userBean.getType_id());
            personSubscriptionLl.setVisibility(View.VISIBLE);
            if (userBean.getAudit() == 2)
                getStatistics();
        } else if (userBean != null && userBean.getType_id() == 2) {
            personSubscriptionLl.setVisibility(View.VISIBLE);
            mvpPresenter.getJf(new HashMap<>());
        } else mvpPresenter.getJf(new HashMap<>());
    }

    /**
     * Only the month is sent; the selected tab in statisticsType is not part of the request.
     */
    private void getStatistics() {
        Map<String, String> params = new HashMap<>();
        params.put("month", statisticeMonth);
        mvpPresenter.getStatistics(params);
    }

    @Override
    public void getStatisticsCallbacks(StatisticsRes res) {
        // Clears the four counters first, so a failed or empty response leaves them blank; the
        // department label is not cleared here.
        initStatistics();
        if (res.isSuccess()) {
            if (res.getData() != null) {
                personCompleteNum.setText(String.valueOf(res.getData().getService_accomplish()));
                personOrdertaskNum.setText(String.valueOf(res.getData().getService_orders()));
                personUndoneNum.setText(String.valueOf(res.getData().getService_processing()));
                personPerformance.setText("¥" + res.getData().getUserProfit());
                // An empty value or "--" is shown as "--" without a currency sign; "1200" becomes
                // "¥1200".
                if (StringUtils.stringIsEmpty(res.getData().getDeptprofitProfit()) || res.getData().getDeptprofitProfit().equals("--")) {
                    personPerformanceDeparment.setText("--");
                } else {
                    personPerformanceDeparment.setText("¥" + res.getData().getDeptprofitProfit());
                }
                // is_show_per is set true only when is_show_per is "1"; the department performance
                // click checks it.
                if (res.getData().getIs_show_per().equals("1"))
                    is_show_per = true;
                else is_show_per = false;
            }
        } else {
            toastShow(res.getMsg());
        }
        // Checked after the toast, whether or not the call succeeded; returns before the points
        // request and, unlike the unread path, does not open login.
        if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
            initLogoutUI();
            return;
        }
        // Points are loaded after statistics in both the success and ordinary failure cases.
        mvpPresenter.getJf(new HashMap<>());
    }

    /**
     * False until a statistics response grants it, so the department page is refused before
     * statistics load.
     */
    private boolean is_show_per = false;

    @Override
    public void getJfCallbacks(JfRes res) {
        // Reset to "0" before the check so a failed call shows 0 rather than a stale value.
        myJfTx.setText("0");
        if (res.isSuccess() && res.getData() != null) {
            jfBean = res.getData();
            myJfTx.setText(String.valueOf(res.getData().getIntegral()));
        }
    }


    @Override
    public void getUserInfoCallbacks(UserInfoRes res) {
        if (res.isSuccess() && res.getData() != null) {
            // Copies the server's flags onto the cached bean; the boolean show_sale_input is
            // stored as 1 or 0 to match the int field initUI reads.
            userBean.setAudit(res.getData().getAudit());
            userBean.setBusinessType(res.getData().getBusinessType());
            userBean.setIsSeinforce(res.getData().getIsSeinforce());
            userBean.setShow_sale_input_int(res.getData().isShow_sale_input() ? 1 : 0);
            try {
                // Only these three columns are persisted; audit changes in memory only. They share
                // one try block, so if the first update throws, the other two are skipped.
                db.update(userBean, "businessType");
                db.update(userBean, "isSeinforce");
                db.update(userBean, "show_sale_input_int");
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (userBean.getAvatar() == null || !userBean.getAvatar().startsWith("http")) {
                userBean.setAvatar(res.getData().getAvatar());
                try {
                    db.update(userBean, "avatar");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Stores a new instance built by serialising and parsing userBean, so ConstantXhm does
            // not hold the same object this fragment keeps editing.
            ConstantXhm.setUserBean(new Gson().fromJson(new Gson().toJson(userBean), LoginRes.UserBean.class));
        } else {
            toastShow(res.getMsg());
            // On "4000" the layout switches to logged out, but no login screen is opened from
            // here.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                initLogoutUI();
            }
        }
    }

    /**
     * Blanks the completed, ordered, in-progress and personal-profit counters before new
     * statistics are written.
     */
    public void initStatistics() {
        personCompleteNum.setText("");
        personOrdertaskNum.setText("");
        personUndoneNum.setText("");
        personPerformance.setText("");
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
    protected PersonPresenter createPresenter() {
        return new PersonPresenter(this);
    }

    /**
     * Most entries first pass isUserAuthed. Bank, help, feedback, about, fit-up admission and data
     * reporting skip that check, and of those, fit-up admission, about and data reporting also
     * skip the login check.
     */
    @OnClick({R.id.person_info_rl, R.id.person_collect_ll, R.id.person_address_ll, R.id.person_invoice_ll, R.id.person_bank_ll, R.id.person_help_ll,
            R.id.person_feedback_ll, R.id.person_about_ll, R.id.person_staff_ll,
            R.id.person_today_performance, R.id.person_yesterday_performance, R.id.person_month_performance,
            R.id.service_order_ll, R.id.fpay_refund_ll, R.id.fpay_bind_pad_ll, R.id.ll_fitup_admission, R.id.fpay_goods_manage_ll, R.id.data_reporting_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_info_rl:
                if (!isUserAuthed())
                    return;
                intentPersonInfo();
                break;
            case R.id.person_collect_ll:
                if (!isUserAuthed())
                    return;
                intentColletion();
                break;
            case R.id.person_address_ll:
                if (!isUserAuthed())
                    return;
                intentAddress();
                break;
            case R.id.person_invoice_ll:
                if (!isUserAuthed())
                    return;
                intentInvoice();
                break;
            case R.id.person_bank_ll:
                intentBankManager();
                break;
            case R.id.person_help_ll:
                intentHelp();
                break;
            case R.id.person_feedback_ll:
                intentFeedback();
                break;
            case R.id.person_about_ll:
                intentAbout();
                break;
            case R.id.person_staff_ll:
                if (!isUserAuthed())
                    return;
                intentMyStaff();
                break;
            // The three performance tabs map to modes 1, 2 and 3 in initPerformance.
            case R.id.person_today_performance:
                if (!isUserAuthed())
                    return;
                initPerformance(1);
                break;
            case R.id.person_yesterday_performance:
                if (!isUserAuthed())
                    return;
                initPerformance(2);
                break;
            case R.id.person_month_performance:
                if (!isUserAuthed())
                    return;
                initPerformance(3);
                break;
            case R.id.service_order_ll:
                if (!isUserAuthed())
                    return;
                intentServiceOrder();
                break;
            case R.id.fpay_refund_ll:
                if (!isUserAuthed())
                    return;
                intentRefund();
                break;
            case R.id.fpay_bind_pad_ll:
                if (!isUserAuthed())
                    return;
                intentPadBind();
                break;
            case R.id.ll_fitup_admission:
                // Opens directly, with neither the login check nor the type check.
                startActivity(new Intent(getActivity(), EngineeringListActivity.class));
                break;
            case R.id.fpay_goods_manage_ll:
                if (!isUserAuthed())
                    return;
                intentGoodsManage();
                break;
            case R.id.data_reporting_ll:
                intentDataReport();
                break;
            default:
                break;
        }
    }

    private void intentDataReport() {
        startActivity(new Intent(getContext(), DataReportingActivity.class));
    }

    private void intentGoodsManage() {
        startActivity(new Intent(getContext(), FpayGoodsManageActivity.class));
    }

    private void intentPadBind() {
        startActivity(new Intent(getContext(), PadBindActivity.class));
    }

    private void intentRefund() {
        startActivity(new Intent(getActivity(), PersonRefundActivity.class));
    }

    private void intentBankManager() {
        checkLogin(new Intent(getActivity(), BankManagerActivity.class));
    }

    private void intentServiceOrder() {
        checkLogin(new Intent(getActivity(), DataServiceOrderActivity.class));
    }

    private void intentMyStaff() {
        checkLogin(new Intent(getActivity(), MyStaffActivity.class));
    }

    private void intentInvoice() {
        checkLogin(new Intent(getActivity(), InvoiceManagerActivity.class));
    }

    /**
     * Highlights the chosen tab with the red background and white text and resets the other two.
     * Modes 1 and 2 fetch statistics at once with the unchanged month. Mode 3 only opens the month
     * picker, and the fetch waits for a pick. Any other value just updates statisticsType.
     */
    private void initPerformance(final int statisticsType) {

        this.statisticsType = String.valueOf(statisticsType);
        if (statisticsType == 1) {
            personTodayPerformance.setBackgroundResource(R.drawable.red_bt_def);
            personTodayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            personYesterdayPerformance.setBackgroundResource(R.color.clear);
            personYesterdayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            personMonthPerformance.setBackgroundResource(R.color.clear);
            personMonthPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            getStatistics();

        } else if (statisticsType == 2) {
            personTodayPerformance.setBackgroundResource(R.color.clear);
            personTodayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            personYesterdayPerformance.setBackgroundResource(R.drawable.red_bt_def);
            personYesterdayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            personMonthPerformance.setBackgroundResource(R.color.clear);
            personMonthPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            getStatistics();
        } else if (statisticsType == 3) {
            personMonthPerformance.setBackgroundResource(R.drawable.red_bt_def);
            personMonthPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            personTodayPerformance.setBackgroundResource(R.color.clear);
            personTodayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            personYesterdayPerformance.setBackgroundResource(R.color.clear);
            personYesterdayPerformance.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            showMothPerformance();
        }
    }

    private void showMothPerformance() {
        // Items come from DateTimeUtils.getMonthFromOne; scrolling does not wrap around and the
        // last confirmed item is preselected.
        OptionPicker picker = new OptionPicker(getActivity(), DateTimeUtils.getMonthFromOne());
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setSelectedItem(lastSelectMonth);
        picker.setCancelTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getContext(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        picker.setShadowVisible(false);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The label uses the item text as picked, while the request month is derived from
                // it with getMonthFromDate. Both are stored before getStatistics so the request
                // sees the new month.
                personMonthPerformance.setText(DateTimeUtils.getYearMonthStr(item));

                statisticeMonth = DateTimeUtils.getMonthFromDate(item);
                lastSelectMonth = item;
                getStatistics();
            }
        });
        // Cancelling leaves the month, label and counters as they were.
        picker.show();
    }

    private void intentAddress() {
        checkLogin(new Intent(getActivity(), MyAddressActivity.class));
    }

    private void intentColletion() {
        checkLogin(new Intent(getActivity(), CollectionActivity.class));
    }

    private void intentMyNew() {
        checkLogin(new Intent(getActivity(), MyNewsActivity.class));
    }


    private void intentAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    private void intentHelp() {
        checkLogin(new Intent(getActivity(), HelpActivity.class));
    }


    private void intentFeedback() {
        checkLogin(new Intent(getActivity(), FeedbackListActivity.class));
    }

    /**
     * Starts login only when no user is cached, so the "4000" path, which clears the user first,
     * always reaches the login screen.
     */
    private void intentLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        if (ConstantXhm.getUserBean() == null)
            startActivity(intent);
    }

    private void intentPersonInfo() {
        checkLogin(new Intent(getActivity(), PersonInfoActivity.class));
    }

    /**
     * Routes to the target when a user is cached and to login otherwise; most navigation helpers
     * go through here.
     */
    public void checkLogin(Intent intent) {
        if (ConstantXhm.getUserBean() != null)
            startActivity(intent);
        else intentLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never assigned the binding.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.add_bank, R.id.my_news_ll, R.id.my_jf_ll, R.id.my_department_ll, R.id.performance_ll, R.id.person_vrified_ll,
            R.id.person_authoriz_ll, R.id.person_performance_deparment_ll, R.id.person_seting_ll, R.id.person_subscription_ll})
    public void onViewClicked(View view) {
        // Handles the second set of entries, with the same isUserAuthed gate on most of them.
        switch (view.getId()) {
            case R.id.add_bank: {
                if (!isUserAuthed())
                    return;
                Intent intent;
                // A user whose is_certification is "1" goes to the bank list, and everyone else
                // goes to verification; both screens receive the real name.
                if (StringUtils.stringIsNotEmpty(userBean.getIs_certification())
                        && userBean.getIs_certification().equals("1"))
                    intent = new Intent(getActivity(), BankListActivity.class);
                else
                    intent = new Intent(getActivity(), VerifiedActivity.class);
                intent.putExtra("name", userBean.getReal_name());
                startActivity(intent);
                break;
            }
            case R.id.my_news_ll:
                if (!isUserAuthed())
                    return;
                intentMyNew();
                break;
            case R.id.my_jf_ll:
                if (!isUserAuthed())
                    return;
                intentMyJf();
                break;
            case R.id.my_department_ll:
                intentDepartment();
                break;

            case R.id.person_authoriz_ll:
                if (!isUserAuthed())
                    return;
                intentAuthoriz();
                break;
            case R.id.performance_ll: {
                if (!isUserAuthed())
                    return;
                // The month is copied at tap time; for month "5" the post body is
                // "type=1&month=5".
                String statisticeMonthDe = statisticeMonth;
                Intent intentDe = new Intent(getActivity(), H5PostActivity.class);
                intentDe.putExtra("url", "http://api.example/v2.Performance/paymentHtml");
                intentDe.putExtra("postParams", "type=1&month=" + statisticeMonthDe);
                startActivity(intentDe);
                break;
            }
            case R.id.person_performance_deparment_ll: {
                if (!isUserAuthed())
                    return;
                // Refused with a no-permission toast until a statistics response has set
                // is_show_per.
                if (!is_show_per) {
                    toastShow("您无权限查看");
                    return;
                }
                String statisticeMonthDe = statisticeMonth;
                Intent intentDe = new Intent(getActivity(), H5PostActivity.class);
                intentDe.putExtra("url", "http://api.example/v2.Performance/paymentHtml");
                // Same page as the personal performance entry, but posted with type=2.
                intentDe.putExtra("postParams", "type=2&month=" + statisticeMonthDe);
                startActivity(intentDe);
                break;
            }
            case R.id.person_vrified_ll:
                // Opens role selection in non-registration mode, passing the cached user's phone,
                // with request code 10001.
                intentRoleAc(false);
                break;
            case R.id.person_seting_ll:
                intentSetting();
                break;
            case R.id.person_subscription_ll:
                if (!isUserAuthed())
                    return;
                intentSubscription();
                break;
            default:
                break;
        }
    }


    private void intentDepartment() {
        checkLogin(new Intent(getContext(), MyDepartmentActivity.class));
    }

    private void intentRoleAc(boolean isRegister) {
        Intent intent = new Intent(getContext(), RoleSelectActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("phone", userBean.getPhone());
        startActivityForResult(intent, 10001);
    }

    private void intentSetting() {
        checkLogin(new Intent(getActivity(), SettingActivity.class));
    }

    private void intentSubscription() {
        checkLogin(new Intent(getActivity(), SubscriptionActivity.class));
    }


    private void intentAuthoriz() {
        checkLogin(new Intent(getActivity(), AuthorizActivity.class));
    }

    private void intentMyJf() {
        // jfBean may still be null if points never loaded; the intent is started only through
        // checkLogin.
        Intent intent = new Intent(getActivity(), MyJfActivity.class);
        intent.putExtra("jfBean", jfBean);
        checkLogin(intent);
    }

    /**
     * 用户类型为5时发送事件并返回false，否则返回true
     */
    private boolean isUserAuthed() {
        // Reloads userBean as a side effect, so callers then read the current user. A null user
        // returns true, letting the caller continue to checkLogin, which sends them to login.
        userBean = ConstantXhm.getUserBean();
        if (userBean != null && userBean.getType_id() == 5) {
            EventBus.getDefault()
                    .post(new MotionEvent(3));
            return false;
        }
        return true;
    }
}
