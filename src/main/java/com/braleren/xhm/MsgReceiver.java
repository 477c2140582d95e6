package com.braleren.xhm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braleren.xhm.bean.MsgCustom;
import com.braleren.xhm.utils.PushUtil;

/**
 * Receives the tapped pushes of types 5 and 7 that XhmApplication broadcasts under its action, and
 * opens what they name. Registered at runtime by XhmApplication (an implicit broadcast reaches no
 * manifest receiver from API 26).
 */
public class MsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushUtil.intentDealt((MsgCustom) intent.getSerializableExtra("data"), context);
    }
}
