/*
 * Each test resets nothing itself: the server is made fresh once for the class, so later tests see
 * data earlier ones changed. pick builds the CSV screen, opens the document picker from its menu
 * and hands back a content URI whose stream holds the given CSV. The screen then reads the file,
 * and either shows the expiry dialog or refuses with a toast. LoggedIn.mark taken just before an
 * action limits the request checks to what that action sent.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.beltadex.android.gpstracker.FOXT_CsvOperationsActivity;
import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;
import server.TrackingServer;

/** CSV operations: a CSV of IMEIs picked, the expiry date chosen, the list sent and the result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CsvOperationsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, so both tests share one server and its state.
        TestServer.fresh();
    }

    /** Picks the CSV in the system's document picker, which stops the screen meanwhile. */
    private static FOXT_CsvOperationsActivity pick(String csv) {
        ActivityController<FOXT_CsvOperationsActivity> controller = Robolectric.buildActivity(FOXT_CsvOperationsActivity.class).setup();
        FOXT_CsvOperationsActivity screen = controller.get();
        // This menu item must start the picker for a result; the next line checks it is
        // ACTION_OPEN_DOCUMENT.
        shadowOf(screen).clickMenuItem(R.id.action_update_third_party_api_expiry);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        // The screen is paused and stopped before the result arrives, as it is while the picker
        // covers it on a device, and only restarted afterwards.
        controller.pause().stop();
        // The CSV's hash code goes into the URI, so two different CSVs get different URIs in the
        // shared resolver.
        Uri uri = Uri.parse("content://files/imeis" + csv.hashCode() + ".csv");
        // Reading this URI through the screen's resolver yields the CSV bytes in UTF-8.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        controller.restart().resume();
        // Lets the posted reading and dialog work finish before the test looks for the dialog.
        Screens.settle();
        return screen;
    }

    /**
     * Clicks a button of the latest framework AlertDialog and waits for the work it starts.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        Screens.settle();
    }

    @Test
    public void theImeisOfTheFileGetTheChosenExpiryAndTheResultIsShown() {
        LoggedIn.as("admin", "admin123");
        FOXT_DashboardActivity dashboard = LoggedIn.start(FOXT_DashboardActivity.class, null);
        shadowOf(dashboard).clickMenuItem(R.id.action_csv_operations);
        // The dashboard only records the started intent; pick then builds the CSV screen itself.
        assertEquals(FOXT_CsvOperationsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // A header "imei", a blank line and three IMEIs: the assertions below expect exactly the
        // three numbers, so the header and the blank line are not sent.
        pick("imei\n860000000000001\n\n860000000000002\n999999999999999\n");
        // The date dialog is an androidx AlertDialog, unlike the framework one that press casts
        // to.
        androidx.appcompat.app.AlertDialog dateDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dateDialog.findViewById(R.id.updateValidity).performClick();
        Screens.settle();
        // Taken right before confirming, so only the requests caused by the confirmation are
        // counted.
        int mark = LoggedIn.mark();
        press(DialogInterface.BUTTON_POSITIVE);
        TrackingServer.Request sent = LoggedIn.requests(mark, "PUT users/setThirdPartyAPIExpiryToSpecificDevicesAtOnce").get(0);
        // The unknown IMEI is sent with the others; the server's answer is what yields "Updated
        // for 2" and the not-found line shown below.
        assertTrue(sent.body(), sent.body().contains("\"uniqueIds\":[\"860000000000001\",\"860000000000002\",\"999999999999999\"]"));
        // Only the year is checked, so the chosen validity must fall in next year while month and
        // day may vary.
        assertTrue(sent.body(), sent.body().contains("\"date\":\"" + (java.time.Year.now().getValue() + 1)));
        assertTrue(LoggedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Updated for 2 device(s).\nNot found: 999999999999999"));
    }

    @Test
    public void aFileWithoutImeisIsRefused() {
        LoggedIn.as("admin", "admin123");
        int mark = LoggedIn.mark();
        // Header plus blank line leaves no IMEI. The request prefix "PUT users/setThirdParty" also
        // covers the expiry call, so no such request may be sent.
        pick("imei\n\n");
        assertEquals("IMEI list is empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(LoggedIn.requests(mark, "PUT users/setThirdParty").isEmpty());
    }
}
