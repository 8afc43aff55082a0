/*
 * Robolectric tests for the device screen opened with a device in its "data" extra. They check the
 * shown fields, that edit hands the device to the editor and closes this screen while attributes
 * keeps it open, and that delete needs a confirmation. They also check which roles see the delete
 * button, and linking and unlinking each kind of item through its attach list. The attach test
 * relies on firstRow, which reopens a list each time so the check box state is read fresh.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_AttributeCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceShowActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device screen as the device menu opens it: "data" = the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceShowTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    private static String text(FOXT_DeviceShowActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDeviceAndEditOpensTheEditor() {
        User admin = Session.login("admin");
        Device device = Session.devices(admin.getId(), 1).get(0);
        FOXT_DeviceShowActivity screen = Session.start(FOXT_DeviceShowActivity.class, device, null);
        assertEquals("Truck 01", text(screen, R.id.txtName));
        assertEquals("860000000000001", text(screen, R.id.txtIMEI));
        // The model is shown with a "Model: " prefix, while the name and IMEI are shown bare.
        assertEquals("Model: GT06", text(screen, R.id.txtDeviceModel));

        screen.findViewById(R.id.btnEdit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FOXT_DeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, Session.gson().fromJson(next.getStringExtra("data"), Device.class).getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewDeviceShowsItsCreationAndOpensItsAttributesBesideEdit() {
        Session.login("admin");
        Device device = Session.newDevice("New car", "359000000000103");
        FOXT_DeviceShowActivity screen = Session.start(FOXT_DeviceShowActivity.class, device, null);
        assertTrue(text(screen, R.id.txtCreation).startsWith("Creation Time: "));
        screen.findViewById(R.id.btnAttributes).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started intent is used to build the attribute screen, whose subtitle must be the
        // device's name. Unlike after edit, this screen stays open.
        FOXT_AttributeCollectionActivity attributes = Robolectric.buildActivity(FOXT_AttributeCollectionActivity.class, next).setup().get();
        Screens.settle();
        assertEquals("New car", attributes.getSupportActionBar().getSubtitle().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deleteIsConfirmedAndTheDeviceIsGoneOnTheNextLoad() {
        User admin = Session.login("admin");
        Device device = Session.newDevice("Delete me", "359000000000101");
        FOXT_DeviceShowActivity screen = Session.start(FOXT_DeviceShowActivity.class, device, null);
        screen.findViewById(R.id.btnDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("Device deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The device must be gone from what the server returns for the admin, not just from this
        // screen.
        assertTrue(Session.devices(admin.getId(), device.getId()).isEmpty());
    }

    @Test
    public void deleteIsOfferedByRole() {
        Session.login("manager");
        // Each start below follows its own login, so the button depends on the role logged in when
        // the screen is built. The same device is shown to all three roles.
        Device own = Session.devices(2, 4).get(0);
        // a prepaid manager may not delete a device that has not been expired for the restriction days
        assertEquals(View.GONE, Session.start(FOXT_DeviceShowActivity.class, own, null).findViewById(R.id.btnDelete).getVisibility());
        Session.login("customer");
        assertEquals(View.GONE, Session.start(FOXT_DeviceShowActivity.class, own, null).findViewById(R.id.btnDelete).getVisibility());
        Session.login("admin");
        assertEquals(View.VISIBLE, Session.start(FOXT_DeviceShowActivity.class, own, null).findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void eachKindIsLinkedAndUnlinkedThroughTheAttachList() {
        Session.login("admin");
        Device device = Session.newDevice("Attach me", "359000000000102");
        FOXT_DeviceShowActivity screen = Session.start(FOXT_DeviceShowActivity.class, device, null);
        // buttons and keys are parallel: button i opens the list whose rows are linked under
        // keys[i]. For example, i = 0 pairs the geofence list with "geofenceId".
        int[] buttons = {R.id.btnAttachGeofences, R.id.btnAttachCommands, R.id.btnAttachAttributes, R.id.btnAttachDrivers};
        String[] keys = {"geofenceId", "commandId", "attributeId", "driverId"};
        for (int i = 0; i < buttons.length; i++) {
            CheckBox row = firstRow(screen, buttons[i]);
            assertFalse(row.isChecked());
            int mark = Session.mark();
            row.performClick();
            Screens.settle();
            // Checking the first row must POST a permission naming this device and item 1 of that
            // kind. The same body is expected as a DELETE when the row is unchecked below.
            assertEquals("POST permissions {\"deviceId\":" + device.getId() + ",\"" + keys[i] + "\":1}", Session.since(mark).get(0));

            // The list is reopened before reading the box, so the checked state comes from a fresh
            // load and not from the click just made.
            row = firstRow(screen, buttons[i]);
            assertTrue(keys[i], row.isChecked());
            mark = Session.mark();
            row.performClick();
            Screens.settle();
            assertEquals("DELETE permissions {\"deviceId\":" + device.getId() + ",\"" + keys[i] + "\":1}", Session.since(mark).get(0));
            assertFalse(firstRow(screen, buttons[i]).isChecked());
        }
    }

    @Test
    public void nothingToAttachIsSaid() {
        Session.login("manager");
        FOXT_DeviceShowActivity screen = Session.start(FOXT_DeviceShowActivity.class, Session.devices(2, 4).get(0), null);
        screen.findViewById(R.id.btnAttachCommands).performClick();
        Screens.settle();
        // With no commands to offer the manager, the button shows a toast instead of a list.
        assertEquals("You don't have Commands!", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the attach list of one kind (closing the one open before) and answers its first row's check box. */
    private static CheckBox firstRow(FOXT_DeviceShowActivity screen, int button) {
        // Dismissing the list left open by the last call keeps dialogs from piling up, and
        // getLatestDialog below then returns the list that this click opens.
        Dialog open = ShadowDialog.getLatestDialog();
        if (open != null) {
            open.dismiss();
        }
        screen.findViewById(button).performClick();
        Screens.settle();
        // Session.find takes the first CheckBox in the dialog's view tree, which is the first row.
        return Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CheckBox.class);
    }
}
