/*
 * Callbacks that KioskActivity calls on a handler it creates by reflection: one on each new intent
 * and one on each resume.
 */
package com.velrotor.reader.activityhelper;

import android.content.Intent;

import com.velrotor.reader.KioskActivity;

public interface KioskCustomHandler {
    void handleNewIntent(KioskActivity kioskActivity, Intent intent);

    void onResume(KioskActivity kioskActivity);
}
