/*
 * Each time a new intent arrives, shows the demo image only while the kiosk is on tab 0 and hides
 * it otherwise. Resuming changes nothing.
 */
package fi.sysator.areader;

import android.content.Intent;
import android.view.View;

import com.velrotor.reader.KioskActivity;
import com.velrotor.reader.R;
import com.velrotor.reader.activityhelper.KioskCustomHandler;

public class KioskCustomHandleriForm implements KioskCustomHandler {
    @Override
    public void handleNewIntent(KioskActivity kioskActivity, Intent intent) {
        View demoImage = kioskActivity.findViewById(R.id.demo_image_fragment);
        // The layout may lack the demo image view, in which case nothing is changed.
        if (demoImage != null) {
            demoImage.setVisibility(kioskActivity.getKioskTabNumber() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume(KioskActivity kioskActivity) {
    }
}
