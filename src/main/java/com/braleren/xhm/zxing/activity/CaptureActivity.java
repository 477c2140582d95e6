/*
 * Runs a camera scan screen whose handling of each decoded code depends on the integer "type"
 * extra read in onCreate. onResume opens the camera once the preview surface exists, and the
 * CaptureActivityHandler it creates delivers decoded text to handleDecode. Depending on the type,
 * handleDecode returns the text to the caller, looks up goods through the presenter, or resolves
 * receipt and invoice codes. The presenter answers through the IReceiptOperateView callbacks,
 * which start the next screen or show dialogs. Closing a dialog usually calls reScan, which posts
 * a delayed preview restart to the handler, so the handler must exist for scanning to resume.
 */
package com.braleren.xhm.zxing.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.JointBarcodeAdapter;
import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.OrderSnRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.ShopRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ReceiptOperatePresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.PermissionsActivity;
import com.braleren.xhm.utils.PermissionsChecker;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.SettlePayRecordDetailActivity;
import com.braleren.xhm.views.fastpay.impl.FastManualInputActivity;
import com.braleren.xhm.views.fastpay.impl.FpayOrderDetailActivity;
import com.braleren.xhm.views.xhm.IReceiptOperateView;
import com.braleren.xhm.views.xhm.impl.FpayReceiptOperateActivity;
import com.braleren.xhm.views.xhm.impl.ReceiptOperateActivity;
import com.braleren.xhm.views.xhm.impl.ReceiptSaleNoInputActivity;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.FPayDialog;
import com.braleren.xhm.widget.MaxHeightRecyclerView;
import com.braleren.xhm.widget.NormalDialog;
import com.braleren.xhm.widget.RTextView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.zxing.camera.CameraManager;
import com.braleren.xhm.zxing.utils.BeepManager;
import com.braleren.xhm.zxing.utils.CaptureActivityHandler;
import com.braleren.xhm.zxing.utils.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 二维码扫描
 */
public final class CaptureActivity extends MvpActivity<ReceiptOperatePresenter> implements SurfaceHolder.Callback, IReceiptOperateView, View.OnClickListener {

    /**
     * Log tag for the camera and surface warnings written with android.util.Log.
     */
    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * 相机管理类
     */
    private CameraManager cameraManager;
    /**
     * 解码线程
     */
    private CaptureActivityHandler handler;

    /**
     * 无操作计时器
     */
    private InactivityTimer inactivityTimer;
    /**
     * 扫描结束音乐
     */
    private BeepManager beepManager;
    /**
     * 扫描区域
     */
    private RelativeLayout scanCropView;
    /**
     * 扫描线
     */
    private ImageView scanLine;
    private LayoutInflater inflater;
    /**
     * 扫描容器
     */
    private RelativeLayout scanContainer;
    /**
     * Preview surface whose holder is passed to the camera; this activity registers as its
     * callback in onResume when no surface exists yet.
     */
    private SurfaceView scanPreview = null;

    /**
     * Set only by initCrop after the camera driver opens, so it stays null until initCamera
     * succeeds; handleDecode and getCropRect read it.
     */
    private Rect mCropRect = null;

    private RelativeLayout topRelativeLayout;
    private TextView maskBottom;
    private ImageView maskTop;
    /**
     * Failure dialog that is reused: while one is showing, a new failure only replaces its message
     * instead of stacking a second dialog.
     */
    NormalDialog authingDialog;
    /**
     * Button shown only when the logged-in user's business type is 2.
     */
    private RTextView noCodeBtn;
    /**
     * 商品管理dialog
     */
    FPayDialog goodsDialog;
    /**
     * First underscore-separated segment of a decoded contractor code, sent as the order key once
     * the invoice status comes back.
     */
    private String orderIdOrSn = "";
    /**
     * Last decoded text; reScan clears it, and the unknown-goods price dialog shows it as the
     * code.
     */
    private String result = "";
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to open the camera
     * directly or wait for the surface callback.
     */
    private boolean isHasSurface = false;
    private TextView tvNavLeft, tvNavTitle;


    private LinearLayout hands_input_layout, hands_input_parent_layout;
    private FrameLayout cartLayout;
    private TextView badge;
    private TextView manual_input;
    /**
     * Adapter of the most recently built code list; each list dialog replaces it.
     */
    JointBarcodeAdapter codeAdapter;
    /**
     * Read from the "type" intent extra with 1 as default; selects the layout, title, tip text and
     * what handleDecode does with a result. 1 and 100 are handled alike throughout.
     */
    private int type = 1;//业务流程类型标识
    /**
     * Only used for the camera-open error dialog.
     */
    TipDialog tipDialog;
    NormalDialog statusDialog;
    private static final int REQUEST_CODE = 0;

    /**
     * Quantity in the current goods dialog; each dialog resets it to 1, and the minus button is
     * disabled at 1, so taps cannot push it below 1.
     */
    private int mGoodsCount = 1;
    /**
     * Cart count shown on the badge; seeded from the "total" extra for type 2 and replaced by the
     * count returned after adding goods or refreshing.
     */
    private int totalGoodsCount = 0;
    /**
     * Index of the checked code in the open code list, or -1 when none is chosen; reset when a
     * list dialog is dismissed or an add fails.
     */
    int selectedPosition = -1;
    /**
     * Request key picked in getPaymentInvoiceStatus and reused in its callback as the extra name
     * for the next screen.
     */
    private String paramName;
    // 所需权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private PermissionsChecker mPermissionsChecker;
    private RelativeLayout cameraLayout;

