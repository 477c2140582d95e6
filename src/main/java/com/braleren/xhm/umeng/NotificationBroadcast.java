package com.braleren.xhm.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.utils.LogUtil;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Receiver of the click and dismiss intents of the app's own push notifications
 * (ShowCusNotification): MSG holds the raw message, ACTION is 10 for a click and 11 for a dismiss.
 * Both are reported to the push service; a click is then handled by the app's click handler, as
 * a click on a notification the push service drew itself would be.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_KEY_MSG);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, -1);
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            if (action == ACTION_CLICK) {
                UTrack.getInstance(context).trackMsgClick(msg);
                UHandler clickHandler = XhmApplication.mPushAgent == null ? null
                        : XhmApplication.mPushAgent.getNotificationClickHandler();
                if (clickHandler != null) {
                    clickHandler.handleMessage(context, msg);
                }
            } else if (action == ACTION_DISMISS) {
                UTrack.getInstance(context).trackMsgDismissed(msg);
            }
        } catch (Exception e) {
            LogUtil.log("NotificationBroadcast", e.toString());
        }
    }
}
