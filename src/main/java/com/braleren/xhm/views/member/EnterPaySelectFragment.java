/*
 * Dialog sheet that lets the user pay one order by Alipay or WeChat Pay and then confirms the
 * result with the server. A tap on a method asks the presenter for signed pay data with type "1"
 * or "2". getPayInfoSuccess passes that data to payByAli, which runs the Alipay SDK on a worker
 * thread and returns the result through alipayHandler. It passes the data to payByWx instead when
 * the type is not "1"; payByWx hands a request to the WeChat app, and the outcome comes back later
 * as a WxPayEvent on the EventBus. A success or pending result leads to queryPayStatus, and the
 * server's answer closes the sheet.
 */
package com.braleren.xhm.views.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.braleren.xhm.presenter.EnterPayPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderPayView;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.ToastDialog;
import com.braleren.xhm.wxapi.WXPayEntryActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterPaySelectFragment extends MvpDialogFragment<EnterPayPresenter> implements IMallOrderPayView {
    /**
     * Read from the arguments, then replaced by the order number the server returns in
     * getPayInfoSuccess; queryPayStatus sends this value.
     */
    String order_sn;
    @BindView(R.id.action_close)
    ImageView actionClose;
    Unbinder unbinder;

    /**
     * Set by onAttach or setListener; every close path calls it without a null check, so one of
     * them must have set it before a payment result arrives.
     */
    MallOrderPayListener mListener;

    @Override
   public void onAttach(Context context) {
        super.onAttach(context);
        // Only the host activity is checked; any other host leaves the listener to setListener.
        if (context instanceof MallOrderPayListener) {
            mListener = (MallOrderPayListener) context;
        }

    }
    public void setListener(MallOrderPayListener listener) {
        mListener = listener;
    }

    private ToastDialog toastDialog;
    private IWXAPI wxapi;
    /**
     * Tags Alipay results so handleMessage can tell them from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * create a new instance for this fragment
     */
    public static EnterPaySelectFragment newInstance(String orderSn) {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putString("order_sn", orderSn);

        EnterPaySelectFragment fragment = new EnterPaySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_Holo_Light);
        // Kept through a recreation (rotation), so an Alipay result that comes back later
        // reaches the sheet shown, not a destroyed one.
        setRetainInstance(true);
        // Without arguments order_sn stays null until the server returns one.
        if (getArguments() != null) {
            order_sn = getArguments().getString("order_sn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A fully transparent window background, so only the layout itself is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
      View view =   inflater.inflate(R.layout.fragment_select_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again for each new host while the instance is retained, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here, not in onDestroyView, keeps the retained sheet receiving WeChat
        // results across recreation.
        if (EventBus.getDefault().isRegistered(this)){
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(WxPayEvent event){
        // A success is still confirmed with the server. Any other pay type closes the sheet and
        // asks the host to refresh.
        if (event.payType == WXPayEntryActivity.PAY_SUCCESS){
            queryPayStatus();
        }else {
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
                // "1" is the value getPayInfoSuccess routes to Alipay.
                mvpPresenter.getPayInfo(order_sn, "1");
                break;
            case R.id.view_weChat_pay:
                // Any type other than "1" is routed to WeChat Pay.
                mvpPresenter.getPayInfo(order_sn, "2");
                break;
            default:
        }
    }

    @Override
    public void getPayInfoSuccess(String order_sn, String payInfo, String payType) {
        //存储订单号 支付完成后用
        this.order_sn = order_sn;
        //按支付方式调用支付宝或微信支付
        if ("1".equals(payType)) {
            payByAli(payInfo);
        } else {
            payByWx(payInfo);
        }
    }

    @Override
    public void getPayInfoFail(String msg) {
        // The sheet stays open, so the user can try again or choose the other method.
        MyToast.show(getActivity(), msg);
    }

    private void payByWx(String payInfo) {
        // payInfo is JSON holding the WeChat request fields, which are copied one by one into the
        // PayReq below.
        WxpayDataRes wxpayDataRes = new Gson().fromJson(payInfo, WxpayDataRes.class);
        wxapi = WXUtil.InitWXAPI(getActivity(), wxpayDataRes.getAppid());
        //是否安装了微信APP
        boolean isPaySupported = wxapi.isWXAppInstalled();
        // Returns with the sheet still open, and no WxPayEvent will follow.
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
        //发送支付请求
        boolean status = wxapi.sendReq(request);
        // true only means the request was handed to WeChat; the real outcome arrives later in
        // getWxPayStatus.
        if (status) {
            Log.e("davy","调用微信支付成功");
        } else {
            toastShow("支付失败");
        }
    }

    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // pay blocks until the user finishes in the SDK's screens, and the raw result
                // string is posted to alipayHandler because this worker thread must not touch
                // views.
                PayTask alipay = new PayTask(getActivity());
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
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.show(getActivity(), "支付成功");
                        // The sheet stays open here; the server's answer in payStatusSuccess
                        // closes it.
                        queryPayStatus();
                    } else {
                        // "8000"-支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToast.show(getActivity(), "支付结果确认中");
                            // A pending result is handled like a success: the server decides.
                            queryPayStatus();
                        } else {
                            // 支付失败
                            MyToast.show(getActivity(), "支付失败");
                            // The sheet is closed first, then the host is asked to refresh the
                            // order it shows.
                            dismiss();
                            mListener.refreshData();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public void showLoading() {
        showProgress(false);

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void checkError(String result_code, String reason) {
        isOk(reason, result_code);
    }

    private void queryPayStatus() {
        // The progress indicator stays up until the server answers in payStatusSuccess.
        showProgress(false);
        mvpPresenter.queryPayStatus(order_sn);

    }

    @Override
    public void payStatusSuccess(MallOrderStatusBean bean) {
        // Only a non-null bean with pay_status 1 counts as paid. For example, a status of 0 or a
        // null bean takes the else branch, which also calls refreshData.
        if (bean != null && bean.getPay_status() == 1) {
            dismissProgress();
            //支付成功
            dismiss();

        } else {
            //支付失败
            dismissProgress();
            dismiss();
            mListener.refreshData();
        }
    }

    private void showToastDialog() {
        // Builds a success notice. Closing the notice opens NavigationActivity with main tab 2
        // selected and a child tab chosen from the user's type.
        toastDialog = new ToastDialog(getContext(), new ToastDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                toastDialog.dismiss();
            }
        });
        toastDialog.show();
        toastDialog.setCloseButtonVisibility(true);
        toastDialog.setMsg(getResources().getString(R.string.enter_pay_success_info));
        toastDialog.setStatusIcon(R.mipmap.success_info);
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Intent intent = new Intent(getActivity(), NavigationActivity.class);
                if (isSupplier()) {
                    // Suppliers and the other users that isBusinessVersion accepts both get child
                    // tab 1; everyone else, including no logged-in user, gets 3.
                    NavigationActivity.childTabIndex = 1;
                } else if (isBusinessVersion()) {
                    NavigationActivity.childTabIndex = 1;
                }else {
                    NavigationActivity.childTabIndex = 3;
                }
                NavigationActivity.navigationController.setSelect(2);
                startActivity(intent);
           }
        });

    }

    private boolean isSupplier() {
        // True only for a logged-in user with type id 6.
        return ConstantXhm.getUserBean() != null && ConstantXhm.getUserBean().getType_id() == 6;
    }
    //是否是商家版本
    private boolean isBusinessVersion() {
        // True for type ids 4, 5 or 6, so every user that isSupplier accepts also passes here.
        return ConstantXhm.getUserBean() != null && (ConstantXhm.getUserBean().getType_id() == 4 || ConstantXhm.getUserBean().getType_id() == 6 || ConstantXhm.getUserBean().getType_id() == 5);
    }

    @Override
    public void payStatusFail(String reason) {
        // Any failed status query closes the sheet and asks the host to refresh, the same as a
        // failed payment.
        dismiss();
        mListener.refreshData();
    }
}