    /**
     * Returns null before initCamera creates the handler and again after onPause clears it.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Configures views and visibility by type, starts the scan-line animation and checks the
     * camera permission; the camera itself is opened later in onResume.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Type is read before anything else because the status-bar flag below and every visibility
        // choice depend on it.
        type = getIntent().getIntExtra("type", 1);
        Window window = getWindow();
        // Inherited flag, true for every type except 1.
        transparentStatus = (type != 1);


        // Keeps the display on while the preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_capture);
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        topRelativeLayout = (RelativeLayout) findViewById(R.id.topRelativeLayout);
        maskBottom = (TextView) findViewById(R.id.capture_mask_bottom);
        maskTop = (ImageView) findViewById(R.id.capture_mask_top);
        tvNavLeft = (TextView) findViewById(R.id.tvNavLeft);
        cartLayout = (FrameLayout) findViewById(R.id.cart_layout);
        tvNavTitle = (TextView) findViewById(R.id.tvNavTitle);
        manual_input = (TextView) findViewById(R.id.manual_input);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        hands_input_layout = (LinearLayout) findViewById(R.id.hands_input_layout);
        hands_input_parent_layout = (LinearLayout) findViewById(R.id.hands_input_parent_layout);
        noCodeBtn = (RTextView) findViewById(R.id.no_code);
        badge = (TextView) findViewById(R.id.badge);

        cartLayout.setOnClickListener(this);
        manual_input.setOnClickListener(this);
        // The no-code sale screen replaces this one; finishing means Back does not return to the
        // scanner.
        hands_input_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无码销售
                startActivity(new Intent(CaptureActivity.this, ReceiptSaleNoInputActivity.class));
                finish();
            }
        });

        /*
         * 以UNSPECIFIED方式测量，width、height参数设置为0
         */
        topRelativeLayout.measure(0, 0);
        // measure(0, 0) asks for an unspecified-size measurement before layout, so the logged
        // height is available during onCreate.
        LogUtil.log("高度：" + topRelativeLayout.getMeasuredHeight());

        // The white back icon is the default; types 1 and 100 swap in the dark icon inside the
        // switch below.
        CommonUtils.setTextviewLeftDrawable(this, tvNavLeft, R.mipmap.back_white);
        //仅扫商品条码时显示购物车
        switch (type) {
            // Types 1 and 100 show the no-code entry and hide the cart and manual input, type 2
            // shows the cart, and every other type hides all of them.
            case 1:
            case 100:
                hands_input_parent_layout.setVisibility(View.VISIBLE);
                cartLayout.setVisibility(View.GONE);
                manual_input.setVisibility(View.GONE);

                CommonUtils.setTextviewLeftDrawable(this, tvNavLeft, R.mipmap.back);

                break;
            case 2:
                hands_input_parent_layout.setVisibility(View.GONE);
                cartLayout.setVisibility(View.VISIBLE);
                break;
            default:
                hands_input_parent_layout.setVisibility(View.GONE);
                hands_input_layout.setVisibility(View.GONE);
                cartLayout.setVisibility(View.GONE);
                manual_input.setVisibility(View.GONE);
                break;
        }

        // The no-code button depends on the account's business type, not on the scan type.
        if (ConstantXhm.getUserBean().getBusinessType() == 2) {
            noCodeBtn.setVisibility(View.VISIBLE);
        } else {
            noCodeBtn.setVisibility(View.GONE);
        }

