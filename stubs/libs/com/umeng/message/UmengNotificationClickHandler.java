// Stand-in for the Umeng push SDK (the only served version, 6.0.1, keeps setDebugMode private, and its push service
// can not run here): only the members this app calls. No push service is reached: register reports failure.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/** A tapped notification: "go_custom" goes to dealWithCustomAction, anything else opens the app. */
public class UmengNotificationClickHandler implements UHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
