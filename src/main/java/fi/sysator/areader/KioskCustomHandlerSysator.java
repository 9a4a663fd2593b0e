/*
 * On each resume, shows the demo image only while the kiosk is on tab 0 and hides it on any other
 * tab. New intents are ignored.
 */
package fi.sysator.areader;

import android.content.Intent;
import android.view.View;

import com.velrotor.reader.KioskActivity;
import com.velrotor.reader.R;
import com.velrotor.reader.activityhelper.KioskCustomHandler;

public class KioskCustomHandlerSysator implements KioskCustomHandler {
    @Override
    public void handleNewIntent(KioskActivity kioskActivity, Intent intent) {
    }

    @Override
    public void onResume(KioskActivity kioskActivity) {
        View demoImage = kioskActivity.findViewById(R.id.demo_image_fragment);
        // The current layout may not contain the demo image view, so a missing view is skipped.
        if (demoImage != null) {
            demoImage.setVisibility(kioskActivity.getKioskTabNumber() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
