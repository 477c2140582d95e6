/*
 * Runs a camera scanning screen whose behaviour depends on the integer "type" extra. It builds a
 * ZXing or a ZBar scan view, as decodeType picks, and asks for camera permission on each start.
 * Every decoded string then goes through handleDecode. A scan may be handed back to the caller,
 * looked up as goods and added to a cart through dialogs, or parsed as a receipt link, order
 * number or Base64 token for the presenter. Presenter callbacks open a detail screen, return a
 * result or show a failure dialog whose close calls reScan. The fields result, selectedPosition,
 * mGoodsCount and goodsDialog carry state between a scan, its dialogs and the callbacks.
 */
package com.braleren.xhm.zbgaqrcode;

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
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zbar.ZBarcodeFormat;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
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
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.impl.SettlePayRecordDetailActivity;
import com.braleren.xhm.views.fastpay.impl.FastManualInputActivity;
import com.braleren.xhm.views.fastpay.impl.FpayOrderDetailActivity;
import com.braleren.xhm.views.fastpay.impl.FpayOrderSearchActivity;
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

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫码界面
 */
public class BgaQrCodeActivity extends MvpActivity<ReceiptOperatePresenter> implements IReceiptOperateView, QRCodeView.Delegate,
        View.OnClickListener {
    /**
     * Log tag for this screen; the logging calls shown here go through LogUtil.log and do not pass
     * it.
     */
    private static final String TAG = "BgaQrCodeActivity";
    /**
     * Request code for the image picker started by selectImage; onActivityResult matches on it to
     * take the chosen paths.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Only one of the two scan views is created in onCreate, the one decodeType selects; the other
     * stays null, so every camera helper below branches on decodeType before touching a view.
     */
    private ZBarView mZBarView;
    /**
     * Scan view used when decodeType is 1, which is the value this class starts with.
     */
    private ZXingView mZxingView;
    private FrameLayout content;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private RelativeLayout topRelativeLayout;
    private TextView tvNavLeft;
    private TextView tvNavTitle;
    private RelativeLayout cameraLayout;
    private LinearLayout hands_input_layout;
    private LinearLayout hands_input_parent_layout;
    private RTextView noCodeBtn;
    private LayoutInflater inflater;
    private BeepManager beepManager;
    private FrameLayout cartLayout;
    private TextView badge;
    private TextView manual_input;

    /**
     * Operation mode from the "type" intent extra, default 1. It decides which controls initViews
     * shows, the tip and title in initTopNaviBar, how handleDecode routes a result and how
     * getGoodInfoCallback answers. loadFpayReceiptInfo declares a local of the same name that
     * hides this field inside that method.
     */
    private int type = 1;
    /**
     * Paths picked in the image picker; they go back into the picker through insertImagelist so a
     * reopened picker shows the last choice.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Number taken from the first segment of a decoded Base64 token in processStopCarWidthQr;
     * getPaymentInvoiceStatusCallback later passes it as the intent extra value.
     */
    private String orderIdOrSn = "";
    /**
     * Request key chosen by getPaymentInvoiceStatus ("poid", "order_sn" or null); the status
     * callback reuses it as the extra name, renaming "poid" to "id".
     */
    private String paramName;
    /**
     * Quantity shown in whichever goods dialog is open. Each dialog resets it to 1, and its minus
     * button is disabled at 1, so the buttons cannot take it below 1; the plus button has no upper
     * bound.
     */
    private int mGoodsCount = 1;
    /**
     * Cart item count shown in the badge; it comes from the "total" extra for type 2 and is
     * replaced by counts returned in addGoodsToShopCartCallback and getGoodsCountCallback.
     */
    private int totalGoodsCount = 0;
    /**
     * Last decoded text. Callbacks and the price dialog read it as the fallback barcode when no
     * goods data came back. reScan sets it to "".
     */
    private String result = "";
    // 1: ZXing 识别，2: ZBar 识别
    private int decodeType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the mode before setContentView because initViews and initTopNaviBar both switch on
        // type.
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        Window window = getWindow();
        // Inherited flag set to false only for type 1; every other mode, 100 included, gets true,
        // and initTopNaviBar then pushes the top bar down by the status bar height.
        transparentStatus = !(type == 1);

        // Shared inflater, used for the scan view layouts here and later for every dialog layout.
        inflater = LayoutInflater.from(this);

        // 常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bga_qr_code);
        initViews();
        // Clears the container so exactly one scan view lives in it before the chosen layout is
        // added.
        content.removeAllViews();
        if (decodeType == 1) {
            LogUtil.log("使用zxing进行扫码");
            View view = inflater.inflate(R.layout.zxing_layout, null);
            mZxingView = view.findViewById(R.id.zxingview);
            mZxingView.setDelegate(this);
            content.addView(view);
            // Places the scan box below the overlaid top bar: status bar height plus the nav bar
            // dimension plus 30dp. For example a 72px status bar, a 132px bar dimension and 30dp
            // at density 3 (90px) give an offset of 294px. If getStatusBarHeight fails it returns
            // 0 and the box sits that much higher.
            mZxingView.getScanBoxView().setTopOffset(getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.top_navibar_tvheight) +
                    DensityUtil.dpToPx(this, 30));
        } else {
            LogUtil.log("使用zbar进行扫码");
            View view = inflater.inflate(R.layout.zbar_layout, null);
            mZBarView = view.findViewById(R.id.zbarview);
            mZBarView.setDelegate(this);
            content.addView(view);
            mZBarView.getScanBoxView().setTopOffset(getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.top_navibar_tvheight) +
                    DensityUtil.dpToPx(this, 30));
        }
        // Must run after the scan view exists, because it sets the tip text on that view's scan
        // box.
        initTopNaviBar();

        // Sound and vibration player; handleDecode triggers it once for each accepted scan.
        beepManager = new BeepManager(this);
    }

    /**
     * Binds the layout's views, wires their clicks and shows or hides the input, cart and no-code
     * controls according to type; it reads type, so onCreate sets type first.
     */
    private void initViews() {
        content = findViewById(R.id.content);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        topRelativeLayout = findViewById(R.id.topRelativeLayout);
        tvNavLeft = findViewById(R.id.tvNavLeft);
        cartLayout = findViewById(R.id.cart_layout);
        tvNavTitle = findViewById(R.id.tvNavTitle);
        manual_input = findViewById(R.id.manual_input);
        cameraLayout = findViewById(R.id.camera_layout);
        hands_input_layout = findViewById(R.id.hands_input_layout);
        hands_input_parent_layout = findViewById(R.id.hands_input_parent_layout);
        noCodeBtn = findViewById(R.id.no_code);
        badge = findViewById(R.id.badge);

        cartLayout.setOnClickListener(this);
        manual_input.setOnClickListener(this);
        noCodeBtn.setOnClickListener(this);
        // The manual sale-number entry replaces this screen instead of returning a result to it,
        // so the scanner finishes as the input screen opens.
        hands_input_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BgaQrCodeActivity.this, ReceiptSaleNoInputActivity.class));
                finish();
            }
        });

        // Measuring with 0, 0 asks for the unconstrained size before layout has run; the height is
        // only logged and nothing depends on it.
        topRelativeLayout.measure(0, 0);
        LogUtil.log("高度：" + topRelativeLayout.getMeasuredHeight());

        // White back arrow by default; types 1 and 100 swap in the dark arrow below because
        // initTopNaviBar gives them a light bar background.
        CommonUtils.setTextviewLeftDrawable(this, tvNavLeft, R.mipmap.back_white);
        // Types 1 and 100 show the manual entry block, type 2 shows the cart button with manual
        // input left visible, and every other type hides all of these controls.
        switch (type) {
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
        // The no-code button appears only in cart mode (type 2) for a user whose business type is
        // 2 and whose isSeinforce is 0; otherwise it is hidden even in type 2.
        if (type == 2 && ConstantXhm.getUserBean().getBusinessType() == 2 && ConstantXhm.getUserBean().getIsSeinforce() == 0) {
            noCodeBtn.setVisibility(View.VISIBLE);
        } else {
            noCodeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Offsets the top bar below the status bar, then picks the tip and title for the current type
     * and puts the tip on the active scan box.
     */
    private void initTopNaviBar() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topRelativeLayout.getLayoutParams();
        // The margin equals getStatusBarHeight, which is 0 when that lookup fails, so the bar then
        // starts at the top of the window.
        params.topMargin = getStatusBarHeight();
        LogUtil.log("导航栏高度：" + getNavigationBarHeight(this, true));
        topRelativeLayout.setLayoutParams(params);
        String tip;
        String title = "扫一扫";
        // Tip text per mode; type 2 also takes the cart total and a barcode title, and type 11
        // shows an empty tip. Types 6 and any other value not listed fall to the default
        // member-code tip.
        switch (type) {
            case 1://小票操作
            case 100:
                topRelativeLayout.setBackgroundColor(Color.parseColor("#f9fafc"));
                tip = "请对准快付电子小票、商户缴费记录二维码进行扫描";
                break;
            case 2://购买商品
                // The caller passes the current cart size as "total"; when it is missing the badge
                // starts at 0 until a later callback updates it.
                totalGoodsCount = getIntent().getIntExtra("total", 0);
                badge.setText("" + totalGoodsCount);
                tip = "请对准商品包装上的条形码";
                title = "扫码条形码";
                break;
            case 3:
                tip = "请对准顾客会员卡条码进行扫描";
                break;
            case 4:
                tip = "请对准茂业银票付款码进行扫描";
                break;
            case 5:
                tip = "请对准茂业优惠券二维码进行扫描";
                break;
            case 7:
                tip = "请对准顾客微信/支付宝付款码进行扫描";
                break;
            case 8:
                tip = "请对准顾客电子小票红框二维码进行扫描";
                break;
            case 9:
            case 10:
            case 20:
            case 21:
                tip = "请对准商品包装单品码进行扫描";
                break;
            case 11:
                tip = "";
                break;
            default:
                tip = "请扫描茂悦荟小程序会员付款码进行验证";
                break;
        }
        // Every mode except 1 and 100 keeps the default bar background, so the title is switched
        // to white for contrast.
        if (type != 1 && type != 100) {
            tvNavTitle.setTextColor(Color.parseColor("#ffffff"));
        }
        // The tip must go to the same view that onCreate created; touching the other view would
        // hit a null field.
        if (decodeType == 1) {
            mZxingView.getScanBoxView().setTipText(tip);
        } else {
            mZBarView.getScanBoxView().setTipText(tip);
        }
        tvNavTitle.setText(title);
        // The back control only finishes, so no result is set and the caller gets a cancelled
        // result.
        tvNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the camera permission on every start, so returning from the settings screen
        // asks again; the camera opens only on grant.
        startScanWithPermission();
    }

    @Override
    protected void onStop() {
        // Releases the camera before super.onStop while the view is still intact; onStart reopens
        // it through the permission request.
        stopCamera();
        super.onStop();
    }

    /**
     * Dispatches to the view chosen by decodeType, since the other view field is null.
     */
    private void stopCamera() {
        if (decodeType == 1) {
            mZxingView.stopCamera();
        } else {
            mZBarView.stopCamera();
        }
    }

    private void startCamera() {
        if (decodeType == 1) {
            mZxingView.startCamera();
        } else {
            mZBarView.startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the scan view's resources before the activity finishes its own destroy.
        destroyScanView();
        super.onDestroy();
    }

    private void destroyScanView() {
        if (decodeType == 1) {
            mZxingView.onDestroy();
        } else {
            mZBarView.onDestroy();
        }
    }


    private void startSpotAndShowRect() {
        if (decodeType == 1) {
            mZxingView.startSpotAndShowRect();
        } else {
            mZBarView.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // In goods modes a code of 8 characters or fewer is ignored and spotting simply restarts,
        // so a 13-digit EAN goes through while an 8-character code does not. Any accepted code
        // first stops spotting with command 4 so no second decode arrives while the first is being
        // handled.
        if (isScanGoods() && result.length() <= 8) {// 扫商品时忽略过短的码，继续识别
            operate(3);
        } else {
            operate(4);
            handleDecode(result);
        }

    }

    /**
     * Goods modes are types 2, 9, 10, 20 and 21; they get the barcode scan style and the
     * short-code filter.
     */
    private boolean isScanGoods() {
        return type == 2 || type == 9 || type == 10 || type == 20 || type == 21;
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera that cannot open ends the screen through a one-button dialog instead of leaving
        // a blank preview.
        displayFrameworkBugMessageAndExit();
    }

    private void startScanWithPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // The camera starts only after the grant; denial shows the library's
                        // settings dialog and leaves the preview off.
                        startCamera();
                        // Sets the scan style right after the camera opens so the first frames are
                        // already filtered for the mode.
                        showScanView();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        AndPermission.defaultSettingDialog(BgaQrCodeActivity.this).show();
                    }
                })
                .start();

    }

    /**
     * Goods modes use command 13, one-dimension barcodes only; other modes use command 5, which
     * keeps the view's current code types and shows the box.
     */
    private void showScanView() {
        if (isScanGoods())
            operate(13);
        else
            operate(5);
    }


    /**
     * Kept as a field so its own button listeners can dismiss the dialog they belong to.
     */
    TipDialog tipDialog;

    @Override
    protected ReceiptOperatePresenter createPresenter() {
        return new ReceiptOperatePresenter(this);
    }

    @Override
    public void operateCallback(ReceiptOperateRes res) {
    }

    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes res) {
        // Either flag counts as success. With data it opens the receipt operation screen and
        // finishes. Without data, or with any other failure code, it shows the failure dialog,
        // whose close resumes scanning. Code "4000" only toasts and calls checkLogin; no dialog
        // opens, so nothing here calls reScan.
        if (res.isSucceed() || "0000".equals(res.getCode())) {
            if (res.getData() != null) {
                startActivity(new Intent(this, FpayReceiptOperateActivity.class).putExtra("data", res.getData()));
                finish();
            } else {
                showScanFailedDialog("小票信息加载失败", R.mipmap.qr_code_no);
            }
        } else if ("4000".equals(res.getCode())) {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        } else {
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        }
    }

    @Override
    public void getReceiptInfoCallback(ReceiptRes res) {
        // Status "0" means the lookup worked. A receipt with isReturn 1 is refused with a dialog
        // instead of being opened, and a missing body asks the user to retry.
        if ("0".equals(res.getStatus())) {
            ReceiptRes.DataEntity data = res.getData();
            if (data != null) {
                if (data.getIsReturn() == 1) {
                    showScanFailedDialog("该订单已退货!", R.mipmap.qr_code_no);
                } else {
                    startActivity(new Intent(this, ReceiptOperateActivity.class).putExtra("data", data));
                    finish();
                }
            } else {
                showScanFailedDialog("获取小票信息失败，请重试", R.mipmap.qr_code_no);
            }
        } else {
            showScanFailedDialog(res.getErrorMsg(), R.mipmap.qr_code_no);
        }
    }


    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes res) {
        if (res.isSucceed()) {
            FpayGoodsInfoRes.DataBean data = res.getData();
            if (data != null) {
                // Types 9, 20 and 21 hand barcode, name and price back to the screen that started
                // this one. The class set on each Intent starts nothing; setResult only delivers
                // the extras.
                switch (type) {
                    case 9:
                        setResult(RESULT_OK, new Intent(this, FpayOrderDetailActivity.class)
                                .putExtra("barcode", data.getBarcode())
                                .putExtra("goodsName", data.getGoodsName())
                                .putExtra("price", data.getSalePrice())
                        );
                        finish();
                        break;
                    case 20://扫描快付订单
                        setResult(RESULT_OK, new Intent(this, FpayOrderSearchActivity.class)
                                .putExtra("barcode", data.getBarcode())
                                .putExtra("goodsName", data.getGoodsName())
                                .putExtra("price", data.getSalePrice())
                        );
                        finish();
                        break;
                    case 21:
                        setResult(RESULT_OK, new Intent(this, NavigationActivity.class)
                                .putExtra("barcode", data.getBarcode())
                                .putExtra("goodsName", data.getGoodsName())
                                .putExtra("price", data.getSalePrice())
                        );
                        finish();
                        break;
                    // Cart mode and any other type ask how the goods go into the cart.
                    default:
                        // Business type 1 offers a plain add-to-cart dialog. Type 2 either lists
                        // codes to pick from (isSeinforce 1 with codes) or asks for a price. Other
                        // values show nothing and spotting stays stopped.
                        switch (data.getBusinessType()) {
                            case 1:
                                showGoodsDialog(data);
                                break;
                            case 2:
                                // Lists the returned codes only when isSeinforce is 1 and the list
                                // has entries; otherwise the price dialog opens with the looked-up
                                // name, barcode and price.
                                if (data.getIsSeinforce() == 1 && data.getCodeList() != null && data.getCodeList().size() > 0) {
                                    showJointGoodsDialog(data);
                                } else {
                                    showJointNormalGoodsDialog(data, false, true);
                                }
                                break;
                        }
                        break;
                }
            }
        } else {
            // When the lookup fails, types 9, 20 and 21 still return the raw scanned code, with an
            // empty name and price, so the caller gets the barcode either way.
            switch (type) {
                case 9:
                    setResult(RESULT_OK, new Intent(this, FpayOrderDetailActivity.class)
                            .putExtra("barcode", result)
                            .putExtra("goodsName", "")
                            .putExtra("price", "")
                    );
                    finish();
                    break;
                case 20://扫描快付订单
                    setResult(RESULT_OK, new Intent(this, FpayOrderSearchActivity.class)
                            .putExtra("barcode", result)
                            .putExtra("goodsName", "")
                            .putExtra("price", "")
                    );
                    finish();
                    break;
                case 21:
                    setResult(RESULT_OK, new Intent(this, NavigationActivity.class)
                            .putExtra("barcode", result)
                            .putExtra("goodsName", "")
                            .putExtra("price", "")
                    );
                    finish();
                    break;
                default:
                    // "1002" means no goods record, so the price dialog opens with no data and
                    // shows the raw code from result.
                    if ("1002".equals(res.getCode())) {
                        // 未获取到商品信息，弹出录入对话框
                        showJointNormalGoodsDialog(null, false, false);
                    } else if ("4000".equals(res.getCode())) {
                        toastShow(res.getMsg());
                        checkLogin(res.getCode());
                    } else {
                        showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
                    }
                    break;
            }
        }
    }

    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes res) {
        // Spotting restarts first, whether or not the add worked, so the user can scan the next
        // item.
        reScan();
        if (res.isSucceed()) {
            // On success the open goods dialog is closed; for dialogs whose dismiss listener calls
            // reScan, spotting is restarted a second time, which does no harm.
            if (goodsDialog != null && goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            // The badge takes the cart count from the response instead of adding the chosen
            // quantity locally.
            totalGoodsCount = res.getData().getCount();
            badge.setText("" + totalGoodsCount);
            toastShow("添加成功");
        } else {
            // On failure the chosen code index is cleared, so the confirm button asks for a choice
            // again before another add.
            selectedPosition = -1;
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getReceiptShopNameCallback(ShopRes res) {
    }

    @Override
    public void getGoodsCountCallback(ShopCartSampleRes res) {
        // Refreshes the badge after manual input returns; failures toast and call checkLogin,
        // leaving the old count.
        if (res.isSucceed()) {
            totalGoodsCount = res.getData().getCount();
            badge.setText("" + totalGoodsCount);
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }


    /**
     * The one goods dialog field shared by the four goods dialogs. Each builder first dismisses a
     * showing dialog, and the listeners read the field, so it always refers to the most recently
     * built dialog.
     */
    FPayDialog goodsDialog;

    /**
     * 有码商品展示
     *
     * @param data
     */
    private void showGoodsDialog(FpayGoodsInfoRes.DataBean data) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        final View view = inflater.inflate(R.layout.dialog_add_2_cart_fpay, null);
        TextView goodsName = view.findViewById(R.id.goods_name);
        TextView goodsPrice = view.findViewById(R.id.goods_price);
        final TextView countTv = view.findViewById(R.id.count);
        final ImageView add = view.findViewById(R.id.add);
        final ImageView minus = view.findViewById(R.id.minus);
        //赋值
        goodsName.setText(data.getGoodsName());
        goodsPrice.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        countTv.setText("" + mGoodsCount);
        // Quantity starts at 1, so minus starts disabled; every change re-evaluates the flag, so
        // the buttons never go below 1.
        minus.setEnabled(mGoodsCount > 1);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // Confirm sends barcode and quantity; the response arrives in
                // addGoodsToShopCartCallback, which closes this dialog on success.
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
        // Cancel, success and a back press all pass through dismiss, so each way out resumes
        // spotting.
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reScan();
            }
        });
    }


    /**
     * Adapter of the current code list; showJointGoodsDialog and showCodeListDialog each create a
     * fresh one over their own list.
     */
    JointBarcodeAdapter codeAdapter;
    /**
     * Index of the chosen code in the list shown now, -1 when nothing is chosen. Both list dialogs
     * share it and reset it on dismiss, so a stale index never carries over to the next list.
     */
    int selectedPosition = -1;

    /**
     * 联营、有码、正品码
     *
     * @param data
     */
    private void showJointGoodsDialog(final FpayGoodsInfoRes.DataBean data) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        final View view = inflater.inflate(R.layout.dialog_add_cart_fpay_joint, null);
        TextView goodsName = view.findViewById(R.id.goods_name);
        TextView goodsCode = view.findViewById(R.id.goods_code);
        TextView goodsPrice = view.findViewById(R.id.goods_price);
        TextView originalPrice = view.findViewById(R.id.original_price);
        // Strikes through the buying price so it reads as the crossed-out original beside the sale
        // price.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        final TextView countTv = view.findViewById(R.id.count);
        final ImageView add = view.findViewById(R.id.add);
        final ImageView minus = view.findViewById(R.id.minus);
        MaxHeightRecyclerView goodsList = view.findViewById(R.id.goods_list);
        // Caps the list at half the screen height so the buttons stay visible with a long list.
        goodsList.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.5));
        goodsList.setHasFixedSize(true);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        final List<BarcodeBean> codes = data.getCodeList();
        codeAdapter = new JointBarcodeAdapter(this, codes);
        codeAdapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Single choice: tapping a new row checks only that row and clears the rest;
                // tapping the row already chosen does nothing.
                if (selectedPosition != position) {
                    for (int i = 0; i < codes.size(); i++) {
                        codes.get(i).setChecked(position == i);
                    }
                    codeAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                }

            }
        });
        goodsList.setAdapter(codeAdapter);
        goodsList.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10.0F), getResources().getColor(R.color.gray_background)));

        //赋值
        goodsName.setText(data.getGoodsName());
        goodsPrice.setText("¥ " + NumberUtils.returnTwo(data.getSalePrice()));
        originalPrice.setText("¥ " + data.getBuyPrice());
        countTv.setText("" + mGoodsCount);
        goodsCode.setText(data.getBarcode());
        minus.setEnabled(mGoodsCount > 1);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                goodsDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                // Confirm is refused until a row is chosen; the guard repeats below, so an empty
                // list also sends nothing.
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (data != null && codes != null && codes.size() > 0 && selectedPosition != -1) {
                    // The chosen row's code goes as "mycode" next to the scanned barcode and the
                    // quantity.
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
        // Neither an outside touch nor the back key closes it, so a selection is cleared only
        // through the buttons and the dismiss below.
        goodsDialog.setCancelable(false);
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the choice before the next list appears, then resumes spotting.
                selectedPosition = -1;
                reScan();
            }
        });
    }

    NormalDialog authingDialog;
    NormalDialog statusDialog;

    /**
     * 联营无码/联营正品码/联营有码条码为空
     *
     * @param data        商品信息
     * @param noCode      无码
     * @param hasGoodInfo 商品信息请求成功
     */
    private void showJointNormalGoodsDialog(FpayGoodsInfoRes.DataBean data, boolean noCode, boolean hasGoodInfo) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        mGoodsCount = 1;
        final View view = inflater.inflate(R.layout.dialog_archived_fpay_join_normal, null);
        TextView goodsName = view.findViewById(R.id.goods_name);
        TextView goodsCode = view.findViewById(R.id.goods_code);
        final ClearEditText goodsPrice = view.findViewById(R.id.goods_price);
        final TextView countTv = view.findViewById(R.id.count);
        final ImageView add = view.findViewById(R.id.add);
        final ImageView minus = view.findViewById(R.id.minus);
        RelativeLayout priceLayout = view.findViewById(R.id.price_layout);

        //赋值
        if (!noCode) {//正品码
            goodsName.setVisibility(View.VISIBLE);
            goodsCode.setVisibility(View.VISIBLE);
            if (hasGoodInfo) {
                goodsName.setText(data.getGoodsName());
                goodsCode.setText(data.getBarcode());
            } else {
                goodsName.setText("商品名称：--");
                goodsCode.setText(result);
            }
        } else {
            goodsName.setVisibility(View.GONE);
            goodsCode.setVisibility(View.GONE);
            // The no-code path is opened by a button, not a scan, so spotting is stopped here to
            // keep a scan from arriving behind the dialog.
            operate(4);
        }
        // The price must be typed when there is no code or no goods data, so the field takes focus
        // and starts empty. With goods data the price is prefilled with two decimals and the
        // surrounding layout takes focus instead.
        if (noCode || !hasGoodInfo) {
            priceLayout.setFocusable(false);
            priceLayout.setFocusableInTouchMode(false);
            goodsPrice.setFocusable(true);
            goodsPrice.setFocusableInTouchMode(true);
            goodsPrice.setText("");
            goodsPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (goodsDialog != null) {
                            try {
                                // Forces the keyboard open when the price field gains focus; any
                                // failure getting the window is printed and ignored.
                                goodsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            priceLayout.setFocusable(true);
            priceLayout.setFocusableInTouchMode(true);
            goodsPrice.setFocusable(false);
            goodsPrice.setFocusableInTouchMode(true);
            goodsPrice.setText(NumberUtils.returnTwo(data.getSalePrice()));
        }

        countTv.setText("" + mGoodsCount);
        minus.setEnabled(mGoodsCount > 1);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount++;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsCount--;
                minus.setEnabled(mGoodsCount > 1);
                countTv.setText("" + mGoodsCount);
            }
        });
        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // This dialog's dismiss listener does nothing, so cancel restarts spotting itself.
                goodsDialog.dismiss();
                reScan();
            }

            @Override
            public void onRightBtnClicked() {
                String priceStr = goodsPrice.getText().toString().trim();
                // An empty or blank price stops the request with a toast and keeps the dialog
                // open.
                if (StringUtils.stringIsEmpty(priceStr)) {
                    toastShow("请输入单价");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Uses the looked-up barcode when goods data exists. Otherwise it sends result,
                // which after the no-code button holds whatever the last scan or reScan left
                // there.
                if (!noCode && data != null) {
                    params.put("barcode", data.getBarcode());
                } else {
                    params.put("barcode", result);
                }
                params.put("price", priceStr);
                params.put("number", "" + mGoodsCount);
                // Asks for matching codes. getCodeListCallback closes this dialog and opens
                // showCodeListDialog with these same params; because this dismiss listener is
                // empty, spotting resumes only when that list dialog closes.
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
        goodsDialog.setRightButtonText("选择茂业条码");
        goodsDialog.setCanceledOnTouchOutside(false);
        goodsDialog.setCancelable(false);
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * 编码选择
     *
     * @param codes
     */
    private void showCodeListDialog(final List<BarcodeBean> codes, final Map<String, String> params) {
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_fpay_code_list, null);
        MaxHeightRecyclerView goodsList = view.findViewById(R.id.goods_list);
        // Taller cap than the joint dialog, 70% of the screen, since this dialog holds only the
        // list.
        goodsList.setMaxHeight((int) (CommonUtils.getHeight(this) * 0.7));
        goodsList.setHasFixedSize(true);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        codeAdapter = new JointBarcodeAdapter(this, codes);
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
        goodsList.setAdapter(codeAdapter);
        goodsList.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10.0F), getResources().getColor(R.color.gray_background)));


        goodsDialog = new FPayDialog(this, view, false, new FPayDialog.TipDialogButtonListener() {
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
                Map<String, String> requestParams = new HashMap<>();
                if (codes != null && codes.size() > 0 && selectedPosition != -1) {
                    requestParams.put("mycode", codes.get(selectedPosition).getCode());
                    // putAll runs after "mycode" is set, so a "mycode" key inside params would
                    // replace the chosen code.
                    requestParams.putAll(params);
                    mvpPresenter.addGoodsCount(requestParams);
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
                // Clears the choice and resumes spotting on every close, including after a
                // successful add.
                selectedPosition = -1;
                reScan();
            }
        });
    }

    /**
     * While the dialog is showing, a newer failure only replaces its message; the image stays the
     * first one. It cannot be cancelled, so the close button is the only exit and it always calls
     * reScan.
     */
    private void showScanFailedDialog(String msg, int imgRes) {
        if (authingDialog != null && authingDialog.isShowing()) {
            authingDialog.setMsg(msg);
            return;
        }
        authingDialog = new NormalDialog(this, new NormalDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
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

    private void showStatusDialog(String msg, String buttonText) {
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
        statusDialog.setButtonText(buttonText);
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
     * Routes decoded text by operation mode. Modes 3 to 7, 10 and 11 hand the raw text back to the
     * caller. Modes 2, 9, 20 and 21 look the barcode up. Mode 1 handles receipts and mode 8
     * handles order numbers, as mode 100 does receipts. Any unlisted mode matches no case, so
     * spotting stays stopped.
     */
    public void handleDecode(String rawResult) {
        // Feedback plays before routing, so a scan that later fails validation still beeps.
        beepManager.playBeepSoundAndVibrate();
        // Stored in the field because callbacks and the price dialog read it later as the fallback
        // barcode.
        result = rawResult;
        LogUtil.log("type：" + type);
        LogUtil.log("type：" + decodeType);
        // Logs only the length; a null result logs 0 before the switch runs.
        LogUtil.log("扫描结果长度：" + (result == null ? 0 : result.length()));
        switch (type) {
            case 1://小票操作
            case 100:
                processStopCarWidthQr(result);
                break;
            case 2:
                getGoodsInfoByQrCode(result);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
                LogUtil.log("RESULT_OK");
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
                break;
            case 8:
                getOrderSn(result);
                break;
            case 9:
            case 20:
            case 21:
                getGoodsInfoByQrCode(result);
                break;
        }

    }

    /**
     * Digits alone are returned as the order number at once. A POS link sends its last path
     * segment as "short_code"; for example a link ending in "/s/AbC12" sends "AbC12", and
     * getOrderSnCallback returns the resolved number. Anything else shows the invalid code dialog.
     */
    private void getOrderSn(String result) {
        if (StringUtils.stringIsNotEmpty(result) && isPureNumber(result)) {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
            finish();
        } else if (!StringUtils.stringIsEmpty(result) && isPosUrl(result) && result.contains("/")) {
            int lastIndex = result.lastIndexOf("/");
            String shortCode = result.substring(lastIndex + 1);
            Map<String, String> params = new HashMap<>();
            params.put("short_code", shortCode);
            mvpPresenter.getOrderSn(params);
        } else {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
        }
    }

    /**
     * Empty text fails at once; otherwise the code is looked up and getGoodInfoCallback decides
     * what happens next.
     */
    private void getGoodsInfoByQrCode(String result) {
        if (StringUtils.stringIsEmpty(result)) {
            showScanFailedDialog("无效条码", R.mipmap.qr_code_no);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("barcode", result);
        mvpPresenter.getGoodInfo(params);
    }

    /**
     * Accepts only http or https text that also contains the ticket path with a sale_no query; the
     * scheme check needs the text to start with it.
     */
    private boolean isXhmUrl(String url) {
        return (url.startsWith("https://") || url.startsWith("http://")) && url.contains("/ticket/go-invoice?sale_no=");
    }

    /**
     * Same scheme test plus a fixed host and short-link path marker.
     */
    private boolean isPosUrl(String url) {
        return (url.startsWith("https://") || url.startsWith("http://")) && url.contains("id.example:8088/s/");
    }

    /**
     * matches() must cover the whole string and "+" needs at least one digit, so "0123" passes
     * while "", "12a" and "-5" fail.
     */
    private boolean isPureNumber(String code) {
        Pattern pattern = Pattern.compile("[0-9]+"); //正则表达式
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }

    /**
     * 处理 门店操作 扫描结果
     *
     * @param result
     */
    private void processStopCarWidthQr(String result) {
        if (StringUtils.stringIsNotEmpty(result) && (isXhmUrl(result) || isPosUrl(result))) {//识别返回的二维码，并调用小票接口进行请求数据库
            loadFpayReceiptInfo(result);
        } else if (StringUtils.stringIsNotEmpty(result) && result.startsWith("0-0")) {
            loadReceiptInfo(result);
        } else {
            if (isPureNumber(result)) {
                Map<String, String> params = new HashMap<>();
                params.put("order_sn", result);
                mvpPresenter.getReceiptInfo(params);
            } else {
                LoginRes.UserBean userBean = ConstantXhm.getUserBean();
                if (userBean != null && userBean.getType_id() == 3 && ("9".equals(userBean.getPersonnel_type()) || "11".equals(userBean.getPersonnel_type()))) {
                    // Base64 解码后应为 4 段、以 "_" 分隔并以 xhm 结尾：编号_类型_..._xhm
                    String decodeStr = "";
                    try {
                        // Base64.decode throws on malformed input; the catch leaves decodeStr
                        // empty, which falls to the invalid code dialog below.
                        decodeStr = new String(Base64.decode(result, Base64.DEFAULT));
                    } catch (Exception e) {
                        LogUtil.log("*************扫描结果解码失败*************");
                        e.printStackTrace();
                    }
                    LogUtil.log("扫描解码结果：" + decodeStr);
                    if (StringUtils.stringIsNotEmpty(decodeStr) && decodeStr.endsWith("xhm") && decodeStr.contains("_")) {
                        String[] parts = decodeStr.split("_");//访问服务端获取支付信息和开票信息
                        // Exactly four parts are required; for example "A_2_B_xhm" gives the
                        // number "A" and the kind "2", and the third part is not used.
                        if (parts.length == 4) {
                            orderIdOrSn = parts[0];
                            getPaymentInvoiceStatus(parts[1], orderIdOrSn);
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
    }

    /**
     * 加载快付小票信息
     */
    private void loadFpayReceiptInfo(String ticketUrl) {
        if (ticketUrl.length() <= 1) {
            invalidQRCode();
            return;
        }
        String orderSn = "";
        String orderUrl = "";
        // Local type, 0 for a ticket link and 1 for a POS link, hides the field for the rest of
        // this method and ends up in the "type" request parameter.
        int type = -1;// 0: 小票链接，1: POS 短链接
        if (isXhmUrl(ticketUrl)) {
            String strs[] = ticketUrl.split("\\?");
            // With several query parameters it takes the first one containing "sale_no"; for
            // example "a=1&sale_no=42" yields "42". If no pair matches, orderSn stays "".
            if (strs[1].contains("&")) {
                String urlParams[] = strs[1].split("&");
                for (String s : urlParams) {
                    if (s.contains("sale_no")) {
                        // The -1 limit keeps empty trailing pieces, so "sale_no=" yields an empty
                        // sale number instead of a shorter array.
                        String params[] = s.split("=", -1);
                        orderSn = params[1];
                        break;
                    }
                }
            } else {
                String params[] = strs[1].split("=", -1);
                orderSn = params[1];
            }
            type = 0;
        } else if (isPosUrl(ticketUrl)) {
            // The short code is everything after the last slash, for example "AbC12" from a link
            // ending in "/s/AbC12".
            int lastIndex = ticketUrl.lastIndexOf("/");
            orderUrl = ticketUrl.substring(lastIndex + 1);
            type = 1;
        }

        // Text that is neither link kind reaches here with type -1 and is rejected; the caller
        // already checks both kinds, so this guard covers direct calls.
        if (type == -1) {
            invalidQRCode();
            return;
        }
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
     * 无效二维码
     */
    private void invalidQRCode() {
        showScanFailedDialog("无效的二维码", R.mipmap.qr_code_no);
    }

    /**
     * 获取支付状态和开票信息
     *
     * @param type
     * @param value
     */
    private void getPaymentInvoiceStatus(String type, String value) {
        Map<String, String> params = new HashMap<>();
        paramName = null;
        if ("1".equals(type)) {
            paramName = "poid";
        } else if ("2".equals(type)) {
            paramName = "order_sn";
        }
        if (StringUtils.stringIsEmpty(paramName)) {
            invalidQRCode();
        } else {
            params.put(paramName, value);
            mvpPresenter.getPaymentInvoiceStatus(params);
        }
    }

    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> res) {
        if (res.isSuccess()) {
            Integer data = res.getData();
            if (data != null && data == 1) {
                showScanFailedDialog("该订单已开票", R.mipmap.ic_invoiced_status);
            } else if (data != null && data == 0) {
                if ("poid".equals(paramName)) {
                    paramName = "id";
                }
                startActivity(new Intent(this, SettlePayRecordDetailActivity.class)
                        .putExtra(paramName, orderIdOrSn)
                        .putExtra("from", "QR"));
                finish();
            } else {
                showScanFailedDialog("无效订单状态", R.mipmap.ic_invoiced_status);
            }
        } else {
            // checkLogin sees the code first, then the failure dialog shows the server message.
            checkLogin(res.getCode());
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
        }
    }

    /**
     * 清空扫描结果并重新开始识别
     */
    private void reScan() {
        result = "";
        operate(3);
    }

    /**
     * Pulls a receipt number out of the scanned text and fetches the bill from a fixed receipt
     * service.
     */
    private void loadReceiptInfo(String ticketUrl) {

        String realUrl = ticketUrl;
        String[] tempStrs = ticketUrl.split("=");
        // When the text splits into three or more pieces on "=", the second piece is used; for
        // example "x=12345-9=y" gives "12345-9".
        if (tempStrs.length > 2) {
            realUrl = tempStrs[1];
        }

        String receiptNo = "";
        // The receipt number is the text before the first "-", so "12345-9" gives "12345". Text
        // that starts with "-" gives an empty number and the retry dialog.
        if (StringUtils.stringIsNotEmpty(realUrl) && realUrl.contains("-")) { //判断二维码格式
            String[] receiptNoOrganization = realUrl.split("-");
            if (receiptNoOrganization.length > 0)
                receiptNo = receiptNoOrganization[0];
        }

        if (StringUtils.stringIsEmpty(receiptNo)) {
            showScanFailedDialog("无效流水号，请重试", R.mipmap.qr_code_no);
            return;
        }

        // 获取小票详情
        StringBuilder builderUrl = new StringBuilder();
        // The number is appended to the query without URL encoding and the full address goes to
        // the presenter's String overload.
        builderUrl.append("http://receipt.example/newposServiceProduct/getBillBySaleNo").append("?")
                .append("saleNo").append("=").append(receiptNo);
        mvpPresenter.getReceiptInfo(builderUrl.toString());
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * 相机打开出错提示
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
     * 通过反射读取系统状态栏高度，失败时返回 0
     */
    private int getStatusBarHeight() {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenObj = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenObj).toString());
            LogUtil.log("状态栏高度：" + getResources().getDimensionPixelSize(resId)
                    + "，realHeight  = " + DensityUtil.dpToPx(this, 44));
            return getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Image loader required by the picker builder; its displayImage does nothing, so this class
     * draws no thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
        }
    };


    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> res, Map<String, String> params) {
        if ("0000".equals(res.getCode())) {
            if (res.getData() == null || res.getData().size() <= 0) {
                toastShow("未找到茂业条码");
                return;
            }
            if (goodsDialog != null && goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            showCodeListDialog(res.getData(), params);
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getOrderSnCallback(OrderSnRes res) {
        if ("0000".equals(res.getCode())) {
            // A null order number is returned as "" so the caller always receives a string extra.
            String orderSn = res.getData().getOrderSn();
            if (orderSn == null) {
                orderSn = "";
            }
            setResult(RESULT_OK, new Intent().putExtra("result", orderSn));
            finish();
        } else {
            // Failures go to both the inherited failure handler and the dialog, whose close
            // resumes scanning.
            showInterfaceFailureMsg(res.getMsg(), res.getCode());
            showScanFailedDialog(res.getMsg(), R.mipmap.qr_code_no);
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

    @Override
    public void getDataFail(String msg) {
        // Any request failure shows both a toast and the failure dialog; closing the dialog
        // restarts spotting.
        toastShow(msg);
        showScanFailedDialog(msg, R.mipmap.qr_code_no);
    }

    /**
     * 按操作类型控制扫码视图，decodeType 为 2 时交给 ZBar
     *
     * @param type 操作类型
     */
    public void operate(int type) {
        if (decodeType == 2) {
            operateZbar(type);
            return;
        }
        switch (type) {
            case 1:
                mZxingView.startCamera();
                break;
            case 2:
                mZxingView.stopCamera();
                break;
            case 3: {
                mZxingView.startSpot();
                break;
            }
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
                mZxingView.openFlashlight(); // 打开闪光灯
                break;
            case 12:
                mZxingView.closeFlashlight(); // 关闭闪光灯
                break;
            case 13:
                mZxingView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZxingView.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 14:
                mZxingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZxingView.setType(BarcodeType.TWO_DIMENSION, null); // 只识别二维码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 15:
                mZxingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZxingView.setType(BarcodeType.ONLY_QR_CODE, null); // 只识别二维码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 16:
                mZxingView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZxingView.setType(BarcodeType.ONLY_CODE_128, null); // 只识别 CODE_128 条码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 17:
                mZxingView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZxingView.setType(BarcodeType.ONLY_EAN_13, null); // 只识别 EAN_13 条码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 18:
                mZxingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZxingView.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高频率格式
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 19:
                mZxingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZxingView.setType(BarcodeType.ALL, null); // 识别所有类型的码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 20:
                mZxingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                // Custom mode passes ZXing hints in an EnumMap keyed by hint type: the four
                // allowed formats, the slower but more thorough search flag and UTF-8 text.
                Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
                List<BarcodeFormat> formatList = new ArrayList<>();
                formatList.add(BarcodeFormat.QR_CODE);
                formatList.add(BarcodeFormat.UPC_A);
                formatList.add(BarcodeFormat.EAN_13);
                formatList.add(BarcodeFormat.CODE_128);
                hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formatList); // 可能的编码格式
                hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE); // 花更多的时间用于寻找图上的编码，优化准确性，但不优化速度
                hintMap.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 编码字符集
                mZxingView.setType(BarcodeType.CUSTOM, hintMap); // 自定义识别的类型
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 21:
                // Opens the image picker instead of acting on the camera view.
                selectImage();
                break;
            case 22:
                mZxingView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZxingView.setType(BarcodeType.ONLY_UPC_A, null); // 只识别 UPC_A 条码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            default:
                break;
        }
    }

    /**
     * 按操作类型控制 ZBar 扫码视图
     *
     * @param type 操作类型
     */
    public void operateZbar(int type) {
        switch (type) {
            case 1:
                mZBarView.startCamera();
                break;
            case 2:
                mZBarView.stopCamera();
                break;
            case 3: {
                mZBarView.startSpot();
                break;
            }
            case 4:
                mZBarView.stopSpot();
                break;
            case 5:
                mZBarView.startSpotAndShowRect();
                break;
            case 6:
                mZBarView.stopSpotAndHiddenRect();
                break;
            case 7:
                mZBarView.showScanRect();
                break;
            case 8:
                mZBarView.hiddenScanRect();
                break;
            case 9:
                mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                break;
            case 10:
                mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
                break;
            case 11:
                mZBarView.openFlashlight(); // 打开闪光灯
                break;
            case 12:
                mZBarView.closeFlashlight(); // 关闭闪光灯
                break;
            case 13:
                mZBarView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZBarView.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 14:
                mZBarView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZBarView.setType(BarcodeType.TWO_DIMENSION, null); // 只识别二维码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 15:
                mZBarView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZBarView.setType(BarcodeType.ONLY_QR_CODE, null); // 只识别二维码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 16:
                mZBarView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZBarView.setType(BarcodeType.ONLY_CODE_128, null); // 只识别 CODE_128 条码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 17:
                mZBarView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZBarView.setType(BarcodeType.ONLY_EAN_13, null); // 只识别 EAN_13 条码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 18:
                mZBarView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高频率格式
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 19:
                mZBarView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                mZBarView.setType(BarcodeType.ALL, null); // 识别所有类型的码
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 20:
                mZBarView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                // ZBar takes its custom formats as a plain list of its own format enum, with no
                // hint map, and this list also accepts ISBN-13.
                List<ZBarcodeFormat> formatList = new ArrayList<>();
                formatList.add(ZBarcodeFormat.QRCODE);
                formatList.add(ZBarcodeFormat.ISBN13);
                formatList.add(ZBarcodeFormat.UPCA);
                formatList.add(ZBarcodeFormat.EAN13);
                formatList.add(ZBarcodeFormat.CODE128);
                mZBarView.setType(BarcodeType.CUSTOM, formatList); // 自定义识别的类型
                mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            case 21:
                selectImage();
                break;
            case 22:
                mZxingView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                mZxingView.setType(BarcodeType.ONLY_UPC_A, null); // 只识别 UPC_A 条码
                mZxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                break;
            default:
                break;
        }
    }

    /**
     * Single-image picker with the camera entry shown and the previous pick kept selected through
     * pathList; the result returns under the gallery request code.
     */
    private void selectImage() {
        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 单选
                .multiSelect(false)
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                .insertImagelist(pathList)
                // 最大选择图片数量
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result only replaces pathList; nothing here decodes the chosen image.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            //完成回调
            pathList = data.getStringArrayListExtra("result");
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            reScan();
            mvpPresenter.getGoodsCount(new HashMap<String, String>());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_code:
                showJointNormalGoodsDialog(null, true, false);
                break;
            case R.id.cart_layout:
                // The cart button finishes without setting a result, returning to the screen that
                // opened the scanner.
                finish();
                break;
            case R.id.manual_input:
                //手工录入信息
                startActivityForResult(new Intent(this, FastManualInputActivity.class), 1006);
                break;
        }
    }

}
