/*
 * Exercises two attribute editors for a device: the documents screen and the attribute list
 * screen. Each test logs in as admin, creates a device through Session, and starts the screen for
 * it. save opens the value dialog, types a value and presses update. Results are checked by toast
 * text, by the requests logged since a mark, and by reloading the device from the server. Session
 * here is this package's own class of the same name, not the dashboard one.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.beltadex.android.gpstracker.FOXT_AttributeCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceGenericUpdatesActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The attribute editors on CommonAttributesActivity: a device's documents (device menu) and its attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttributesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Both screens put their editor under attributeContainer, so searching from it keeps find
     * inside the editor.
     */
    private static View content(Activity screen) {
        return screen.findViewById(R.id.attributeContainer);
    }

    /** Opens the dialog (Add, or a tap on row) and saves value for the attribute it shows first. */
    private static void save(Activity screen, int row, String value) {
        // A negative row means the Add button; otherwise the list row at that position is clicked,
        // which opens the dialog for that existing attribute.
        if (row < 0) {
            Session.find(content(screen), Button.class).performClick();
        } else {
            Session.find(content(screen), ListView.class).performItemClick(null, row, 0);
        }
        // The dialog's decor view holds the txtValue field and the btnUpdate button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.txtValue)).setText(value);
        dialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
    }

    private static Device reloaded(Device device) {
        // Reads the device back from the server by id and takes the first entry, so checks see
        // stored values and not the screen's copy.
        return Session.devices(1, device.getId()).get(0);
    }

    @Test
    public void documentsAreAddedRefusedEmptyAndDeleted() {
        Session.login("admin");
        Device device = Session.newDevice("Documented car", "359000000000601");
        FOXT_DeviceGenericUpdatesActivity screen = Session.start(FOXT_DeviceGenericUpdatesActivity.class, device, null);
        assertEquals("Documents", screen.getSupportActionBar().getTitle().toString());
        // Marks the current place in the request log; since(mark) returns the later requests as
        // lines, which shows the empty save sent nothing.
        int mark = Session.mark();
        save(screen, -1, "");
        // An empty value is refused on the device with a toast, before any request is made.
        assertEquals("Value not selected!", ShadowToast.getTextOfLatestToast());
        assertTrue(Session.since(mark).isEmpty());

        save(screen, -1, "KA01AB1234");
        assertEquals("Documents saved", ShadowToast.getTextOfLatestToast());
        // Because the empty save sent nothing, the first request after the mark is the update PUT.
        assertTrue(Session.since(mark).get(0).startsWith("PUT android/deviceUpdateAttributesByEndUser"));
        assertEquals("KA01AB1234", reloaded(device).getString("registrationNumber"));
        // After the save the list shows one row with label and value; texts ends each row's text
        // with a "|".
        assertEquals("Registration number: KA01AB1234|", Session.texts(Session.find(content(screen), ListView.class)));

        ListView list = Session.find(content(screen), ListView.class);
        // A long press on row 0 asks before deleting. Confirming with the positive button clears
        // the value, which then reads back as an empty string.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("", reloaded(device).getString("registrationNumber"));
    }

    @Test
    public void attributesAreAddedAndEditedOnTheDevice() {
        Session.login("admin");
        Device device = Session.newDevice("Limited car", "359000000000602");
        FOXT_AttributeCollectionActivity screen = Session.start(FOXT_AttributeCollectionActivity.class, device, null);
        // The first attribute the dialog offers is speedLimit, so "60" is stored as a number and
        // reads back as 60.0. The next save taps row 0 to edit that same attribute to 70.5.
        save(screen, -1, "60");
        assertEquals(60.0, reloaded(device).getDouble("speedLimit"), 0);
        save(screen, 0, "70.5");
        assertEquals("Attributes saved", ShadowToast.getTextOfLatestToast());
        assertEquals(70.5, reloaded(device).getDouble("speedLimit"), 0);
    }
}
