/*
 * Intents are handed straight to AppFcmReceiverData as a started service, with no messaging
 * backend involved. A message with notification extras must post one notification, using the
 * channel named by its sound, a big picture and a tap intent to the login screen. A message with
 * only data extras must post nothing. A NEW_TOKEN intent must send the token for the logged-in
 * user and store it locally.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_LoginActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.fcm.AppFcmReceiverData;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TrackingServer;

/** Push messages through the app's messaging service: shown with channel, sound and picture; a tap opens the app; a new token reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    private static void deliver(Intent intent) {
        // Creates the service and runs onStartCommand with the intent, flags 0 and start id 1, as
        // the platform would deliver it.
        Robolectric.buildService(AppFcmReceiverData.class, intent).create().startCommand(0, 1);
        // Lets posted work, such as loading the picture or sending the token, finish before the
        // checks.
        Screens.settle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageIsShownWithItsChannelSoundAndPictureAndATapOpensTheApp() throws Exception {
        // A real 8 by 8 PNG in a temporary file, so the picture URI points to a decodable image.
        File picture = File.createTempFile("picture", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The title, body and sound use the gcm.notification keys the messaging library reads from
        // intents; the picture is passed as a file URI.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server")
                .putExtra("gcm.notification.title", "SOS").putExtra("gcm.notification.body", "Truck 01 pressed SOS")
                .putExtra("gcm.notification.sound", "SOS").putExtra("picture", picture.toURI().toString()));

        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The channel id is the sound name, "SOS".
        assertEquals("SOS", notification.getChannelId());
        assertEquals("Truck 01 pressed SOS", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The template extra naming BigPictureStyle shows the picture was attached.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The channel's sound must be the app's raw resource "sos".
        assertEquals("android.resource://in.beltadex.beltadex.gpstracker/raw/sos", notifications().getNotificationChannel("SOS").getSound().toString());

        // Reads the intent stored inside the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FOXT_LoginActivity.class.getName(), tap.getComponent().getClassName());
        // Logging in first lets the login screen forward straight to the dashboard.
        LoggedIn.as("customer", "customer123");
        FOXT_LoginActivity login = Robolectric.buildActivity(FOXT_LoginActivity.class, tap).setup().get();
        assertEquals(FOXT_DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessageShowsNothingAndDoesNotFail() {
        // Only a custom channel key and no notification extras: nothing may be posted, and no
        // exception may escape.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server").putExtra("notification_channel", "alerts"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsSentToTheServerForTheLoggedInUser() {
        LoggedIn.as("customer", "customer123");
        int mark = LoggedIn.mark();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));
        // The customer's id, 3, is expected in the path of the token update.
        TrackingServer.Request sent = LoggedIn.requests(mark, "PUT users/3/updateFcmTokenV2").get(0);
        assertTrue(sent.body(), sent.body().contains("\"token\":\"token-42\""));
        // The same token must also be kept locally in ReportsConfigStore.
        assertEquals("token-42", ReportsConfigStore.getFcmTokenData().getToken());
    }
}
