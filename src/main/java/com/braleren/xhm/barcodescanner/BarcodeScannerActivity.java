/*
 * Runs a camera scanning screen whose behaviour is picked by the integer "type" extra: receipt and
 * payment-record lookup, adding goods to a cart, or handing the decoded text back to the calling
 * screen. onCreate reads the type, initMaskLayout chooses the decode engine (ZXingView through
 * QRCodeView.Delegate, or ZXingScannerView through ResultHandler), and onStart asks for camera
 * permission before the engine starts. Every decoded string ends up in handleDecode, which either
 * calls setResult and finishes, or sends a request through the presenter; the IReceiptOperateView
 * callbacks then open a follow-up screen or a dialog. Closing a failure or goods dialog calls
 * reScan, which resumes decoding, so a scan is handled fully before the next one begins.
 */
package com.braleren.xhm.barcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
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
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.impl.SettlePayRecordDetailActivity;
import com.braleren.xhm.views.fastpay.impl.FastManualInputActivity;
import com.braleren.xhm.views.fastpay.impl.FpayOrderDetailActivity;
import com.braleren.xhm.views.fastpay.impl.FpayOrderSearchActivity;
import com.braleren.xhm.views.fitup.InAreaExamineActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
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
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.core.ZXingScannerView;

import rx.Subscriber;
import rx.Subscription;

/**
 * 条码扫描功能
 */
