// Stand-in for Google's GCM client library, which no registry serves.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    protected GCMBaseIntentService(String... senderIds) {
        super(String.join(",", senderIds));
    }

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        String value;
        // Unlike the GCM library, this stub hands every received message to onMessage,
        // deleted-message notices included, and never stores registrations or retries errors.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(this, intent);
        } else if (!"com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            return;
        } else if ((value = intent.getStringExtra("registration_id")) != null) {
            onRegistered(this, value);
        } else if ((value = intent.getStringExtra("unregistered")) != null) {
            onUnregistered(this, value);
        } else if ((value = intent.getStringExtra("error")) != null) {
            onError(this, value);
        }
    }
}
