/*
 * Shows the customer-service help screen, where the user can call support, open a help-center web
 * page, or copy the support WeChat ID and jump to WeChat. onCreate binds the views, opens the
 * xUtils database, gets the clipboard and WeChat API handles, and then asks the presenter for the
 * support phone number and the WeChat contact info. The presenter's callbacks store the phone
 * number and kefuBean and set whether the WeChat row is visible. Taps on the rows then read that
 * stored state. The call path goes through a CALL_PHONE permission check, and a refusal returns
 * through onActivityResult.
 */
package com.braleren.xhm.views.person.impl;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.HelperRes;
import com.braleren.xhm.bean.KefuWxInfoRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.HelpPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.PermissionsActivity;
import com.braleren.xhm.utils.PermissionsChecker;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.FeedbackDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HelpActivity extends MvpActivity<HelpPresenter> implements IHelpView {
    @BindView(R.id.help_topnavibar)
    TopNaviBar helpTopnavibar;
    @BindView(R.id.help_call)
    LinearLayout helpCall;
    @BindView(R.id.help_wx)
    LinearLayout helpWx;
    @BindView(R.id.help_order_service)
    TextView helpOrderService;
    /**
     * Built again on each tap of the WeChat row. showShareDialog closes it before opening the
     * bottom sheet.
     */
    FeedbackDialog dialog;
    private DbManager db;
    private BottomSheetDialog shareDialog;
    private IWXAPI wxapi;
    /**
     * Dialed as-is unless getHelperPhoneCallbacks replaces it with a non-empty number from the
     * server.
     */
    private String phone = "000-00000000";
    private String wxNum = "";
    @BindView(R.id.help_check_express)
    TextView helpCheckExpress;
    private ClipboardManager clipboardManager;
    /**
     * Filled by getWxKfInfoCallback. It is read when the WeChat row is tapped and handed to
     * showKefuDialog.
     */
    private KefuWxInfoRes.KefuBean kefuBean;
    /**
     * Passed both to the permission check and to PermissionsActivity, so both use the same
     * permission set.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // The database must be open before initData runs, because initData looks up the current
        // store in it.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The WeChat API handle is used later by the bottom sheet to check that WeChat is
        // installed and to launch it.
        wxapi = WXUtil.InitWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");

        initTopNaviBar();

        initData();

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();

        try {
            // The saved store id is turned into an integer to find the store row. A missing or
            // non-numeric id throws NumberFormatException, which is caught. The request is then
            // still sent, only without "werks".
            String storeId = (String) SPUtils.get(this, "storeId", "");
            StoreListRes.StoreBean store = db.selector(StoreListRes.StoreBean.class).where("id", "=", Integer.valueOf(storeId)).findFirst();
            if (store != null) {
                params.put("werks", store.getWerks());
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The phone request goes out whether or not the store lookup worked. Its result arrives in
        // getHelperPhoneCallbacks.
        mvpPresenter.getPhone(params);


        HashMap<String, String> paramsWx = new HashMap<>();
        // The WeChat contact request carries no parameters. Its result arrives in
        // getWxKfInfoCallback.
        mvpPresenter.getWxKfInfo(paramsWx);

    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    private void initTopNaviBar() {
        helpTopnavibar.setNaviTitle("客服帮助");
        helpTopnavibar.setLeftBtnImage(R.mipmap.back);
        helpTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void intentH5() {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", "http://admin.example:82/public_phone/help_center");
        startActivity(intent);
    }

    @OnClick({R.id.help_call, R.id.help_wx, R.id.help_order_service, R.id.help_check_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_call:
                PermissionsChecker checker = new PermissionsChecker(this);
                // Without CALL_PHONE, PermissionsActivity is started with request code 500, and
                // dialing resumes in onActivityResult once the user grants it.
                if (checker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    CommonUtils.DialPhone(mActivity, phone);
                }
                break;
            case R.id.help_order_service:
                intentH5();
                break;
            case R.id.help_wx:
                // Passes whatever getWxKfInfoCallback stored. That callback shows this row only
                // when the data is non-null.
                showKefuDialog(kefuBean);
                break;
            default:
                break;
        }
    }

    private void showKefuDialog(final KefuWxInfoRes.KefuBean data) {
        dialog = new FeedbackDialog(this, new FeedbackDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                dialog.dismiss();
            }

            @Override
            public void onSaveButtonClicked() {
                // Passes the QR image reference to the presenter, which saves it to local storage.
                mvpPresenter.saveImageToLocal(HelpActivity.this, data.getKfimg());
            }

            @Override
            public void onCopyButtonClicked() {
                // Copies the support WeChat ID. On success, copyWxNum goes on to the open-WeChat
                // bottom sheet.
                copyWxNum(data.getKfid());
            }
        });
        dialog.show();
        dialog.setMsg("请添加示例商城客服" + "\n" + "微信：" + data.getKfid() + "\n" + "进一步解决您的问题");
        // Touching outside the dialog does not close it, so the close button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setQRCode(data.getKfimg());

    }

    private void showShareDialog() {
        // Closes the contact dialog first, so the bottom sheet is not stacked on top of it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.show();
        } else {
            shareDialog = new BottomSheetDialog(this);
            View viewDalog = LayoutInflater.from(this)
                    .inflate(R.layout.layout_bottom_sheet_kefu, null);
            RelativeLayout toWx = (RelativeLayout) viewDalog.findViewById(R.id.to_wx);
            toWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If WeChat is missing, the user gets a toast and the sheet stays open.
                    // Otherwise WeChat is launched and the sheet is closed.
                    if (!wxapi.isWXAppInstalled()) {
                        toastShow("您的手机未安装微信客户端");
                    } else {
                        wxapi.openWXApp();

                        shareDialog.dismiss();
                    }
                }
            });
            shareDialog.setContentView(viewDalog);
            shareDialog.show();
        }
    }

    private void copyWxNum(String num) {
        ClipData clipData = ClipData.newPlainText("wx num", num);
        clipboardManager.setPrimaryClip(clipData);

        // Reads the clipboard back to confirm the copy. If the clipboard does not hold plain text,
        // nothing is shown. For example, copying "abc" reads back "abc", so the success toast
        // appears and the share sheet opens. A null or empty ID leads to the "empty" toast.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            CharSequence content = item.getText();
            if (num != null && StringUtils.stringIsNotEmpty(num) && num.equals(content)) {
                toastShow("客服微信号已复制，\n请前往微信搜索添加！");
                showShareDialog();
            } else {
                toastShow("客服微信为空");
            }
        }

    }


    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, 500, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 matches startPermissionsActivity. A refusal shows the
        // phone-permission tip and a grant dials. Other codes do nothing.
        if (requestCode == 500 && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            toastShow(getString(R.string.permission_phone_tip));
        } else if (requestCode == 500 && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            CommonUtils.DialPhone(mActivity, phone);
        }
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
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void getWxKfInfoCallback(KefuWxInfoRes res) {
        // A successful reply with data shows the WeChat row, and a successful reply without data
        // hides it. A failed reply hides the row and passes the response code to checkLogin.
        if (res.isSuccess()) {
            kefuBean = res.getData();
            if (kefuBean == null) {
                helpWx.setVisibility(View.GONE);
            } else {
                helpWx.setVisibility(View.VISIBLE);
            }

        } else {
            helpWx.setVisibility(View.GONE);
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getHelperPhoneCallbacks(HelperRes res) {
        if (res.isSuccess()) {
            // The phone and WeChat fields change only when the reply succeeds and carries a
            // non-empty phone number. Otherwise the earlier values, such as the default number,
            // stay in use.
            if (res.getData() != null && StringUtils.stringIsNotEmpty(res.getData().getKefu_tel())) {
                this.phone = res.getData().getKefu_tel();
                this.wxNum = res.getData().getKefu_wx();
            }
        }
    }
}
