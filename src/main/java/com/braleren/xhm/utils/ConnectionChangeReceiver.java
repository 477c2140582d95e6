package com.braleren.xhm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps ConstantXhm.netWorkIsOK up to date from the connectivity broadcasts (registered by
 * BaseActivity while a screen is shown), and says so when the connection is lost.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && ConstantXhm.netWorkIsOK) {
            MyToast.show(context, "网络不可用，请检查网络设置");
        }
        ConstantXhm.netWorkIsOK = connected;
    }
}
