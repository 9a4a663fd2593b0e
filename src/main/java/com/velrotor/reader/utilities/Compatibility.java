/*
 * Shared single instance that builds a notification from an icon resource, a title, a text, a
 * timestamp and the intent to fire when the user taps it. Callers go through get() rather than
 * constructing their own.
 */
package com.velrotor.reader.utilities;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class Compatibility {
    private static final Compatibility INSTANCE = new Compatibility();

    public static Compatibility get() {
        return INSTANCE;
    }

    /**
     * when is the timestamp shown with the notification, in milliseconds since the epoch.
     */
    public Notification createNotification(Context context, int icon, String title, String text, long when, PendingIntent contentIntent) {
        return new Notification.Builder(context).setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setWhen(when).setContentIntent(contentIntent).build();
    }
}
