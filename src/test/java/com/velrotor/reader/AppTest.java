/*
 * Robolectric tests covering how the splash screen opens the kiosk, with and without a pushed
 * message. They also cover how the GCM service reacts to registration, unregistration and message
 * intents, and which kiosk tabs show the demo image. The push tests run a real HTTP server on
 * localhost:18080 and expect the service to request that host.
 */
package com.velrotor.reader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import fi.sysator.areader.*;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static void assertOpensKiosk(Activity activity) {
        // getNextStartedActivity returns null when nothing was started, so this then fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(KioskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensKioskAfterPushedMessage() {
        // Without the notification extra, the kiosk opens immediately.
        assertOpensKiosk(Robolectric.setupActivity(SplashScreenActivity.class));
        Intent intent = new Intent().putExtra("com.velrotor.reader.is_started_from_notification", true).putExtra("com.velrotor.reader.push_notification_message", "Hi");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getMessage());
        // While the dialog is open, no activity has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismiss listener runs from a message posted to the main looper, so it has to be
        // drained before the kiosk start can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensKiosk(splash);
    }

    private void push(String extra, String path) throws Exception {
        // A one-element array lets the handler lambda record the request, since captured locals
        // must be effectively final.
        String[] request = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        server.createContext("/", exchange -> {
            request[0] = exchange.getRequestURI().toString();
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, "id42");
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        // Stopping the server before the second run makes the same request fail, so the error log
        // path is exercised.
        server.stop(0);
        // For example, a registration_id of id42 should produce /push/register?id=id42.
        assertEquals(path + "?id=id42", request[0]);
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        // Taking entry 0 assumes the first, successful run logged nothing under this tag.
        assertEquals("Could not open URL http://localhost:18080" + path + "?id=id42",
                ShadowLog.getLogsForTag("GCMBaseIntentService").get(0).msg);
    }

    @Test
    public void registrationRequestsRegisterUrl() throws Exception {
        push("registration_id", "/push/register");
    }

    @Test
    public void unregistrationRequestsUnregisterUrl() throws Exception {
        push("unregistered", "/push/unregister");
    }

    @Test
    public void messagePostsNotificationOpeningSplash() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Out now");
        Service service = Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent().get();
        // The service is expected to post the notification under id 1.
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals("New issue", shadowOf(notification).getContentTitle());
        assertEquals("Out now", shadowOf(notification).getContentText());
        // The tap intent must target the splash screen and carry the message, which ties into the
        // dialog path tested above.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Out now", opened.getStringExtra("com.velrotor.reader.push_notification_message"));
    }

    private static Intent tab(int tab) {
        return new Intent().putExtra("com.velrotor.reader.kiosk_tab_number", tab);
    }

    private static int demoImage(Activity kiosk) {
        return kiosk.findViewById(R.id.demo_image_fragment).getVisibility();
    }

    @Test
    public void sysatorKioskShowsDemoImageOnTabZeroOnResume() {
        // Here the demo image is set by whichever handler the resource names, through onResume:
        // visible on tab 0 and gone on tab 1.
        assertEquals(View.VISIBLE, demoImage(Robolectric.buildActivity(KioskActivity.class, tab(0)).setup().get()));
        assertEquals(View.GONE, demoImage(Robolectric.buildActivity(KioskActivity.class, tab(1)).setup().get()));
    }

    @Test
    public void iFormKioskShowsDemoImageOnTabZeroOnNewIntent() {
        // It launches on tab 1 and then delivers a tab 0 intent, which onNewIntent stores as the
        // current intent.
        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class, tab(1)).setup().newIntent(tab(0)).get();
        // This calls the iForm handler directly, so its new-intent behaviour is checked whichever
        // handler the resource configures.
        new KioskCustomHandleriForm().handleNewIntent(kiosk, kiosk.getIntent());
        assertEquals(View.VISIBLE, demoImage(kiosk));
    }
}
