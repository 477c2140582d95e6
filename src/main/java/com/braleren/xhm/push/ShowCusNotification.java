/*
 * Builds a system notification for a Umeng push message, using its title and text, and hands the
 * built Notification back without posting it. Tapping or swiping the notification fires a
 * broadcast to NotificationBroadcast that carries the message's raw JSON and an action code. On
 * Android O and later a channel is registered first and its id is passed to the builder.
 */
package com.braleren.xhm.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.umeng.NotificationBroadcast;
import com.umeng.message.entity.UMessage;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.Random;

/**
 * 自定义通知
 */
public class ShowCusNotification {
    /**
     * The method only builds and returns the notification; it never calls the manager's notify.
     */
    public static Notification showNotification(UMessage uMessage) {
        NotificationManager manager = (NotificationManager) XhmApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Random random = new Random(System.nanoTime());
        int id = random.nextInt();
        Gson gson = new Gson();
        LogUtils.e("message:" + gson.toJson(uMessage));
        LogUtils.e("custom:" + uMessage.custom);
        LogUtils.e("custom:" + uMessage.message_id + "||" + uMessage.msg_id);
        // Both intents are built from the same message and differ only in their action code and
        // request code.
        PendingIntent pendingIntent = getClickPendingIntent(XhmApplication.getContext(), uMessage);
        PendingIntent deletePendingIntent = getDismissPendingIntent(XhmApplication.getContext(), uMessage);
        // Below O the channel id is null and the priority setting decides how the notification
        // behaves; on O and later the channel's importance does. Auto-cancel removes the
        // notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(XhmApplication.getContext(), createNotificationChannel(XhmApplication.getContext()))
                .setContentTitle(uMessage.title).setContentText(uMessage.text).setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(XhmApplication.getContext().getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_ALL).setDeleteIntent(deletePendingIntent).setColor(ContextCompat.getColor(XhmApplication.getContext(), R.color.colorPrimary)).setCategory("reminder").setAutoCancel(true).setPriority(Notification.PRIORITY_DEFAULT).build();

        return notification;
    }

    public static PendingIntent getClickPendingIntent(Context context, UMessage uMessage) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        // The raw JSON is passed as a string so the receiver can rebuild the message from the
        // intent.
        intent.putExtra("MSG", uMessage.getRaw().toString());
        intent.putExtra("ACTION", NotificationBroadcast.ACTION_CLICK);
        // PendingIntent matching ignores extras, so a fresh request code per call keeps intents
        // for different messages apart; the cast keeps only the low 32 bits of the millisecond
        // clock.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent getDismissPendingIntent(Context context, UMessage uMessage) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", uMessage.getRaw().toString());
        intent.putExtra("ACTION", NotificationBroadcast.ACTION_DISMISS);
        // Adding one keeps the dismiss request code different from the click code made in the same
        // millisecond, so FLAG_CANCEL_CURRENT does not cancel the click intent.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static String createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.braleren.xhm";
            NotificationChannel notificationChannel = new NotificationChannel(id, "小红茂", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("小红茂");
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager
                    = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering an existing channel id again does not create a duplicate; it only
            // updates the name and description.
            notificationManager.createNotificationChannel(notificationChannel);
            return id;
        } else {
            // Channels do not exist before O, so there is no id to return.
            return null;
        }
    }
}
