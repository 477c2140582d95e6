/*
 * Handles WeChat's return intent after a payment the same way as the share callback, with
 * handleIntent routing it to onResp. For pay-type responses only, onResp records the outcome in
 * static ConstantXhm flags and posts a WxPayEvent. Responses of any other type just close the
 * activity.
 */
package com.braleren.xhm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback after a payment. The result is left in the ConstantXhm.WXPAY_* flags (read by
 * the screens on resume) and posted as WxPayEvent: payType 1 paid, 2 cancelled, 3 failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_FAILED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WXUtil.getApi();
        boolean handled = false;
        try {
            // A null API (InitWXAPI not yet called in this process) or a thrown exception both
            // leave handled false, so the activity closes.
            handled = api != null && api.handleIntent(intent, this);
        } catch (Exception e) {
            LogUtil.log("WXPayEntryActivity", e.toString());
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log("WXPayEntryActivity", "errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // WXPAY_ING is set on every pay response, whatever the outcome.
            ConstantXhm.WXPAY_ING = true;
            ConstantXhm.WXPAY_SUCCESS = resp.errCode == BaseResp.ErrCode.ERR_OK;
            ConstantXhm.WXPAY_CANCEL = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
            // Exactly one of the three outcome flags ends up true. Any errCode other than ERR_OK
            // and ERR_USER_CANCEL, for example ERR_COMM, counts as failed.
            ConstantXhm.WXPAY_FAILED = !ConstantXhm.WXPAY_SUCCESS && !ConstantXhm.WXPAY_CANCEL;
            // Uses the same precedence as the flags (success, then cancel, else failed), so
            // payType always matches the flag that is true.
            int payType = ConstantXhm.WXPAY_SUCCESS ? PAY_SUCCESS : ConstantXhm.WXPAY_CANCEL ? PAY_CANCEL : PAY_FAILED;
            EventBus.getDefault().post(new WxPayEvent(payType));
        }
        finish();
    }
}
