/*
 * Bottom sheet that lets the user pay one order by Alipay or WeChat and then confirms the outcome
 * with the server. A tap on a method asks the presenter for signed pay data, and getPayInfoSuccess
 * passes it to one of two paths. payByAli blocks in the Alipay SDK on a worker thread and posts
 * the result string to alipayHandler. payByWx launches the WeChat app, whose answer arrives later
 * as a WxPayEvent on the EventBus. Either success path ends in queryPayStatus, whose server
 * replies drive the bounded polling in payStatusSuccess; failures close the sheet and ask the
 * listener to refresh.
 */
package com.braleren.xhm.views.mmall.impl;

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
import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.mvp.MvpDialogFragment;
import com.braleren.xhm.presenter.MallOrderPayPresenter;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderPayView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.wxapi.WXPayEntryActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderPaySelectFragment extends MvpDialogFragment<MallOrderPayPresenter> implements IMallOrderPayView {
    /**
     * The what code marking messages that carry an Alipay result string; alipayHandler ignores any
     * other what.
     */
    private static final int SDK_PAY_FLAG = 0x01;
    /**
     * Receives refreshData after a payment ends or fails, and hidePay on close. It is set from the
     * host activity in onAttach when the activity implements the interface, or through
     * setListener.
     */
    MallOrderPayListener mListener;
    @BindView(R.id.action_close)
    ImageView actionClose;

    private IWXAPI wxapi;
    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that constructs the fragment. This moves the result from the Alipay worker thread back onto
     * that looper before any toast or dismiss.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayResult result = new AlipayResult((String) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // Status 9000 and 8000 both go on to the server query, which decides the final
                    // state; any other status closes the sheet and refreshes the listener at once.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.show(getActivity(), "支付成功");
                        queryPayStatus();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        MyToast.show(getActivity(), "支付结果确认中");
                        queryPayStatus();
                    } else {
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
    Unbinder unbinder;
    String order_sn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MallOrderPayListener) {
            mListener = (MallOrderPayListener) context;
        }
    }

    public void setListener(MallOrderPayListener listener) {
        mListener = listener;
    }

    /**
     * The order number travels in the arguments bundle so it is restored with the fragment;
     * onCreate reads it back into order_sn.
     */
    public static MallOrderPaySelectFragment newInstance(String orderSn) {
        Bundle args = new Bundle();
        args.putString("order_sn", orderSn);
        MallOrderPaySelectFragment fragment = new MallOrderPaySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // A fully transparent window background lets the layout draw its own shape without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        View view = inflater.inflate(R.layout.fragment_select_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard is needed because a retained fragment gets onActivityCreated again for each
        // new activity. Unregistering only in onDestroy keeps it subscribed across rotation, so a
        // WeChat result is not lost.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected MallOrderPayPresenter createPresenter() {
        return new MallOrderPayPresenter(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(WxPayEvent event) {
        // Only PAY_SUCCESS starts the server query; every other pay type is treated as not paid
        // and closes the sheet.
        if (event.payType == WXPayEntryActivity.PAY_SUCCESS) {
            queryPayStatus();
        } else {
            dismiss();
            mListener.refreshData();
        }
    }

    @OnClick({R.id.action_close, R.id.view_ali_pay, R.id.view_weChat_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_close:
                dismiss();
                mListener.hidePay();
                break;
            case R.id.view_ali_pay:
                // The second argument selects the pay channel: "1" for Alipay, "2" for WeChat, and
                // getPayInfoSuccess matches it again.
                mvpPresenter.getPayInfo(order_sn, "1");
                break;
            case R.id.view_weChat_pay:
                mvpPresenter.getPayInfo(order_sn, "2");
                break;
        }
    }

    @Override
    public void getPayInfoSuccess(String order_sn, String payInfo, String payType) {
        // The server's order number replaces the one from the arguments, and every later status
        // query uses it.
        this.order_sn = order_sn;
        // Any payType other than "1" goes to WeChat.
        if ("1".equals(payType)) {
            payByAli(payInfo);
        } else {
            payByWx(payInfo);
        }
    }

    @Override
    public void getPayInfoFail(String errMsg) {
        MyToast.show(getActivity(), errMsg);
    }

    //微信支付
    private void payByWx(String s) {
        // The JSON from getPayInfo carries the app id and the signed fields, which are copied into
        // PayReq unchanged; the timestamp is turned into a string because PayReq holds it as one.
        WxpayDataRes wxpayDataRes = new Gson().fromJson(s, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(getActivity(), wxpayDataRes.getAppid());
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
        // sendReq only reports whether the request reached the WeChat app; the real outcome comes
        // back through getWxPayStatus.
        boolean bool = wxapi.sendReq(request);
        if (bool) {
            Log.e("wxpay", "调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    //支付宝支付
    private void payByAli(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and hands
        // the raw result string to alipayHandler instead of touching the UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(payInfo, true);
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
        showProgress(false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void checkError(String msg, String code) {
        isOk(code, msg);
    }

    private void queryPayStatus() {
        // The progress shown here stays up across polling and is closed in payStatusSuccess on its
        // two stopping branches.
        showProgress(false);
        mvpPresenter.queryPayStatus(order_sn);
    }

    /**
     * Counts the delayed re-queries made so far; payStatusSuccess stops polling when it reaches 2.
     */
    int requestNum = 0;

    @Override
    public void payStatusSuccess(final MallOrderStatusBean statusBean) {

        // Only order_status 1 keeps polling; a null bean or any other status ends the flow,
        // closing the progress and the sheet and refreshing the listener.
        if (statusBean == null || statusBean.getOrder_status() != 1) {
            dismissProgress();
            dismiss();
            mListener.refreshData();
            return;
        }
        // Trace with status 1 every time. The first reply, at 0, schedules query two and sets 1;
        // the second reply schedules query three and sets 2; the third reply lands here. That
        // gives at most three queries, about two seconds apart, before the user is told to check
        // later.
        if (requestNum == 2) {
            dismissProgress();
            TipDialog dialog = new TipDialog(getActivity(), true, new TipDialog.TipDialogButtonListener() {
                @Override
                public void onLeftBtnClicked() {
                }

                @Override
                public void onRightBtnClicked() {
                }

                @Override
                public void onCenterBtnClicked() {
                    // The center button leaves the payment flow for MallHomeActivity with
                    // goToIndex 3 and finishes the current activity.
                    Intent intent = new Intent(getActivity(), MallHomeActivity.class);
                    intent.putExtra("goToIndex", 3);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            dialog.show();
            dialog.setMsg("支付结果确认中，请稍后查询订单详情");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCloseButtonVisibility(false);
            return;
        }
        // The Handler binds to the thread that delivers this callback, and requestNum is counted
        // only when the delayed query actually runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNum++;
                mvpPresenter.queryPayStatus(statusBean.getOrder_sn());
            }
        }, 2000);
    }

    @Override
    public void payStatusFail(String errMsg) {
        dismiss();
        mListener.refreshData();
    }
}