        /*
         * 初始化InactivityTimer
         */
        inactivityTimer = new InactivityTimer(this);
        //BeepManager，作用是播放“扫描成功”音乐
        beepManager = new BeepManager(this);
        // The scan line slides from the top of its parent down to 90% of the parent's height in
        // 3000 ms; repeat count -1 loops it indefinitely, restarting from the top each time.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        // Runs after the views are bound and type is known, because it writes the title and tip
        // for that type.
        initTopNaviBar();
        // 缺少权限时, 进入权限配置页面
        mPermissionsChecker = new PermissionsChecker(this);
        // With the camera permission missing, the permission screen opens under request 1005, and
        // onActivityResult closes this screen if access is denied.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
        // Kept for the goods and code-list dialogs, which inflate their own layouts.
        inflater = LayoutInflater.from(this);
    }

    /**
     * 启动权限配置页面
     */
    private void startPermissionsActivity() {
        // 1005 must match the request code checked in onActivityResult.
        PermissionsActivity.startActivityForResult(this, 1005, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the permission request; 1006 is the manual-input screen, whose OK result
        // restarts scanning and refreshes the cart badge through getGoodsCountCallback.
        if (requestCode == 1005) {
            //权限被拒绝时关闭页面
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                finish();
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {//手输返回
            reScan();
            mvpPresenter.getGoodsCount(new HashMap<String, String>());
        }
    }

    /**
     * The presenter receives this activity as its view, so its results arrive at the callback
     * methods further down.
     */
    @Override
    protected ReceiptOperatePresenter createPresenter() {
        return new ReceiptOperatePresenter(this);
    }


    private void initTopNaviBar() {
        // The top bar is pushed down by the status-bar height; if that lookup fails it returns 0
        // and no margin is added.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topRelativeLayout.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        topRelativeLayout.setLayoutParams(layoutParams);

        // Only type 2 replaces this default title.
        String tipStr = "扫一扫";
        String tip = "";
        switch (type) {
            case 1://扫码提车
            case 100://扫码提车
                topRelativeLayout.setBackgroundColor(Color.parseColor("#f9fafc"));
                maskBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tip = "请对准快付电子小票、商户缴费记录二维码进行扫描";
                break;
            case 2://扫商品码
                // Type 2 shows the caller's cart total on the badge at once, 0 when no "total"
                // extra is passed.
                totalGoodsCount = getIntent().getIntExtra("total", 0);
                badge.setText("" + totalGoodsCount);
                tipStr = "扫码条形码";
                tip = "请对准商品包装上的条形码";
                break;
            case 3://扫会员卡码
                tip = "请对准顾客会员卡条码进行扫描";
                break;
            case 4://扫银票付款码
                tip = "请对准星辰银票付款码进行扫描";
                break;
            case 5://扫优惠券二维码
                tip = "请对准星辰优惠券二维码进行扫描";
                break;
            case 6://扫描小程序会员付款码
                tip = "请扫描星光汇小程序会员付款码进行验证";
                break;
            case 7://扫描微信 / 支付宝付款码
                tip = "请对准顾客微信/支付宝付款码进行扫描";
                break;
            case 8://扫顾客展示订单条码
                tip = "请对准顾客展示的订单条码进行扫描";
                break;
            case 9://扫商品包装单品码
            case 10://扫商品包装单品码

                tip = "请对准商品包装单品码进行扫描";
                break;
            default:
                break;
        }

        // Every scan type other than 1 and 100 gets a white title and 17sp tip; 1 and 100 keep the
        // light background and 12sp tip set above.
        if (type != 1 && type != 100) {
            tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
            maskBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        maskBottom.setText(tip);
        tvNavTitle.setText(tipStr);
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A new CameraManager is made on each resume and the handler is cleared, so initCamera builds
     * a fresh decode handler for the newly opened camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        handler = null;

        if (isHasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(scanPreview.getHolder());
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            scanPreview.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    /**
     * Stops the decode handler before closing the camera driver so decoding no longer uses it. The
     * surface callback is removed only when no surface exists, because onResume adds it again in
     * that case.
     */
    @Override
    public void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    /**
     * Shuts the inactivity timer down for good; onPause only pauses it.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * A null holder is only logged here, and initCamera then throws IllegalStateException for it.
     * The flag check opens the camera at most once per surface lifetime.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Clearing the flag makes the next onResume wait for a new surface instead of reusing a
     * destroyed one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    /**
     * Size changes need no handling; the crop rectangle is computed once, when the camera opens.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 扫描成功，处理反馈信息
     *
     * @param rawResult 解码结果
     * @param bundle    附加信息
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Each decode resets the inactivity timer and plays the beep and vibration before the
        // result is routed.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        // Stored in the field so the unknown-goods dialog can show the raw code later.
        result = rawResult.getText();
        // The crop size and text go into the bundle handed over with the result; this reads
        // mCropRect, which initCrop sets.
        bundle.putInt("width", mCropRect.width());
        bundle.putInt("height", mCropRect.height());
        bundle.putString("result", result);

        LogUtil.log("type：" + type);
        LogUtil.log("zxing 扫描结果：" + result);
        // Types 2 and 9 look the goods up first. Types 3–8 and 10 hand the raw text back to the
        // caller and close. Types 1 and 100 take the receipt flow, other types do nothing here.
        switch (type) {
            case 1:
            case 100:
                //快付、小票扫码
                processStopCarWidthQr(result);
                break;
            case 2:
                getGoodsInfoByQrCode(result);

                break;
            case 9:
                getGoodsInfoByQrCode(result);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                LogUtil.log("RESULT_OK");
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
                break;
            default:
                break;
        }
    }

    private void getGoodsInfoByQrCode(String code) {
        // An empty decode never reaches the server: the user sees a toast and scanning resumes
        // after 500 ms.
        if (StringUtils.stringIsEmpty(code)) {
            //如果没有解析出来，重新扫描
            toastShow("无效条码");
            reScan();
            return;
        }
        // The lookup answers in getGoodInfoCallback, which picks the dialog by the goods' business
        // type.
        Map<String, String> params = new HashMap<>();
        params.put("barcode", code);
        mvpPresenter.getGoodInfo(params);
    }

    private boolean isXhmUrl(String result) {
        return (result.startsWith("https://") || result.startsWith("http://")) && result.contains("/ticket/go-invoice?sale_no=");
    }

    /**
     * True for an http or https link containing the fixed host-and-path marker;
     * loadFpayReceiptInfo then uses its last path segment as the order URL.
     */
    private boolean isPosUrl(String result) {
        return (result.startsWith("https://") || result.startsWith("http://")) && result.contains("id.retail.example:8088/s/");
    }

    /*
     * 快付扫码信息，POS小票扫码,或者承包商开票
     * */
    private void processStopCarWidthQr(String result) {

        // Tried in order: known receipt links, then texts starting with "0-0", then the contractor
        // invoice code. Whatever matches none of them ends in the invalid-code dialog.
        if (StringUtils.stringIsNotEmpty(result) && (isXhmUrl(result) || isPosUrl(result))) {//扫描快付成功
            //请求小票详细信息
            loadFpayReceiptInfo(result);

        } else if (StringUtils.stringIsNotEmpty(result) && result.startsWith("0-0")) {//扫pos小票

            //请求小票详细信息
            loadReceiptInfo(result);
        } else {
            //扫一扫中的承包商开票二维码
            LoginRes.UserBean bean = ConstantXhm.getUserBean();
            // Contractor codes are only accepted for users with type_id 3 and personnel_type "9"
            // or "11"; for any other user the code is invalid.
            if (bean != null && bean.getType_id() == 3 &&
                    ("9".equals(bean.getPersonnel_type()) || "11".equals(bean.getPersonnel_type()))) {
                //解析后的字符串须以xhm结尾
                //以_分割后的字符串须为4段
                String codeStr = "";
                // Malformed Base64 makes the decoder throw, which is logged and leaves codeStr
                // empty, so the check below rejects it.
                try {
                    codeStr = new String(Base64.decode(result, Base64.DEFAULT));
                } catch (Exception e) {
                    LogUtil.log("*************扫描结果解码失败*************");
                    e.printStackTrace();
                }
                LogUtil.log("扫描解码结果：" + codeStr);
                // The decoded text must end in "xhm" and split on "_" into exactly four parts. For
                // "123_2_a_xhm", "123" becomes the order key and "2" the code type.
                if (StringUtils.stringIsNotEmpty(codeStr) && codeStr.endsWith("xhm") && codeStr.contains("_")) {
                    String[] strings = codeStr.split("_");
                    if (strings.length == 4) {
                        //得到订单id或者订单sn
                        orderIdOrSn = strings[0];
                        //得到对接码的类型
                        getPaymentInvoiceStatus(strings[1], orderIdOrSn);
                    } else {
                        invalidQRCode();
                    }
                } else {
                    invalidQRCode();
                }
            } else {
                invalidQRCode();
            }
        }
    }

    /**
     * 加载快付对接的小票信息
     *
     * @param result 扫描结果
     */
    private void loadFpayReceiptInfo(String result) {
        //orderSn和orderUrl有一个就可以了，优先使用orderSn
        if (result.length() <= 1) {
            invalidQRCode();
            return;
        }

        // Exactly one of orderSn and orderUrl is filled, depending on which link form matched.
        String orderSn = "";
        String orderUrl = "";
        // This local shadows the type field; here it only marks the request kind, 0 for a sale
        // number and 1 for an order URL.
        int type = 0;

        // Takes the text after the first "?" and picks the sale_no pair. For "...?sale_no=S1&x=2"
        // the pairs are "sale_no=S1" and "x=2", giving "S1"; if no pair contains sale_no, orderSn
        // ends up empty. split with limit -1 keeps a trailing empty value, so "sale_no=" yields
        // "".
        if (isXhmUrl(result)) {
            orderSn = result.split("\\?")[1];
            if (orderSn.contains("&")) {
                String[] strings = orderSn.split("&");
                for (String s : strings) {
                    if (s.contains("sale_no")) {
                        orderSn = s.split("=", -1)[1];
                        break;
                    }
                    orderSn = "";
                }
            } else {
                orderSn = orderSn.split("=", -1)[1];
            }
            type = 0;
        } else {

            // Everything after the last "/" is the order URL, for example "AbC" from ".../s/AbC".
            orderUrl = result.substring(result.lastIndexOf("/") + 1);
            type = 1;
        }
        if (type == -1) {
            invalidQRCode();
            return;
        }


        // The request carries either order_sn or order_url plus the type as "0" or "1"; the answer
        // arrives in the FpayReceiptInfoRes overload of getReceiptInfoCallback.
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("order_sn", orderSn);
        } else if (type == 1) {
            params.put("order_url", orderUrl);
        }
        params.put("type", type + "");
        mvpPresenter.getReceiptInfo(params);
    }

    /**
     * 请求获取快付小票信息数据结果回调
     *
     * @param res 小票数据
     */
    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes res) {

        // Success is accepted either from the flag or from code "0000". Codes 4001 and 1001 show
        // the server message in the failure dialog. Other codes show it there too and check the
        // login state.
        if (res.isSucceed() || "0000".equals(res.getCode())) {
            // A success without data counts as a load failure, so the scanner stays on the failure
            // dialog instead of opening an empty receipt screen.
            if (res.getData() != null) {
                startActivity(new Intent(this, FpayReceiptOperateActivity.class).putExtra("data", res.getData()));
                finish();
            } else {

                showScanFailedDialog("小票信息加载失败", R.mipmap.qr_code_no);
            }
        } else if ("4001".equals(res.getCode())) {
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        } else if ("1001".equals(res.getCode())) {
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        } else {
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);

            // The response code is passed to the base activity's login check after the message is
            // shown.
            checkLogin(res.getCode());
        }
    }

    /**
     * Shared by every path that rejects a code; closing its dialog restarts scanning.
     */
    private void invalidQRCode() {
        showScanFailedDialog("无效的二维码", R.mipmap.qr_code_no);
    }

    /**
     * 查询对接码状态，是否可开票
     */
    private void getPaymentInvoiceStatus(String codeType, String orderIdOrSn) {
        // Code type "1" asks by poid and "2" by order_sn; any other value is invalid. paramName is
        // cleared first so a key from an earlier scan cannot carry over.
        Map<String, String> params = new HashMap<>();
        paramName = null;
        if ("1".equals(codeType)) {    //poid
            paramName = "poid";
        } else if ("2".equals(codeType)) {  //order_sn
            paramName = "order_sn";
        }
        if (StringUtils.stringIsEmpty(paramName)) {
            invalidQRCode();
        } else {

            params.put(paramName, orderIdOrSn);
            mvpPresenter.getPaymentInvoiceStatus(params);
        }
    }

    /**
     * 加载POS小票信息
     *
     * @param result 扫描结果
     */
    private void loadReceiptInfo(String result) {
        // Builds a sale-number query for the POS bill lookup; the answer arrives in the ReceiptRes
        // overload of getReceiptInfoCallback.
        String url = "http://pos.retail.example/newposServiceProduct/getBillBySaleNo";
        String saleNo = "";
        // Only when "=" splits the text into three or more parts is the second part kept; then the
        // text before the first "-" is the sale number. "0-0=S9-1=x" gives "S9-1" and then "S9",
        // while "0-0-5" stays whole and gives "0".
        String[] strings = result.split("=");
        if (strings.length > 2) {
            result = strings[1];
        }
        if (StringUtils.stringIsNotEmpty(result) && result.contains("-")) {
            String[] infoResult = result.split("-");
            if (infoResult.length > 0) {
                saleNo = infoResult[0];
            }
        }

        if (StringUtils.stringIsEmpty(saleNo)) {
            showScanFailedDialog("无效流水号，请重试", R.mipmap.qr_code_no);
        } else {

            // An empty sale number never reaches the presenter; the failure dialog above handles
            // it instead.
            url += "?saleNo=" + saleNo;
            mvpPresenter.getReceiptInfo(url);
        }
    }

    /**
     * Clears the last result and asks the handler to restart the preview after 500 ms; with no
     * handler, for example while paused, nothing is posted.
     */
    private void reScan() {
        result = "";
        restartPreviewAfterDelay(500);
    }

    /**
     * 显示扫描失败dialog
     */
    private void showScanFailedDialog(final String msg, int resId) {
        // The new dialog cannot be cancelled by touch or Back, so scanning stays stopped until its
        // button dismisses it and calls reScan.
        if (authingDialog != null && authingDialog.isShowing()) {
            authingDialog.setMsg(msg);
        } else {
            authingDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
                @Override
                public void onCloseButtonClicked() {
                    authingDialog.dismiss();
                    reScan();
                }
            });

            authingDialog.show();
            authingDialog.setMsg(msg);
            authingDialog.setStatusImage(resId);
            authingDialog.setButtonVisibility(true);
            authingDialog.setCanceledOnTouchOutside(false);
            authingDialog.setCancelable(false);
        }
    }

    /**
     * Unlike the failure dialog this one can be cancelled, and every dismissal, by button or
     * outside touch, restarts scanning through its dismiss listener.
     */
    private void showStatusDialog(String msg, String buttonTxt) {
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.setMsg(msg);
        } else {
            statusDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
                @Override
                public void onCloseButtonClicked() {
                    statusDialog.dismiss();
                }
            });

            statusDialog.show();
            statusDialog.setMsg(msg);
            statusDialog.setButtonText(buttonTxt);
            statusDialog.setButtonVisibility(true);
            statusDialog.setCanceledOnTouchOutside(true);
            statusDialog.setCancelable(true);
            statusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reScan();
                }
            });
        }
    }

    /**
     * Used for plain goods. Confirming sends barcode and quantity to addGoodsCount but leaves the
     * dialog open; addGoodsToShopCartCallback closes it on success.
     */
    private void showGoodsDialog(final FpayGoodsInfoRes.DataBean data) {
        mGoodsCount = 1;
        View contentView = inflater.inflate(R.layout.dialog_add_2_cart_fpay, null);

        TextView goodsNameTv = (TextView) contentView.findViewById(R.id.goods_name);
        TextView priceTv = (TextView) contentView.findViewById(R.id.goods_price);
        final TextView countTv = (TextView) contentView.findViewById(R.id.count);
        ImageView addImg = (ImageView) contentView.findViewById(R.id.add);
        final ImageView minusImg = (ImageView) contentView.findViewById(R.id.minus);

        goodsNameTv.setText(data.getGoodsName());
        priceTv.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        countTv.setText(mGoodsCount + "");
        minusImg.setEnabled(mGoodsCount > 1);

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        // If data were null, the confirm button would send an empty parameter map.
        goodsDialog = new FPayDialog(this, contentView, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {

                Map<String, String> params = new HashMap<>();
                if (data != null) {
                    params.put("barcode", data.getBarcode());
                    params.put("number", "" + mGoodsCount);
                }
                mvpPresenter.addGoodsCount(params);
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });

        goodsDialog.show();
        goodsDialog.setMyTitle("提示");
        goodsDialog.setTitleVisibility(false);
        goodsDialog.setLeftButtonText("取消");
        goodsDialog.setRightButtonText("加入购物车");
        goodsDialog.setCanceledOnTouchOutside(false);

        // Cancel and the dismissal after a successful add both pass through here, so either way
        // scanning resumes.
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reScan();
            }
        });
    }

    /**
     * 显示标准挂码商品信息
     *
     * @param data 商品信息
     */
    private void showJointGoodsDialog(final FpayGoodsInfoRes.DataBean data) {
        // Used for hung-code goods that come with a code list; one code must be chosen, and its
        // code goes in as mycode with the barcode and quantity.
        mGoodsCount = 1;
        View contentView = inflater.inflate(R.layout.dialog_add_cart_fpay_joint, null);

        TextView goodsNameTv = (TextView) contentView.findViewById(R.id.goods_name);
        TextView goodsCode = (TextView) contentView.findViewById(R.id.goods_code);
        TextView priceTv = (TextView) contentView.findViewById(R.id.goods_price);
        TextView oldPriceTv = (TextView) contentView.findViewById(R.id.original_price);
        // The buy price is struck through as the old price and printed as returned, while the sale
        // price goes through NumberUtils.returnTwo.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        final TextView countTv = (TextView) contentView.findViewById(R.id.count);
        ImageView addImg = (ImageView) contentView.findViewById(R.id.add);
        final ImageView minusImg = (ImageView) contentView.findViewById(R.id.minus);

        MaxHeightRecyclerView codeList = (MaxHeightRecyclerView) contentView.findViewById(R.id.goods_list);
        // The list can grow to half the screen height before it scrolls.
        codeList.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.5));
        codeList.setHasFixedSize(true);
        codeList.setLayoutManager(new LinearLayoutManager(this));

        final List<BarcodeBean> codes = data.getCodeList();
        codeAdapter = new JointBarcodeAdapter(this, codes);
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A tap on the already selected row does nothing; otherwise only the tapped row is
                // checked. With three codes, tapping row 1 gives checked states false, true, false
                // and selectedPosition 1.
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        codes.get(i).setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        codeList.setAdapter(codeAdapter);
        codeList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));


        goodsNameTv.setText(data.getGoodsName());
        priceTv.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        oldPriceTv.setText("¥ " + data.getBuyPrice());
        countTv.setText(mGoodsCount + "");
        goodsCode.setText(data.getBarcode());
        minusImg.setEnabled(mGoodsCount > 1);

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        goodsDialog = new FPayDialog(this, contentView, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {

                // Without a chosen code the add is refused with a toast and the dialog stays open.
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (data != null && codes != null && codes.size() > 0 && selectedPosition != -1) {
                    params.put("mycode", codes.get(selectedPosition).getCode());
                    params.put("barcode", data.getBarcode());
                    params.put("number", "" + mGoodsCount);
                    mvpPresenter.addGoodsCount(params);
                }


            }

            @Override
            public void onCenterBtnClicked() {
            }
        });

        goodsDialog.show();
        goodsDialog.setMyTitle("提示");
        goodsDialog.setTitleVisibility(false);
        goodsDialog.setLeftButtonText("取消");
        goodsDialog.setRightButtonText("加入购物车");
        goodsDialog.setCanceledOnTouchOutside(false);

        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resetting here means the next list dialog opens with nothing selected.
                selectedPosition = -1;
                reScan();
            }
        });
    }

    /**
     * 显示非标准挂码商品信息，需输入单价
     *
     * @param data 商品信息
     */
    private void showJointNormalGoodsDialog(final FpayGoodsInfoRes.DataBean data, final boolean noCode, final boolean hasGoodsInfo) {
        // Called with (data, false, true) for hung-code goods outside the standard case,
        // prefilling name, barcode and sale price. It is also called with (null, false, false) for
        // goods the server does not know, showing "--" and the scanned text with an empty price.
        // noCode true hides the name and code rows.
        mGoodsCount = 1;
        View contentView = inflater.inflate(R.layout.dialog_archived_fpay_join_normal, null);
        TextView goodsNameTv = (TextView) contentView.findViewById(R.id.goods_name);
        TextView goodsCode = (TextView) contentView.findViewById(R.id.goods_code);
        final ClearEditText priceTv = (ClearEditText) contentView.findViewById(R.id.goods_price);
        final TextView countTv = (TextView) contentView.findViewById(R.id.count);
        ImageView addImg = (ImageView) contentView.findViewById(R.id.add);
        final ImageView minusImg = (ImageView) contentView.findViewById(R.id.minus);
        RelativeLayout linearLayout = (RelativeLayout) contentView.findViewById(R.id.price_layout);
        if (!noCode) {
            goodsNameTv.setVisibility(View.VISIBLE);
            goodsCode.setVisibility(View.VISIBLE);
            if (hasGoodsInfo) {
                goodsNameTv.setText(data.getGoodsName());
                goodsCode.setText(data.getBarcode());
            } else {
                goodsNameTv.setText("商品名称：--");
                goodsCode.setText(result);
            }
        } else {
            goodsNameTv.setVisibility(View.GONE);
            goodsCode.setVisibility(View.GONE);
        }
        // For known goods the surrounding layout is made focusable so the prefilled price is not
        // focused on open. Otherwise the empty field is focusable, and once it gains focus the
        // dialog window is asked to keep the soft keyboard visible.
        if (!noCode && hasGoodsInfo) {
            linearLayout.setFocusable(true);
            linearLayout.setFocusableInTouchMode(true);
            priceTv.setFocusable(false);
            priceTv.setFocusableInTouchMode(true);
            priceTv.setText(NumberUtils.returnTwo(data.getSalePrice()));
        } else {
            linearLayout.setFocusable(false);
            linearLayout.setFocusableInTouchMode(false);
            priceTv.setFocusable(true);
            priceTv.setFocusableInTouchMode(true);
            priceTv.setText("");
            priceTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (goodsDialog != null) {
                            try {
                                // goodsDialog is assigned below before the dialog shows, so by the
                                // time the field gains focus it points at this dialog; any
                                // exception here is only printed.
                                goodsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        countTv.setText(mGoodsCount + "");

        minusImg.setEnabled(mGoodsCount > 1);

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusImg.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        goodsDialog = new FPayDialog(this, contentView, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {

                // Only emptiness is checked here; the trimmed text is sent as entered.
                String price = priceTv.getText().toString().trim();
                if (StringUtils.stringIsEmpty(price)) {
                    toastShow("请输入单价");
                    return;
                }
                Map<String, String> params = new HashMap<>();

                // The barcode is sent only for known goods, so the unknown-goods path sends just
                // price and quantity. getCodeListCallback receives this map back with the
                // candidate codes.
                if (!noCode && data != null) {
                    params.put("barcode", data.getBarcode());
                }
                params.put("price", price);


                params.put("number", "" + mGoodsCount);
                mvpPresenter.getCodeList(params);
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });

        goodsDialog.show();
        goodsDialog.setMyTitle("提示");
        goodsDialog.setTitleVisibility(false);
        goodsDialog.setLeftButtonText("取消");
        goodsDialog.setRightButtonText("选择星辰条码");
        goodsDialog.setCanceledOnTouchOutside(false);

        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reScan();
            }
        });
    }


    /**
     * 显示可选条码列表
     *
     * @param codes 条码列表
     */
    private void showCodeListDialog(final List<BarcodeBean> codes, final Map<String, String> param) {
        // Lists candidate codes returned for an entered price, up to 70% of the screen height.
        // Choosing one sends it together with the earlier price parameters to addGoodsCount.
        View contentView = inflater.inflate(R.layout.dialog_fpay_code_list, null);
        MaxHeightRecyclerView codeList = (MaxHeightRecyclerView) contentView.findViewById(R.id.goods_list);
        codeList.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.7));
        codeList.setHasFixedSize(true);
        codeList.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new JointBarcodeAdapter(this, codes);
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        codes.get(i).setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        codeList.setAdapter(codeAdapter);
        codeList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));

        goodsDialog = new FPayDialog(this, contentView, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                    return;
                }
                Map<String, String> params = new HashMap<>();

                if (codes != null && codes.size() > 0 && selectedPosition != -1) {
                    params.put("mycode", codes.get(selectedPosition).getCode());
                    // mycode is put first and the earlier map is copied over it, so a mycode key
                    // in param would take its place.
                    params.putAll(param);
                    mvpPresenter.addGoodsCount(params);
                }
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });

        goodsDialog.show();
        goodsDialog.noTitle();
        goodsDialog.setLeftButtonText("取消");
        goodsDialog.setRightButtonText("加入购物车");
        goodsDialog.setCanceledOnTouchOutside(false);

        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedPosition = -1;
                reScan();
            }
        });
    }

    /**
     * The camera opens only for a non-null holder and only if not already open, so the onResume
     * and surfaceCreated paths cannot open it twice.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // onResume sets handler to null before opening, so normally a new decode handler is
            // created for each newly opened camera.
            if (handler == null) {
                // 768：条形码与二维码均解码
                handler = new CaptureActivityHandler(this, cameraManager,
                        768);
            }
            // Runs after openDriver because the crop mapping reads the camera resolution. An
            // ArithmeticException from it also lands in the RuntimeException branch.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }


    /**
     * The dialog cannot be cancelled, and each of its three buttons closes both the dialog and the
     * activity, so a camera failure always ends this screen.
     */
    private void displayFrameworkBugMessageAndExit() {
        tipDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                finish();
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
                finish();
            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();
        tipDialog.setCenterButtonText("确定");
        tipDialog.setCenterButtonVisibility(true);
        tipDialog.setLeftButtonVisibility(false);
        tipDialog.setRigheButtonVisibility(false);
        tipDialog.setMsg("相机打开出错，请稍后重试");
        tipDialog.setTitle("提示");
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
    }

    /**
     * Posts R.id.restart_preview to the decode handler after the delay; with a null handler the
     * request is dropped.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * Null until initCrop has run.
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // The resolution's x and y are swapped, so camera height here is the resolution's x value,
        // matching a preview turned a quarter turn.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        // 取景框容器
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        // The crop view's top comes from its window position minus the status-bar height, and 100
        // px are added to its height before scaling.
        int cropHeight = scanCropView.getHeight() + 100;

        int cWidth = scanContainer.getWidth();
        int cHeight = scanContainer.getHeight();
        // Vertical values are scaled from container pixels to camera pixels, multiplying first to
        // keep integer precision. With camera height 1920, container height 960, top 240 and
        // height 500, the rectangle spans 480 to 1480. Left and right stay at 0 and the unscaled
        // container width. A container height of 0 makes these divisions throw.
        cropTop = cropTop * cameraHeight / cHeight;

        cropHeight = cropHeight * cameraHeight / cHeight;

        // 横向取整个容器宽度
        mCropRect = new Rect(0, cropTop, cWidth, cropTop + cropHeight);
    }

    /**
     * Reads the status_bar_height dimension id from the platform's internal R class by reflection
     * and converts it to pixels; any failure is printed and yields 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 获取对接码支付的订单信息
     *
     * @param response 开票状态
     */
    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> response) {
        // Data 1 means already invoiced and 0 means not yet, which opens the record detail screen;
        // null or any other value shows an invalid-status dialog. On failure the login check runs
        // before the message is shown.
        if (response.isSuccess()) {
            Integer data = response.getData();
            //1已开发票, 0未开发票
            if (data != null && data == 1) {
                showScanFailedDialog("该订单已开票", R.mipmap.ic_invoiced_status);
            } else if (data != null && data == 0) {
                // A poid is passed under the extra name "id", while an order_sn keeps its own
                // name.
                if ("poid".equals(paramName)) {
                    paramName = "id";
                }
                startActivity(new Intent(this, SettlePayRecordDetailActivity.class).putExtra(paramName, orderIdOrSn).putExtra("from", "QR"));
                finish();
            } else {
                showScanFailedDialog("无效订单状态", R.mipmap.ic_invoiced_status);
            }
        } else {
            checkLogin(response.getCode());
            showScanFailedDialog(response.getMsg(), R.mipmap.qr_code_no);
        }
    }

    /**
     * Left empty: nothing on this screen reacts to this result.
     */
    @Override
    public void getOrderSnCallback(OrderSnRes response) {

    }

    /**
     * 获取小票信息回调
     *
     * @param response 返回结果
     */
    @Override
    public void getReceiptInfoCallback(ReceiptRes response) {

        // Status "0" means success. A returned order ends in the failure dialog, any other order
        // opens the receipt screen, and a missing body or failed status shows a retry message.
        if ("0".equals(response.getStatus())) {    //请求成功
            ReceiptRes.DataEntity data = response.getData();
            if (data != null) {
                if (data.getIsReturn() == 1) {
                    showScanFailedDialog("该订单已退货!", R.mipmap.qr_code_no);
                } else {
                    //跳转页面显示小票信息
                    startActivity(new Intent(this, ReceiptOperateActivity.class).putExtra("data", data));
                    finish();
                }
            } else {
                showScanFailedDialog("获取小票信息失败，请重试", R.mipmap.qr_code_no);
            }
        } else {    //请求失败

            showScanFailedDialog(response.getErrorMsg(), R.mipmap.qr_code_no);
        }
    }

    @Override
    public void getReceiptShopNameCallback(ShopRes response) {

    }

    @Override
    public void operateCallback(ReceiptOperateRes response) {

    }

    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes res) {

        // A success without data changes nothing, so the scanner stays paused; a code of "1002"
        // opens the price dialog for unknown goods instead of failing.
        if (res.isSucceed()) {
            FpayGoodsInfoRes.DataBean data = res.getData();
            if (data != null) {

                if (type == 9) {//小票条码扫码
                    // Type 9 returns barcode, name and sale price to the caller and closes; the
                    // intent is only a result carrier, so the named activity class is not started
                    // here.
                    setResult(RESULT_OK, new Intent(this, FpayOrderDetailActivity.class).putExtra("barcode", data.getBarcode()).putExtra("goodsName", data.getGoodsName()).putExtra("price", data.getSalePrice()));
                    finish();
                } else {
                    // Business type 1 is plain goods. Type 2 is hung-code goods: isSeinforce 1 with
                    // codes is standard and uses the code list, and anything else needs a price
                    // entered.
                    // Other types are ignored and the scanner stays paused.
                    switch (data.getBusinessType()) {
                        case 1://非挂码

                            showGoodsDialog(data);
                            break;
                        case 2://挂码
                            if (data.getIsSeinforce() == 1 && data.getCodeList() != null && data.getCodeList().size() > 0) {//标准挂码
                                showJointGoodsDialog(data);
                            } else {//非标准挂码
                                showJointNormalGoodsDialog(data, false, true);
                            }
                            break;
                        default:
                            //不处理
                            break;
                    }
                }
            }
        } else if ("1002".equals(res.getCode())) {
            // Unknown goods get the empty price dialog, which shows the raw scanned text as the
            // code.
            showJointNormalGoodsDialog(null, false, false);
        } else {
            //如果没有解析出来，重新扫描
            reScan();
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }

    }

    /**
     * 添加商品到购物车回调
     *
     * @param res 购物车数据
     */
    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes res) {
        // Scanning is restarted before the result is checked, so it resumes even when the add
        // fails and the dialog stays open.
        reScan();
        if (res.isSucceed()) {
            if (goodsDialog != null && goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            // The badge shows the cart total returned by the server rather than adding the
            // quantity locally.
            totalGoodsCount = res.getData().getCount();
            badge.setText(totalGoodsCount + "");
            toastShow("添加成功");
        } else {
            selectedPosition = -1;
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getGoodsCountCallback(ShopCartSampleRes res) {
        // Called after the manual-input screen returns OK, so the badge reflects items added
        // there.
        if (res.isSucceed()) {
            totalGoodsCount = res.getData().getCount();
            badge.setText(totalGoodsCount + "");
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> res, Map<String, String> param) {
        // Only code "0000" with a non-empty list opens the code list, which gets the request's
        // parameters back to reuse.
        if ("0000".equals(res.getCode())) {

            if (res.getData() != null && res.getData().size() > 0) {

                // The price dialog is closed before the list opens. Its dismiss listener is
                // removed first so no rescan starts behind the list, and goodsDialog is then
                // replaced.
                if (goodsDialog != null && goodsDialog.isShowing()) {
                    goodsDialog.setOnDismissListener(null);
                    goodsDialog.dismiss();
                }

                showCodeListDialog(res.getData(), param);
            } else {
                // With no candidate codes the price dialog stays open for another try.
                toastShow("未找到星辰条码");
            }
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    /**
     * Loading state maps directly onto the base activity's progress indicator.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * A failed request shows its message and restarts scanning so the screen does not stay paused.
     */
    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        reScan();
    }


    @Override
    public void onClick(View v) {
        // The cart button closes the scanner, returning to the screen that opened it; manual input
        // opens with request 1006, handled in onActivityResult.
        switch (v.getId()) {
            case R.id.cart_layout:
                finish();
                break;
            case R.id.manual_input:
                startActivityForResult(new Intent(this, FastManualInputActivity.class), 1006);
                break;
            default:
                break;
        }
    }
}
