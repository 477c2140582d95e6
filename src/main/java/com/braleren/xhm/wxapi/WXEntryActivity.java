/*
 * Takes the intent WeChat sends back after a share and hands it to the SDK's handleIntent with
 * this activity as the handler. The resulting onResp becomes a broadcast, and then the activity
 * closes.
 */
package com.braleren.xhm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braleren.xhm.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback after a share: the result goes out as a Response under "share_result" in the
 * broadcast "com.braleren.xhm.views.ResponseReceiver" that the sharing screens listen for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_SHARE_RESULT = "com.braleren.xhm.views.ResponseReceiver";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    /**
     * The activity finishes at once if the API was never created by WXUtil.InitWXAPI, or if
     * handleIntent returns false or throws. This way an intent the SDK does not take leaves no
     * screen open.
     */
    private void handle(Intent intent) {
        IWXAPI api = WXUtil.getApi();
        boolean handled = false;
        try {
            handled = api != null && api.handleIntent(intent, this);
        } catch (Exception e) {
            LogUtil.log("WXEntryActivity", e.toString());
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log("WXEntryActivity", "errCode = " + resp.errCode);
        // Response keeps only errCode and type; the rest of the SDK response is dropped.
        Intent intent = new Intent(ACTION_SHARE_RESULT);
        intent.putExtra("share_result", new Response(resp));
        sendBroadcast(intent);
        finish();
    }
}
