/*
 * Wraps NotificationManager for one notification id fixed at construction. The constructor fetches
 * the manager and, on Android 8.0 and above, registers the "notify" channel that every
 * notification built here is posted to. Each call to notify_normal_singline builds a fresh
 * notification and posts it under that id, so it replaces whatever this instance showed before.
 */
package com.pelrelio.lib.sdk.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts notifications under one id; a later post with the same id replaces the earlier one.
 */
public class NotifyUtil {
    private static final String CHANNEL = "notify";
    private final Context context;
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int id) {
        this.context = context;
        this.notifyId = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; re-creating a channel with an existing id does not
            // add a second one, so several instances can share it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * A single-line notification; pIntent may be null, then a tap only clears it.
     */
    public void notify_normal_singline(PendingIntent pIntent, int smallIcon, String ticker, String title, String content,
                                       boolean sound, boolean vibrate, boolean lights) {
        // The chosen flags are ORed together, e.g. sound and lights give DEFAULT_SOUND |
        // DEFAULT_LIGHTS = 1 | 4 = 5; with all three false no default sound, vibration or light is
        // used.
        int defaults = 0;
        if (sound) defaults |= NotificationCompat.DEFAULT_SOUND;
        if (vibrate) defaults |= NotificationCompat.DEFAULT_VIBRATE;
        if (lights) defaults |= NotificationCompat.DEFAULT_LIGHTS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setDefaults(defaults);
        manager.notify(notifyId, builder.build());
    }
}
