// Stand-in for the Umeng push SDK (the only served version, 6.0.1, keeps setDebugMode private, and its push service
// can not run here): only the members this app calls. No push service is reached: register reports failure.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/** Counts clicks and dismissals locally; there is no statistics service to send them to. */
public class UTrack {
    private static UTrack instance;
    private final List<String> clicked = new ArrayList<>();
    private final List<String> dismissed = new ArrayList<>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicked.add(msg.msg_id);
    }

    public void trackMsgDismissed(UMessage msg) {
        dismissed.add(msg.msg_id);
    }
}
