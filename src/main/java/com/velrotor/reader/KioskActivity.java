/*
 * Shows the kiosk layout and hands resume and new-intent events to a handler object whose class
 * name is read from the kiosk_custom_handler string resource. The handler is created once in
 * onCreate, so onResume and onNewIntent depend on that having succeeded. Handlers read the
 * requested tab through getKioskTabNumber.
 */
package com.velrotor.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrotor.reader.activityhelper.KioskCustomHandler;

public class KioskActivity extends Activity {
    private KioskCustomHandler customHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kiosk);
        try {
            // The named class needs a public no-argument constructor and must implement
            // KioskCustomHandler; a class of another type throws ClassCastException here instead
            // of the wrapped error below.
            customHandler = (KioskCustomHandler) Class.forName(getString(R.string.kiosk_custom_handler)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Falls back to tab 0 when the current intent has no tab extra.
     */
    public Integer getKioskTabNumber() {
        return getIntent().getIntExtra("com.velrotor.reader.kiosk_tab_number", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        customHandler.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first lets the handler's calls to getKioskTabNumber see the
        // new tab rather than the launch one.
        setIntent(intent);
        customHandler.handleNewIntent(this, intent);
    }
}
