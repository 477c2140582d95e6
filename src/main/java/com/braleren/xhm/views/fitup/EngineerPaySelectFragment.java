/*
 * Payment sheet for one order number, in which the user picks Alipay or WeChat. Either button asks
 * the presenter for payment parameters, and getPayInfoSuccess routes them by payType. payByAli
 * runs PayTask on a worker thread and hands the result to a main-thread handler; payByWx builds a
 * PayReq from JSON and sends it to the WeChat client. The WeChat outcome arrives later as a
 * WxPayEvent through EventBus; a success triggers a server status query whose answer either opens
 * PayResultActivity or closes the sheet and asks the listener to refresh. Both paths rebroadcast
 * the outcome as a PayEvent, tagged 1 for Alipay and 2 for WeChat.
 */
package com.braleren.xhm.views.fitup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AlipayResult;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.WxpayDataRes;
import com.braleren.xhm.bean.event.PayEvent;
import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.mvp.MvpDialogFragment;
import com.braleren.xhm.presenter.EnterPayPresenter;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.member.PayResultActivity;
import com.braleren.xhm.views.mmall.IMallOrderPayView;
import com.braleren.xhm.wxapi.WXPayEntryActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EngineerPaySelectFragment extends MvpDialogFragment<EnterPayPresenter> implements IMallOrderPayView {

    @BindView(R.id.action_close)
    ImageView actionClose;
    Unbinder unbinder;
    /**
     * Set in onAttach when the host implements the interface, or by setLListener. The close,
     * failure and refresh paths call it directly, so it must be set before any of them runs.
     */
    MallOrderPayListener mListener;
    /**
     * Starts from the arguments. getPayInfoSuccess replaces it with the presenter's value, which
     * queryPayStatus then uses.
     */
    String order_sn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MallOrderPayListener) {
            mListener = (MallOrderPayListener) context;
        }
    }

    /**
     * onAttach reassigns the listener when the host implements it, so a listener set before
     * attaching is replaced in that case.
     */
    public void setListener(MallOrderPayListener listener) {
        this.mListener = listener;
    }


    /**
     * Passes the order number through arguments so it survives the fragment being recreated.
     */
    public static EngineerPaySelectFragment newInstance(String order_sn) {

        Bundle args = new Bundle();
        args.putString("order_sn", order_sn);
        EngineerPaySelectFragment fragment = new EngineerPaySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // Kept through a recreation (rotation), so an Alipay result that comes back later
        // reaches the sheet shown, not a destroyed one.
        setRetainInstance(true);
        if (getArguments() != null) {
            order_sn = getArguments().getString("order_sn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A fully transparent window background, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        View view = inflater.inflate(R.layout.fragment_select_pay, container, false);
        unbinder = ButterKnife.bind(this, view);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a retained instance this runs again for each new host activity. EventBus throws if
        // the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps events arriving across view recreations until the fragment
        // itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected EnterPayPresenter createPresenter() {
        return new EnterPayPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // The sheet is retained: closing the old window must not remove it, and the progress
        // dialog is made again for the next activity in onViewCreated.
        getDialog().setDismissMessage(null);
        progressDialog = null;
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One of two WxPayEvent subscribers, and both run for each event. This one drives the status
     * query or the refresh; onGetMessage rebroadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(WxPayEvent event) {//定义一个以WxPayEvent为参数的处理事件方法
        // A client-side success is confirmed by a server query. Any other status closes the sheet
        // and refreshes the host.
        if (event.payType == WXPayEntryActivity.PAY_SUCCESS) {//如果是支付成功状态
            queryPayStatus();
        } else {
            dismiss();
            mListener.refreshData();
        }
    }

    /**
     * "1" asks for Alipay parameters and "2" for WeChat; the same codes come back as payType.
     */
    @OnClick({R.id.action_close, R.id.view_ali_pay, R.id.view_weChat_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_close:
                dismiss();
                mListener.hidePay();
                break;
            case R.id.view_ali_pay:
                mvpPresenter.getEngineerPay(order_sn, "1");
                break;
            case R.id.view_weChat_pay:
                mvpPresenter.getEngineerPay(order_sn, "2");
                break;
        }
    }

    @Override
    public void getPayInfoSuccess(String order_sn, String paramStr, String payType) {
        this.order_sn = order_sn;
        // Any payType other than "1" takes the WeChat path.
        if ("1".equals(payType)) {
            payByAli(paramStr);
        } else {
            payByWx(paramStr);
        }
    }

    @Override
    public void getPayInfoFail(String mes) {
        MyToast.show(getActivity(), mes);
    }

    private IWXAPI wxapi;

    private void payByWx(String payParam) {
        // paramStr is JSON with the fields of WxpayDataRes, which are copied into the PayReq
        // below.
        WxpayDataRes data = new Gson().fromJson(payParam, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(getActivity(), data.getAppid());
        // Without the WeChat client only a toast is shown, and the sheet stays open.
        if (!wxapi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            toastShow("您的手机未安装微信客户端");
        } else {
            PayReq req = new PayReq();
            req.appId = data.getAppid();//appId
            req.partnerId = data.getPartnerid();// 微信支付分配的商户号
            req.prepayId = data.getPrepayid();// 微信返回的支付交易会话ID
            req.packageValue = data.getPackageX();// 商家根据财付通文档填写的数据和签名
            req.nonceStr = data.getNoncestr();// 随机字符串，不长于32位
            req.timeStamp = String.valueOf(data.getTimestamp());// 时间戳
            req.sign = data.getSign();// 商家根据微信开放平台文档对数据做的签名
            //用IWXAPI的实例调用sendReq()方法调用微信客户端
            boolean sendReq = wxapi.sendReq(req);
            // sendReq only reports whether the request reached the client. The payment result
            // comes back later as a WxPayEvent.
            if (sendReq) {
                Log.e("robin", "调用微信支付成功");
            } else {
                toastShow("支付失败");
            }
        }
    }

    /**
     * Tags Alipay result messages so handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    alipayResult.getResult();

                    String resultStatus = alipayResult.getResultStatus();

                    // Every Alipay result closes the sheet and is rebroadcast with its raw status
                    // before the status is checked.
                    dismiss();

                    EventBus.getDefault().post(new PayEvent(1,resultStatus));

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.show(getActivity(), "支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        MyToast.show(getActivity(), "支付结果确认中");
                    } else {
                        // 该笔订单支付失败
                        MyToast.show(getActivity(), "支付失败");
                        dismiss();
                        mListener.refreshData();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * PayTask.pay blocks until the Alipay screen returns, so it runs on a new thread and passes
     * its result string through alipayHandler.
     */
    private void payByAli(String paramStr) {
        final String payInfo = paramStr;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                //调取支付界面
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                //Handler接收消息的标志
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                //将结果发送给Handler，等待接收
                alipayHandler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }


    @Override
    public void showLoading() {
        showProgress(false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void checkError(String code, String msg) {
        isOk(msg, code);
    }

    /**
     * 查询支付状态
     */
    private void queryPayStatus() {
        // The progress shown here is hidden in payStatusSuccess.
        showProgress(false);
        mvpPresenter.queryPayStatus(order_sn);
    }

    @Override
    public void payStatusSuccess(MallOrderStatusBean item) {
        // Only pay_status 1 counts as paid. Example: pay_status 0 or a null item closes the sheet
        // and refreshes the host.
        if (item != null && item.getPay_status() == 1) {
            dismissProgress();
            dismiss();
            startActivity(new Intent(getActivity(), PayResultActivity.class));
            // Finishing the host means going back from the result screen does not return to the
            // payment screen.
            getActivity().finish();
        } else {
            dismissProgress();
            dismiss();
            mListener.refreshData();
        }
    }

    @Override
    public void payStatusFail(String msg) {
        dismiss();
        mListener.refreshData();
    }

    /**
     * Rebroadcasts every WeChat outcome as PayEvent(2, payType as text).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WxPayEvent event) {
        // A success is closed by payStatusSuccess once the server query answers.
        if (event.payType != WXPayEntryActivity.PAY_SUCCESS) {
            dismiss();
        }
        EventBus.getDefault().post(new PayEvent(2,event.payType+""));
    }
}
