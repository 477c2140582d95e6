/*
 * Shows a checkout screen for an order passed in through the intent and drives it to payment or
 * direct submission. onCreate fills the goods list, contact fields and total from the intent's
 * order bean. The submit button either sends the order straight to the presenter or opens a
 * pay-type picker, whose selectPay callback creates or pays the order. Presenter callbacks start
 * an Alipay payment on a worker thread or a WeChat request, whose result arrives later as an
 * EventBus event. Either route ends in queryPayStatus, which polls the server a limited number of
 * times before leaving for a result page or the home screen's order tab.
 */
package com.braleren.xhm.views.mmall.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.hubert.guide.util.ScreenUtils;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallOrderSubmitGoodsAdapter;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.MallCartBean.MallCartStoreBean.GoodsBean;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallOrderInfoBean;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.bean.event.ChangeOrderTabEvent;
import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallOrderSubmitPresenter;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.SelectPayPopInterface;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.mmall.IMallOrderSubmitView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.wxapi.WXPayEntryActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderSubmitActivity extends MvpScreenActivity<MallOrderSubmitPresenter> implements SelectPayPopInterface, IMallOrderSubmitView {


    @BindView(R.id.top_bar)
    TopNaviBar topbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_bz_tip)
    TextView tvBzTip;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.tv_all_money_tip)
    TextView tvAllMoneyTip;
    @BindView(R.id.tv_all_moeny)
    TextView tvAllMoeny;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.view_top_bg)
    View viewTopBg;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Set only in payByWx, from the appid in the server's pay data, so it is null until a WeChat
     * payment has been started.
     */
    private IWXAPI wxapi;

    private MallOrderSubmitGoodsAdapter adapter;
    private List<GoodsBean> data = new ArrayList<>();
    /**
     * Read once in onCreate from the "orderInfo" extra; its first store and that store's first
     * goods item are used by onCreate, onViewClicked and selectPay.
     */
    MallConfirmOrderBean confirmOrderBean;
    /**
     * A non-empty my_order_sn means an existing order is being paid, so the remark box is hidden
     * and selectPay calls toPay instead of creating a new order.
     */
    String my_order_sn, order_type;
    boolean single;//是否单个购买
    /**
     * Created lazily on the first paid submit and kept, so later submits only reopen its
     * container.
     */
    MallPaySelectFragment paySelectFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_submit);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy; getWxPayStatus only receives WeChat
        // results while registered.
        EventBus.getDefault().register(this);
        initTopBar();
        confirmOrderBean = (MallConfirmOrderBean) getIntent().getSerializableExtra("orderInfo");
        order_type = getIntent().getStringExtra("order_type");
        my_order_sn = getIntent().getStringExtra("my_order_sn");
        single = getIntent().getBooleanExtra("single", false);


        adapter = new MallOrderSubmitGoodsAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ScreenUtils.dip2px(this, 11), false));
        recyclerView.setAdapter(adapter);

        View header = LayoutInflater.from(MallOrderSubmitActivity.this).inflate(R.layout.item_mall_order_goods_head, null);
        TextView tv_store_name = header.findViewById(R.id.tv_store_name);
        // Index 0 assumes the cart holds at least one store; an empty store list throws here
        // before the screen is shown.
        tv_store_name.setText(confirmOrderBean.getCart_list().getList().get(0).getShop_name());
        adapter.addHeaderView(header);

        recyclerView.setHasFixedSize(true);
        // The adapter already holds this list, so it is refilled in place and then
        // notifyDataSetChanged redraws it.
        data.clear();
        data.addAll(confirmOrderBean.getCart_list().getList().get(0).getGoods());
        tvPersonName.setText(confirmOrderBean.getUser().getReal_name());
        tvPersonPhone.setText(confirmOrderBean.getUser().getPhone());
        tvSubmit.setText("2".equals(order_type) ? "确认领用" : "确认支付");
        if (!TextUtils.isEmpty(my_order_sn)) {
            tvBzTip.setVisibility(View.GONE);
            etBz.setVisibility(View.GONE);
        } else {
            tvBzTip.setVisibility(View.VISIBLE);
            etBz.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        initHj();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(WxPayEvent event) {
        if (event.payType == WXPayEntryActivity.PAY_SUCCESS) {
            queryPayStatus();
        } else {
            //支付失败
            EventBus.getDefault().postSticky(new ChangeOrderTabEvent("1".endsWith(order_type) ? 1 : 2));
            Intent intent = new Intent(this, MallHomeActivity.class);
            intent.putExtra("goToIndex", 3);
            startActivity(intent);
            finish();
        }
    }

    private void initHj() {
        // The total comes from the cart's stored total price, formatted by NumberUtils, and is not
        // recomputed from the listed goods.
        tvAllMoeny.setText(NumberUtils.returnTowMoneyFormat(confirmOrderBean.getCart_list().getTotalPrice()));
    }

    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("确认订单");
        topbar.setMyBackground(R.color.white);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {

            @Override
            public void onClickedLeftBtn() {
                // When an existing order is being paid, leaving goes to the order tab of the home
                // screen instead of just closing.
                if (!TextUtils.isEmpty(my_order_sn)) {
                    EventBus.getDefault().postSticky(new ChangeOrderTabEvent(1));
                    Intent intent = new Intent(MallOrderSubmitActivity.this, MallHomeActivity.class);
                    intent.putExtra("goToIndex", 3);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }


    @Override
    protected MallOrderSubmitPresenter createPresenter() {
        return new MallOrderSubmitPresenter(this);
    }

    @Override
    public int statusBarColor() {
        return R.color.white;//设置当前状态栏颜色
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if ("2".equals(order_type)) {
            if (single) {
                // With single set, only the first goods item of the first store is sent, with its
                // id, SKU code and quantity as a string.
                GoodsBean goodsBean = confirmOrderBean.getCart_list().getList().get(0).getGoods().get(0);
                mvpPresenter.orderGoodsBuy(order_type, "1", etBz.getText().toString(), goodsBean.getGoods_id(), goodsBean.getSku_code(),
                        "" + goodsBean.getNumber());
            } else {
                mvpPresenter.orderCartBuy(order_type, "1", etBz.getText().toString());
            }
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            if (paySelectFragment == null) {
                paySelectFragment = MallPaySelectFragment.newInstance();
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved, instead of throwing.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_layout, paySelectFragment)
                        .commitAllowingStateLoss();
            } else {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void selectPay(int payType) {
        frameLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(my_order_sn)) {
            mvpPresenter.toPay(my_order_sn, payType + "");
        } else {
            if (single) {
                GoodsBean goodsBean = confirmOrderBean.getCart_list().getList().get(0).getGoods().get(0);
                mvpPresenter.orderGoodsBuy(order_type, payType + "", etBz.getText().toString(), goodsBean.getGoods_id(), goodsBean.getSku_code(),
                        "" + goodsBean.getNumber());
            } else {
                mvpPresenter.orderCartBuy(order_type, payType + "", etBz.getText().toString());
            }
        }


    }

    @Override
    public void hidePay() {
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void orderSubmitSuccess(MallOrderInfoBean orderInfoBean) {
        Intent intent = new Intent(this, MallReceiveOrderResultActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void orderSubmitFail(String msg) {
        MyToast.show(this, msg);
    }


    String order_sn;

    @Override
    public void getPayInfoSuccess(String order_sn, String payInfo, String paytype) {
        this.order_sn = order_sn;
        if ("1".equals(paytype)) {
            //支付宝
            payByAli(payInfo);
        } else {
            //微信
            payByWx(payInfo);
        }
    }

    @Override
    public void getPayInfoFail(String msg) {
        MyToast.show(this, msg);
    }

    /**
     * The server's pay data is a JSON string mapped onto WxpayDataRes, and its fields are copied
     * into a PayReq. If WeChat is not installed the method stops with a toast and no event will
     * arrive.
     */
    private void payByWx(String payInfo) {
        Gson gson = new Gson();
        WxpayDataRes res = gson.fromJson(payInfo, WxpayDataRes.class);

        wxapi = WXUtil.InitWXAPI(this, res.getAppid());
        boolean isPaySupported = wxapi.isWXAppInstalled();
        if (!isPaySupported) {
            toastShow("您的手机未安装微信客户端");
            return;
        }

        PayReq req = new PayReq();
        req.appId = res.getAppid();
        req.partnerId = res.getPartnerid();
        req.prepayId = res.getPrepayid();
        req.packageValue = res.getPackageX();
        req.nonceStr = res.getNoncestr();
        // PayReq expects the timestamp as a string, while the parsed bean gives a number.
        req.timeStamp = String.valueOf(res.getTimestamp());
        req.sign = res.getSign();
        // sendReq returning true only means the request was handed to WeChat; the payment result
        // comes later through getWxPayStatus.
        if (wxapi.sendReq(req)) {
            Log.e("wxpay", "调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                   String resultInfo = alipayResult.getResult();// 同步返回需要验证的信息
                    // Both "9000" and "8000" lead to the server status poll; every other status
                    // sends the user to the order tab at once.
                    String resultStatus = alipayResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.show(MallOrderSubmitActivity.this, "支付成功");
                        queryPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        MyToast.show(MallOrderSubmitActivity.this, "支付结果确认中");
                        queryPayStatus();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        MyToast.show(MallOrderSubmitActivity.this, "支付失败");

                        EventBus.getDefault().postSticky(new ChangeOrderTabEvent("1".endsWith(order_type) ? 1 : 2));
                        Intent intent = new Intent(MallOrderSubmitActivity.this, MallHomeActivity.class);
                        intent.putExtra("goToIndex", 3);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void payByAli(final String info) {
        // 必须异步调用
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // hands its raw result string back through alipayHandler.
                PayTask alipay = new PayTask(MallOrderSubmitActivity.this);
                String result = alipay.pay(info, true);//info是后台payInfo返回过来的数据。
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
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
    public void checkError(String errorCode, String msg) {
        // Any presenter-reported error shows its message through isOk and then closes the screen.
        isOk(msg, errorCode);
        finish();
    }

    /**
     * Counts the delayed re-queries made by payStatusSuccess; nothing resets it, so the limit
     * covers the whole life of this screen.
     */
    int requestNum = 0;

    /**
     * Needs order_sn from getPayInfoSuccess; only the first query uses this field, and later polls
     * take the number from the returned status.
     */
    private void queryPayStatus() {
        showProgress(false);
        mvpPresenter.queryPayStatus(order_sn);
    }

    @Override
    public void payStatusSuccess(MallOrderStatusBean statusBean) {
        // A null bean or any status other than 1 ends polling at once and opens the result page
        // with that bean, null included.
        if (statusBean == null || statusBean.getOrder_status() != 1) {
            dismissProgress();
            Intent intent = new Intent(this, MallSubmitOrderResultActivity.class);
            intent.putExtra("orderInfo", statusBean);
            startActivity(intent);
            finish();
        } else {
            // Status 1 re-queries after 2 seconds until requestNum reaches 2. Trace: first reply 1
            // with requestNum 0 waits and sets 1; second reply 1 waits and sets 2; third reply 1
            // shows this dialog, so at most three queries over about four seconds.
            if (requestNum == 2) {
                dismissProgress();

                // The dialog cannot be dismissed by touching outside or by a close button, so its
                // center button, which goes to the order tab, is the only way on.
                TipDialog dialog = new TipDialog(MallOrderSubmitActivity.this,true, new TipDialog.TipDialogButtonListener() {

                    @Override
                    public void onRightBtnClicked() {
                    }

                    @Override
                    public void onLeftBtnClicked() {
                    }

                    @Override
                    public void onCenterBtnClicked() {
                        EventBus.getDefault().postSticky(new ChangeOrderTabEvent("1".endsWith(order_type) ? 1 : 2));
                        Intent intent = new Intent(MallOrderSubmitActivity.this, MallHomeActivity.class);
                        intent.putExtra("goToIndex", 3);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
                dialog.setMsg("支付结果确认中，请稍后查询订单详情");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCloseButtonVisibility(false);
            } else {
                // This Handler is made on the main thread inside a callback, so the delayed query
                // and counter update run there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNum++;
                        mvpPresenter.queryPayStatus(statusBean.getOrder_sn());
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void payStatusFail(String msg) {
        MyToast.show(this, msg);
        EventBus.getDefault().postSticky(new ChangeOrderTabEvent("1".endsWith(order_type) ? 1 : 2));
        Intent intent = new Intent(this, MallHomeActivity.class);
        intent.putExtra("goToIndex", 3);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the finished activity and keep delivering
        // WeChat events to it.
        EventBus.getDefault().unregister(this);
    }
}
