/*
 * Shows the details of a data-service subscription order named by the "order_no" extra, and lets
 * the user pay it, renew it or move on to the data screen. onCreate binds the views, clears the
 * shared WeChat-pay flags in ConstantXhm and asks the presenter for the order. The presenter
 * answers in getSubscribeOrderDetailCallback, which builds the rows and the action button from the
 * order status. For a pending order, toPay leads to toPayCallback, which hands the server's
 * payment string to Alipay or WeChat according to pay_type. Both payment paths end in
 * queryPayStatus, which polls getPayStatus and retries once after two seconds before showing a
 * dialog. When the screen was opened with isFromPay, leaving it returns RESULT_OK to the caller.
 */
package com.braleren.xhm.views.person.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.SampleAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SampleBean;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.DataServiceOrderDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.IDataServiceOrderDetailView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 数据服务订单详情页面
 */

public class DataServiceOrderDetailActivity extends MvpActivity<DataServiceOrderDetailPresenter> implements
        IDataServiceOrderDetailView {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.pay_status_ic)
    ImageView payStatusImg;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xrefreshView)
    XRefreshView xRefreshview;
    @BindView(R.id.xscrollview)
    XScrollView xScrollView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.order_pay)
    TextView toPay;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;


    /**
     * Stays null until the first setData; iniListview hands that null to the adapter, and setData
     * later supplies a freshly built list through adapter.setData.
     */
    private List<SampleBean> list;
    private SampleAdapter adapter;
    /**
     * Holds the last order detail received. It is null until a load succeeds, and onViewClicked
     * ignores clicks while it is null.
     */
    private SubscribeOrderDetailRes.DataEntity data;
    private String order_no;
    /**
     * When true, the back key, the top-bar back button and the button on a paid order all finish
     * with RESULT_OK instead of navigating normally.
     */
    private boolean isFromPay;
    private TipDialog tipDialog;
    /**
     * Counts the non-successful pay-status answers in one confirmation round. It is reset in
     * onCreate and in toPay so that each payment attempt gets its own retry.
     */
    private int repeatQueryNum = 0;
    private IWXAPI wxapi;
    /**
     * The message code that links the result posted by payByAli's worker thread to the matching
     * case in alipayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * floor and shopNo are read from the intent only when isFromPay is true; otherwise they stay
     * null.
     */
    private String floor;//楼层
    private String shopNo;//门店id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_service_order_detail);
        // Binding must follow setContentView, otherwise the view ids cannot be resolved.
        unbinder=ButterKnife.bind(this);
        repeatQueryNum = 0;
        // Clears the static WeChat flags so that a payment left over from another screen cannot
        // trigger a status query in this activity's onResume.
        ConstantXhm.WXPAY_ING = false;
        ConstantXhm.WXPAY_SUCCESS = false;
        // initUI must run before initData, because the adapter has to exist by the time the detail
        // callback calls setData.
        initUI();
        initData();

    }

    private void initData() {
        isFromPay = getIntent().getBooleanExtra("isFromPay", false);
        if(isFromPay){
            floor = getIntent().getStringExtra("floor");
            shopNo = getIntent().getStringExtra("shop_no");
        }
        order_no = getIntent().getStringExtra("order_no");
        // Without an order number no request is sent, and the layout stays in whatever state it
        // was inflated with.
        if (StringUtils.stringIsEmpty(order_no)) {
            toastShow("订单编号获取失败");
            LogUtil.log("DataServiceOrderDetailActivity     订单编号获取失败");
        } else {
            getData();
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        // The answer arrives asynchronously in getSubscribeOrderDetailCallback.
        mvpPresenter.getSubscribeOrderDetail(params);

    }

    private void initUI() {
        initTopNaviBar();
        iniListview();
        initRefreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A WeChat payment is confirmed only when both static flags are true on return to this
        // screen. They are cleared before querying, so a later resume does not query a second
        // time.
        if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
            ConstantXhm.WXPAY_ING = false;
            ConstantXhm.WXPAY_SUCCESS = false;
            queryPayStatus();
        }
    }

    @Override
    public void onBackPressed() {
        if(isFromPay){
            setResult(RESULT_OK);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("订购单详情");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setMyBackground(R.color.grey_statusbar);
        topbar.setLineVisibility(true);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {

            @Override
            public void onClickedLeftBtn() {
                // Unlike the back key, this button always finishes the screen; it adds RESULT_OK
                // only in the isFromPay case.
                if(isFromPay){
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager
                .VERTICAL, DensityUtil.dip2px(this, 10), Color
                .WHITE));
        // The 10 dp white divider spacing is converted to pixels for the current screen density.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SampleAdapter(this, list);
        recyclerview.setAdapter(adapter);
    }

    private void initRefreshView() {
        // Pull-to-refresh and load-more are both disabled, so the listener below mostly stops the
        // indicators if they are ever triggered.
        xRefreshview.setPinnedTime(1000);
        xRefreshview.setPullLoadEnable(false);                      //取消默认的上拉加载更多
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.setPullRefreshEnable(false);
        xRefreshview.enableReleaseToLoadMore(false);
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                xRefreshview.stopRefresh();
                refresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xRefreshview.stopLoadMore();
            }

        });
    }

    private void refresh() {
    }

    @Override
    protected DataServiceOrderDetailPresenter createPresenter() {
        return new DataServiceOrderDetailPresenter(this);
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
    public void getDataFail(String failMsg) {
        toastShow(failMsg);
    }

    @Override
    public void getSubscribeOrderDetailCallback(SubscribeOrderDetailRes res) {
        // A successful response with no data is treated the same way as a failure: the empty view
        // is shown and a toast appears.
        if (res.isSuccess()) {
            data = res.getData();
            if (data != null) {
                setData();
            } else {
                hideDataPanel();
                toastShow("获取数据失败");
            }
        } else {
            hideDataPanel();
            toastShow(res.getMsg());
            // Server code "4000" additionally clears the stored user and sends the user to the
            // login screen.
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * Starts with seven base rows. For status 1 or 3, the payment serial number is inserted at
     * index 1, right after the order number, and the pay time and expiry time are appended, giving
     * 10 rows. For status 2, one more row shows the close time under the pay-time label, giving 8
     * rows. Any other status keeps the seven rows and leaves the status texts as they were.
     */
    private void setData() {
        list = new ArrayList<>();
        list.add(new SampleBean("订单号:", data.getOrder_no()));
        list.add(new SampleBean("门店楼层", data.getShop_name()+ " | " + data.getFloor()));
        list.add(new SampleBean("服务类型:", data.getService_type()));
        list.add(new SampleBean("套餐类型:", data.getTime_str()));
        list.add(new SampleBean("支付方式:", CommonUtils.getPayWay(data.getPay_type())));
        list.add(new SampleBean("支付金额:", data.getTotal_price() + "元"));
        list.add(new SampleBean("下单时间:", data.getCreate_time()));
        int status = data.getStatus();
        if (status == 0) {//待付款
            payStatus.setText("待付款");
            payStatusImg.setImageResource(R.mipmap.pending_payment);
            toPay.setText("立即支付");
        } else if (status == 1) {//成功
            // Index 1 places the payment serial number directly under the order number row.
            list.add(1, new SampleBean("流水号:", data.getPay_no()));
            list.add(new SampleBean("支付时间:", data.getPay_time()));
            list.add(new SampleBean("到期时间:", data.getValid_time()));

            payStatus.setText("订购成功");
            payStatusImg.setImageResource(R.mipmap.payment_successful);
            toPay.setText("去看销售情况");
        } else if (status == 2) {//关闭
            list.add(new SampleBean("支付时间:", data.getClose_time()));
            payStatus.setText("已关闭");
            payStatusImg.setImageResource(R.mipmap.expired);
            toPay.setText("重新订购");
        } else if (status == 3) {
            list.add(1, new SampleBean("流水号:", data.getPay_no()));
            list.add(new SampleBean("支付时间:", data.getPay_time()));
            list.add(new SampleBean("到期时间:", data.getValid_time()));

            payStatus.setText("已过期");
            payStatusImg.setImageResource(R.mipmap.expired);
            toPay.setText("续订");

        }
        // The panel is shown only after the rows are in place, replacing the empty view.
        adapter.setData(list);
        showDataPanel();
    }

    @OnClick(R.id.order_pay)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.order_pay) {
            if (data == null) {
                return;
            }
            //0待付款，1成功，2关闭
            int status = data.getStatus();
            // The button's action follows the same status codes that set its label in setData, so
            // the label and the action stay matched.
            if (status == 0) {//待付款
                toPay();
            } else if (status == 1) {//成功
                // A screen opened from a payment returns to its caller rather than opening another
                // data page.
                if(isFromPay){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    toDataPage();
                }

            } else if (status == 2) {//关闭
                // Closed (2) and expired (3) orders both go through toDataSubscribe, which
                // delegates to toDataPage.
                toDataSubscribe();
            } else if (status == 3) {
                toDataSubscribe();
            }
        }
    }

    private void toDataSubscribe() {
        toDataPage();
    }

    private void toDataPage() {
        // Passes the order's service type and shop to NavigationActivity, then finishes so that
        // back does not return to this order.
        Intent intent = new Intent(DataServiceOrderDetailActivity.this, NavigationActivity.class);
        intent.putExtra("isFromDataSubscribe", true);
        intent.putExtra("service_type", data.getService_type());
        intent.putExtra("floor", data.getFloor());
        intent.putExtra("shop_no", data.getShop_no());
        intent.putExtra("shop_name", data.getShop_name());
        startActivity(intent);
        finish();
    }

    private void toPay() {
        showLoading();
        // Resets the retry counter so that the confirmation after this payment gets its full
        // retry.
        repeatQueryNum = 0;
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        mvpPresenter.toPay(params);
    }

    private void showDataPanel() {
        dataLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    private void hideDataPanel() {
        dataLayout.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getPayStatusCallbacks(SubscribeOrderDetailRes res) {
        // Trace: the first answer that is not status 1 raises the counter to 1, which is below 2,
        // so another query is scheduled. A second such answer raises it to 2, so the dialog
        // appears. The pay status is therefore queried twice at most per round.
        if (res.isSuccess() && res.getData() != null) {
            if (res.getData().getStatus() == 1) {
                dismissProgress();
                // Reloading the order redraws the screen in the paid state.
                getData();
            } else {
                repeatQueryNum++;
                if (repeatQueryNum < 2) {
                    repeatQuery();
                } else {
                    dismissProgress();

                    // The dialog can be dismissed only through its centre button, which reloads
                    // the order. Touching outside is disabled and the close button is hidden.
                    tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onCenterBtnClicked() {
                            tipDialog.dismiss();
                            getData();
                        }

                        @Override
                        public void onRightBtnClicked() {
                        }

                        @Override
                        public void onLeftBtnClicked() {
                        }
                    });
                    tipDialog.show();
                    tipDialog.setMsg("支付结果确认中，请稍后查询订单详情");
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCloseButtonVisibility(false);
                }
            }

        } else {
            // A failed or empty answer ends the round at once, with no retry.
            dismissProgress();
            toastShow(res.getMsg());
        }
    }

    @Override
    public void toPayCallback(PayDataRes res) {
        // The loading shown by toPay is hidden before dispatch, whether or not the request
        // succeeded.
        hideLoading();
        if (res.isSuccess()) {
            if (StringUtils.stringIsNotEmpty(res.getData())) {
                // pay_type 1 goes to Alipay and 2 goes to WeChat. Any other value does nothing
                // after a successful response.
                if (data.getPay_type() == 1) {
                    getAlipayStrCallbacks(res);
                } else if (data.getPay_type() == 2) {
                    getWxpayDataCallbacks(res);
                }
            } else {
                toastShow("预付单信息获取失败");
            }
        } else {
            toastShow(res.getMsg());
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    @Override
    public void getAlipayStrCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByAli(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getWxpayDataCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData", res.getData());
            payByWx(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }


    private void repeatQuery() {
        // The Handler is created on the thread that calls repeatQuery, the callback thread, and
        // runs queryPayStatus on it after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                queryPayStatus();
            }
        }, 2000);
    }

    private void queryPayStatus() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        mvpPresenter.getPayStatus(params);
    }

    private void payByWx(String s) {
        // The payment string is JSON, parsed into WxpayDataRes; its app id is also used to
        // initialise the WeChat API.
        WxpayDataRes res = new Gson().fromJson(s, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(this, res.getAppid());

        if (!wxapi.isWXAppInstalled()) {
            toastShow("您的手机未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();

        request.appId = res.getAppid();
        request.partnerId = res.getPartnerid();
        request.prepayId = res.getPrepayid();
        request.packageValue = res.getPackageX();
        request.nonceStr = res.getNoncestr();
        // PayReq expects the timestamp as text, so the numeric value is converted here.
        request.timeStamp = String.valueOf(res.getTimestamp());
        request.sign = res.getSign();
        // sendReq only reports whether the request was handed to WeChat. The actual result is
        // picked up later in onResume through the ConstantXhm flags.
        if (wxapi.sendReq(request)) {
            Log.e("devlog", "调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    /**
     * PayTask.pay blocks until Alipay returns, so it runs on a new thread. Its result string is
     * posted to alipayHandler so that the UI work happens back on the main thread.
     */
    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(DataServiceOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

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

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    String resultInfo = alipayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付成功");

                        queryPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付结果确认中");
                        queryPayStatus();
                    } else {//其他状态 或者 网络异常
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toastShow("支付失败");
                    }
                }
                break;
            }
        }
    };

}
