/*
 * Shows the user's data-plan subscription orders as a paged, pull-to-refresh list and lets an
 * order be paid through Alipay or WeChat Pay. List requests go through the presenter and come back
 * in getDataServiceOrdersCallback, which fills dataBeans and turns load-more on or off against the
 * server's page count. Tapping an order's operator button stores that order in data and requests
 * prepay data; toPayCallback then picks the payment SDK from the order's pay type. After payment
 * the order status is queried at most twice, 2 seconds apart, and a status of 1 refreshes the
 * list. Any response whose code is "4000" clears the stored user and opens login.
 */
package com.braleren.xhm.views.person.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.DataServiceOrderAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderListRes;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.DataServiceOrderPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.IDataServiceOrderView;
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
 * 流量订购页面
 */

public class DataServiceOrderActivity extends MvpActivity<DataServiceOrderPresenter> implements IDataServiceOrderView{

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.data_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.data_xrefreshview)
    XRefreshView xRefreshview;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Page count reported by the server; 0 means it is not known yet, so the next successful list
     * response sets it.
     */
    private int totalPage = 0;
    /**
     * Last page already merged into dataBeans; a load-more asks for currentPage + 1 and only
     * advances this after that page succeeds.
     */
    private int currentPage = 1;
    private DataServiceOrderAdapter adapter;
    private TipDialog tipDialog;
    /**
     * Order chosen for payment, set when its operator button is clicked; later read for its pay
     * type and for the order number used in status polling.
     */
    private SubscribeOrderListRes.DataEntity.ListEntity data;
    private List<SubscribeOrderListRes.DataEntity.ListEntity> dataBeans = new ArrayList<>();
    /**
     * Tells getData and the list callback whether the request appends a page or replaces the list;
     * it stays true after a load-more until refresh resets it.
     */
    private boolean isLoadMore = false;
    private IWXAPI wxapi;
    /**
     * Status queries that came back unfinished in the current payment flow; reset to 0 on each pay
     * click.
     */
    private int repeatQueryNum = 0;
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_service_order);
        unbinder = ButterKnife.bind(this);

        // The UI has to be initialised first: initData calls refresh, which uses the adapter
        // created in iniListview.
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //微信支付完成
        if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
            ConstantXhm.WXPAY_ING = false;
            ConstantXhm.WXPAY_SUCCESS = false;

            queryPayStatus();
        }
    }

    private void initData() {
        refresh();
    }

    private void initUI() {
        initTopNaviBar();
        initRefreshView();
        iniListview();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("套餐订购");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setMyBackground(R.color.grey_statusbar);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }

    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        adapter = new DataServiceOrderAdapter(this, dataBeans);

        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnOperatorOnClickListener(new DataServiceOrderAdapter.OnOperatorOnClickListener() {
            @Override
            public void onClicked(int position) {
                showLoading();
                repeatQueryNum = 0;

                Map<String,String> map = new HashMap<>();
                // Remembered in the field because toPayCallback and queryPayStatus read it after
                // the presenter answers; if the entry is null, the request carries no order
                // number.
                data = dataBeans.get(position);
                if (data != null) {
                    map.put("order_no",data.getOrder_no());
                }

                mvpPresenter.toPay(map);
            }
        });

        adapter.setItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(DataServiceOrderActivity.this,DataServiceOrderDetailActivity.class);
                // When the entry is null the detail screen still opens, but without an "order_no"
                // extra.
                if (dataBeans != null && dataBeans.get(position) != null) {
                    intent.putExtra("order_no",dataBeans.get(position).getOrder_no());
                }
                startActivity(intent);
            }
        });
    }

    private void initRefreshView() {
        //设置刷新完成以后，headerview固定的时间
        xRefreshview.setPinnedTime(500);
        // Load-more starts disabled and is only turned on by the list callback once it knows more
        // pages exist.
        xRefreshview.setPullLoadEnable(false);
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.enableReleaseToLoadMore(true);
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);

        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);

                refresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);

                // Nothing is requested once the last known page is loaded, so release-to-load on
                // the final page is ignored.
                if (currentPage < totalPage) {
                    isLoadMore = true;
                    getData();
                }
            }
        });
    }

    /**
     * Resets paging to page 1 and clears the shown list before asking again; totalPage goes back
     * to 0 so the next response sets the page count again.
     */
    private void refresh() {
        currentPage = 1;
        totalPage = 0;
        if (dataBeans != null) {
            dataBeans.clear();
        }
        isLoadMore = false;
        adapter.setData(dataBeans);

        getData();
    }

    //请示列表
    private void getData() {
        Map<String,String> map = new HashMap<>();
        // For example, with currentPage 2 a load-more sends page "3", while a refresh sends "1".
        map.put("page",String.valueOf(isLoadMore ? currentPage + 1 : currentPage));

        mvpPresenter.getSubscribeOrderList(map);
    }

    @Override
    protected DataServiceOrderPresenter createPresenter() {
        return new DataServiceOrderPresenter(this);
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
        xRefreshview.stopRefresh();
        xRefreshview.stopLoadMore();

        toastShow(msg);
    }

    @Override
    public void getDataServiceOrdersCallback(SubscribeOrderListRes res) {

        // Logs the whole response serialized as JSON.
        LogUtil.log("rowan", "model = " + new Gson().toJson(res));

        if (res.isSuccess()) {
            // A refresh replaces the list. A load-more response only advances currentPage when it
            // succeeds, so a failed page can be requested again.
            if (!isLoadMore) {
                if (dataBeans != null) {
                    dataBeans.clear();
                }
            } else {
                currentPage++;
            }

            if (res.getData().getList() != null) {
                dataBeans.addAll(res.getData().getList());
                adapter.setData(dataBeans);
            }

            if (dataBeans.size() > 0) {
                showListView();
            } else {
                hideListView();
            }

            // The page count is taken only from the first response after a reset. With 3 pages:
            // page 1 enables load-more, page 2 sets currentPage 2, page 3 sets currentPage 3 and
            // load-more is turned off.
            if (totalPage <= 0) {
                totalPage = res.getData().getPages();
            }

            if (xRefreshview == null) {
                return;
            }
            if (currentPage >= totalPage) {
                xRefreshview.setPullLoadEnable(false);
                xRefreshview.setAutoLoadMore(false);
            } else {
                xRefreshview.setPullLoadEnable(true);
                xRefreshview.setAutoLoadMore(true);
            }
        } else {
            // A failed load-more keeps the rows already shown and only shows a message; a failed
            // first page shows the empty view instead.
            if (isLoadMore) {
                toastShow(res.getMsg());
            } else {
                hideListView();
            }
            if (StringUtils.stringIsNotEmpty(res.getCode()) && res.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }

        xRefreshview.stopRefresh();
        xRefreshview.stopLoadMore();
    }

    private void hideListView() {
        xRefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        xRefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the screen that started this one, whatever happened here.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @OnClick(R.id.to_subscribe)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_subscribe:
                Intent intent = new Intent(DataServiceOrderActivity.this,NavigationActivity.class);
                // The flag tells the navigation screen it was opened from here; this screen then
                // finishes, so it is not left on the back stack.
                intent.putExtra("isFromDataSubscribe",true);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void getPayStatusCallbacks(SubscribeOrderDetailRes res) {
        if (res.isSuccess() && res.getData() != null) {
            //1已处理
            if (res.getData().getStatus() == 1) {

                dismissProgress();
                refresh();
            } else {
                // The first unfinished answer schedules one more query 2 seconds later; the second
                // gives up and shows a dialog asking the user to refresh later.
                repeatQueryNum ++;
                if (repeatQueryNum < 2) {
                    repeatQuery();
                } else {
                    dismissProgress();
                    tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
                        @Override
                        public void onCenterBtnClicked() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onLeftBtnClicked() {
                        }

                        @Override
                        public void onRightBtnClicked() {
                        }
                    });
                    tipDialog.show();
                    // The message is set after show(), and the dialog can only be closed with its
                    // center button.
                    tipDialog.setMsg("支付结果确认中，请稍后刷新列表查看");
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCloseButtonVisibility(false);
                }
            }
        } else {
            dismissProgress();
            toastShow(res.getMsg());
        }
    }

    @Override
    public void toPayCallback(PayDataRes res) {
        // The progress shown on the pay click is dismissed here, before the payment SDK is
        // started.
        hideLoading();
        if (res.isSuccess()) {
            if (StringUtils.stringIsNotEmpty(res.getData())) {
                // Pay type 1 goes to Alipay and 2 to WeChat Pay; for any other value nothing
                // further happens.
                if (data.getPay_type() == 1 ) {
                    getAlipayStrCallbacks(res);
                } else if (data.getPay_type() == 2 ) {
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

    private void repeatQuery() {
        // The Handler is created on the main thread, so the delayed query runs there 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus();
            }
        }, 2000);
    }

    /**
     * 轮询查询支付状态
     */
    private void queryPayStatus() {
        // Without a selected order nothing is sent and no progress is shown.
        if (data != null) {
            showProgress();
            Map<String,String> map = new HashMap<>();
            map.put("order_no",data.getOrder_no());

            mvpPresenter.getPayStatus(map);
        }
    }

    @Override
    public void getAlipayStrCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData",res.getData());
            payByAli(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getWxpayDataCallbacks(PayDataRes res) {
        if (res.isSuccess()) {
            LogUtil.log("getData",res.getData());
            payByWx(res.getData());
        } else {
            toastShow(res.getMsg());
        }
    }

    private void payByWx(String payData) {
        // The prepay payload is a JSON string whose fields map straight onto the WeChat PayReq;
        // the timestamp is turned into a string because PayReq holds it as text.
        WxpayDataRes res = new Gson().fromJson(payData,WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(this,res.getAppid());
        // Stops early with a message when the WeChat client is missing, so no request is sent.
        if (!wxapi.isWXAppInstalled()) {
            toastShow("您的手机未安装微信客户端");
            return;
        }

        PayReq req = new PayReq();
        //2.设置参数
        req.appId = res.getAppid();
        req.partnerId = res.getPartnerid();
        req.prepayId = res.getPrepayid();
        req.packageValue = res.getPackageX();
        req.nonceStr = res.getNoncestr();
        req.timeStamp = String.valueOf(res.getTimestamp());
        req.sign = res.getSign();

        // sendReq only reports whether the request was handed to WeChat; the payment result is
        // checked in onResume through the shared flags.
        if (wxapi.sendReq(req)) {
            Log.e("rowan","调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付成功");

                        queryPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        toastShow("支付结果确认中");

                        queryPayStatus();
                    } else {
                        toastShow("支付失败");
                    }
                    break;
            }
        }
    };

    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on its own
                // thread. The second argument asks the SDK to show its own loading UI.
                PayTask alipay = new PayTask(DataServiceOrderActivity.this);

                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The raw result string goes back to the main thread, where AlipayResult parses
                // it.
                alipayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
