/*
 * Feeds hand-built push messages to the handlers that XhmApplication.initUmeng() registers on the
 * PushAgent, then checks the Intent each one starts on the application's shadow. message() wraps a
 * title, a text and a custom JSON payload, with after_open set to go_custom. In these tests the
 * payload's type chooses the result: 2 opens the goods order detail with its id, 5 opens the
 * notices list through a broadcast, and 3 opens a dialog while the main screen is in front.
 * Messages given to the message handler become notifications, and their tap and dismiss intents
 * are replayed through NotificationBroadcast.
 */
package com.braleren.xhm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;
import com.braleren.xhm.views.person.MsgDialogActivity;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.MyNewsListActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push from the Umeng service reaching the handlers XhmApplication registers, and the screen its payload names. */
@RunWith(RobolectricTestRunner.class)
public class UmengPushJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers the click and message handlers that the tests later read back from PushAgent.
        XhmApplication.initUmeng();
    }

    static UMessage message(String title, String text, String custom) throws Exception {
        JSONObject body = new JSONObject().put("title", title).put("text", text)
                .put("after_open", "go_custom").put("custom", custom);
        // The outer object carries msg_id and body, the shape the UMessage is built from.
        return new UMessage(new JSONObject().put("msg_id", "m1").put("body", body));
    }

    @Test
    public void tappedOrderPushOpensTheGoodsOrderDetail() throws Exception {
        PushAgent.getInstance(app).getNotificationClickHandler()
                .handleMessage(app, message("New order", "Paid", "{\"type\":2,\"data\":{\"id\":\"12\"}}"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("id"));
    }

    @Test
    public void tappedNoticePushReachesMsgReceiverWhichOpensTheNotices() throws Exception {
        PushAgent.getInstance(app).getNotificationClickHandler()
                .handleMessage(app, message("Notice", "Read me", "{\"type\":5,\"data\":{\"title\":\"Holiday\"}}"));
        // Type 5 reaches the notices through a receiver, so the start appears only after the main
        // looper has run. Type 2 starts at once.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyNewsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Holiday", opened.getStringExtra("title"));
        assertEquals(4, opened.getIntExtra("newsType", -1));
    }

    @Test
    public void tappedFastPayPushListsTheFastPayments() throws Exception {
        // A fresh server and a login let the notices screen load its list from the server.
        PersonTesting.freshServer();
        PersonTesting.logIn(2);
        PushAgent.getInstance(app).getNotificationClickHandler()
                .handleMessage(app, message("Fast pay", "Paid", "{\"type\":5,\"data\":{\"title\":\"Fast pay\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        MyNewsListActivity notices = Robolectric.buildActivity(MyNewsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.mynewslist_recyclerview);
        // Waits until a row holding the fast-payment order number appears in the list.
        PersonTesting.await("the fast payments", () -> PersonTesting.row(list, "2026121600000101") != null);
    }

    @Test
    public void arrivingPushIsShownAsNotificationWhoseTapOpensTheScreen() throws Exception {
        PushAgent.getInstance(app).getMessageHandler()
                .handleMessage(app, message("Order 12", "Paid", "{\"type\":2,\"data\":{\"id\":\"12\"}}"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message handed to the message handler is posted as a notification, titled with the
        // message title, instead of starting a screen.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order 12", shadowOf(shown).getContentTitle().toString());

        // The intent saved in the notification's content PendingIntent is delivered to
        // NotificationBroadcast, as a tap would deliver it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new com.braleren.xhm.umeng.NotificationBroadcast().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bannerPushWhileTheMainScreenIsShownOpensTheDialogAtOnce() throws Exception {
        // The static foreground flag is reset in finally, so later tests do not see the main
        // screen as shown.
        NavigationActivity.isForeground = true;
        try {
            PushAgent.getInstance(app).getMessageHandler().handleMessage(app,
                    message("Sale", "Today", "{\"type\":3,\"data\":{\"title\":\"Sale\",\"content\":\"Half price\"}}"));
        } finally {
            NavigationActivity.isForeground = false;
        }

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgDialogActivity.class.getName(), opened.getComponent().getClassName());
        // The dialog's content joins the message text and the payload content with " : ".
        assertEquals("Today : Half price", opened.getStringExtra("content"));
    }

    @Test
    public void dismissedNotificationOpensNothing() throws Exception {
        UMessage msg = message("Order 12", "Paid", "{\"type\":2,\"data\":{\"id\":\"12\"}}");
        // The dismiss PendingIntent is built for the same message, and its saved intent is
        // replayed directly.
        Intent dismiss = shadowOf(ShowCusNotification.getDismissPendingIntent(app, msg)).getSavedIntent();

        new com.braleren.xhm.umeng.NotificationBroadcast().onReceive(app, dismiss);

        // The dismiss intent carries ACTION 11, and the broadcast starts no screen for it.
        assertEquals(11, dismiss.getIntExtra("ACTION", -1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
