/*
 * Runs the payment of one order. It reads the order and store from the intent and the local
 * database, then asks the presenter for the allowed payment ways, banner ads and, for some bills,
 * a contract list. The user then picks Alipay, WeChat or a password-based zhangkou payment. Each
 * channel ends in a server status query: Alipay's result returns through a background thread and a
 * handler, WeChat's through static flags checked in onResume, and zhangkou's through its presenter
 * callback. getPayStatusCallbacks asks once more after two seconds, then shows either a success
 * page with banners or a pending dialog. Every request map reuses the order identifiers collected
 * in initData, the selected payType and the chosen contract position.
 */
package com.braleren.xhm.views.xhm.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.PayBannerAdapter;
import com.braleren.xhm.adapter.RecnnrListAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.PayStatusRes;
import com.braleren.xhm.bean.PayWayBean;
import com.braleren.xhm.bean.RecnnrListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServicePayPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.impl.DataPwSettingActivity;
import com.braleren.xhm.views.xhm.IServicePayView;
import com.braleren.xhm.widget.PasswordKeyboardView;
import com.braleren.xhm.widget.PayCountDownTimerView;
import com.braleren.xhm.widget.PayPwdInputView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Presenter results arrive through the IServicePayView callbacks from the ServicePayPresenter
 * built in createPresenter; onClick is the contract list's item listener.
 */
public class PayActivity extends MvpActivity<ServicePayPresenter> implements IServicePayView, RcOnItemClickListener {

    /**
     * Values double as indexes into imageviews, whose add order in initUI must match. The server
     * way codes and the request "type" values are one higher, e.g. WX_PAY 1 pairs with server way
     * 2 and getPayData("2").
     */
    private static final int ALI_PAY = 0;
    private static final int WX_PAY = 1;
    private static final int YL_PAY = 2;
    private static final int ZK_PAY = 3;

    @BindView(R.id.servicepay_topnavibar)
    TopNaviBar servicepayTopnavibar;
    @BindView(R.id.servicepay_price)
    TextView servicepayPrice;
    @BindView(R.id.servicepay_name)
    TextView servicepayName;
    @BindView(R.id.servicepay_alipay_dot)
    ImageView servicepayAlipayDot;
    @BindView(R.id.servicepay_wxpay_dot)
    ImageView servicepayWxpayDot;
    @BindView(R.id.servicepay_ylpay_dot)
    ImageView servicepayYlpayDot;
    /**
     * Radio dot images indexed by the pay-type constants; filled in initUI and redrawn by
     * setPayType.
     */
    ArrayList<ImageView> imageviews;
    @BindView(R.id.servicepay_topay)
    TextView servicepayTopay;
    @BindView(R.id.servicepay_alipay_ll)
    LinearLayout servicepayAlipayLl;
    @BindView(R.id.servicepay_wxpay_ll)
    LinearLayout servicepayWxpayLl;
    @BindView(R.id.servicepay_ylpay_ll)
    LinearLayout servicepayYlpayLl;
    @BindView(R.id.servicepay_zhangkoupay_ll)
    LinearLayout servicepayZhangKouPayLl;
    @BindView(R.id.servicepay_zhangkoupay_dot)
    ImageView servicepayZhangKouPayDot;

    /**
     * Overwritten by the first recognised way in showPayWaysView and by taps on a pay row.
     */
    private int payType = ALI_PAY;  //默认阿里支付
    private String orderId = "";
    private String order_type = "";
    private String title = "";
    /**
     * Kept as text; replaced with the server's money value in getWayForPayCallbacks and reused on
     * the success page.
     */
    private String totalPrice = "0";
    /**
     * Counts unpaid status answers; reaching 2 stops polling and shows the pending dialog.
     */
    private int repeatQueryNum = 0;
    /**
     * Chosen in initData for the countdown dialog in intentHome, according to where the activity
     * was opened from.
     */
    private String returnText = "";
    /**
     * Set true when a zhangkou password is submitted and false once the server accepts that
     * payment.
     */
    private boolean isOnPay = false;
    /**
     * Filled by getBannersCallback and handed to bannerAdapter only when the success page appears.
     */
    private List<HomeBannerRes.BannerBean> bannerBeens = new ArrayList<>();
    @BindView(R.id.zhangkou_pay_ll)
    RelativeLayout zhangkouPayLl;

