/*
 * Entry screen that goes straight on to the kiosk. When launched from a push notification, it
 * first shows the pushed message in a dialog and opens the kiosk only once that dialog closes.
 */
package com.velrotor.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The OK button has no click listener, so it just dismisses the dialog, and the dismiss
        // listener then opens the kiosk. Back-pressing out of the dialog opens it the same way.
        if (intent.getBooleanExtra("com.velrotor.reader.is_started_from_notification", false)) {
            new AlertDialog.Builder(this).setTitle(R.string.notification_headline)
                    .setMessage(intent.getStringExtra("com.velrotor.reader.push_notification_message"))
                    .setPositiveButton(android.R.string.ok, null).setOnDismissListener(dialog -> openKiosk()).show();
        } else {
            openKiosk();
        }
    }

    private void openKiosk() {
        startActivity(new Intent(this, KioskActivity.class));
        // Finishing removes the splash from the back stack, so Back from the kiosk does not return
        // here.
        finish();
    }
}