public class BarcodeScannerActivity extends MvpActivity<ReceiptOperatePresenter> implements IReceiptOperateView, QRCodeView.Delegate,
        View.OnClickListener, ZXingScannerView.ResultHandler {

    private static final String TAG = BarcodeScannerActivity.class.getSimpleName();
    /**
     * Values for decodeType; ZXING picks the ZXingView engine, whose callbacks come through
     * onScanQRCodeSuccess.
     */
    public static final int ZXING = 1;
    public static final int ZBAR = 2;
    /**
     * Created only when decodeType is ZXING; operate() checks it for null, so ZXingView commands
     * do nothing on the other engine.
     */
    private ZXingView mZxingView;
    private RelativeLayout cameraLayout;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private RelativeLayout topRelativeLayout;
    private TextView tvNavTitle;
    /**
     * Created only when decodeType is not ZXING; it reports through handleResult and must be
     * resumed with resumeCameraPreview after every result.
     */
    private ZXingScannerView mScannerView;
    private BeepManager beepManager;
    private FrameLayout content;
    private FrameLayout cartLayout;
    private TextView badge;
    private TextView tvNavLeft;
    private TextView manual_input;
    private LinearLayout hands_input_parent_layout;
    private LinearLayout hands_input_layout;
    private RTextView noCodeBtn;
    private Subscription countDownSub;
    private Subscription intervalSub;
    /**
     * Last result from ZXingScannerView, kept so its barcode format can be saved after a
     * successful goods lookup; the ZXingView path never sets it.
     */
    private Result rawResult;
    /**
     * Request key chosen in getPaymentInvoiceStatus and read again in
     * getPaymentInvoiceStatusCallback to name the extra passed to the detail screen.
     */
    private String paramName;

    /**
     * 跳转类型，来自于实体店小票开票还是商品上下架
     * 1：小票信息
     * 2：商品信息
     */
    private int type = 1;//默认是小票
    private LayoutInflater inflater;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * First "_"-separated part of a decoded member-card string; it is sent in the status request
     * and later passed to the detail screen.
     */
    private String orderIdOrSn = "";
    /**
     * Quantity shared by all goods dialogs; each dialog resets it to 1, and the minus button is
     * disabled at 1, so the buttons cannot take it below 1.
     */
    private int mGoodsCount = 1;
    private int totalGoodsCount = 0;
    /**
     * Text of the scan being handled; reScan clears it, and the price dialog uses it as the
     * barcode when no goods record was loaded.
     */
    private String result = "";
    /**
     * Overwritten by initMaskLayout before onCreate reads it, so this starting value is never used
     * to choose the engine.
     */
    private int decodeType = BARCODE_SCANNER;
    private static final int BARCODE_SCANNER = 3;//条形码
    private static final int TIME_OUT = 10;
    /**
     * Values saved under the "scan_format" preference by saveSuccessfullFormat; 0 means no format
     * has been saved.
     */
    private static final int UPC_A = 2;//UPC_A格式
    private static final int EAN_13 = 1;//EAN_13格式
    private static final int SCAN_FAILED_TOTAL = 3;//扫描失败次数
    /**
     * Counts goods lookups that failed with a general error; it is reset when the camera
     * permission is granted and after a successful own-saler scan, and is read only for logging.
     */
    private int scanFailedTimes = 0;
    TipDialog tipDialog;
    NormalDialog statusDialog;
    NormalDialog authingDialog;
    /**
     * One field holds whichever goods, price or code-list dialog is open; each show method first
     * dismisses the one already showing.
     */
    FPayDialog goodsDialog;
    /**
     * Index in the current code list of the checked barcode, or -1 when none is checked; dialog
     * dismissal and a failed cart add reset it to -1.
     */
    int selectedPosition = -1;
    JointBarcodeAdapter codeAdapter;

    //图片加载器
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {

        }
    };

    /**
     * Replaces any running countdown; when it completes it starts the format toggle through
     * interval(1000). It is used after a format has been locked, so that format is kept for a
     * while before alternating starts again.
     */
    private void countDown(int count) {
        if (countDownSub != null && !countDownSub.isUnsubscribed()) {
            countDownSub.unsubscribe();
        }
        // Only onCompleted acts; onNext ticks and errors are ignored.
        countDownSub = Utils.countdown(count)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.log(TAG, "20秒倒计时完成，准备闪屏");
                        interval(1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    /**
     * Replaces any running timer with one whose every tick flips the scanner view between UPC-A
     * only and UPC-A plus EAN-13.
     */
    private void interval(long i) {
        if (intervalSub != null && !intervalSub.isUnsubscribed()) {
            intervalSub.unsubscribe();
        }
        intervalSub = Utils.interval(i)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The two checks work as a toggle: EAN-13 mode becomes UPC-A only, and
                        // UPC-A only becomes the combined mode. If the view is in neither mode, a
                        // tick changes nothing.
                        if (mScannerView.isUsingEAN13()) {
                            mScannerView.useUPCA();
                            LogUtil.log(TAG, "切换到UPC_A");
                        } else {
                            if (mScannerView.isUsingUPCA()) {
                                mScannerView.useUPCAEAN13();
                                LogUtil.log(TAG, "切换到EAN_13");
                            }
                        }
                    }
                });
    }

    /**
     * The order matters: type must be read before initViews and initMaskLayout because both switch
     * on it, and initMaskLayout sets decodeType, which decides the engine built further down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        // transparentStatus is false only for type 1; every other type sets it to true.
        transparentStatus = type != 1;
        inflater = LayoutInflater.from(this);
        Window window = getWindow();
        // Keeps the display awake while the camera is aiming.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bga_qr_code);
        initViews();
        // Empties the content frame so it holds only the engine view added below.
        content.removeAllViews();
        beepManager = new BeepManager(this);
        String message = initMaskLayout();
        // Top offset of the scan box, so it starts below the status bar, the navigation bar and a
        // 30dp gap. Example: a 72px status bar, a 132px bar dimension and 30dp converted to 90px
        // give 294px.
        int height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.top_navibar_tvheight) + DensityUtil.dpToPx(this, 30);
        if (decodeType == ZXING) {
            LogUtil.log("使用zxing进行扫码");
            View root = inflater.inflate(R.layout.zxing_layout, null);
            mZxingView = (ZXingView) root.findViewById(R.id.zxingview);
            mZxingView.setDelegate(this);
            content.addView(root);
            mZxingView.getScanBoxView().setTopOffset(height);
            mZxingView.getScanBoxView().setTipText(message);
        } else {
            // Format saved after the last successful goods scan, with 0 when none is stored; it
            // only matters on the own-saler branch below.
            int savedFormat = (int) SPUtils.get(this, "scan_format", 0);
            LogUtil.log(TAG, "扫码成功的格式：" + savedFormat);
            mScannerView = new ZXingScannerView(this);
            mScannerView.setBorderColor(Color.parseColor("#f57257"));
            mScannerView.setLaserColor(Color.parseColor("#f57257"));
            mScannerView.setTopOffset(height);
            mScannerView.setTips(message);
            // For own salers a saved UPC-A format starts in UPC-A-only mode and anything else
            // starts in the combined mode. With no saved format the toggle starts at once; with
            // one saved, the countdown keeps it first. Example: a saved value of 2 gives useUPCA
            // and then countDown(TIME_OUT).
            if (isOwnSaler()) {
                if (savedFormat == UPC_A) {
                    mScannerView.useUPCA();
                } else {
                    mScannerView.useUPCAEAN13();
                }
                if (savedFormat <= 0) interval(1000);
                else countDown(TIME_OUT);
            }else {
                mScannerView.useUPCAEAN13();
            }
            content.addView(mScannerView);
        }
    }

    /**
     * True when the logged-in user's business type is below 2; it reads the user bean from
     * ConstantXhm without a null check.
     */
    private boolean isOwnSaler() {
        return ConstantXhm.getUserBean().getBusinessType()<2;
    }

    /**
     * Binds the views and sets which extra controls are shown for the current type, so it must run
     * after type is read.
     */
    private void initViews() {
        content = (FrameLayout) findViewById(R.id.content);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        topRelativeLayout = (RelativeLayout) findViewById(R.id.topRelativeLayout);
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

        // The manual receipt entry replaces this screen rather than returning a result to it.
        hands_input_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BarcodeScannerActivity.this, ReceiptSaleNoInputActivity.class));
                finish();
            }
        });
        // Measured only so the height can be logged.
        topRelativeLayout.measure(0, 0);
        LogUtil.log("高度："+topRelativeLayout.getMeasuredHeight());
        CommonUtils.setTextviewLeftDrawable(BarcodeScannerActivity.this, tvNavLeft, R.mipmap.back_white);
        // Types 1 and 100 show manual receipt entry with a dark back icon and no cart. Type 2
        // shows the cart badge and leaves manual_input at its layout visibility. Every other type
        // hides all these controls.
        switch (type) {
            case 1:
            case 100:
                hands_input_parent_layout.setVisibility(View.VISIBLE);
                cartLayout.setVisibility(View.GONE);
                manual_input.setVisibility(View.GONE);
                CommonUtils.setTextviewLeftDrawable(BarcodeScannerActivity.this, tvNavLeft, R.mipmap.back);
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
        // The no-barcode button appears only when scanning goods for a user whose business type is
        // 2 and whose isSeinforce flag is 0.
        if (type == 2 && ConstantXhm.getUserBean().getBusinessType() == 2
                && ConstantXhm.getUserBean().getIsSeinforce() == 0) {
            noCodeBtn.setVisibility(View.VISIBLE);
        } else {
            noCodeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the top bar and title and picks decodeType, then returns the tip text drawn in the scan
     * box. decodeType starts as ZXING and only types 2, 9, 10, 20 and 21 switch it to
     * BARCODE_SCANNER.
     */
    private String initMaskLayout() {
        String title = "扫一扫";
        String message;

        // Pushes the top bar below the status bar by setting its top margin to the status bar
        // height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topRelativeLayout.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        LogUtil.log("导航栏高度："+getNavigationBarHeight(this,true));
        topRelativeLayout.setLayoutParams(layoutParams);
        decodeType = ZXING;
        switch (type) {
            case 1:
            case 100:
                topRelativeLayout.setBackgroundColor(Color.parseColor("#f9fafc"));
                message = "请对准快付电子小票、商户缴费记录二维码进行扫描";
                break;
            case 2:
                // The caller passes the current cart count so the badge is right before any item
                // is added; it defaults to 0.
                totalGoodsCount = getIntent().getIntExtra("total", 0);
                badge.setText("" + totalGoodsCount);
                decodeType = BARCODE_SCANNER;
                title = "扫码条形码";
                message = "请对准商品包装上的条形码";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                decodeType = ZXING;
                message = "请对准顾客会员卡条码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 4:
                decodeType = ZXING;
                message = "请对准星辰银票付款码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 5:
                decodeType = ZXING;
                message = "请对准星辰优惠券二维码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 51:
                decodeType = ZXING;
                message = "请对准星辰付款二维码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 52:
                decodeType = ZXING;
                message = "请对准星辰惠享卡进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 7:
                decodeType = ZXING;
                message = "请对准顾客微信/支付宝付款码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 8:
                decodeType = ZXING;
                message = "请对准顾客电子小票红框二维码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 9:
            case 10:
            case 20:
            case 21:
                decodeType = BARCODE_SCANNER;
                message = "请对准商品包装单品码进行扫描";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 11:
                // Type 11 deliberately shows no tip text in the scan box.
                message = "";//不展示text
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Type 6 and any type not listed above use the member payment-code tip and keep the
            // ZXING engine.
            case 6:
            default:
                message = "请扫描星辰小程序会员付款码进行验证";
                tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        tvNavTitle.setText(title);
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return message;
    }

    /**
     * The permission request runs every time the screen becomes visible, and each grant starts the
     * camera; onStop stops it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startScanWithPermission();
    }

    @Override
    protected void onStop() {
        stopCamera();
        super.onStop();
    }

    /**
     * Stops whichever engine initMaskLayout picked; decodeType never changes after that, so the
     * matching view exists.
     */
    private void stopCamera() {
        LogUtil.log(TAG, "stopCamera");
        if (decodeType == BARCODE_SCANNER) {
            mScannerView.stopCamera();
        } else {
            if (decodeType == ZXING) {
                mZxingView.stopCamera();
            }
        }
    }

    /**
     * The scanner view needs its result handler attached before it starts; the ZXingView branch
     * also starts decoding through showScanView.
     */
    private void startCamera() {
        if (decodeType == BARCODE_SCANNER) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        } else {
            if (decodeType == ZXING) {
                mZxingView.startCamera();
                showScanView();
            }
        }
    }

    /**
     * ZXingView needs an explicit onDestroy; the two timers are unsubscribed so they do not keep
     * toggling the scanner view after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        destroyScanView();
        super.onDestroy();
        if (intervalSub != null) {
            intervalSub.unsubscribe();
        }
        if (countDownSub != null && !countDownSub.isUnsubscribed()) {
            countDownSub.unsubscribe();
        }
    }

    private void destroyScanView() {
        if (decodeType == ZXING) {
            mZxingView.onDestroy();
        }
    }

    /**
     * Does nothing unless the ZXingView engine is in use.
     */
    private void startSpotAndShowRect() {
        if (decodeType == ZXING)
            mZxingView.startSpotAndShowRect();
    }

    /**
     * Decoding is stopped first so the view reports nothing more while the result is handled;
     * reScan later restarts it with operate(3).
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        //下面的操作主要是为了使相机不继续扫描
        operate(4);
        handleDecode(result);
    }

    /**
     * Types that scan goods barcodes; they are the same types that initMaskLayout sends to the
     * BARCODE_SCANNER engine.
     */
    private boolean isScanGoods() {
        return type == 2 || type == 9 || type == 10 || type == 20 || type == 21;
    }

    /**
     * A camera open failure shows a dialog that can only close the screen.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        displayFrameworkBugMessageAndExit();
    }

    /**
     * 动态权限获取及相机加载
     */
    private void startScanWithPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (goodsDialog != null && goodsDialog.isShowing()) {
                            goodsDialog.dismiss();
                        }
                        scanFailedTimes = 0;
                        startCamera();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        AndPermission.defaultSettingDialog(BarcodeScannerActivity.this).show();
                    }
                })
                .start();

    }

    /**
     * For goods types, operate(13) switches ZXingView to one-dimension barcodes; all other types
     * start decoding with the scan rectangle shown.
     */
    private void showScanView() {
        if (isScanGoods()) {
            operate(13);
            return;
        }
        operate(5);
    }

    @Override
    protected ReceiptOperatePresenter createPresenter() {
        return new ReceiptOperatePresenter(this);
    }

    /**
     * Shared sink for both engines. It beeps, stores the text and sends it by type: receipt
     * parsing for 1 and 100, a goods lookup for 2, 9, 20 and 21, an order-number lookup for 8, and
     * an immediate RESULT_OK with the raw text under "result" for the remaining listed types. An
     * unlisted type does nothing.
     */
    public void handleDecode(final String result) {
        beepManager.playBeepSoundAndVibrate();
        this.result = result;
        LogUtil.log("type：" + type);
        LogUtil.log("type：" + decodeType);
        LogUtil.log("扫描结果：" + this.result);
        switch (type) {
            case 1://实体店小票信息
            case 100:
                processStopCarWidthQr(this.result);
                break;
            case 2://商品扫描信息
            case 9://商品扫描信息
                getGoodsInfoByQrCode(result);
                break;
            case 3://会员卡信息
            case 4://银票付款
            case 5://优惠券
            case 6:
            case 51:
            case 52:
            case 7://微信/支付宝付款
            case 10:
            case 11:
                LogUtil.log("RESULT_OK");
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
                break;
            case 20:
            case 21:
                getGoodsInfoByQrCode(result);
                break;
            case 8://电子小票信息
                getOrderSn(result);
                break;
            default:
                break;

        }
    }

    //扫描小票url
    private void getOrderSn(String result) {
        if (StringUtils.stringIsNotEmpty(result) && isPureNumber(result)) {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
            finish();
            return;
        }
        //扫描是url
        if (!StringUtils.stringIsEmpty(result) && isPosUrl(result) && result.contains(("/"))) {
            String shortCode = result.substring(result.lastIndexOf("/") + 1);
            Map<String, String> map = new HashMap<>();
            map.put("short_code", shortCode);
            mvpPresenter.getOrderSn(map);
        } else {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
        }
    }

    /**
     * Empty text fails at once; otherwise a loading indicator is shown and the barcode is sent,
     * with the answer arriving in getGoodInfoCallback.
     */
    private void getGoodsInfoByQrCode(final String qrCode) {
        if (StringUtils.stringIsEmpty(qrCode)) {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("barcode", qrCode);
        mvpPresenter.getGoodInfo(map);
    }

    /**
     * 判断url是否是电子小票开票地址
     *
     * @param qrCodeUrl
     * @return
     */
    private boolean isXhmUrl(String qrCodeUrl) {
        return (qrCodeUrl.startsWith("https://") || qrCodeUrl.startsWith("http://")) && (qrCodeUrl.contains("/ticket/go-invoice?sale_no="));
    }

    /**
     * Needs an http or https scheme and the short-link host and path; the part after the last "/"
     * is then used as the code.
     */
    private boolean isPosUrl(String qrCodeUrl) {
        return (qrCodeUrl.startsWith("https://") || qrCodeUrl.startsWith("http://")) && (qrCodeUrl.contains("id.shop.example:8088/s/"));
    }

    /**
     * 判断是否为纯数字
     *
     * @param qrCode
     * @return
     */
    private boolean isPureNumber(String qrCode) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(qrCode);
        return matcher.matches();
    }

    /**
     * Checks run in a fixed order and the first match wins: a "zx" prefix opens the entry review
     * screen without finishing this one; receipt URLs go to loadFpayReceiptInfo; a "0-0" prefix
     * goes to loadReceiptInfo; digit-only text is looked up as order_sn. Only then is the text
     * treated as a Base64 member-card code, and only for users with type_id 3 and personnel type
     * "9" or "11".
     */
    private void processStopCarWidthQr(String result) {
        if (result.startsWith("zx")) {//进场审核码
            Intent intent = new Intent(BarcodeScannerActivity.this, InAreaExamineActivity.class);
            intent.putExtra("qcode", result);
            startActivity(intent);
            return;
        }
        //扫描结果是小票的url
        if (StringUtils.stringIsNotEmpty(result) && (isXhmUrl(result)||isPosUrl(result))) {
            loadFpayReceiptInfo(result);
            return;
        }
        if (StringUtils.stringIsNotEmpty(result) && result.startsWith("0-0")) {
            loadReceiptInfo(result);
            return;
        }
        if (isPureNumber(result)) {
            Map<String, String> map = new HashMap<>();
            map.put("order_sn", result);
            mvpPresenter.getReceiptInfo(map);
            return;
        }
        LoginRes.UserBean bean = ConstantXhm.getUserBean();
        if (bean != null && (bean.getType_id() == 3) && ("9".equals(bean.getPersonnel_type()) || "11".equals(bean.getPersonnel_type()))) {
            String memberCardNo = "";
            //解码
            try {
                // A decode failure is caught and leaves memberCardNo empty, which then falls
                // through to the invalid-code dialog.
                memberCardNo = new String(Base64.decode(result, Base64.DEFAULT));
            } catch (Exception e) {
                LogUtil.log("*************扫描结果解码失败*************");
                e.printStackTrace();
            }
            LogUtil.log("扫描解码结果：" + memberCardNo);

            // The decoded text must end in "xhm", contain "_" and split into exactly four parts.
            // Part 0 is the id and part 1 the type code: "123_2_a_xhm" gives orderIdOrSn "123"
            // with type code "2", which selects order_sn.
            if (StringUtils.stringIsNotEmpty(memberCardNo) && memberCardNo.endsWith("xhm") && memberCardNo.contains("_")) {
                String[] strs = memberCardNo.split("_");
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

    /**
     * Builds the receipt request from a URL. An invoice URL gives type 0 with the sale_no value as
     * order_sn; a short link gives type 1 with its last path segment as order_url. The local type
     * shadows the screen's type field and is sent as the "type" string.
     */
    private void loadFpayReceiptInfo(String result) {
        if (result.length() <= 1) {
            invalidQRCode();
            return;
        }
        String orderSn = "";
        String url = "";
        int type = -1;
        //电子小票
        if (isXhmUrl(result)) {
            type = 0;
            // isXhmUrl has already required "?sale_no=", so there is always a part after the first
            // '?'.
            String[] str = result.split("\\?");
            String params = str[1];
            String sale_no = "";
            if (params.contains("&")) {
                // Takes the value of the first pair whose text contains "sale_no". Example:
                // "sale_no=88&x=1" gives orderSn "88".
                String[] kv = params.split("&");
                for (String key_value :kv){
                    if (key_value.contains("sale_no")){
                        String key_value_string = key_value;
                        // The limit of -1 keeps a trailing empty string, so "sale_no=" yields an
                        // empty value rather than an index error.
                        String[] kv_string = key_value_string.split("=", -1);
                        orderSn = kv_string[1];
                        break;
                    }else {
                        continue;
                    }
                }
            } else {
                // With a single parameter the text after its first '=' is the sale number.
                String[] params_1 = params.split("=", -1);
                sale_no = params_1[1];
                orderSn = sale_no;
            }

        }else if (isPosUrl(result)){
            type =1;
            url = result.substring(result.lastIndexOf("/") + 1);
        }

        // Neither URL kind matched, so no request is sent.
        if (type==-1){
            invalidQRCode();
            return;
        }
        Map map = new HashMap();
        if (type==0){
            map.put("order_sn", orderSn);
        }else if (type==1){
            map.put("order_url", url);
        }
        map.put("type",type+"");

        mvpPresenter.getReceiptInfo(map);
    }

    /**
     * Either isSucceed or code "0000" counts as success. Data opens the receipt operation screen
     * and finishes this one, while a null payload shows a failure dialog. Code "4000" shows the
     * message and goes to checkLogin; any other code shows the message in the failure dialog.
     */
    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes fpayReceiptInfoRes) {
        if (fpayReceiptInfoRes.isSucceed() || "0000".equals(fpayReceiptInfoRes.getCode())) {
            if (fpayReceiptInfoRes.getData() != null) {
                startActivity(new Intent(this, FpayReceiptOperateActivity.class)
                        .putExtra("data", fpayReceiptInfoRes.getData()));
                finish();
            } else {
                showScanFailedDialog("小票信息加载失败", R.mipmap.qr_code_no);
            }
        } else {
            if ("4000".equals(fpayReceiptInfoRes.getCode())) {
                toastShow(fpayReceiptInfoRes.getMsg());
                checkLogin(fpayReceiptInfoRes.getCode());
            } else {
                showScanFailedDialog(fpayReceiptInfoRes.getMsg(), R.mipmap.qr_code_no);
            }
        }
    }

    private void invalidQRCode() {
        showScanFailedDialog("无效的二维码", R.mipmap.qr_code_no);
    }

    /**
     * 查询扫描缴费码rul的开票状态和订单信息
     *
     * @param typeCode
     * @param orderIdOrSn
     */
    private void getPaymentInvoiceStatus(String typeCode, String orderIdOrSn) {
        Map<String, String> map = new HashMap<>();
        paramName = null;
        if ("1".equals(typeCode)) {
            paramName = "poid";
        } else if ("2".equals(typeCode)) {
            paramName = "order_sn";
        }
        if (StringUtils.stringIsEmpty(paramName)) {
            invalidQRCode();
            return;
        } else {
            map.put(paramName, orderIdOrSn);
        }
        mvpPresenter.getPaymentInvoiceStatus(map);
    }

    /**
     * If the text splits on '=' into more than two parts, the second part is used. The sale number
     * is the text before the first '-'. Example: "0-0x=ABC-1=y" gives "ABC-1" and then saleNo
     * "ABC"; text starting with '-' gives an empty saleNo and the retry dialog.
     */
    private void loadReceiptInfo(String result) {
        String[] strings = result.split("=");
        if (strings.length > 2) {
            result = strings[1];
        }
        String saleNo = "";
        if (StringUtils.stringIsNotEmpty(result) && result.contains("-")) {
            String strs[] = result.split("-");
            if (strs.length > 0) {
                saleNo = strs[0];
            }
        }
        if (StringUtils.stringIsEmpty(saleNo)) {
            showScanFailedDialog("无效流水号，请重试", R.mipmap.qr_code_no);
            return;
        }
        // The sale number is appended to a fixed query URL and sent through the presenter's URL
        // overload of getReceiptInfo.
        String url = "http://uke.shop.example/newposServiceProduct/getBillBySaleNo?saleNo=" + saleNo;
        mvpPresenter.getReceiptInfo(url);
        return;
    }


    /**
     * Clears the stored text and resumes decoding on the active engine; on ZXingView this is
     * startSpot, on the scanner view it is resumeCameraPreview with this as handler again.
     */
    private void reScan() {
        result = "";
        if (decodeType == ZXING) {
            operate(3);
        } else if (decodeType == BARCODE_SCANNER) {
            LogUtil.log(TAG, "scanFailedTimes = " + scanFailedTimes);
            mScannerView.resumeCameraPreview(this);
        }
    }

    /**
     * If a failure dialog is already open, only its message changes, and its image stays as it
     * was. Otherwise a dialog is built that cannot be cancelled, so its close button is the only
     * exit, and pressing it also calls reScan.
     */
    private void showScanFailedDialog(String title, int drawableID) {

        if (authingDialog != null && authingDialog.isShowing()) {
            authingDialog.setMsg(title);
            return;
        }

        authingDialog = new NormalDialog(BarcodeScannerActivity.this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                authingDialog.dismiss();
                reScan();
            }
        });
        authingDialog.show();
        authingDialog.setMsg(title);
        authingDialog.setStatusImage(drawableID);
        authingDialog.setButtonVisibility(true);
        authingDialog.setCanceledOnTouchOutside(false);
        authingDialog.setCancelable(false);
    }

    /**
     * Unlike the failure dialog this one can be cancelled; reScan runs from its dismiss listener,
     * so every way of closing it resumes scanning.
     */
    private void showStatusDialog(String title, String btn_cancel) {

        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.setMsg(title);
            return;
        }

        statusDialog = new NormalDialog(BarcodeScannerActivity.this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                statusDialog.dismiss();
            }
        });
        statusDialog.show();
        statusDialog.setMsg(title);
        statusDialog.setButtonText(btn_cancel);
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
     * Quantity dialog for goods of business type 1. Confirming sends barcode and number to
     * addGoodsCount and leaves the dialog open until addGoodsToShopCartCallback dismisses it on
     * success. Any dismissal resumes scanning through the listener.
     */
    private void showGoodsDialog(final FpayGoodsInfoRes.DataBean goods) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View root = inflater.inflate(R.layout.dialog_add_2_cart_fpay, null);
        TextView goods_name = (TextView) root.findViewById(R.id.goods_name);
        TextView goods_price = (TextView) root.findViewById(R.id.goods_price);
        final TextView count = (TextView) root.findViewById(R.id.count);
        final ImageView add = (ImageView) root.findViewById(R.id.add);
        final ImageView minus = (ImageView) root.findViewById(R.id.minus);

        goods_name.setText(goods.getGoodsName());
        goods_price.setText("¥ " + NumberUtils.returnTwo(goods.getSalePrice()));
        count.setText("" + mGoodsCount);

        // With the count starting at 1 the minus button starts disabled; both buttons recompute
        // this after each change.
        minus.setEnabled(mGoodsCount > 1);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });


        goodsDialog = new FPayDialog(BarcodeScannerActivity.this, root, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                Map<String, String> params = new HashMap<>();
                if (goods != null) {
                    params.put("barcode", goods.getBarcode());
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
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reScan();
            }
        });
    }

    /**
     * Dialog for goods that come with a list of alternative codes. The user checks exactly one
     * code, and confirming sends it as mycode together with the scanned barcode and number. It
     * cannot be cancelled, and its dismissal clears the selection and resumes scanning.
     */
    private void showJointGoodsDialog(final FpayGoodsInfoRes.DataBean goods) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View root = inflater.inflate(R.layout.dialog_add_cart_fpay_joint, null);
        TextView goods_name = (TextView) root.findViewById(R.id.goods_name);
        TextView goods_code = (TextView) root.findViewById(R.id.goods_code);
        TextView goods_price = (TextView) root.findViewById(R.id.goods_price);
        TextView original_price = (TextView) root.findViewById(R.id.original_price);
        // Replacing the paint flags with anti-alias plus strike-through draws the buy price
        // crossed out.
        original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        final TextView count = (TextView) root.findViewById(R.id.count);
        final ImageView add = (ImageView) root.findViewById(R.id.add);
        final ImageView minus = (ImageView) root.findViewById(R.id.minus);
        final MaxHeightRecyclerView goods_list = (MaxHeightRecyclerView) root.findViewById(R.id.goods_list);
        // Caps the list at half the screen height so long lists scroll inside the dialog.
        double screenHeight = CommonUtils.getHeight(this);
        goods_list.setMaxHeight((int) (screenHeight * 0.5));
        goods_list.setHasFixedSize(true);
        goods_list.setLayoutManager(new LinearLayoutManager(this));
        final List<BarcodeBean> codes = goods.getCodeList();
        codeAdapter = new JointBarcodeAdapter(BarcodeScannerActivity.this, codes);
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Single choice: only the clicked row stays checked. Clicking the row already
                // selected changes nothing.
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        codes.get(i).setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        goods_list.setAdapter(codeAdapter);
        goods_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));

        goods_name.setText(goods.getGoodsName());
        goods_price.setText("¥ " + NumberUtils.returnTwo(goods.getSalePrice()));
        original_price.setText("¥ " + goods.getBuyPrice());
        count.setText("" + mGoodsCount);
        goods_code.setText(goods.getBarcode());

        minus.setEnabled(mGoodsCount > 1 ? true : false);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });


        goodsDialog = new FPayDialog(BarcodeScannerActivity.this, root, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // The checks inside the if repeat this guard, so a confirmed selection always
                // produces a request.
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (goods != null && codes != null && codes.size() > 0 && selectedPosition != -1) {
                    params.put("mycode", codes.get(selectedPosition).getCode());
                    params.put("barcode", goods.getBarcode());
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
        goodsDialog.setCancelable(false);
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedPosition = -1;
                reScan();
            }
        });
    }


    /**
     * Price-entry dialog with three modes. The no-code button hides the name and code and stops
     * the preview; a loaded record shows its name, code and sale price; a failed lookup shows a
     * placeholder name and the scanned text. Confirming needs a price and sends barcode, price and
     * number to getCodeList.
     */
    private void showJointNormalGoodsDialog(final FpayGoodsInfoRes.DataBean goods, final boolean hasNoCode, boolean isInfoLoaded) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        View root = inflater.inflate(R.layout.dialog_archived_fpay_join_normal, null);
        TextView goods_name = (TextView) root.findViewById(R.id.goods_name);
        TextView goods_code = (TextView) root.findViewById(R.id.goods_code);
        final ClearEditText goods_price = (ClearEditText) root.findViewById(R.id.goods_price);
        final TextView count = (TextView) root.findViewById(R.id.count);
        final ImageView add = (ImageView) root.findViewById(R.id.add);
        final ImageView minus = (ImageView) root.findViewById(R.id.minus);
        final RelativeLayout price_layout = (RelativeLayout) root.findViewById(R.id.price_layout);

        if (hasNoCode) {
            goods_name.setVisibility(View.GONE);
            goods_code.setVisibility(View.GONE);
            stopPreview();
        } else {
            goods_name.setVisibility(View.VISIBLE);
            goods_code.setVisibility(View.VISIBLE);
            if (isInfoLoaded) {
                goods_name.setText(goods.getGoodsName());
                goods_code.setText(goods.getBarcode());
            } else {
                goods_name.setText("商品名称：--");
                goods_code.setText(result);
            }
        }

        // With a price filled in, the outer layout takes focus so the keyboard does not open by
        // itself. When the price is blank the field is focusable, and focusing it forces the soft
        // keyboard on the dialog window.
        if (!hasNoCode && isInfoLoaded) {
            price_layout.setFocusable(true);
            price_layout.setFocusableInTouchMode(true);
            goods_price.setFocusable(false);
            goods_price.setFocusableInTouchMode(true);
            goods_price.setText(NumberUtils.returnTwo(goods.getSalePrice()));
        } else {
            price_layout.setFocusable(false);
            price_layout.setFocusableInTouchMode(false);
            goods_price.setFocusable(true);
            goods_price.setFocusableInTouchMode(true);
            goods_price.setText("");
            goods_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
        }

        count.setText("" + mGoodsCount);

        minus.setEnabled(mGoodsCount > 1 ? true : false);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                count.setText("" + mGoodsCount);
            }
        });
        // The dismiss listener here is empty, so cancel calls reScan itself. Confirming keeps the
        // dialog open until getCodeListCallback replaces it.
        goodsDialog = new FPayDialog(BarcodeScannerActivity.this, root, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
                reScan();
            }

            @Override
            public void onRightBtnClicked() {
                String price = goods_price.getText().toString().trim();
                if (StringUtils.stringIsEmpty(price)) {
                    toastShow("请输入单价");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Without a loaded record the scanned text in result is sent; after reScan this is
                // the empty string.
                if (!hasNoCode && goods != null) {
                    params.put("barcode", goods.getBarcode());
                } else {
                    params.put("barcode", result);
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
        goodsDialog.setCancelable(false);
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Pauses decoding on whichever engine is active without releasing the camera.
     */
    private void stopPreview() {
        if (decodeType == ZXING) {
            operate(4);

        }else if (decodeType == BARCODE_SCANNER) {
            mScannerView.stopCameraPreview();
        }
    }

    /**
     * Lists candidate codes, capped at 70% of screen height, for the user to pick one. Confirming
     * adds the chosen code as mycode to the barcode, price and number map built by the price
     * dialog and calls addGoodsCount. Dismissal clears the selection and resumes scanning.
     */
    private void showCodeListDialog(final List<BarcodeBean> codes, final Map<String, String> map) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        View root = inflater.inflate(R.layout.dialog_fpay_code_list, null);
        final MaxHeightRecyclerView goods_list = (MaxHeightRecyclerView) root.findViewById(R.id.goods_list);
        double screenHeight = CommonUtils.getHeight(this);
        goods_list.setMaxHeight((int) (screenHeight * 0.7));
        goods_list.setHasFixedSize(true);
        goods_list.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new JointBarcodeAdapter(BarcodeScannerActivity.this, codes);
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        codes.get(i).setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
        goods_list.setAdapter(codeAdapter);
        goods_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));

        goodsDialog = new FPayDialog(BarcodeScannerActivity.this, root, false, new FPayDialog.TipDialogButtonListener() {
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
                    params.putAll(map);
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
     * All three buttons dismiss the dialog and close the screen, and outside taps and back are
     * disabled.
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
     * Reads the status_bar_height resource id by reflection and returns its pixel size. Any
     * failure returns 0, and the top bar and scan box are then not pushed down.
     */
    private int getStatusBarHeight() {
        Class c;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            LogUtil.log("状态栏高度：" + getResources().getDimensionPixelSize
                    (x) + "，realHeight  = " + DensityUtil.dpToPx(this, 44));
            return getResources().getDimensionPixelSize
                    (x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void operateCallback(ReceiptOperateRes receiptOperateRes) {
    }

    /**
     * Data 1 means already invoiced and data 0 opens the payment-record detail; any other value
     * shows the invalid-status dialog. For the detail screen a poid key is passed as "id" and
     * order_sn keeps its name, with "from" set to "QR". On failure checkLogin runs before the
     * dialog.
     */
    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> res) {
        if (res.isSuccess()) {
            Integer status = res.getData();
            if (status != null && status.intValue() == 1) {
                showScanFailedDialog("该订单已开票", R.mipmap.ic_invoiced_status);
            } else if (status != null && status.intValue() == 0) {
                if ("poid".equals(paramName)) paramName = "id";
                startActivity(new Intent(BarcodeScannerActivity.this, SettlePayRecordDetailActivity.class)
                        .putExtra(paramName, orderIdOrSn)
                        .putExtra("from", "QR"));
                finish();
            } else {
                showScanFailedDialog("无效订单状态", R.mipmap.ic_invoiced_status);
            }
        } else {
            checkLogin(res.getCode());
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        }
    }

    /**
     * Status "0" is success; a returned order shows a dialog instead of the operation screen, and
     * a null entity asks the user to retry.
     */
    @Override
    public void getReceiptInfoCallback(ReceiptRes receiptRes) {
        if ("0".equals(receiptRes.getStatus())) {
            ReceiptRes.DataEntity mReceiptEntity = receiptRes.getData();
            if (mReceiptEntity != null) {
                if (mReceiptEntity.getIsReturn() == 1) {
                    showScanFailedDialog("该订单已退货!", R.mipmap.qr_code_no);
                    return;
                }
                startActivity(new Intent(this, ReceiptOperateActivity.class)
                        .putExtra("data", mReceiptEntity));
                finish();
            } else {
                showScanFailedDialog("获取小票信息失败，请重试", R.mipmap.qr_code_no);
            }
        } else {
            showScanFailedDialog(receiptRes.getErrorMsg(), R.mipmap.qr_code_no);
        }
    }

    /**
     * For types 9, 20 and 21 a found record returns barcode, name and sale price to the caller.
     * For type 2, business type 1 opens the quantity dialog and business type 2 picks the
     * code-list or price dialog. A business type not listed opens nothing.
     */
    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes fpayGoodsInfoRes) {
        if (fpayGoodsInfoRes.isSucceed()) {
            FpayGoodsInfoRes.DataBean goods = fpayGoodsInfoRes.getData();
            if (goods != null) {
                if (type == 9 || type == 20 || type == 21) {
                    setResult(RESULT_OK, new Intent(this, getReturnClazz(type))
                            .putExtra("barcode", goods.getBarcode())
                            .putExtra("goodsName", goods.getGoodsName())
                            .putExtra("price", goods.getSalePrice()));
                    finish();
                } else {
                    switch (goods.getBusinessType()) {
                        case 1:
                            // An own saler on the scanner view keeps the format that just worked:
                            // it is saved, UPC-A mode is kept if that was the format, and the
                            // toggle timer is replaced by the countdown.
                            if (decodeType == BARCODE_SCANNER && isOwnSaler()) {
                                scanFailedTimes = 0;
                                saveSuccessfullFormat();
                                if (rawResult != null && rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A) {
                                    mScannerView.useUPCA();
                                }
                                if (intervalSub != null) {
                                    intervalSub.unsubscribe();
                                }
                                countDown(TIME_OUT);
                            }
                            showGoodsDialog(goods);
                            break;
                        case 2:
                            // Goods count as reinforced only with isSeinforce 1 and a non-empty
                            // code list; otherwise price entry is used.
                            if (goods.getIsSeinforce() == 1 && goods.getCodeList() != null && goods.getCodeList().size() > 0) {//是强化商品
                                showJointGoodsDialog(goods);
                            } else {//非强化联营品
                                showJointNormalGoodsDialog(goods, false, true);
                            }
                            break;
                    }
                }
            }
        } else {
            // A failed lookup for the return types still returns the scanned text, with an empty
            // name and price.
            if (type == 9 || type == 20 || type == 21) {
                setResult(RESULT_OK, new Intent(this, getReturnClazz(type))
                        .putExtra("barcode", result)
                        .putExtra("goodsName", "")
                        .putExtra("price", ""));
                finish();
            } else {
                // Code "1002" opens the price dialog with no record so the goods can be added by
                // hand. "4000" shows the message and goes to checkLogin, and other codes count as
                // a failure and show the retry dialog.
                if ("1002".equals(fpayGoodsInfoRes.getCode())) {
                    showJointNormalGoodsDialog(null, false, false);
                } else if ("4000".equals(fpayGoodsInfoRes.getCode())) {
                    toastShow(fpayGoodsInfoRes.getMsg());
                    checkLogin(fpayGoodsInfoRes.getCode());
                } else {
                    scanFailedTimes++;
                    LogUtil.log(TAG, "失败次数：" + scanFailedTimes);
                    showScanFailedDialog(fpayGoodsInfoRes.getMsg(), R.mipmap.qr_code_no);
                }
            }
        }
    }

    /**
     * The stored value is read by the next onCreate to pick the starting mode.
     */
    private void saveSuccessfullFormat() {
        SPUtils.put(this, "scan_format", getScanFormat());
    }

    /**
     * True only when a scanner-view result exists and is UPC-A, EAN-13, EAN-8 or UPC-E.
     */
    private boolean isNotWanner() {
        return rawResult != null && (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A
                || rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13
                || rawResult.getBarcodeFormat() == BarcodeFormat.EAN_8
                || rawResult.getBarcodeFormat() == BarcodeFormat.UPC_E);
    }

    /**
     * Maps EAN-13 to 1 and UPC-A to 2. Any other format gives 0, which onCreate treats as nothing
     * saved.
     */
    private int getScanFormat() {
        if (mScannerView == null && rawResult != null) {
            return 0;
        }
        if (rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13) {
            return EAN_13;
        }
        if (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A) {
            return UPC_A;
        }
        return 0;
    }

    /**
     * Screen class set as the result intent's component: 9 gives order detail, 20 order search,
     * and any other type the navigation screen.
     */
    private Class getReturnClazz(int type) {
        switch (type) {
            case 9:
                return FpayOrderDetailActivity.class;
            case 20:
                return FpayOrderSearchActivity.class;
            default:
                return NavigationActivity.class;
        }
    }

    /**
     * Scanning resumes whether the add worked or not. On success the dialog is closed and the
     * badge shows the count the server returned. On failure the selection is cleared but the
     * dialog stays open for another try.
     */
    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes fpayShopCartListRes) {
        reScan();
        if (fpayShopCartListRes.isSucceed()) {
            if (goodsDialog != null && goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            totalGoodsCount = fpayShopCartListRes.getData().getCount();
            badge.setText("" + totalGoodsCount);
            toastShow("添加成功");
        } else {
            selectedPosition = -1;
            toastShow(fpayShopCartListRes.getMsg());
            checkLogin(fpayShopCartListRes.getCode());
        }
    }

    /**
     * Refreshes the badge from the server's cart count, or reports the error and goes to
     * checkLogin.
     */
    @Override
    public void getGoodsCountCallback(ShopCartSampleRes sampleRes) {
        if (sampleRes.isSucceed()) {
            totalGoodsCount = sampleRes.getData().getCount();
            badge.setText("" + totalGoodsCount);
        } else {
            toastShow(sampleRes.getMsg());
            checkLogin(sampleRes.getCode());
        }
    }

    /**
     * The map is the request built in the price dialog; it is passed on so the chosen code can be
     * sent together with the same barcode, price and number. An empty list only shows a toast and
     * leaves the price dialog open.
     */
    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> baseBeanRes, Map<String, String> map) {
        if ("0000".equals(baseBeanRes.getCode())) {
            if (baseBeanRes.getData() != null && baseBeanRes.getData().size() > 0) {
                if (goodsDialog != null && goodsDialog.isShowing()) {
                    goodsDialog.dismiss();
                }
                showCodeListDialog(baseBeanRes.getData(), map);
            } else {
                toastShow("未找到星辰条码");
            }
        } else {
            toastShow(baseBeanRes.getMsg());
            checkLogin(baseBeanRes.getCode());
        }
    }

    @Override
    public void getReceiptShopNameCallback(ShopRes shopRes) {

    }

    /**
     * Code "0000" returns the order number, with null turned into "", and closes the screen. Any
     * other code reports the message and then shows the retry dialog.
     */
    @Override
    public void getOrderSnCallback(OrderSnRes orderSnRes) {
        if ("0000".equals(orderSnRes.getCode())) {
            String orderSn = orderSnRes.getData().getOrderSn();
            if (orderSn == null) {
                orderSn = "";
            }
            setResult(RESULT_OK, new Intent().putExtra("result", orderSn));
            finish();
        } else {
            showInterfaceFailureMsg(orderSnRes.getMsg(), orderSnRes.getCode());
            showScanFailedDialog(orderSnRes.getMsg(), R.mipmap.qr_code_no);
        }
    }


    @Override
    public void showLoading() {
        showProgress(false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Request errors always end in the failure dialog, so closing it resumes scanning.
     */
    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        hideLoading();
        showScanFailedDialog(msg, R.mipmap.qr_code_no);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * 按操作码控制ZXingView的扫描
     */
    public void operate(int startReckon) {
        if (mZxingView == null) {
            return;
        }
        switch (startReckon) {
            case 1:
                mZxingView.startCamera();
                break;
            case 2:
                mZxingView.stopCamera();
                break;
            case 3:
                mZxingView.startSpot();
                break;
            case 4:
                mZxingView.stopSpot();
                break;
            case 5:
                mZxingView.startSpotAndShowRect();
                break;
            case 6:
                mZxingView.stopSpotAndHiddenRect();
                break;
            case 7:
                mZxingView.showScanRect();
                break;
            case 8:
                mZxingView.hiddenScanRect();
                break;
            case 9:
                mZxingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                break;
            case 10:
                mZxingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
                break;
            case 11:
                mZxingView.openFlashlight();
                break;
            case 12:
                mZxingView.closeFlashlight();
                break;
            case 13:
                mZxingView.changeToScanBarcodeStyle();
                mZxingView.setType(BarcodeType.ONE_DIMENSION, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 14:
                mZxingView.changeToScanQRCodeStyle();
                mZxingView.setType(BarcodeType.TWO_DIMENSION, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 15:
                mZxingView.changeToScanQRCodeStyle();
                mZxingView.setType(BarcodeType.ONLY_QR_CODE, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 16:
                mZxingView.changeToScanBarcodeStyle();
                mZxingView.setType(BarcodeType.ONLY_CODE_128, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 17:
                mZxingView.changeToScanBarcodeStyle();
                mZxingView.setType(BarcodeType.ONLY_EAN_13, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 18:
                mZxingView.changeToScanQRCodeStyle();
                mZxingView.setType(BarcodeType.HIGH_FREQUENCY, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 19:
                mZxingView.changeToScanQRCodeStyle();
                mZxingView.setType(BarcodeType.ALL, null);
                mZxingView.startSpotAndShowRect();
                break;
            case 20:
                mZxingView.changeToScanQRCodeStyle();
                // Custom decode limits the formats to QR, UPC-A, EAN-13 and Code 128, with
                // TRY_HARDER on and UTF-8 as the character set.
                Map<DecodeHintType, Object> hintMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
                List<BarcodeFormat> formatList = new ArrayList<>();
                formatList.add(BarcodeFormat.QR_CODE);
                formatList.add(BarcodeFormat.UPC_A);
                formatList.add(BarcodeFormat.EAN_13);
                formatList.add(BarcodeFormat.CODE_128);
                hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
                hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                hintMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
                mZxingView.setType(BarcodeType.CUSTOM, hintMap);
                mZxingView.startSpotAndShowRect();
                break;
            case 21:
                selectImage();
                break;
            case 22:
                mZxingView.changeToScanBarcodeStyle();
                mZxingView.setType(BarcodeType.ONLY_UPC_A, null);
                mZxingView.startSpotAndShowRect();
                break;
        }
    }

    /**
     * 相册选择图片
     */
    private void selectImage() {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .insertImagelist(pathList)
                // title栏背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 状态栏背景色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();

        ImgSelActivity.startActivity(this, config, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    /**
     * A gallery result only stores the chosen paths. A successful manual entry (request 1006)
     * resumes scanning and fetches the cart count again with empty parameters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            pathList = data.getStringArrayListExtra("result");
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            reScan();
            Map<String, String> params = new HashMap<>();
            mvpPresenter.getGoodsCount(params);
        }
    }

    /**
     * The cart badge closes this screen. Manual input opens for result 1006, and the no-barcode
     * button opens the price dialog in no-code mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_layout:
                finish();
                break;
            case R.id.manual_input:
                startActivityForResult(new Intent(BarcodeScannerActivity.this,
                        FastManualInputActivity.class), 1006);
                break;
            case R.id.no_code:
                showJointNormalGoodsDialog(null, true, false);
                break;
        }
    }

    /**
     * ResultHandler callback of the scanner view. The result is stored first so a later successful
     * goods lookup can save its format, then the text takes the same path as ZXingView results; a
     * null result is only logged.
     */
    @Override
    public void handleResult(Result rawResult) {
        this.rawResult = rawResult;
        if (rawResult != null) {
            LogUtil.log(TAG, "扫描结果：result = " + rawResult.getText() + "，格式：" + rawResult.getBarcodeFormat());
            handleDecode(rawResult.getText());
        } else {
            LogUtil.log("重新编码失败");
        }
    }
}