    @BindView(R.id.pay_page)
    LinearLayout payPage;
    @BindView(R.id.pay_end_page)
    LinearLayout payEndPage;
    @BindView(R.id.pay_success_amount)
    TextView paySuccessAmount;
    @BindView(R.id.pay_end_page_content)
    LinearLayout advsContent;
    @BindView(R.id.to_home_tv)
    TextView toHome;
    @BindView(R.id.to_order_list_tv)
    TextView toOrderList;
    @BindView(R.id.recnnr_layout)
    LinearLayout recnnerLayout;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;

    @BindView(R.id.pay_success_ads_rv)
    RecyclerView payAdsRv;

    @BindView(R.id.view_keyboard)
    PasswordKeyboardView passwordKeyboard;
    @BindView(R.id.pop_editText)
    PayPwdInputView popEditText;
    @BindView(R.id.pop_err_tip)
    TextView popErrTip;
    @BindView(R.id.pay_success_amount_ll)
    LinearLayout paySuccessAmountLL;
    @BindView(R.id.recnnr_recyclerview)
    RecyclerView recnnrRecyclerview;
    @BindView(R.id.pay_way_ll)
    LinearLayout payWayLl;
    @BindView(R.id.pay_way_listview)
    ListView payWayListview;
    DbManager db;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.servicepay_countdowntimer)
    PayCountDownTimerView servicepayCountdowntimer;

    LoginRes.UserBean userBean;
    private PayBannerAdapter bannerAdapter;

    private RecnnrListAdapter recnnrListAdapter;
    private List<RecnnrListRes.RecnnrBean> recnnrList = new ArrayList<>();
    /**
     * -1 means no contract picked; request maps carry recnnrNo and recnnrName only when a position
     * is set.
     */
    private int selectRecnnrPosition = -1;
    private StoreListRes.StoreBean storeBean;
    private String storeId;
    /**
     * When true, exits return a result to the caller instead of starting NavigationActivity.
     */
    private boolean isFromOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pay);
        ButterKnife.bind(this);
        // initData calls getWerks on this bean, so a logged-in user must exist before this screen
        // opens.
        userBean = ConstantXhm.getUserBean();
        // The database handle must exist before initData looks up the store row.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());

        // initUI runs first because initData's requests can complete into the adapters and dot
        // list it creates.
        initUI();
        initData();
        // Reset here so a WeChat result left from an earlier payment does not trigger onResume's
        // status query.
        repeatQueryNum = 0;
        ConstantXhm.WXPAY_ING = false;
        ConstantXhm.WXPAY_SUCCESS = false;
        ConstantXhm.isBackFromPayActivity = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared in onCreate, so this query runs only after other code marks a
        // WeChat payment as both started and successful.
        if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
            queryPayStatus();
        }
    }

    private void initData() {
        // The intent value wins; otherwise the store id last saved in preferences is used.
        storeId = getIntent().getStringExtra("storeId");
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(this, "storeId", "");
        }
        try {
            // On failure or no match storeBean stays null, and the banner request below falls back
            // to the user's werks.
            storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderId = getIntent().getStringExtra("orderId");
        order_type = getIntent().getStringExtra("order_type");
        title = getIntent().getStringExtra("title");
        isFromOrderList = getIntent().getBooleanExtra("isFromOrderList", false);
        // -1 when absent; only values 1 and 2 change behaviour below.
        bill_type = getIntent().getIntExtra("bill_type",-1);
        bill_sn = getIntent().getStringExtra("bill_sn");
        servicepayPrice.setText("¥" + totalPrice);
        servicepayName.setText(title);

        if (isFromOrderList) {
            returnText = "支付成功，即将跳转订单列表……";
        }else {
            returnText = "支付成功，即将跳转回订单首页……";
        }

        // Tapping the empty placeholder hides it and requests the pay ways again.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.setVisibility(View.GONE);
                getPayWays();
            }
        });
        getPayWays();
        // Banner request for type 3, first page, scoped to the store's werks or else the user's
        // own.
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "3");
        String werks = userBean.getWerks();

        map1.put("werks", storeBean != null ? storeBean.getWerks() : werks);
        map1.put("subscription_page", "1");
        mvpPresenter.getBanner(map1);
        // For bill type 1 with a known store, the contract list is fetched and paying stays
        // disabled until a contract is picked or the list comes back empty or fails; otherwise the
        // contract section is hidden.
        if (bill_type == 1&&storeBean!=null){
            Map<String, String> map = new HashMap<>();
            map.put("shopId", storeBean.getWerks());
            mvpPresenter.getMyRecnnr(map);
            servicepayTopay.setEnabled(false);
        }else {
            recnnerLayout.setVisibility(View.GONE);
            servicepayTopay.setEnabled(true);
        }
    }

    private void initUI() {
        initTopNaviBar();
        // Add order fixes indexes 0 to 3 as ALI, WX, YL and ZK, matching the constants.
        imageviews = new ArrayList<>();
        imageviews.add(servicepayAlipayDot);
        imageviews.add(servicepayWxpayDot);
        imageviews.add(servicepayYlpayDot);
        imageviews.add(servicepayZhangKouPayDot);

        popEditText.clear();

        // Runs when the password view reports a finished entry. It closes the panel and submits a
        // type 4 (zhangkou) payment with the store, the optional contract, and the password passed
        // through HttpUtil.getMD5 rather than sent as typed.
        popEditText.setInputCallBack(new PayPwdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                hideZkouView();
                isOnPay = true;
                Map<String, String> map = new HashMap<>();
                map.put("id", orderId);
                map.put("type", "4");
                map.put("order_type", order_type);
                map.put("group_id", storeId);
                if (recnnrList != null && recnnrList.size() > 0 && selectRecnnrPosition != -1) {
                    map.put("recnnrNo", recnnrList.get(selectRecnnrPosition).getRecnnrNo());
                    map.put("recnnrName", recnnrList.get(selectRecnnrPosition).getRecnnrName());
                }
                map.put("password", HttpUtil.getMD5(result.getBytes()));

                // 日志中不输出密码
                Map<String, String> logMap = new HashMap<>(map);
                logMap.remove("password");
                Log.e("davy","账扣支付："+logMap.toString());
                // Bill fields are added after the log line, so they go into the request but not
                // into the log.
                if (isPaymentOrder()) {
                    map.put("bill_type", "" + bill_type);
                    if (bill_type == 2) map.put("bill_sn", bill_sn);
                }
                mvpPresenter.payByZhangKou(map);
            }
        });

        // Keyboard keys feed the password view; digit text is parsed with parseInt, so only
        // numeric key text may reach onInsertKeyEvent.
        passwordKeyboard.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {

            @Override
            public void onInsertKeyEvent(String text) {
                popEditText.inputChar(Integer.parseInt(text));
            }

            @Override
            public void onDeleteKeyEvent() {
                popEditText.backspace();
            }

        });
        // Returning false leaves touches on the zhangkou panel to normal view handling.
        zhangkouPayLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Returning true consumes touches that reach the pay-way layout itself, so its own touch
        // handling is skipped.
        payWayLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The success-page list starts on the empty bannerBeens list, with a 2dp grey divider
        // between items.
        payAdsRv.setHasFixedSize(true);
        payAdsRv.setLayoutManager(new LinearLayoutManager(this));
        bannerAdapter = new PayBannerAdapter(this, bannerBeens);
        payAdsRv.setAdapter(bannerAdapter);
        payAdsRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 2), CommonUtils.getColor(this, R.color.bg_grey)));

        initUserBankListView();
    }

    private void initUserBankListView() {
        recnnrRecyclerview.setHasFixedSize(true);
        recnnrRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its item listener, which is how onClick below learns
        // the tapped row.
        recnnrListAdapter = new RecnnrListAdapter(this, this, recnnrList);
        recnnrRecyclerview.setAdapter(recnnrListAdapter);
    }

    @Override
    public void onClick(View view, int position) {
        // Tapping the already selected row does nothing. Otherwise every row's flag is rewritten
        // so exactly the tapped one is selected, the list is redrawn and paying is enabled.
        if (selectRecnnrPosition != position) {
            selectRecnnrPosition = position;
            for (int i = 0; i < recnnrList.size(); i++) {
                recnnrList.get(i).setSelected(i == position);
            }
            recnnrListAdapter.notifyDataSetChanged();
            enablePayBtn();
        }

    }

    private void enablePayBtn() {
        servicepayTopay.setEnabled(true);
    }

    /**
     * Order type "4" marks a bill payment; its requests also carry bill_type, plus bill_sn when
     * bill_type is 2.
     */
    private boolean isPaymentOrder() {
        return StringUtils.stringIsNotEmpty(order_type) && "4".equals(order_type);
    }

    /**
     * The id, order_type and group_id triple built here is repeated in every payment request; the
     * answer arrives in getWayForPayCallbacks.
     */
    private void getPayWays() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("order_type", order_type);
        map.put("group_id", storeId);
        if (isPaymentOrder() ) {
            map.put("bill_type","" + bill_type);
            if (bill_type == 2) {
                map.put("bill_sn",bill_sn);
            }
        }
        mvpPresenter.getWayForPay(map);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown Timer so its task cannot touch the UI after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void initTopNaviBar() {
        servicepayTopnavibar.setNaviTitle(getString(R.string.pay_platform));
        servicepayTopnavibar.setLeftBtnImage(R.mipmap.back);
        servicepayTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The back arrow first closes an open zhangkou panel and finishes only when no
                // panel is shown.
                if (zhangkouPayLl.getVisibility() == View.VISIBLE) {
                    hideZkouView();
                    return;
                }
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected ServicePayPresenter createPresenter() {
        return new ServicePayPresenter(this);
    }


    @Override
    public void getMyRecnnrCallback(RecnnrListRes recnnrListRes) {
        // Missing or empty data enables paying without a contract. A non-empty list replaces
        // recnnrList and the adapter data, so selectRecnnrPosition indexes this new list.
        if (recnnrListRes.isSuccess()) {
            recnnrList = recnnrListRes.getData();
            if (recnnrList == null || recnnrList.size() == 0) {
                servicepayTopay.setEnabled(true);
                recnnerLayout.setVisibility(View.GONE);
            } else {
                recnnerLayout.setVisibility(View.VISIBLE);
                recnnrListAdapter.setData(recnnrList);
            }
        } else {
            LogUtil.log("获取合同失败");
            recnnerLayout.setVisibility(View.GONE);
            servicepayTopay.setEnabled(true);
        }
    }

    @Override
    public void getZhangKouPayCallbacks(PayDataRes payDataRes) {
        LogUtil.log("davy", "getZhangKouPayCallbacks");
        // An accepted zhangkou payment is confirmed by a status query; a rejected one shows the
        // server message and closes the panel.
        if (payDataRes.isSuccess()) {
            isOnPay = false;
            queryPayStatus();
        } else {
            toastShow(payDataRes.getMsg());
            hideZkouView();
        }
    }

    @Override
    public void getSetupPwdStatusCallbacks(PayDataRes payDataRes) {
        // Success opens the password panel; code "-1" only toasts the server message; any other
        // failure shows a dialog saying no zhangkou password is set.
        if (payDataRes.isSuccess()) {
            showZkouView();
        } else {
            if ("-1".equals(payDataRes.getCode())) {
                toastShow(payDataRes.getMsg());
            } else {
                showNoPwDialog(getResources().getString(R.string.zhangkou_no_pwd_tip));
                return;
            }
        }
    }

    /**
     * Never reset, so when the pay ways are reloaded the earlier default stays selected.
     */
    boolean hasSetDefaultPayType = false;
    @Override
    public void getWayForPayCallbacks(PayWayBean payWayBean) {
        // A null or failed answer shows the tappable empty placeholder and hides the pay button
        // area. A successful one also refreshes the price from the server's money value.
        if (payWayBean != null && payWayBean.isSuccess()) {
            List<Integer> payWays = payWayBean.getData().getPayData();
            totalPrice = String.valueOf(payWayBean.getData().getMoney());
            servicepayPrice.setText("¥" + totalPrice);
            if (payWays.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
                showPayWaysView(payWays);
            }
        } else {
            empty.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            if (payWayBean != null) {
                toastShow(payWayBean.getMsg());
            }
        }
    }

    private void showPayWaysView(List<Integer> payWays) {
        // Example: [2, 4] shows the WeChat and zhangkou rows and makes WX_PAY the default, because
        // the first recognised code wins. This loop only makes rows visible and never hides one.
        for (int i = 0; i < payWays.size(); i++) {

            //1为支付宝，2为微信，3为银联，4为账扣
            int payWay = payWays.get(i);
            if (payWay == 1) {
                if (!hasSetDefaultPayType) {
                    payType = ALI_PAY;
                    hasSetDefaultPayType = true;
                }
                servicepayAlipayLl.setVisibility(View.VISIBLE);
            }else if (payWay == 2) {
                if (!hasSetDefaultPayType){
                    payType = WX_PAY;
                    hasSetDefaultPayType = true;
                }
                servicepayWxpayLl.setVisibility(View.VISIBLE);
            }else if (payWay == 3) {
                if (!hasSetDefaultPayType){
                    payType =  YL_PAY;
                    hasSetDefaultPayType = true;
                }
                servicepayYlpayLl.setVisibility(View.VISIBLE);
            }else if (payWay == 4) {
                if (!hasSetDefaultPayType){
                    payType = ZK_PAY;
                    hasSetDefaultPayType = true;
                }
                servicepayZhangKouPayLl.setVisibility(View.VISIBLE);
            }
        }
        // If no code was recognised, e.g. [5], the placeholder shows a fixed message and is made
        // non-clickable, so it cannot retry.
        if (hasSetDefaultPayType) {
            setPayType(payType);
        }else {
            empty.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            empty.setText("未获取到支付方式");
            empty.setClickable(false);
        }
    }

    @Override
    public void getAlipayStrCallbacks(PayDataRes payDataRes) {
        // Success data is the Alipay order string, passed unchanged to the SDK.
        if (payDataRes.isSuccess()) {
            LogUtil.log("getData", payDataRes.getData());
            payByAli(payDataRes.getData());
        } else {
            toastShow(payDataRes.getMsg());
        }
    }

    @Override
    public void getWxpayDataCallbacks(PayDataRes payDataRes) {
        // Success data is a JSON string, parsed in payByWx.
        if (payDataRes.isSuccess()) {
            LogUtil.log("getData", payDataRes.getData());
            payByWx(payDataRes.getData());
        } else {
            toastShow(payDataRes.getMsg());
        }
    }

    private IWXAPI wxapi;

    private void payByWx(String s) {
        // The server JSON supplies every PayReq field, and the WeChat API is initialised with the
        // app id from that same payload.
        WxpayDataRes wxpayDataRes = new Gson().fromJson(s, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(this, wxpayDataRes.getAppid());
        boolean isPaySupported = wxapi.isWXAppInstalled();

        if (!isPaySupported) {
            toastShow("您的手机未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = wxpayDataRes.getAppid();
        request.partnerId = wxpayDataRes.getPartnerid();
        request.prepayId = wxpayDataRes.getPrepayid();
        request.packageValue = wxpayDataRes.getPackageX();
        request.nonceStr = wxpayDataRes.getNoncestr();
        request.timeStamp = String.valueOf(wxpayDataRes.getTimestamp());
        request.sign = wxpayDataRes.getSign();
        // A true result only means the request was handed to WeChat; the payment outcome is
        // checked later through onResume's flags.
        boolean result = wxapi.sendReq(request);
        if (result) {
            Log.e("davy", "调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    /**
     * Waits 2000 ms on a Handler bound to the current thread's looper, then asks for the status
     * again.
     */
    private void repeatQuery() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus();
            }
        }, 2000);
    }

    /**
     * Shows progress before querying. Every branch of getPayStatusCallbacks dismisses it except
     * the retry, which keeps it up across the two-second wait.
     */
    private void queryPayStatus() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("order_type", order_type);
        // Same test as isPaymentOrder, so status queries carry the same bill fields as the payment
        // request.
        if ("4".equals(order_type)) {
            map.put("bill_type", "" + bill_type);
            if (bill_type == 2) map.put("bill_sn", bill_sn);
        }
        mvpPresenter.getPayStatus(map);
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
    public void showLoading(boolean isShow) {
        showProgress(isShow);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getBannersCallback(HomeBannerRes homeBannerRes) {
        // A failed answer keeps the previous list.
        if (homeBannerRes.isSuccess()) {
            bannerBeens = homeBannerRes.getData();
        }
    }

    /**
     * The UnionPay row only toasts "not yet available", so YL_PAY can become selected only as the
     * server's default.
     */
    @OnClick({R.id.pop_forget_pw, R.id.servicepay_alipay_ll, R.id.servicepay_topay, R.id.servicepay_wxpay_ll,
            R.id.servicepay_ylpay_ll, R.id.servicepay_zhangkoupay_ll, R.id.to_home_tv, R.id.to_order_list_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_home_tv:
                toHome();
                break;
            case R.id.to_order_list_tv:
                toOrderList();
                break;
            case R.id.servicepay_alipay_ll:
                setPayType(ALI_PAY);
                break;
            case R.id.servicepay_wxpay_ll:
                setPayType(WX_PAY);
                break;
            case R.id.servicepay_ylpay_ll:
                toastShow("暂未开通");
                break;
            case R.id.servicepay_zhangkoupay_ll:
                setPayType(ZK_PAY);
                break;
            case R.id.servicepay_topay:
                toPay();
                break;
            case R.id.pop_forget_pw:
                forgetPwd();
                break;
        }
    }

    private void forgetPwd() {
        // Only users with type id 6 and supplier type 1 may set the password themselves; others
        // are told to contact their supplier.
        if (userBean != null && userBean.getType_id() == 6 && userBean.getSupplier_type() == 1) {
            toSetPwd();
        } else {
            showNoPwDialog("请联系供应商获取账扣支付密码。");
        }

    }

    private void toSetPwd() {
        Intent intent = new Intent(this, DataPwSettingActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    private TipDialog tipDialog;
    /**
     * Only the centre button acts, closing the dialog. The reference is stored in the field so the
     * listener can dismiss it.
     */
    private void showNoPwDialog(String msg) {
        tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setMsg(msg);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setCancelable(true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog shows. After that it closes the zhangkou
        // panel, and after a successful payment it goes home instead of to the previous screen.
        if (progressDialog != null && progressDialog.isShowing()) return;
        if (zhangkouPayLl.getVisibility() == View.VISIBLE) {
            hideZkouView();
            return;
        }
        if (isPaySuccessed) {
            toHome();
            return;
        }
        super.onBackPressed();
    }

    private void toPay() {
        // ALI and WX request signed payment data with type "1" or "2"; ZK opens the password
        // panel; YL only shows a toast.
        switch (payType) {
            case ALI_PAY:
                getPayData("1");
                break;
            case WX_PAY:
                getPayData("2");
                break;
            case YL_PAY:
                toastShow("银联支付");
                break;
            case ZK_PAY:
                payByZhangKou();
                break;
        }
    }

    private void payByZhangKou() {
        showZkouView();
    }

    /**
     * Clears earlier digits, hides the pay-way list and the pay button, then slides the panel up
     * from the bottom.
     */
    private void showZkouView() {
        popEditText.clear();
        payWayLl.setVisibility(View.GONE);
        zhangkouPayLl.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_from_bottom);
        animation.setInterpolator(new DecelerateInterpolator());
        zhangkouPayLl.clearAnimation();
        zhangkouPayLl.startAnimation(animation);
    }

    /**
     * Restores the pay-way list and the pay button area.
     */
    private void hideZkouView() {
        zhangkouPayLl.setVisibility(View.GONE);
        payWayLl.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_to_bottom);
        animation.setInterpolator(new DecelerateInterpolator());
        zhangkouPayLl.clearAnimation();
        zhangkouPayLl.startAnimation(animation);
    }


    /**
     * Builds the same map as the zhangkou request, minus the password. Results arrive in
     * getAlipayStrCallbacks or getWxpayDataCallbacks; any other paytype sends nothing.
     */
    private void getPayData(String paytype) {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", paytype);
        map.put("order_type", order_type);
        map.put("group_id", storeId);
        if (recnnrList != null && recnnrList.size() > 0 && selectRecnnrPosition != -1) {
            map.put("recnnrNo", recnnrList.get(selectRecnnrPosition).getRecnnrNo());
            map.put("recnnrName", recnnrList.get(selectRecnnrPosition).getRecnnrName());
        }

        if (isPaymentOrder()) {
            map.put("bill_type", "" + bill_type);
            if (bill_type == 2) map.put("bill_sn", bill_sn);
        }
        if (paytype.equals("1")) {
            mvpPresenter.getAlipayData(map);
        } else if (paytype.equals("2")) {
            mvpPresenter.getWxpayData(map);
        }
    }

    /**
     * Resets all four dots, then marks the one at index payType, so payType must be 0 to 3.
     */
    private void setPayType(int payType) {
        this.payType = payType;
        for (ImageView imageView : imageviews) {
            imageView.setImageResource(R.mipmap.ic_pay_radio);
        }
        imageviews.get(payType).setImageResource(R.mipmap.ic_pay_radio_sel);
    }

    /**
     * Message code that marks Alipay results for alipayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    alipayResult.getResult();

                    // "9000" and "8000" both lead to the server status query, which decides the
                    // final outcome; any other status only toasts a failure.
                    String resultStatus = alipayResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        queryPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {  //8000 支付结果确认中，需查询支付状态
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        queryPayStatus();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts the raw
     * result string back through alipayHandler.
     */
    private void payByAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Set by showPaySuccessPage; onBackPressed then goes home.
     */
    boolean isPaySuccessed = false;

    private int bill_type;   ///单据类型，order_type等于4时提交
    private String bill_sn;  ///单据编号，bill_type等于2时提交

    @Override
    public void getPayStatusCallbacks(PayStatusRes payStatusRes) {
        if (payStatusRes.isSuccess()) {
            // Data 1 means paid. Trace: the first unpaid answer raises repeatQueryNum to 1 and
            // schedules one more query; the second raises it to 2 and shows the pending dialog.
            // Because only onCreate resets the counter, a later unpaid answer in the same activity
            // goes straight to the dialog.
            if (payStatusRes.getData() == 1) {
                dismissProgress();
                showPaySuccessPage();
            } else {
                repeatQueryNum++;
                if (repeatQueryNum < 2) {
                    repeatQuery();
                } else {
                    dismissProgress();
                    TipDialog tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked() {

                        }

                        @Override
                        public void onRightBtnClicked() {

                        }

                        @Override
                        public void onCenterBtnClicked() {
                            // Leaving from the pending dialog: order-list callers get pay_success
                            // false; others go to NavigationActivity with its static flags set for
                            // this order type. The activity finishes in both cases.
                            if (isFromOrderList) {
                                Intent intent = new Intent();
                                intent.putExtra("pay_success", false);
                                setResult(RESULT_OK, intent);
                            }else {
                                Intent intent = new Intent(PayActivity.this, NavigationActivity.class);
                                intent.putExtra("isPayCallbacks", true);
                                NavigationActivity.orderType = order_type;
                                NavigationActivity.isPayCallbacks = true;
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                    tipDialog.show();
                    tipDialog.setMsg("支付结果确认中，请稍后查询订单详情");
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCloseButtonVisibility(false);
                }
            }
        } else {
            dismissProgress();
            toastShow(payStatusRes.getMsg());
        }
    }

    /**
     * Swaps the pay page for the success page, removes the back button, shows the amount and fills
     * the banner list if banners have arrived.
     */
    private void showPaySuccessPage() {
        payEndPage.setVisibility(View.VISIBLE);
        payPage.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        servicepayTopnavibar.setNaviTitle("支付成功");
        servicepayTopnavibar.setLeftBtnNull();
        paySuccessAmount.setText("¥" + totalPrice);
        isPaySuccessed = true;

        try {
            if (bannerBeens != null && bannerBeens.size() > 0) {
                bannerAdapter.setData(bannerBeens);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    String tag = "";
    String url = "";
    Timer timer = new Timer();
    /**
     * Example: scheduled with a 1000 ms delay and a 500 ms period, the first tick leaves 1. The
     * second, at about 1500 ms, reaches 0, cancels the timer, closes the dialog and shows the
     * success page.
     */
    int countNum = 2;    //每0.5秒递减一次
    TimerTask task = new TimerTask() {
        public void run() {
            // Timer tasks run on the Timer's own thread, so the countdown is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countNum--;
                    if (countNum <= 0) {
                        if (timer != null) timer.cancel();
                        if (timerTaskDialog != null) timerTaskDialog.dismiss();
                        showPaySuccessPage();

                    }
                }
            });
        }
    };
    TipDialog timerTaskDialog;

    /**
     * Returns early when there are no banners. Each banner with a non-empty image URL becomes a
     * clickable image added to advsContent, and exceptions are caught per banner so one failure
     * does not stop the loop.
     */
    private void addBannerViews() {
        if (bannerBeens == null || bannerBeens.size() == 0) return;

        WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm1.getDefaultDisplay().getWidth();
        for (int i = 0; i < bannerBeens.size(); i++) {
            HomeBannerRes.BannerBean banner = bannerBeens.get(i);
            // Analytics event name for position i, reported to MobclickAgent when the image is
            // tapped.
            tag = CommonUtils.getMobclickEvent(i);
            try {
                url = banner.getImage_url();
                if (!StringUtils.stringIsEmpty(url)) {
                    final SimpleDraweeView catDraweeView = new SimpleDraweeView(this);
                    ViewGroup.LayoutParams pa = catDraweeView.getLayoutParams();
                    pa.width = width;
                    pa.height = DensityUtil.dip2px(this, 105);
                    catDraweeView.setLayoutParams(pa);
                    Uri uri = Uri.parse(url + "");
                    catDraweeView.setImageURI(uri);
                    GenericDraweeHierarchy hierarchy1 = GenericDraweeHierarchyBuilder.newInstance(getResources()).build();
                    hierarchy1.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    catDraweeView.setHierarchy(hierarchy1);
                    catDraweeView.setMaxWidth(width);
                    catDraweeView.setMaxHeight(DensityUtil.dip2px(this, 105));
                    catDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtils.stringIsEmpty(url)) return;
                            Intent intent = new Intent(PayActivity.this, H5PostActivity.class);
                            String scheme = Uri.parse(url).getScheme();
                            if (scheme == null || "".equals(scheme)) {
                                intent.putExtra("url", "http://" + url + "");
                            } else {
                                intent.putExtra("url", url + "");
                            }
                            MobclickAgent.onEvent(PayActivity.this, tag);
                            startActivity(intent);
                        }
                    });
                    advsContent.addView(catDraweeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with returnText and no centre button, then starts the
     * countdown. A TimerTask can be scheduled only once, so a second call throws
     * IllegalStateException.
     */
    private void intentHome() {
        timerTaskDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        timerTaskDialog.show();
        timerTaskDialog.setCanceledOnTouchOutside(false);
        timerTaskDialog.setCloseButtonVisibility(false);
        timerTaskDialog.setCenterButtonVisibility(false);
        timerTaskDialog.setMsg(returnText);
        timer.schedule(task, 1000, 500);
    }

    private void toOrderList() {
        // Order-list callers get pay_success true through setResult; others start
        // NavigationActivity flagged as a pay callback. NavigationActivity.orderType is set in
        // both cases.
        if (isFromOrderList){
            Intent intent = new Intent();
            intent.putExtra("pay_success",true);
            NavigationActivity.orderType = order_type;
            setResult(RESULT_OK, intent);
        }else {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("isPayCallbacks", true);
            intent.putExtra("order_type", order_type);
            NavigationActivity.isPayCallbacks = true;
            NavigationActivity.orderType = order_type;
            startActivity(intent);
        }
        finish();
        // onCreate set this true; leaving through the order-list or home path clears it.
        ConstantXhm.isBackFromPayActivity = false;
    }

    /**
     * Opens NavigationActivity with isPayCallbacks false in both the extra and the static field,
     * then finishes.
     */
    private void toHome() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("isPayCallbacks", false);
        intent.putExtra("order_type", order_type);
        NavigationActivity.isPayCallbacks = false;
        NavigationActivity.orderType = order_type;
        startActivity(intent);
        finish();
        ConstantXhm.isBackFromPayActivity = false;
    }


}
