/*
 * Robolectric tests for the device list screen, run against one test server that startServer
 * resets once for the whole class. The first test opens the list for another user passed in the
 * intent, then checks the request, the row count, the filter and the row tap. The second drives
 * the activity lifecycle by hand to show that a device deleted while the screen was stopped is
 * gone once it resumes.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DeviceCollectionActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The device list as the dashboard menu ("All Devices") and the user search row ("data" = the user) open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceCollectionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Test
    public void aUsersDevicesAreListedFilteredAndOpened() {
        // The customer is logged in only to get its User object for the intent; the admin login
        // that follows is the session the screen runs under.
        User customer = Session.login("customer");
        Session.login("admin");
        int mark = Session.mark();
        FOXT_DeviceCollectionActivity screen = Session.start(FOXT_DeviceCollectionActivity.class, customer, null);
        // The first request after the mark must be the list load, and it must carry the customer's
        // id, not the admin's.
        assertTrue(Session.since(mark).get(0).startsWith("GET devices?all=false&userId=3"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        Session.find(screen.findViewById(R.id.searchView), EditText.class).setText("van");
        Screens.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        Session.row(list, 0).performClick();
        Intent show = shadowOf(screen).getNextStartedActivity();
        assertEquals(FOXT_DeviceShowActivity.class.getName(), show.getComponent().getClassName());
        // The row passes its device as JSON in the "data" extra, and parsing it back with the same
        // Gson shows that the one filtered row is device 2.
        assertEquals(2, Session.gson().fromJson(show.getStringExtra("data"), Device.class).getId());
    }

    @Test
    public void aChangeMadeElsewhereShowsWhenTheListComesBack() {
        Session.login("manager");
        Device device = Session.newDevice("Listed car", "359000000000401");
        ActivityController<FOXT_DeviceCollectionActivity> controller = Robolectric.buildActivity(FOXT_DeviceCollectionActivity.class,
                Session.intent(FOXT_DeviceCollectionActivity.class, null, null)).setup();
        Screens.settle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        int before = list.getAdapter().getItemCount();

        // Pausing and stopping before the delete, then restarting, is what returning to the list
        // from another screen looks like. The expected drop of exactly one row shows that the list
        // reloads on the way back.
        controller.pause().stop();
        Session.call(Session.api().deleteDevice(device));
        controller.restart().start().resume();
        Screens.settle();
        list = controller.get().findViewById(R.id.recyclerView);
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }
}
