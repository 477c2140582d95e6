/*
 * Lists subscribable services in a three-column grid, lets the user pick one and a payment method,
 * and runs ordering, payment and payment-status checks through DataSubscribePresenter. Data moves
 * in one chain: loadData fills the grid through getSubscribeServicesCallback, then submit creates
 * an order, toPay fetches signed payment data, and the Alipay or WeChat SDK is launched. After
 * payment, queryPayStatus polls the server, and getPayStatusCallbacks either reports success or
 * sends an order number to the listener that matches subscribe_type. The steps share pay_type,
 * selectedPosition, orderNum and repeatQueryNum, and WeChat results come back through static flags
 * in ConstantXhm that onResume reads.
 */
package com.braleren.xhm.views.data.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceSubscribeAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.interfaces.OnDataSubscribeCallback;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.presenter.DataSubscribePresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.DataLoadFragment;
import com.braleren.xhm.views.data.IDataSubscribeView;
import com.braleren.xhm.widget.HomeGrideSpaceItemDecoration;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets its data only through the presenter's asynchronous callbacks (the IDataSubscribeView
 * methods), so each step of the pay flow starts from the callback of the step before it.
 */
public class DataSubscribeFragment extends DataLoadFragment<DataSubscribePresenter> implements IDataSubscribeView {
    /**
     * Subscription kinds: the value is sent as the request's "type" and also picks both the title
     * image and the listener that receives the payment outcome.
     */
    public static final int TYPE_SUBSCRIBE_LOCAL_FLOOR = 1;
    public static final int TYPE_SUBSCRIBE_TOP_LIST = 2;
    /**
     * Argument keys: PARAM1 holds the int subscribe type, PARAM2 the floor and PARAM3 the shop
     * number.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Value of Message.what that marks an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * -1 means no type was supplied, and loadData then omits the "type" key entirely.
     */
    private int subscribe_type = -1;
    private Unbinder unbind;
    private String selectedFloor;
    private OnDataSubscribeCallback dataSubscribeCallback;
    private ServiceSubscribeAdapter adapter;
    /**
     * Stays null until the first successful load, and submit does nothing while it is null or
     * empty.
     */
    private List<SubscribeServiceRes.DataEntity.ListEntity> dataList;
    @BindView(R.id.servicepay_wxpay_dot)
    ImageView servicepayWxpayDot;
    @BindView(R.id.servicepay_wxpay_ll)
    LinearLayout servicepayWxpayLl;
    @BindView(R.id.servicepay_alipay_dot)
    ImageView servicepayAlipayDot;
    @BindView(R.id.servicepay_alipay_ll)
    LinearLayout servicepayAlipayLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.submit_layout)
    RelativeLayout submitPannel;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.pay_alipay)
    RadioButton aliPay;
    @BindView(R.id.pay_alipay_icon)
    ImageView aliPayIcon;
    @BindView(R.id.pay_weixin)
    RadioButton weiXinPay;
    @BindView(R.id.pay_weixin_icon)
    ImageView weiXinPayIcon;
    @BindView(R.id.pay_method_rg)
    RadioGroup payMethodRg;
    @BindView(R.id.order_xRefreshView)
    XRefreshView order_xRefreshView;
    @BindView(R.id.order_subscribe_pannel)
    LinearLayout subscribePannel;
    @BindView(R.id.title_img)
    ImageView titleImg;
    private IWXAPI wxapi;
    /**
     * 1 selects Alipay and 2 selects WeChat; the value is also sent as "pay_type" and used as a
     * 1-based index into imageviews.
     */
    private int pay_type = 1;
    /**
     * Defaults to the first grid item, so submitting without tapping an item orders the service at
     * position 0.
     */
    private int selectedPosition = 0;
    private String selectedShopNo;
    /**
     * Order matters: index 0 is the Alipay dot and index 1 is the WeChat dot, matching pay_type 1
     * and 2.
     */
    private ArrayList<ImageView> imageviews;
    /**
     * Set by toPay and read by every status query and every listener call for that order.
     */
    private String orderNum;
    /**
     * Counts status replies that were not yet paid for the current order, and decides between
     * retrying and showing the pending dialog.
     */
    private int repeatQueryNum = 0;
    private SubscribeOrderRes.DataEntity payInfo;
    private boolean isFromOrderList;
    private OnTopListPayStatusChangeListener onPayStatusChangeListener;
    private OnFloorPayStatusChangeListener onFloorPayStatusChangeListener;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment, and it receives the result string that the Alipay worker thread sends.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // 同步返回需要验证的信息
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    toastShow("支付成功");
                    // The toast is not the end of the flow: the server status query that follows
                    // decides whether the success listener fires.
                    queryPayStatus();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为"8000"则代表支付结果确认中
                    toastShow("支付结果确认中");
                    queryPayStatus();
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    toastShow("支付失败");
                }
            }
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor, so configuration goes
     * through newInstance and its arguments rather than constructor parameters.
     */
    public DataSubscribeFragment() {

    }


    public void setDataSubscribeCallback(OnDataSubscribeCallback dataSubscribeCallback) {
        this.dataSubscribeCallback = dataSubscribeCallback;
    }

    public void setOnFloorPayStatusChangeListener(OnFloorPayStatusChangeListener onFloorPayStatusChangeListener) {
        this.onFloorPayStatusChangeListener = onFloorPayStatusChangeListener;
    }

    /**
     * Parameter order differs from the key numbering: newInstance("3", "S01",
     * TYPE_SUBSCRIBE_TOP_LIST) stores the type under param1, floor "3" under param2 and shop "S01"
     * under param3.
     */
    public static DataSubscribeFragment newInstance(String param2, String param3, int param1) {
        DataSubscribeFragment fragment = new DataSubscribeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults remain: the type stays -1, and floor and shop stay null,
        // so neither is added to the order request.
        if (getArguments() != null) {
            subscribe_type = getArguments().getInt(ARG_PARAM1, -1);
            selectedFloor = getArguments().getString(ARG_PARAM2);
            selectedShopNo = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_subscribe, container, false);
        // Binding has to happen before initUI, because every init method there touches the bound
        // views.
        unbind = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the retry count and the static WeChat flags on every new view, so a success flag
        // left from an earlier payment cannot start a status query here.
        repeatQueryNum = 0;
        ConstantXhm.WXPAY_ING = false;
        ConstantXhm.WXPAY_SUCCESS = false;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log("DataSubscribeFragment isVisibleToUser = "+isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        //微信支付回调
        if(com.braleren.xhm.views.data.v3.DataCenterFragment.position==2) {
            if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
                ConstantXhm.WXPAY_ING = false;
                ConstantXhm.WXPAY_SUCCESS = false;
                queryPayStatus();
            }
        }
    }

    /**
     * Pull-to-refresh and pull-to-load are both disabled, and the listener stops any refresh or
     * load-more at once, so the view never stays in a loading state.
     */
    private void initXrefreshview() {
        order_xRefreshView.setPinnedTime(500);
        order_xRefreshView.setPullLoadEnable(false);
        order_xRefreshView.setPullRefreshEnable(false);
        order_xRefreshView.setAutoLoadMore(false);
        order_xRefreshView.enableReleaseToLoadMore(true);
        order_xRefreshView.enableRecyclerViewPullUp(true);
        order_xRefreshView.enablePullUpWhenLoadCompleted(true);
        order_xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                order_xRefreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                order_xRefreshView.stopLoadMore();
            }
        });
    }

    private void initData() {
        loadData();
    }

    /**
     * Runs from onCreateView, which comes before initData, so the adapter is built while dataList
     * is still null and gets its data later through setData. initPayMethod must follow the view
     * binding because setPayType writes to the dot images.
     */
    private void initUI() {
        initXrefreshview();
        initRecyclerView();
        initTips();
        initPayMethod();

    }

    private void initPayMethod() {
        imageviews = new ArrayList<>();
        imageviews.add(servicepayAlipayDot);
        imageviews.add(servicepayWxpayDot);
        setPayType(pay_type);
    }

    /**
     * The grid uses three columns with 8dp spacing. Change animations are off so that item updates
     * redraw in place without a cross-fade.
     */
    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerview.addItemDecoration(new HomeGrideSpaceItemDecoration(3,
                DensityUtil.dip2px(getContext(), 8f), false, 0));
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutManager(manager);
        adapter = new ServiceSubscribeAdapter(getContext(), dataList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            // Only records the tapped position; submit reads it later to choose the service.
            @Override
            public void onClick(View v, int position) {
                selectedPosition = position;
            }
        });
    }

    private void initTips() {
        // Any type other than the two constants leaves the title image set in the layout.
        switch (subscribe_type) {
            case TYPE_SUBSCRIBE_LOCAL_FLOOR:
                titleImg.setImageResource(R.mipmap.floor_wenzi);
                break;
            case TYPE_SUBSCRIBE_TOP_LIST:
                titleImg.setImageResource(R.mipmap.top_shu_ju);
                break;
        }
    }


    @OnClick({R.id.submit, R.id.servicepay_wxpay_ll, R.id.servicepay_alipay_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.servicepay_alipay_ll:
                setPayType(1);
                break;
            case R.id.servicepay_wxpay_ll:
                setPayType(2);
                break;
            case R.id.submit:
                submit();
                break;

        }
    }

    /**
     * type must be 1 or 2. All dots are reset to unselected first, then get(type - 1) marks one of
     * them, so type 2 selects index 1, the WeChat dot.
     */
    private void setPayType(int type) {
        pay_type = type;
        for (ImageView iv : imageviews) {
            iv.setImageResource(R.mipmap.unselected);
        }
        imageviews.get(type - 1).setImageResource(R.mipmap.selected);
    }

    /**
     * The progress dialog opened here stays up through order creation and is dismissed by
     * toPayCallback or by whichever callback fails. Floor and shop_no are sent only when they are
     * non-empty.
     */
    private void submit() {
        if (dataList != null && dataList.size() > 0) {
            SubscribeServiceRes.DataEntity.ListEntity data = dataList.get(selectedPosition);
            if (data != null) {
                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("pay_type", "" + pay_type);
                map.put("service_no", data.getService_no());
                if (StringUtils.stringIsNotEmpty(selectedFloor)) {
                    map.put("floor", selectedFloor);
                }
                if (StringUtils.stringIsNotEmpty(selectedShopNo)) {
                    map.put("shop_no", selectedShopNo);
                }
                mvpPresenter.submitSubscribeOrder(map);
            }
        }
    }

    private void showPayPannel() {
        empty.setVisibility(View.GONE);
        subscribePannel.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        subscribePannel.setVisibility(View.GONE);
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
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void loadData() {
        // An empty map, when no type is set, asks for services without filtering by type.
        Map<String, String> map = new HashMap<>();
        if (subscribe_type != -1) {
            map.put("type", "" + subscribe_type);
        }
        mvpPresenter.getSubscribeServices(map);
    }


    @Override
    protected DataSubscribePresenter createPresenter() {
        return new DataSubscribePresenter(this);
    }

    @Override
    public void getSubscribeServicesCallback(SubscribeServiceRes res) {
        // A list is shown only for a successful response with a non-empty list. Null data, an
        // empty list or a failure all show the empty view, and a failure with code "4000" also
        // clears the stored user and opens login.
        if (res.isSuccess()) {
            if (res.getData() != null) {
                List<?> vos = res.getData().getList();
                dataList = res.getData().getList();
                if (dataList != null && dataList.size() > 0) {
                    adapter.setData(dataList);
                    showPayPannel();
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } else {
            toastShow(res.getMsg());
            showEmpty();
            //token 过期
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    @Override
    public void submitSubscribeOrderCallback(SubscribeOrderRes res) {
        // On success the progress dialog is left open on purpose, because toPay continues the same
        // chain. Every early exit dismisses it itself.
        if (res.isSuccess()) {
            payInfo = res.getData();
            if (payInfo != null && StringUtils.stringIsNotEmpty(payInfo.getOrder_no())) {
                toPay(payInfo.getOrder_no());
            } else {
                toastShow("返回订单号为空");
                hideLoading();
            }
        } else {
            toastShow(res.getMsg());
            hideLoading();
            //token 过期
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    private void toPay(String order_no) {
        // Resets the retry budget so each new order gets its own status-query attempts, and stores
        // the order number that the later queries and listener calls depend on.
        repeatQueryNum=0;
        Map<String, String> map = new HashMap<>();
        LogUtil.log("type  : " + subscribe_type);
        orderNum=order_no;
        map.put("order_no", order_no);
        mvpPresenter.toPay(map);
    }

    @Override
    public void toPayCallback(PayDataRes res) {
        // Closes the progress dialog before the external payment UI opens. It picks the SDK from
        // pay_type as it is when this reply arrives, and a pay_type other than 1 or 2 launches
        // nothing.
        hideLoading();
        if (res.isSuccess()) {
            if (StringUtils.stringIsNotEmpty(res.getData())) {
                if (pay_type == 1) {
                    getAlipayStrCallbacks(res);
                } else if (pay_type == 2) {
                    getWxpayDataCallbacks(res);
                }
            } else {
                toastShow("预付单信息获取失败");
            }
        } else {
            toastShow(res.getMsg());
            //token 过期
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    @Override
    public void getAlipayStrCallbacks(PayDataRes res) {
        // toPayCallback calls this with a response it has already checked for success, so the else
        // branch only matters when the method is called from elsewhere.
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByAli(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getWxpayDataCallbacks(PayDataRes res) {
        // Same pattern as the Alipay method: the data string here is the JSON that payByWx parses.
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByWx(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }


    private void payByWx(String data) {
        // The server JSON gives every PayReq field, and its appid is also used to register the
        // WeChat API. The timestamp is converted to a String because PayReq.timeStamp is a String.
        // A true result from sendReq only means WeChat accepted the request; the actual outcome
        // returns through the ConstantXhm flags that onResume checks.
        WxpayDataRes wxpayDataRes = new Gson().fromJson(data, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(getContext(), wxpayDataRes.getAppid());
        boolean isWXInstalled = wxapi.isWXAppInstalled();
        if (isWXInstalled) {

            PayReq payReq = new PayReq();
            payReq.appId = wxpayDataRes.getAppid();
            payReq.partnerId = wxpayDataRes.getPartnerid();
            payReq.prepayId = wxpayDataRes.getPrepayid();
            payReq.packageValue = wxpayDataRes.getPackageX();
            payReq.nonceStr = wxpayDataRes.getNoncestr();
            payReq.timeStamp = String.valueOf(wxpayDataRes.getTimestamp());
            payReq.sign = wxpayDataRes.getSign();
            boolean isSendReqSuccess = wxapi.sendReq(payReq);
            if (isSendReqSuccess) {
                Log.e("wxpay","调用微信支付成功");
            } else {
                toastShow("支付失败");
            }
        } else {
            toastShow("您的手机未安装微信客户端");
        }
    }

    /**
     * 调用支付宝支付
     *
     * @param orderInfo 签名后的数据
     */
    private void payByAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes in Alipay, which is why it runs on
                // its own thread and posts its result string to alipayHandler instead of touching
                // views.
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void getPayStatusCallbacks(SubscribeOrderDetailRes res) {
        // Status 1 counts as paid. It dismisses progress and calls onPaySuccess with the floor,
        // the shop and orderNum on the listener that matches subscribe_type. A type of -1 matches
        // neither listener, so no one is told.
        if (res.isSuccess() && res.getData() != null) {
            if (res.getData().getStatus() == 1) {
                //支付成功
                dismissProgress();
                if (subscribe_type == TYPE_SUBSCRIBE_TOP_LIST) {
                    if (onPayStatusChangeListener != null) {
                        onPayStatusChangeListener.onPaySuccess(selectedFloor,selectedShopNo,orderNum);
                    }
                } else if (subscribe_type == TYPE_SUBSCRIBE_LOCAL_FLOOR) {
                    if (onFloorPayStatusChangeListener != null) {
                        onFloorPayStatusChangeListener.onPaySuccess(selectedFloor,selectedShopNo,orderNum);
                    }
                }

            } else {
                //支付中
                repeatQueryNum++;
                if (repeatQueryNum < 2) {
                    repeatQuery();
                } else {
                    dismissProgress();
                    // Only the center button acts: it passes orderNum to onPaying on the listener
                    // for this subscribe type. The left and right buttons do nothing.
                    TipDialog tipDialog = new TipDialog(getContext(), true, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked() {

                        }

                        @Override
                        public void onRightBtnClicked() {

                        }

                        @Override
                        public void onCenterBtnClicked() {
                            if (subscribe_type == TYPE_SUBSCRIBE_TOP_LIST) {
                                if (onPayStatusChangeListener != null) {
                                    onPayStatusChangeListener.onPaying(orderNum);
                                }
                            } else if (subscribe_type == TYPE_SUBSCRIBE_LOCAL_FLOOR) {
                                if (onFloorPayStatusChangeListener != null) {
                                    onFloorPayStatusChangeListener.onPaying(orderNum);
                                }
                            }
                        }
                    });
                    tipDialog.show();
                    tipDialog.setMsg("支付结果确认中，请稍后查询订单详情");
                    // Touching outside is disabled and the close button is hidden, so the dialog's
                    // own buttons are the only on-screen way to respond to it.
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCloseButtonVisibility(false);
                }
            }
        } else {
            // Covers both a failed response and a successful one without data: the polling stops
            // without a retry.
            dismissProgress();
            toastShow(res.getMsg());
        }
    }

    private void repeatQuery() {
        // The Handler is created on the thread that handles the callback, and the delayed query
        // runs there 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus();
            }
        },2000);
    }

    private void queryPayStatus() {
        // The progress dialog shown here is dismissed only by the branches of
        // getPayStatusCallbacks that stop polling. Retries keep it visible between queries.
        showProgress();
        Map<String, String> map = new HashMap<>();
        LogUtil.log("payInfo : " + payInfo);
        LogUtil.log("type  : " + subscribe_type);
        map.put("order_no", orderNum);
        mvpPresenter.getPayStatus(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so the view fields are not used
        // after the view is destroyed.
        if (unbind != null) {
            unbind.unbind();
        }
    }

    public void setOnPayStatusChangeListener(OnTopListPayStatusChangeListener onPayStatusChangeListener) {
        this.onPayStatusChangeListener = onPayStatusChangeListener;
    }

    /**
     * Gets the payment outcome for top-list subscriptions. floor and shopNo are the fragment's
     * arguments, and orderNo is the order created by submit.
     */
    public interface OnTopListPayStatusChangeListener {

        void onPaySuccess(String floor,String shopNo,String orderNo);
        void onPayFailed(String floor,String shopNo);
        void onPaying(String orderNo);
    }

    /**
     * Same contract as the top-list listener, but it is chosen when subscribe_type is
     * TYPE_SUBSCRIBE_LOCAL_FLOOR.
     */
    public interface OnFloorPayStatusChangeListener {
        void onPaySuccess(String floor,String shopNo,String orderNo);

        void onPayFailed(String floor,String shopNo);

        void onPaying(String orderNo);
    }
}
