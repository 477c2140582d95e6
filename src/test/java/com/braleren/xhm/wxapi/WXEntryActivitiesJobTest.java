/*
 * Feeds WXPayEntryActivity and WXEntryActivity the intents WeChat's open SDK sends back after a
 * payment or a share. fromWeChat puts the response into a bundle and lets MMessageActV2.send start
 * the entry class. It then takes the recorded intent from Robolectric, and the entry activity is
 * built with it. Each test registers the instance on the default EventBus to collect WxPayEvent
 * posts and unregisters afterwards.
 */
package com.braleren.xhm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.person.impl.WarnMsgDetailActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat returning to the app after a pay or a share, with the intent its SDK sends to the entry activities. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesJobTest {
    private Application app;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and the size
     * check counts only that test's events.
     */
    private final List<WxPayEvent> payEvents = new ArrayList<>();

    @Subscribe
    public void onPay(WxPayEvent event) {
        payEvents.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // onPay uses EventBus's default posting thread mode, so a post adds to payEvents during
        // the post call itself. That is why the count is checked right after setup without idling.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Left registered, the default EventBus would keep this instance and hand it events from
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    /** The intent WeChat's SDK starts for the app's entry class, carrying the response. */
    private Intent fromWeChat(String entryClass, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entryClass;
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp";
        args.launchMode = 0;
        MMessageActV2.send(app, args);
        // Robolectric records the activity MMessageActV2.send starts instead of launching it, so
        // the next started activity is the SDK's intent, which gets the token extra added before
        // use.
        return shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    @Test
    public void unpaidWeChatPayIsPostedAsNotPaid() {
        WXUtil.InitWXAPI(app, "WX_APP_ID_PLACEHOLDER");
        PayResp resp = new PayResp();
        // ERR_COMM marks a failed payment. The test expects exactly one PAY_FAILED event, the
        // static WXPAY_SUCCESS flag left false, and the entry activity finishing.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        Intent intent = fromWeChat(WXPayEntryActivity.class.getName(), resp);

        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        assertEquals(1, payEvents.size());
        assertEquals(WXPayEntryActivity.PAY_FAILED, payEvents.get(0).payType);
        assertFalse(ConstantXhm.WXPAY_SUCCESS);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void intentNotFromWeChatIsDroppedWithoutResult() {
        WXUtil.InitWXAPI(app, "WX_APP_ID_PLACEHOLDER");
        // An empty intent carries no SDK response, so no pay event may be posted, yet the entry
        // activity must still finish.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();

        assertTrue(payEvents.isEmpty());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledShareReachesTheSharingScreen() {
        // The sharing screen is set up before the response arrives, since the cancelled share is
        // expected to reach it.
        Robolectric.buildActivity(WarnMsgDetailActivity.class).setup();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Intent intent = fromWeChat(WXEntryActivity.class.getName(), resp);

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Idling runs work the entry activity posted to the main looper, such as the toast, before
        // the toast text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
