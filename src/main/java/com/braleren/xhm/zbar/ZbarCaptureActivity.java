/*
 * Runs a camera scanner whose behavior is chosen by the integer "type" extra read when the
 * activity is created. The CameraPreview callback hands each decoded string to handleDecode and
 * then stops the camera. Depending on type, the text is returned to the caller, parsed into
 * request parameters for the presenter, or used to look up goods for the cart. Presenter replies
 * arrive through the IReceiptOperateView callbacks. Each reply either opens a follow-up screen and
 * finishes, or shows a dialog whose close or dismissal calls reScan to restart the camera. The
 * fields result, mGoodsCount, selectedPosition, paramName, orderIdOrSn and goodsDialog carry state
 * between scans, dialogs and callbacks.
 */
package com.braleren.xhm.zbar;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.braleren.xhm.zxing.utils.BeepManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZbarCaptureActivity extends MvpActivity<ReceiptOperatePresenter> implements IReceiptOperateView, View.OnClickListener
{
    private TranslateAnimation animation;
    // 相机扫描类
    private CameraPreview scanPreview;
    // 扫描框容器
    private RelativeLayout scanContainer;
    /**
     * Title bar; initTopNaviBar sets its top margin to the status bar height so it sits below the
     * status bar.
     */
    private RelativeLayout topRelativeLayout;
    // 扫描框
    private RelativeLayout scanCropView;
    // 扫码线
    private ImageView scanLine;
    private TextView tvNavLeft;
    private TextView tvNavTitle;
    private TextView manual_input;
    private TextView maskBottom;
    private ImageView maskTop;
    private RelativeLayout cameraLayout;
    private RTextView noCodeBtn;
    /**
     * Set from the first part of a decoded payment code in processStopCarWidthQr and read back in
     * getPaymentInvoiceStatusCallback as the extra's value, so it must be set before the status
     * request is sent.
     */
    private String orderIdOrSn = "";
    /**
     * Failure dialog shared by showScanFailedDialog; while it is showing, later failures only
     * replace its text instead of opening a second dialog.
     */
    NormalDialog authingDialog;
    NormalDialog statusDialog;
    /**
     * The one goods or barcode dialog at a time. Every show method dismisses the previous dialog
     * before replacing it, and that dismissal fires the old dialog's dismiss listener, which may
     * reset selectedPosition and restart scanning.
     */
    FPayDialog goodsDialog;
    // 扫描结果
    private String result = "";
    TipDialog tipDialog;
    /**
     * Plays the beep and vibration at the start of each handleDecode.
     */
    private BeepManager beepManager;

    /**
     * Shown only for type 2; a click on it finishes the scanner and returns to the caller.
     */
    private FrameLayout cartLayout;
    /**
     * Shows totalGoodsCount; it is rewritten from the intent extra and from server counts.
     */
    private TextView badge;
    private static final int REQUEST_CODE = 0;

    // 扫码类型，决定界面提示及扫描结果的处理方式
    private int type = 1;

    /**
     * Clicking it opens manual sale-number entry; it is shown only for types 1 and 100.
     */
    private LinearLayout hands_input_layout;
    private LinearLayout hands_input_parent_layout;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Stays null until the first window focus change, and onResume uses that to skip restarting
     * the camera before the first start has happened.
     */
    private ValueAnimator mScanAnimator;

    private static final String TAG = "ZbarCaptureActivity";

    // 运行结果回调
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) { // 扫描结果回调
            // The decode is handled before the camera stops, so stopScan still runs after a
            // handler that finishes the activity or opens a dialog. Both of stopScan's null checks
            // hold at that point.
            handleDecode(result);
            // 扫描完成，停止虚拟线条动画
            stopScan();
        }
    };
    private LayoutInflater inflater;
    JointBarcodeAdapter codeAdapter;
    /**
     * Quantity in the current goods dialog. Each dialog resets it to 1, and its minus button is
     * disabled at 1, so the buttons never take it below 1.
     */
    private int mGoodsCount = 1;
    /**
     * Cart total shown in the badge. Type 2 seeds it from the "total" extra (default 0), and add
     * or count replies replace it with the server's count.
     */
    private int totalGoodsCount = 0;
    /**
     * Index of the checked barcode in a selection list, where -1 means none. It is reset on
     * dismissal of the list dialogs and when an add fails.
     */
    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read before any layout work because the status bar setting and every visibility branch
        // below depend on it.
        type = intent.getIntExtra("type", 1);

        Window window = getWindow();

        // Only type 1 keeps transparentStatus false; every other type, including 100, sets it to
        // true.
        transparentStatus = type != 1;

        // Keeps the display on while the camera is aiming.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_zbar_capture);

        // 获取控件
        scanPreview = (CameraPreview) findViewById(R.id.capture_preview);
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
        noCodeBtn.setOnClickListener(this);



        // Opens manual sale-number entry and finishes, so the scanner is not left underneath it.
        hands_input_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZbarCaptureActivity.this, ReceiptSaleNoInputActivity.class));
                finish();
            }
        });

        // Measuring with unspecified specs gives a height before layout has run; that value is
        // only logged.
        topRelativeLayout.measure(0, 0);
        LogUtil.log("高度："+topRelativeLayout.getMeasuredHeight());

        // White back icon by default; types 1 and 100 swap it for the dark icon below.
        CommonUtils.setTextviewLeftDrawable(this, tvNavLeft, R.mipmap.back_white);

        // Types 1 and 100 show manual hand entry and hide the cart and manual_input. Type 2 hides
        // hand entry and shows the cart, leaving manual_input as the layout set it. Every other
        // type hides all of them.
        if (type == 1 || type == 100)
        {
            hands_input_parent_layout.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);
            manual_input.setVisibility(View.GONE);
            CommonUtils.setTextviewLeftDrawable(this, tvNavLeft, R.mipmap.back);
        } else if (type == 2) {
            hands_input_parent_layout.setVisibility(View.GONE);
            cartLayout.setVisibility(View.VISIBLE);
        } else {
            hands_input_parent_layout.setVisibility(View.GONE);
            hands_input_layout.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            manual_input.setVisibility(View.GONE);
        }

        // The no-code button appears only for type 2 when the logged-in user's business type is 2
        // and isSeinforce is 0.
        noCodeBtn.setVisibility(type == 2 && ConstantXhm.getUserBean().getBusinessType() == 2 && ConstantXhm.getUserBean().getIsSeinforce() == 0 ? View.VISIBLE : View.GONE);

        beepManager = new BeepManager(this);
        // 初始化标题布局
        initTopNaviBar();

        inflater = LayoutInflater.from(this);

        // 设置扫描结果回调
        scanPreview.setScanCallback(resultCallback);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) { // 窗口焦点获取到或者失去时将执行这个方法
        super.onWindowFocusChanged(hasFocus);
        // The animator is built once, on the first focus change of either kind, because by then
        // scanCropView has been measured. That same call makes the first camera start; later focus
        // changes do nothing.
        if(mScanAnimator == null){
            int length = scanCropView.getMeasuredHeight();
            // The line stops 25 px short of the crop bottom. For a crop height of 600 it moves
            // between 0 and 575, taking 3000 ms per pass and reversing forever.
            int offset = length -25;
            mScanAnimator=ObjectAnimator.ofFloat(scanLine,"translationY",0,offset).setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());// 线性插值器
            mScanAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 执行次数 无限循环
            mScanAnimator.setRepeatMode(ObjectAnimator.REVERSE);// 重复方式 往返切换
            startScanUnKnowPermission();
        }
    }

    /**
     * 停止动画
     */
    private void stopScan(){
        // Both checks let this run from onPause or the scan callback before the animator or
        // preview exists.
        if(mScanAnimator!=null){
            mScanAnimator.cancel();
        }
        if(scanPreview!=null){
            scanPreview.stop();
        }
    }

    private void startScanWithPermission() {
        // A false return from start() is treated as a camera failure; the error dialog then
        // finishes the activity, and the animation never starts.
        if(scanPreview.start()){
            // 开始动画
            mScanAnimator.start();

        }else{
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Camera permission is requested on every call: the first focus change, each later resume, and
     * every reScan. If it is granted, the preview and animation start. If it is denied, the
     * library's settings dialog is shown and scanning stays stopped.
     */
    private void startScanUnKnowPermission() {
        // 申请权限。
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 权限申请成功回调。
                        startScanWithPermission();

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // 权限申请失败回调，用默认的提示语。
                        AndPermission.defaultSettingDialog(ZbarCaptureActivity.this).show();
                    }
                })
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume because the animator is not built yet; onWindowFocusChanged
        // makes that first start.
        if (mScanAnimator != null) {
            startScanUnKnowPermission();
        }
    }

    @Override
    public void onPause() {
        // The camera and animation are stopped before super.onPause so the preview is released as
        // the activity leaves the foreground.
        stopScan();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动权限获取界面
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, 1005, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限界面回调
        if (requestCode == 1005) {
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                finish();
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            // 手动输入返回：重新扫描并刷新购物车数量
            reScan();
            mvpPresenter.getGoodsCount(new HashMap<>());
        }
    }

    @Override
    protected ReceiptOperatePresenter createPresenter() {

        // The presenter is created here and then used as mvpPresenter for every request in this
        // class.
        return new ReceiptOperatePresenter(this);
    }

    /**
     * 初始化标题
     */
    private void initTopNaviBar()
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)topRelativeLayout.getLayoutParams();
        // Uses the reflected status bar height, which is 0 if the lookup fails, so the title bar
        // clears the status bar.
        layoutParams.topMargin = getStatusBarHeight();
        topRelativeLayout.setLayoutParams(layoutParams);
        String title = "扫一扫";
        String hint = "请扫描茂悦荟小程序会员付款码进行验证";
        // Types 1 and 100 get a light title bar and 12sp hint text; other types get 17sp hints and
        // a white title. Type 6, type 0 and unlisted types keep the default title and hint, and
        // type 11 clears the hint.
        if (type == 1 || type == 100) {
            topRelativeLayout.setBackgroundColor(Color.parseColor("#f9fafc"));
            hint = "请对准快付电子小票、商户缴费记录二维码进行扫描";
            maskBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            maskBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
            if (type == 2) {
                // Only type 2 reads the "total" extra, defaulting to 0, so the badge starts at the
                // caller's cart count.
                totalGoodsCount = getIntent().getIntExtra("total", 0);
                badge.setText("" + totalGoodsCount);
                title = "扫码条形码";
                hint = "请对准商品包装上的条形码";
            } else if (type == 3) {
                hint = "请对准顾客会员卡条码进行扫描";
            } else if (type == 4) {
                hint = "请对准茂业银票付款码进行扫描";
            } else if (type == 5) {
                hint = "请对准茂业优惠券二维码进行扫描";
            } else if (type == 7) {
                hint = "请对准顾客微信/支付宝付款码进行扫描";
            } else if (type == 8) {
                hint = "请对准顾客电子小票红框二维码进行扫描";
            } else if (type == 9 || type == 10) {
                hint = "请对准商品包装单品码进行扫描";
            } else if (type == 11) {
                hint = "";
            }
        }
        maskBottom.setText(hint);
        tvNavTitle.setText(title);

        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Routes a decoded string by type. Type 1 checks receipt and order QR codes, 2 and 9 look up
     * goods by barcode, and 8 resolves an order number. Types 3 to 7, 10 and 11 return the raw
     * text to the caller under "result". Type 100 is handled as type 1. Type 0 and any unlisted
     * value only beep, and the scanner stays stopped.
     */
    public void handleDecode(String result)
    {
        beepManager.playBeepSoundAndVibrate();
        // Stored in the field because showJointNormalGoodsDialog falls back to it as the barcode
        // when the lookup finds no goods.
        this.result = result;
        LogUtil.log("type："+type);
        LogUtil.log("zbar 扫描结果："+this.result);
        switch (type) {
            case 0:
                break;
            case 1:
            case 100:
                processStopCarWidthQr(this.result);
                break;
            case 2:
                getGoodsInfoByQrCode(this.result);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
                LogUtil.log("RESULT_OK");
                setResult(RESULT_OK, new Intent().putExtra("result", this.result));
                finish();
                break;
            case 8:
                getOrderSn(this.result);
                break;
            case 9:
                getGoodsInfoByQrCode(this.result);
                break;
            default:
                break;
        }
    }

    /**
     * 扫描小票二维码获取订单号
     *
     * @param url 地址
     */
    private void getOrderSn(String url)
    {
        if (StringUtils.stringIsEmpty(url))
        {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
            return;
        }

        // The text must pass the short-link check; the short code is everything after the last
        // '/'. For example, a matching link ending in /s/AB12 sends short_code AB12, and the reply
        // arrives in getOrderSnCallback.
        if (isPosUrl(url) && url.contains("/"))
        {
            String orderSn = url.substring(url.lastIndexOf("/") + 1);
            Map<String, String> params = new HashMap<>();
            params.put("short_code", orderSn);
            mvpPresenter.getOrderSn(params);
        } else {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
        }
    }

    /**
     * 获取商品信息
     */
    private void getGoodsInfoByQrCode(String result) {
        // Empty text opens the failure dialog. Otherwise the raw text is sent as the barcode, and
        // the reply comes to getGoodInfoCallback or getDataFail.
        if (StringUtils.stringIsEmpty(result)) {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("barcode", result);
        mvpPresenter.getGoodInfo(params);
    }

    /**
     * 判断是否为开票小票URL
     */
    private boolean isXhmUrl(String result) {
        // Accepts only http or https text that also contains the fixed invoice path carrying a
        // sale_no query parameter.
        return (result.startsWith("https://") || result.startsWith("http://"))
                && result.contains("/ticket/go-invoice?sale_no=");
    }

    /**
     * 检查是否有效的pos url
     */
    private boolean isPosUrl(String result) {
        // Accepts only http or https text that also contains the fixed short-link host and path
        // fragment.
        return (result.startsWith("https://") || result.startsWith("http://"))
                && result.contains("short.shop.example:8088/s/");
    }

    /**
     * 扫停车小票二维码
     */
    private void processStopCarWidthQr(String featureCode) {
        // Three branches are checked in order. Either recognized link goes to the fast-pay lookup.
        // Text starting with "0-0" goes to the bill lookup. Anything else is tried as a Base64
        // payment code, but only for users with type_id 3 and personnel_type "9" or "11"; all
        // other users get the invalid-code dialog.
        if (StringUtils.stringIsNotEmpty(featureCode)
                && (isXhmUrl(featureCode) || isPosUrl(featureCode))) {
            // 判断是否支持快付
            loadFpayReceiptInfo(featureCode);
        } else if (StringUtils.stringIsNotEmpty(featureCode) && featureCode.startsWith("0-0")) {
            loadReceiptInfo(featureCode);
        } else {
            LoginRes.UserBean userBean = ConstantXhm.getUserBean();

            if (userBean != null && userBean.getType_id() == 3 &&
                    ("9".equals(userBean.getPersonnel_type()) ||
                            "11".equals(userBean.getPersonnel_type()))) {
                String decodeResult = "";
                try {
                    // Malformed Base64 makes decode throw; the catch leaves decodeResult empty,
                    // and that leads to invalidQRCode below.
                    decodeResult = new String(Base64.decode(featureCode, Base64.DEFAULT));
                } catch (Exception e) {
                    LogUtil.log("*************扫描结果解码失败*************");
                    e.printStackTrace();
                }
                LogUtil.log("扫描解码结果：" + decodeResult);

                // The decoded text must end in "xhm", contain '_' and split into exactly four
                // parts. Part 0 is the order id or number and part 1 picks the query key. For
                // example, "123_2_ab_xhm" stores 123 and queries by order_sn.
                if (StringUtils.stringIsNotEmpty(decodeResult) && decodeResult.endsWith("xhm") && decodeResult.contains("_")) {
                    String[] strs = decodeResult.split("_");
                    if (strs.length == 4) {
                        orderIdOrSn = strs[0];
                        getPaymentInvoiceStatus(strs[1], orderIdOrSn);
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
     * 判断是否支持快付
     */
    private void loadFpayReceiptInfo(String result) {
        // The local type shadows the field and only picks the request format: 0 sends the invoice
        // link's sale number as order_sn, and 1 sends the short link's tail as order_url.
        String code = "";
        String url = "";
        int type = -1;
        if (result.length() > 1) {
            if (isXhmUrl(result)) {
                url = result;
                // Takes the query after '?' and uses the first parameter containing "sale_no". The
                // -1 split limit keeps an empty value, so "sale_no=" yields an empty code. For
                // example, "...?a=1&sale_no=XY9" gives code XY9.
                String str = url.split("\\?")[1];
                type = 0;
                if (str.contains("&")) {
                    // 多参数
                    String[] params = str.split("&");
                    for (String param : params) {
                        if (param.contains("sale_no")) {
                            code = param.split("=", -1)[1];
                            break;
                        }
                    }
                } else {
                    code = str.split("=", -1)[1];
                }
            } else {
                // For a short link, the code is the text after the last '/'.
                code = result.substring(result.lastIndexOf("/") + 1);
                type = 1;
            }
        } else {
            type = -1;
        }
        if (type == -1) {
            invalidQRCode();
        } else {
            Map<String, String> params = new HashMap<>();
            if (type == 0) {
                params.put("order_sn", code);
            } else if (type == 1) {
                params.put("order_url", code);
            }
            // The format is sent as the string "0" or "1"; the reply is handled by the
            // FpayReceiptInfoRes overload of getReceiptInfoCallback.
            params.put("type", type + "");
            mvpPresenter.getReceiptInfo(params);
        }
    }

    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes res) {
        // A response counts as success when either the success flag or code "0000" says so. Codes
        // 4001 and 1001 show the server message in the failure dialog, whose close button rescans.
        // Other codes show the message in the same dialog and check login.
        if (res.isSucceed() || "0000".equals(res.getCode())) {
            // 获取小票成功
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
            checkLogin(res.getCode());
        }
    }

    /**
     * Shared message for unrecognized codes; closing its dialog restarts scanning.
     */
    private void invalidQRCode() {
        showScanFailedDialog("无效的二维码", R.mipmap.qr_code_no);
    }

    /**
     * Remembers which key the status request used, so getPaymentInvoiceStatusCallback can use it
     * as the extra name for the detail screen.
     */
    private String paramName;

    /**
     * 获取付款发票状态
     */
    private void getPaymentInvoiceStatus(String type, String params) {
        Map<String, String> map = new HashMap<>();
        // Cleared on each call so a key from an earlier scan is never reused. "1" maps to poid,
        // "2" to order_sn, and any other value leaves it null and shows the invalid-code dialog.
        paramName = null;
        if ("1".equals(type)) {
            paramName = "poid";
        } else if ("2".equals(type)) {
            paramName = "order_sn";
        }
        if (StringUtils.stringIsEmpty(paramName))
            invalidQRCode();
        else {
            map.put(paramName, params);
            mvpPresenter.getPaymentInvoiceStatus(map);
        }
    }

    /**
     * 获取电子小票
     */
    private void loadReceiptInfo(String receiptCode) {
        // When the text has more than two '='-separated parts, the second part is used. Then the
        // code is the part before the first '-'. For example, "0-0=ABC-1=x" gives ABC, and plain
        // "0-0" gives 0.
        String[] strs = receiptCode.split("=");
        if (strs.length > 2) {
            receiptCode = strs[1];
        }


        String code;
        if (StringUtils.stringIsNotEmpty(receiptCode) && receiptCode.contains("-")) {
            strs = receiptCode.split("-");
            if (strs.length > 0) {
                code = strs[0];
            } else
                code = "";
        } else

            code = "";
        if (StringUtils.stringIsEmpty(code))
            showScanFailedDialog("无效流水号，请重试", R.mipmap.qr_code_no);
        else {
            // The sale number is appended to a fixed bill query address and passed to the String
            // overload of getReceiptInfo; its reply comes to the ReceiptRes callback.
            String url = "http://bill.shop.example/newposServiceProduct/getBillBySaleNo?saleNo=" + code;
            mvpPresenter.getReceiptInfo(url);
        }
    }

    @Override
    public void getReceiptInfoCallback(ReceiptRes res) {
        // 条形码对应的小票信息回调
        if ("0".equals(res.getStatus())) {
            // 获取小票成功
            ReceiptRes.DataEntity data = res.getData();
            if (data != null) {
                if (data.getIsReturn() == 1) {
                    showScanFailedDialog("该订单已退货!", R.mipmap.qr_code_no);
                } else {
                    startActivity(new Intent(this, ReceiptOperateActivity

                            .class).putExtra("data", data));
                    finish();
                }
            } else {
                showScanFailedDialog("获取小票信息失败，请重试", R.mipmap.qr_code_no);
            }
        } else {
            showScanFailedDialog(res.getErrorMsg(), R.mipmap.qr_code_no);
        }
    }

    /**
     * 根据条形码，查询商品信息
     */
    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes res) {
        if (res.isSucceed()) {
            // 获取商品信息成功
            FpayGoodsInfoRes.DataBean data = res.getData();
            if (data != null) {
                // Type 9 does not add to a cart. It returns the barcode, goods name and sale price
                // to the caller as result extras and finishes.
                if (type == 9) {
                    setResult(RESULT_OK,
                            new Intent(this, FpayOrderDetailActivity.class).putExtra("barcode", data.getBarcode())
                                    .putExtra("goodsName", data.getGoodsName())
                                    .putExtra("price", data.getSalePrice()));
                    finish();
                } else {
                    // Business type 1 opens the plain add-to-cart dialog. For type 2, goods with
                    // isSeinforce 1 and a non-empty code list open the code-selection dialog;
                    // other type 2 goods open the price-entry dialog filled from the goods data.
                    switch (data.getBusinessType()) {
                        case 1:
                            showGoodsDialog(data);
                            break;
                        case 2:
                            // 联营
                            if (data.getIsSeinforce() == 1 && data.getCodeList() != null && data.getCodeList().size() > 0) {
                                showJointGoodsDialog(data);
                            } else {
                                // 普通联营
                                showJointNormalGoodsDialog(data, false, true);
                            }
                            break;
                    }
                }
            }
        } else {
            // Code 1002 opens the price-entry dialog with a placeholder name and the scanned text
            // as barcode. Other failures restart scanning, show the message and run the login
            // check.
            if ("1002".equals(res.getCode())) {
                // 未找到对应的商品信息
                showJointNormalGoodsDialog(null, false, false);
            } else {
                reScan();
                toastShow(res.getMsg());
                checkLogin(res.getCode());
            }
        }
    }

    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes res) {
        // 添加商品到购物车
        reScan();
        if (res.isSucceed()) {
            if (goodsDialog != null && goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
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
        // Refreshes the badge from the server count; this runs after manual input returns with
        // RESULT_OK.
        if (res.isSucceed()) {
            totalGoodsCount = res.getData().getCount();
            badge.setText(totalGoodsCount + "");
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> res, Map<String, String> params) {
        // The reply to the price-entry dialog. params holds the barcode, price and number that
        // were sent, and it is passed on so the list dialog can add the chosen code. If the list
        // is empty, only a toast is shown and the price dialog stays open.
        if ("0000".equals(res.getCode())) {
            // 加载成功
            if (res.getData() != null && res.getData().size() > 0) {
                if (goodsDialog != null && goodsDialog.isShowing()) {
                    goodsDialog.dismiss();
                }
                showCodeListDialog(res.getData(), params);
            } else {
                toastShow("未找到茂业条码");
            }
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getOrderSnCallback(OrderSnRes res) {
        // A null order number becomes an empty string, so on success the caller always receives a
        // string under "result". On failure the message goes to both the shared failure handler
        // and the failure dialog.
        if ("0000".equals(res.getCode())) {
            String orderSn = res.getData().getOrderSn();
            if (orderSn == null) {
                orderSn = "";
            }
            setResult(RESULT_OK, new Intent().putExtra("result", orderSn));
            finish();
        } else {
            showInterfaceFailureMsg(res.getMsg(), res.getCode());
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        }
    }

    @Override
    public void operateCallback(ReceiptOperateRes res) {

    }

    @Override
    public void getReceiptShopNameCallback(ShopRes res) {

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
    public void getDataFail(String msg) {
        // Generic request failure: the message is shown and scanning restarts, so the camera is
        // not left stopped after a failed request.
        toastShow(msg);
        reScan();
    }

    @Override
    public void onClick(View v) {
        // Cart closes the scanner. Manual input uses request code 1006, which onActivityResult
        // handles. No-code opens the price-entry dialog without a scanned barcode.
        switch (v.getId()) {
            case R.id.cart_layout:
                finish();
                break;
            case R.id.manual_input:
                startActivityForResult(new Intent(this, FastManualInputActivity.class), 1006);
                break;
            case R.id.no_code:
                showJointNormalGoodsDialog(null, true, false);
                break;
        }
    }

    /**
     * 联营商品弹窗
     */
    private void showJointGoodsDialog(FpayGoodsInfoRes.DataBean data) {
        // Any open dialog is dismissed first; its dismiss listener runs before this one replaces
        // it.
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View view = inflater.inflate(R.layout.dialog_add_cart_fpay_joint, null);

        TextView goodsNameTv = (TextView) view.findViewById(R.id.goods_name);
        TextView goodsCodeTv = (TextView) view.findViewById(R.id.goods_code);

        TextView priceTv = (TextView) view.findViewById(R.id.goods_price);
        TextView originalPriceTv = (TextView) view.findViewById(R.id.original_price);
        // The original price is drawn struck through next to the sale price.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        TextView countTv = (TextView) view.findViewById(R.id.count);

        ImageView addIv = (ImageView) view.findViewById(R.id.add);
        ImageView minusIv = (ImageView) view.findViewById(R.id.minus);
        MaxHeightRecyclerView goodsListRv = (MaxHeightRecyclerView) view.findViewById(R.id.goods_list);
        // The barcode list is capped at half the screen height and scrolls beyond that.
        goodsListRv.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.5));
        goodsListRv.setHasFixedSize(true);
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        final List<BarcodeBean> codes = data.getCodeList();
        codeAdapter = new JointBarcodeAdapter(this, codes);
        // Single choice: tapping an item checks only that item and records its index, and tapping
        // the already-selected item again does nothing.
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        BarcodeBean bean = codes.get(i);
                        bean.setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        goodsListRv.setAdapter(codeAdapter);
        goodsListRv.addItemDecoration(new RecycleViewDivider(this, RecyclerView.VERTICAL,
                DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));

        goodsNameTv.setText(data.getGoodsName());
        priceTv.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        originalPriceTv.setText("¥ " + data.getBuyPrice());

        countTv.setText(mGoodsCount + "");


        goodsCodeTv.setText(data.getBarcode());
        // The minus button starts disabled at a count of 1 and is re-evaluated after every change.
        minusIv.setEnabled(mGoodsCount > 1);
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });

        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // A code must be chosen. The request sends mycode, barcode and number to
                // addGoodsCount, and the reply arrives in addGoodsToShopCartCallback.
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                } else {
                    Map<String, String> params = new HashMap<>();
                    if (data != null && codes != null && codes.size() > 0 && selectedPosition != -1) {
                        params.put("mycode", codes.get(selectedPosition).getCode());
                        params.put("barcode", data.getBarcode());
                        params.put("number", mGoodsCount + "");
                        mvpPresenter.addGoodsCount(params);
                    }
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
        // Not cancelable, so only its buttons or a programmatic dismiss close it.
        goodsDialog.setCancelable(false);
        // Every dismissal, whether cancel or a successful add, clears the selection and restarts
        // scanning.
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedPosition = -1;
                reScan();
            }
        });
    }

    /**
     * 联营且普通商品【直接输入的商品】
     */
    private void showJointNormalGoodsDialog(FpayGoodsInfoRes.DataBean data, boolean noCode, boolean hasGoodsInfo) {
        // There are three modes. noCode hides name and code and stops the camera. A scan with
        // goods info shows its name, barcode and fixed price. A scan without info shows a
        // placeholder name and the scanned text.
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View view = inflater.inflate(R.layout.dialog_archived_fpay_join_normal, null);

        TextView goodsNameTv = (TextView) view.findViewById(R.id.goods_name);
        TextView goodsCodeTv = (TextView) view.findViewById(R.id.goods_code);

        ClearEditText priceTv = (ClearEditText) view.findViewById(R.id.goods_price);
        TextView countTv = (TextView) view.findViewById(R.id.count);

        ImageView addIv = (ImageView) view.findViewById(R.id.add);
        ImageView minusIv = (ImageView) view.findViewById(R.id.minus);
        RelativeLayout priceLayout = (RelativeLayout) view.findViewById(R.id.price_layout);

        if (noCode) {
            goodsNameTv.setVisibility(View.GONE);
            goodsCodeTv.setVisibility(View.GONE);
            stopScan();
        } else {
            goodsNameTv.setVisibility(View.VISIBLE);
            goodsCodeTv.setVisibility(View.VISIBLE);
            if (hasGoodsInfo) {
                goodsNameTv.setText(data.getGoodsName());
                goodsCodeTv.setText(data.getBarcode());
            } else {
                goodsNameTv.setText("商品名称：--");
                goodsCodeTv.setText(result);
            }
        }

        // Equivalent to noCode or no goods info. In those cases the price field is empty and
        // editable, and focusing it forces the soft keyboard on the dialog window; the catch
        // covers a failure of that call.
        if (noCode || (!noCode && !hasGoodsInfo)) {
            priceLayout.setFocusable(false);
            priceLayout.setFocusableInTouchMode(false);

            priceTv.setFocusable(true);
            priceTv.setFocusableInTouchMode(true);
            priceTv.setText("");
            priceTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && goodsDialog != null) {
                        try {
                            goodsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // With known goods, the price is prefilled to two decimals and the field cannot take
            // focus, so the sale price is sent unchanged.
            priceLayout.setFocusable(true);
            priceLayout.setFocusableInTouchMode(true);

            priceTv.setFocusable(false);
            priceTv.setFocusableInTouchMode(true);
            priceTv.setText(NumberUtils.returnTwo(data.getSalePrice()));
        }


        countTv.setText(mGoodsCount + "");
        minusIv.setEnabled(mGoodsCount > 1);
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });

        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // Cancel restarts scanning here explicitly because this dialog's dismiss listener
                // does nothing.
                goodsDialog.dismiss();
                reScan();
            }

            @Override
            public void onRightBtnClicked() {
                // Only emptiness is checked; the trimmed text is sent as the price. getCodeList's
                // reply replaces this dialog with the code list when codes exist.
                String price = priceTv.getText().toString().trim();
                if (StringUtils.stringIsEmpty(price)) {
                    toastShow("请输入单价");
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The goods barcode is used when it came from a lookup; otherwise the result
                    // field is sent as the barcode.
                    if (!noCode && data != null) {
                        params.put("barcode", data.getBarcode());
                    } else {
                        params.put("barcode", result);
                    }
                    params.put("price", price);
                    params.put("number", mGoodsCount + "");
                    mvpPresenter.getCodeList(params);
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
        goodsDialog.setRightButtonText("选择茂业条码");
        goodsDialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so only the buttons or a replacement dialog close it, and none of these
        // restart scanning on dismissal.
        goodsDialog.setCancelable(false);
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * The dismissed price dialog has an empty dismiss listener, so scanning resumes only when this
     * list dialog is dismissed.
     */
    private void showCodeListDialog(List<BarcodeBean> codes, Map<String, String> params) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_fpay_code_list, null);
        MaxHeightRecyclerView goodsListRv = (MaxHeightRecyclerView) view.findViewById(R.id.goods_list);
        // The list is capped at 70% of the screen height.
        goodsListRv.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.7));
        goodsListRv.setHasFixedSize(true);
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new JointBarcodeAdapter(this, codes);
        // Same single-choice rule as the joint goods dialog, and it writes the same
        // selectedPosition field.
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        BarcodeBean bean = codes.get(i);
                        bean.setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        goodsListRv.setAdapter(codeAdapter);
        goodsListRv.addItemDecoration(new RecycleViewDivider(this, RecyclerView.VERTICAL,
                DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));

        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                } else {
                    // mycode is put first and then the price dialog's barcode, price and number
                    // are merged in, and the reply arrives in addGoodsToShopCartCallback.
                    Map<String, String> map = new HashMap<>();
                    if (codes != null && codes.size() > 0 && selectedPosition != -1) {
                        map.put("mycode", codes.get(selectedPosition).getCode());
                        map.putAll(params);
                        mvpPresenter.addGoodsCount(map);
                    }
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
        // Outside taps are ignored but back can still close it; either way the dismiss listener
        // clears the selection and rescans.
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
     * 商品弹窗
     */
    private void showGoodsDialog(FpayGoodsInfoRes.DataBean data) {
        // Used for business type 1 goods, whose price comes from the lookup and cannot be edited.
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View view = inflater.inflate(R.layout.dialog_add_2_cart_fpay, null);

        TextView goodsNameTv = (TextView) view.findViewById(R.id.goods_name);
        TextView priceTv = (TextView) view.findViewById(R.id.goods_price);
        TextView countTv = (TextView) view.findViewById(R.id.count);

        ImageView addIv = (ImageView) view.findViewById(R.id.add);
        ImageView minusIv = (ImageView) view.findViewById(R.id.minus);
        goodsNameTv.setText(data.getGoodsName());
        priceTv.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        countTv.setText(mGoodsCount + "");
        minusIv.setEnabled(mGoodsCount > 1);
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });

        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minusIv.setEnabled(mGoodsCount > 1);
                countTv.setText(mGoodsCount + "");
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // Sends the barcode and the chosen quantity; the reply is handled by
                // addGoodsToShopCartCallback.
                Map<String, String> params = new HashMap<>();
                if (data != null) {
                    params.put("barcode", data.getBarcode());
                    params.put("number", mGoodsCount + "");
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
        // Every dismissal restarts scanning, including the one made after a successful add.
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reScan();
            }
        });
    }

    /**
     * 重新扫描
     */
    private void reScan() {
        // 将结果置为空
        result = "";
        // Each restart goes through the permission request again before the camera starts.
        startScanUnKnowPermission();
    }

    /**
     * 扫码失败
     */
    private void showScanFailedDialog(String msg, int imgRes) {
        // While the dialog is already showing, only the message changes; the status image stays as
        // first set.
        if (authingDialog != null && authingDialog.isShowing()) {
            authingDialog.setMsg(msg);
            return;
        }
        authingDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                // Not cancelable, so this close button is the only way out, and it restarts
                // scanning.
                authingDialog.dismiss();
                reScan();
            }
        });
        authingDialog.show();
        authingDialog.setMsg(msg);
        authingDialog.setStatusImage(imgRes);
        authingDialog.setButtonVisibility(true);
        authingDialog.setCanceledOnTouchOutside(false);
        authingDialog.setCancelable(false);
    }

    private void showStatusDialog(String msg, String btnString) {
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.setMsg(msg);
            return;
        }
        statusDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                statusDialog.dismiss();
            }
        });
        statusDialog.show();
        statusDialog.setMsg(msg);
        statusDialog.setButtonText(btnString);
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

    /**
     * 启动相机时出现未知错误提示
     */
    private void displayFrameworkBugMessageAndExit() {
        // All three buttons dismiss and finish, but only the center button is made visible.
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
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the internal status_bar_height resource id by reflection and converts it to
        // pixels; any failure is caught and 0 is returned.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> res) {
        if (res.isSuccess()) {
            Integer status = res.getData();
            // Status 1 means already invoiced. Status 0 opens the detail screen with paramName as
            // the extra key, renaming poid to id, orderIdOrSn as its value and from=QR. For
            // example, a decoded "123_1_ab_xhm" sends id=123. A null or any other status shows an
            // invalid-status dialog.
            if (status != null && status == 1) {
                // 已开票
                showScanFailedDialog("该订单已开票", R.mipmap.ic_invoiced_status);
            } else if (status != null && status == 0) {
                if ("poid".equals(paramName)) {
                    paramName = "id";
                }
                startActivity(new Intent(this, SettlePayRecordDetailActivity.class)
                        .putExtra(paramName, orderIdOrSn).putExtra("from", "QR"));
                finish();
            } else
                showScanFailedDialog("无效订单状态", R.mipmap.ic_invoiced_status);
        } else {
            // Failure runs the login check first and then shows the server message in the failure
            // dialog.
            checkLogin(res.getCode());
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        }
    }
}
