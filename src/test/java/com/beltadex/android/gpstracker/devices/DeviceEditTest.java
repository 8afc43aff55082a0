/*
 * Robolectric tests for the device editor, which creates a device when started without one and
 * edits the device it is given. Each test logs in through loginAsTheDashboardLeavesIt so the model
 * list is filled, drives the form, and then reads the result back from the server through found or
 * Session.devices instead of trusting the screen. Other tests cover a missing name sending no
 * request, a manager chosen through the user search's result, and the command and SMS buttons.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DeviceActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceSearchActivity;
import com.beltadex.android.gpstracker.FOXT_UserSearchActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device editor: created from the dashboard menu (no extra), edited from the device search row ("data" = the device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceEditTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Every test calls this before starting the editor, so the port list is already stored when
     * the screen is built.
     */
    private static User loginAsTheDashboardLeavesIt(String username) {
        User user = Session.login(username);
        // the dashboard keeps the server's supported ports for the editor
        AppConstants.setModelWithPortList(Session.call(Session.api().getSupportedPorts()));
        return user;
    }

    /**
     * Looks a device up by IMEI through the search API, which works because each test uses an IMEI
     * no other device has. An empty result throws IndexOutOfBoundsException from get(0).
     */
    private static Device found(String imei) {
        SearchQuery query = new SearchQuery();
        query.setSize(10);
        query.setSearch(imei);
        List<Device> devices = Session.call(Session.api().searchDevices(query));
        return devices.get(0);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aCreatedDeviceShowsOnTheNextLoad() {
        loginAsTheDashboardLeavesIt("admin");
        FOXT_DeviceActivity screen = Session.start(FOXT_DeviceActivity.class, null, null);
        type(screen, R.id.txtName, "New tractor");
        type(screen, R.id.txtIMEI, "359000000000301");
        type(screen, R.id.txtDriverName, "Mohan");
        ((Spinner) screen.findViewById(R.id.spinnerDeviceModel)).setSelection(1);
        ((MaterialSpinner) screen.findViewById(R.id.spinnerGroup)).setSelectedIndex(1);
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Device created successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // The saved record is read back by IMEI. Index 1 of the model spinner is expected to come
        // out as TK103 and index 1 of the group spinner as group id 1. The driver name is kept as
        // a device attribute and read with getString.
        Device created = found("359000000000301");
        assertEquals("New tractor", created.getName());
        assertEquals("TK103", created.getModel());
        assertEquals(1, created.getGroupId());
        assertEquals("Mohan", created.getString("driverName"));
    }

    @Test
    public void anEditFromTheSearchShowsThereAndOnTheNextLoad() {
        loginAsTheDashboardLeavesIt("admin");
        Device device = Session.newDevice("Old name", "359000000000302");
        FOXT_DeviceSearchActivity search = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        Session.find(search.findViewById(R.id.searchView), EditText.class).setText("Old name");
        Screens.settle();
        RecyclerView list = search.findViewById(R.id.searchRecyclerView);
        // The row's edit button, not the row itself, starts the editor; the intent it fires is
        // then used to build a new editor below.
        Session.row(list, 0).findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(search).getNextStartedActivity();

        FOXT_DeviceActivity screen = Robolectric.buildActivity(FOXT_DeviceActivity.class, edit).setup().get();
        Screens.settle();
        // The IMEI field is filled from the device in the intent, which shows that the editor
        // loaded it.
        assertEquals("359000000000302", ((EditText) screen.findViewById(R.id.txtIMEI)).getText().toString());
        type(screen, R.id.txtName, "New name");
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Device updated successfully!", ShadowToast.getTextOfLatestToast());
        // The open search screen's row shows the new name without a new search, so the edit
        // reaches a list that is already on screen.
        assertEquals("New name", ((TextView) Session.row(list, 0).findViewById(R.id.txtName)).getText().toString());
        Device saved = Session.devices(1, device.getId()).get(0);
        assertEquals("New name", saved.getName());
        // it had no model or category: only the name changed, so they are not the lists' first
        assertNull(saved.getModel());
        assertNull(saved.getCategory());
    }

    @Test
    public void anEmptyNameIsRefused() {
        loginAsTheDashboardLeavesIt("admin");
        FOXT_DeviceActivity screen = Session.start(FOXT_DeviceActivity.class, null, null);
        type(screen, R.id.txtIMEI, "359000000000303");
        int mark = Session.mark();
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Enter the device name", ((EditText) screen.findViewById(R.id.txtName)).getError().toString());
        // No request is made after the mark: the empty name is caught on the screen before
        // anything is sent.
        assertTrue(Session.since(mark).isEmpty());
    }

    @Test
    public void theDeviceGoesToTheManagerPickedInTheUserSearch() {
        User admin = loginAsTheDashboardLeavesIt("admin");
        FOXT_DeviceActivity screen = Session.start(FOXT_DeviceActivity.class, null, null);
        type(screen, R.id.txtName, "Handed van");
        type(screen, R.id.txtIMEI, "359000000000304");
        screen.findViewById(R.id.chooseManager).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(FOXT_UserSearchActivity.class.getName(), pick.getComponent().getClassName());
        User manager = new User();
        manager.setId(2);
        manager.setName("Manoj Manager");
        // Delivers the user search's result by hand: the manager goes back as JSON under
        // "result_data", with only its id and name set.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_data", Session.gson().toJson(manager)));
        assertEquals("Manoj Manager", ((TextView) screen.findViewById(R.id.chooseManagerTextView)).getText().toString());

        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Device created successfully!", ShadowToast.getTextOfLatestToast());
        // Logging in as the manager and finding the device by IMEI shows that it was assigned to
        // that user.
        Session.login("manager");
        assertEquals("Handed van", found("359000000000304").getName());
    }

    @Test
    public void anEditedDeviceIsSentACommandOrRefusesAnSmsWithoutPhone() {
        loginAsTheDashboardLeavesIt("admin");
        FOXT_DeviceActivity screen = Session.start(FOXT_DeviceActivity.class, Session.devices(1, 1).get(0), null);
        screen.findViewById(R.id.sendCommand).performClick();
        Screens.settle();
        int mark = Session.mark();
        // The command list's first item is clicked; the request that follows must be a send for
        // device 1.
        Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        Screens.settle();
        assertTrue(Session.since(mark).get(0).startsWith("POST commands/send {\"deviceId\":1,"));
        assertEquals("Command sent successfully!", ShadowToast.getTextOfLatestToast());

        // With the phone field emptied, the SMS button refuses at once with a toast, which is read
        // here without Screens.settle.
        type(screen, R.id.txtMobileNumber, "");
        screen.findViewById(R.id.sendSMS).performClick();
        assertEquals("Device Phone Number is Empty", ShadowToast.getTextOfLatestToast());
    }
}
