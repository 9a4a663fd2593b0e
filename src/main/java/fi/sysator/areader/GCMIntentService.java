/*
 * Turns GCM callbacks into server calls and notifications. Registration and unregistration each
 * put the registration id into a URL from string resources, open that URL through URLHelper and
 * close the stream, logging any failure. An incoming message becomes a notification. Tapping it
 * opens SplashScreenActivity with the message text and a flag marking the start as coming from a
 * notification.
 */
package fi.sysator.areader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.velrotor.reader.R;
import com.velrotor.reader.SplashScreenActivity;
import com.velrotor.reader.model.network.URLHelper;
import com.velrotor.reader.utilities.Compatibility;

import java.io.IOException;
import java.io.InputStream;

public class GCMIntentService extends GCMBaseIntentService {
    @Override
    protected void onError(Context context, String errorId) {
        Log.d("GCMBaseIntentService", "GCM intent service error : " + errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // The resource string must hold a format specifier for the id, because String.format
        // ignores surplus arguments and would leave the id out of the URL.
        String pushNotificationUrl = String.format(context.getString(R.string.url_notification_push_register), registrationId);
        InputStream stream = null;
        try {
            try {
                // The stream is opened only for the request it makes and nothing is read from it.
                // A failed request is logged at debug level with its URL and is not retried.
                stream = URLHelper.getInputStream(pushNotificationUrl);
            } catch (IOException e) {
                Log.d("GCMBaseIntentService", context.getString(R.string.log_debug_url, pushNotificationUrl));
            }
        } finally {
            // stream is still null when opening failed, so only a stream that was actually opened
            // gets closed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.w("GCMBaseIntentService", getString(R.string.log_debug_io_exception_caught));
                }
            }
        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        // Same request-and-close pattern as onRegistered, but it uses the unregister URL resource.
        String unregisterUrl = String.format(context.getString(R.string.url_notification_push_unregister), registrationId);
        InputStream stream = null;
        try {
            try {
                stream = URLHelper.getInputStream(unregisterUrl);
            } catch (IOException e) {
                Log.d("GCMBaseIntentService", context.getString(R.string.log_debug_url, unregisterUrl));
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.w("GCMBaseIntentService", getString(R.string.log_debug_io_exception_caught));
                }
            }
        }
    }

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d("GCMBaseIntentService", "GCM did receive message");
        // The text comes from the "message" extra of the GCM intent. It becomes both the
        // notification body and the extra passed to SplashScreenActivity.
        String message = intent.getExtras().getString("message");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        notificationIntent.putExtra("com.velrotor.reader.push_notification_message", message);
        notificationIntent.putExtra("com.velrotor.reader.is_started_from_notification", true);
        // Reuses a running SplashScreenActivity instead of stacking another copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The current time, cut down to an int, serves as the request code, so messages arriving
        // at different moments normally get distinct PendingIntents.
        int requestId = (int) System.currentTimeMillis();
        // A matching PendingIntent gets the new message extra instead of the old one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = Compatibility.get().createNotification(context, R.drawable.icon, context.getString(R.string.notification_headline), message, System.currentTimeMillis(), contentIntent);
        // With the fixed id 1, each new message replaces the notification already shown instead of
        // adding another one.
        nm.notify(1, notification);
    }
}
