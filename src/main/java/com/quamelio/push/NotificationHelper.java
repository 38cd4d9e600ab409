/*
 * Builds and posts one local notification per instance. The constructor stores the id, channel,
 * icon and texts and prepares the builder at once; sendWithIntent then wraps an Intent in a
 * PendingIntent and posts it. From Android O on, the channel is created through
 * NotificationManager before each post, while earlier versions post through
 * NotificationManagerCompat, which needs no channel. Posting again with the same id replaces the
 * notification already shown.
 */
package com.quamelio.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationHelper extends ContextWrapper {
    public NotificationHelper(Context base, int notificationId, String channelId, int smallIcon, String title, String contentText) {
        super(base);
        this.notificationId = notificationId;
        // A null channel id falls back to the notification id as text, so id 42 gives channel
        // "42".
        this.channelId = channelId != null ? channelId : notificationId + "";
        this.smallIcon = smallIcon;
        this.title = title;
        this.contentText = contentText;
        initBuilder();
    }

    public NotificationHelper(Context base, int smallIcon, String title, String contentText) {
        // The cast keeps only the low 32 bits of the clock, so the id may be negative, and two
        // helpers made in the same millisecond share an id and replace each other's notification.
        this(base, (int) System.currentTimeMillis(), null, smallIcon, title, contentText);
    }

    /**
     * Every constructor ends in the first constructor, which assigns this field and channelId, so
     * these defaults are always replaced.
     */
    private int notificationId = 1;

    private String channelId = "1";

    private int smallIcon;

    private String title;

    private String contentText;

    private NotificationCompat.Builder builder;

    // 获取NotificationBuilder
    private NotificationCompat.Builder createBuilder(Context context, String channelId) {
        // Also stores the new builder in the field before returning it, so initBuilder's
        // assignment writes the same object back.
        return builder = new NotificationCompat.Builder(context, channelId);
    }

    private void initBuilder() {
        builder = createBuilder(getApplicationContext(), channelId);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
    }

    // 发送通知
    private void postNotification(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            notificationManager.notify(notificationId, builder.build());
        } else {
            initCompatManager();
            notificationManagerCompat.notify(notificationId, builder.build());
        }
    }

    private NotificationManager notificationManager;

    private NotificationManagerCompat notificationManagerCompat;

    private void initCompatManager() {
        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
    }

    private void createChannel() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "channel_name", NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void sendWithIntent(Intent intent) {
        // The notification id is also the request code, so each helper gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match; Android 12+ needs FLAG_IMMUTABLE.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        postNotification(builder.setContentIntent(pi));
    }
}
