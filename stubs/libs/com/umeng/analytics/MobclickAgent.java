// Stand-in for Umeng analytics (the served analytics 8.0.0 with common 2.0.0 fails bytecode verification under
// Robolectric, and its statistics service can't be reached here): only the members this app calls. Events and page
// times are kept in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();
    private static int resumed;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        resumed--;
    }
}
